/*
 * Shows one auction lot and lets a merchant follow it and bid on it, driven by EventBus. A sticky
 * lot event supplies the car and market ids, requests go out through mProvider, and each reply
 * comes back to a tagged @Subscriber method. The detail reply builds the banner, price grid and
 * detail list, and then initShowing lays out the screen for the lot's status and the merchant's
 * permission. While a lot is live, a Timer polls the remaining time every second, and each poll
 * reloads the bid records and re-runs initShowing. Bids pass through auctionPrice, which gates
 * repeat bids, and then AuctionPrice, which checks the amount before sending.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview.SpinnerPopWindowPreView;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos.AuctionDetailAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos.BuyNowPriceAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;
import com.ixdarel.userdvehiclemerchant.widget.BGABanner;
import com.ixdarel.userdvehiclemerchant.widget.CountDownTimerView;
import com.ixdarel.userdvehiclemerchant.widget.CustomScrollView;
import com.ixdarel.userdvehiclemerchant.widget.DepthPageTransformer;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 拍品详情
 */
public class AuctionDetailActivity extends SubcriberActivity {
    /**
     * The lot arrives as a sticky event under this tag, and obtainAuctionDetail removes it under
     * the same tag; the poll also uses it as its log tag.
     */
    public static final String TAG_AUCTION = "AuctionDetailActivity";
    /**
     * onActivityResult only handles picker results that come back with this request code together
     * with result code 1004.
     */
    private static final int IMAGE_PICKER = 1;
    private LinearLayout mLlVehicleDetail, mLlDropAuction;
    private RelativeLayout mRlAddSaleInfo, MLlApplyMoment;
    private View mLayBottomBtn, mLl_plus;
    private LinearLayout mLlTopAuctionDetail, ly_market, mLlLoginTime, mLl_delay, mLl_bit;
    private TextView mTvAuctioningStatus, tv_banner_desc, mTvFlushHead, mTvFlushPercent, mTvFlushFoot,
            mTvLoginTime, mTvShowing, mTvFromMarket, mTvSubtract, mTvPlus, mTvApplyMoment, mTvApplyStatus;
    private Button mBtnApplyVisitPermiss, mBtnShowing;
    private EditText mEdtInter, mEdtRemark;
    private CountDownTimerView mTimerview_detail_delay, mTimerview_detail_bid;
    /**
     * These lists hold the row labels for the detail list and the price grid; each is cleared and
     * refilled on every rebuild, so repeated detail replies don't duplicate rows.
     */
    private List<String> mAuctionDetailT = new ArrayList<>();//参数集合
    private List<String> mBuyNowPriceT = new ArrayList<>();//参数集合
    /**
     * Holds the bid records from the latest records reply, and index 0 is treated throughout as
     * the current highest bid. initShowing is called right after a new records request is sent, so
     * it reads whatever list the last handled records reply left here.
     */
    private List<AuctionModel> mOutPriceReportList = new ArrayList<>();
    private List<AuctionModel> mAuctionDatasList = new ArrayList<>();//真实数据资源，随角标增长
    /**
     * Holds the single lot model shown in the price grid. AuctionPrice, the step buttons and
     * initOutPriceReports read its index 0, so they need initBuyNowPrice to have run first.
     */
    private List<AuctionModel> mBuyNowPriceDatasList = new ArrayList<>();//真实数据资源，随角标增长
    private List<AuctionModel> mReadyDatasList = new ArrayList<>();//真实数据源
    private RecyclerView mRcAuctionAd, mRcOnePriceVd, rc_ready_edting, mOutPriceReports;//拍品详情，一口价，备注
    private AuctionDetailAdapter<AuctionModel> mAuctionDetailAdapter;
    private FullyGridLayoutManager mAuctionDetailLM;
    private BuyNowPriceAdapter<AuctionModel> mBuyNowPriceAdapter;
    private FullyGridLayoutManager mBuyNowPriceLM;
    private OutPriceReportsAdapter<AuctionModel> mOutPriceReportsAdapter;
    private FullyGridLayoutManager mOutPriceReportsLM;
    private TextView mTvHeadVd, tvPath;
    /**
     * mAauctionModel holds the latest detail reply, which initOutPriceReports reads. mAuctionModel
     * is a separate instance that initShowing only stamps with a login time.
     */
    private AuctionModel mAauctionModel;
    private AuctionModel mAuctionModel = new AuctionModel();
    private List<String> mReadyAdds = new ArrayList<>();
    /**
     * count toggles initEdit between edit (1) and preview (0). mTagPos is the banner position last
     * clicked, and onActivityResult starts replacing images there.
     */
    private int count = 0, mTagPos;
    /**
     * enterOnePrice gates rebuilding the price grid, and enterOutPriceReport gates rebuilding the
     * records list. initShowing clears the first for status 0 and the second for statuses 0 to 2,
     * and sets both back for statuses 3 and 4. obtainListCar builds the price grid before
     * initShowing runs, so the first load always builds it.
     */
    private Boolean enterOnePrice = true, enterOutPriceReport = true;
    /**
     * A visibility value (View.GONE is 8) handed to the price grid adapter. It becomes GONE when
     * the lot has no buy-now price or the auction has ended.
     */
    private int isTabTitleOutPrice = 0;
    private String brandAddType;
    /**
     * Holds the full image URLs built by obtainImgUrl; they also set the banner's page count and
     * feed the preview popup.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * isFirstAuctioning lets the poll timer start only once. isFirstAuctioningQuest stays true
     * until the first bid reply, after which auctionPrice blocks repeat bids by the top bidder.
     * isFirstAuctioningQuestAfter stays true until a waiting or live status is shown, and gates
     * one-time setup such as item decorations and dialogs. isFirstFrom stops the market name being
     * appended twice.
     */
    private Boolean isFirstAuctioning = true, isFirstAuctioningQuest = true, isFirstAuctioningQuestAfter = true, isFirstFrom = true;
    /**
     * The initial 8 equals View.GONE. initShowing sets it to VISIBLE only for a live lot where the
     * merchant may bid, and initAuctionDetail hands it to the detail adapter.
     */
    private int mVisibleAuctioning = 8;
    /**
     * Holds the amount accepted by the last successful bid reply. It is reset to null when a
     * merchant with permission sees a waiting lot.
     */
    private Double currentPrice;
    /**
     * The buy-now dialogs' confirm buttons set this and their cancel buttons clear it. While it is
     * true, auctionPrice sends a bid even when this merchant already holds the top bid.
     */
    private Boolean TotalPrice = false;
    private HashMap mMapProcedure, mMapBasic;
    /**
     * These ids and the market name are copied from the sticky lot event. Every request depends on
     * car_id, so onNewInit itself sends nothing.
     */
    private String car_id, Market_id, Market_name;
    private BGABanner mBGABanner;
    /**
     * Holds the poll timer. When it is non-null, finishflush also reloads records without the
     * loading dialog, and onDestroy cancels it.
     */
    private Timer timer;
    /**
     * When true, the next initBanner call with a model shows the delay and bidding countdowns once
     * and then clears the flag.
     */
    private boolean isDelay = false;
    private Boolean isOpenInput = true;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("拍品详情", true, this);
        // Sticky registration means a lot event posted before this screen registers is still
        // delivered; obtainAuctionDetail receives it and starts all the requests.
        EventBus.getDefault().registerSticky(this);
        // Called with null, initBanner and initTopDescript only bind views and set listeners; the
        // same methods fill the screen later once a model arrives.
        initBanner(null);
        initTopDescript(null);
    }

    /*查拍品基本参数接口*/
    private void sendAuctionArgument() {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryCarBaseInfoByCarId");
        map.put("car_id", car_id);
        loadStart();
        // The reply returns on tag auction_basic_argument, and only its remark is kept.
        mProvider.auctionBasicArgument(map);
    }

    /**
     * 拍品基本参数接口
     */
    private String otherDes = "- -";

    /**
     * Keeps the fetched remark in otherDes, which obtainListCar uses when a detail reply has no
     * remark. This request is sent at the end of initAuctionDetail, so the first detail load still
     * shows the dash default.
     */
    @Subscriber(tag = "auction_basic_argument")
    private void obtainButPriceRecordListCars(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String mMarketId = (String) method.getParam().get("market_id");
        if (errCode.equals("0")) {
            JSONObject jsonObject = method.data().getJSONObject("entity");
            AuctionModel auctionModel = JSONObject.parseObject(jsonObject.toString(), AuctionModel.class);
            otherDes = auctionModel.getRemark();
        }
    }

    @Subscriber(tag = TAG_AUCTION)
    private void obtainAuctionDetail(AuctionModel auctionmodel) {
        // Removing the sticky event keeps it from being delivered again to a later registration
        // for the same tag.
        EventBus.getDefault().removeStickyEvent(AuctionModel.class, TAG_AUCTION);
        car_id = auctionmodel.getCar_id();
        Market_id = auctionmodel.getMarket_id();
        Market_name = auctionmodel.getMarket_name();
        // isLock and authority_flag are seeded from the event, so onClick and initShowing have
        // values even if no permission reply updates them.
        isLock = auctionmodel.getLockMes();
        authority_flag = auctionmodel.getAuthority_flag();
        // The permission check and the lot detail request go out together, and their replies are
        // handled independently.
        indentifyPromission();
        surveyVehicleId();
    }

    /**
     * 判断商户拍品权限接口
     */
    private void indentifyPromission() {
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryAuthorityById");
        map.put("phone", mUserInfo.getMctel());
        map.put("business_id", mUserInfo.getUserid());
        map.put("market_id", Market_id);
        // The reply arrives on tag auction_promission.
        mProvider.sendAuctionPromission(map);
    }

    /**
     * 判断商户拍品权限接口
     */
    private Boolean authority_flag;

    /**
     * An explicit authority_flag of "false" in the reply wins: the message is shown and the flag
     * is cleared without reading the entity. Otherwise errCode 0 takes the flag from the entity,
     * and any other errCode leaves the value that came from the lot event.
     */
    @Subscriber(tag = "auction_promission")
    private void obtainVehiclePromission(HttpMethod method) {
        String msg = method.data().getString("message");
        if (method.data().containsKey("authority_flag")) {
            if ("false".equals(method.data().getString("authority_flag"))) {
                toastMsg(msg);
                authority_flag = false;
                return;
            }
        }
        if (method.data().getString("errCode").equals("0")) {
            JSONObject jsonObject = method.data().getJSONObject("entity");
            AuctionModel aSuper = JSON.parseObject(jsonObject.toJSONString(), AuctionModel.class);
            authority_flag = aSuper.getAuthority_flag();
        }
    }

    /*查询出价记录*/
    private void finishflush() {
        // Asks for the lot's bid records along with the current user name; the reply goes to
        // obtainButPriceRecordListCar.
        Map<String, String> mapOutPrice = new HashMap<>();
        mapOutPrice.put("reqCode", "queryAuctionRecordByCarId");
        mapOutPrice.put("car_id", car_id);
        mapOutPrice.put("user_name", mUserInfo.getUsername());
        // While the once-a-second poll runs, records reload without the loading dialog.
        if (timer == null) {
            loadStart();
        }
        mProvider.buyRecordsAssess(mapOutPrice);
    }


    /**
     * Rebuilds mOutPriceReportList from the entity array, then keeps in dealMyPrice the price of
     * the first record whose business name equals maxName. For example, records [A 12.5, B 12.0, A
     * 11.0] with maxName A give dealMyPrice 12.5. For an ended lot the price grid gets the deal
     * status with GONE as its visibility value, and then the records list is rebuilt.
     */
    @Subscriber(tag = "but_record_assess")
    private void obtainButPriceRecordListCar(HttpMethod method) {
        Log.i("===AuctionDetailAct", "obtainButPriceRecordListCar=" + method.data().toJSONString());
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String mMarketId = (String) method.getParam().get("market_id");
        maxName = method.data().getString("maxName");
        if (errCode.equals("0")) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            if (!mOutPriceReportList.isEmpty()) {
                mOutPriceReportList.clear();
            }
            for (Object o : jsonArray) {
                AuctionModel modelDetail = JSON.parseObject(o.toString(), AuctionModel.class);
                mOutPriceReportList.add(modelDetail);
            }
            boolean one = true;
            for (int i = 0; i < mOutPriceReportList.size(); i++) {
                if (one && maxName.equals(mOutPriceReportList.get(i).getBusiness_name())) {
                    dealMyPrice = mOutPriceReportList.get(i).getAuction_price();
                    one = false;
                }
            }
            // This check reads the status label that initShowing sets, so it relies on initShowing
            // having already run for this lot.
            if (mTvShowing.getText().toString().equals("已成交") || mTvShowing.getText().toString().equals("流拍")) {
                isTabTitleOutPrice = 8;
                mBuyNowPriceAdapter.setUpDealStatus(4, dealMyPrice, isTabTitleOutPrice);
            }
            initOutPriceReports(mOutPriceReportList);
        }
    }

    /**
     * Holds the price of maxName's first record from the latest records reply; initOutPriceReports
     * copies it into the price grid model.
     */
    private String dealMyPrice;
    /**
     * Holds the winner name from the records reply, used in the sold headline and as the deal
     * party on the price grid model.
     */
    private String maxName;

    /*提交出价*/
    private void AuctionPrice() {
        // Builds the bid request, but refuses to send it when the amount is zero or below the
        // lot's start price, showing a toast in each case. For example, with a start price of 10,
        // an amount of 9.5 stops here, while 10.5 is sent as the string "10.5". The start price
        // comes from index 0 of the price grid's data.
        Map<String, String> mapOutPrice = new HashMap<>();
        mapOutPrice.put("reqCode", "insertAuctionRecord");
        mapOutPrice.put("car_id", car_id);
        mapOutPrice.put("business_id", mUserInfo.getUserid());
        mapOutPrice.put("business_name", mUserInfo.getUsername());
        if (currentLocalPrice == 0) {
            toastMsg("出价金额不能为0.0万元");
            return;
        }
        if (currentLocalPrice < Double.parseDouble(mBuyNowPriceDatasList.get(0).getStart_price())) {
            toastMsg("您的当前拍价不能低于起拍价");
            return;
        }
        mapOutPrice.put("auction_price", String.valueOf(currentLocalPrice));
        loadStart();
        mProvider.sendAuctionPrice(mapOutPrice);
    }

    /**
     * Any bid reply, successful or not, clears isFirstAuctioningQuest, and from then on
     * auctionPrice blocks repeat bids while this merchant holds the top record. On errCode 0 the
     * amount is recorded and the records reload, so the highest-bid banner updates; errCode 1 only
     * shows the message.
     */
    @Subscriber(tag = "auction_price_")
    private void obtainAuctionPrice(HttpMethod method) {
        loadFinish();
        Log.i("===Auction", method.data().toJSONString());
        isFirstAuctioningQuest = false;
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String mMarketId = (String) method.getParam().get("market_id");
        if (errCode.equals("0")) {
            toastMsg(msg);
            currentPrice = currentLocalPrice;
            finishflush();
        } else if (errCode.equals("1")) {
            toastMsg(msg);
        }
    }

    /*
    *初始化出价状态接口
    * */
    private void queryIntervalTime(String car_id) {
        // The poll timer sends this once each tick. No loading dialog is started here, though the
        // reply handler dismisses one.
        Map<String, String> mapQueryIntervalTime = new HashMap<>();
        mapQueryIntervalTime.put("reqCode", "queryIntervalTime");
        mapQueryIntervalTime.put("car_id", car_id);
        mProvider.queryIntervalTime(mapQueryIntervalTime);
    }

    /**
     * Each poll reply triggers a records reload and then lays out the screen again in reply mode,
     * for the status in mTag1, using the fresh remaining time.
     */
    @Subscriber(tag = "query_interval_time")
    private void obtainIntervalTime(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String mMarketId = (String) method.getParam().get("market_id");
        if (errCode.equals("0")) {
            JSONObject jsonObject = method.data().getJSONObject("entity");
            AuctionModel auctionModel = JSONObject.parseObject(
                    jsonObject.toJSONString(),
                    AuctionModel.class
            );
            finishflush();
            //更新——出价倒计时接口
            initShowing(mTag1, "", auctionModel, 1);
        }
    }

    /**
     * Fetches how long a waiting lot has until it starts; initShowing calls this when the status
     * is 1.
     */
    private void getWaitCountDown(String car_id) {
        Map<String, String> mapQueryIntervalTime = new HashMap<>();
        mapQueryIntervalTime.put("reqCode", "getWaitCountDown");
        mapQueryIntervalTime.put("car_id", car_id);
        loadStart();
        mProvider.getWaitCountDown(mapQueryIntervalTime);
    }

    /**
     * Reads the data object rather than entity, and lays out the screen in reply mode for the
     * status stored from the detail reply, which starts the start countdown.
     */
    @Subscriber(tag = "get_wait_count_down")
    private void obtainWaitCountDown(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String mMarketId = (String) method.getParam().get("market_id");
        if (errCode.equals("0")) {
            JSONObject jsonObject = method.data().getJSONObject("data");
            AuctionModel auctionModel = JSONObject.parseObject(
                    jsonObject.toJSONString(),
                    AuctionModel.class
            );
            initShowing(status, "", auctionModel, 1);
        }
    }

    //循环定时器，1.5s后开始，每1s查询一次出价状态
    private void loopTaskTime() {
        // The timer runs RemindTask on its own background thread, not the UI thread, and every
        // tick sends a request.
        timer = new Timer();
        timer.schedule(new RemindTask(), 1500, 1000);
    }

    /*
    *查拍品信息
    * */
    private void surveyVehicleId() {
        // The reply arrives on tag auction_detail and drives the whole screen build.
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryCarInfoByCarid");
        map.put("car_id", car_id);
        mProvider.auctionDetail(map);
    }

    /*
    *拍品详情
    * */
    @Subscriber(tag = "auction_detail")
    private void obtainListCar(HttpMethod method) {
        // The build order matters here. The price grid is built before the detail list because
        // initBuyNowPrice creates the buy-now dialog that initAuctionDetail hands to its adapter.
        // Both run before initTopDescript, so the first load's one-time steps still see
        // isFirstAuctioningQuestAfter as true.
        Log.i("===AuctionDetailAct", "obtainListCar=" + method.data().toJSONString());
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String mMarketId = (String) method.getParam().get("market_id");
        if (errCode.equals("0")) {
            JSONObject jsonObject = method.data().getJSONObject("entity");
            //顶部
            mAauctionModel = JSONObject.parseObject(
                    jsonObject.toJSONString(),
                    AuctionModel.class
            );
            // An empty remark falls back to otherDes, which holds the dash placeholder until a
            // basic-info reply has been handled.
            if (mAauctionModel.getRemark() == null || mAauctionModel.getRemark().equals("")) {
                mAauctionModel.setRemark(otherDes);
            }
            initBanner(mAauctionModel);
            //一口价
            initBuyNowPrice(mAauctionModel);
            //拍品详情
            initAuctionDetail(mAauctionModel);
            initTopDescript(mAauctionModel);
            // Scrolls near the top only while no waiting or live status has been shown yet.
            if (isFirstAuctioningQuestAfter) {
                mCustomscrollview.smoothScrollTo(0, 20);
                mCustomscrollview.setFocusable(true);
            }
            // Focus moves to the bid field whenever the bottom bar is not GONE.
            if (mLayBottomBtn.getVisibility() != View.GONE) {
                mEdtInter.setFocusable(true);
                mEdtInter.requestFocus();
            }
        }
    }

    /**
     * Given null, it binds the views and click listeners and disables the bid field. Given a
     * model, it stores the status, attaches a watcher to the bid field and lays out the screen
     * through initShowing.
     */
    private void initTopDescript(AuctionModel auctionModel) {
        if (auctionModel == null) {
            mLlVehicleDetail = findViewById(R.id.Ll_vehicle_detail);
            mCustomscrollview = findViewById(R.id.customscrollview);
            mRlAddSaleInfo = findViewById(R.id.rl_add_sale_info);
            mLlTopAuctionDetail = findViewById(R.id.ll_top_auction_detail);
            tv_banner_desc = findViewById(R.id.tv_banner_desc);
            mLlLoginTime = findViewById(R.id.ll_login_time);
            mTvShowing = findViewById(R.id.tv_showing);
            mTvFromMarket = findViewById(R.id.tv_from_market);
            ly_market = findViewById(R.id.ly_market);
            MLlApplyMoment = findViewById(R.id.ll_apply_moment);
            mTvAuctioningStatus = findViewById(R.id.tv_auctioning_over);
            mLlDropAuction = findViewById(R.id.ll_drop_auction);
            mTvFlushHead = findViewById(R.id.tv_flush_head);
            mTvFlushPercent = findViewById(R.id.tv_flush_percent);
            mTvFlushFoot = findViewById(R.id.tv_flush_foot);
            mTvApplyMoment = findViewById(R.id.tv_apply_moment);
            mTvApplyStatus = findViewById(R.id.tv_apply_status);
            mTvLoginTime = findViewById(R.id.tv_login_time);
            mLayBottomBtn = findViewById(R.id.lay_bottom_btn);
            mBtnApplyVisitPermiss = findViewById(R.id.btn_sel_two_left, Button.class);
            mBtnShowing = findViewById(R.id.btn_sel_two_right, Button.class);
            mLl_plus = findViewById(R.id.ll_plus, View.class);
            mTvSubtract = findViewById(R.id.tv_auction_subtract, TextView.class);
            mEdtInter = findViewById(R.id.edt_inter_auction, EditText.class);
            mTvPlus = findViewById(R.id.tv_auction_plus, TextView.class);
            mCountDownTimerView = findViewById(R.id.timerview_detail, CountDownTimerView.class);
            mOutPriceReports = findViewById(R.id.rc_hand_vd);
            rc_ready_edting = findViewById(R.id.rc_ready_edting);
            mRcAuctionAd = findViewById(R.id.rc_ready_vd);
            mRcOnePriceVd = findViewById(R.id.rc_basic_vd);
            mLlVehicleDetail.setVisibility(View.VISIBLE);
            mRlAddSaleInfo.setVisibility(View.GONE);
            addClickListener(R.id.ly_market);
            addClickListener(R.id.tv_auction_subtract);
            addClickListener(R.id.tv_auction_plus);
            addClickListener(R.id.btn_sel_two_left);
            addClickListener(R.id.tv_apply_moment);
            // The bid field accepts decimal numbers only and stays disabled at this point.
            mEdtInter.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEdtInter.setEnabled(false);
        } else {
            status = auctionModel.getStatus();
            // A watcher is attached on every call with a model, and it shows a prompt toast
            // whenever the field becomes empty.
            mEdtInter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mEdtInter.setFocusable(true);
                    if (s == null || s.toString().equals("")) {
                        toastMsg("请输入您的当前拍价");
                    }
                }
            });
            if (status == 1 && status == 2) {
                initShowing(auctionModel.getStatus(), "", auctionModel, 1);
            } else {
                initShowing(auctionModel.getStatus(), "", auctionModel, 0);
            }
        }
    }

    /**
     * When bOpen is true, shows the soft keyboard for v 300 ms later from a timer thread.
     */
    public static void TimerShowKeyboard(final View v, boolean bOpen) {
        Timer timer = new Timer();
        if (bOpen) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((InputMethodManager) (v.getContext()
                            .getSystemService(v.getContext().INPUT_METHOD_SERVICE)))
                            .showSoftInput(v, 2);
                    ((InputMethodManager) (v.getContext()
                            .getSystemService(v.getContext().INPUT_METHOD_SERVICE)))
                            .toggleSoftInput(2, 1);
                }
            }, 300);
        } else {
            timer.cancel();
        }
    }

    private CountDownTimerView mCountDownTimerView;
    private CustomScrollView mCustomscrollview;
    private int mils;
    /**
     * Holds the lot status from the latest detail reply: 0 showing, 1 waiting, 2 live, 3 unsold, 4
     * sold and 5 forced unsold, going by the labels initShowing sets. onClick and the records
     * adapter read it.
     */
    private int status;

    /**
     * Mode i 0 comes from the detail reply: it sets the status label, starts the per-status
     * requests and lays out statuses 0, 3 and 4. Mode 1 comes from countdown and poll replies: it
     * lays out statuses 1, 2 and 5 and starts countdowns from the reply. The layout blocks unbox
     * authority_flag, so it must hold a value before this runs.
     */
    private void initShowing(int tag1, String tag2, AuctionModel auctionModel, int i) {
        mTag1 = tag1;
        //通过状态初始化列表信息
        if (i == 0) {
            switch (auctionModel.getStatus()) {
                case 0:
                    mTvShowing.setText("展示中");
                    mOutPriceReports.setVisibility(View.GONE);
                    mTvShowing.setBackgroundResource(R.mipmap.auction_detail_deal);
                    break;
                case 1:
                    mTvShowing.setText("待拍中");
                    mOutPriceReports.setVisibility(View.GONE);
                    mTvShowing.setBackgroundResource(R.mipmap.auction_detail_deal);
                    // A waiting lot asks for its start countdown, and that reply calls back here
                    // in mode 1.
                    getWaitCountDown(car_id);
                    if (isFirstAuctioningQuestAfter)
                        isFirstAuctioningQuestAfter = false;
                    break;
                case 2:
                    mTvShowing.setText("正在拍");
                    enterOutPriceReport = false;
                    mOutPriceReports.setVisibility(View.GONE);
                    // A live lot loads its records, and the first time it is seen the one-second
                    // poll starts.
                    finishflush();
                    if (isFirstAuctioning) {//定时器接口
                        loopTaskTime();
                        isFirstAuctioning = false;
                    }
                    if (isFirstAuctioningQuestAfter)
                        isFirstAuctioningQuestAfter = false;
                    mTvShowing.setBackgroundResource(R.mipmap.auction_detail_deal);
                    break;
                case 3:
                    mTvShowing.setText("流拍");
                    mOutPriceReports.setVisibility(View.VISIBLE);
                    finishflush();
                    mTvShowing.setBackgroundResource(R.mipmap.auction_detail_deal);
                    break;
                case 4:
                    mTvShowing.setText("已成交");
                    mOutPriceReports.setVisibility(View.VISIBLE);
                    finishflush();
                    mTvShowing.setBackgroundResource(R.mipmap.auction_detail_deal);
                    break;
                //强制流拍，提示后返回
                case 5:
                    // For a forced unsold lot, a toast is shown, and 3 s later the screen closes
                    // and posts readySaved on tag backtask.
                    Toast.makeText(AuctionDetailActivity.this, "该车因下一辆车即将开拍变为强制流拍状态，即将为您返回！", Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            EventBus.getDefault().register(this);
                            EventBus.getDefault().post("readySaved", "backtask");
                        }
                    }, 3000);

                    break;
            }
            //集车日期
            mAuctionModel.setLogintime("2016-11-11 10:30");
            //通过状态初始化列表信息
            brandAddType = indentifyEmptyText(auctionModel.getBrand() + " " + auctionModel.getCar_set() + " "
                    + auctionModel.getCar_type());
            tv_banner_desc.setText(indentifyEmptyText(auctionModel.getBrand() + " " + auctionModel.getCar_set() + " "
                    + auctionModel.getCar_type()));
            // The market label is built from its current text plus the market name, so it must run
            // only once or the name would be appended again. The color span covers everything from
            // index 3 on, leaving the first three characters in the default color.
            if (isFirstFrom) {
                String markets = mTvFromMarket.getText().toString();
                String data = indentifyEmptyText(auctionModel.getMarket_name());
                String text = markets + data;
                SpannableStringBuilder builderFrom = new SpannableStringBuilder(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F96630"));
                builderFrom.setSpan(colorSpan, 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvFromMarket.setText(builderFrom);
                isFirstFrom = false;
            }
            //初始化权限状态
            //0展示中，无参拍权限 进行权限申请
            if (mTag1 == 0 && (!authority_flag)) {
                mBtnShowing.setText("该品正在展示中，敬请期待");
                mBtnApplyVisitPermiss.setText("申请参拍权");
                enterOnePrice = false;
                enterOutPriceReport = false;
                mVisibleAuctioning = View.GONE;
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                mLayBottomBtn.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setBackgroundColor(getResources().getColor(R.color.main_color));
                mLlLoginTime.setVisibility(View.GONE);
                mLlDropAuction.setVisibility(View.GONE);
                mBtnShowing.setVisibility(View.GONE);
                mRcOnePriceVd.setVisibility(View.GONE);
                mOutPriceReports.setVisibility(View.GONE);
                rc_ready_edting.setVisibility(View.GONE);
                mCountDownTimerView.setVisibility(View.GONE);
            }
            //0展示中，有参拍权限
            if (mTag1 == 0 && (authority_flag)) {
                mBtnShowing.setText("该品正在展示中，敬请期待");
                mBtnApplyVisitPermiss.setText("申请参拍权");
                mVisibleAuctioning = View.GONE;
                enterOnePrice = false;
                enterOutPriceReport = false;
                MLlApplyMoment.setVisibility(View.GONE);
                mLayBottomBtn.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setVisibility(View.GONE);
                mBtnShowing.setVisibility(View.VISIBLE);
                mBtnShowing.setBackgroundColor(getResources().getColor(R.color.gray));
                mLlLoginTime.setVisibility(View.GONE);
                mLlDropAuction.setVisibility(View.GONE);
                mRcOnePriceVd.setVisibility(View.GONE);
                mOutPriceReports.setVisibility(View.GONE);
                rc_ready_edting.setVisibility(View.GONE);
                mCountDownTimerView.setVisibility(View.GONE);
            }
            //4代表已成交
            if (mTag1 == 4) {
                enterOnePrice = true;
                enterOutPriceReport = true;
                isTabTitleOutPrice = View.GONE;
                mVisibleAuctioning = View.GONE;
                mCountDownTimerView.setVisibility(View.GONE);
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                MLlApplyMoment.setVisibility(View.GONE);
                mLlDropAuction.setBackgroundColor(Color.parseColor("#FF5A5F"));
                mTvFlushHead.setTextColor(getResources().getColor(R.color.white));
                mTvFlushPercent.setVisibility(View.GONE);
                mTvFlushFoot.setVisibility(View.GONE);
                mTvAuctioningStatus.setVisibility(View.GONE);
                mLayBottomBtn.setVisibility(View.GONE);
                mLlLoginTime.setVisibility(View.VISIBLE);
                mLl_plus.setVisibility(View.VISIBLE);
                if (tag2.equals("2")) {
                    mTvAuctioningStatus.setText("当前最高价 我： ￥82000");
                    mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    mTvAuctioningStatus.setText("~(>_<)~ 主银 您已被超越啦~");
                    mTvAuctioningStatus.setBackgroundResource(R.drawable.over_price);
                }
                mBtnApplyVisitPermiss.setText("确认出价");
                mBtnShowing.setText("即将开始 敬请期待");
                if (mTvShowing.getText().toString().equals("已成交")) {
                    mTvLoginTime.setVisibility(View.VISIBLE);
                    mTvLoginTime.setText("成交时间：" + indentifyEmptyText(auctionModel.getAuction_date()));
                }
            }
            //3代表流拍
            if (mTag1 == 3) {
                enterOnePrice = true;
                enterOutPriceReport = true;
                isTabTitleOutPrice = View.GONE;
                mVisibleAuctioning = View.GONE;
                mCountDownTimerView.setVisibility(View.GONE);
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                MLlApplyMoment.setVisibility(View.GONE);
                mLlDropAuction.setBackgroundColor(getResources().getColor(R.color.gray));
                mTvFlushHead.setText("此拍品因“超时”流拍");
                mTvFlushHead.setTextColor(getResources().getColor(R.color.white));
                mTvFlushPercent.setVisibility(View.GONE);
                mTvFlushFoot.setVisibility(View.GONE);
                mTvAuctioningStatus.setVisibility(View.GONE);
                rc_ready_edting.setVisibility(View.GONE);
                mLayBottomBtn.setVisibility(View.GONE);
                mLlLoginTime.setVisibility(View.VISIBLE);
                mLl_plus.setVisibility(View.VISIBLE);
                if (tag2.equals("2")) {
                    mTvAuctioningStatus.setText("当前最高价 我： ￥82000");
                    mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    mTvAuctioningStatus.setText("~(>_<)~ 主银 您已被超越啦~");
                    mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                }
                mBtnApplyVisitPermiss.setText("确认出价");
                mBtnShowing.setText("即将开始 敬请期待");
                if (mTvShowing.getText().toString().equals("流拍")) {
                    if (auctionModel.getAuction_date() != null) {
                        mTvLoginTime.setText("流拍时间：" + indentifyEmptyText(auctionModel.getAuction_date()));
                    } else {
                        mTvLoginTime.setText("流拍时间：- -");
                    }
                }
            }
        }
        //通过接口拿到状态对应界面
        else if (i == 1) {
            // Status 5 in reply mode closes the screen just as it does in mode 0.
            if (mTag1 == 5) {
                Toast.makeText(AuctionDetailActivity.this, "该车因下一辆车即将开拍变为强制流拍状态，即将为您返回！", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().register(this);
                        EventBus.getDefault().post("readySaved", "backtask");
                        finish();
                    }
                }, 3000);
            }
            //1待拍中(无权限)
            if (mTag1 == 1 && (!authority_flag)) {
                enterOutPriceReport = false;
                mVisibleAuctioning = View.GONE;
                mBtnApplyVisitPermiss.setText("申请参拍权");
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                mLayBottomBtn.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setBackgroundColor(getResources().getColor(R.color.main_color));
                mLlLoginTime.setVisibility(View.VISIBLE);
                mBtnShowing.setVisibility(View.GONE);
                rc_ready_edting.setVisibility(View.GONE);
                mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
                mTvFlushPercent.setVisibility(View.GONE);
                mTvFlushFoot.setVisibility(View.GONE);
                if (mTvShowing.getText().toString().equals("待拍中")) {
                    mTvLoginTime.setText("距开始还有：");
                    mCountDownTimerView.setVisibility(View.VISIBLE);
                    // The start and current times are millisecond strings, each cut to whole
                    // seconds before subtracting; for example, 90000 and 30000 give 60 s, shown as
                    // 0 days 0:01:00.
                    String milstring = String.valueOf(
                            (Long.parseLong(auctionModel.getStartTime()) / 1000) - (Long.parseLong(auctionModel.getCurrentTime()) / 1000));
                    int mils = Integer.parseInt(milstring);
                    int days, hours, mins, secs;
                    // Splits the seconds into days, hours, minutes and seconds: 93784 s gives 1
                    // day (86400), 2 h (7200), 3 min (180) and 4 s.
                    days = (mils) / (3600 * 24);
                    hours = (mils - days * 3600 * 24) / 3600;
                    mins = (mils - days * 3600 * 24 - hours * 3600) / 60;
                    secs = (mils - days * 3600 * 24 - hours * 3600 - mins * 60);
                    mCountDownTimerView.getDays(days);
                    mCountDownTimerView.setTime(hours, mins, secs);
                    mCountDownTimerView.start();
                }
                // When the countdown view calls this listener, the apply button is shown and the
                // notice button is hidden.
                mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                    @Override
                    public void onTimeListClick(int TimeClick) {
                        mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                        mBtnShowing.setVisibility(View.GONE);
                    }
                });
            }
            //1待拍中(有权限)
            if (mTag1 == 1 && (authority_flag)) {
                enterOutPriceReport = false;
                mVisibleAuctioning = View.GONE;
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                mLlDropAuction.setBackgroundColor(Color.parseColor("#E5F6F4"));
                mLl_plus.setVisibility(View.GONE);
                currentPrice = null;
                MLlApplyMoment.setVisibility(View.GONE);
                mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
                mTvFlushPercent.setVisibility(View.GONE);
                mTvFlushFoot.setVisibility(View.GONE);
                mLayBottomBtn.setVisibility(View.VISIBLE);
                mLlLoginTime.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setVisibility(View.GONE);
                mBtnShowing.setVisibility(View.VISIBLE);
                mBtnShowing.setText("即将开始 敬请期待");
                mBtnShowing.setBackgroundColor(getResources().getColor(R.color.gray));
                rc_ready_edting.setVisibility(View.GONE);
                if (mTvShowing.getText().toString().equals("待拍中")) {
                    mTvLoginTime.setText("距开始还有：");
                    mCountDownTimerView.setVisibility(View.VISIBLE);
                    String milstring = String.valueOf(
                            (Long.parseLong(auctionModel.getStartTime()) / 1000) - (Long.parseLong(auctionModel.getCurrentTime()) / 1000));
                    int mils = Integer.parseInt(milstring);
                    int days, hours, mins, secs;
                    days = (mils) / (3600 * 24);
                    hours = (mils - days * 3600 * 24) / 3600;
                    mins = (mils - days * 3600 * 24 - hours * 3600) / 60;
                    secs = (mils - days * 3600 * 24 - hours * 3600 - mins * 60);
                    mCountDownTimerView.getDays(days);
                    mCountDownTimerView.setTime(hours, mins, secs);
                    mCountDownTimerView.start();
                }
                // When the start countdown calls back, mTag1 switches to live status 2, readySaved
                // is posted on tag backtask, and the poll starts if it has not run yet.
                mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                    @Override
                    public void onTimeListClick(int TimeClick) {
                        mTag1 = 2;
                        mCountDownTimerView.setTime(0, 0, 0);
                        EventBus.getDefault().register(this);
                        EventBus.getDefault().post("readySaved", "backtask");
                        if (isFirstAuctioning) {//定时器接口
                            loopTaskTime();
                            isFirstAuctioning = false;
                        }
                    }
                });
            }
            //2代表正在拍(无权限)
            if (mTag1 == 2 && (!authority_flag)) {
                // A one price counts as absent when it is null, empty, "0", "0.0" or "0.00"; any
                // of these sets isTabTitleOutPrice to GONE.
                if (auctionModel.getOne_price() == null || auctionModel.getOne_price().equals("") || auctionModel.getOne_price().equals("0")
                        || auctionModel.getOne_price().equals("0.0") || auctionModel.getOne_price().equals("0.00")) {
                    isTabTitleOutPrice = View.GONE;
                }
                enterOutPriceReport = false;
                mVisibleAuctioning = View.GONE;
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                MLlApplyMoment.setVisibility(View.GONE);
                mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
                mTvFlushPercent.setVisibility(View.GONE);
                mTvFlushFoot.setVisibility(View.GONE);
                mLayBottomBtn.setVisibility(View.VISIBLE);
                mLlLoginTime.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setBackgroundResource(R.color.main_color);
                mBtnApplyVisitPermiss.setText("申请参拍权");
                mBtnShowing.setVisibility(View.GONE);
                mBtnShowing.setText("即将开始 敬请期待");
                if (mTvShowing.getText().toString().equals("正在拍")) {
                    mTvLoginTime.setText("距结束还有：");
                    mCountDownTimerView.setVisibility(View.VISIBLE);
                    // IntervalTime is read as the remaining seconds, split the same way as the
                    // start countdown.
                    int mils = Integer.parseInt(auctionModel.getIntervalTime());
                    int days, hours, mins, secs;
                    days = (mils) / (3600 * 24);
                    hours = (mils - days * 3600 * 24) / 3600;
                    mins = (mils - days * 3600 * 24 - hours * 3600) / 60;
                    secs = (mils - days * 3600 * 24 - hours * 3600 - mins * 60);
                    mCountDownTimerView.getDays(days);
                    mCountDownTimerView.setTime(hours, mins, secs);
                    mCountDownTimerView.start();
                }
                mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                    @Override
                    public void onTimeListClick(int TimeClick) {
                    }
                });
            }
            //2代表正在拍(有权限)
            if (mTag1 == 2 && (authority_flag)) {
                if (auctionModel.getOne_price() == null || auctionModel.getOne_price().equals("") || auctionModel.getOne_price().equals("0")
                        || auctionModel.getOne_price().equals("0.0") || auctionModel.getOne_price().equals("0.00")) {
                    isTabTitleOutPrice = View.GONE;
                }
                enterOutPriceReport = false;
                mVisibleAuctioning = View.VISIBLE;
                mLlTopAuctionDetail.setVisibility(View.VISIBLE);
                MLlApplyMoment.setVisibility(View.GONE);
                mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
                mTvFlushPercent.setVisibility(View.GONE);
                mTvFlushFoot.setVisibility(View.GONE);
                mTvAuctioningStatus.setVisibility(View.VISIBLE);
                mLayBottomBtn.setVisibility(View.VISIBLE);
                mLlLoginTime.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                mBtnApplyVisitPermiss.setBackgroundResource(R.color.main_color);
                mBtnApplyVisitPermiss.setText("确认出价");
                mBtnShowing.setVisibility(View.GONE);
                mLl_plus.setVisibility(View.VISIBLE);
                // The floor is the top record's price, or the start price when there are no
                // records, and a field value below it is pulled up with a toast. For example, with
                // a top bid of 12.5, a field holding 12 is reset to 12.5, while 13 is kept as
                // currentLocalPrice. An empty field counts as 0.
                if (mOutPriceReportList.size() != 0 && mOutPriceReportList.get(0).getAuction_price() != null) {
                    currentLocalPrice = Double.parseDouble(mOutPriceReportList.get(0).getAuction_price());
                } else if (mBuyNowPriceDatasList.get(0).getStart_price() != null) {
                    currentLocalPrice = Double.parseDouble(mBuyNowPriceDatasList.get(0).getStart_price());
                }
                Double currentPriceFromE = Double.parseDouble(mEdtInter.getText().toString().equals("") ? "0" : mEdtInter.getText().toString());//当前显示的输入框的拍价
                if (currentPriceFromE < currentLocalPrice) {
                    if (mOutPriceReportList.size() != 0 && mOutPriceReportList.get(0).getAuction_price() != null) {
                        currentLocalPrice = Double.parseDouble(mOutPriceReportList.get(0).getAuction_price());
                        toastMsg("秒拍价格不能低于当前阶段最高价");
                    } else if (mBuyNowPriceDatasList.get(0).getStart_price() != null) {
                        currentLocalPrice = Double.parseDouble(mBuyNowPriceDatasList.get(0).getStart_price());
                        toastMsg("秒拍价格不能低于当前起拍价");
                    } else {
                        currentLocalPrice = 0.00;
                    }
                    mEdtInter.setText("" + currentLocalPrice);
                } else {
                    currentLocalPrice = Double.parseDouble(mEdtInter.getText().toString());
                }//判断逻辑结束
                // If the top record belongs to this merchant, the banner says so, myPrice takes
                // that price and the bid button turns grey. Otherwise the banner names the top
                // bidder, myPrice is cleared and the button turns red.
                if (mOutPriceReportList.size() != 0 && mOutPriceReportList.get(0).getBusiness_id() != null) {
                    if (mOutPriceReportList.get(0).getBusiness_id().equals(mUserInfo.getUserid())) {//当前最高价为本商户
                        mTvAuctioningStatus.setText(
                                "当前最高价" + "我"
                                        + indentifyEmptyText(String.valueOf(mOutPriceReportList.get(0).getAuction_price()), "万元"));
                        myPrice = String.valueOf(mOutPriceReportList.get(0).getAuction_price());
                        mTvAuctioningStatus.setBackgroundResource(R.drawable.over_my_price);
                        mTvAuctioningStatus.setTextColor(getResources().getColor(R.color.red));
                        mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                        mBtnApplyVisitPermiss.setBackgroundResource(R.color.gray);
                    } else {
                        mTvAuctioningStatus.setBackgroundResource(R.drawable.over_price);
                        if (mOutPriceReportList.size() != 0) {
                            mTvAuctioningStatus.setText(
                                    "当前最高价" + mOutPriceReportList.get(0).getBusiness_name()
                                            + indentifyEmptyText(String.valueOf(mOutPriceReportList.get(0).getAuction_price()), "万元"));
                        }
                        myPrice = "";
                        mTvAuctioningStatus.setTextColor(getResources().getColor(R.color.red));
                        mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                        mBtnApplyVisitPermiss.setBackgroundResource(R.color.red_FF5A5F);
                    }
                } else {
                    mTvAuctioningStatus.setBackgroundResource(R.drawable.over_price);
                    if (mOutPriceReportList.size() != 0) {
                        mTvAuctioningStatus.setText(
                                "当前最高价" + mOutPriceReportList.get(0).getBusiness_name()
                                        + indentifyEmptyText(String.valueOf(mOutPriceReportList.get(0).getAuction_price()), "万元"));
                    }
                    myPrice = "";
                    mTvAuctioningStatus.setTextColor(getResources().getColor(R.color.red));
                    mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                    mBtnApplyVisitPermiss.setBackgroundResource(R.color.red_FF5A5F);
                }
                if (mTvShowing.getText().toString().equals("正在拍")) {
                    mTvLoginTime.setText("距结束还有：");
                    mCountDownTimerView.setVisibility(View.VISIBLE);
                    int mils = Integer.parseInt(auctionModel.getIntervalTime());
                    int days, hours, mins, secs;
                    days = (mils) / (3600 * 24);
                    hours = (mils - days * 3600 * 24) / 3600;
                    mins = (mils - days * 3600 * 24 - hours * 3600) / 60;
                    secs = (mils - days * 3600 * 24 - hours * 3600 - mins * 60);
                    mCountDownTimerView.getDays(days);
                    mCountDownTimerView.setTime(hours, mins, secs);
                    mCountDownTimerView.start();
                }
                mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                    @Override
                    public void onTimeListClick(int TimeClick) {
                    }
                });
            }
        }
    }

    /**
     * A non-empty value means the merchant is locked, and onClick then shows a toast instead of
     * applying or navigating.
     */
    private String isLock = "";

    /**
     * Holds the top record's price when this merchant holds it, otherwise empty; initBuyNowPrice
     * copies it into the price grid model.
     */
    private String myPrice = "";
    /**
     * Holds the amount the next bid will send. The live layout and the buy-now dialogs set it, and
     * AuctionPrice reads it.
     */
    private Double currentLocalPrice = 0.0;//本地记录当前出价

    /**
     * Holds the status that initShowing's layout blocks use. obtainIntervalTime passes it back in,
     * so polling keeps the layout of the status last shown, and the start countdown switches it to
     * 2.
     */
    private int mTag1 = 0;

    /**
     * Rebuilds the two-column price grid for one lot with seven labelled fields, using a fresh
     * adapter, a fresh layout manager and a header view on each call.
     */
    private void initBuyNowPrice(AuctionModel moudle) {
        if (enterOnePrice) {
            if (!mBuyNowPriceT.isEmpty()) {
                mBuyNowPriceT.clear();
            }
            mBuyNowPriceT.add("起拍价");
            mBuyNowPriceT.add("当前出价");
            mBuyNowPriceT.add("我的出价");
            mBuyNowPriceT.add("步进价");
            mBuyNowPriceT.add("佣金");
            mBuyNowPriceT.add("延时周期");
            mBuyNowPriceT.add("竞价周期");
            if (!mBuyNowPriceDatasList.isEmpty()) {
                mBuyNowPriceDatasList.clear();
            }
            // The model carries myPrice so the grid can show this merchant's top bid.
            moudle.setMyPrice(myPrice);
            Log.i("===AuctionDetailAct", "MyPrice=" + moudle.getMyPrice());
            mBuyNowPriceDatasList.add(moudle);
            mBuyNowPriceAdapter = new BuyNowPriceAdapter<>(this);
            mBuyNowPriceLM = new FullyGridLayoutManager(this, 2);
            mBuyNowPriceLM.setOrientation(LinearLayoutManager.VERTICAL);
            mBuyNowPriceLM.setSmoothScrollbarEnabled(true);
            // Positions 0, 1, 6 and 7 take both columns and the rest take one each, so positions 2
            // and 3 share a row, as do 4 and 5.
            mBuyNowPriceLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || position == 1 || position == 6 || position == 7)
                        return 2;
                    return 1;
                }
            });
            mRcOnePriceVd.setItemViewCacheSize(0);
            mRcOnePriceVd.setHasFixedSize(true);
            mRcOnePriceVd.setLayoutManager(mBuyNowPriceLM);
            mRcOnePriceVd.setAdapter(mBuyNowPriceAdapter);
            // Decorations and dialogs are added only while the one-time flag is true, so later
            // rebuilds don't add the spacing again.
            if (isFirstAuctioningQuestAfter) {
                mRcOnePriceVd.addItemDecoration(new SpacesItemDecoration(10));
                ReceiveCommitDialog(0, null, moudle);
                ReceiveCommitDialogFinish(0, null, moudle);
            }
            mRcOnePriceVd.setFocusable(false);
            mBuyNowPriceAdapter.addHeaderView(mBuyNowPriceAdapter.getLayout(R.layout.head_vehicle_detail));
            if (moudle.getOne_price() == null || moudle.getOne_price().equals("") || moudle.getOne_price().equals("0")
                    || moudle.getOne_price().equals("0.0") || moudle.getOne_price().equals("0.00")) {
                isTabTitleOutPrice = View.GONE;
            }
            mBuyNowPriceAdapter.refresh(mBuyNowPriceT, mBuyNowPriceDatasList
                    , ("一口价 "
                            + indentifyEmptyText(String.valueOf(moudle.getOne_price()) == null ?
                            "- -" : String.valueOf(moudle.getOne_price()), "万元")),
                    "当前拍品设置了保留价，如未达到保留价格将流拍",
                    isTabTitleOutPrice);

        }
    }

    /**
     * Rebuilds the one-column detail list with nine labels and the lot, passing the buy-now
     * dialog, the visibility value and the one price to the adapter. Its last step requests basic
     * info, whose remark feeds later detail replies.
     */
    private void initAuctionDetail(AuctionModel moudle) {
        if (!mAuctionDetailT.isEmpty()) {
            mAuctionDetailT.clear();
        }
        mAuctionDetailT.add("车牌号");
        mAuctionDetailT.add("车型号");
        mAuctionDetailT.add("初登时间");
        mAuctionDetailT.add("开拍时间");
        mAuctionDetailT.add("结束时间");
        mAuctionDetailT.add("出价次数");
        mAuctionDetailT.add("最后出价");
        mAuctionDetailT.add("其他描述");
        mAuctionDetailT.add("其他参数");
        if (!mAuctionDatasList.isEmpty()) {
            mAuctionDatasList.clear();
        }
        mAuctionDatasList.add(moudle);
        mAuctionDetailAdapter = new AuctionDetailAdapter<>(this);
        mAuctionDetailLM = new FullyGridLayoutManager(this, 1);
        mAuctionDetailLM.setOrientation(LinearLayoutManager.VERTICAL);
        mAuctionDetailLM.setSmoothScrollbarEnabled(true);
        mAuctionDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcAuctionAd.setItemViewCacheSize(0);
        mRcAuctionAd.setHasFixedSize(true);
        mRcAuctionAd.setLayoutManager(mAuctionDetailLM);
        mRcAuctionAd.setAdapter(mAuctionDetailAdapter);
        if (isFirstAuctioningQuestAfter)
            mRcAuctionAd.addItemDecoration(new SpacesItemDecoration(1));

        mRcAuctionAd.setFocusable(false);
        mAuctionDetailAdapter.addHeaderView(mAuctionDetailAdapter.getLayout(R.layout.head_vehicle_detail));
        mAuctionDetailAdapter.sendCarId(car_id);
        mAuctionDetailAdapter.closeEdtable(true);
        Log.i("===AuctionDetailAct", "auctionModel.getOne_price()=" + moudle.getOne_price());
        mAuctionDetailAdapter.refresh(mAuctionDetailT, mAuctionDatasList, "拍品详情", "检测报告", "查看", brandAddType, mVisibleAuctioning, mConfirmCancleDialog, moudle.getOne_price());
        sendAuctionArgument();
    }

    private List<String> mList = new ArrayList<>();

    /*出价记录*/
    private void initOutPriceReports(List<AuctionModel> dataList) {
        // Runs only while enterOutPriceReport is true, and needs mAauctionModel from a detail
        // reply. It copies dealMyPrice and the market name and id onto the price grid's model so
        // the records adapter receives them. For a sold lot it writes the winner and the first
        // record's price into the headline.
        if (enterOutPriceReport) {
            if (!mReadyDatasList.isEmpty()) {
                mReadyDatasList.clear();
            }
            mOutPriceReportsAdapter = new OutPriceReportsAdapter<>(this);
            mOutPriceReportsLM = new FullyGridLayoutManager(this, 1);
            mOutPriceReportsLM.setOrientation(LinearLayoutManager.VERTICAL);
            mOutPriceReportsLM.setSmoothScrollbarEnabled(true);
            mOutPriceReports.setItemViewCacheSize(0);
            mOutPriceReports.setHasFixedSize(true);
            mOutPriceReports.setLayoutManager(mOutPriceReportsLM);
            mOutPriceReports.setAdapter(mOutPriceReportsAdapter);
            if (isFirstAuctioningQuestAfter)
                mOutPriceReports.addItemDecoration(new SpacesItemDecoration(1));

            mOutPriceReports.setFocusable(false);
            mOutPriceReportsAdapter.addHeaderView(mOutPriceReportsAdapter.getLayout(R.layout.head_vehicle_detail));
            mBuyNowPriceDatasList.get(0).setMyPrice(indentifyEmptyText(dealMyPrice));
            mBuyNowPriceDatasList.get(0).setMarket_name(mAauctionModel.getMarket_name());//设置市场
            mBuyNowPriceDatasList.get(0).setMarket_id(mAauctionModel.getMarket_id());//设置市场
            // The title carries the record count, so three records give "3条".
            mOutPriceReportsAdapter.refresh(dataList, null, "出价记录", dataList.size() + "条", status, mBuyNowPriceDatasList);
            if (mAauctionModel.getStatus() == 4) {
                mTvFlushHead.setText("恭喜" + indentifyEmptyText(maxName) + "竞拍成功，成交价"
                        + indentifyEmptyText(
                        dataList.get(0).getAuction_price() == null ? "- -" :
                                dataList.get(0).getAuction_price().substring(0, dataList.get(0).getAuction_price().length()), "万元"));
            }
            mBuyNowPriceDatasList.get(0).setSuccessMarket(indentifyEmptyText(maxName));//设置成交方
        }
    }

    /**
     * Each tick only queries the remaining time and logs a line.
     */
    class RemindTask extends TimerTask {
        int numWarningBeeps = mils == 0 ? 1 : mils;

        @Override
        public void run() {
            queryIntervalTime(car_id);
            Log.d(TAG_AUCTION, "Time's up!");
        }
    }

    private DepthPageTransformer depthPageTransformer;
    private int mScrollBanner;

    /**
     * Given null, it binds the banner and countdown views and installs a Glide adapter that falls
     * back to a default image. Given a model, it loads the image list, the optional countdowns,
     * the page transformer and the click handlers.
     */
    private void initBanner(AuctionModel moudle) {
        if (moudle != null) {
            BannerModel bannerModel = new BannerModel();
            if (moudle.getImg_urls() != null) {
                photosUrl = obtainImgUrl(moudle.getImg_urls(), moudle.getStatus());
                // The page count is the number of image URLs, or 1 when there are none.
                mBGABanner.setData(R.layout.view_image, photosUrl, bannerModel.tips, imageUrls.size() > 0 ? imageUrls.size() : 1);
            } else {
                //无数据加载一张图占位
                photosUrl = new ArrayList<>();
                // A single placeholder entry keeps one banner page when the lot has no images.
                photosUrl.add("2sc");
                mBGABanner.setData(R.layout.view_image, photosUrl, bannerModel.tips, imageUrls.size() > 0 ? imageUrls.size() : 1);
            }
            //延时与竞价倒计时提醒
            if (isDelay) {
                isDelay = false;
                if (moudle.getIntervalTime() != null) {
                    mLl_delay.setVisibility(View.VISIBLE);
                    String milstring = moudle.getIntervalTime();
                    int timeCount = Integer.parseInt(milstring);
                    int days, hours, mins, secs;
                    days = (timeCount) / (3600 * 24);
                    hours = (timeCount - days * 3600 * 24) / 3600;
                    mins = (timeCount - days * 3600 * 24 - hours * 3600) / 60;
                    secs = (timeCount - days * 3600 * 24 - hours * 3600 - mins * 60);
                    mTimerview_detail_delay.getDays(days);
                    mTimerview_detail_delay.setTime(hours, mins, secs);
                    mTimerview_detail_delay.start();
                    mTimerview_detail_delay.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int TimeClick) {
                            mLl_delay.setVisibility(View.GONE);
                        }
                    });
                } else {
                    mLl_delay.setVisibility(View.GONE);
                }

                if (moudle.getResultSeconds() != null) {
                    mLl_bit.setVisibility(View.VISIBLE);
                    String milstring = moudle.getResultSeconds();
                    int timeCount = Integer.parseInt(milstring);
                    int days, hours, mins, secs;
                    days = (timeCount) / (3600 * 24);
                    hours = (timeCount - days * 3600 * 24) / 3600;
                    mins = (timeCount - days * 3600 * 24 - hours * 3600) / 60;
                    secs = (timeCount - days * 3600 * 24 - hours * 3600 - mins * 60);
                    mTimerview_detail_bid.getDays(days);
                    mTimerview_detail_bid.setTime(hours, mins, secs);
                    mTimerview_detail_bid.start();
                    mTimerview_detail_bid.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int TimeClick) {
                            mLl_bit.setVisibility(View.GONE);
                        }
                    });
                } else {
                    mLl_bit.setVisibility(View.GONE);
                }

            }

            mBGABanner.refreshDrawableState();
            depthPageTransformer = new DepthPageTransformer();
            mBGABanner.setPageTransformer(depthPageTransformer);
            //处理图片的点击
            mBGABanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                    initDataVehicleOutputQueue(mScrollBanner);
                    mTagPos = position;
                }
            });
            mBGABanner.setOnItemClickListener(new BGABanner.OnItemClickListeners() {
                @Override
                public void onBannerItemClickPosLocal(int position) {
                    mScrollBanner = position;
                }
            });
        } else {
            mImgBottom = findViewById(R.id.img_bottom, ImageView.class);
            mBGABanner = findViewById(R.id.banner_pic, BGABanner.class);
            mLl_delay = findViewById(R.id.ll_delay, LinearLayout.class);
            mTimerview_detail_delay = findViewById(R.id.timerview_detail_delay, CountDownTimerView.class);
            mLl_bit = findViewById(R.id.ll_bit, LinearLayout.class);
            mTimerview_detail_bid = findViewById(R.id.timerview_detail_bid, CountDownTimerView.class);
            mBGABanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    Glide.with(AuctionDetailActivity.this)
                            .load(model)
                            .placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default)
                            .dontAnimate()
                            .thumbnail(0.1f)
                            .into((ImageView) itemView);

                }
            });
        }
    }

    /*
    *选择展示urls
    * */
    private void initDataVehicleOutputQueue(int mPos) {
        // The preview popup gets the shared imageUrls list and the start position.
        mSpinnerPopWindowPreView = new SpinnerPopWindowPreView(
                this, mPos, imageUrls);
        mSpinnerPopWindowPreView.setAnimationStyle(R.style.RightFade);
        showSpinWindowReceiveVehicleType();
    }

    /*
    * 展示
    * */
    private ArrayList<String> photosUrl;
    private SpinnerPopWindowPreView mSpinnerPopWindowPreView;

    private void showSpinWindowReceiveVehicleType() {
        // The popup is sized to the display and shown below mImgBottom.
        mSpinnerPopWindowPreView.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowPreView.setHeight(mDisplay.getHeight());
        mSpinnerPopWindowPreView.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowPreView.setFocusable(true);
        mSpinnerPopWindowPreView.showAsDropDown(mImgBottom, 0, 0);//显示在怎样的view下面，也可以设置位移量
    }


    private ImageView mImgBottom;

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The minus step divides the markup price by 10000 to match the field's unit; for
            // example, a markup of 500 with 12.3 in the field gives 12.25. A result of 0 or less
            // shows a toast and leaves the field unchanged. A missing, empty or 暂无 markup disables
            // both steps.
            case R.id.tv_auction_subtract:
                if (mBuyNowPriceDatasList.get(0).getMarkup_price() != null && !"暂无".equals(mBuyNowPriceDatasList.get(0).getMarkup_price())
                        && !"".equals(mBuyNowPriceDatasList.get(0).getMarkup_price())) {
                    BigDecimal b1 = new BigDecimal(Double.parseDouble(mBuyNowPriceDatasList.get(0).getMarkup_price()) / 10000);
                    BigDecimal b2 = new BigDecimal(mEdtInter.getText().toString().equals("") ? "0" : mEdtInter.getText().toString());
                    Double result = b2.subtract(b1).doubleValue();
                    if (result <= 0) {
                        toastMsg("递减价格不能小于0");
                    } else {
                        mEdtInter.setText("" + result);
                    }
                }
                break;
            // The plus step adds the same amount and trims the sum to four decimals with
            // getNumber; for example, 12.3 plus 0.05 gives 12.35.
            case R.id.tv_auction_plus:
                if (mBuyNowPriceDatasList.get(0).getMarkup_price() != null && !"暂无".equals(mBuyNowPriceDatasList.get(0).getMarkup_price())
                        && !"".equals(mBuyNowPriceDatasList.get(0).getMarkup_price())) {
                    BigDecimal b1 = new BigDecimal(Double.parseDouble(mBuyNowPriceDatasList.get(0).getMarkup_price()) / 10000);
                    BigDecimal b2 = new BigDecimal(mEdtInter.getText().toString().equals("") ? "0" : mEdtInter.getText().toString());
                    Double result = b1.add(b2).doubleValue();
                    mEdtInter.setText("" + getNumber(result));
                }
                break;
            // Here && binds tighter than ||. A live lot with permission bids. A showing lot
            // without permission checks the lock and applies when a department name exists. A
            // waiting or live lot without permission opens PartManageActivity unless the merchant
            // is locked. Permission with status 3, for example, does nothing.
            case R.id.btn_sel_two_left:
                if (authority_flag && status == 2) {
                    auctionPrice();
                } else if (authority_flag || status != 1 && status != 2) {
                    if (!authority_flag && (status == 0)) {
                        if (!isLock.equals("")) {
                            toastMsg("该商户被锁定，请联系管理员");
                        } else {
                            if (mUserInfo.getDeptname() != null) {
                                initApplyAuctionPromission(Market_id, Market_name);
                            }
                        }
                    }
                } else {
                    if (!isLock.equals("")) {
                        toastMsg("该商户被锁定，请联系管理员");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("isLock", isLock);
                        ActivitySkipUtil.skipActivity(this, PartManageActivity.class, bundle);
                    }
                }
                break;
            // Passes the market id, name and lock state to the market description screen.
            case R.id.ly_market:
                Bundle bundle1 = new Bundle();
                bundle1.putString("marketid", Market_id);
                bundle1.putString("marketname", Market_name);
                bundle1.putString("isLock", isLock);
                ActivitySkipUtil.skipActivity(this, AuctionDescriptActivity.class, bundle1);
                break;
            case R.id.tv_apply_moment:
                Bundle bundle2 = new Bundle();
                bundle2.putString("isLock", isLock);
                ActivitySkipUtil.skipActivity(this, PartManageActivity.class, bundle2);
                break;
            default:
                break;
        }
    }


    /**
     * The title-bar add button toggles edit and preview on the three adapters and the remark
     * field, with count tracking the mode. All of these must exist before the first tap.
     */
    private void initEdit() {
        mTitleBar.setAddVisibility(View.VISIBLE);
        mTitleBar.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 0) {
                    Toast.makeText(AuctionDetailActivity.this, "编辑模式", Toast.LENGTH_SHORT).show();
                    mAuctionDetailAdapter.refreshEdit(true);
                    mBuyNowPriceAdapter.refreshEdit(true);
                    mOutPriceReportsAdapter.refreshEdit(true);
                    mEdtRemark.setEnabled(true);
                    count = 1;
                } else if (count == 1) {
                    Toast.makeText(AuctionDetailActivity.this, "预览模式", Toast.LENGTH_SHORT).show();
                    mAuctionDetailAdapter.refreshEdit(false);
                    mBuyNowPriceAdapter.refreshEdit(false);
                    mOutPriceReportsAdapter.refreshEdit(false);
                    mEdtRemark.setEnabled(false);
                    count = 0;
                }
            }
        });
    }

    /*申请参拍权*/
    private void initApplyAuctionPromission(String marketID, String marketName) {
        // business_id here is the org id, not the user id used by the other requests; the reply
        // arrives on tag apply_auction_promission.
        HashMap<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getF_org_id());
        map.put("business_name", mUserInfo.getUsername());
        map.put("market_id", marketID);
        map.put("market_name", marketName);
        if (mProvider.getUserInfo().getMctel() != "")
            map.put("business_phone", mProvider.getUserInfo().getMctel());
        loadStart();
        mProvider.applyAuctionPromission(map);
    }

    /*申请参拍权*/
    @Subscriber(tag = "apply_auction_promission")
    private void obtainApplyAuctionPromission(HttpMethod method) {
        // errCode 0 and errCode 1 both open PartManageActivity with the lock state, and other
        // codes do nothing.
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        if (errCode.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("isLock", isLock);
            ActivitySkipUtil.skipActivity(this, PartManageActivity.class, bundle);
        } else if (errCode.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("isLock", isLock);
            ActivitySkipUtil.skipActivity(this, PartManageActivity.class, bundle);
        }
    }

    /**
     * Binds the remark header and field, and keeps the field disabled until initEdit enables it.
     */
    private void initRemark() {
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);
        mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);
        mTvHeadVd.setText("备注");
        mEdtRemark.setEnabled(false);
    }

    /**
     * Picked paths overwrite mList from mTagPos onward, appending past the end, and a single add
     * marker is kept last. For example, mList [x, add] with mTagPos 1 and one pick p gives [x, p,
     * add], and an empty list with mTagPos 0 gives [p, add]. The banner then shows mList at
     * mTagPos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器的返回码
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //这个是增加的图片（数据源）
                for (int i = 0; i < images.size(); i++) {
                    if ((mList.size() <= mTagPos + i)) {
                        mList.add(images.get(i).path);
                    }
                    //按位置替换已有图片
                    if (mList.get(mTagPos + i).isEmpty() == false) {
                        mList.set(mTagPos + i, images.get(i).path);
                    }
                    if (mList.get(mList.size() - 1).equals("add")) {
                        mList.remove(mList.size() - 1);//移除末尾的"add"占位
                    }
                }
                mList.add("add");
                mBGABanner.setData(R.layout.view_image, mList, null, imageUrls.size() > 0 ? imageUrls.size() : 1);
                mBGABanner.setCurrentItem(mTagPos);//切换到当前位置
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The timer must be cancelled, because its thread would otherwise keep polling after the
     * screen closes.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Keeps the latest map each adapter posts; the ReadyInfoAdapter and ProcedureAdapter maps both
     * land in mMapProcedure.
     */
    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap h) {
        mMapProcedure = h;
    }

    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap h) {
        mMapProcedure = h;
    }

    /**
     * Splits the comma list and prefixes every path with the same service base whatever the
     * status, so "a.jpg,b.jpg" gives two URLs. It refills and returns the shared imageUrls list,
     * so photosUrl and the preview use one list.
     */
    private ArrayList<String> obtainImgUrl(String imgUrl, int status) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] split = imgUrl.split(",");
        int num = split.length;
        for (int i = 0; i < num; i++) {
            //根据状态拼接图片地址
            if (status == 2) {
                imageUrls.add("http://service.example:55075/data" + split[i].toString());
            } else {
                imageUrls.add("http://service.example:55075/data" + split[i].toString());
            }
        }
        return imageUrls;
    }

    /**
     * Rounds to at most four decimals through DecimalFormat, which rounds half-even by default,
     * and parses the result back; for example, 12.350000001 becomes 12.35.
     */
    public static Double getNumber(Double num) {
        DecimalFormat df = new DecimalFormat("#.####");
        return Double.valueOf(df.format(num));
    }

    private ConfirmCancleDialog mConfirmCancleDialog;
    private ConfirmCancleDialog mConfirmCancleDialogFinish;

    /*
    *一口价
    * */
    private void ReceiveCommitDialog(int delectPosition, String bitmap, AuctionModel moudle) {
        // The buy-now dialog shows the one price, or 0 when it is missing. Confirm sets TotalPrice
        // and bids that price through auctionPrice, so AuctionPrice still rejects 0 or anything
        // under the start price. Cancel clears TotalPrice.
        mConfirmCancleDialog = ConfirmCancleDialog.getInstance(this, 0);
        mConfirmCancleDialog.
                setButtonText("删除", "确定一口价\n"
                                + "\t一口价金额：" + Double.parseDouble((moudle.getOne_price() == null || moudle.getOne_price().equals("")) ? "0" : moudle.getOne_price()) + "万元"
                        , "取消", "确定");
        mConfirmCancleDialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmCancleDialog.dismiss();
                TotalPrice = true;
                currentLocalPrice = Double.parseDouble((moudle.getOne_price() == null || moudle.getOne_price().equals("")) ? "0" : moudle.getOne_price());
                auctionPrice();
            }
        });
        mConfirmCancleDialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmCancleDialog.dismiss();
                TotalPrice = false;
            }
        });
    }

    private void ReceiveCommitDialogFinish(int delectPosition, String bitmap, AuctionModel moudle) {
        // This dialog asks a merchant who already holds the top bid to confirm a buy-now deal;
        // confirm bids the one price with TotalPrice set.
        mConfirmCancleDialogFinish = ConfirmCancleDialog.getInstance(this, 0);
        mConfirmCancleDialogFinish.
                setButtonText("删除", "您的当前价格最高，是否确认一口成交？？"
                        , "取消", "确定");
        mConfirmCancleDialogFinish.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmCancleDialogFinish.dismiss();

                currentLocalPrice = Double.parseDouble(moudle.getOne_price() == null ? "0" : moudle.getOne_price());
                TotalPrice = true;
                auctionPrice();
            }
        });
        mConfirmCancleDialogFinish.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmCancleDialogFinish.dismiss();
                TotalPrice = false;
            }
        });
    }

    /**
     * Sends a bid whenever another merchant holds the top record. When this merchant holds it, or
     * there are no records, the bid goes out only before the first bid reply or with TotalPrice
     * set. For example, after one bid reply, pressing again while still on top does nothing.
     */
    private void auctionPrice() {

        if (mOutPriceReportList.size() != 0) {
            if (!mOutPriceReportList.get(0).getBusiness_id().equals(mUserInfo.getUserid())) {
                if (TotalPrice) {
                    AuctionPrice();
                } else {
                    AuctionPrice();
                }
            } else {//当前商户为商户最高价，走一口价，否则不予重复出价
                if (isFirstAuctioningQuest || TotalPrice) {
                    AuctionPrice();
                }
            }
        } else {
            if (isFirstAuctioningQuest || TotalPrice) {
                AuctionPrice();
            }
        }
    }

    /**
     * Keeps the latest map posted by BasicDetailAdapter.
     */
    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap h) {
        mMapBasic = h;
    }
}
