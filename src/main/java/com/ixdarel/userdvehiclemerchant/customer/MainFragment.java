/*
 * Builds the merchant workbench screen: three icon grids (two on a two-page ViewPager and one
 * below it), sized from the screen width, whose cells open other screens. Server work follows one
 * pattern: a method builds a parameter map and hands it to mProvider, and the reply comes back
 * through EventBus to the @Subscriber method whose tag matches. On view creation the brand list
 * and the inventory-warning settings are requested. The warning reply then starts a stock-warning
 * count query, whose count is passed on when the warning cell is tapped. Every onResume refreshes
 * the three opportunity counters, and the wallet cell makes its own HTTP check before choosing
 * which wallet screen to open.
 */
package com.ixdarel.userdvehiclemerchant.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.customer.adapter.GridAdapter;
import com.ixdarel.userdvehiclemerchant.customer.adapter.ViewPagerAdapter;
import com.ixdarel.userdvehiclemerchant.customer.view.CustSizerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.LicensePlateActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.LimitMoveActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.YingXiaoGongJu_Ay;
import com.ixdarel.userdvehiclemerchant.customer.view.YouQingLianJie_Ay;
import com.ixdarel.userdvehiclemerchant.data_total.Data_TotalActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.opportunities.Assign_bussines;
import com.ixdarel.userdvehiclemerchant.opportunities.Assign_deal;
import com.ixdarel.userdvehiclemerchant.opportunities.opportry_gj;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehicleassess.VehicleAssessActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.TodaySaledActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.LibraryAlarmActivity;
import com.ixdarel.userdvehiclemerchant.wallet.WalletNoCount_Aty;
import com.ixdarel.userdvehiclemerchant.wallet.Wallet_Aty;
import com.ixdarel.userdvehiclemerchant.wallet.bean.UserWalletAccount;
import com.ixdarel.userdvehiclemerchant.weishop.WeiShopActivity;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import zenvafen.ZenvaFenActivity;

/**
 * Fragment whose view is built in onNewInit and whose EventBus registration lasts from onNewInit
 * until onDestroyView.
 */
public class MainFragment extends SubcriberFragment {

    /**
     * view is the inflated root that every findViewById in this class searches; statusView is the
     * spacer toggled by SDK level.
     */
    View view, statusView;

    GridView mGridView;
    GridView mGridViewTwo;
    GridView mGridBox;
    ViewPager viewPager;

    /**
     * Page indicator dots, swapped between two drawables as the ViewPager changes page.
     */
    private View pointOne;
    private View pointTwo;
    MyScrollView myScrollView;

    TextView tvPart;

    private List<View> pagerLists; // ViewPager 集合
    private ViewPagerAdapter mPageradapter;   // ViewPager 适配器

    /**
     * Rebuilt on each auction-permission reply to hold exactly one AuctionModel, used only to
     * carry a lock message into a Bundle.
     */
    private ArrayList<AuctionModel> mMarketsCarList = new ArrayList<>();
    /**
     * Name of the last market in the market reply whose market_id equals the user's org id.
     */
    private String market_name;
    /**
     * Raw brand array from the last successful brand reply.
     */
    private JSONArray brands;
    /**
     * Holds the most recently parsed Vehicle; each loop pass overwrites it before adding it to
     * mVehicleList.
     */
    private Vehicle mJavaObject;

    // 设置警告过去提示
    private String days = ""; // 预算超过天数
    /**
     * f_ison from the inventory-warning reply, sent back as the flag of the stock-warning query.
     */
    private int ison = 0;
    /**
     * Refilled by each successful brand reply; sent as a sticky event when the fourth first-page
     * cell is tapped, so it is empty until that reply arrives.
     */
    private List<Vehicle> mVehicleList = new ArrayList<>();  // 获得品牌id集合
    private RelativeLayout selectAssignSj;
    private RelativeLayout selectDealSj;
    private RelativeLayout selectSelectTodayGjInfo;
    /**
     * Counters for assigned opportunities, opportunities to handle, and today's follow-ups, in
     * that order.
     */
    private TextView num_1, num_2, num_3;
    /**
     * Last counts parsed from the two counter replies; a missing key parses as 0.
     */
    private int fpCount, followCount, todyFollowCount;


    /**
     * initView runs before registerSticky, so the first requests are sent before this fragment is
     * registered for their reply tags.
     */
    @Override protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        initView();
        // Sticky registration also delivers events already posted as sticky under this fragment's
        // subscriber tags.
        EventBus.getDefault().registerSticky(this);
        return view;
    }

    // 数据类对象
    private int[] imageItems = {R.mipmap.ic_car_manger, R.mipmap.ic_cust, R.mipmap.ic_part, R.mipmap.ic_car_alliance, R.mipmap.ic_shop, R.mipmap.ic_chat};

    /**
     * Parallel to imageItems: index i of both arrays is grid cell i, and the cell's position picks
     * the case in mGridView's click switch.
     */
    private int[] textItems = {R.string.car_manger, R.string.cust_manger, R.string.part, R.string.car_alliance, R.string.shop, R.string.chat};

    // 数据类对象
    private int[] imageTwoItems = {R.mipmap.ic_warn, R.mipmap.ic_drkh, R.mipmap.ic_drsc, R.mipmap.ic_yxgj, R.mipmap.ic_purse, 0};

    /**
     * The sixth slot holds 0 in both arrays, and the click switch for this grid has no case 5, so
     * tapping that cell does nothing.
     */
    private int[] textTwoItems = {R.string.warn, R.string.todaycust, R.string.todaynum, R.string.saletool, R.string.wallet, 0};

    /**
     * Screen width in pixels, stored by getWindowHeight; it stays 0 until that runs, and every
     * grid and height calculation reads it.
     */
    private int width = 0;
    /**
     * Separate OkHttp-backed client used only by the wallet account check in pdIsHascount.
     */
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());

    private Intent intent;
    // ThreeItems
    private int[] imageThreeItems = {R.mipmap.ic_cbs, R.mipmap.ic_cjd, R.mipmap.ic_csb, R.mipmap.ic_xqcx, R.mipmap.ic_cpcx, R.mipmap.ic_yqlj};
    /**
     * Third grid; its positions 0 to 5 match the cases in mGridBox's click switch.
     */
    private int[] textThreeItems = {R.string.cbs, R.string.cjd, R.string.csb, R.string.xqcx, R.string.cpcx, R.string.yqlj};

    /** 初始化控件 */
    private void initView() {
        // These policies are process-wide and are set again each time the view is created. The VM
        // policy logs a leaked SQLite or closable object, and the thread policy also only
        // logs.
        if (Build.VERSION.SDK_INT >= 11) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().build());
        }

        // Needs view, which onNewInit assigns before calling initView.
        initTitle();

        pointOne = view.findViewById(R.id.point_one);
        pointTwo = view.findViewById(R.id.point_two);
        mGridBox = (GridView) view.findViewById(R.id.grid_box);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        myScrollView = (MyScrollView) view.findViewById(R.id.myscrollview);
        // 设置部分的画
        tvPart = (TextView) view.findViewById(R.id.tv_part_main);
        selectAssignSj = (RelativeLayout) view.findViewById(R.id.select_assign_sj);
        selectDealSj = (RelativeLayout) view.findViewById(R.id.select_deal_sj);
        selectSelectTodayGjInfo = (RelativeLayout) view.findViewById(R.id.select_select_today_gj_info);
        num_1 = (TextView) view.findViewById(R.id.assign_oppertunuties_num);
        num_2 = (TextView) view.findViewById(R.id.dealwith_oppertunuties_num);
        num_3 = (TextView) view.findViewById(R.id.toaday_gj_info_num);

        // The span is laid over the text the layout already gave tvPart.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(tvPart.getText().toString());
        // The span covers characters 16 to 19 (end 20 is exclusive), so the layout text must be at
        // least 20 characters long or setSpan throws IndexOutOfBoundsException.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            // Draws the linked characters in orange (249, 102, 48) and underlined.
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.rgb(249, 102, 48));
                ds.setUnderlineText(true);
            }

            // Tapping only the spanned characters opens the part management screen.
            @Override public void onClick(View view) {
                ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class);
            }
        }, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPart.setText(mSpannableStringBuilder);
        tvPart.setMovementMethod(LinkMovementMethod.getInstance()); //此处理使之有效
        // The three panels are routed by id in onClick below.
        addClickListener(selectAssignSj);
        addClickListener(selectDealSj);
        addClickListener(selectSelectTodayGjInfo);
        addClickListener(tvPart);

        // Must run before initViewPager and the height settings below, because all of them read
        // width.
        getWindowHeight();

        // 初始化品牌id
        initBrandId();
        // 查询预警数量
        queryInventoryWarning();
        // Builds the pager pages and wires all three grids, so it must run after the views above
        // are found.
        initViewPager();

        //动态设置ViewPager的高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Two thirds of the screen width, divided first so any remainder is dropped: 1080 gives
        // 360 * 2 = 720, and 1000 gives 333 * 2 = 666. The cast assumes the pager's parent is a
        // LinearLayout, or it throws ClassCastException.
        linearParams.height = width / 3 * 2;
        viewPager.setLayoutParams(linearParams);

        //动态设置中间的高度
        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) mGridBox.getLayoutParams();
        // Same two-thirds height for the bottom grid, so it matches the pager above.
        gridParams.height = width / 3 * 2;
        mGridBox.setLayoutParams(gridParams);

        intent = new Intent("fp_deal");
    }

    /** 获得窗口的宽度 */
    private void getWindowHeight() {
        // 获取屏幕分辨率
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, read once when the view is created.
        width = wm.getDefaultDisplay().getWidth();
    }

    //初始化ViewPager的孙子们
    private void initViewPager() {

        // The order of adding fixes the page positions: viewpager_one is position 0 and
        // viewpager_two is position 1, which onPageSelected relies on.
        pagerLists = new ArrayList<>();
        View inflater = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_one, null);
        View inflaterTwo = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_two, null);

        mGridView = (GridView) inflater.findViewById(R.id.mGridView);
        mGridViewTwo = (GridView) inflaterTwo.findViewById(R.id.mTwoGridView);

        pagerLists.add(inflater);
        pagerLists.add(inflaterTwo);
        mPageradapter = new ViewPagerAdapter(pagerLists);
        viewPager.setAdapter(mPageradapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only positions 0 and 1 exist; the selected page's dot gets the active drawable and
            // the other dot gets the disabled one.
            @Override public void onPageSelected(int position) {
                if (position == 1) {
                    pointOne.setBackgroundResource(R.drawable.shape_main_point_dis);
                    pointTwo.setBackgroundResource(R.drawable.shape_main_point);
                } else if (position == 0) {
                    pointOne.setBackgroundResource(R.drawable.shape_main_point);
                    pointTwo.setBackgroundResource(R.drawable.shape_main_point_dis);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        //设置中间的GridView
        mGridViewTwo.setAdapter(new GridAdapter(getActivity(), imageTwoItems, textTwoItems, width / 3));
        // Second-page grid; each cell's position selects the screen to open.
        mGridViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // 库存预警
                    case 0:
                        // carInNum stays null until a StockWarn reply with errCode "0" arrives, so
                        // the alarm screen may receive a null count.
                        Bundle bundlewarn = new Bundle();
                        bundlewarn.putString("tag_num", carInNum);
                        ActivitySkipUtil.skipActivity(getActivity(), LibraryAlarmActivity.class, bundlewarn);
                        break;
                    // 今日客户
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "today");
                        // The today tag and status "6" are the values this screen passes to the
                        // customer filter view.
                        bundle.putString("f_orderstatu", "6");
                        ActivitySkipUtil.skipActivity(getActivity(), CustSizerActivity.class, bundle);
                        break;
                    // 今日已售
                    case 2:
                        ActivitySkipUtil.skipActivity(getActivity(), TodaySaledActivity.class);
                        break;
                    // 营销工具
                    case 3:
                        ActivitySkipUtil.skipActivity(getActivity(), YingXiaoGongJu_Ay.class);
                        break;
                    // 我的钱包
                    case 4:
                        // Opens no screen directly; the wallet screen is chosen by the account
                        // check.
                        pdIsHascount();
                        break;
                }
            }
        });

        // First-page grid, given a cell size of a third of the screen width, like the other two
        // grids.
        mGridView.setAdapter(new GridAdapter(getActivity(), imageItems, textItems, width / 3));
        // 为第一个页面的GridView填充事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Case 2 switches the host's tab instead of starting an activity, so the host must
                // be a MainActivity or the cast throws ClassCastException.
                switch (position) {
                    case 0:
                        ActivitySkipUtil.skipActivity(getActivity(), VehicleManageActivity.class);
                        break;
                    case 1:
                        ActivitySkipUtil.skipActivity(getActivity(), CustomerActivity.class);
                        break;
                    // 点击配件设置
                    case 2:
                        ((MainActivity) getActivity()).setTab(MainActivity.TAB_PART);
                        break;
                    case 3:
                        Bundle bundlesaleing = new Bundle();
                        bundlesaleing.putString("tag_sale", "0");
                        bundlesaleing.putString("tag", "在售已售");
                        bundlesaleing.putString("unionCars", "1");
                        // Posted as sticky before the activity starts, so a subscriber registering
                        // later on that tag still gets the current brand list.
                        EventBus.getDefault().postSticky(mVehicleList, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid");
                        ActivitySkipUtil.skipActivity(getActivity(), CashPledgeOutputManageActivity.class, bundlesaleing);
                        break;
                    case 4:
                        ActivitySkipUtil.skipActivity(getActivity(), WeiShopActivity.class);
                        break;
                    case 5:
                        ActivitySkipUtil.skipActivity(getActivity(), Data_TotalActivity.class);
                        break;
                }
            }

        });
        // Bottom grid, which is not part of the pager.
        mGridBox.setAdapter(new GridAdapter(getActivity(), imageThreeItems, textThreeItems, width / 3));
        mGridBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Cells 0 and 1 open the same activity and differ only in the static TAG
                        // set just before launch.
                        ZenvaFenActivity.TAG = 0;
                        ActivitySkipUtil.skipActivity(getActivity(), ZenvaFenActivity.class);
                        break;
                    case 1:
                        ZenvaFenActivity.TAG = 1;
                        ActivitySkipUtil.skipActivity(getActivity(), ZenvaFenActivity.class);
                        break;
                    case 2:
                        ActivitySkipUtil.skipActivity(getActivity(), VehicleAssessActivity.class);
                        break;
                    case 3:
                        ActivitySkipUtil.skipActivity(getActivity(), LimitMoveActivity.class);
                        break;
                    case 4:
                        ActivitySkipUtil.skipActivity(getActivity(), LicensePlateActivity.class);
                        break;
                    // Last case, so the missing break changes nothing.
                    case 5:
                        ActivitySkipUtil.skipActivity(getActivity(), YouQingLianJie_Ay.class);
                }
            }

        });
    }

    /**
     * Asks the wallet service whether the merchant has an account. errCode "0" parses entity into
     * a UserWalletAccount and opens Wallet_Aty with it under "obj". Any other errCode opens
     * WalletNoCount_Aty, and an HTTP failure only shows a toast.
     */
    private void pdIsHascount() {
        RequestParam param = new RequestParam();
        param.add("reqCode", "accountIsOpen");
        param.add("mc_id", mUserInfo.getUserid());
        param.add("user_id", indentifyEmptyTextPoint(mUserInfo.getF_id()));
        mMyWalletVerify.get("https://api.example/wallet/account.do", param, new OKRequestCallback() {
            @Override public void onSuccess(String data) {
                JSONObject json = (JSONObject) JSONObject.parse(data);
                String errCode = json.getString("errCode");
                if (errCode.equals("0")) {
                    // The anonymous TypeReference subclass keeps the target type so fastjson can
                    // bind entity to UserWalletAccount.
                    UserWalletAccount entity = JSON.parseObject(json.getString("entity"), new TypeReference<UserWalletAccount>() {
                    });
                    Bundle bundle = new Bundle();
                    // putSerializable only compiles because UserWalletAccount is Serializable.
                    bundle.putSerializable("obj", entity);
                    ActivitySkipUtil.skipActivity(getActivity(), Wallet_Aty.class, bundle);
                } else {
                    ActivitySkipUtil.skipActivity(getActivity(), WalletNoCount_Aty.class);
                }
            }

            // Only a transport or HTTP failure reaches here; a reply with a non-zero errCode goes
            // to the no-account screen instead.
            @Override public void onFailure(int httpCode) {
                toastMsg("查询失败");
            }
        });
    }

    /** 初始化 */
    private void initTitle() {
        ((TextView) view.findViewById(R.id.mytitlebar_name)).setText("工作台");
        statusView = view.findViewById(R.id.my_status_view);
        // The status spacer is shown on API 19 and above and removed from layout below that.
        if (Build.VERSION.SDK_INT > 18) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Routes taps from the three opportunity panels by view id to their screens.
     */
    @Override protected void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.select_assign_sj: // 指派商机
                ActivitySkipUtil.skipActivity(getActivity(), Assign_bussines.class);
                break;
            case R.id.select_deal_sj: // 商机处理
                ActivitySkipUtil.skipActivity(getActivity(), Assign_deal.class);
                break;
            case R.id.select_select_today_gj_info: //跟进
                ActivitySkipUtil.skipActivity(getActivity(), opportry_gj.class);
        }
    }

    /**
     * Requests the user's markets; the reply arrives at the "get user markets" subscriber below.
     */
    public void getMarketName() {
        HashMap<String, String> map = new HashMap<String, String>();
        mProvider.getUserMarket(map);
    }

    /**
     * Reset on each market reply and set when any market_id equals the user's org id.
     */
    boolean marketMatched = false;

    @Subscriber(tag = "get user markets")
    private void getMarketName(HttpMethod method) {
        Log.i("====MainFragment===", "getMarketName" + method.data().toJSONString());
        String errCode = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if (errCode.equals("0")) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // 判断入驻市场后检测是否拥有参拍权
            marketMatched = false;
            // There is no break, so when several entries match, market_name ends up with the last
            // match's name.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                Log.i("gg", mProvider.getUserInfo().getF_org_id());
                if (mProvider.getUserInfo().getF_org_id().equals(object.getString("market_id"))) {
                    market_name = object.getString("market_name");
                    marketMatched = true;
                }
            }
            if (marketMatched) {
                initApplyAuctionPromission(mProvider.getUserInfo().getF_org_id(), market_name);
            } else {
                Log.i("===MainFragment", "getMarketName==" + msg);
            }
        } else {
            Log.i("===MainFragment", "getMarketName==" + msg);
        }
    }

    /**
     * 获取参拍权
     */
    private void initApplyAuctionPromission(String market_id, String market_name) {
        // Sends business id, name, market and, when present, phone; the reply comes to the
        // "apply_auction_promission_home_page" subscriber.
        HashMap<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getF_org_id());
        map.put("business_name", mUserInfo.getUsername());
        map.put("market_id", market_id);
        map.put("market_name", market_name);
        // The phone is left out only when it is exactly the empty string.
        if (!"".equals(mProvider.getUserInfo().getMctel())) {
            map.put("business_phone", mProvider.getUserInfo().getMctel());
        }
        loadStart();
        mProvider.applyAuctionPromission(map, "apply_auction_promission_home_page");
    }

    /** 接收 申请参拍权 服务器返回的数据 */
    @Subscriber(tag = "apply_auction_promission_home_page")
    private void obtainApplyAuctionPromission(HttpMethod method) {
        // Maps the server's message text to a screen; every branch opens PartManageActivity.
        Log.i("===MainFragment", "obtainApplyAuctionPromission=" + method.data().toJSONString());

        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");

        // Clearing first and adding one fresh model means index 0 always exists and holds no
        // earlier lock text.
        if (!mMarketsCarList.isEmpty()) {
            mMarketsCarList.clear();
        }

        mMarketsCarList.add(new AuctionModel());

        if (msg.equals("成功") || msg.equals("您已提交申请，无需重新申请")) {
            ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class);
        } else if (msg.equals(",数据异常，结果集不为一条！") || msg.equals("您已获得了参拍权，无需重新申请")) {
            ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class);
        } else if (msg.equals("您已被锁定！")) {
            toastMsg("该商户被锁定，请联系管理员");
            mMarketsCarList.get(0).setLockMes(msg);
            Bundle bundle = new Bundle();
            bundle.putString("isLock", mMarketsCarList.get(0).getLockMes());
            ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class, bundle);
        } else {
            ActivitySkipUtil.skipActivity(getActivity(), PartManageActivity.class);
        }
    }

    /** 初始化品牌id */
    private void initBrandId() {
        // Asks for the merchant's vehicles by status; the reply fills mVehicleList through the
        // "brand inquire" subscriber.
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryVehicleByStatus");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        mProvider.brandInquire(map);
        // Unlike the other queries, loadStart runs after the request is handed off.
        loadStart();
    }

    /** 接收 品牌查询 服务器返回的数据 */
    @Subscriber(tag = "brand inquire")
    private void obtainVehicleBrand(HttpMethod method) {
        // Only errCode "0" replaces mVehicleList; every flag branch only logs msg, so the previous
        // list stays in place.
        loadFinish();
        String flag = method.data().getString("flag");
        String msg = method.data().getString("msg");
        String errCode = method.data().getString("errCode");
        String description = method.data().getString("description");
        if (errCode.equals("0")) {
            brands = method.data().getJSONArray("brand");// 品牌集合
            if (!mVehicleList.isEmpty()) {
                mVehicleList.clear();
            }
            for (int i = 0; i < brands.size(); i++) {
                JSONObject brandString = (JSONObject) brands.get(i);
                // Each brand element is turned back into JSON text and parsed into a Vehicle.
                mJavaObject = JSON.parseObject(brandString.toJSONString(), Vehicle.class);
                mVehicleList.add(mJavaObject);
            }
        } else if ("0X1101".equals(flag)) {
            // ------异常------
            Log.d("d", msg);
        } else if (UserProvider.POSTED_FAIL_BACKGROUND.equals(flag)) {
            // ------项目相关的失败------
            Log.d("d", msg);
        } else if ("-1".equals(flag)) {
            // ------请求失败------
            Log.d("d", msg);
        } else if ("-3".equals(flag)) {
            // ------http请求失败------
            Log.d("d", msg);
        }
    }

    /**
     * Vehicle count from the last successful stock-warning reply; read by the warning cell.
     */
    private String carInNum;

    /** 查询库存预警数量 */
    private void StockWarn(String flag, String days) {
        // Second step of the warning chain, called only from the inventory-warning reply; flag and
        // days are the settings that reply returned.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryCarInDate");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("flag", flag);
        if ("1".equals(flag)) {
        }

        // days is sent whatever the flag is.
        map.put("days", days);
        mProvider.StockWarn(map);
    }

    /** 接收库存预警数量 */
    @Subscriber(tag = "query Car InDate")
    private void StockWarn(HttpMethod method) {
        // errCode "0" stores carInNum; "3" is ignored and keeps the previous count; "4369" logs a
        // network hint; anything else logs the message.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            carInNum = method.data().getString("carInNum");// 车源数量
        } else if ("3".equals(errCode)) {
        } else if (errCode.equals("4369")) {
            Log.d("d", "请检查网络连接是否正常");
        } else {
            Log.d("d", message);
        }
    }

    /** 查询库存预警 */
    private void queryInventoryWarning() {
        // First step of the warning chain: fetches the merchant's warning settings, and the reply
        // goes to the subscriber below.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryInventoryWarning");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        mProvider.queryInventoryWarning(map);
    }

    /** 接收库存预警返回的数据 */
    @Subscriber(tag = "query Inventory Warning")
    private void queryInventoryWarning(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        // Parses f_ison with Integer.valueOf, which throws NumberFormatException when it is not an
        // integer, then queries counts. For example, f_ison "1" and f_days "30" send flag "1" and
        // days "30", while a missing f_days is sent as the text "null".
        if ("0".equals(errCode)) {
            JSONObject object = method.data().getJSONObject("entity");
            ison = Integer.valueOf(object.getString("f_ison"));
            days = object.getString("f_days");
            StockWarn(ison + "", days + "");
        } else if (errCode.equals("4369")) {
            Log.d("d", "请检查网络连接是否正常");
        } else {
            Log.d("d", message);
        }
    }

    /** 查询商机管理 商机数量 */
    private void querysj_num() {
        // Called on every onResume; the reply updates num_1 and num_2 through the "get_sj"
        // subscriber. Unlike the other queries, it does not call loadStart.
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryBusinessCounts");
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("userid", mProvider.getUserInfo().getF_id());
        mProvider.query_sjg_num(map);
    }

    /** 查询商机管理 商机数量 */
    @Subscriber(tag = "get_sj")
    public void getnum(HttpMethod method) {
        // With errCode "0" it fills the first two counters; other codes only log.
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            JSONObject object = (method.data().getJSONObject("data"));
            // getIntValue yields 0 when the key is missing, so a counter then shows "0".
            fpCount = object.getIntValue("fpCount");
            followCount = object.getIntValue("followCount");
            num_1.setText(fpCount + "");
            num_2.setText(followCount + "");

        } else if (errCode.equals("4369")) {
            Log.i("===MainFragment", "getnum==" + method.data().toJSONString());
        } else {
            Log.i("===MainFragment", "message==" + message);
        }
    }

    /** 查询当日跟进数量 */
    private void query_num_dgj() {
        // Called on every onResume; the reply fills num_3 through the "get_sj_dgj" subscriber.
        loadStart();
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "queryTodayFollowCount");
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("userid", mProvider.getUserInfo().getF_id());

        mProvider.query_sj_num_dgj(map);

    }

    /** 跟进 当日跟进 */
    @Subscriber(tag = "get_sj_dgj")
    public void get_dgj_num(HttpMethod method) {
        // Pairs with the loadStart in query_num_dgj.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("0".equals(errCode)) {
            JSONObject object = method.data().getJSONObject("data");
            // The key is read exactly as the server names it.
            todyFollowCount = object.getIntValue("todyFollowCount");//当日跟进
            num_3.setText(todyFollowCount + "");

        } else if (errCode.equals("4369")) {
            Log.i("===MainFragment", "get_dgj_num==" + method.data().toJSONString());
        } else {
            Log.i("===MainFragment", "message==" + message);
        }

    }

    /**
     * Pairs with registerSticky in onNewInit; after this no tagged reply reaches this fragment.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes both opportunity counters each time the fragment comes back into view.
     */
    @Override public void onResume() {
        super.onResume();
        querysj_num();
        query_num_dgj();
    }
}
