/*
 * Shows already assigned sales opportunities in a pull-to-refresh RecyclerView that loads five
 * rows per page, and opens fpToPerson for a tapped row. onResume starts a refresh, which sets page
 * to 1; scrolling until the last row is fully visible starts load-more, which advances page. Both
 * requests go through query_sj_sale_y_list to mProvider. getsale_d_list, subscribed to the
 * EventBus tag get_sj_dgjs, parses the reply into the shared list and picks between the list and
 * the empty or error panel. The search field tells the handler whether to replace rows and whether
 * to step page back.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.adapter.saleAdapter;
import com.ixdarel.userdvehiclemerchant.opportunities.bean.SjInfo;
import com.ixdarel.userdvehiclemerchant.opportunities.fpToPerson;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class assign_sale_n_fragment extends SubcriberFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Returns true only when the connectivity service exists, reports an active network, and that
     * network is both isConnected and in the CONNECTED state. If any of these is missing, the
     * result is false. The reply handler uses it to show the no-network panel.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Root view, inflated once and kept, so the list, refresh layout and bottom line found with it
     * stay the same objects across onNewInit calls.
     */
    private View inflate;
    private ImageView ivError;
    private LinearLayoutManager manager;
    /**
     * Rows handed to saleAdapter. A refresh reply clears it, each reply appends to it, and the
     * click listener reads from it by adapter position.
     */
    private List<SjInfo> list;
    private SjInfo info;
    LinearLayout bottomLine;
    private LinearLayout layoutMsg;
    private LinearLayout layoutNodata;
    private RecyclerView listMsg;
    private TextView y_num;
    private TextView tag_sj_name;
    BGARefreshLayout rlModulenameRefresh;
    /**
     * Total from the reply's businessCount, shown in y_num only when a page brings rows.
     */
    private String count;
    /**
     * Page number of the latest request, starting at 1. A refresh resets it, load-more advances
     * it, and the reply handler steps it back after an empty or failed later page.
     */
    private int page = 1;
    /**
     * 0 before any request, 1 after a refresh request, 2 after a load-more request. The reply
     * handler reads it to decide whether to clear rows or undo a page increment.
     */
    private int search = 0;
    private saleAdapter adapter;
    /**
     * True between onResume and onPause. The page toast in the reply handler appears only while it
     * is true.
     */
    private boolean isVisi = true;
    /**
     * Opportunity type read from the "s_d" argument and sent as f_sjtype.
     */
    private int s_d;
    /**
     * Kept so that a repeated initView can remove the listener it added before.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the @Subscriber handler below. onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Only the first call inflates and finds these three views; initView below still runs on
        // every call.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.layout_sale_y, container, false);
            listMsg = (RecyclerView) inflate.findViewById(R.id.list_msg);
            rlModulenameRefresh = (BGARefreshLayout) inflate.findViewById(R.id.rl_modulename_refresh);
            bottomLine = (LinearLayout) inflate.findViewById(R.id.bottom_line);
        }
        initView();
        return inflate;

    }

    /**
     * Set to 1 in initView and passed to saleAdapter as its third argument.
     */
    private int frag_current;

    /**
     * Runs on every onNewInit. It finds the remaining views, reads s_d, builds a new empty list
     * and a new adapter over it, then wires refresh, scrolling and row clicks. Rows from an
     * earlier call are not carried over, so they show again only after the next reply.
     * getArguments() must be set; Bundle.getInt gives 0 when "s_d" is absent.
     */
    private void initView() {
        layoutMsg = (LinearLayout) inflate.findViewById(R.id.layout_msg);
        layoutNodata = (LinearLayout) inflate.findViewById(R.id.layout_nodata);
        ivError = (ImageView) inflate.findViewById(R.id.iv_error);
        y_num = (TextView) inflate.findViewById(R.id.y_num);
        tag_sj_name = (TextView) inflate.findViewById(R.id.tag_sj_name);
        frag_current = 1;
        s_d = getArguments().getInt("s_d");
        initList();
        manager = new LinearLayoutManager(getActivity());
        adapter = new saleAdapter(getActivity(), list, frag_current);
        listMsg.setLayoutManager(manager);
        listMsg.setAdapter(adapter);
        initRefreshLayout();

        // Removes the listener from an earlier initView so scroll events are not handled twice. On
        // the first call the field is still null.
        listMsg.removeOnScrollListener(scrollListener);
        // The assignment inside the call stores the new listener so the next initView can remove
        // it.
        listMsg.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the bottom line. onScrolled shows it again when
                // the last row is fully visible.
                bottomLine.setVisibility(View.INVISIBLE);
            }

            @SuppressLint("NewApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On an empty list both this position and getItemCount() - 1 are -1, so the
                // bottom-line check below also matches when nothing is shown.
                int LastVivisibleItems = manager.findLastCompletelyVisibleItemPosition();
                // Load-more starts only when the list has rows, cannot scroll further down and the
                // last item is fully visible.
                if (adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1) && LastVivisibleItems == adapter.getItemCount() - 1) {
                    rlModulenameRefresh.beginLoadingMore();
                }
                // For 5 rows, the bottom line shows only while position 4 is fully visible.
                if (adapter.getItemCount() - 1 == LastVivisibleItems) {
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    bottomLine.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A tap passes that row's f_sjid, f_org_id and f_sjtype to fpToPerson.
        adapter.setmOnClickListener(new saleAdapter.Fp_topOnClickListener() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("f_sjid", list.get(position).getF_sjid());
                bundle.putString("f_org_id", list.get(position).getF_org_id());
                bundle.putString("f_sjtype", list.get(position).getF_sjtype());
                ActivitySkipUtil.skipActivity(getActivity(), fpToPerson.class, bundle);
            }
        });
        // The label reads "已分配" (assigned), matching fpType "1" in the request.
        tag_sj_name.setText("已分配");
    }

    /**
     * Makes this fragment the delegate, so a pull-down calls onBGARefreshLayoutBeginRefreshing and
     * a load-more calls onBGARefreshLayoutBeginLoadingMore. The header, footer and background are
     * all set to white.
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
        list = new ArrayList<SjInfo>();
    }

    /**
     * Builds one page request for assigned sales opportunities from the logged-in user's ids and
     * sends it with mProvider.query_sale_d_lists. The loadStart here is matched by loadFinish in
     * getsale_d_list. pageSize is the rows per page; both callers pass 5.
     */
    private void query_sj_sale_y_list(int pageSize, int pageNo) {
        loadStart();
        //0为未分配，1为已分配。不传参数，默认显示未分配。
        HashMap<String, Object> map = new HashMap<>();
        map.put("reqCode", "queryBusinessChances");
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("userid", mUserInfo.getF_id());
        map.put("fpType", "1");//0为未分配，1为已分配。不传参数，默认显示未分配。
        map.put("flag", "0");//0为销售机会，1为购买机会。不传默认为销售机会。
        map.put("f_sjtype", s_d);//0为优选商机，1为待跟进商机。不传默认为优选商机。
        map.put("pageSize", pageSize);//分页
        map.put("pageNo", pageNo);//分页
        // Hides the bottom line while the request is pending. The reply decides whether it comes
        // back.
        bottomLine.setVisibility(View.INVISIBLE);
        mProvider.query_sale_d_lists(map);
    }

    /**
     * Handles each reply for this list. It first ends loading and both spinners, then drops old
     * rows on a refresh. Next it sets the panels from local connectivity, and then reworks them
     * from errCode and the returned rows.
     */
    @Subscriber(tag = "get_sj_dgjs")
    public void getsale_d_list(HttpMethod method) {
        loadFinish();
        // Old rows are cleared only when a refresh reply arrives, so the previous list stays on
        // screen during the request.
        if (search == 1) {
            list.clear();
        }
        // Both spinners are stopped whichever gesture sent the request.
        rlModulenameRefresh.endRefreshing();
        rlModulenameRefresh.endLoadingMore();

        // This sets the panels from local connectivity first. The errCode branches below can
        // overwrite these settings.
        if (!isNetworkAvailable(getActivity())) {
            layoutMsg.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
        } else {
            layoutMsg.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
        }

        String f_errcode = method.data().getString("errCode");
        // In the reply this is the page total used by the toast, not the rows per page sent in the
        // request. getIntValue gives 0 when the key is absent, and then no toast appears.
        int pageSize = method.data().getIntValue("pageSize");
        String message = method.data().getString("message");

        if ("0".equals(f_errcode)) {
            JSONObject data = method.data().getJSONObject("data");
            count = data.getString("businessCount");
            //当前商机条数
            JSONArray list_ = data.getJSONArray("list");
            // An empty page still notifies the adapter, so rows cleared by a refresh disappear
            // from the screen.
            if (list_.size() == 0) {
                adapter.notifyDataSetChanged();
            }
            // Each item becomes one SjInfo appended in reply order, and the adapter is notified
            // after every row.
            for (int i = 0; i < list_.size(); i++) {
                JSONObject item = list_.getJSONObject(i);
                info = new SjInfo(item.getString("f_brandid")
                        , item.getLong("f_createtime")
                        , item.getString("f_org_id")
                        , item.getString("f_phone")
                        , item.getString("f_sjid")
                        , item.getString("f_carsetid")
                        , item.getString("f_vehicleagefrom")
                        , item.getString("f_sjtype")
                        , item.getString("f_priceto")
                        , item.getString("f_fenpnameto")
                        , item.getString("f_cartype")
                        , item.getString("f_pricefrom")
                        , item.getString("f_buyman")
                        , item.getString("f_fenpidfrom")
                        , item.getString("f_sjstatus")
                        , item.getString("f_carset")
                        , item.getString("f_vehicleageto")
                        , item.getString("f_brand")
                        , item.getString("f_mileage")
                        , item.getString("f_sptime")
                        , item.getString("sjtype")
                        , item.getString("f_fenpnamefrom")
                );
                list.add(info);
                adapter.notifyDataSetChanged();
            }
            // On an empty page y_num keeps the count it last showed.
            if (list_.size() > 0) {
                y_num.setText(count + "");
            }

            // A later page that comes back empty keeps the list and shows the bottom line. An
            // empty first page shows the no-data image. Any page with rows shows the list.
            if (page > 1 && list_.size() == 0) {
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            } else if (page == 1 && list_.size() == 0) {
                bottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                layoutMsg.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
                layoutMsg.setVisibility(View.VISIBLE);
            }
            // Only pages after the first, while resumed, and only when page is within the total.
            // With page 2 and pageSize 3 it shows "当前第2/3页"; with page 4 and pageSize 3 it shows
            // nothing.
            if (page != 1 && isVisi) {
                if (page < pageSize + 1) {
                    toastMsg("当前第" + page + "/" + pageSize + "页");
                }
            }
            // An empty later page undoes the load-more increment. If page 3 came back empty, page
            // returns to 2 and the next load-more asks for 3 again.
            if (page > 1 && list_.size() == 0) {
                page--;
            }
        } else if (f_errcode.equals("1") && page > 1) {
            // errCode "1" on a later page keeps the rows visible and shows the bottom line. On
            // page 1 it falls through to the last branch.
            bottomLine.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
            layoutMsg.setVisibility(View.VISIBLE);
        } else if (f_errcode.equals("4369")) {
            // errCode "4369" replaces the list with the error image.
            bottomLine.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            layoutMsg.setVisibility(View.GONE);
        } else if (f_errcode.equals("4353")) {
            // errCode "4353" shows the same no-network image as the local connectivity check.
            bottomLine.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            layoutMsg.setVisibility(View.GONE);
        } else {
            // Any other code, including "1" on the first page, shows the search_null image.
            bottomLine.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            layoutMsg.setVisibility(View.GONE);
        }
        // A failed load-more gives back its increment, so page matches the last page that loaded.
        // A failed refresh leaves page at 1.
        if (!"0".equals(f_errcode) && search == 2) {
            page--;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts paging at 1, and search 1 makes the reply replace the rows.
        page = 1;
        search = 1;
        query_sj_sale_y_list(5, page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is advanced before the request; the reply handler rolls it back on an error or an
        // empty page.
        page++;
        // search 2 makes the reply append rows and lets a failure undo the increment.
        search = 2;
        query_sj_sale_y_list(5, page);
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisi = true;
        // Every resume reloads the list from page 1, through the delegate's refresh callback.
        rlModulenameRefresh.beginRefreshing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the reply handler skips the page toast.
        isVisi = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in onNewInit and empties the row list.
        EventBus.getDefault().unregister(this);
        list.clear();
    }
}
