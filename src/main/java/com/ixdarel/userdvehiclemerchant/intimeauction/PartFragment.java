/*
 * Drives the instant-auction hall screen: a horizontal strip of markets loaded once at start, and
 * a paged vertical list of cars for the selected market and status tab (展示, 待拍, 在拍, 流拍, 成交).
 * Requests go out through mProvider, and replies arrive as EventBus posts handled by the
 * @Subscriber methods, which rebuild mMarketsCarList and refresh AdapterBuyNow. Pull-down refresh,
 * bottom load-more, tab clicks, the refresh button and a repeating Timer all call
 * obtainOutStoreList. Shared flags (isPullRefresh, isScrollBottom, isClearEditText, mSecond,
 * isflicker) tell the reply handler whether to clear, append to or patch the list in place.
 * Tapping a row requests the merchant's authority for that market, then opens the auction detail
 * or the application screen.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.NetWorkUtils;
import com.ixdarel.userdvehiclemerchant.dialog.VehicleManageOutputSelectDialog;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.CountDownTimerView;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.WhiteLineTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 即时拍大厅
 */
public class PartFragment extends SubcriberFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher {
    /**
     * Sticky-post tag under which selectDialog hands the chosen row to
     * VehicleOutputEditingActivity.
     */
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    /**
     * Sticky-post tag under which selectDialog hands the chosen row to
     * VehicleReadyEditingActivity.
     */
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    private TextView mTvComposite, mTvOutput;
    private LinearLayout mLl_head_market_and_search;
    protected Display mDisplay;
    /**
     * Markets parsed from the market-strip reply in obtainListMarket and shown by
     * mMarketsAdapters; the list is cleared and refilled on each successful reply.
     */
    private List<AuctionModel> mMarketsList = new ArrayList<>();
    private RcMarketsAdapter<ModelDetail> mMarketsAdapters;
    private FullyGridLayoutManager mMarketsLMs;
    private RelativeLayout mRLMarkets;
    /**
     * Passed with mMarketsList to RcMarketsAdapter.refresh; this class never adds to it.
     */
    private List<ModelDetail> mMarketsDatasLists = new ArrayList<>();
    /**
     * Rows behind AdapterBuyNow; the adapter reads this field directly, so every clear, add, set
     * or remove here changes what the list shows once the adapter is notified. Row taps index into
     * it through mPos.
     */
    private ArrayList<AuctionModel> mMarketsCarList = new ArrayList<>();
    private ArrayList<AuctionModel> mBuyNowList = new ArrayList<>();
    private List<String> mMarketsAddss = new ArrayList<String>();
    private RecyclerView mRcAuctionMarkets;
    private RadioGroup mRgVehicle;
    private RadioGroup mRgVehicleAuction;
    /**
     * Selected market id, sent with every list and authority request. While it is unset, "" +
     * marketid yields the text "null", which obtainListCar treats as "no market chosen".
     */
    private String marketid;
    private String marketName;
    /**
     * Never changed in this class, so obtainMarketId refreshes only for models whose refresh count
     * is 0.
     */
    private int refreshCount = 0;
    public static final String QUERYCARLIST = "queryCarInfoByStatus_List";

    /**
     * Stores the market id and name before refreshing, so the request built by obtainOutStoreList
     * and the "来自：" label drawn in blind both use the new market. beginRefreshing reaches
     * onBGARefreshLayoutBeginRefreshing through the delegate set in fresh, which requests page 1.
     */
    @Subscriber(tag = QUERYCARLIST)
    private void obtainMarketId(AuctionModel marketModel) {
        marketid = marketModel.getMarket_id();
        marketName = marketModel.getMarket_name();
        if (refreshCount == marketModel.getRefreshCount()) {
            //刷新列表数据
            mRefreshLayout.beginRefreshing();
        }
    }

    private View view;
    private LinearLayout mBottom_line;
    private LinearLayout ll_sel_delete;
    private RecyclerView mRecyclerView;
    private RadioGroup mRg_vehicle;
    private Button btnRef;
    /**
     * Static, so a status set through setStatus before this fragment is built is still there when
     * initView reads it to pick the starting tab and f_Status.
     */
    public static String currentStatus;
    private LinearLayout mLlHeadMarket, mLlBargain;
    private LinearLayout mLlSearch;
    private LinearLayout mLlIntimeApply;
    private WhiteLineTextView mLineTextView;
    private RelativeLayout nodataLayout;
    private ImageView ivError;
    private View statusView;

    /**
     * Order matters: the layout must be inflated before any lookup, mDisplay must be set before
     * initMarkets hands it to RcMarketsAdapter, and initView registers on EventBus before
     * initMarkets sends the market request, so the reply has a subscriber.
     */
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("=====PartFragment====", "即时拍大厅界面启动");
        view = inflater.inflate(R.layout.fragment_part, container, false);
        initTitbler();//初始化titalbar
        btnRef = findViewById(view, R.id.bt_ref, Button.class);
        nodataLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
        ivError = (ImageView) view.findViewById(R.id.iv_error);
        mLl_head_market_and_search= (LinearLayout) view.findViewById(R.id.ll_intime);
        mRg_vehicle = (RadioGroup) view.findViewById(R.id.rg_vehicle);
        mRcAuctionMarkets = findViewById(view, R.id.rc_auction_markets, RecyclerView.class);
        mRLMarkets = (RelativeLayout) view.findViewById(R.id.rl_markets);
        //屏幕属性
        WindowManager cm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        mDisplay = cm.getDefaultDisplay();

        initView();
        initMarkets();
        return view;
    }

    /**
     * Sets the fixed title and wires the "1键申请" text to open PartManageActivity. The status-bar
     * spacer is shown only above API 18 (JELLY_BEAN_MR2) and hidden otherwise.
     */
    private void initTitbler() {
        TextView titlebar = (TextView) view.findViewById(R.id.mytitlebar_name);
        TextView tvOneApply = (TextView) view.findViewById(R.id.tv_one_apply);
        titlebar.setText("即时拍大厅");
        statusView = view.findViewById(R.id.my_status_view);//状态栏高度
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        tvOneApply.setVisibility(View.VISIBLE);
        tvOneApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1键申请
                ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class);

            }
        });
    }

    /**
     * True between onResume and onPause; obtainListCar shows the "当前第x/y页" toast only while it is
     * true.
     */
    private boolean isVisi = true;
    /**
     * Filled by the READY_EDIT_STATUS_INFO post; onResume refreshes when it equals "readySaved".
     */
    private String refreshReady = "";
    private static final String READY_EDIT_STATUS_INFO = "backtask";
    private static final String OUTPUT_EDIT_STATUS_INFO_SUCCESSL = "successOutputInfoCommit";
    private static final String CURRENTREADY_EDIT_STATUS_INFO = "successCommitReadyUpdateList";

    /**
     * Receives a string from the ready-edit flow and clears the inherited TAG_BACK; the string is
     * acted on later in onResume, not here.
     */
    @Subscriber(tag = READY_EDIT_STATUS_INFO)
    private void isSuccessOrders(String refreshReady) {
        this.refreshReady = refreshReady;
        TAG_BACK = "";
    }

    /**
     * Set by either of the two Boolean posts below and consumed once by onResume, which resets it
     * to false after refreshing.
     */
    private Boolean isReadyFinish = false;

    @Subscriber(tag = OUTPUT_EDIT_STATUS_INFO_SUCCESSL)
    private void isOutputFinish(Boolean finish) {
        this.isReadyFinish = finish;
    }

    @Subscriber(tag = CURRENTREADY_EDIT_STATUS_INFO)
    private void isReadyFinish(Boolean finish) {
        this.isReadyFinish = finish;
    }

    /**
     * Overwritten on every bind, so it holds the position of the most recently bound row; onResume
     * scrolls there before refreshing.
     */
    private int updateReadyPos;

    /**
     * When an edit screen has reported success, this scrolls to the last bound row, refreshes page
     * 1 and sets isScrollBottom so load-more works again. Clearing isReadyFinish keeps a later
     * resume from refreshing a second time.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVisi = true;
        if (this.isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            this.isReadyFinish = false;
        }
        if (this.refreshReady.equals("readySaved")) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            this.isReadyFinish = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisi = false;
    }

    /**
     * Page of the most recent list request. Load-more increments it before requesting;
     * obtainListCar steps it back when a later page comes back empty; RemindTask saves and
     * restores it around its page-1 reload.
     */
    private int mPage;
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";

    /**
     * Apart from reqCode, only market_id, pageNo and status go into the map; showitem,
     * queryParams, registerdate and sort do not reach the request. obtainListCar reads pageNo and
     * market_id back from the request params.
     */
    private void obtainOutStoreList(final int showitem, int page, final String queryParams, final String registerdate, String sort, String f_status) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryCarInfoByStatus");
        map.put("market_id", "" + marketid);
        map.put("pageNo", "" + page);
        map.put("status", "" + f_status);
        // Set before sending, so obtainListCar's errCode "4" branches compare against the page
        // just asked for.
        mPage = page;
        // Without a network connection (APN type 0) nothing is sent: both spinners stop and the
        // no-network image replaces the list.
        if (NetWorkUtils.getAPNType(getActivity()) != 0) {
            mProvider.buyNowMarketsList(map);
        } else {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            ivError.setImageResource(R.mipmap.ic_no_net);
            nodataLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private static final String QUERYCARINFOBYSTATUS = "queryCarInfoByStatus";
    /**
     * Row count captured before a later page is merged; the timer-mode append test compares it
     * with page * 5.
     */
    private int overSecond;
    private static final String QUERYMARKETEXAMINELIST = "buy now markets";

    /**
     * Handles the car-list reply. The success branches key off the requested pageNo string from
     * the request params, while the errCode "4" branches key off the field this.mPage. Normal mode
     * clears as needed and appends; timer mode (mSecond "second") only overwrites rows already
     * present so scroll position and countdowns survive. Each branch ends by refreshing the
     * adapter or stopping the spinners.
     */
    @Subscriber(tag = QUERYCARINFOBYSTATUS)
    private void obtainListCar(HttpMethod method) {
        Log.i("===PartFragment", "obtainListCar=" + method.data().toJSONString());
        loadFinish();
        JSONArray entityList = null;
        int size = 0;
        String msg = method.data().getString("message");
        String rr = method.data().getString("errCode");
        String marketId = (String) method.getParam().get("market_id");
        // Checks the fragment's current market, not the reply: with no market chosen it asks the
        // user to pick one and stops the pull spinner.
        if (marketid == null || marketid.equals("null")) {
            toastMsg("选择对应的市场");
            mRefreshLayout.endRefreshing();
        } else {
            // This local string shadows the field; below, mPage is the requested page and
            // this.mPage is the field.
            String mPage = (String) method.getParam().get("pageNo");

            // Page-1 success. Outside timer mode the list is emptied up front so stale rows from
            // another tab or market never mix with the new page.
            if (rr.equals("0") && mPage.equals("1")) {//当前页为第一页
                if (!mSecond.equals("second")) {
                    if (!mMarketsCarList.isEmpty()) {
                        mMarketsCarList.clear();
                    }
                }
                entityList = (JSONArray) method.data().getJSONObject("entity").get("list");
                nodataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // An empty first page shows the no-data image and hides the refresh layout.
                if (entityList.size() == 0 && Integer.parseInt(mPage) == 1) {//第一页就没有数据了
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    ivError.setImageResource(R.mipmap.nodata);
                    nodataLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else if (Integer.parseInt(mPage) > 1 && entityList.size() == 0) {//当前一页，但非第一页,但没有值
                    this.mPage--;//退回上一页
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;
                } else {
                    if (Integer.parseInt(mPage) > 1 && entityList.size() > 0) {//当前一页，但非第一页
                        isPullRefresh = false;
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    } else if (isPullRefresh && Integer.parseInt(mPage) == 1 && entityList.size() > 0) {//下拉刷新
                        if (!mSecond.equals("second")) {
                            if (mMarketsCarList != null) {
                                mMarketsCarList.clear();
                            }
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (entityList != null) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (this.isClearEditText) {//清空后请求第一页
                        if (!mSecond.equals("second")) {
                            if (mMarketsCarList != null) {
                                mMarketsCarList.clear();
                            }
                        }
                        this.isClearEditText = false;
                    } else if (f_Status != "") {
                        if (!mSecond.equals("second")) {
                            if (mMarketsCarList != null) {
                                mMarketsCarList.clear();
                            }
                        }
                    }
                    // Normal mode appends the parsed rows to the list cleared above.
                    if (!mSecond.equals("second")) {
                        for (int i = 0; i < entityList.size(); i++) {
                            JSONObject object = (JSONObject) entityList.get(i);
                            AuctionModel auction = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                            mMarketsCarList.add(auction);
                        }
                    } else {
                        // Timer mode replaces row i only when the list holds exactly as many rows
                        // as the reply: with 5 rows held and 5 returned, each row is overwritten;
                        // with 10 held (two pages loaded) and 5 returned, nothing changes.
                        for (int i = 0; i < entityList.size(); i++) {
                            JSONObject object = (JSONObject) entityList.get(i);
                            AuctionModel auction = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                            //定时刷新时只替换已有的数据
                            if (mMarketsCarList.size() > 0) {
                                if (mMarketsCarList.size() == entityList.size()) {
                                    mMarketsCarList.set(i, auction);
                                }
                            }
                        }
                    }
                    // refreshData also updates mListSizes, which the scroll listener checks before
                    // triggering load-more.
                    mAdapterBuyNow.refreshData(mMarketsCarList);
                }
            } else if (rr.equals("0") && Integer.parseInt(mPage) > 1) {//当前一页
                JSONObject jsonObject = method.data().getJSONObject("entity");
                int pageCount = jsonObject.getIntValue("pageCount");
                Log.i("===PartFragment", "page==" + pageCount);
                entityList = (JSONArray) jsonObject.get("list");
                // Row count before this page is merged. In timer mode, a page the list already
                // holds is written over its own rows, from (page - 1) * 5.
                overSecond = mMarketsCarList.size();
                // Normal mode appends the page to the rows already loaded.
                if (!mSecond.equals("second")) {
                    for (int i = 0; i < entityList.size(); i++) {
                        JSONObject object = (JSONObject) entityList.get(i);
                        AuctionModel auction = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                        mMarketsCarList.add(auction);
                    }
                } else {
                    for (int i = 0; i < entityList.size(); i++) {
                        JSONObject object = (JSONObject) entityList.get(i);
                        AuctionModel auction = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                        // When the list holds exactly page * 5 rows, the reply overwrites its own
                        // slots: for page 2 with 10 rows held, rows 5 to 9 are replaced. Otherwise
                        // rows are appended only if the count before merging was at most page * 5,
                        // for example 7 rows held for page 2.
                        if (mMarketsCarList.size() > 0 && mMarketsCarList.size() == Integer.parseInt(mPage) * 5) {
                            if (mMarketsCarList.get((Integer.parseInt(mPage) - 1) * 5 + i) != null) {
                                mMarketsCarList.set((Integer.parseInt(mPage) - 1) * 5 + i, auction);
                            } else {
                                mMarketsCarList.add(auction);
                            }
                        } else if (mMarketsCarList.size() > 0 && overSecond <= Integer.parseInt(mPage) * 5) {
                            mMarketsCarList.add(auction);
                        }
                    }
                }
                mAdapterBuyNow.refreshData(mMarketsCarList);
                // The page toast is skipped for page 1, while the fragment is paused, or when the
                // reply gives pageCount 0.
                if (this.mPage != 1 && isVisi && pageCount != 0) {
                    toastMsg("当前第" + this.mPage + "/" + pageCount+"页");
                }
            } else if (rr.equals("4") && this.mPage == 1) {//第一次查询
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (size == 0 || entityList.size() == 0) {
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    ivError.setImageResource(R.mipmap.nodata);
                    nodataLayout.setVisibility(View.VISIBLE);
                }
            } else if (rr.equals("4") && this.mPage > 1) {//非第一次查询
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * Handles the market-strip reply: on errCode "0" it rebuilds mMarketsList from the entity
     * array, makes the list area visible when at least one market came back, and refreshes the
     * strip adapter. Every other errCode only logs.
     */
    @Subscriber(tag = QUERYMARKETEXAMINELIST)
    private void obtainListMarket(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String rr = method.data().getString("errCode");
        if (rr.equals("0")) {
            if (!mMarketsList.isEmpty()) {
                mMarketsList.clear();
            }
            JSONArray entityList = method.data().getJSONArray("entity");
            for (int i = 0; i < entityList.size(); i++) {
                JSONObject object = (JSONObject) entityList.get(i);
                AuctionModel auction = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                mMarketsList.add(auction);
            }
            if (entityList.size() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            mMarketsAdapters.refresh(mMarketsList, mMarketsDatasLists, "", mMarketsAddss);
        } else if (rr.equals("4369")) {
            Log.i("===PartFragment", "obtainListMarket==" + "请检查网络连接是否正常");
        } else {
            Log.i("===PartFragment", "obtainListMarket==" + "请检查网络连接是否正常");
        }
    }

    /**
     * Entered when the user pulls down or when code calls beginRefreshing. It requests page 1, and
     * isPullRefresh makes obtainListCar clear and replace the list and onBindViewHolder scroll
     * back to the top. isflicker lets the rebound rows load their images again.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下拉刷新
        Log.i("===PartFragment", "onBGARefreshLayoutBeginRefreshing");
        if (!isScrollBottom && isScrollBottom) {//如果没有滑动到底部下拉刷新，将解放mRefreshLayout
            mRefreshLayout.endRefreshing();
        } else {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
            isPullRefresh = true;
            isflicker = true;
        }
    }

    //滑动到底部加载新数据
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Acts only when the scroll listener has just set isScrollBottom: it advances mPage,
        // requests that page and clears the flag, so one bottom reach triggers one request. Both
        // paths return false.
        Log.i("===PartFragment", "onBGARefreshLayoutBeginLoadingMore");
        if (isScrollBottom) {
            mPage++;
            obtainOutStoreList(5, this.mPage, mResult, "", sortResult, f_Status);
            isScrollBottom = false;
            isflicker = true;
        }
        return isScrollBottom;
    }

    /**
     * Static setter for the tab read in initView; it does not touch an existing list.
     */
    public static void setStatus(String status) {
        currentStatus = status;
    }

    /**
     * Registers on EventBus first so no reply posted during setup is missed, then finds the views,
     * relabels the five status buttons, hides the search and second radio group, and attaches the
     * adapter and scroll listener. mRefreshLayout must be found before fresh() sets its delegate.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mBottom_line = (LinearLayout) view.findViewById(R.id.bottom_line);
        mDivider_bottom = findViewById(view, R.id.v_bottom, View.class);
        ll_sel_delete = findViewById(view, R.id.ll_sel_delete, LinearLayout.class);
        mRecyclerView = findViewById(view, R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        mRgVehicle = findViewById(view, R.id.rg_vehicle, RadioGroup.class);
        mRgVehicleAuction = findViewById(view, R.id.rg_vehicle_auction, RadioGroup.class);
        mLlHeadMarket = findViewById(view, R.id.ll_head_market_and_search, LinearLayout.class);
        mLlBargain = findViewById(view, R.id.ll_bargain, LinearLayout.class);
        mRBShow = findViewById(view, R.id.cks_output_select_vehicle_manage, RadioButton.class);
        mRBShow.setChecked(true);
        mRBWaitAuction = findViewById(view, R.id.cks_composite_queue_vehicle_manage, RadioButton.class);
        mRBAuctioning = findViewById(view, R.id.cks_queue_vehicle_manage, RadioButton.class);
        mRBBargain = findViewById(view, R.id.cks_bargain, RadioButton.class);
        mRBEndAuction = findViewById(view, R.id.cks_select_vehicle_manage, RadioButton.class);
        // A status stored through setStatus overrides the default "0" and checks the matching tab;
        // "3" moves f_Status but checks no button.
        if (this.currentStatus != null) {
            f_Status = this.currentStatus;
            if (f_Status.equals("0")) {
                mRBShow.setChecked(true);
            }
            if (f_Status.equals("1")) {
                mRBWaitAuction.setChecked(true);
            }
            if (f_Status.equals("2")) {
                mRBAuctioning.setChecked(true);
            }
            if (f_Status.equals("4")) {
                mRBEndAuction.setChecked(true);
            }
        }
        addClickListener(view, R.id.cks_output_select_vehicle_manage);
        addClickListener(view, R.id.cks_composite_queue_vehicle_manage);
        addClickListener(view, R.id.cks_queue_vehicle_manage);
        addClickListener(view, R.id.cks_bargain);
        addClickListener(view, R.id.cks_select_vehicle_manage);
        addClickListener(view, R.id.bt_ref);
        mLlIntimeApply = findViewById(view, R.id.ll_intime, LinearLayout.class);
        mLineTextView = findViewById(view, R.id.tv_intime_apply, WhiteLineTextView.class);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        fresh();
        mLlSearch = findViewById(view, R.id.ll_search, LinearLayout.class);
        ll_sel_delete.setVisibility(View.GONE);
        mLlIntimeApply.setVisibility(View.VISIBLE);
        mRgVehicleAuction.setVisibility(View.VISIBLE);
        mLlBargain.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
        mRgVehicle.setVisibility(View.GONE);
        addClickListener(view, R.id.tv_intime_apply);
        mRBShow.setText("展示");
        mRBWaitAuction.setText("待拍");
        mRBAuctioning.setText("在拍");
        mRBBargain.setText("流拍");
        mRBEndAuction.setText("成交");
        // A single-column grid acts as a vertical list.
        mLayoutManager = new FullyGridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is given the same list object this fragment mutates, so later changes show
        // up after notify calls.
        mAdapterBuyNow = new AdapterBuyNow(mMarketsCarList);
        mRecyclerView.setAdapter(mAdapterBuyNow);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();//获取最后一个item
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems == mAdapterBuyNow.getItemCount() - 1) {//最后一个item可见且不能再往下滑动
                    if (mListSizes >= 5) {
                        //列表数据不少于5条时才加载更多
                        isScrollBottom = true;
                        mRefreshLayout.beginLoadingMore();
                    }
                }
                if (mAdapterBuyNow.getItemCount() - 1 == LastVivisibleItems) {
                }
            }
        });
        mDivider_bottom = findViewById(view, R.id.divider_bottom, ImageView.class);
        mOutputMethodArrayList = new ArrayList<>();
        mCkOutput = findViewById(view, R.id.ck_output_select_vehicle_manage, CheckBox.class);
        mCkComposite = findViewById(view, R.id.ck_composite_queue_vehicle_manage, CheckBox.class);
        mCkQueue = findViewById(view, R.id.ck_queue_vehicle_manage, CheckBox.class);
        mEditText = (EditText) view.findViewById(R.id.edt_output_search_text_vehicle_manage);
        addClickListener(view, R.id.tv_output_select_vehicle_manage);
        addClickListener(view, R.id.tv_composite_queue_vehicle_manage);
        addClickListener(view, R.id.tv_queue_vehicle_manage);
        addClickListener(view, R.id.tv_bargain);
        addClickListener(view, R.id.tv_select_vehicle_manage);
    }

    //markets
    private void initMarkets() {
        // Sets up the horizontal market strip and asks for the market list only when a network
        // connection exists; otherwise the strip stays empty until the fragment is created again.
        mMarketsAdapters = new RcMarketsAdapter<>(getActivity(), mDisplay);
        mMarketsLMs = new FullyGridLayoutManager(getContext(), 1);
        mMarketsLMs.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMarketsLMs.setSmoothScrollbarEnabled(true);
        mRcAuctionMarkets.setItemViewCacheSize(0);
        mRcAuctionMarkets.setHasFixedSize(true);
        mRcAuctionMarkets.setLayoutManager(mMarketsLMs);
        mRcAuctionMarkets.setAdapter(mMarketsAdapters);
        mRcAuctionMarkets.addItemDecoration(new SpacesItemDecoration(1));
        mRcAuctionMarkets.setFocusable(false);

        if (NetWorkUtils.getAPNType(getActivity()) != 0) {
            mProvider.buyNowMarkets(null);
        }
    }

    /**
     * Returns "" for null and the text otherwise; afterTextChanged uses it for the search field.
     */
    public String emptyText(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }

    /**
     * Adds the unit only to non-null text: ("3", "万") gives "3万", while null gives "" without the
     * unit.
     */
    public String emptyText(String text, String unit) {
        if (text != null) {
            return text + unit;
        }
        return "";
    }

    /**
     * Shows "- -" for null so empty fields in a row still read as blank-but-present.
     */
    protected String indentifyEmptyText(String text) {
        if (text == null) {
            return "- -";
        }
        return text;
    }

    /**
     * Like the one-argument form but appends the unit: ("12.5", "万") gives "12.5万", and null gives
     * "- -" without the unit.
     */
    protected String indentifyEmptyText(String text, String unit) {
        if (text != null) {
            return text + unit;
        }
        return "- -";
    }

    /**
     * Overrides the superclass version, mapping null to "".
     */
    @Override
    public String indentifyEmptyTextPoint(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }

    /**
     * Unregisters from EventBus and cancels the Timer before the superclass teardown, so neither
     * replies nor timer ticks reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each status tab sets f_Status, leaves timer mode by clearing mSecond, cancels any running
     * Timer, and sets isFirstTime so binding an 在拍 row can start a fresh Timer; beginRefreshing
     * then loads page 1. The refresh button requests page 1 directly without going through the
     * refresh layout.
     */
    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_intime_apply://申请参拍
                // The Timer is cancelled before leaving for the application screen, so no reloads
                // run while that screen is open.
                if (timer != null) {
                    timer.cancel();
                }
                isFirstTime = true;
                ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class);
                break;

            case R.id.tv_search_output_vehicle_manage://查询
                searchVehicle();
                break;
            case R.id.cks_output_select_vehicle_manage://展示
                Log.i("===PartFragment", "onClick()");
                f_Status = "0";
                mSecond = "";
                if (timer != null) {
                    timer.cancel();
                }
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_composite_queue_vehicle_manage://待拍
                f_Status = "1";
                mSecond = "";
                if (timer != null) {
                    timer.cancel();
                }
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_queue_vehicle_manage://在拍
                f_Status = "2";
                mSecond = "";
                if (timer != null) {
                    timer.cancel();
                }
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_bargain://流拍
                f_Status = "3";
                mSecond = "";
                if (timer != null) {
                    timer.cancel();
                }
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;

            case R.id.cks_select_vehicle_manage://成交
                f_Status = "4";
                mSecond = "";
                if (timer != null) {
                    timer.cancel();
                }
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.bt_ref://刷新
                obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
                isPullRefresh = true;
                isflicker = true;
                break;
            default:
                break;
        }
    }

    /**
     * mPos must already point at the tapped row; the reply, handled by obtainVehiclePromission,
     * updates that row. The tag "IntimeManage" comes back in the request params and separates
     * these replies from ones tagged "PartManage".
     */
    private void indentifyPromission() {
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryAuthorityById");
        map.put("business_id", mUserInfo.getUserid());
        map.put("market_id", marketid);
        map.put("tag", "IntimeManage");
        loadStart();
        mProvider.sendAuctionPromission(map);
    }
    private static final String PROMISSION_STATUS = "auction_promission";

    /**
     * Ignores replies whose request tag is "PartManage". On errCode "0" it copies the authority
     * flag and the current market onto the tapped row, posts it sticky for AuctionDetailActivity
     * and opens that screen. A locked merchant is sent to PartManageActivity with the lock
     * message, and errCode "4" opens the detail screen with authority false.
     */
    @Subscriber(tag = PROMISSION_STATUS)
    private void obtainVehiclePromission(HttpMethod method) {
        this.loadFinish();
        Log.i("===PartFragment", "obtainVehiclePromission=" + method.data().toJSONString());
        String msg = method.data().getString("message");
        String rr = method.data().getString("errCode");
        String param = (String) method.getParam().get("tag");
        if (!param.equals("PartManage")) {
            // The last test requires msg to be exactly "您已被锁定！", so the block runs only for that
            // message and stores it on the tapped row for the Bundle built below.
            if (!msg.equals("成功") && !msg.equals("您已提交申请，无需重新申请") && !msg.equals(",数据异常，结果集不为一条！") && msg.equals("您已被锁定！")) {
                if (mMarketsCarList.size() > 0) {
                    mMarketsCarList.get(mPos).setLockMes(msg);
                }
            }
            if (rr.equals("0")) {
                JSONObject jSONObject = method.data().getJSONObject("entity");
                AuctionModel auction = JSON.parseObject(jSONObject.toJSONString(), AuctionModel.class);
                mMarketsCarList.get(mPos).setAuthority_flag(auction.getAuthority_flag());
                Log.i("===PartFragment", "pos=" + mPos + "size()=" + mMarketsCarList.size());
                Log.i("===PartFragment", "getMarket_id=" + auction.getMarket_id() + "getMarket_name" + auction.getMarket_name());
                mMarketsCarList.get(mPos).setMarket_id(marketid);
                mMarketsCarList.get(mPos).setMarket_name(marketName);
                // A sticky post is kept by EventBus, so the detail screen receives the row even
                // though it subscribes only after the activity starts.
                EventBus.getDefault().postSticky(mMarketsCarList.get(mPos), "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(getActivity(), AuctionDetailActivity.class);
            }
            if (!msg.equals("成功") && !msg.equals("您已提交申请，无需重新申请") && !msg.equals(",数据异常，结果集不为一条！") && msg.equals("您已被锁定！")) {
                Bundle data = new Bundle();
                if (mMarketsCarList.size() == 0) {
                    data.putString("isLock", "");
                } else {
                    toastMsg("该商户被锁定，请联系管理员");
                    data.putString("isLock", mMarketsCarList.get(mPos).getLockMes());
                }
                ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class,data);
            } else if (rr.equals("4369")) {
                Log.i("===PartFragment", "obtainVehiclePromission==" + "请检查网络连接是否正常");
            } else if (rr.equals("4")) {
                mMarketsCarList.get(mPos).setAuthority_flag(false);
                mMarketsCarList.get(mPos).setMarket_id(marketid);
                mMarketsCarList.get(mPos).setMarket_name(marketName);
                EventBus.getDefault().postSticky(mMarketsCarList.get(mPos), "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(getActivity(), AuctionDetailActivity.class);
            } else if (!rr.equals("4") && !rr.equals("0")) {
                Log.i("===PartFragment", "obtainVehiclePromission==" + "请检查网络连接是否正常");
            }
        }
    }

    private FullyGridLayoutManager mLayoutManager;
    private AdapterBuyNow mAdapterBuyNow;
    /**
     * Row count from the last refreshData; the scroll listener needs at least 5 before allowing
     * load-more.
     */
    private int mListSizes;
    private int mTH;

    /**
     * Binds auction rows from the outer mMarketsCarList rather than from a list of its own; both
     * the constructor and refreshData assign that outer field.
     */
    private class AdapterBuyNow extends RecyclerView.Adapter<ViewHolderShowOutput> {
        private View view;

        public AdapterBuyNow(ArrayList<AuctionModel> mDefaultAuctionModelList) {
            Log.i("===PartFragment", "AdapterBuyNow=" + mDefaultAuctionModelList.size());
            mMarketsCarList = mDefaultAuctionModelList;
        }

        /**
         * Reassigns the shared list, records its size for the load-more check, and redraws every
         * row, which covers the in-place set calls made in timer mode.
         */
        public void refreshData(ArrayList<AuctionModel> messagemodelList) {
            mMarketsCarList = messagemodelList;
            mListSizes = mMarketsCarList.size();//防止滑动之后回复之后，size还是之前的size，导致最后一个item不显示
            Log.i("===PartFragment", "refreshData=" + mListSizes);
            notifyDataSetChanged();//必须刷新 否则显示出来的布局大部分会错乱！
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_vehicle_manage_output, parent, false);
            return new ViewHolderShowOutput(view);

        }

        private int recordpos;

        /**
         * Besides binding, this records updateReadyPos and wires the tap to the authority check
         * for this position. Binding row 2 after a pull refresh stops the spinner and scrolls to
         * the top, except in timer mode so periodic reloads do not jump. Binding the last row
         * after a bottom reach scrolls to it, unless a pull refresh is in progress.
         */
        @Override
        public void onBindViewHolder(final ViewHolderShowOutput holder, final int position) {
            updateReadyPos = position;
            holder.blind(mMarketsCarList.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPos = position;
                    indentifyPromission();

                }
            });
            if (position == 2) {
                if (isPullRefresh) {
                    mRefreshLayout.endRefreshing();//下拉刷新之后回到顶部
                    if (!mSecond.equals("second")) {
                        mRecyclerView.smoothScrollToPosition(0);//下拉刷新再查回到顶部
                    }
                }
                mRefreshLayout.endLoadingMore();
                if (mPageLast != position) {//记录最后绑定的位置
                    mPageLast = position;
                }
            } else if (position == getItemCount() - 1) {//不是下拉刷新就滑动到底部
                if (isScrollBottom) {
                    if (!isPullRefresh) {
                        mRecyclerView.smoothScrollToPosition(position);
                    }
                }
                mRefreshLayout.endLoadingMore();
                if (mPageLast != position) {
                    mPageLast = position;
                }
            } else {
                mRefreshLayout.endLoadingMore();
                if (mPageLast != position) {
                    mPageLast = position;
                }
            }

        }

        /**
         * Reads the outer list on every call, so removals made by the countdown listeners are
         * counted once notifyItemRemoved runs.
         */
        @Override
        public int getItemCount() {
            return mMarketsCarList.size();
        }
    }

    /**
     * Holds one car row's views. Holders are recycled, so blind resets the status-specific views
     * before each status block turns on its own.
     */
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {
        private LinearLayout ll_online_auction;
        private TextView tv_online_auction;
        private TextView tv_auction_num;
        private ImageView img_sale_chapter;
        private TextView tv_sale_time_library;
        private TextView tv_time_keeping;
        private CountDownTimerView timerview;
        private RecyclerImageView mImageViewIcon;
        private TextView mTextViewTitle, mTextViewMil, mTextViewDates, mTextViewSerparateLine, mTextViewMA, mTextViewAuctionPriceT, mTextViewAuctionPrice;
        private TextView mTvOpenTimeAuction;
        private TextView mTvFromMarketRoom;

        /**
         * Views that every status shows are made visible once here, and the price label starts as
         * "起拍价".
         */
        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            ll_online_auction = (LinearLayout) itemView.findViewById(R.id.ll_online_auction);
            tv_online_auction = (TextView) itemView.findViewById(R.id.tv_online_auction);
            tv_auction_num = (TextView) itemView.findViewById(R.id.tv_auction_num);
            img_sale_chapter = (ImageView) itemView.findViewById(R.id.img_sale_chapter);
            tv_sale_time_library = (TextView) itemView.findViewById(R.id.tv_sale_time_library);
            tv_time_keeping = (TextView) itemView.findViewById(R.id.tv_time_keeping);
            timerview = (CountDownTimerView) itemView.findViewById(R.id.timerview);
            mImageViewIcon = (RecyclerImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewDates = (TextView) itemView.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            mTextViewSerparateLine = (TextView) itemView.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            mTextViewMA = (TextView) itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewAuctionPriceT = (TextView) itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewAuctionPrice = (TextView) itemView.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            mTvOpenTimeAuction = (TextView) itemView.findViewById(R.id.tv_open_time_auction);
            mTvFromMarketRoom = (TextView) itemView.findViewById(R.id.tv_from_market_room);

            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewDates.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            mTextViewAuctionPriceT.setText("起拍价");
        }

        /**
         * Fills a row from one AuctionModel and the current f_Status. Text that every status
         * shares is set first; each status block then adjusts labels, the badge and the countdown.
         * The 待拍 and 在拍 blocks use the shared waitStartTime, waitEndTime and mils fields as
         * scratch values.
         */
        public void blind(AuctionModel out) {
            mTextViewTitle.setText(indentifyEmptyText(out.getBrand()) + indentifyEmptyText(out.getCar_set()) + indentifyEmptyText(out.getCar_type()));
            mTextViewMil.setText(indentifyEmptyText("" + out.getMileage()) + "万公里");
            // Needs a date of at least 7 characters: "2016-05-20" gives "16-05", then "16年05", and
            // the next line shows "16年05月上牌".
            String date = out.getRegistration_date().substring(2, 7).replace("-", "年");
            mTextViewDates.setText(date + "月上牌");
            // Only codes "0", "1" and "2" set the gearbox text; any other value leaves whatever
            // the recycled view showed before.
            if (out.getTransmission().equals("0")) {
                mTextViewMA.setText("手自一体");
            } else if (out.getTransmission().equals("1")) {
                mTextViewMA.setText("自动挡");
            } else if (out.getTransmission().equals("2")) {
                mTextViewMA.setText("手动挡");
            }
            mTextViewAuctionPrice.setText(indentifyEmptyText(out.getStart_price(), "万"));
            mTextViewAuctionPriceT.setText("起拍价");
            mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(out.getStart_time()));
            // Reads the field marketName; the next line declares a local with the same name, so
            // after it marketName means the span builder.
            String str = "来自：" + indentifyEmptyText(marketName);
            SpannableStringBuilder marketName = new SpannableStringBuilder(str);

            ForegroundColorSpan youColor = new ForegroundColorSpan(Color.parseColor("#F96630"));
            // Index 3 is the length of "来自：", so only the market name is colored.
            marketName.setSpan(youColor, 3, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvFromMarketRoom.setText(marketName);
            tv_auction_num.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));

            // Seconds left until the auction ends, used by the 在拍 countdown.
            waitEndTime = String.valueOf(out.getIntervalTime());
            if (!out.getStartTime().equals("非待拍车辆,无开拍时间")) {
                // Both timestamps are milliseconds and are cut to whole seconds before
                // subtracting: startTime "90000" with currentTime "30000" gives 90 - 30 = 60
                // seconds until the start.
                waitStartTime = String.valueOf(Long.parseLong(out.getStartTime()) / 1000 - Long.parseLong(out.getCurrentTime()) / 1000);
            } else {
                mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(out.getStartTime()));
            }
            // Reset the views that only some statuses show, so a recycled holder does not keep
            // another status's layout.
            mTvOpenTimeAuction.setVisibility(View.VISIBLE);
            ll_online_auction.setVisibility(View.GONE);
            tv_sale_time_library.setVisibility(View.GONE);
            img_sale_chapter.setVisibility(View.GONE);
            // 待拍: counts down to the auction start, with bid info kept in the layout but
            // invisible.
            if (f_Status.equals("1")) {//待拍
                ll_online_auction.setVisibility(View.VISIBLE);
                tv_online_auction.setVisibility(View.INVISIBLE);
                tv_auction_num.setVisibility(View.INVISIBLE);
                //起拍价
                mTextViewAuctionPrice.setText(indentifyEmptyText(out.getStart_price(), "万"));
                mTextViewAuctionPriceT.setText("起拍价");
                tv_time_keeping.setText("距开始还有：");
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(out.getStart_time()));
                if (waitStartTime != "null" && Integer.parseInt(waitStartTime) >= 0) {
                    // Seconds split into parts: 93784 gives 1 day (86400), then 7384 left gives 2
                    // hours, then 184 left gives 3 minutes and 4 seconds.
                    mils = Integer.parseInt(waitStartTime);
                    //剩余时间换算成天,小时,分钟,秒
                    int days = mils / (24 * 60 * 60);
                    int hours = (mils - days * 24 * 60 * 60) / (60 * 60);
                    int minutes = (mils - days * 24 * 60 * 60 - hours * 60 * 60) / 60;
                    int seconds = mils - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
                    timerview.getDays(days);
                    timerview.setTime(hours, minutes, seconds);
                    // 开始倒计时
                    timerview.start();
                    // When the countdown reports, the row is removed at the holder's current
                    // adapter position, not the bind-time one, which may be stale after earlier
                    // removals. NO_POSITION means the holder is no longer bound, so nothing is
                    // removed; page 1 is reloaded either way.
                    timerview.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int position) {
                            int holderPos = ViewHolderShowOutput.this.getAdapterPosition();
                            if (holderPos != RecyclerView.NO_POSITION) {
                                mMarketsCarList.remove(holderPos);
                                mAdapterBuyNow.notifyItemRemoved(holderPos);
                            }
                            mRefreshLayout.beginRefreshing();
                        }
                    });
                } else if (Integer.parseInt(waitStartTime) < 0) {
                }
            }
            // 在拍: counts down to the auction end and shows the current bid and bid count.
            if (f_Status.equals("2")) {//在拍
                mTvOpenTimeAuction.setVisibility(View.GONE);
                ll_online_auction.setVisibility(View.VISIBLE);
                //起拍价
                mTextViewAuctionPrice.setText(indentifyEmptyText(out.getStart_price(), "万"));
                mTextViewAuctionPriceT.setText("起拍价");
                tv_time_keeping.setText("距结束还有：");
                String text;
                // A null bid shows a fixed "no bids" text; a server text containing "暂无" is shown
                // without the 万 unit.
                if (out.getAuction_price() == null) {
                    text = "当前出价：该车辆暂无出价记录";
                } else if (out.getAuction_price().contains("暂无")) {
                    text = "当前出价：" + indentifyEmptyText(out.getAuction_price());
                } else {
                    text = "当前出价：" + indentifyEmptyText(out.getAuction_price(), "万");
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan yellowColor = new ForegroundColorSpan(Color.parseColor("#FB9282"));
                // Index 5 is the length of "当前出价：", so only the amount is colored.
                builder.setSpan(yellowColor, 5, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_online_auction.setVisibility(View.VISIBLE);
                tv_online_auction.setText(builder);
                tv_auction_num.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));
                tv_auction_num.setVisibility(View.VISIBLE);
                if (waitEndTime != "null") {
                    try {
                        // A non-numeric interval is shown as a toast and the countdown starts from
                        // 0.
                        mils = Integer.parseInt(waitEndTime);
                    } catch (NumberFormatException e) {
                        toastMsg(waitEndTime);
                        mils = 0;
                    }

                    //剩余时间换算成天,小时,分钟,秒
                    int days = mils / (24 * 60 * 60);
                    int hours = (mils - days * 24 * 60 * 60) / (60 * 60);
                    int minutes = (mils - days * 24 * 60 * 60 - hours * 60 * 60) / 60;
                    int seconds = mils - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
                    timerview.getDays(days);
                    timerview.setTime(hours, minutes, seconds);
                    // 开始倒计时
                    timerview.start();
                    timerview.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int position) {
                            int holderPos = ViewHolderShowOutput.this.getAdapterPosition();
                            if (holderPos != RecyclerView.NO_POSITION) {
                                mMarketsCarList.remove(holderPos);
                                mAdapterBuyNow.notifyItemRemoved(holderPos);
                            }
                            mRefreshLayout.beginRefreshing();
                        }
                    });
                }
                // Only the first 在拍 bind after a tab click starts the Timer; the flag stays false
                // until a tab click or the apply button sets it again, so later binds never start
                // a second Timer.
                if (isFirstTime) {
                    loopTaskTime();
                    isFirstTime = false;
                }
            }
            // 成交: shows the deal time, the deal badge and the final price labeled 成交价.
            if (f_Status.equals("4")) {//成交
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("成交时间：" + indentifyEmptyText(out.getAuction_time()));
                tv_sale_time_library.setVisibility(View.VISIBLE);
                tv_sale_time_library.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));
                img_sale_chapter.setVisibility(View.VISIBLE);
                img_sale_chapter.setImageResource(R.mipmap.deal_finish);
                mTextViewAuctionPrice.setText(indentifyEmptyText(out.getAuction_price(), "万"));
                mTextViewAuctionPriceT.setText("成交价");

            }
            // 流拍: shows the time and the 流拍 badge; the price reads "- -" because null is passed.
            if (f_Status.equals("3")) {//流拍
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("流拍时间：" + indentifyEmptyText(out.getAuction_time()));
                tv_sale_time_library.setVisibility(View.VISIBLE);
                mTextViewAuctionPrice.setText(indentifyEmptyText(null));
                mTextViewAuctionPriceT.setText("成交价");
                tv_sale_time_library.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));
                img_sale_chapter.setVisibility(View.VISIBLE);
                img_sale_chapter.setImageResource(R.mipmap.flush_auction);
            }
            // Rows with an image path load it only while isflicker is true, so timer-driven
            // rebinds (isflicker false) do not reload pictures.
            if (out.getImg_urls() != null) {
                if (isflicker) {
                    ImageLoader.getInstance().displayImage("http://images.example:55075/data" + out.getImg_urls(), mImageViewIcon);
                }
            } else {
                // Rows without an image path go through Picasso with R.mipmap.ic_add_error as
                // placeholder and error image, resized to 260x240 in RGB_565 and kept out of the
                // memory cache.
                Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            }
        }
    }

    /**
     * Makes this fragment the refresh delegate, so pull-down and beginRefreshing reach
     * onBGARefreshLayoutBeginRefreshing, and bottom loading reaches
     * onBGARefreshLayoutBeginLoadingMore.
     */
    private void fresh() {
        Log.i("===PartFragment", "fresh()");
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 设置正在加载更多时的文本
        refreshViewHolder.setLoadingMoreText("加载中");
        mRefreshLayout.setPullDownRefreshEnable(true);// 设置是否可以下拉刷新
    }
    private RadioButton mRBShow;
    private RadioButton mRBWaitAuction;
    private RadioButton mRBAuctioning;
    private RadioButton mRBBargain;
    private RadioButton mRBEndAuction;
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Splits a comma-separated string into the shared imageUrls list, clearing it first, so each
     * call returns the same list object and the previous result is lost: "a.jpg,b.jpg" gives
     * [a.jpg, b.jpg].
     */
    private List<String> obtainImgUrl(String imgUrl) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String str = imgUrl;
        String[] splitUrl = str.split(",");
        int length = splitUrl.length;
        for (int i = 0; i < length; i++) {
            imageUrls.add(splitUrl[i].toString());
        }
        return imageUrls;
    }

    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private CheckBox mCkOutput, mCkComposite, mCkQueue;
    /**
     * Countdown seconds shared by all holders; blind overwrites it for each 待拍 or 在拍 row, and
     * RemindTask reads it when built.
     */
    private int mils;
    private View mDivider_bottom;

    /**
     * Last bound position, updated in every branch of onBindViewHolder.
     */
    private int mPageLast;
    /**
     * Set by pull-down and the refresh button; obtainListCar clears it on later-page replies, so
     * pull-refresh handling does not leak into load-more.
     */
    private Boolean isPullRefresh = false;
    /**
     * Gate for load-more: the scroll listener sets it at the list end, and
     * onBGARefreshLayoutBeginLoadingMore clears it after sending one request.
     */
    private Boolean isScrollBottom = true;
    private EditText mEditText;
    /**
     * Last search text seen by afterTextChanged, never null because emptyText maps null to "".
     */
    private String mResult = "";

    /**
     * Requests page 1 only when search text exists; otherwise it asks the user to enter a model.
     */
    private void searchVehicle() {
        if (mResult != null && !mResult.isEmpty() && !mResult.equals("")) {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
        } else {
            toastMsg("请输入要查询的车型信息");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Clearing the text sets isClearEditText, so the page-1 reply empties the list before
     * refilling it, and re-enables load-more. Typing clears isScrollBottom until the scroll
     * listener sets it again at the list end.
     */
    @Override
    public void afterTextChanged(Editable s) {
        mResult = emptyText(s.toString());
        if (mResult.isEmpty()) {
            this.isClearEditText = true;
            this.isScrollBottom=true;
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);

        } else {
            this.isScrollBottom=false;
        }
    }


    private Boolean isClearEditText = false;

    /**
     * Indexed by the popup row position: position 2 gives "desc" for sorting and "2" for status.
     */
    private String[] mSort = {"", "asc", "desc"};
    private String sortResult = "";
    private String[] mF_status = {"", "1", "2", "3"};
    /**
     * "0" matches the 展示 tab that initView checks by default.
     */
    private String f_Status = "0";//默认是出库,即正常

    /**
     * The title of the first option tells which popup is open: "正常出库0" means a status list and
     * "综合排序0" a sort list, and the tapped position picks f_Status or sortResult. Either way the
     * list reloads from page 1 and the popup closes.
     */
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                if (methods.get(0).getOutputMethodTitle().equals("正常出库0")) {
                    if (mF_status[position].equals("")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    }
                    if (mF_status[position].equals("1")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    } else if (mF_status[position].equals("2")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    } else if (mF_status[position].equals("3")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    }
                }
                if (methods.get(0).getOutputMethodTitle().equals("综合排序0")) {
                    if (mSort[position].equals("")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;
                    } else if (mSort[position].equals("asc")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;

                    } else if (mSort[position].equals("desc")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;
                    }
                }
                mRefreshLayout.beginRefreshing();
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal restores full window brightness and unchecks all three filter arrows.
                backgroundAlpha(1f);
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                mCkQueue.setChecked(false);
            }
        });

        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCkOutput.isChecked()) {
                    mCkOutput.setChecked(false);
                }
                if (mCkComposite.isChecked()) {
                    mCkComposite.setChecked(false);
                }
                if (mCkQueue.isChecked()) {
                    mCkQueue.setChecked(false);
                }
                // Returning false lets the popup handle the touch after the arrows are reset.
                return false;
            }
        });
    }

    /**
     * Cleared by each timer tick and set again by pull-down, load-more and the refresh button;
     * blind loads row images only while it is true.
     */
    private Boolean isflicker = true;
    /**
     * "second" marks a timer-driven reload, so obtainListCar patches rows instead of clearing
     * them. Only tab clicks reset it; pull-down and the refresh button keep the current value.
     */
    private String mSecond = "";
    private BGARefreshLayout mRefreshLayout;
    private String waitEndTime;//送过来的秒数
    private String waitStartTime;
    private Long Lmils = (long) 1000 * 3;
    private Timer timer;
    private RemindTask remindTask;
    /**
     * Index of the last tapped row, read by obtainVehiclePromission to update that row.
     */
    private int mPos;

    /**
     * Fires on the Timer's background thread once per tick and hands the work to the main thread,
     * where the views and mPage are used. It sets mSecond to "second" so the page-1 response
     * patches existing rows in place instead of clearing the list. It clears isflicker so rows
     * that already have an image URL are not reloaded. mPage keeps the page load-more continues
     * from.
     */
    class RemindTask extends TimerTask {
        int numWarningBeeps = mils == 0 ? 1 : mils;

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isflicker = false;
                    mSecond = "second";
                    // obtainOutStoreList sets mPage to 1, so it is restored afterwards: with pages
                    // 1 to 3 loaded, mPage returns to 3 and the next load-more asks for page 4.
                    int page = mPage;
                    obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
                    mPage = page;
                }
            });
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so each call builds a new Timer and task.
     * Binding an "在拍" row calls this only while isFirstTime is true; its caller clears that flag and
     * each cancel in onClick sets it again, so the next "在拍" list starts a new Timer.
     */
    private void loopTaskTime() {
        timer = new Timer();
        remindTask = new RemindTask();
        // The first reload runs 1500 ms after scheduling and then every 1000 ms until the Timer is
        // cancelled.
        timer.schedule(remindTask, 1500, 1000);
    }

    /**
     * True until the first 在拍 bind starts the Timer; tab clicks and the apply button set it again.
     */
    private Boolean isFirstTime = true;

    /**
     * Dims or restores the whole window: 0.55 while a filter popup is open, 1 after it closes.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Checks one filter arrow (1 to 3) and unchecks the other two, then dims the window; any other
     * value only dims.
     */
    private void closeArrow(int one) {
        if (one == 1) {
            mCkOutput.setChecked(true);
            mCkComposite.setChecked(false);
            mCkQueue.setChecked(false);
        } else if (one == 2) {
            mCkComposite.setChecked(true);
            mCkOutput.setChecked(false);
            mCkQueue.setChecked(false);
        } else if (one == 3) {
            mCkQueue.setChecked(true);
            mCkOutput.setChecked(false);
            mCkComposite.setChecked(false);
        }
        backgroundAlpha(0.55f);
    }

    /**
     * Makes one status button checked and the rest unchecked; a position outside 0 to 4 changes
     * nothing.
     */
    private void setChecked(int position) {
        switch (position) {
            case 0:
                mRBShow.setChecked(true);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(false);
                break;
            case 1:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(true);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(false);
                break;
            case 2:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(true);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(false);
                break;
            case 3:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(true);
                mRBEndAuction.setChecked(false);
                break;
            case 4:
                mRBShow.setChecked(false);
                mRBWaitAuction.setChecked(false);
                mRBAuctioning.setChecked(false);
                mRBBargain.setChecked(false);
                mRBEndAuction.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * The top button opens ready editing and the center button opens output editing. Each posts
     * the row sticky under its tag before starting the activity, so the new screen finds the row
     * once it subscribes.
     */
    private void selectDialog(final int position, String leftName, String rightName) {
        final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(getContext(), R.style.dialog_entry);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(leftName, rightName, "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), READY_EDIT_STATUS_INFO_FROM_OUTPUT);
                ActivitySkipUtil.skipActivity(getActivity(), VehicleReadyEditingActivity.class);
                promptDialog.dismiss();
            }
        });

        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击出库编辑
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), OUTPUT_EDIT_STATUS_INFO);
                ActivitySkipUtil.skipActivity(getActivity(), VehicleOutputEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        promptDialog.setDialogwidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }
}
