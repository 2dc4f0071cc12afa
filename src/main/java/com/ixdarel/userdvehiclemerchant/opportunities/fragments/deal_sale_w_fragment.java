/*
 * Shows a paged list of sales opportunities (SjInfo) inside a pull-to-refresh layout and lets the
 * user act on a row. Pull-to-refresh and load-more both call query_sj_sale_y_list, which sends a
 * request through mProvider; the reply arrives on EventBus tag "get_sj_dgj" at getsale_d_list,
 * which parses rows into mlist, updates the adapter and switches between list, empty and error
 * views. The shared fields page and search tell that handler whether to clear the list first or
 * roll the page back. The "s_d" argument picks the adapter mode and the row-click action: open
 * opportiesDeal, or confirm and place a phone call that also sends a request answered on tag
 * "deal_sj".
 */
package com.ixdarel.userdvehiclemerchant.opportunities.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.adapter.sale_dealAapter;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SjInfo;
import com.ixdarel.userdvehiclemerchant.opportunities.opportiesDeal;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class deal_sale_w_fragment extends SubcriberFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private View inflate;
    RecyclerView listMsg;
    BGARefreshLayout rlModulenameRefresh;
    LinearLayout bottomLine;
    /**
     * Page number of the last request; load-more increments it before sending and the reply
     * handler may decrement it again.
     */
    private int page=1;
    /**
     * Request kind shared with the reply handler: 1 = refresh (clear mlist on reply), 2 =
     * load-more (roll page back on a non-"0" errCode).
     */
    private int search=0;
    private sale_dealAapter adapter;
    private LinearLayoutManager manager;
    private List<SjInfo> mlist;
    private SjInfo info;
    private LinearLayout layoutNodata;
    private LinearLayout layoutMsg;
    /**
     * Mode taken from the "s_d" argument: 0 selects adapter type 2 and the open-opportiesDeal
     * click, 1 selects adapter type 0 and the phone-call click.
     */
    private int s_d=-1;
    private ImageView ivError;
    /**
     * True only between onResume and onPause; it gates the page-number toast in the reply handler.
     */
    private boolean isVisi=true;
    private UC_CancelConformDialog mDialog;
    private String f_phone;

    private IntentFilter filter;
    private BroadcastReceiver receiver;
    private TextView tag_sj_name;
    private TextView y_num ;
    private int mType;
    private String count;
    /**
     * Row chosen for a phone call; callPhoneDialog sends the processing request for this row.
     */
    private SjInfo info_1;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Bundle.getInt returns 0 when the key is absent, so a missing argument behaves like s_d =
        // 0.
        s_d= getArguments().getInt("s_d");
        // Views and the refresh delegate are set up only on the first inflate; later calls reuse
        // them.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.layout_sale_y, container, false);
            listMsg = (RecyclerView) inflate.findViewById(R.id.list_msg);
            rlModulenameRefresh = (BGARefreshLayout) inflate.findViewById(R.id.rl_modulename_refresh);
            bottomLine = (LinearLayout) inflate.findViewById(R.id.bottom_line);
            initRefreshLayout();
        }
        initView();
        return inflate;

    }

    private void initView() {
        // The previous receiver is unregistered first, so repeated onNewInit calls never leave two
        // receivers registered.
        if (receiver != null) getActivity().unregisterReceiver(receiver);
        filter = new IntentFilter("send");
        // Listens for the "send" action and only logs its "gg" extra.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String gg=intent.getStringExtra("gg");
                Log.i("gg",gg);
            }
        };
        getActivity().registerReceiver(receiver,filter);
        layoutMsg = (LinearLayout) inflate.findViewById(R.id.layout_msg);
        layoutNodata = (LinearLayout) inflate.findViewById(R.id.layout_nodata);
        ivError = (ImageView) inflate.findViewById(R.id.iv_error);
        initList();
        y_num = (TextView) inflate.findViewById(R.id.y_num);
        tag_sj_name = (TextView) inflate.findViewById(R.id.tag_sj_name);
        /**
         *滑到可见底部的时候，显示大白线
         */

        listMsg.removeOnScrollListener(scrollListener);
        listMsg.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the bottom line; onScrolled shows it again when
                // the end of the list is reached.
                bottomLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // If the list is empty, getItemCount()-1 is -1, the same value as
                // RecyclerView.NO_POSITION. So the bottom line shows, but load-more does not start
                // without any visible item.
                int lastvisibleitems = manager.findLastCompletelyVisibleItemPosition();
                // Load-more starts only when the list cannot scroll further down and the last
                // completely visible row is the adapter's last row.
                if (false == recyclerView.canScrollVertically(1) && lastvisibleitems != RecyclerView.NO_POSITION && lastvisibleitems == adapter.getItemCount() - 1) {
                    rlModulenameRefresh.beginLoadingMore();
                }
                if (adapter.getItemCount()-1==lastvisibleitems){
                    bottomLine.setVisibility(View.VISIBLE);
                }else {
                    bottomLine.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The list is replaced by initList just above, so this clear runs on an empty list shared
        // with the new adapter.
        mlist.clear();
        manager = new LinearLayoutManager(getActivity());
        rlModulenameRefresh.beginRefreshing();
        // The adapter receives mlist itself, so rows added by the reply handler show after
        // notifyDataSetChanged.
        if (s_d==0){
            mType = 2;
            adapter = new sale_dealAapter(getActivity(), mlist,2);
        }else if (s_d==1){
            mType = 0;
            adapter = new sale_dealAapter(getActivity(), mlist,0);
        }

        listMsg.setLayoutManager(manager);
        listMsg.setAdapter(adapter);

        // s_d == 1: a row click stores the row and its phone number, then shows a newly built
        // confirm dialog.
        if (s_d==1){
            adapter.setmOnClickListener(new sale_dealAapter.Fp_topOnClickListener() {
                @Override
                public void onClick(int position) {
                    f_phone = mlist.get(position).getF_phone();
                    info_1 = mlist.get(position);
                    ReceiveCommitDialog();
                    if (mDialog!=null)
                       mDialog.show();
                }
            });

        }else if (s_d==0){
            // s_d == 0: a row click opens opportiesDeal with the row's assignee, opportunity id,
            // buyer, phone and car set, and "f_sjtype" fixed to "0".
            adapter.setmOnClickListener(new sale_dealAapter.Fp_topOnClickListener() {
                @Override
                public void onClick(int position) {

                    //处理机会
                    Bundle bundle = new Bundle();
                    bundle.putString("userid",mlist.get(position).getF_fenpidto());
                    bundle.putString("username",mlist.get(position).getF_fenpnameto());
                    bundle.putString("f_sjtype","0");
                    bundle.putString("f_sjid",mlist.get(position).getF_sjid());
                    bundle.putString("f_buyman",mlist.get(position).getF_buyman());
                    bundle.putString("f_phone",mlist.get(position).getF_phone());
                    bundle.putString("f_carset",mlist.get(position).getF_carset());
                    ActivitySkipUtil.skipActivity(getActivity(), opportiesDeal.class, bundle);

                }
            });

        }

        tag_sj_name.setText("未处理");

    }

    /**
     * Sets the refresh header and load-more footer with white backgrounds and makes this fragment
     * the delegate that receives refresh and load-more callbacks.
     */
    private void initRefreshLayout() {
        rlModulenameRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        rlModulenameRefresh.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.color.white);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.color.white);
    }

    private void initList() {
        mlist = new ArrayList<>();
    }

    /**
     * Sends one page request with the user, organisation and s_d as "f_sjtype"; both callers pass
     * a page size of 1000. The bottom line is hidden until the reply decides whether to show it.
     */
    private void query_sj_sale_y_list(int size,int p) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("reqCode", "queryBusinessChances");
        params.put("f_mcid",mProvider.getUserInfo().getUserid());
        params.put("f_org_id",mUserInfo.getF_org_id());
        params.put("userid",mProvider.getUserInfo().getF_id());
        params.put("followType", "0");
        params.put("flag","1");
        params.put("f_sjtype",s_d);
        params.put("pageSize",size);
        params.put("pageNo",p);
        bottomLine.setVisibility(View.INVISIBLE);
        mProvider.query_sale_d_list(params);
    }
    /**
     * Reply for query_sj_sale_y_list; it ends both refresh and load-more indicators whichever one
     * was running.
     */
    @Subscriber(tag = "get_sj_dgj")
    public void getsale_d_list(HttpMethod mHttpMethod) {
        // A refresh reply replaces the list; a load-more reply appends to it.
        if (search==1){
            mlist.clear();
        }
        rlModulenameRefresh.endRefreshing();
        rlModulenameRefresh.endLoadingMore();
        if (!isNetworkAvailable(getActivity())){
            layoutMsg.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
        }else {
            layoutMsg.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
        }
        loadFinish();
        String errCode = mHttpMethod.data().getString("errCode");
        // The value read from "pageSize" is used below as the total page count in the toast.
        int totalCount = mHttpMethod.data().getIntValue("pageSize");
        String message = mHttpMethod.data().getString("message");
        if ("0".equals(errCode)) {
            JSONObject jsonObject = mHttpMethod.data().getJSONObject("data");
            count = jsonObject.getString("businessCount");
            JSONArray list1 = jsonObject.getJSONArray("list");
            if (list1 == null) {
                list1 = new JSONArray();
            }
            if (list1 != null && list1.size() == 0) {
                adapter.notifyDataSetChanged();
            }
            for (int i = 0; i < list1.size(); i++) {
                JSONObject jsonObject1 = list1.getJSONObject(i);
                // Each JSON row is mapped into one SjInfo by reading fields by name;
                // "f_createtime" is read as a long.
                info = new SjInfo(jsonObject1.getString("f_brandid"), jsonObject1.getLong("f_createtime"), jsonObject1.getString("f_org_id"), jsonObject1.getString("f_phone"), jsonObject1.getString("f_sjid"), jsonObject1.getString("f_carsetid"), jsonObject1.getString("f_vehicleagefrom"), jsonObject1.getString("f_sjtype"), jsonObject1.getString("f_priceto"), jsonObject1.getString("f_fenpnameto"), jsonObject1.getString("f_cartype"), jsonObject1.getString("f_pricefrom"), jsonObject1.getString("f_buyman"), jsonObject1.getString("f_fenpidfrom"), jsonObject1.getString("f_sjstatus"), jsonObject1.getString("f_carset"), jsonObject1.getString("f_vehicleageto"), jsonObject1.getString("f_brand"), jsonObject1.getString("f_mileage"), jsonObject1.getString("f_sptime"), jsonObject1.getString("sjtype"), jsonObject1.getString("f_fenpnamefrom"));
                mlist.add(info);
            }
            adapter.update(mlist,mType);
            adapter.notifyDataSetChanged();
            // y_num is only updated when the list has rows, so an empty result leaves the previous
            // count on screen.
            if (mlist.size()>0)
                y_num.setText(""+count);
            // Empty page after page 1: keep the existing rows and show the bottom line. Empty page
            // 1: show the no-data image. Otherwise show the list.
            if (page > 1 && list1.size() == 0) {
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            } else if (page == 1 && list1.size() == 0) {
                bottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                layoutMsg.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
            }
            // Example: page 3 with totalCount 5 while resumed shows a "3/5" page toast; page 1
            // never shows it, and neither does a page above totalCount.
            if (page != 1 && isVisi == true) {
                if (page < totalCount + 1) {
                    toastMsg("当前第" + page + "/" + totalCount + "页");
                }
            }
            // An empty load-more page moves page back, so the next load-more asks for the same
            // page number again.
            if (page > 1 && list1.size() == 0) {
                page--;
            }
        } else if (errCode.equals("1") && page > 1) {
            bottomLine.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
            layoutMsg.setVisibility(View.VISIBLE);
        } else if (errCode.equals("4369")) {
            bottomLine.setVisibility(View.GONE);
            //重新连接
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            layoutMsg.setVisibility(View.GONE);

        } else if (errCode.equals("4353")) {
            bottomLine.setVisibility(View.GONE);
            //没有网络
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            layoutMsg.setVisibility(View.GONE);

        } else {
            bottomLine.setVisibility(View.GONE);
            // 无数据
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            layoutMsg.setVisibility(View.GONE);
        }
        // A failed load-more rolls page back. Example: page 1 to 2 on load-more, errCode "1", page
        // back to 1. Success with an empty list is handled by the rollback above.
        if (search == 2 && !"0".equals(errCode)) {
            page--;
        }


    }


    /**
     * Pull-to-refresh always restarts from page 1 and marks the reply as a refresh.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        page=1;
        search=1;
        query_sj_sale_y_list(1000,page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is increased before the request and rolled back by the reply handler on an error or
        // an empty page. Returning true tells BGARefreshLayout that loading is under way.
        page++;
        search=2;
        query_sj_sale_y_list(1000,page);
        return true;
    }

    //网络连接判断方法
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisi = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisi = false;

    }

    //弹出打电话的dialog
    private void ReceiveCommitDialog() {

        mDialog = new UC_CancelConformDialog(getActivity(), false);
        mDialog.setTitle("确定拨打电话？");
        mDialog.setContent("即将拨打电话" + f_phone);
        mDialog.setContentSize(15);
        mDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        callPhoneDialog();

                    }

                    @Override
                    public void onDenied(String permission) {
                        toastMsg("授权失败，无法完成操作！");
                    }
                });
            }
        });

        mDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 拨打电话
     */
    private void callPhoneDialog() {
        if (!TextUtils.isEmpty(f_phone)) {
            try {
                deal_sj(info_1);
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + f_phone));
                startActivity(intent);
            } catch (SecurityException mE) {
                Log.i("===deal_sale_w_frag", "callPhoneDialog()===" + mE.getMessage());
            }
        } else {
            toastMsg("电话为空");

        }
        mDialog.dismiss();

    }
    /**
     * Starts the loading indicator and sends the processing request for one opportunity; the reply
     * comes back on tag "deal_sj" to the overload below.
     */
    private void deal_sj(SjInfo info) {
        loadStart();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("reqCode", "chulBusinessChance");
        params.put("userid", mUserInfo.getUserid());
        params.put("username", mUserInfo.getUsername());
        params.put("f_sjtype", info.getF_sjtype());
        //销售机会编号
        params.put("f_sjid", info.getF_sjid());
        mProvider.DealSjPerson(params);
    }
    @Subscriber(tag = "deal_sj")
    public void deal_sj(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            toastMsg("处理成功");
        } else if (errCode.equals("4369")) {
            //重新连接

        } else if (errCode.equals("4353")) {
            //没有网络

        } else {
            Log.i("===deal_sale_w_frag", "deal_sj==" + message);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the EventBus registration and the broadcast receiver are released here, matching
        // the register calls made in onNewInit and initView.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);
    }
}
