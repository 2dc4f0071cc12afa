/*
 * Shows today's follow-up list as a paged RecyclerView with pull-to-refresh. Each return to the
 * foreground starts a refresh, which sets page to 1 and search to 1. Reaching the end of the list,
 * by scrolling or through the layout's load-more, increments page and sets search to 2. Both paths
 * send a request through mProvider with a page size of 5. getdgj_list handles replies on the
 * EventBus tag get_sj_dgj: it clears the list on a refresh, appends the page's rows, and switches
 * between the list and the no-data view. Tapping a row opens the customer detail screen for its
 * f_seid.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerMsgActivity;
import com.ixdarel.userdvehiclemerchant.opportunities.adapter.gjLlistAdapter;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SinpleGjInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class opportry_gj extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private RecyclerView listMsg;
    private LinearLayoutManager manager;
    /**
     * Rows shown by the adapter. This same instance is passed to gjLlistAdapter, so it is only
     * cleared and appended to, never replaced.
     */
    private List<SinpleGjInfo> list;
    /**
     * Page last requested. It is 1 on a refresh, is incremented before each load-more, and is
     * rolled back when that load-more fails.
     */
    private int page=1;
    private String f_phone;
    /**
     * Tells getdgj_list which request a reply answers: 1 for a refresh, where the list is cleared
     * first, and 2 for a load-more, where page is decremented on error. It is 0 until the first
     * request.
     */
    private int search=0;
    private SinpleGjInfo info;
    private  gjLlistAdapter adapter;
    private LinearLayout layoutMsg;
    private LinearLayout layoutNodata;
    private ImageView ivError;
    private  String businessCount;
    private TextView dgj_num;
    BGARefreshLayout rlModulenameRefresh;
    LinearLayout bottomLine;
    private UC_CancelConformDialog mDialog;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // Registered before any request is sent so that replies reach getdgj_list; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_opportry_gj);
        layoutMsg = (LinearLayout) findViewById(R.id.layout_msg);
        layoutNodata = (LinearLayout) findViewById(R.id.layout_nodata);
        ivError = (ImageView) findViewById(R.id.iv_error);
        initView();
    }
    private void initView() {
        listMsg=(RecyclerView)findViewById(R.id.list_msgg);
        rlModulenameRefresh = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        bottomLine=(LinearLayout)findViewById(R.id.bottom_line);
        dgj_num=(TextView)findViewById(R.id.sj_gj_total);
        list = new ArrayList<>();
        manager=new LinearLayoutManager(this);
        initTitle("今日待跟进",true,this);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        listMsg.setLayoutManager(manager);
        adapter=new gjLlistAdapter(this,list);
        listMsg.setAdapter(adapter);
        initRefreshLayout();
        listMsg.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int LastVivisibleItems =
                        manager.findLastCompletelyVisibleItemPosition();
                if(adapter.getItemCount()>0 && !recyclerView.canScrollVertically(1) && LastVivisibleItems==adapter.getItemCount()-1) {
                    // reached the bottom: load the next page
                    rlModulenameRefresh.beginLoadingMore();
                }
                // The bottom line shows only while the final row is fully visible, marking the end
                // of what has been loaded.
                if (adapter.getItemCount() - 1 == LastVivisibleItems) {
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    bottomLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当开始的时候，虚线不显示
                bottomLine.setVisibility(View.INVISIBLE);
            }
        });
      adapter.setClick(new gjLlistAdapter.setmOnContentcilck() {
          @Override
          public void onClick(int position) {
              Bundle bun = new Bundle();
              // The position comes from the adapter callback and indexes this activity's list,
              // which the adapter shares.
              bun.putString("f_seid", list.get(position).getF_seid());
              bun.putString("tag","msg cust");
              ActivitySkipUtil.skipActivity(opportry_gj.this, CustomerMsgActivity.class, bun);
          }
      });

    }
    private void query_sj_sale_y_list(int size,int pageNo){
        loadStart();
        HashMap<String, Object> map = new HashMap<>();
        map.put("reqCode", "queryTodayFollows");
        // f_mcid and userid come from two different fields of the provider's user info.
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("userid", mProvider.getUserInfo().getF_id());
        map.put("pageSize",size);
        // pageNo is 1-based, and both callers pass 5 as the size.
        map.put("pageNo",pageNo);
        bottomLine.setVisibility(View.INVISIBLE);
        mProvider.query_today_dgj_list(map);
    }
    @Subscriber(tag = "get_sj_dgj")
    public void getdgj_list(HttpMethod method){
        loadFinish();
        Log.i("===opportry_gj", "getdgj_list=" + method.data().toJSONString());
        // A refresh drops all earlier pages before this reply's rows are appended.
        if(search==1){
            list.clear();
        }
        rlModulenameRefresh.endRefreshing();
        rlModulenameRefresh.endLoadingMore();
        if (!isNetworkAvailable(this)) {
            layoutMsg.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);

        }else{
            layoutMsg.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
        }

        String errCode= method.data().getString("errCode");
        // total is read from the reply's pageSize field and is used below as the page count in the
        // page toast.
        int total= method.data().getIntValue("pageSize");
        method.data().getString("message");
        if("0".equals(errCode)){
            JSONObject object1=method.data().getJSONObject("data");
            businessCount=object1.getString("todyFollowCount");
            // This local array shadows the field list. From here on, list is the reply's page and
            // this.list is the adapter's data.
            JSONArray list=object1.getJSONArray("list");
            if(list==null){
                list=new JSONArray();
            }
            // With no rows the loop below never notifies, so this call still redraws a list that a
            // refresh has just cleared.
            if(list.size()==0){
                adapter.notifyDataSetChanged();
            }
            for(int i=0;i<list.size();i++){
                JSONObject object=list.getJSONObject(i);
                String f_seid=object.getString("f_seid");
                String f_orderman=object.getString("f_orderman");
                String f_phone=object.getString("f_phone");
                String f_followstatu=object.getString("f_followstatu");
                String f_warntime=object.getString("f_warntime");
                String f_edittime=object.getString("f_edittime");
                String f_saleman=object.getString("f_saleman");
                info = new SinpleGjInfo(f_seid,f_orderman,f_phone,f_followstatu,f_warntime,f_edittime,f_saleman);
                this.list.add(info);
                adapter.notifyDataSetChanged();
            }
            // The follow-up count is updated only when the page has rows; an empty page keeps the
            // previous count.
            if (list.size()>0){
                dgj_num.setText(businessCount);
            }
            // These checks use this page's row count. An empty later page keeps the loaded rows
            // visible with the bottom line, while an empty first page shows the nodata image.
            if(page>1&&list.size()==0){
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }else if(page==1&&list.size()==0){
                bottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                layoutMsg.setVisibility(View.GONE);
            }else{
                bottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
            }
            // Example: with total 3, a load-more reply for page 2 while the screen is resumed
            // toasts page 2 of 3. Page 1 and pages beyond total are not announced.
            if(page!=1&&isVisi&&page<total+1){
                toastMsg("当前第"+page+"/"+total+"页");
            }

        }else if(errCode.equals("1")&&page>1){
            // Code 1 on a later page keeps the loaded list and shows the bottom line instead of
            // the empty view.
            bottomLine.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
            layoutMsg.setVisibility(View.VISIBLE);
        }else if(errCode.equals("4369")){
            // Code 4369 shows the same no-network image as a lost connection.
            bottomLine.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            layoutMsg.setVisibility(View.GONE);
        }
        else{
            // Any other code, including code 1 on the first page, shows the search_null image.
            bottomLine.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            layoutMsg.setVisibility(View.GONE);
        }
        // A failed load-more gives back its page number, so the next load-more asks for the same
        // page again.
        if(search==2&&!"0".equals(errCode)){
            page--;
        }

    }
    private void initRefreshLayout() {
        rlModulenameRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        rlModulenameRefresh.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.color.white);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.color.white);
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Setting page to 1 before the request makes getdgj_list treat the reply as the first
        // page.
        page=1;
        search=1;
        query_sj_sale_y_list(5,page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        search=2;
        query_sj_sale_y_list(5,page);
        // Returning true keeps the layout in its loading-more state until getdgj_list calls
        // endLoadingMore.
        return true;
    }

    /**
     * Returns true only when an active network exists and reports CONNECTED. A missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
    /**
     * Set to false while paused, which silences the page toast for replies that arrive in the
     * background.
     */
    private boolean isVisi=true;
    @Override
    protected void onResume() {
        super.onResume();
        isVisi=true;
        // Every resume reloads from page 1, so the list is rebuilt each time the screen returns.
        rlModulenameRefresh.beginRefreshing();
    }
    @Override
    protected void onPause() {
        super.onPause();
        isVisi=false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        list.clear();
    }


}
