/*
 * Shows the merchant's auction participation as a paged, pull-to-refresh vehicle list, filtered by
 * a selectable market and by one of two status tabs, "4" or "7". Requests go out through the
 * inherited provider. Their replies arrive on tagged event-bus subscriber methods, which rebuild
 * the shared lists and switch between the empty, error and joined/not-joined layouts. For the
 * user's own org id, an empty first page flips the status and retries once; a second empty reply
 * switches to the paged participation-rights request. Row taps open detail, participation or apply
 * screens, or confirm and place a phone call once CALL_PHONE is granted.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.RecyclerViewDivider;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.PartActivity;
import com.ixdarel.userdvehiclemerchant.mine.adapter.AuctionVehicleListAdapter;
import com.ixdarel.userdvehiclemerchant.mine.adapter.MarkerNameListAdapter;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompetingCarInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.MarketNameListInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The activity is the delegate of its own refresh layout. Pull-down always restarts at page 1 of
 * the vehicle list, while pull-up continues whichever request isAuction selects.
 */
public class PartookAuctionActivity extends SubcriberActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private AuctionVehicleListAdapter mAuctionVehicleListAdapter;
    /**
     * Parsed rows of the vehicle list. They are filled in the same loop as mMarketsCarList, so
     * index i in both lists refers to the same server entry.
     */
    private List<CompetingCarInfo> competingCarInfos;
    private RecyclerView mAuctionVehicleList;

    private List<MarketNameListInfo> mMarketNamelist; //市场名称集合
    private RecyclerView mMarketList;                 //横向显示的市场名称列表
    private MarkerNameListAdapter mMarketNameAdapter; //市场名称adapter
    /**
     * Starts empty and is replaced with the user's org id in initView. A tap in the market strip
     * replaces it with that market's id.
     */
    private String mCurrentMarketId = "";             //当前市场Id
    private LinearLayoutManager mLayoutManager;
    private boolean isLoadMore = false;
    /**
     * Entries parsed from the "nohave" array of the rights reply. They go to the adapter together
     * with competingCarInfos and are indexed by row position for the apply and phone taps.
     */
    private List<CompanyInfo> vehicleMarketlists = new ArrayList<>();
    BGARefreshLayout mRefreshLayout;
    /**
     * Gates both refresh callbacks: when false, pull-down ends at once and pull-up is refused. Tab
     * taps reset it to true, and so does a full 5-entry rights page.
     */
    private Boolean isScrollBottom = true;//标记是否能加载更多
    /**
     * When true, onResume scrolls to updateReadyPos and reloads page 1, then clears the flag so
     * this happens only once.
     */
    private Boolean isReadyFinish = false;
    /**
     * Set by a pull-down. A later non-empty page 1 that finds it set ends the refresh indicator.
     */
    private Boolean isPullRefresh = false;
    private Context mContext;
    private LinearLayout mBottom_line;
    private UC_CancelConformDialog mDialog;
    private String telPhone;

    /**
     * Last page number requested. Pull-up increments it before requesting, and an empty later page
     * decrements it so the next pull-up asks for the same page again.
     */
    private int mPage = 1;
    private TextView mIntimeApply;
    private LinearLayout mLlNoJoinAuction;
    private LinearLayout mLlJoinedAuction;
    private LinearLayout mLlNoNetwork;
    private ImageView ivError;
    private View mDivider_bottom;
    private int updateReadyPos;
    /**
     * Status filter sent with every vehicle-list request. It holds STATUS_TUMOVER or
     * STATUS_PASS_IN and is flipped by the single automatic retry in resposeCompetingVehicleList.
     */
    private String status = "4";

    private static final String STATUS_TUMOVER = "4";
    private static final String STATUS_PASS_IN = "7";

    /**
     * Counts automatic status flips. With the "< 1" check, only one retry happens before the
     * rights list is requested instead.
     */
    private int mJudgeTimes = 0;

    /**
     * Becomes true once a reply for the user's own market is non-empty or is a later page. From
     * then on the empty-page retry is skipped, and load-more pages the vehicle list instead of the
     * rights list.
     */
    private boolean isAuction = false;


    @BindView(R.id.btn_tumover)
    RadioButton mBtnTumover;
    @BindView(R.id.btn_pass_in)
    RadioButton mBtnPassIn;
    @BindView(R.id.one_view)
    View oneView;
    @BindView(R.id.two_view)
    View twoView;

    MarketNameListInfo marketNameListInfo;

    protected void onResume() {
        super.onResume();
        // Only acts after isReadyFinish has been set; beginRefreshing goes through
        // onBGARefreshLayoutBeginRefreshing, which resets paging to page 1.
        if (isReadyFinish) {
            mAuctionVehicleList.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            isReadyFinish = false;
        }

    }

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.acticity_partook_auction);
        ButterKnife.bind(this);
        initView();
        // initView must run first because fresh() installs the delegate. Since isScrollBottom
        // starts true, this refresh sends the first page-1 request.
        mRefreshLayout.beginRefreshing();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_intime_apply:

                ActivitySkipUtil.skipActivity(this, PartManageActivity.class);

                break;
            case R.id.btn_tumover:
                mBtnTumover.setChecked(true);
                mBtnPassIn.setChecked(false);
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                status = STATUS_TUMOVER;
                // The tab index goes to the adapter. The request restarts at page 1 with the
                // current market, so the list is replaced rather than appended to.
                mAuctionVehicleListAdapter.refreshView(0);
                isScrollBottom = true;
                RequestCompetingVehicleList(1, mCurrentMarketId, status);
                break;
            case R.id.btn_pass_in:
                mBtnTumover.setChecked(false);
                mBtnPassIn.setChecked(true);
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                status = STATUS_PASS_IN;
                mAuctionVehicleListAdapter.refreshView(1);
                isScrollBottom = true;
                RequestCompetingVehicleList(1, mCurrentMarketId, status);
                break;
            default:
                break;
        }
    }

    /**
     * Intitlize the View elements and request data from the server
     */
    private void initView() {
        initTitle("我参与的竞拍", true, this);
        mContext = this;
        mMarketNamelist = new ArrayList();
        competingCarInfos = new ArrayList<>();
        vehicleMarketlists = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);

        mBottom_line = findViewById(R.id.bottom_line, LinearLayout.class);
        mLlNoJoinAuction = findViewById(R.id.ll_no_join_auction, LinearLayout.class);
        mLlJoinedAuction = findViewById(R.id.ll_joined_auction, LinearLayout.class);
        mLlNoNetwork = findViewById(R.id.ll_no_network, LinearLayout.class);
        ivError = findViewById(R.id.iv_error, ImageView.class);
        // The user's own org id is the initial market. Replies carrying this id are the ones
        // resposeCompetingVehicleList uses for its participation check.
        mCurrentMarketId = mUserInfo.getF_org_id();
        mIntimeApply = findViewById(R.id.tv_intime_apply, TextView.class);
        // The market names arrive in obtainListMarket and fill mMarketNamelist. The adapter
        // created below holds that same list.
        mProvider.buyNowMarkets(new HashMap<String, String>());
        mDivider_bottom = findViewById(R.id.divider_bottom);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_competing_car_refresh);
        // Must come after mRefreshLayout is looked up, since it installs this activity as the
        // layout's delegate.
        fresh();
        //市场名称列表初始化
        mMarketList = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//手动设置为水平布局
        //设置布局管理器
        mMarketList.setLayoutManager(linearLayoutManager);
        mMarketNameAdapter = new MarkerNameListAdapter(mMarketNamelist);
        mMarketList.setAdapter(mMarketNameAdapter);

        mMarketNameAdapter.setOnClickListener(new MarkerNameListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the market changes here; status keeps the current tab and the list restarts
                // at page 1.
                mCurrentMarketId = mMarketNamelist.get(position).getMarket_id();
                marketNameListInfo = mMarketNamelist.get(position);
                RequestCompetingVehicleList(1, mCurrentMarketId, status);
            }
        });

        mAuctionVehicleList = (RecyclerView) findViewById(R.id.rv_auction_vehicle);
        mAuctionVehicleList.setLayoutManager(mLayoutManager);
        mAuctionVehicleList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mAuctionVehicleListAdapter = new AuctionVehicleListAdapter(competingCarInfos, this, vehicleMarketlists);
        mAuctionVehicleList.setAdapter(mAuctionVehicleListAdapter);
        mAuctionVehicleList.addItemDecoration(new RecyclerViewDivider(this, 0, 1, R.color.black_grey));
        mAuctionVehicleListAdapter.setOnClickListener(new AuctionVehicleListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int itemType) {
                if (itemType == 1003) {

                    // Type 1003 reads mMarketsCarList at the row position and posts it as a sticky
                    // event before starting the detail screen, so that screen can still receive it
                    // after it subscribes.
                    EventBus.getDefault().postSticky(mMarketsCarList.get(position), "AuctionDetailActivity");
                    ActivitySkipUtil.skipActivity(PartookAuctionActivity.this, AuctionDetailActivity.class);
                }

                if (itemType == 1004) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "我参与的竞拍");
                    ActivitySkipUtil.skipActivity(PartookAuctionActivity.this, PartActivity.class, bundle);

                }
                //点击报名跳转到申请参拍权限页面
                if (itemType == 1005) {
                    Bundle bundle = new Bundle();
                    // Types 1005 and 1010 index vehicleMarketlists by row position, not
                    // competingCarInfos.
                    bundle.putSerializable("start auction apply", (Serializable) vehicleMarketlists.get(position));
                    ActivitySkipUtil.skipActivity(PartookAuctionActivity.this, ApplyReferenceRightActivity.class, bundle);

                }
                //点击电话
                if (itemType == 1010) {
                    Log.i("===PartookAuctionAct", "position=" + position + "===" + vehicleMarketlists.size());
                    Object marketTel = vehicleMarketlists.get(position).getMarket_tel();
                    // A missing tel value becomes "", and trim makes a blank number count as
                    // missing, so the toast is shown instead of the dialog.
                    telPhone = marketTel == null ? "" : marketTel.toString().trim();
                    if (telPhone == null || "".equals(telPhone)) {
                        toastMsg("该市场暂未提供电话号码");
                    } else {
                        // The dialog is rebuilt on every tap so its text shows the telPhone just
                        // read.
                        ReceiveCommitDialog();
                        mDialog.show();
                    }
                }

            }
        });
        mAuctionVehicleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mBottom_line.setVisibility(View.GONE);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //获取最后一个完全显示的ItemPosition
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // Example: with 5 rows, if row index 4 is fully visible and the list cannot scroll
                // further down, load-more begins. onBGARefreshLayoutBeginLoadingMore then decides
                // whether a request is sent.
                if (!recyclerView.canScrollVertically(1)
                        && LastVivisibleItems == mAuctionVehicleListAdapter.getItemCount() - 1) {
                    //最后一項的時候加載更多
                    mRefreshLayout.beginLoadingMore();
                }
                // The bottom line shows whenever the last row is fully visible; any change of
                // scroll state hides it again.
                if (mAuctionVehicleListAdapter.getItemCount() - 1 == LastVivisibleItems) {
                    //判断是否是最后一项
                    mBottom_line.setVisibility(View.VISIBLE);

                } else {
                    mBottom_line.setVisibility(View.GONE);
                }
            }
        });
        addClickListener(R.id.btn_tumover);
        addClickListener(R.id.btn_pass_in);
        addClickListener(mIntimeApply);

    }

    private ArrayList<AuctionModel> mMarketsCarList = new ArrayList<>();

    /**
     * Request data from the server
     *
     * @param page
     */

    public void RequestCompetingVehicleList(int page, String marketId, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getUserid());
        // Page size is fixed at 5. Both reply handlers treat a later page with fewer than 5
        // entries as the end of the list.
        map.put("pageSize", "5");
        map.put("pageNo", "" + page);
        map.put("market_id", marketId);
        map.put("status", status);
        // mPage records the page now in flight, so a tab or market change resets paging to 1.
        mPage = page;
        mProvider.auctionVehicleList(map);


    }

    @Subscriber(tag = "auction vehicle list")
    private void resposeCompetingVehicleList(HttpMethod method) {
        Log.i("===PartookAuctionAct","resposeCompetingVehicleList="+method.data().toJSONString());
        loadFinish();
        method.data().getString("message");
        String code = method.data().getString("errCode");
        // Page, market and status are read back from the request parameters, not from fields. Each
        // reply is therefore judged by what was asked, even if the user has since changed tab or
        // market.
        String pageNo = (String) method.getParam().get("pageNo");
        String market_id = (String) method.getParam().get("market_id");
        String status = (String) method.getParam().get("status");
        mBottom_line.setVisibility(View.GONE);
        // 4353 hides all content layouts and the refresh layout and shows the no-network image.
        if (Integer.valueOf(code) == 4353) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            mLlNoJoinAuction.setVisibility(View.GONE);
            mLlJoinedAuction.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (code.equals("0")) {
            mLlNoNetwork.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            JSONArray jsonArray = method.data().getJSONObject("entity").getJSONArray("list");
            // Page 1 replaces both parallel lists; later pages append to them.
            if (competingCarInfos != null && Integer.parseInt(pageNo) == 1) {
                competingCarInfos.clear();
            }
            if (mMarketsCarList != null && Integer.parseInt(pageNo) == 1) {
                mMarketsCarList.clear();
            }

            // Only replies for the user's own org id run the participation check; other markets go
            // straight to list handling.
            if (market_id.equals(mUserInfo.getF_org_id())) {
                //表示未参与竞拍

                if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                    if (!isAuction) {
                        if (mJudgeTimes < 1) { //切换到另一种状态再查询一次

                            mJudgeTimes++;

                            // Example: an empty first page for status "4" sets this.status to "7"
                            // and requests page 1 again. Because the replied status was "4", it
                            // checks the pass-in button and shows adapter view 1; a "7" reply
                            // selects the other tab.
                            this.status = status.endsWith(STATUS_TUMOVER) ? STATUS_PASS_IN : STATUS_TUMOVER;
                            RequestCompetingVehicleList(1, mCurrentMarketId, this.status);
                            if (status.equals(STATUS_PASS_IN)) {
                                mBtnTumover.setChecked(true);
                                mAuctionVehicleListAdapter.refreshView(0);


                            } else {
                                mBtnPassIn.setChecked(true);
                                mAuctionVehicleListAdapter.refreshView(1);

                            }
                        } else {

                            // On the second empty reply, page 1 of the rights list is requested;
                            // its reply fills vehicleMarketlists.
                            requestAuthorityManager(1);
                            mLlNoJoinAuction.setVisibility(View.VISIBLE);
                            mLlJoinedAuction.setVisibility(View.GONE);

                        }

                    }

                } else {

                    isAuction = true;
                    mLlNoJoinAuction.setVisibility(View.GONE);
                    mLlJoinedAuction.setVisibility(View.VISIBLE);

                }


            }


            // Runs for every market, even after the retry above was sent. The adapter is still
            // refreshed so the cleared lists are shown.
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                //表示返回的数据列表为空或者无数据，则将适配器数据为空

                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                mAuctionVehicleList.setVisibility(View.GONE);
                mAuctionVehicleListAdapter.refereshData(competingCarInfos, vehicleMarketlists);


            } else {

                mLlNoNetwork.setVisibility(View.GONE);
                mAuctionVehicleList.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null) {
                    if (mSpinnerPopWindowNoDataImage.isShowing())
                        mSpinnerPopWindowNoDataImage.dismiss();
                }
                // Example: if page 3 returns nothing, mPage drops from 3 to 2 and the bottom line
                // appears, so the next pull-up asks for page 3 again.
                if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                    mPage--;
                    mBottom_line.setVisibility(View.VISIBLE);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                } else {
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                        // A short later page of 1 to 4 entries marks the end of the list with the
                        // bottom line.
                        if (jsonArray.size() < 5) {
                            mBottom_line.setVisibility(View.VISIBLE);
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                        }
                        isPullRefresh = false;
                    } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && jsonArray.size() > 0) {
                        if (competingCarInfos != null) {
                            competingCarInfos.clear();
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                    // Each entry is parsed twice, into a list row and a detail model, which keeps
                    // both lists index-aligned.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);

                        CompetingCarInfo competingCarInfo = JSON.parseObject(object.toJSONString(), CompetingCarInfo.class);//解析参与的竞拍信息数据
                        AuctionModel auctionModel = JSON.parseObject(object.toJSONString(), AuctionModel.class);  //解析查看更多信息(跳转到车辆参拍详情页面的数据)
                        mMarketsCarList.add(auctionModel);
                        competingCarInfos.add(competingCarInfo);

                    }

                    mAuctionVehicleListAdapter.refereshData(competingCarInfos, vehicleMarketlists);
                    // On a later page, loading more ends here unless load-more has been turned
                    // off.
                    if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                        mRefreshLayout.endLoadingMore();
                    }
                }

            }


        } else if (code.equals("4369")) {
            // 4369 shows the error image and scrolls the list back to the top.
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mAuctionVehicleList.smoothScrollToPosition(0);
        } else if (code.equals("4353")) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mAuctionVehicleList.smoothScrollToPosition(0);


        } else {
            // Any other code shows the empty-search image.
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();

        }
    }

    /**
     * Requests a page of participation-rights data using the user's id and phone. The explicit tag
     * routes the reply to responseAuctionManager, and mPage is shared with the vehicle-list
     * paging.
     */
    private void requestAuthorityManager(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getUserid());
        map.put("phone", mUserInfo.getMctel());
        map.put("pageSize", "5");
        map.put("pageNo", "" + page);
        mPage = page;
        mProvider.partPowerManager(map, "auction right manager 003");
    }

    @Subscriber(tag = "auction right manager 003")
    private void responseAuctionManager(HttpMethod method) {
        loadFinish();
        String code = method.data().getString("errCode");
        method.data().getString("message");
        String pageNo = (String) method.getParam().get("pageNo");
        mBottom_line.setVisibility(View.GONE);
        if (Integer.valueOf(code) == 4353) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.setVisibility(View.GONE);
        } else if ("0".equals(code)) {

            mLlNoNetwork.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);


            // loadFinish runs now and again one second later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadFinish();
                }
            }, 1000);
            // Page 1 replaces vehicleMarketlists; later pages append to it.
            if (vehicleMarketlists != null && Integer.parseInt(pageNo) == 1) {
                vehicleMarketlists.clear();
            }


            JSONArray noHave = method.data().getJSONObject("entity").getJSONArray("nohave");
            // Only a full page of 5 turns load-more back on; a shorter page leaves isScrollBottom
            // unchanged.
            if (noHave.size() == 5) isScrollBottom = true;
            if (noHave.size() == 0 && Integer.parseInt(pageNo) == 1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            } else {
                mAuctionVehicleList.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null) {
                    if (mSpinnerPopWindowNoDataImage.isShowing())
                        mSpinnerPopWindowNoDataImage.dismiss();
                }
                // Same step-back as the vehicle list: an empty later page lowers mPage so the next
                // pull-up retries that page number.
                if (Integer.parseInt(pageNo) > 1 && noHave.size() == 0) {
                    mPage--;
                    mBottom_line.setVisibility(View.VISIBLE);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                } else {
                    if (Integer.parseInt(pageNo) > 1 && noHave.size() > 0) {
                        if (noHave.size() < 5) {
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                            mBottom_line.setVisibility(View.VISIBLE);
                        }


                        // Unlike the vehicle list, a non-empty later page here sets isPullRefresh
                        // to true.
                        isPullRefresh = true;

                    }

                    for (int i = 0; i < noHave.size(); i++) {
                        JSONObject jsonObject = (JSONObject) noHave.get(i);
                        CompanyInfo vehicleInfo = JSON.parseObject(jsonObject.toJSONString(), CompanyInfo.class);
                        vehicleMarketlists.add(vehicleInfo);

                    }

                    // The adapter receives both lists. competingCarInfos keeps whatever the
                    // vehicle-list replies last left in it.
                    mAuctionVehicleListAdapter.refereshData(competingCarInfos, vehicleMarketlists);
                    if (!vehicleMarketlists.isEmpty()) {

                        mAuctionVehicleList.setVisibility(View.VISIBLE);
                    }


                    // Both indicators end after every non-empty rights page.
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                        mRefreshLayout.endLoadingMore();
                    } else if (code.equals("4369")) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        mAuctionVehicleList.smoothScrollToPosition(0);

                    }
                }
            }


        } else if (code.equals("4369")) {
            // 4369 shows the no-network layout but does not change its image.
            mLlNoNetwork.setVisibility(View.VISIBLE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mAuctionVehicleList.smoothScrollToPosition(0);

        } else {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();

        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts at page 1 of the vehicle list with the current market and
        // status, even while load-more is in rights mode.
        if (isScrollBottom) {
            RequestCompetingVehicleList(1, mCurrentMarketId, status);
            isPullRefresh = true;

        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isScrollBottom == true) {
            // mPage is raised first so the request carries the next page number; isAuction chooses
            // between the vehicle list and the rights list.
            mPage++;

            if (isAuction) {


                RequestCompetingVehicleList(mPage, mCurrentMarketId, status);
            } else {

                requestAuthorityManager(mPage);
            }

        }
        // Returned to the refresh layout as its answer on whether loading more goes ahead; false
        // means no request was sent.
        return isScrollBottom;
    }

    private void fresh() {
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        refreshViewHolder.setLoadingMoreText("加载中");
    }

    /**
     * 监听获取的市场名列表信息
     *
     * @param method
     */


    @Subscriber(tag = "buy now markets")
    private void obtainListMarket(HttpMethod method) {
        loadFinish();
        method.data().getString("message");
        // Any other errCode leaves the market list as it was.
        if (method.data().getString("errCode").equals("0")) {
            if (!mMarketNamelist.isEmpty()) {
                mMarketNamelist.clear();
            }
            JSONArray jsonArray = method.data().getJSONArray("entity");
            for (int i = 0; i < jsonArray.size(); i++) {

                JSONObject object = (JSONObject) jsonArray.get(i);
                MarketNameListInfo marketInfo = JSON.parseObject(object.toJSONString(), MarketNameListInfo.class);
                mMarketNamelist.add(marketInfo);
            }
            if (!mMarketNamelist.isEmpty()) {
                // The first market becomes the selected info, but mCurrentMarketId is not changed
                // here. The vehicle list keeps using the user's org id until a market is tapped.
                marketNameListInfo = mMarketNamelist.get(0);
            }
            mMarketNameAdapter.refreshData(mMarketNamelist);
        }


    }

    private void ReceiveCommitDialog() {
        mDialog = new UC_CancelConformDialog(this, false);
        mDialog.setTitle("确认拨打电话？");
        mDialog.setContent("即将拨打电话：" + telPhone);
        mDialog.setContentSize(15);
        // Confirming asks PermissionsManager for CALL_PHONE and calls only after it is granted; a
        // denial shows a toast.
        mDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(PartookAuctionActivity.this, new String[]
                        {Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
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


    private void callPhoneDialog() {
        Intent intent;
        try {
            // 拨打电话
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
            startActivity(intent);
        } catch (SecurityException e) {
            toastMsg(e.getMessage());

        }

        mDialog.dismiss();
    }


}
