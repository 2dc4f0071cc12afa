/*
 * Shows the inspection report for one car. onNewInit reads the car id and brand name from the
 * intent extras and registers with EventBus. It then sends the queryCarDetailsByCarId request and
 * binds the section header views. The reply arrives on the look_test_reports subscriber. On
 * success it parses the entity into an AuctionModel and builds three lists from it (condition,
 * structure and interior), each pairing a fixed label list with a one-element data list. Tapping a
 * section header then hides or shows that section's list. Other subscribers store the counts and
 * maps that adapters post over the bus, and a banner/image-picker pair lets the user replace
 * banner images in place.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.widget.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.ReportTestProjectsAdapter;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.VehicleConditionAdapter;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.VehicleConstructAdapter;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.VehicleRoomAdapter;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.RcReadyInfoAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.PicassoImageLoader;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos.BuyNowPriceAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;
import com.ixdarel.userdvehiclemerchant.widget.CountDownTimerView;
import com.ixdarel.userdvehiclemerchant.widget.CustomScrollView;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 检测报告
 */
public class ReportTestActivity extends SubcriberActivity {
    /**
     * Header row of the condition section; clicks on its id toggle mRcVehicleCondition in onClick.
     */
    private RelativeLayout mRlVehicleTest;
    private RecyclerView mRcVehicleCondition;
    private VehicleConditionAdapter<AuctionModel> mVehicleConditionAdapter;
    private FullyGridLayoutManager mVehicleConditionLM;
    /**
     * Row labels for the condition list, refilled from scratch on every initVehiceCondition call.
     */
    private List<String> mVehicleConditionT = new ArrayList<>();

    private RelativeLayout mRrlConstructTest;
    private RecyclerView mRcVehicleConstruct;
    private VehicleConstructAdapter<AuctionModel> mVehicleConstructAdapter;
    private FullyGridLayoutManager mVehicleConstructLM;
    private List<String> mVehicleConstructT = new ArrayList<>();

    private RelativeLayout mRlRoomTest;
    private RecyclerView mRcVehicleRoom;
    private VehicleRoomAdapter<AuctionModel> mVehicleRoomAdapter;
    private FullyGridLayoutManager mVehicleRoomLM;
    private List<String> mVehicleRoomT = new ArrayList<>();
    private List<String> mVehicleRoomC = new ArrayList<>();

    private TextView tv_test_title;

    private RecyclerView mRcReportProduce;
    private ReportTestProjectsAdapter<AuctionModel> mReportTestProjectsAdapter;
    private FullyGridLayoutManager mReportTestProjectsLM;
    private List<String> mReportTestMT = new ArrayList<>();

    private RecyclerView mRcHandVd;
    private BuyNowPriceAdapter<AuctionModel> mBuyNowPriceAdapter;
    private FullyGridLayoutManager mBuyNowPriceLM;
    private List<String> mBuyNowPriceT = new ArrayList<>();

    private RecyclerView mRcReadyVd;
    private RcReadyInfoAdapter<AuctionModel> modelReadyInfoAdapter;
    private FullyGridLayoutManager mReadyLM;
    private List<String> mReadyT = new ArrayList<>();

    private TextView mTvHeadVd;
    private EditText mEdtRemark;
    private Button mBtnApplyVisitPermiss;
    private Button mBtnShowing;
    private View mLayBottomBtn;
    private LinearLayout mLlTopAuctionDetail;
    private CountDownTimerView mCountDownTimerView;
    private RelativeLayout MLlApplyMoment;
    private TextView mTvShowing;
    private TextView mTvLoginTime;
    private TextView mTvApplyMoment;
    private TextView mTvFromMarket;
    private BGABanner mBGABanner;

    /**
     * Each of these lists holds exactly one AuctionModel, which its adapter receives together with
     * the matching label list.
     */
    private List<AuctionModel> mVehicleConditionDatasList = new ArrayList<>();
    private List<AuctionModel> mVehicleConstructDatasList = new ArrayList<>();
    private List<AuctionModel> mVehicleRoomDatasList = new ArrayList<>();
    private List<AuctionModel> mReportTestNumDatasList = new ArrayList<>();
    private List<AuctionModel> mBuyNowPriceDatasList = new ArrayList<>();
    private List<AuctionModel> mReadyDatasList = new ArrayList<>();
    /**
     * Model filled with fixed values by initTopDescript, initTestProject and initConditionAssess.
     * The report parsed from the server is held in a local of the same name in the response
     * handler, not in this field.
     */
    private AuctionModel mAuctionModel = new AuctionModel();
    private List<String> mReadyAdds = new ArrayList<>();

    /**
     * Per-section toggle state. false means the list is in the visibility it had when built; true
     * means a header click has hidden it.
     */
    private Boolean isOpenVehicle = false, isOpenConstruct = false, isOpenRoom = false;
    /**
     * Edit-mode switch for the title-bar add button in initEdit; it only moves between 0 (preview)
     * and 1 (edit).
     */
    private int count;
    /**
     * Banner image sources; the list is kept ending with the literal entry "add", which
     * onActivityResult strips and re-appends.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Banner position last clicked; picked images overwrite entries starting at this index.
     */
    private int mTagPos;
    /**
     * Request code passed to the image picker and checked in onActivityResult, so results from
     * other launches are not taken as picked images.
     */
    private static final int IMAGE_PICKER = 1;

    private TextView tv_car_assess, tv_construct_assess, tv_room_assess;
    private String car_id, brandname;
    /**
     * Latest maps posted by adapters over the bus. Two different tags both write mMapProcedure, so
     * whichever event arrives last wins.
     */
    private HashMap mMapBasic, mMapProcedure;
    private TextView tvPath;

    /**
     * Intent extra keys; a caller starting this activity puts the car id and brand under these
     * names, and onNewInit reads them back.
     */
    public static final String TAG_CARID = "ReportTestActivity_carid";
    public static final String TAG_CAR_BRAND = "ReportTestActivity_car_brand";

    private CustomScrollView customscrollview;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call in the init methods below.
        setContentView(R.layout.activity_report_test);
        initTitle("检测报告", true, this);
        // Registration comes before the request so the look_test_reports subscriber is in place
        // before the reply can be delivered. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // getExtras() returns null for an intent without extras, so this activity needs to be
        // started with at least the car id extra.
        car_id = getIntent().getExtras().getString(TAG_CARID);
        brandname = getIntent().getExtras().getString(TAG_CAR_BRAND);
        // The response handler writes to tv_construct_assess and tv_room_assess and scrolls
        // customscrollview, all of which initTestProjects binds. Those views must be found before
        // the reply is handled.
        lookTestReport();
        initTestProjects();
    }

    private void lookTestReport() {
        // Request parameters: reqCode selects the server operation and car_id identifies the car
        // whose report is fetched.
        Map<String, String> params = new HashMap<>();
        params.put("reqCode", "queryCarDetailsByCarId");
        params.put("car_id", car_id);
        // loadStart is balanced by loadFinish at the top of the look_test_reports subscriber,
        // which runs whatever the errCode.
        loadStart();
        mProvider.sendLookTestReports(params);
    }

    @Subscriber(tag = "look_test_reports")
    private void obtainButPriceRecordListCar(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String error = method.data().getString("errName");
        String marketId = (String) method.getParam().get("market_id");
        if (errCode.equals("0")) {
            JSONObject entity = method.data().getJSONObject("entity");
            // Parsed into a local that shadows the mAuctionModel field, so the three lists below
            // share this instance while the field stays unchanged.
            AuctionModel mAuctionModel = JSONObject.parseObject(entity.toString(), AuctionModel.class);
            // Structure and interior counts come from this reply. The condition count label is
            // filled separately by the BasicDetailAdapter_normalCount subscriber.
            tv_construct_assess.setText(mAuctionModel.getCountjg().getNormalSum());
            tv_room_assess.setText(mAuctionModel.getCountns().getNormalSum());
            initVehiceCondition(mAuctionModel);
            initConstructAssess(mAuctionModel);
            initRoomAssess(mAuctionModel);
            // Runs after the lists are bound and scrolls the page to y = 20 pixels.
            customscrollview.smoothScrollTo(0, 20);
            customscrollview.setFocusable(true);
        } else if (errCode.equals("4369")) {
            Log.i("===ReportTestActivity=", "后台异常，测试人员联系后台");
        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    /**
     * Binds the section headers, count labels and scroll view, and registers the three header ids
     * that onClick switches on. The RecyclerViews themselves are bound later, in the init methods
     * the response handler calls.
     */
    private void initTestProjects() {
        mRlVehicleTest = (RelativeLayout) findViewById(R.id.rl_vehicle_test);
        mRrlConstructTest = (RelativeLayout) findViewById(R.id.rl_construct_test);
        mRlRoomTest = (RelativeLayout) findViewById(R.id.rl_room_test);
        tv_test_title = (TextView) findViewById(R.id.tv_test_title);
        tv_car_assess = (TextView) findViewById(R.id.tv_car_assess);
        tv_construct_assess = (TextView) findViewById(R.id.tv_construct_assess);
        tv_room_assess = (TextView) findViewById(R.id.tv_room_assess);
        customscrollview = findViewById(R.id.customscrollview, CustomScrollView.class);

        // brandname comes straight from the intent extra and goes through indentifyEmptyText
        // before it is shown as the title.
        tv_test_title.setText(indentifyEmptyText(brandname));

        addClickListener(R.id.rl_vehicle_test);
        addClickListener(R.id.rl_construct_test);
        addClickListener(R.id.rl_room_test);
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_vehicle_test:
                // the list only exists once the report has been loaded
                if (mRcVehicleCondition == null) {
                    break;
                }
                // First tap: the flag is false, so the list is hidden and the flag becomes true.
                // Second tap: the list is shown again and the flag goes back to false. The flag
                // therefore flips on every tap once the list exists.
                if (!isOpenVehicle) {
                    mRcVehicleCondition.setVisibility(View.GONE);
                    isOpenVehicle = true;
                } else {
                    mRcVehicleCondition.setVisibility(View.VISIBLE);
                    isOpenVehicle = false;
                }
                break;
            case R.id.rl_construct_test:
                if (mRcVehicleConstruct == null) {
                    break;
                }
                if (!isOpenConstruct) {
                    mRcVehicleConstruct.setVisibility(View.GONE);
                    isOpenConstruct = true;
                } else {
                    mRcVehicleConstruct.setVisibility(View.VISIBLE);
                    isOpenConstruct = false;
                }
                break;
            case R.id.rl_room_test:
                if (mRcVehicleRoom == null) {
                    break;
                }
                if (!isOpenRoom) {
                    mRcVehicleRoom.setVisibility(View.GONE);
                    isOpenRoom = true;
                } else {
                    mRcVehicleRoom.setVisibility(View.VISIBLE);
                    isOpenRoom = false;
                }
                break;
        }
    }

    /**
     * Builds the interior list: 56 labels (28 items, then 28 matching remark labels in the same
     * order) and a one-element data list holding the parsed model. How each label maps to a model
     * field is decided inside VehicleRoomAdapter.
     */
    private void initRoomAssess(AuctionModel mAuctionModel) {
        // Clearing first keeps a repeated response from appending a second copy of the 56 labels.
        if (!mVehicleRoomT.isEmpty()) {
            mVehicleRoomT.clear();
        }
        mVehicleRoomT.add("音箱");
        mVehicleRoomT.add("喇叭");
        mVehicleRoomT.add("座椅");
        mVehicleRoomT.add("座椅调节");
        mVehicleRoomT.add("座椅记忆");
        mVehicleRoomT.add("座椅加热");
        mVehicleRoomT.add("后视镜");
        mVehicleRoomT.add("仪表");
        mVehicleRoomT.add("中控门锁");
        mVehicleRoomT.add("ABS");
        mVehicleRoomT.add("转向助力");
        mVehicleRoomT.add("电动车窗");
        mVehicleRoomT.add("涡轮增压");
        mVehicleRoomT.add("空调");
        mVehicleRoomT.add("气囊");
        mVehicleRoomT.add("显示器");
        mVehicleRoomT.add("天窗");
        mVehicleRoomT.add("门窗");
        mVehicleRoomT.add("天线");
        mVehicleRoomT.add("雨刷");
        mVehicleRoomT.add("车载冰箱");
        mVehicleRoomT.add("GPS");
        mVehicleRoomT.add("定速巡航");
        mVehicleRoomT.add("大灯清洗");
        mVehicleRoomT.add("倒车雷达");
        mVehicleRoomT.add("倒车影像");
        mVehicleRoomT.add("备胎");
        mVehicleRoomT.add("整洁度");
        mVehicleRoomT.add("音响备注");
        mVehicleRoomT.add("喇叭备注");
        mVehicleRoomT.add("座椅备注");
        mVehicleRoomT.add("座椅调节备注");
        mVehicleRoomT.add("座椅记忆备注");
        mVehicleRoomT.add("座椅加热备注");
        mVehicleRoomT.add("后视镜备注");
        mVehicleRoomT.add("仪表备注");
        mVehicleRoomT.add("中控门锁备注");
        mVehicleRoomT.add("abs备注");
        mVehicleRoomT.add("转向助力备注");
        mVehicleRoomT.add("电动门窗备注");
        mVehicleRoomT.add("涡轮增压备注");
        mVehicleRoomT.add("空调备注");
        mVehicleRoomT.add("气囊备注");
        mVehicleRoomT.add("显示器备注");
        mVehicleRoomT.add("天窗备注");
        mVehicleRoomT.add("门窗备注");
        mVehicleRoomT.add("天线备注");
        mVehicleRoomT.add("雨刷备注");
        mVehicleRoomT.add("车载冰箱备注");
        mVehicleRoomT.add("GPS备注");
        mVehicleRoomT.add("定速巡航备注");
        mVehicleRoomT.add("大灯清洗备注");
        mVehicleRoomT.add("倒车雷达备注");
        mVehicleRoomT.add("倒车影像备注");
        mVehicleRoomT.add("备胎备注");
        mVehicleRoomT.add("车内整洁度备注");
        if (!mVehicleRoomDatasList.isEmpty()) {
            mVehicleRoomDatasList.clear();
        }
        if (!mVehicleRoomC.isEmpty()) {
            mVehicleRoomC.clear();
        }
        // The data list is cleared just above, so it ends with exactly one model whatever it held
        // before.
        mVehicleRoomDatasList.add(mAuctionModel);

        mRcVehicleRoom = (RecyclerView) findViewById(R.id.rc_report_room);
        mVehicleRoomAdapter = new VehicleRoomAdapter<>(this);
        // A grid with span 1 lays the rows out as a single vertical column.
        mVehicleRoomLM = new FullyGridLayoutManager(this, 1);
        mVehicleRoomLM.setOrientation(LinearLayoutManager.VERTICAL);
        mVehicleRoomLM.setSmoothScrollbarEnabled(true);
        mRcVehicleRoom.setItemViewCacheSize(0);
        mRcVehicleRoom.setHasFixedSize(true);
        mRcVehicleRoom.setLayoutManager(mVehicleRoomLM);
        mRcVehicleRoom.setAdapter(mVehicleRoomAdapter);
        mRcVehicleRoom.addItemDecoration(new SpacesItemDecoration(1));
        // Not focusable, so the list does not take focus inside the scroll view.
        mRcVehicleRoom.setFocusable(false);
        // Arguments: labels, data, null, the section title "内饰评估(编号+项目+评估结果)", null.
        mVehicleRoomAdapter.refresh(mVehicleRoomT, mVehicleRoomDatasList, null, "内饰评估(编号+项目+评估结果)", null);
    }

    /**
     * Builds the structure list the same way as initRoomAssess, with 13 labels, matching the
     * "共13项" count that initTestProject sets.
     */
    private void initConstructAssess(AuctionModel mAuctionModel) {
        if (!mVehicleConstructT.isEmpty()) {
            mVehicleConstructT.clear();
        }
        mVehicleConstructT.add("车架");
        mVehicleConstructT.add("保险杠");
        mVehicleConstructT.add("门翼子板内侧");
        mVehicleConstructT.add("梁头");
        mVehicleConstructT.add("前隔板");
        mVehicleConstructT.add("水箱框架");
        mVehicleConstructT.add("底板");
        mVehicleConstructT.add("门边");
        mVehicleConstructT.add("立柱");
        mVehicleConstructT.add("车顶");
        mVehicleConstructT.add("后备箱底板");
        mVehicleConstructT.add("后备箱挡板");
        mVehicleConstructT.add("后翼内侧");
        if (!mVehicleConstructDatasList.isEmpty()) {
            mVehicleConstructDatasList.clear();
        }
        mVehicleConstructDatasList.add(mAuctionModel);

        mRcVehicleConstruct = (RecyclerView) findViewById(R.id.rc_report_construct);
        mVehicleConstructAdapter = new VehicleConstructAdapter<>(this);
        mVehicleConstructLM = new FullyGridLayoutManager(this, 1);
        mVehicleConstructLM.setOrientation(LinearLayoutManager.VERTICAL);
        mVehicleConstructLM.setSmoothScrollbarEnabled(true);
        mRcVehicleConstruct.setItemViewCacheSize(0);
        mRcVehicleConstruct.setHasFixedSize(true);
        mRcVehicleConstruct.setLayoutManager(mVehicleConstructLM);
        mRcVehicleConstruct.setAdapter(mVehicleConstructAdapter);
        mRcVehicleConstruct.addItemDecoration(new SpacesItemDecoration(1));
        mRcVehicleConstruct.setFocusable(false);
        mVehicleConstructAdapter.refresh(mVehicleConstructT, mVehicleConstructDatasList, null, "结构评估(编号+项目+评估结果)", null);
    }

    /**
     * Binds the top auction area and bottom buttons and fills them from fixed values set on the
     * mAuctionModel field. When the countdown fires, the buttons swap: the apply button appears
     * and the "showing" button disappears.
     */
    private void initTopDescript() {
        mLlTopAuctionDetail = (LinearLayout) findViewById(R.id.ll_top_auction_detail);
        mTvShowing = (TextView) findViewById(R.id.tv_showing);
        mTvFromMarket = (TextView) findViewById(R.id.tv_from_market);
        MLlApplyMoment = (RelativeLayout) findViewById(R.id.ll_apply_moment);
        mTvApplyMoment = (TextView) findViewById(R.id.tv_apply_moment);
        mTvLoginTime = (TextView) findViewById(R.id.tv_login_time);
        mLayBottomBtn = findViewById(R.id.lay_bottom_btn);
        mBtnApplyVisitPermiss = findViewById(R.id.btn_sel_two_left, Button.class);
        mBtnShowing = findViewById(R.id.btn_sel_two_right, Button.class);
        mCountDownTimerView = findViewById(R.id.timerview, CountDownTimerView.class);
        //是否展示这里所有的信息
        mLlTopAuctionDetail.setVisibility(View.VISIBLE);
        mLayBottomBtn.setVisibility(View.VISIBLE);
        // The second call overrides the first, so the apply button starts hidden until the
        // countdown listener shows it.
        mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
        mBtnApplyVisitPermiss.setVisibility(View.GONE);
        //底部状态转换都这里处理
        mBtnApplyVisitPermiss.setText("申请参拍权");
        mBtnShowing.setText("该品正在展示中，敬请期待");
        mAuctionModel.setShowstatus("展示中");
        mAuctionModel.setMarket_name("示范车行");
        mAuctionModel.setLogintime("2016-11-11 10:30");
        mTvShowing.setText(mAuctionModel.getShowstatus());
        // Appends the market name to whatever text the view already has, so each call adds it once
        // more.
        mTvFromMarket.setText(mTvFromMarket.getText().toString() + mAuctionModel.getMarket_name());
        //将拍品状态置成展示中才有展示时间
        if (mTvShowing.getText().toString().equals("展示中")) {
            mTvLoginTime.setText("距开始还有：");
            mCountDownTimerView.setVisibility(View.VISIBLE);
            mCountDownTimerView.setTime(0, 0, 10);
            mCountDownTimerView.start();
        }
        // Runs when the countdown view reports its time event. It shows a toast and then swaps the
        // two bottom buttons.
        mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
            @Override
            public void onTimeListClick(int time) {
                Toast.makeText(ReportTestActivity.this, "开枪！", Toast.LENGTH_SHORT).show();
                mBtnApplyVisitPermiss.setVisibility(View.VISIBLE);
                mBtnShowing.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the three-tile summary of the report sections. Each label is paired with a count
     * string stored on the mAuctionModel field: 11 for condition and 13 for structure, matching
     * those lists' label counts.
     */
    private void initTestProject() {
        if (!mReportTestMT.isEmpty()) {
            mReportTestMT.clear();
        }
        mReportTestMT.add("车况评估");
        mReportTestMT.add("结构评估");
        mReportTestMT.add("内饰评估");
        if (!mReportTestNumDatasList.isEmpty()) {
            mReportTestNumDatasList.clear();
        }
        mAuctionModel.setTotalConditionNum("共11项");
        mAuctionModel.setTotalConstructNum("共13项");
        mAuctionModel.setTotalRoomNum("共17项");
        mReportTestNumDatasList.add(mAuctionModel);

        mReportTestProjectsAdapter = new ReportTestProjectsAdapter<>(this);
        // Three spans and three labels put all three summary tiles on one row.
        mReportTestProjectsLM = new FullyGridLayoutManager(this, 3);
        mReportTestProjectsLM.setOrientation(LinearLayoutManager.VERTICAL);
        mReportTestProjectsLM.setSmoothScrollbarEnabled(true);
        mRcReportProduce.setItemViewCacheSize(0);
        mRcReportProduce.setHasFixedSize(true);
        mRcReportProduce.setLayoutManager(mReportTestProjectsLM);
        mRcReportProduce.setAdapter(mReportTestProjectsAdapter);
        mRcReportProduce.addItemDecoration(new SpacesItemDecoration(1));
        mRcReportProduce.setFocusable(false);
        mReportTestProjectsAdapter.refresh(mReportTestMT, mReportTestNumDatasList, null, null);
    }

    /**
     * Builds the price grid: five column labels, plus one model carrying fixed price fields, a
     * header view and a reserve-price notice.
     */
    private void initConditionAssess() {
        if (!mBuyNowPriceT.isEmpty()) {
            mBuyNowPriceT.clear();
        }
        mBuyNowPriceT.add("起拍价");
        mBuyNowPriceT.add("竞价阶梯");
        mBuyNowPriceT.add("佣金");
        mBuyNowPriceT.add("我的出价");
        mBuyNowPriceT.add("当前出价");
        if (!mBuyNowPriceDatasList.isEmpty()) {
            mBuyNowPriceDatasList.clear();
        }
        mAuctionModel.setStart_price("1007000");
        mAuctionModel.setMarkup_price("1007000");
        mAuctionModel.setCommission("500");
        mAuctionModel.setMyPrice("暂无");
        mAuctionModel.setCurrentPrice("1010000");
        mBuyNowPriceDatasList.add(mAuctionModel);

        mRcHandVd = (RecyclerView) findViewById(R.id.rc_basic_vd);
        mBuyNowPriceAdapter = new BuyNowPriceAdapter<>(this);
        mBuyNowPriceLM = new FullyGridLayoutManager(this, 5);
        mBuyNowPriceLM.setOrientation(LinearLayoutManager.VERTICAL);
        mBuyNowPriceLM.setSmoothScrollbarEnabled(true);
        // Position 0 takes all 5 spans and every other position takes 1. For example, positions
        // 1–5 share one row of five equal cells below a full-width first row.
        mBuyNowPriceLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 5 : 1;
            }
        });
        mRcHandVd.setItemViewCacheSize(0);
        mRcHandVd.setHasFixedSize(true);
        mRcHandVd.setLayoutManager(mBuyNowPriceLM);
        mRcHandVd.setAdapter(mBuyNowPriceAdapter);
        mRcHandVd.addItemDecoration(new SpacesItemDecoration(1));
        mRcHandVd.setFocusable(false);
        //以下是头标题
        mBuyNowPriceAdapter.addHeaderView(mBuyNowPriceAdapter.getLayout(R.layout.head_vehicle_detail));
        //下面RecyclerView上方的label
        mBuyNowPriceAdapter.refresh(mBuyNowPriceT, mBuyNowPriceDatasList, "一口价：" + mAuctionModel.getOne_price(),
                "当前拍品设置了保留价，如未达到保留价格将流拍", 0);
    }

    /**
     * Builds the condition list with 11 labels, matching the "共11项" summary count. It also passes
     * a fixed car title string and the section title to the adapter.
     */
    private void initVehiceCondition(AuctionModel mAuctionModel) {
        if (!mVehicleConditionT.isEmpty()) {
            mVehicleConditionT.clear();
        }
        mVehicleConditionT.add("杂音");
        mVehicleConditionT.add("漏水");
        mVehicleConditionT.add("漏油");
        mVehicleConditionT.add("机动大修");
        mVehicleConditionT.add("怠速");
        mVehicleConditionT.add("传动");
        mVehicleConditionT.add("制动");
        mVehicleConditionT.add("转向");
        mVehicleConditionT.add("减震");
        mVehicleConditionT.add("变速器");
        mVehicleConditionT.add("排气颜色");

        // The list is cleared and refilled so it always holds just the model passed in; a second
        // response replaces the first rather than adding to it.
        if (!mVehicleConditionDatasList.isEmpty()) {
            mVehicleConditionDatasList.clear();
        }

        mVehicleConditionDatasList.add(mAuctionModel);

        // The view is looked up here, not in initTestProjects. Until the first successful reply,
        // mRcVehicleCondition is null and onClick ignores the header.
        mRcVehicleCondition = (RecyclerView) findViewById(R.id.rc_report_condition);
        mVehicleConditionAdapter = new VehicleConditionAdapter<>(this);
        mVehicleConditionLM = new FullyGridLayoutManager(this, 1);
        mVehicleConditionLM.setOrientation(LinearLayoutManager.VERTICAL);
        mVehicleConditionLM.setSmoothScrollbarEnabled(true);
        mRcVehicleCondition.setItemViewCacheSize(0);
        mRcVehicleCondition.setHasFixedSize(true);
        mRcVehicleCondition.setLayoutManager(mVehicleConditionLM);
        mRcVehicleCondition.setAdapter(mVehicleConditionAdapter);
        mRcVehicleCondition.addItemDecoration(new SpacesItemDecoration(1));
        mRcVehicleCondition.setFocusable(false);
        mVehicleConditionAdapter.refresh(mVehicleConditionT, mVehicleConditionDatasList, "雪佛兰 科鲁兹2015款1.5L自动欣版", "车况评估(编号+项目+评估结果)", null);
    }

    /**
     * Shows the title-bar add button and makes it flip between edit mode (count 1) and preview
     * mode (count 0). Edit mode turns on editing in the price and ready adapters and enables the
     * remark field. The listener uses mBuyNowPriceAdapter, modelReadyInfoAdapter and mEdtRemark,
     * so initConditionAssess, initReady and initRemark must run before the first tap.
     */
    private void initEdit() {
        mTitleBar.setAddVisibility(View.VISIBLE);
        mTitleBar.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 0) {
                    Toast.makeText(ReportTestActivity.this, "编辑模式", Toast.LENGTH_SHORT).show();
                    mBuyNowPriceAdapter.refreshEdit(true);
                    modelReadyInfoAdapter.refreshEdit(true);
                    mEdtRemark.setEnabled(true);
                    count++;
                } else if (count == 1) {
                    Toast.makeText(ReportTestActivity.this, "预览模式", Toast.LENGTH_SHORT).show();
                    mBuyNowPriceAdapter.refreshEdit(false);
                    modelReadyInfoAdapter.refreshEdit(false);
                    mEdtRemark.setEnabled(false);
                    count--;
                }
            }
        });
    }

    /**
     * Binds the remark header and input. The input starts disabled, matching the preview state
     * that count 0 stands for in initEdit.
     */
    private void initRemark() {
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);
        mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);
        mTvHeadVd.setText("备注");
        mEdtRemark.setEnabled(false);
    }

    /**
     * Sets up the ready-info list: five column labels and five ready items kept in mReadyAdds, in
     * a single-column list with a header view.
     */
    private void initReady() {
        if (!mReadyT.isEmpty()) {
            mReadyT.clear();
        }
        mReadyT.add("整备状态");
        mReadyT.add("开始时间");
        mReadyT.add("结束时间");
        mReadyT.add("整备项目");
        mReadyT.add("整备金额");
        if (!mReadyDatasList.isEmpty()) {
            mReadyDatasList.clear();
        }
        if (!mReadyAdds.isEmpty()) {
            mReadyAdds.clear();
        }
        mReadyAdds.add("轮胎");
        mReadyAdds.add("油漆");
        mReadyAdds.add("钣金");
        mReadyAdds.add("前大灯");
        mReadyAdds.add("清洁");

        mRcReadyVd = (RecyclerView) findViewById(R.id.rc_ready_vd);
        modelReadyInfoAdapter = new RcReadyInfoAdapter<>(this);
        mReadyLM = new FullyGridLayoutManager(this, 1);
        mReadyLM.setOrientation(LinearLayoutManager.VERTICAL);
        mReadyLM.setSmoothScrollbarEnabled(true);
        mRcReadyVd.setItemViewCacheSize(0);
        mRcReadyVd.setHasFixedSize(true);
        mRcReadyVd.setLayoutManager(mReadyLM);
        mRcReadyVd.setAdapter(modelReadyInfoAdapter);
        mRcReadyVd.addItemDecoration(new SpacesItemDecoration(1));
        mRcReadyVd.setFocusable(false);
        //以下是头标题
        modelReadyInfoAdapter.addHeaderView(modelReadyInfoAdapter.getLayout(R.layout.head_vehicle_detail));
    }

    /**
     * Configures the ImagePicker singleton. Because getInstance returns shared state, these
     * settings apply to every later picker launch in the process until changed. Up to 9 images can
     * be chosen, with an 800 by 800 pixel crop frame and 1000 by 1000 pixel saved output.
     */
    private void initAlbum() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setCrop(true);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(9);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                      //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
    }

    private void initBanner() {
        // The picker is configured before any banner click can launch ImageGridActivity.
        initAlbum();
        mBGABanner = findViewById(R.id.banner_pic, BGABanner.class);
        mBGABanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // Each banner item loads its model with Glide. A 10% thumbnail shows first, and
                // the default image is used both while loading and on error.
                Glide.with(ReportTestActivity.this)
                        .load(model)
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .into((ImageView) view);
            }
        });
        BannerModel mData = new BannerModel();
        // mList is rebuilt from scratch: five image entries, then the "add" entry that
        // onActivityResult expects to find at the end.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        mList.add("http://images.example/banner/imgs/7.png");
        mList.add("http://images.example/banner/imgs/8.png");
        mList.add("http://images.example/banner/imgs/9.png");
        mList.add("http://images.example/banner/imgs/10.png");
        mList.add("http://images.example/banner/imgs/11.png");
        mList.add("add");
        mBGABanner.setData(R.layout.view_image, mList, mData.tips);
        mBGABanner.refreshDrawableState();
        mBGABanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                mTagPos = position;
                Intent intent = new Intent(ReportTestActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code is handled; any other result code leaves the banner
        // unchanged without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // When the target index is past the end, the image is appended so the get and
                    // set below stay in bounds.
                    if (mList.size() <= mTagPos + i) {
                        mList.add(images.get(i).path);
                    }
                    if (!mList.get(mTagPos + i).isEmpty()) {
                        mList.set(mTagPos + i, images.get(i).path);
                    }
                    // If the overwrite has pushed "add" into last place again, it is removed here,
                    // so exactly one "add" survives after the append below.
                    if (mList.get(mList.size() - 1).equals("add")) {
                        mList.remove(mList.size() - 1);
                    }
                }
                mList.add("add");
                mBGABanner.setData(R.layout.view_image, mList, null);
                // Returns the banner to the page the user tapped, which now shows the first picked
                // image.
                mBGABanner.setCurrentItem(mTagPos);
            } else {
                Toast.makeText(ReportTestActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to, or holding
        // on to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "BasicDetailAdapter_normalCount")
    private void obtainCarCondition(int normalCount) {
        // Concatenating with "" makes this a String, so setText(CharSequence) is called rather
        // than setText(int), which would treat the number as a resource id.
        tv_car_assess.setText("" + normalCount);
    }

    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap HashMap) {
        mMapProcedure = HashMap;
    }

    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap HashMap) {
        mMapProcedure = HashMap;
    }

    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap HashMap) {
        mMapBasic = HashMap;
    }
}
