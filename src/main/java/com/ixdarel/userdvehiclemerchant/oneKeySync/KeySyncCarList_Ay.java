/*
 * Shows the paged list of cars synchronized to one platform, filtered by sync status. The platform
 * type comes from the launching intent and picks the title, and onNewInit then requests page 1
 * with five rows. askSyncCarData sends the query through mProvider, and the reply arrives on the
 * event bus at getSyncCarData, which appends the parsed rows to listData, the list shared with the
 * adapter. The four status tabs call switchView, which reloads from page 1 when the status
 * changes. Scrolling to the bottom sets isScrollBottom and starts load-more, whose delegate asks
 * for the page after mPage.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.oneKeySync.adapter.KeySynCarList_Adapter;
import com.ixdarel.userdvehiclemerchant.oneKeySync.bean.SyncCarModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @function 一键同步车辆查询页面
 */
public class KeySyncCarList_Ay extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private LinearLayout qbzt_LLayout;
    private TextView qbzt_tv;
    private LinearLayout tbz_LLayout;
    private TextView tbz_tv;
    private LinearLayout tbcg_LLayout;
    private TextView tbcg_tv;
    private LinearLayout tbsb_LLayout;
    private TextView tbsb_tv;
    private int syncState = 1;//同步状态 1：全部状态 2：同步成功 3：同步失败 4：同步中
    private TextView carSum_tv;//车辆总数
    private View divider_bottom;
    private BGARefreshLayout refresh_Layout;//刷新
    /**
     * Set by the scroll listener when the last row is fully shown and nothing is left below. The
     * refresh and load-more delegates only send a request while it is true, and load-more resets
     * it to false.
     */
    private Boolean isScrollBottom = false;
    private Boolean isPullRefresh = false;
    private RecyclerView cyncCar_RV;
    private LinearLayoutManager mLayoutManager;
    private KeySynCarList_Adapter keySynCarList_adapter;
    private LinearLayout nodata_LLalayout;
    private String entityCount;
    /**
     * Holds the server's entityCount from the last non-empty response, not the number of rows on
     * that page. The scroll listener allows load-more only when it is at least 5.
     */
    private int oneListSizes;
    /**
     * askSyncCarData records the requested page here, and onBGARefreshLayoutBeginLoadingMore
     * increments it before each further request.
     */
    private int mPage;
    /**
     * The same list instance the adapter was built with; each successful page is appended to it
     * before refreshData.
     */
    private List<SyncCarModel> listData;
    private int plattype;//同步平台类型
    private String title;//标题

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.key_synclist_ay);
        // Any value other than 1 or 2, including the default 0 when the extra is missing, leaves
        // title null.
        plattype = getIntent().getIntExtra("plattype", 0);
        if (plattype == 1) {
            title = "二手车之家同步结果";
        } else if (plattype == 2) {
            title = "易车二手车同步结果";
        }
        initTitle(title, true, this);
        initView();
        EventBus.getDefault().registerSticky(this);//注册订阅者
        // The first load uses the status in syncState (1 at start), a page size of 5 and page 1.
        askSyncCarData(plattype + "", 5, 1);
    }

    private void initView() {
        EventBus.getDefault().register(this);
        qbzt_LLayout = findViewById(R.id.qbzt_LLayout);
        qbzt_tv = findViewById(R.id.qbzt_tv);
        qbzt_LLayout.setOnClickListener(this);

        tbz_LLayout = findViewById(R.id.tbz_LLayout);
        tbz_tv = findViewById(R.id.tbz_tv);
        tbz_LLayout.setOnClickListener(this);


        tbcg_LLayout = findViewById(R.id.tbcg_LLayout);
        tbcg_tv = findViewById(R.id.tbcg_tv);
        tbcg_LLayout.setOnClickListener(this);

        tbsb_LLayout = findViewById(R.id.tbsb_LLayout);
        tbsb_tv = findViewById(R.id.tbsb_tv);
        tbsb_LLayout.setOnClickListener(this);

        carSum_tv = findViewById(R.id.carSum_tv);
        divider_bottom = findViewById(R.id.divider_bottom);

        refresh_Layout = findViewById(R.id.rl_modulename_refresh);
        initRefreshLayout();

        cyncCar_RV = findViewById(R.id.cyncCar_RV);
        mLayoutManager = new LinearLayoutManager(this);
        cyncCar_RV.setLayoutManager(mLayoutManager);
        cyncCar_RV.addItemDecoration(new SpacesItemDecoration(15));
        nodata_LLalayout = findViewById(R.id.nodata_LLalayout);
        listData = new ArrayList<>();
        keySynCarList_adapter = new KeySynCarList_Adapter(this, listData);
        cyncCar_RV.setAdapter(keySynCarList_adapter);

        //滚动监听 rv
        cyncCar_RV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // If canScrollVertically(1) is false, nothing is left below. With a 6-item
                // adapter, the last fully visible position must be 5. The threshold of 5 matches
                // the page size sent in each request.
                if (!recyclerView.canScrollVertically(1) && (LastVivisibleItems == keySynCarList_adapter.getItemCount() - 1) && oneListSizes >= 5) {
                    Log.i("test1", "加载更多" + oneListSizes);
                    isScrollBottom = true;
                    refresh_Layout.beginLoadingMore();
                }
            }
        });


    }

    /**
     * Colors the tapped tab blue (0xff0000f0) and the other three black. The tabs map to syncState
     * as qbzt 1, tbz 4, tbcg 2 and tbsb 3. Only a change of status reloads: page 1 is requested
     * with the new sysFlag and the adapter is emptied. Tapping the tab that is already selected
     * only recolors.
     */
    private void switchView(int id) {
        switch (id) {
            case R.id.qbzt_LLayout:
                qbzt_tv.setTextColor(0xff0000f0);
                tbz_tv.setTextColor(0xff000000);
                tbcg_tv.setTextColor(0xff000000);
                tbsb_tv.setTextColor(0xff000000);
                if (1 != syncState) {
                    syncState = 1;
                    refresh_Layout.beginRefreshing();
                    askSyncCarData(plattype + "", 5, 1);
                    keySynCarList_adapter.cleanData();
                }
                break;
            case R.id.tbz_LLayout:
                qbzt_tv.setTextColor(0xff000000);
                tbz_tv.setTextColor(0xff0000f0);
                tbcg_tv.setTextColor(0xff000000);
                tbsb_tv.setTextColor(0xff000000);
                if (4 != syncState) {
                    syncState = 4;
                    refresh_Layout.beginRefreshing();
                    askSyncCarData(plattype + "", 5, 1);
                    keySynCarList_adapter.cleanData();
                }

                break;
            case R.id.tbcg_LLayout:
                qbzt_tv.setTextColor(0xff000000);
                tbz_tv.setTextColor(0xff000000);
                tbcg_tv.setTextColor(0xff0000f0);
                tbsb_tv.setTextColor(0xff000000);
                if (2 != syncState) {
                    syncState = 2;
                    refresh_Layout.beginRefreshing();
                    askSyncCarData(plattype + "", 5, 1);
                    keySynCarList_adapter.cleanData();
                }
                break;
            case R.id.tbsb_LLayout:
                qbzt_tv.setTextColor(0xff000000);
                tbz_tv.setTextColor(0xff000000);
                tbcg_tv.setTextColor(0xff000000);
                tbsb_tv.setTextColor(0xff0000f0);
                if (3 != syncState) {
                    syncState = 3;
                    refresh_Layout.beginRefreshing();
                    askSyncCarData(plattype + "", 5, 1);
                    keySynCarList_adapter.cleanData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求车量同步信息
     */
    public void askSyncCarData(String plattype, int showitem, int page) {
        // Opens a loading indicator that getSyncCarData closes on every response.
        loadStart("加载数据...", 9);
        Log.i("test1", "请求数据");
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "querySynchronizeInfo");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", "00000172");
        map.put("f_plattype", plattype);
        // sysFlag is read from the field, so the tab chosen before the call decides the filter.
        // The plattype used here is the caller's string parameter, not the int field.
        map.put("sysFlag", syncState + "");
        map.put("pageSize", showitem + "");
        map.put("pageNo", page + "");
        // Stored so the response handler can tell page 1 from later pages, and so load-more can
        // step on from it.
        mPage = page;
        mProvider.querySyncCar(map);
    }

    /**
     * 车辆同步数据接口回调
     */
    @Subscriber(tag = "query_syncCar_list")
    public void getSyncCarData(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        entityCount = method.data().getString("entityCount");
        Log.i("===getSyncCarData", method.data().toJSONString());
        // pageNo is taken from the parameters the request carried, and it is parsed as an int in
        // the success branch.
        String pageNo = (String) method.getParam().get("pageNo");
        String s1 = (String) method.getParam().get("queryParams");
        String s = (String) method.getParam().get("sort");
        String f_status = (String) method.getParam().get("f_status");
        // Code 4369 is handled first, as a connection failure. Both the refresh and the load-more
        // animations are ended so that neither stays open.
        if (errCode != null && "4369".equals(errCode)) {
            refresh_Layout.endRefreshing();
            refresh_Layout.endLoadingMore();
            toastMsg("无法连接到服务器!");
        } else if ("0".equals(errCode)) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // An empty first page shows the no-data view. An empty later page falls to the else
            // branch, appends nothing and keeps the list visible.
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                carSum_tv.setText(entityCount);
                refresh_Layout.endRefreshing();
                refresh_Layout.endLoadingMore();
                nodata_LLalayout.setVisibility(View.VISIBLE);
                cyncCar_RV.setVisibility(View.GONE);
            } else {
                carSum_tv.setText(entityCount);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    // Each element is serialized again and parsed into SyncCarModel, so its fields
                    // are filled by JSON name.
                    SyncCarModel carModel = JSON.parseObject(object.toJSONString(), SyncCarModel.class);
                    listData.add(carModel);
                }
                nodata_LLalayout.setVisibility(View.GONE);
                cyncCar_RV.setVisibility(View.VISIBLE);

                // parseInt needs entityCount to be numeric. For example, "12" gives oneListSizes
                // 12, so reaching the bottom can start load-more.
                oneListSizes = Integer.parseInt(entityCount);
                keySynCarList_adapter.refreshData(listData);
                refresh_Layout.endRefreshing();
                // The load-more footer is closed here only for pages above 1, and only while
                // isScrollBottom is true.
                if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                    refresh_Layout.endLoadingMore();
                }
            }
        } else if ("1".equals(errCode) && mPage == 1) {
            toastMsg("无数据");
            refresh_Layout.endRefreshing();
            refresh_Layout.endLoadingMore();
            entityCount = "0";
        } else if ("1".equals(errCode) && mPage > 1) {
            toastMsg("获取数据失败!");
            refresh_Layout.endRefreshing();
            refresh_Layout.endLoadingMore();
        } else if ("4369".equals(errCode)) {
            toastMsg("请检查网络连接是否正常");
            refresh_Layout.endRefreshing();
            refresh_Layout.endLoadingMore();
            cyncCar_RV.smoothScrollToPosition(0);
        } else {
            toastMsg("请检查网络连接是否正常");
            refresh_Layout.endRefreshing();
            refresh_Layout.endLoadingMore();
        }
    }


    @Override
    public void onClick(View v) {
        switchView(v.getId());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Page 1 is reloaded only while isScrollBottom is true. Otherwise the refresh animation is
        // closed at once without a request.
        if (isScrollBottom) {
            askSyncCarData(plattype + "", 5, 1);
            isPullRefresh = true;
        } else {
            refresh_Layout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // For example, after page 1, mPage is 1, so this asks for page 2. isScrollBottom is
        // cleared so a second trigger does nothing until the list reaches the bottom again. Both
        // branches return false.
        if (isScrollBottom) {
            mPage++;
            askSyncCarData(plattype + "", 5, mPage);
            isScrollBottom = false;
        }
        return isScrollBottom;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refresh_Layout.setDelegate(this);
        // The true flag turns on the load-more footer of the normal view holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refresh_Layout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中...");
    }
}
