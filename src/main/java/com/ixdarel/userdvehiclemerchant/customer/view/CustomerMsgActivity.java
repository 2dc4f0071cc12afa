/*
 * Runs as one activity in two modes chosen by the intent's tag extra, with f_seid naming the
 * record when viewing. Requests are built by base, which adds the request code and the logged-in
 * user's ids, sent through mProvider, and answered by the @Subscriber methods whose tags match;
 * most reply handlers close the loading indicator their request opened. In view mode a successful
 * change leads back to getCustMsg, whose reply repaints all rows, the follow list, the status bar
 * and the intended cars, so the screen follows the server. mSex, mSource, mBirthday and mCarList
 * hold what addCust and the save calls send, apart from the displayed text.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.adapter.FollowOrderAdapter;
import com.ixdarel.userdvehiclemerchant.customer.adapter.MatchAdapter;
import com.ixdarel.userdvehiclemerchant.customer.bean.FollowOrderInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.IntentCarInfo;
import com.ixdarel.userdvehiclemerchant.customer.pop.popwindow.DatePickerPopWin;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetBudgetActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetCardActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetNameActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetPhoneActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetSexActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetSourceActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.simple.eventbus.Subscriber;

/**
 * 客户信息页。tag 为 "add cust" 时新增客户：各行打开 customer/setview 的编辑页，结果按各自的
 * EventBus 标签带回来，"保存"时一并提交；tag 为 "msg cust" 时按 f_seid 查出客户：编辑页自己
 * 提交修改，这里在修改成功后重新查询，另有跟进记录（ForderActivity 添加）和意向车型的匹配车源。
 */
public class CustomerMsgActivity extends SubcriberActivity implements TextWatcher {
    /**
     * Values of the tag extra; any other value, null included, behaves like MSG for the title and
     * the save button but never queries the record.
     */
    public static final String ADD = "add cust";
    public static final String MSG = "msg cust";

    @BindView(R.id.add_brand)
    ImageView addBrand;
    @BindView(R.id.add_follow_order)
    ImageView addFollowOrder;
    @BindView(R.id.list_follow_order)
    ListView listviewFollow;
    @BindView(R.id.titlebar_default)
    LinearLayout titleView;
    @BindView(R.id.pop_at_view)
    LinearLayout popAtLy;
    @BindView(R.id.edit_msg)
    ImageView imgEdit;
    @BindView(R.id.tv_id_scan)
    TextView tvIdScan;
    @BindView(R.id.cust_share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.current_num)
    TextView currentText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_cus_nation)
    TextView tvCusNation;
    @BindView(R.id.rl_nation)
    RelativeLayout rlNation;
    @BindView(R.id.tv_cus_bir)
    TextView tvCusBir;
    @BindView(R.id.rl_bir)
    RelativeLayout rlBir;
    @BindView(R.id.tv_cus_loc)
    TextView tvCusLoc;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_cus_idcard)
    TextView tvCusIdcard;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.rl_source)
    RelativeLayout rlSource;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money_min)
    EditText etMoneyMin;
    @BindView(R.id.et_money_max)
    EditText etMoneyMax;
    @BindView(R.id.rl_budget)
    RelativeLayout rlBudget;
    @BindView(R.id.tv_follow_type)
    TextView tvFollowType;
    @BindView(R.id.rl_follow_type)
    RelativeLayout rlFollowType;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.rl_follow_status)
    RelativeLayout rlFollowStatus;
    @BindView(R.id.rl_follow_time)
    RelativeLayout rlFollowTime;
    @BindView(R.id.tv_follow_time)
    TextView tvFollowTime;
    @BindView(R.id.rl_guish)
    RelativeLayout rlGuish;
    @BindView(R.id.pop_dismiss_view)
    LinearLayout popDismissView;
    @BindView(R.id.car_listview)
    ListView useCarListView;
    @BindView(R.id.tv_loginusername)
    TextView tvLoginUsername;
    @BindView(R.id.linear_follow)
    LinearLayout linearFollow;
    @BindView(R.id.follow_bottom_layout)
    LinearLayout followBottomLayout;
    @BindView(R.id.topone_layout)
    LinearLayout mTopOneLayout;
    @BindView(R.id.topone_text)
    TextView topOneText;
    @BindView(R.id.toptwo_layout)
    LinearLayout mTopTwoLayout;
    @BindView(R.id.toptwo_text)
    TextView topTwoText;
    @BindView(R.id.topthree_layout)
    LinearLayout mTopThreeLayout;
    @BindView(R.id.topthree_text)
    TextView topThreeText;
    @BindView(R.id.myscrollview)
    MyScrollView myScrollView;
    @BindView(R.id.ly_oneinterval)
    LinearLayout mOneinterval;
    @BindView(R.id.ly_twointerval)
    LinearLayout mTwointerval;
    @BindView(R.id.ly_threeinterval)
    LinearLayout mThreeinterval;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_four)
    View viewfour;
    @BindView(R.id.tv_car_title)
    TextView TvCarTitle;
    /**
     * Mode from the intent, compared against ADD and MSG throughout to choose between collecting
     * locally and saving at once.
     */
    private String mTag;
    /**
     * Record id from the intent; sent with every view-mode request and always passed to the follow
     * page, and null when the intent lacks it.
     */
    private String f_seid;
    /** 打开 SetNameActivity 的是哪一行：name / nation / addr */
    private String mSetTag;
    /** 客户状态 0 待跟进 … 5 已失效 */
    private String mStatus = "0";
    /** f_sex：0 男，1 女；f_source：0 商户自增，1 客服推送 */
    private String mSex = "";
    /**
     * Source code 0 or 1, empty until chosen or loaded; addCust sends 0 while it is still empty.
     */
    private String mSource = "";
    /**
     * Birthday as yyyy-MM-dd text or empty; empty makes the picker start at today.
     */
    private String mBirthday = "";
    /**
     * Follow records shown by the follow adapter; refilled in place by the record reply.
     */
    private List<FollowOrderInfo> mFollowList = new ArrayList<>();
    /**
     * Intended cars; the one source for carData and showCars, with entries appended by the brand
     * dialog or replaced by the record reply.
     */
    private List<IntentCarInfo> mCarList = new ArrayList<>();
    /**
     * Display labels built from mCarList in the same order, so index i names car i.
     */
    private List<String> mCarSetList = new ArrayList<>();
    /**
     * Match counts by car index; replaced with a fresh zeroed array whenever showCars rebuilds the
     * list, then filled by matchCount.
     */
    private int[] mOurMarketNum = new int[0];
    private int[] mUniconNum = new int[0];
    private FollowOrderAdapter mFollowAdapter;
    private MatchAdapter mMatchAdapter;
    /**
     * Brand list cached after the first successful query, so later taps open the dialog without a
     * request.
     */
    private JSONArray mBrands;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // Views must be bound before initView reads them, and mTag must be read before initView
        // since the title, save action and follow section depend on it.
        setContentView(R.layout.activity_customer_msg);
        ButterKnife.bind(this);
        mTag = getIntent().getStringExtra("tag");
        f_seid = getIntent().getStringExtra("f_seid");
        initView();
        if (MSG.equals(mTag)) {
            // Adding starts from an empty form; only view mode loads the record.
            getCustMsg();
        }
    }

    private void initView() {
        initTitle(ADD.equals(mTag) ? "新增客户" : "客户信息", true, this);
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveText("保存");
        mTitleBar.setSaveTextColor(Color.WHITE);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding sends everything at once; in view mode the other fields are saved as they
                // are edited, so the button only sends the remark.
                if (ADD.equals(mTag)) {
                    addCust();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("f_remark", etRemarks.getText().toString().trim());
                    saveSao(map);
                }
            }
        });
        topOneText.setText("基本信息");
        topTwoText.setText("跟进记录");
        topThreeText.setText("意向车型");
        TvCarTitle.setText("意向车型");
        shareLayout.setVisibility(View.GONE);
        popDismissView.setVisibility(View.GONE);
        etRemarks.addTextChangedListener(this);

        addClickListener(rlName);
        addClickListener(rlNation);
        addClickListener(rlAddr);
        addClickListener(rlPhone);
        addClickListener(rlCard);
        addClickListener(tvIdScan);
        addClickListener(rlSex);
        addClickListener(rlSource);
        addClickListener(rlBudget);
        addClickListener(rlBir);
        addClickListener(addBrand);
        addClickListener(addFollowOrder);
        addClickListener(mTopOneLayout);
        addClickListener(mTopTwoLayout);
        addClickListener(mTopThreeLayout);

        // Adapters start on the empty lists; the record reply and showCars later swap in new
        // adapters built on refilled data.
        mFollowAdapter = new FollowOrderAdapter(this, mFollowList, f_seid, mStatus);
        listviewFollow.setAdapter(mFollowAdapter);
        mMatchAdapter = new MatchAdapter(this, mCarSetList, mOurMarketNum, mUniconNum);
        useCarListView.setAdapter(mMatchAdapter);
        if (ADD.equals(mTag)) {
            // 新客户还没有跟进记录
            linearFollow.setVisibility(View.GONE);
            mTopTwoLayout.setVisibility(View.GONE);
            // A new customer's salesperson row shows the logged-in user; view mode shows f_saleman
            // from the record instead.
            tvLoginUsername.setText(mUserInfo.getUsername());
        }
        // Paints the status bar for the initial code 0, lighting only the first node.
        setStatus(mStatus);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        // Edit pages receive f_seid only in view mode; each case also passes the row's current
        // text as the starting value.
        if (MSG.equals(mTag)) {
            bundle.putString("f_seid", f_seid);
        }
        switch (view.getId()) {
            case R.id.rl_name:
                openSetName(bundle, SetNameActivity.NAME, tvName);
                break;
            case R.id.rl_nation:
                openSetName(bundle, SetNameActivity.NATION, tvCusNation);
                break;
            case R.id.rl_addr:
                openSetName(bundle, SetNameActivity.ADDR, tvCusLoc);
                break;
            case R.id.rl_phone:
                bundle.putString(SetPhoneActivity.SET, tvPhone.getText().toString());
                ActivitySkipUtil.skipActivity(this, SetPhoneActivity.class, bundle);
                break;
            case R.id.rl_card:
            // The scan link and the card row open the same page.
            case R.id.tv_id_scan:
                bundle.putString(SetCardActivity.SET, tvCusIdcard.getText().toString());
                ActivitySkipUtil.skipActivity(this, SetCardActivity.class, bundle);
                break;
            case R.id.rl_sex:
                bundle.putString(SetSexActivity.SET_SEX, tvSex.getText().toString());
                ActivitySkipUtil.skipActivity(this, SetSexActivity.class, bundle);
                break;
            case R.id.rl_source:
                bundle.putString(SetSourceActivity.SET_SOURCE, tvSource.getText().toString());
                ActivitySkipUtil.skipActivity(this, SetSourceActivity.class, bundle);
                break;
            case R.id.rl_budget:
                bundle.putString(SetBudgetActivity.SET_MIN_PIC, etMoneyMin.getText().toString().trim());
                bundle.putString(SetBudgetActivity.SET_MAX_PIC, etMoneyMax.getText().toString().trim());
                ActivitySkipUtil.skipActivity(this, SetBudgetActivity.class, bundle);
                break;
            case R.id.rl_bir:
                pickBirthday();
                break;
            case R.id.add_brand:
                brandInquire();
                break;
            case R.id.add_follow_order:
                // A separate bundle that always carries f_seid and the current status code.
                Bundle follow = new Bundle();
                follow.putString("f_seid", f_seid);
                follow.putString("status", mStatus);
                ActivitySkipUtil.skipActivity(this, ForderActivity.class, follow);
                break;
            case R.id.topone_layout:
                // Tabs scroll the page to the top of their section.
                myScrollView.smoothScrollTo(0, mOneinterval.getTop());
                break;
            case R.id.toptwo_layout:
                myScrollView.smoothScrollTo(0, mTwointerval.getTop());
                break;
            case R.id.topthree_layout:
                myScrollView.smoothScrollTo(0, mThreeinterval.getTop());
                break;
        }
    }

    private void openSetName(Bundle bundle, String tag, TextView current) {
        // Three rows share SetNameActivity and all reply on the same get tag, so the row is
        // remembered here for getName to route the text.
        mSetTag = tag;
        bundle.putString("tag", tag);
        bundle.putString(SetNameActivity.SET, current.getText().toString());
        ActivitySkipUtil.skipActivity(this, SetNameActivity.class, bundle);
    }

    /** 生日：选完在查看模式下直接保存 */
    private void pickBirthday() {
        // Reopening starts at the stored birthday, or at today when none is set.
        String chose = mBirthday.length() > 0 ? mBirthday : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this,
                new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        mBirthday = dateDesc;
                        tvCusBir.setText(dateDesc);
                        // View mode saves at once; when adding, the value waits in mBirthday for
                        // addCust.
                        if (MSG.equals(mTag)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("f_born", dateDesc);
                            saveSao(map);
                        }
                    }
                }).textConfirm("确定")
                .textCancel("取消")
                .minYear(1900)
                .maxYear(2100)
                .dateChose(chose)
                .build();
        pickerPopWin.showPopWin(this);
    }

    // ---------- 编辑页带回的结果 ----------

    @Subscriber(tag = "get")
    private void getName(String text) {
        // A null mSetTag or NAME both fall through to the name row.
        if (SetNameActivity.NATION.equals(mSetTag)) {
            tvCusNation.setText(text);
        } else if (SetNameActivity.ADDR.equals(mSetTag)) {
            tvCusLoc.setText(text);
        } else {
            tvName.setText(text);
        }
    }

    @Subscriber(tag = "get phone")
    private void getPhone(String phone) {
        tvPhone.setText(phone);
    }

    @Subscriber(tag = "get card")
    private void getCard(String card) {
        tvCusIdcard.setText(card);
    }

    @Subscriber(tag = "get sex")
    private void getSex(String sex) {
        tvSex.setText(sex);
        // Any text other than 男, empty included, becomes code 1.
        mSex = "男".equals(sex) ? "0" : "1";
    }

    /** 来源编辑页不自己提交，查看模式下由这里保存 */
    @Subscriber(tag = "get source")
    private void getSource(String source) {
        tvSource.setText(source);
        // Same two-way mapping: anything other than 商户自增 becomes 1.
        mSource = "商户自增".equals(source) ? "0" : "1";
        if (MSG.equals(mTag)) {
            Map<String, String> map = new HashMap<>();
            map.put("f_source", mSource);
            saveSao(map);
        }
    }

    @Subscriber(tag = "get_pic")
    private void getPrice(double[] num) {
        // Expects at least two values, minimum first.
        showBudget(price(num[0]), price(num[1]));
    }

    private static String price(double d) {
        // Whole values drop the decimal: 12.0 gives 12, while 12.5 stays 12.5.
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private void showBudget(String min, String max) {
        etMoneyMin.setText(min);
        etMoneyMax.setText(max);
        // With both sides empty the summary row keeps its previous text; one empty side still
        // shows, e.g. 5 and empty give 5-万.
        if (min.length() > 0 || max.length() > 0) {
            tvMoney.setText(min + "-" + max + "万");
        }
    }

    // ---------- 新增 ----------

    private void addCust() {
        // Only name and phone are checked; every other field may be empty and is sent as empty
        // text.
        String name = tvName.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        if (name.length() == 0) {
            toastMsg("姓名不能为空");
            return;
        }
        // checkPhoneWorry decides; a false result stops here before any loading indicator starts.
        if (!checkPhoneWorry(phone)) {
            return;
        }
        loadStart("保存中...", 0);
        Map<String, String> map = base("addSendOrderInfoSecord");
        map.put("f_orderman", name);
        map.put("f_phone", phone);
        map.put("f_sex", mSex);
        map.put("f_nation", tvCusNation.getText().toString().trim());
        map.put("f_address", tvCusLoc.getText().toString().trim());
        map.put("f_born", mBirthday);
        map.put("f_idcard", tvCusIdcard.getText().toString().trim());
        map.put("f_source", mSource.length() == 0 ? "0" : mSource);
        map.put("f_lowerprice", etMoneyMin.getText().toString().trim());
        map.put("f_upperprice", etMoneyMax.getText().toString().trim());
        map.put("f_remark", etRemarks.getText().toString().trim());
        // All intended cars travel as one JSON array string.
        map.put("carData", carData().toJSONString());
        mProvider.addSendOrder(map);
    }

    @Subscriber(tag = "add send order")
    private void addCust(HttpMethod method) {
        // Closing the indicator first ends it on every outcome.
        loadFinish();
        String errCode = method.data().getString("errCode");
        if ("0".equals(errCode)) {
            toastMsg("添加成功");
            // Only errCode 0 leaves the page; 4369 gets the network message and any other code the
            // server's message.
            finish();
        } else if ("4369".equals(errCode)) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(method.data().getString("message"));
        }
    }

    /**
     * Common fields for every request; reqCode selects the server operation and callers add their
     * own fields afterwards.
     */
    private Map<String, String> base(String reqCode) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", reqCode);
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("loginusername", mProvider.getUserInfo().getUsername());
        return map;
    }

    /**
     * Four fields per car in list order; brand-only entries carry empty series fields.
     */
    private JSONArray carData() {
        JSONArray array = new JSONArray();
        for (IntentCarInfo car : mCarList) {
            JSONObject object = new JSONObject();
            object.put("f_brand", car.getF_brand());
            object.put("f_carbrandid", car.getF_carbrandid());
            object.put("f_carset", car.getF_carset());
            object.put("f_carsetid", car.getF_carsetid());
            array.add(object);
        }
        return array;
    }

    // ---------- 查看、修改 ----------

    private void getCustMsg() {
        // Needs f_seid; the reply arrives under the ById tag.
        loadStart();
        Map<String, String> map = base("getSendOrderInfoByIdSecord");
        map.put("f_seid", f_seid);
        mProvider.GetCustMsg(map);
    }

    @Subscriber(tag = "get SendOrderInfo ById Secord")
    private void getCustMsg(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        // On failure the screen keeps what it already shows.
        if (!"0".equals(errCode)) {
            toastMsg("4369".equals(errCode) ? "请检查网络连接是否正常" : method.data().getString("message"));
            return;
        }
        JSONObject entity = method.data().getJSONObject("entity");
        tvName.setText(text(entity, "f_orderman"));
        tvPhone.setText(text(entity, "f_phone"));
        mSex = text(entity, "f_sex");
        // Codes other than 0 and 1 show blank while the raw code stays in mSex; the source row
        // below works the same way.
        tvSex.setText("0".equals(mSex) ? "男" : "1".equals(mSex) ? "女" : "");
        tvCusNation.setText(text(entity, "f_nation"));
        tvCusLoc.setText(text(entity, "f_address"));
        mBirthday = text(entity, "f_born");
        tvCusBir.setText(mBirthday);
        tvCusIdcard.setText(text(entity, "f_idcard"));
        mSource = text(entity, "f_source");
        tvSource.setText("0".equals(mSource) ? "商户自增" : "1".equals(mSource) ? "客服推送" : "");
        showBudget(text(entity, "f_lowerprice"), text(entity, "f_upperprice"));
        etRemarks.setText(text(entity, "f_remark"));
        tvLoginUsername.setText(text(entity, "f_saleman"));
        // A missing status counts as 0.
        mStatus = entity.getString("f_orderstatu") == null ? "0" : entity.getString("f_orderstatu");
        setStatus(mStatus);

        // 跟进记录，最新的在前；最新一条也显示在跟进方式、状态、时间几行
        mFollowList.clear();
        JSONArray follows = entity.getJSONArray("followData");
        for (int i = 0; follows != null && i < follows.size(); i++) {
            JSONObject f = follows.getJSONObject(i);
            FollowOrderInfo info = new FollowOrderInfo();
            info.setSeid(f_seid);
            info.setFollowtype(f.getString("f_followtype"));
            info.setFollowstatu(f.getString("f_followstatu"));
            info.setFollowdate(f.getString("f_followdate"));
            info.setFollowdesc(f.getString("f_followdesc"));
            info.setFollowman(f.getString("f_followman"));
            mFollowList.add(info);
        }
        // A new adapter because the previous one was built with the old status string.
        mFollowAdapter = new FollowOrderAdapter(this, mFollowList, f_seid, mStatus);
        listviewFollow.setAdapter(mFollowAdapter);
        setListViewHeightBasedOnChildren(listviewFollow);
        // The bottom section shows only while there are no follow records.
        followBottomLayout.setVisibility(mFollowList.isEmpty() ? View.VISIBLE : View.GONE);
        if (!mFollowList.isEmpty()) {
            // follows is non-null here since the list is non-empty; entry 0 fills the summary
            // rows.
            JSONObject last = follows.getJSONObject(0);
            tvFollowType.setText(followType(last.getString("f_followtype")));
            tvFollowStatus.setText(statusName(last.getString("f_followstatu")));
            tvFollowTime.setText(text(last, "f_followdate"));
        }

        mCarList.clear();
        JSONArray cars = entity.getJSONArray("carData");
        for (int i = 0; cars != null && i < cars.size(); i++) {
            // Each item maps straight onto IntentCarInfo, then showCars rebuilds labels and
            // counts.
            mCarList.add(cars.getJSONObject(i).toJavaObject(IntentCarInfo.class));
        }
        showCars();
    }

    private static String text(JSONObject object, String key) {
        String value = object.getString(key);
        // Missing keys become empty text, so setText never receives null.
        return value == null ? "" : value;
    }

    /** 修改只带改动的字段，回复在 "update sao" */
    private void saveSao(Map<String, String> fields) {
        // The update sao reply handler closes this indicator.
        loadStart();
        Map<String, String> map = base("updateSendOrderInfoSecord");
        map.put("f_seid", f_seid);
        // Added after base, so a field with the same key as a base entry replaces it.
        map.putAll(fields);
        mProvider.saveSao(map);
    }

    @Subscriber(tag = "update sao")
    private void saveSao(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        // Success re-queries so the page shows what the server stored.
        if ("0".equals(errCode)) {
            toastMsg("修改成功");
            getCustMsg();
        } else if ("4369".equals(errCode)) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg(method.data().getString("message"));
        }
    }

    /**
     * 编辑页提交修改后重新查询，页面显示后台保存的内容；后台拒绝时（如号码不对）页面上
     * 已带回的值也回到原来的。
     */
    @Subscriber(tag = "update_secord")
    private void updated(HttpMethod method) {
        if (MSG.equals(mTag)) {
            getCustMsg();
        }
    }

    /** ForderActivity 添加跟进成功后刷新跟进记录和状态 */
    @Subscriber(tag = "add follow")
    private void followAdded(HttpMethod method) {
        // Failed follow replies are ignored.
        if (MSG.equals(mTag) && "0".equals(method.data().getString("errCode"))) {
            getCustMsg();
        }
    }

    // ---------- 意向车型与匹配车源 ----------

    private void brandInquire() {
        // A failed query leaves mBrands null, so the next tap asks again.
        if (mBrands != null) {
            showBrands();
            return;
        }
        loadStart();
        mProvider.brandInquireCust(new HashMap<String, String>());
    }

    @Subscriber(tag = "brand inquire cust")
    private void brandInquire(HttpMethod method) {
        loadFinish();
        if ("0".equals(method.data().getString("errCode"))) {
            // A missing brand array stays null and showBrands then reports no brands.
            mBrands = method.data().getJSONArray("brand");
            showBrands();
        } else {
            toastMsg("品牌查询失败");
        }
    }

    private void showBrands() {
        if (mBrands == null || mBrands.isEmpty()) {
            toastMsg("暂无品牌");
            return;
        }
        // names follows mBrands index by index, so the tapped position picks the same brand
        // object.
        String[] names = new String[mBrands.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mBrands.getJSONObject(i).getString("name");
        }
        new AlertDialog.Builder(this).setTitle("选择意向品牌")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject brand = mBrands.getJSONObject(which);
                        IntentCarInfo car = new IntentCarInfo();
                        car.setF_brand(brand.getString("name"));
                        car.setF_carbrandid(brand.getString("id"));
                        car.setF_carset("");
                        car.setF_carsetid("");
                        mCarList.add(car);
                        // View mode saves the whole list and reloads on success; adding only
                        // redraws.
                        if (MSG.equals(mTag)) {
                            saveCarData();
                        } else {
                            showCars();
                        }
                    }
                }).show();
    }

    private void saveCarData() {
        loadStart();
        Map<String, String> map = base("saveSendOrderSecord");
        map.put("f_seid", f_seid);
        // Sends the full list, not just the newest car.
        map.put("carData", carData().toJSONString());
        mProvider.saveCarData(map);
    }

    @Subscriber(tag = "save sendorder")
    private void saveCarData(HttpMethod method) {
        loadFinish();
        if ("0".equals(method.data().getString("errCode"))) {
            toastMsg("保存成功");
            getCustMsg();
        } else {
            toastMsg(method.data().getString("message"));
        }
    }

    /** 每个意向车型一行，并查询本商户在售车里匹配的数量 */
    private void showCars() {
        mCarSetList.clear();
        for (IntentCarInfo car : mCarList) {
            // A brand with no series gives just the brand name once trimmed.
            String carset = car.getF_carset() == null ? "" : car.getF_carset();
            mCarSetList.add((car.getF_brand() + " " + carset).trim());
        }
        // Fresh zeroed arrays sized to the list, and a new adapter because the old one holds the
        // old arrays.
        mOurMarketNum = new int[mCarSetList.size()];
        mUniconNum = new int[mCarSetList.size()];
        mMatchAdapter = new MatchAdapter(this, mCarSetList, mOurMarketNum, mUniconNum);
        useCarListView.setAdapter(mMatchAdapter);
        setListViewHeightBasedOnChildren(useCarListView);
        for (int i = 0; i < mCarList.size(); i++) {
            Map<String, String> map = base("queryInVehicleSecord");
            // One row per page is enough because only entityCount is read from the reply.
            map.put("pageSize", "1");
            map.put("pageNo", "1");
            map.put("queryParams", mCarList.get(i).getF_brand());
            // The index is echoed back with the reply so matchCount fills the right slot.
            map.put("index", "" + i);
            mProvider.cust_sendVehicleList(map);
        }
    }

    @Subscriber(tag = "cust_vehicle_list_saleing")
    private void matchCount(HttpMethod method) {
        String index = String.valueOf(method.getParam().get("index"));
        // The index must be digits and within the current array, since the list may have been
        // rebuilt shorter while replies were pending.
        if ("0".equals(method.data().getString("errCode")) && index.matches("\\d+")) {
            int i = Integer.parseInt(index);
            if (i < mOurMarketNum.length) {
                mOurMarketNum[i] = method.data().getIntValue("entityCount");
                mMatchAdapter.notifyDataSetChanged();
            }
        }
    }

    // ---------- 状态 ----------

    /** 五个状态节点，当前状态的节点标红 */
    private void setStatus(String status) {
        TextView[] texts = {tvOne, tvTwo, tvThree, tvFour, tvFive};
        ImageView[] icons = {ivOne, ivTwo, ivThree, ivFour, ivFive};
        String[] names = {"待跟进", "跟进中", "已预约", "已成交", "已战败"};
        // e.g. 5 gives node 4 labelled 已失效; 3 lights icons 0 to 3 with node 3 red; 9 clamps to 4
        // labelled 已战败; non-numbers give 0.
        int current = "5".equals(status) ? 4 : Math.max(0, Math.min(4, toInt(status)));
        for (int i = 0; i < texts.length; i++) {
            texts[i].setText(i == 4 && "5".equals(status) ? "已失效" : names[i]);
            texts[i].setTextColor(getResources().getColor(i == current ? R.color.red_FF5A5F : R.color.gray_b2b2b2));
            // Every node up to the current one is selected, not only the current one.
            icons[i].setSelected(i <= current);
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // Null or non-numeric input counts as 0.
            return 0;
        }
    }

    private static String statusName(String code) {
        String[] names = {"待跟进", "跟进中", "已预约", "已成交", "已战败", "已失效"};
        int i = toInt(code);
        // Unlike setStatus, code 5 here maps straight to 已失效; anything outside 0 to 5 is blank.
        return i >= 0 && i < names.length ? names[i] : "";
    }

    private static String followType(String code) {
        String[] names = {"", "电话联系", "到店沟通", "邮件联系", "微信联系", "其他方式"};
        int i = toInt(code);
        // Code 0 and out-of-range codes are blank; 1 to 5 name the contact method.
        return i > 0 && i < names.length ? names[i] : "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only etRemarks registers this watcher, so the counter tracks the remark length in
        // characters.
        currentText.setText("" + etRemarks.getText().length());
    }
}
