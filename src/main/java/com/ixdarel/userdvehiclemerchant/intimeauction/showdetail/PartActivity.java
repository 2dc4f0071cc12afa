/*
 * Lists one market's auction vehicles, five per page, filtered by a status tab, with
 * pull-to-refresh, load more at the list bottom and a once-a-second poll while the in-auction tab
 * is shown. Setup builds the views and asks for the market list; choosing a market arrives as an
 * event that stores marketid and starts a refresh, and list replies are used only once a market is
 * set. Requests go out through mProvider and their replies are read by tagged event-bus subscriber
 * methods, which fill mMarketsCarList, the one list that AdapterBuyNow and its holders read. A row
 * click first asks for the user's permission in the market; that reply posts the row as a sticky
 * event and opens the detail screen.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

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
import com.ixdarel.userdvehiclemerchant.intimeauction.RcMarketsAdapter;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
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
 * Replies to the mProvider requests are read in the tagged subscriber methods below, which share
 * state such as mPage, f_Status, mSecond and the refresh flags with the code that sent each
 * request.
 */
public class PartActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher {

    public static final String TAG = "===PartActivity===";

    private FullyGridLayoutManager mLayoutManager;

    private RecyclerView mRecyclerView;

    private RadioGroup mRgVehicle;
    private RadioGroup mRg_vehicle;
    //主页状态标签
    private RadioButton mRBShow, mRBWaitAuction, mRBAuctioning, mRBBargain, mRBEndAuction;

    private WhiteLineTextView mLineTextView;

    private LinearLayout mLlHeadMarket, mLlBargain, mLlSearch, mBottom_line;

    private LinearLayout mLl_head_market_and_search;

    private AdapterBuyNow mAdapterBuyNow;

    private LinearLayout ll_sel_delete;//批量处理delete

    private EditText mEditText;//搜索

    /**
     * Status handed over from another screen through setStatus; initView copies it into f_Status
     * once and checks the matching tab. Being static, it outlives this activity.
     */
    public static String currentStatus;//状态

    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private CheckBox mCkOutput, mCkComposite, mCkQueue;
    private TextView mTvOutput, mTvComposite;

    private View mDivider_bottom;

    /**
     * mPage is the last page asked for and grows by one on each load more; mPos is the row last
     * clicked, which the permission reply updates and opens, and it is 0 until a row is clicked.
     */
    private int mPage, mPos;

    private Button btnRef;
    private RelativeLayout nodataLayout;
    private ImageView ivError;

    /**
     * Event tag for a market choice, read by obtainMarketId.
     */
    public static final String QUERYCARLIST = "queryCarInfoByStatus_List";
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";

    /**
     * Sticky-event tags under which selectDialog hands a row to the two edit screens.
     */
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    public static final String DETAIL_POS = "detail_pos";

    private RadioGroup mRgVehicleAuction;//即时拍车头
    private LinearLayout mLlIntimeApply;
    private RecyclerView mRcAuctionMarkets;
    private RecyclerView mRcReadyVds;

    protected Display mDisplay;
    /**
     * Markets for the horizontal strip, rebuilt whole by each market-list reply.
     */
    private List<AuctionModel> mMarketsList = new ArrayList<AuctionModel>();
    /**
     * The vehicle rows shown. The adapter and the reply handlers share this one field, so clearing
     * or refilling it changes what the list draws on the next notify.
     */
    private ArrayList<AuctionModel> mMarketsCarList = new ArrayList<AuctionModel>();

    private RcMarketsAdapter<ModelDetail> mMarketsAdapters;
    private FullyGridLayoutManager mMarketsLMs;

    private List<ModelDetail> mMarketsDatasLists = new ArrayList<ModelDetail>();
    private ModelDetail mModelDetails = new ModelDetail();
    private List<String> mMarketsAddss = new ArrayList<>();

    private RelativeLayout mRLMarkets;//marketHead

    private int mTH;

    private ArrayList<AuctionModel> mBuyNowList = new ArrayList<AuctionModel>();
    private List<String> imageUrls = new ArrayList<>();

    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private Boolean isReadyFinish = false;

    /**
     * Position of the row bound most recently, used by onResume to scroll back after an edit
     * screen reports success.
     */
    private int updateReadyPos;
    private int
            overSecond;

    private View statusView;

    //选中市场后记录市场信息并刷新列表
    @Subscriber(tag = QUERYCARLIST)
    private void obtainMarketId(AuctionModel marketModel) {
        // The id is sent as market_id with every list and permission request, and the name is
        // shown on each row.
        marketid = marketModel.getMarket_id();
        marketName = marketModel.getMarket_name();
        // refreshCount is never changed in this class, so only a model whose refresh count is 0
        // starts a reload; any other model just updates the stored market.
        if (refreshCount == marketModel.getRefreshCount()) {
            mRefreshLayout.beginRefreshing();
        }
    }

    private BGARefreshLayout mRefreshLayout;
    /**
     * True until the in-auction tab binds its first row and starts the poll. Tab clicks and the
     * apply text cancel the timer and set it back, so the next in-auction bind starts a new timer.
     */
    private Boolean isFirstTime = true;
    private String marketid;
    private String marketName;

    /**
     * Set by the backtask event; only the value readySaved has an effect, in onResume.
     */
    private String refreshReady = "";
    private int refreshCount = 0;

    /**
     * False while rows are rebound by a timer poll, so their images are not loaded again; pull
     * refresh, load more and the retry button set it back to true.
     */
    private Boolean isflicker = true;

    /**
     * Seconds until the start and seconds left, as text, written by each bind before that row's
     * countdown is computed.
     */
    private String waitStartTime, waitEndTime;

    /**
     * mListSizes is the row count after the last refreshData, and load more is triggered only when
     * it is at least 5; mPageLast holds the last bound position.
     */
    private int mListSizes, mPageLast;

    private Timer timer;

    /**
     * Countdown length in seconds for the row being bound; it is also read when a RemindTask is
     * created.
     */
    private int mils;
    /**
     * Holds second while the in-auction poll runs; in that mode page replies overwrite rows in
     * place instead of clearing and appending. Tab clicks set it back to empty.
     */
    private String mSecond = "";

    /**
     * Order matters: initTitbler reads the title extra, initView registers on the event bus and
     * builds the list and refresh layout, and only then does initMarkets create the strip adapter
     * and send the market request.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_part);
        Log.i(TAG, "即时拍大厅界面启动");
        initTitbler();
        btnRef = (Button) findViewById(R.id.bt_ref);
        nodataLayout = (RelativeLayout) findViewById(R.id.layout_nodata);
        ivError = (ImageView) findViewById(R.id.iv_error);
        mLl_head_market_and_search = (LinearLayout) findViewById(R.id.ll_intime);
        mRg_vehicle = (RadioGroup) findViewById(R.id.rg_vehicle);

        mRcAuctionMarkets = (RecyclerView) findViewById(R.id.rc_auction_markets);
        mRLMarkets = (RelativeLayout) findViewById(R.id.rl_markets);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The default display is handed to the markets adapter and gives the popup width.
        mDisplay = wm.getDefaultDisplay();
        initView();
        initMarkets();
    }

    /**
     * Set when the user's getF_org_id matches a market_id in the user-markets reply.
     */
    boolean isUserInMarket = false;

    private void initTitbler() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);

        TextView tvBack = (TextView) findViewById(R.id.tv_back);

        // The launching intent must carry a title extra; a missing one ends here with a
        // NullPointerException.
        tvBack.setText(getIntent().getStringExtra("title").toString());

        TextView tvOneApply = (TextView) findViewById(R.id.tv_one_apply);

        statusView = findViewById(R.id.my_status_view);
        // The status spacer view is shown only on API levels above JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }

        tvOneApply.setVisibility(View.VISIBLE);
        // One-click apply fetches the user's markets; that reply runs the permission check in lock
        // mode, whose reply opens PartManageActivity.
        tvOneApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMarketName();
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartActivity.this.finish();
            }
        });
    }

    private String market_name;//get_user_market

    /**
     * Each returned market is compared with the user's getF_org_id; when several match, the name
     * of the last match is kept. The lock-mode permission check is sent whether or not any match
     * was found; a non-zero errCode only logs.
     */
    @Subscriber(tag = "get user markets")
    private void getMarketName(HttpMethod method) {
        if (method.data().getString("errCode").equals("0")) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                if (mProvider.getUserInfo().getF_org_id().equals(object.getString("market_id"))) {
                    market_name = object.getString("market_name");
                    isUserInMarket = true;
                }
            }
            indentifyPromission("lock");
        } else {
            Log.i("===PartFragment", method.data().toJSONString());
        }
    }

    /**
     * Any string is stored, but only readySaved has an effect, in onResume. TAG_BACK is cleared at
     * the same time.
     */
    @Subscriber(tag = "backtask")
    private void isSuccessOrders(String refreshReady) {
        this.refreshReady = refreshReady;
        TAG_BACK = "";
    }

    /**
     * Both edit screens report success through these two tags; onResume consumes the flag and
     * clears it.
     */
    @Subscriber(tag = "successOutputInfoCommit")
    private void isOutputFinish(Boolean finished) {
        isReadyFinish = finished;
    }

    @Subscriber(tag = "successCommitReadyUpdateList")
    private void isReadyFinish(Boolean finished) {
        isReadyFinish = finished;
    }

    /**
     * After a ready or output edit succeeded, or the backtask event left readySaved, the list
     * scrolls toward the last bound row and reloads page 1 through the refresh callback, and
     * isScrollBottom is set again so the next bottom reach can load more.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isReadyFinish == true) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            isReadyFinish = false;
        }

        if (refreshReady.equals("readySaved")) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            isReadyFinish = false;
        }
    }

    /**
     * 请求当前市场下指定状态的车辆列表，showitem、queryparams、registerdate、sort 未参与请求
     *
     * @param page     当前页数
     * @param f_status 拍卖状态
     */
    private void obtainOutStoreList(int showitem, int page, String queryparams, String registerdate, String sort, String f_status) {
        // Only reqCode, market_id, pageNo and status are sent. With no market chosen, marketid
        // becomes the text null, which the reply handler checks for.
        Map<String, String> map = new HashMap<>();

        map.put("reqCode", "queryCarInfoByStatus");
        map.put("market_id", marketid + "");
        map.put("pageNo", page + "");
        map.put("status", f_status + "");

        // Recorded before sending, so load more counts on from the page asked for last.
        mPage = page;

        // getAPNType 0 is taken as no network: nothing is sent, the spinners stop and the
        // no-network image replaces the list.
        if (NetWorkUtils.getAPNType(this) != 0) {
            mProvider.buyNowMarketsList(map);
        } else {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            ivError.setImageResource(R.mipmap.ic_no_net);
            nodataLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private Boolean isScrollBottom = true;

    /**
     * Flow of a list reply: with no market the refresh just ends; a page-1 success rebuilds the
     * list, or in timer mode overwrites it; a later-page success appends or overwrites; errCode 4
     * shows the empty view on page 1. The page is read back from the request parameters, not from
     * mPage, which may have moved on since the request was sent.
     */
    @Subscriber(tag = "queryCarInfoByStatus")
    private void obtainListCar(HttpMethod method) {
        Log.i("===PartFragment", "obtainListCar=" + method.data().toJSONString());
        // loadFinish runs first, so the loading indicator ends on every reply, including the
        // no-market case.
        loadFinish();
        int mTrue = 0;
        method.data().getString("message");
        String errCode = method.data().getString("errCode");
        JSONArray jsonArray_over = null;

        String market_id = (String) method.getParam().get("market_id");

        // No market yet, or a market id of the text "null", means there is no usable market. The
        // list is left unchanged and the user is asked to choose one.
        if (marketid == null || marketid.equals("null")) {
            toastMsg("选择对应的市场");
            mRefreshLayout.endRefreshing();
        } else {

            // pageNo was put in as text by obtainOutStoreList, so both equals and parseInt work on
            // it.
            String page = (String) method.getParam().get("pageNo");
            if (errCode.equals("0") && page.equals("1")) {
                // Outside timer mode a page-1 reply starts the list over; in timer mode the rows
                // are kept so they can be overwritten in place and the list does not jump.
                if (!mSecond.equals("second")) {
                    if (mMarketsCarList.isEmpty()) {
                    } else {
                        mMarketsCarList.clear();
                    }
                }

                JSONObject jsonObject = method.data().getJSONObject("entity");

                JSONArray jsonArray = (JSONArray) jsonObject.get("list");

                // A successful page-1 reply brings the list view back in case an earlier empty or
                // no-network reply hid it.
                nodataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                // Page 1 with no rows: the empty image replaces the list.
                if (jsonArray.size() == 0 && Integer.parseInt(page) == 1) {
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    ivError.setImageResource(R.mipmap.nodata);
                    nodataLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else if (Integer.parseInt(page) > 1 && jsonArray.size() == 0) {
                    mPage--;
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;
                } else {
                    // The branches below stop the spinners and, outside timer mode, clear the list
                    // again; the rows themselves are added by the loops after them.
                    if (Integer.parseInt(page) > 1 && jsonArray.size() > 0) {
                        isPullRefresh = false;
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    } else if (isPullRefresh && Integer.parseInt(page) == 1 && jsonArray.size() > 0) {
                        if (!mSecond.equals("second")) {
                            if (mMarketsCarList != null) {
                                mMarketsCarList.clear();
                            }
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (jsonArray != null) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (isClearEditText) {
                        if (!mSecond.equals("second")) {
                            if (mMarketsCarList != null) {
                                mMarketsCarList.clear();
                            }
                        }
                        isClearEditText = false;
                    } else {
                        if (f_Status != "") {
                            if (!mSecond.equals("second")) {
                                if (mMarketsCarList != null) {
                                    mMarketsCarList.clear();
                                }
                            }
                        }
                    }

                    // Normal mode appends each row parsed into AuctionModel.
                    if (!mSecond.equals("second")) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject _obj = (JSONObject) jsonArray.get(i);
                            AuctionModel _modelOutputss = JSON.parseObject(_obj.toJSONString(), AuctionModel.class);

                            mMarketsCarList.add(_modelOutputss);
                        }
                    } else {
                        // Timer mode writes each row over the row at the same index, but only when
                        // the list already holds exactly as many rows as the reply: 5 shown and 5
                        // returned replaces all five, while 5 shown and 4 returned changes none,
                        // since the size test fails for every index.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject _obj = (JSONObject) jsonArray.get(i);
                            AuctionModel _modelOutputss = JSON.parseObject(_obj.toJSONString(), AuctionModel.class);
                            if (mMarketsCarList.size() > 0 && mMarketsCarList.size() == jsonArray.size()) {
                                mMarketsCarList.set(i, _modelOutputss);//(int location, Object object)
                            }
                        }
                    }
                    // refreshData also updates mListSizes, which decides whether the bottom of the
                    // list can trigger load more.
                    mAdapterBuyNow.refreshData(mMarketsCarList);
                }
            } else if (errCode.equals("0") && Integer.parseInt(page) > 1) {

                JSONObject jsonObject = method.data().getJSONObject("entity");

                jsonArray_over = (JSONArray) jsonObject.get("list");

                // The list size before this page's rows are added, read by the timer-mode loop
                // below; a page the list already holds is written over its own rows.
                overSecond = mMarketsCarList.size();

                // Normal mode appends the page after the rows already shown.
                if (!mSecond.equals("second")) {
                    for (int i = 0; i < jsonArray_over.size(); i++) {
                        JSONObject _obj = (JSONObject) jsonArray_over.get(i);
                        AuctionModel _modelOutputss = JSON.parseObject(_obj.toJSONString(), AuctionModel.class);

                        mMarketsCarList.add(_modelOutputss);
                    }
                } else {
                    // Timer mode with a later page, as when load more runs while the poll is
                    // active, assumes five rows per page.
                    for (int i = 0; i < jsonArray_over.size(); i++) {
                        JSONObject _obj = (JSONObject) jsonArray_over.get(i);
                        AuctionModel _modelOutputss = JSON.parseObject(_obj.toJSONString(), AuctionModel.class);
                        // If the list already ends at this page, with a size of page times five,
                        // the page's slots starting at (page - 1) times five are overwritten: with
                        // 10 rows and page 2, rows 5 to 9 are replaced.
                        if (mMarketsCarList.size() > 0 && mMarketsCarList.size() == Integer.parseInt(page) * 5) {
                            if (mMarketsCarList.get((Integer.parseInt(page) - 1) * 5 + i) != null) {
                                mMarketsCarList.set((Integer.parseInt(page) - 1) * 5 + i, _modelOutputss);//(int location, Object object)
                            } else {
                                mMarketsCarList.add(_modelOutputss);
                            }
                        } else if (mMarketsCarList.size() > 0 && overSecond <= Integer.parseInt(page) * 5) {
                            mMarketsCarList.add(_modelOutputss);
                        }
                    }
                }
                mAdapterBuyNow.refreshData(mMarketsCarList);
            } else if (errCode.equals("4") && mPage == 1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (mTrue == 0 || jsonArray_over.size() == 0) {
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    ivError.setImageResource(R.mipmap.nodata);
                    nodataLayout.setVisibility(View.VISIBLE);
                }
            } else if (errCode.equals("4") && mPage > 1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * On success the market list is rebuilt from entity and handed to the strip adapter together
     * with the detail and address lists; errCode 4369 and any other code only log, and the strip
     * keeps its previous markets.
     */
    @Subscriber(tag = "buy now markets")
    private void obtainListMarket(HttpMethod method) {

        loadFinish();

        method.data().getString("message");
        String errCode = method.data().getString("errCode");

        if (errCode.equals("0")) {
            if (mMarketsList.isEmpty()) {
            } else {
                mMarketsList.clear();
            }
            JSONArray jsonArray = method.data().getJSONArray("entity");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject _obj = (JSONObject) jsonArray.get(i);
                AuctionModel _modelOutputss = JSON.parseObject(_obj.toJSONString(), AuctionModel.class);

                mMarketsList.add(_modelOutputss);
            }

            // The vehicle list view is shown again when at least one market exists.
            if (jsonArray.size() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }

            mMarketsAdapters.refresh(mMarketsList, mMarketsDatasLists, "", mMarketsAddss);
        } else if (errCode.equals("4369")) {
            Log.i("===PartFragment", "obtainListMarket==请检查网络连接是否正常");
        } else {
            Log.i("===PartFragment", "obtainListMarket==请检查网络连接是否正常");
        }
    }

    private String mResult = "";

    private Boolean isPullRefresh = false;

    private Boolean isClearEditText = false;

    /**
     * Sort values and status values picked by position in the dropdown popup; position 0 of each
     * is empty.
     */
    private String[] mSort = {"", "asc", "desc"};
    private String sortResult = "";
    private String[] mF_status = {"", "1", "2", "3"};
    /**
     * Status sent with each list request and read by every bind: 0 show, 1 waiting, 2 in auction,
     * 3 unsold, 4 dealt, as the tab clicks set it and initView labels the tabs.
     */
    private String f_Status = "0";
    private Long Lmils = 3000L;

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Asks for page 1 and marks the load as a pull refresh, which the reply handler and the
        // bind of row 2 read to stop the spinner and scroll to the top; isflicker lets rows load
        // their images again.
        Log.i("===PartFragment", "onBGARefreshLayoutBeginRefreshing");
        if (isScrollBottom == false && isScrollBottom == true) {
            mRefreshLayout.endRefreshing();
        } else {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
            isPullRefresh = true;
            isflicker = true;
        }
    }

    //上拉加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Asks for the next page only once per bottom reach: isScrollBottom is set by the scroll
        // listener and cleared here, so repeated callbacks do not ask for the same page twice. The
        // flag is cleared before it is returned, so false is returned on both paths.
        Log.i("===PartFragment", "onBGARefreshLayoutBeginLoadingMore");
        if (isScrollBottom) {
            mPage = mPage + 1;
            obtainOutStoreList(5, mPage, mResult, "", sortResult, f_Status);
            isScrollBottom = false;
            isflicker = true;
        }
        return isScrollBottom;
    }

    /**
     * Must be called before this activity is created to have an effect, since initView reads the
     * value only once.
     */
    public static void setStatus(String status) {
        currentStatus = status;
    }

    private void initView() {
        // Registering first lets replies to the requests sent later in setup reach the subscriber
        // methods.
        EventBus.getDefault().register(this);
        mBottom_line = (LinearLayout) findViewById(R.id.bottom_line);
        mDivider_bottom = findViewById(R.id.v_bottom);

        ll_sel_delete = (LinearLayout) findViewById(R.id.ll_sel_delete);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycleview_output_vehicle_manage);

        mRgVehicle = (RadioGroup) findViewById(R.id.rg_vehicle);

        mRgVehicleAuction = (RadioGroup) findViewById(R.id.rg_vehicle_auction);

        mLlHeadMarket = (LinearLayout) findViewById(R.id.ll_head_market_and_search);

        mLlBargain = (LinearLayout) findViewById(R.id.ll_bargain);

        mRBShow = (RadioButton) findViewById(R.id.cks_output_select_vehicle_manage);
        mRBShow.setChecked(true);

        mRBWaitAuction = (RadioButton) findViewById(R.id.cks_composite_queue_vehicle_manage);

        mRBAuctioning = (RadioButton) findViewById(R.id.cks_queue_vehicle_manage);

        mRBBargain = (RadioButton) findViewById(R.id.cks_bargain);

        mRBEndAuction = (RadioButton) findViewById(R.id.cks_select_vehicle_manage);

        // Values 0, 1, 2 and 4 check their tab; any other value is kept in f_Status but leaves the
        // show tab checked.
        if (currentStatus != null) {
            f_Status = currentStatus;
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

        // Clicks on these ids are handled in onClick.
        addClickListener(R.id.cks_output_select_vehicle_manage);
        addClickListener(R.id.cks_composite_queue_vehicle_manage);
        addClickListener(R.id.cks_queue_vehicle_manage);
        addClickListener(R.id.cks_bargain);
        addClickListener(R.id.cks_select_vehicle_manage);
        addClickListener(R.id.bt_ref);

        mLlIntimeApply = (LinearLayout) findViewById(R.id.ll_intime);
        mLineTextView = (WhiteLineTextView) findViewById(R.id.tv_intime_apply);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // Wires the refresh layout to this activity before the list and scroll listener are set
        // up.
        fresh();

        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);

        ll_sel_delete.setVisibility(View.GONE);
        mLlIntimeApply.setVisibility(View.VISIBLE);

        mRgVehicleAuction.setVisibility(View.VISIBLE);
        mLlBargain.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
        // Only the auction tab row and the bargain strip show; the search bar and the plain
        // vehicle tabs stay hidden.
        mRgVehicle.setVisibility(View.GONE);

        addClickListener(R.id.tv_intime_apply);

        mRBShow.setText("展示");
        mRBWaitAuction.setText("待拍");
        mRBAuctioning.setText("在拍");
        mRBBargain.setText("流拍");
        mRBEndAuction.setText("成交");

        //recyclerview 列表
        mLayoutManager = new FullyGridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives the shared list and assigns it back to the same field.
        mAdapterBuyNow = new AdapterBuyNow(mMarketsCarList);
        mRecyclerView.setAdapter(mAdapterBuyNow);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(15));//top margin data

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load more fires when the list cannot scroll further down and its last row is
                // fully visible; with fewer than 5 rows there is no later page, so nothing is
                // asked.
                int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (!recyclerView.canScrollVertically(1)
                        && lastVisibleItem == mAdapterBuyNow.getItemCount() - 1) {
                    if (mListSizes >= 5) {
                        isScrollBottom = true;
                        mRefreshLayout.beginLoadingMore();//当滚动到底部后,触发上拉加载
                    }
                }
                if (mAdapterBuyNow.getItemCount() - 1 == lastVisibleItem) {
                }


            }
        });

        //打横的白条
        mDivider_bottom = findViewById(R.id.divider_bottom);

        mOutputMethodArrayList = new ArrayList<>();
        mCkOutput = (CheckBox) findViewById(R.id.ck_output_select_vehicle_manage);
        mCkComposite = (CheckBox) findViewById(R.id.ck_composite_queue_vehicle_manage);
        mCkQueue = (CheckBox) findViewById(R.id.ck_queue_vehicle_manage);

        mEditText = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage);

        addClickListener(R.id.tv_output_select_vehicle_manage);
        addClickListener(R.id.tv_composite_queue_vehicle_manage);
        addClickListener(R.id.tv_queue_vehicle_manage);
        addClickListener(R.id.tv_bargain);
        addClickListener(R.id.tv_select_vehicle_manage);
    }

    /**
     * Builds the horizontal market strip sized from the display, then asks for the markets.
     */
    private void initMarkets() {
        mMarketsAdapters = new RcMarketsAdapter<>(this, mDisplay);
        mMarketsLMs = new FullyGridLayoutManager(this, 1);
        mMarketsLMs.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        mMarketsLMs.setSmoothScrollbarEnabled(true);
        // No off-screen view cache, and a fixed size so changes to the strip's items do not resize
        // the strip itself.
        mRcAuctionMarkets.setItemViewCacheSize(0);
        mRcAuctionMarkets.setHasFixedSize(true);
        mRcAuctionMarkets.setLayoutManager(mMarketsLMs);
        mRcAuctionMarkets.setAdapter(mMarketsAdapters);
        mRcAuctionMarkets.addItemDecoration(new SpacesItemDecoration(1));//top margin data
        // 取消控件焦点
        mRcAuctionMarkets.setFocusable(false);

        // Markets are asked for only when a network is present; no retry is scheduled here.
        if (NetWorkUtils.getAPNType(this) != 0) {
            mProvider.buyNowMarkets(null);
        }
    }

    /**
     * Empty text shows a prompt instead of sending a request.
     */
    private void searchVehicle() {
        if (mResult != null && !mResult.isEmpty() && !mResult.equals("")) {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
        } else {
            toastMsg("请输入要查询的车型信息");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // emptyText turns null into an empty string, so isEmpty never sees null.
        mResult = emptyText(editable.toString());

        if (mResult.isEmpty()) {
            // Clearing the text reloads page 1 and marks the reply to clear the list; non-empty
            // text only clears isScrollBottom until the field is emptied again.
            isClearEditText = true;
            isScrollBottom = true;
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);

        } else {
            isScrollBottom = false;
        }
    }

    private void fresh() {
        Log.i("===PartFragment", "fresh()");
        // The activity is its own delegate, so pull and load-more gestures reach the two refresh
        // callbacks above.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
        mRefreshLayout.setPullDownRefreshEnable(true);
    }

    //RecyclerView adapter.
    private class AdapterBuyNow extends RecyclerView.Adapter<ViewHolderShowOutput> {
        private int recordpos;
        private View view;

        /**
         * The list is stored in the outer field, so the adapter and the activity read the same
         * list.
         */
        public AdapterBuyNow(ArrayList<AuctionModel> list) {
            Log.i("===PartFragment", "AdapterBuyNow=" + list.size());
            mMarketsCarList = list;
        }

        /**
         * Replaces the shared list, records its size for the load-more check and redraws every
         * row.
         */
        public void refreshData(ArrayList<AuctionModel> messagemodelList) {
            mMarketsCarList = messagemodelList;
            mListSizes = mMarketsCarList.size();
            Log.i("===PartFragment", "refreshData=" + mListSizes);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(PartActivity.this).inflate(R.layout.list_item_vehicle_manage_output, parent, false);
            return new ViewHolderShowOutput(view);
        }

        /**
         * Each bind overwrites updateReadyPos, so it ends as the last row bound, not the row that
         * was edited.
         */
        @Override
        public void onBindViewHolder(final ViewHolderShowOutput holder, final int position) {
            updateReadyPos = position;
            holder.blind(mMarketsCarList.get(position));
            // A click stores the row and asks for permission; the detail screen opens only from
            // the permission reply.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPos = position;
                    indentifyPromission("");
                }
            });

            // Binding row 2 is taken as the sign that a page-1 load has been drawn: after a pull
            // refresh it stops the spinner and, outside timer mode, scrolls to the top. A
            // three-row list takes this branch for its last row too, since it is tested first.
            if (position == 2) {
                if (isPullRefresh) {
                    mRefreshLayout.endRefreshing();
                    if (!mSecond.equals("second")) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
                mRefreshLayout.endLoadingMore();
                if (mPageLast != position) {
                    mPageLast = position;
                }
            } else if (position == getItemCount() - 1) {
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

        @Override
        public int getItemCount() {
            return mMarketsCarList.size();
        }

    }

    //RecyclerView item.
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {

        /**
         * Views of one vehicle row; which of them show depends on f_Status at bind time.
         */
        private LinearLayout ll_online_auction;

        private TextView tv_online_auction;//在拍时的：当前出价

        private TextView tv_auction_num;//在拍时的：出价次数

        private ImageView img_sale_chapter; //成交时的 成交chapter/流拍

        private TextView tv_sale_time_library; //成交时间

        private TextView tv_time_keeping;

        private CountDownTimerView timerview;//带图形的时间

        private RecyclerImageView mImageViewIcon;

        private TextView mTextViewTitle, mTextViewMil, mTextViewDates, mTextViewSerparateLine, mTextViewMA, mTextViewAuctionPriceT, mTextViewAuctionPrice, mTvOpenTimeAuction;

        private TextView mTvFromMarketRoom;

        /**
         * Views are looked up once per holder; the fixed texts set here are set again in blind
         * because a recycled holder may have shown another status.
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
         * Fills every part of the row from one AuctionModel, then shows only the parts of the
         * current status tab and starts its countdown where needed.
         */
        public void blind(AuctionModel out) {
            // Any missing part of the name shows as - - through indentifyEmptyText.
            mTextViewTitle.setText(indentifyEmptyText(out.getBrand())
                    + indentifyEmptyText(out.getCar_set()) + indentifyEmptyText(out.getCar_type()));
            // The mileage is joined with an empty string first, so it reaches indentifyEmptyText
            // as non-null text and the - - fallback never applies.
            mTextViewMil.setText(indentifyEmptyText(out.getMileage() + "") + "万公里");
            // Takes the first seven characters of the registration date, year and month, and swaps
            // the dash for the year character; a shorter date ends here with an exception.
            String date = out.getRegistration_date().substring(0, 7).replace("-", "年");
            mTextViewDates.setText(date + "月上牌");

            // Transmission codes 0, 1 and 2 map to three labels; other codes set no text.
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
            final String emptyText = "来自：" + indentifyEmptyText(marketName);
            SpannableStringBuilder style = new SpannableStringBuilder(emptyText);

            // The prefix is three characters long, so the span from index 3 colours only the
            // market name.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#F96630")), 3, emptyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvFromMarketRoom.setText(style);

            tv_auction_num.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));

            // Seconds left in the auction, as text; it is parsed only for the in-auction tab.
            waitEndTime = String.valueOf(out.getIntervalTime());
            // startTime and currentTime are in milliseconds and are cut to whole seconds before
            // subtracting: a start of 190500 with a current time of 100000 gives 190 - 100 = 90. A
            // car that is not waiting carries a fixed text instead, which is shown as its start
            // time.
            if (!out.getStartTime().equals("非待拍车辆,无开拍时间")) {
                waitStartTime = String.valueOf(Long.parseLong(out.getStartTime()) / 1000 - Long.parseLong(out.getCurrentTime()) / 1000);
            } else {
                mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(out.getStartTime()));
            }

            mTvOpenTimeAuction.setVisibility(View.VISIBLE);
            //在拍隐藏状态
            ll_online_auction.setVisibility(View.GONE);
            tv_sale_time_library.setVisibility(View.GONE);
            img_sale_chapter.setVisibility(View.GONE);

            // Tab 1, waiting: the countdown runs to the start time and the bid parts stay
            // invisible.
            if (f_Status.equals("1")) {//待拍车辆
                ll_online_auction.setVisibility(View.VISIBLE);
                tv_online_auction.setVisibility(View.INVISIBLE);
                tv_auction_num.setVisibility(View.INVISIBLE);
                mTextViewAuctionPrice.setText(indentifyEmptyText(out.getStart_price(), "万"));
                mTextViewAuctionPriceT.setText("起拍价");
                tv_time_keeping.setText("距开始还有：");
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("开拍时间：" + indentifyEmptyText(out.getStart_time()));

                // Only a start that is now or later starts the countdown; a start already past
                // shows a warning toast instead.
                if (waitStartTime != "null" && Integer.parseInt(waitStartTime) >= 0) {
                    final int SECONDS_PER_MINUTE = 60;
                    final int MINUTES_PER_HOUR = 60;
                    final int HOURS_PER_DAY = 24;

                    mils = Integer.parseInt(waitStartTime);

                    // The seconds are split into days, hours, minutes and seconds: 90061 gives 1
                    // day (86400), then 3661 left gives 1 hour, then 61 gives 1 minute and 1
                    // second.
                    int days = mils / (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR);//24h=1day
                    int hours = (mils - days * (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR)) / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR);
                    int minutes = (mils - days * (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR) - hours * (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)) / (SECONDS_PER_MINUTE);
                    int seconds = (mils - days * (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR) - hours * (MINUTES_PER_HOUR * SECONDS_PER_MINUTE) - minutes * (SECONDS_PER_MINUTE));

                    // The day count and the hour, minute and second part are handed to the
                    // countdown view separately, then it starts.
                    timerview.getDays(days);
                    timerview.setTime(hours, minutes, seconds);
                    timerview.start();

                    timerview.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int position) {
                            // When the countdown ends, the row this holder shows is removed and
                            // the list reloads from page 1.
                            int holderPos = ViewHolderShowOutput.this.getAdapterPosition();
                            if (holderPos != RecyclerView.NO_POSITION) {
                                mMarketsCarList.remove(holderPos);
                                mAdapterBuyNow.notifyItemRemoved(holderPos);
                            }
                            mRefreshLayout.beginRefreshing();
                        }
                    });
                } else if (Integer.parseInt(waitStartTime) < 0) {
                    toastMsg("当前待拍数据异常，待拍时间已过，请联系管理员");
                }
            }

            // Tab 2, in auction: the current bid, the bid count and a countdown to the end are
            // shown, and the first such bind starts the poll.
            if (f_Status.equals("2")) {
                mTvOpenTimeAuction.setVisibility(View.GONE);
                ll_online_auction.setVisibility(View.VISIBLE);
                mTextViewAuctionPrice.setText(indentifyEmptyText(out.getStart_price(), "万"));
                mTextViewAuctionPriceT.setText("起拍价");
                tv_time_keeping.setText("距结束还有：");

                String online_auction;
                // No bid price gives a fixed no-bid text; a price that already carries the no-bid
                // marker is shown without the unit; any other price gets the unit appended.
                if (out.getAuction_price() == null) {
                    online_auction = "当前出价：该车辆暂无出价记录";
                } else if (out.getAuction_price().contains("暂无")) {
                    online_auction = "当前出价：" + indentifyEmptyText(out.getAuction_price());
                } else {
                    online_auction = "当前出价：" + indentifyEmptyText(out.getAuction_price(), "万");
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(online_auction);

                // The prefix is five characters long, so the span from index 5 colours only the
                // price.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FB9282")), 5, online_auction.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tv_online_auction.setVisibility(View.VISIBLE);
                tv_online_auction.setText(builder);
                tv_auction_num.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));
                tv_auction_num.setVisibility(View.VISIBLE);

                if (waitEndTime != "null") {
                    final int SECONDS_PER_MINUTE = 60;
                    final int MINUTES_PER_HOUR = 60;
                    final int HOURS_PER_DAY = 24;

                    // A non-numeric interval is shown as a toast and counted as 0 seconds.
                    try {
                        mils = Integer.parseInt(waitEndTime);
                    } catch (NumberFormatException e) {
                        toastMsg(waitEndTime);
                        mils = 0;
                    }
                    int days = mils / (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR);//24h=1day
                    int hours = (mils - days * (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR)) / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR);
                    int minutes = (mils - days * (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR) - hours * (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)) / (SECONDS_PER_MINUTE);
                    int seconds = (mils - days * (HOURS_PER_DAY * SECONDS_PER_MINUTE * MINUTES_PER_HOUR) - hours * (MINUTES_PER_HOUR * SECONDS_PER_MINUTE) - minutes * (SECONDS_PER_MINUTE));

                    timerview.getDays(days);
                    timerview.setTime(hours, minutes, seconds);

                    timerview.start();

                    timerview.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                        @Override
                        public void onTimeListClick(int position) {
                            // Same as the waiting countdown: removes this holder's row and reloads.
                            int holderPos = ViewHolderShowOutput.this.getAdapterPosition();
                            if (holderPos != RecyclerView.NO_POSITION) {
                                mMarketsCarList.remove(holderPos);
                                mAdapterBuyNow.notifyItemRemoved(holderPos);
                            }
                            mRefreshLayout.beginRefreshing();
                        }
                    });
                }

                // The polling timer starts on the first in-auction row that is bound, and again
                // after onClick cancels it (which sets isFirstTime back).
                if (isFirstTime) {
                    loopTaskTime();
                    isFirstTime = false;
                }
            }

            // Tab 4, dealt: the deal time, bid count, the deal stamp and the final price labelled
            // as the deal price.
            if (f_Status.equals("4")) {
                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("成交时间：" + indentifyEmptyText(out.getAuction_time()));
                tv_sale_time_library.setVisibility(View.VISIBLE);
                tv_sale_time_library.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));
                img_sale_chapter.setVisibility(View.VISIBLE);
                img_sale_chapter.setImageResource(R.mipmap.deal_finish);
                mTextViewAuctionPrice.setText(indentifyEmptyText(out.getAuction_price(), "万"));
                mTextViewAuctionPriceT.setText("成交价");
            }

            // Tab 3, unsold: the time the auction failed, the bid count and the failed stamp, with
            // - - as the price.
            if (f_Status.equals("3")) {

                mTvOpenTimeAuction.setVisibility(View.VISIBLE);
                mTvOpenTimeAuction.setText("流拍时间：" + indentifyEmptyText(out.getAuction_time()));
                tv_sale_time_library.setVisibility(View.VISIBLE);
                mTextViewAuctionPrice.setText(indentifyEmptyText(null));
                mTextViewAuctionPriceT.setText("成交价");
                tv_sale_time_library.setText("出价次数：" + indentifyEmptyText(String.valueOf(out.getBid_times())));
                img_sale_chapter.setVisibility(View.VISIBLE);
                img_sale_chapter.setImageResource(R.mipmap.flush_auction);
            }

            // With no image path a fixed placeholder load runs, resized to 260 by 240, kept out of
            // the memory cache and falling back to the error image.
            if (out.getImg_urls() == null) {
                Picasso
                        .get()
                        .load("2sc")
                        .resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            } else {
                // Skipped during timer polls, so images do not reload each second; the stored path
                // is appended to a fixed server base.
                if (isflicker) {
                    ImageLoader.getInstance().displayImage("http://img-server.example:55075/data" + out.getImg_urls(), mImageViewIcon);
                }
            }
        }
    }

    /**
     * The emptyText pair falls back to an empty string and the indentifyEmptyText pair to - -;
     * with a unit, the unit is added only when data is present, so a null price shows - - and not
     * - - with the unit.
     */
    @Override
    public String emptyText(String data) {
        if (data != null) {
            return data;
        }

        return "";
    }

    @Override
    public String emptyText(String data, String unit) {
        if (data != null) {
            return data + unit;
        }
        return "";
    }

    @Override
    protected String indentifyEmptyText(String data) {
        if (data != null) {
            return data;
        }
        return "- -";
    }

    @Override
    protected String indentifyEmptyText(String data, String unit) {
        if (data != null) {
            return data + unit;
        }
        return "- -";
    }

    /**
     * Falls back to an empty string, like emptyText.
     */
    @Override
    protected String indentifyEmptyTextPoint(String data) {
        if (data != null) {
            return data;
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Unregistering stops replies from arriving after the activity is gone, and cancelling the
        // timer stops the polls that would call into it.
        EventBus.getDefault().unregister(this);
        if (null != timer) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The apply text runs the same lock-mode flow as one-click apply and also stops the
            // poll; isFirstTime lets the next in-auction bind start a new timer.
            case R.id.tv_intime_apply:
                getMarketName();
                if (null != timer) timer.cancel();
                isFirstTime = true;
                break;
            case R.id.tv_search_output_vehicle_manage:
                searchVehicle();
                break;
            //状态标签切换
            case R.id.cks_output_select_vehicle_manage:
                // Each status tab sets the status sent with the next request, leaves timer mode,
                // stops the poll and reloads page 1 through the refresh callback.
                Log.i("===PartFragment", "onClick()");
                f_Status = "0";
                mSecond = "";
                if (null != timer) timer.cancel();
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_composite_queue_vehicle_manage:
                f_Status = "1";
                mSecond = "";
                if (null != timer) timer.cancel();
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_queue_vehicle_manage:
                f_Status = "2";
                mSecond = "";
                if (null != timer) timer.cancel();
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_bargain:
                f_Status = "3";
                mSecond = "";
                if (null != timer) timer.cancel();
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.cks_select_vehicle_manage:
                f_Status = "4";
                mSecond = "";
                if (null != timer) timer.cancel();
                isFirstTime = true;
                mRefreshLayout.beginRefreshing();
                break;
            // The retry button on the empty or no-network view asks for page 1 directly, marked as
            // a pull refresh.
            case R.id.bt_ref:
                obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
                isPullRefresh = true;
                isflicker = true;
                break;
        }

    }

    /**
     * Mode of the pending permission check: empty for a row click, lock for one-click apply.
     */
    private String selActivity = "";

    /**
     * Asks for the markets the user belongs to; the reply is read by the get user markets
     * subscriber.
     */
    private void getMarketName() {
        HashMap<String, String> map = new HashMap<String, String>();
        mProvider.getUserMarket(map);
    }

    /**
     * Sends the user id, the current market and the IntimeManage tag; selActivity is stored before
     * sending so the reply knows which screen to open.
     */
    private void indentifyPromission(String promission) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryAuthorityById");
        map.put("business_id", mUserInfo.getUserid());
        map.put("market_id", marketid);
        map.put("tag", "IntimeManage");
        selActivity = promission;
        loadStart();
        mProvider.sendAuctionPromission(map);
    }

    private Boolean isPromission;

    /**
     * Handles the permission reply for both a row click and one-click apply; which screen opens
     * depends on selActivity, the errCode and the message.
     */
    @Subscriber(tag = "auction_promission")
    private void obtainVehiclePromission(HttpMethod method) {
        loadFinish();
        Log.i("===PartFragment", "obtainVehiclePromission=" + method.data().toJSONString());
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");

        // Replies to checks sent with the PartManage tag are ignored here.
        if (!method.getParam().get("tag").equals("PartManage")) {
            if (!msg.equals("成功") && !msg.equals("您已提交申请，无需重新申请") && !msg.equals(",数据异常，结果集不为一条！")) {
                // Of all messages, only the locked one, with rows present, is stored on row mPos,
                // for lock mode to pass on.
                if (msg.equals("您已被锁定！") && mMarketsCarList.size() > 0) {
                    mMarketsCarList.get(mPos).setLockMes(msg);
                }
            }

            // One-click apply ("lock") asks for no row, so only a row click's reply is copied onto it.
            if (errCode.equals("0") && selActivity.equals("")) {
                JSONObject object = method.data().getJSONObject("entity");
                AuctionModel model = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                isPromission = model.getAuthority_flag();
                Log.i("===PartFragment", "authority_flag=" + isPromission + "pos=" + mPos + "size()=" + mMarketsCarList.size());
                Log.i("===PartFragment", "getMarket_id=" + model.getMarket_id() + "getMarket_name" + model.getMarket_name());

                // Only the authority flag comes from the reply; the row's market id and name come
                // from this screen's current market.
                mMarketsCarList.get(mPos).setAuthority_flag(isPromission);
                mMarketsCarList.get(mPos).setMarket_id(marketid);
                mMarketsCarList.get(mPos).setMarket_name(marketName);
                //点击列表项时进入拍卖详情
                // Sticky post, so AuctionDetailActivity still receives the row if it subscribes
                // after this post.
                EventBus.getDefault().postSticky(mMarketsCarList.get(mPos), "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(PartActivity.this, AuctionDetailActivity.class);
            }

            //一键申请：进入管理页，被锁定时带上锁定信息
            if (selActivity.equals("lock")) {
                if (!msg.equals("成功") && !msg.equals("您已提交申请，无需重新申请") && !msg.equals(",数据异常，结果集不为一条！")
                        && msg.equals("您已被锁定！")) {
                    Bundle bundle = new Bundle();
                    // With no rows the lock text is empty; otherwise the text stored on row mPos,
                    // the last clicked row or row 0, is passed along.
                    if (mMarketsCarList.size() == 0) {
                        bundle.putString("isLock", "");
                    } else {
                        toastMsg("该商户被锁定，请联系管理员");
                        bundle.putString("isLock", mMarketsCarList.get(mPos).getLockMes());

                    }
                    ActivitySkipUtil.skipActivity(PartActivity.this, PartManageActivity.class, bundle);
                } else {
                    ActivitySkipUtil.skipActivity(PartActivity.this, PartManageActivity.class);
                }
            } else if (errCode.equals("4369")) {
                Log.i("===PartFragment", "obtainVehiclePromission==请检查网络连接是否正常");
            } else if (errCode.equals("4")) {//未通过
                mMarketsCarList.get(mPos).setAuthority_flag(false);
                mMarketsCarList.get(mPos).setMarket_id(marketid);
                mMarketsCarList.get(mPos).setMarket_name(marketName);

                if (selActivity.equals("")) {
                    EventBus.getDefault().postSticky(mMarketsCarList.get(mPos), "AuctionDetailActivity");
                    ActivitySkipUtil.skipActivity(PartActivity.this, AuctionDetailActivity.class);
                }
            } else if (!errCode.equals("4") && !errCode.equals("0")) {
                Log.i("===PartFragment", "obtainVehiclePromission==请检查网络连接是否正常");
            }
        }

    }


    /**
     * Bottom sheet with two choices for the row at position: the top one hands the row to the
     * ready-edit screen and the center one to the output-edit screen, each by a sticky post under
     * its tag before that screen opens.
     */
    private void selectDialog(final int position, String data1, String data2) {
        final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(PartActivity.this, R.style.dialog_entry);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(data1, data2, "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), READY_EDIT_STATUS_INFO_FROM_OUTPUT);
                ActivitySkipUtil.skipActivity(PartActivity.this, VehicleReadyEditingActivity.class);
                promptDialog.dismiss();
            }
        });

        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), OUTPUT_EDIT_STATUS_INFO);
                ActivitySkipUtil.skipActivity(PartActivity.this, VehicleOutputEditingActivity.class);
                promptDialog.dismiss();
            }
        });

        // The dialog spans the full display width.
        promptDialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Dropdown for status or sort; which array the chosen position indexes depends on the title of
     * the first method in the list.
     */
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                // A status choice sets f_Status to the value at that position.
                if (methods.get(0).getOutputMethodTitle().equals("正常出场0")) {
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
                // A sort choice sets sortResult, which is passed to obtainOutStoreList but not put
                // in the request.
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

                // Either choice reloads page 1 through the refresh callback.
                mRefreshLayout.beginRefreshing();

                mSpinnerPopWindowMessage.dismiss();
            }
        });
        // Closing restores full window opacity and unchecks all three header arrows.
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                mCkQueue.setChecked(false);
            }
        });

        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mCkOutput.isChecked()) {
                    mCkOutput.setChecked(false);
                }
                if (mCkComposite.isChecked()) {
                    mCkComposite.setChecked(false);
                }
                if (mCkQueue.isChecked()) {
                    mCkQueue.setChecked(false);
                }
                // Returning false lets the popup handle the touch as usual after the arrows are
                // reset.
                return false;
            }
        });

    }

    @Override
    protected void backgroundAlpha(float bg) {
        WindowManager.LayoutParams _lp = getWindow().getAttributes();
        _lp.alpha = bg;//透明度
        getWindow().setAttributes(_lp);
    }

    /**
     * Checks only the arrow for header 1, 2 or 3 and dims the window; any other value only dims
     * it.
     */
    private void closeArrow(int pos) {
        switch (pos) {
            case 1:
                mCkOutput.setChecked(true);
                mCkComposite.setChecked(false);
                mCkQueue.setChecked(false);
                break;
            case 2:
                mCkComposite.setChecked(true);
                mCkOutput.setChecked(false);
                mCkQueue.setChecked(false);
                break;
            case 3:
                mCkQueue.setChecked(true);
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                break;
        }
        backgroundAlpha(0.55f);
    }

    /**
     * Splits a comma list into imageUrls; the same list object is cleared and returned on each
     * call, so a list returned earlier changes too.
     */
    private List<String> obtainImgUrl(String imgUrl) {

        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] str = imgUrl.split(",");
        int length = str.length;

        for (int i = 0; i < length; i++) {
            imageUrls.add(str[i].toString());
        }
        return imageUrls;
    }

    /**
     * Checks one of the five status tabs, 0 to 4, and unchecks the rest; any other value changes
     * nothing.
     */
    private void setChecked(int pos) {
        switch (pos) {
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
        }
    }

    private RemindTask remindTask;

    /**
     * First run 1.5 s after scheduling, then one run per second, fired on the Timer's own thread.
     * Each run asks for page 1 again as a timer refresh.
     */
    private void loopTaskTime() {
        // A new Timer on each call; tab clicks and the apply text cancel the old one first, and
        // isFirstTime keeps later binds from starting a second.
        timer = new Timer();
        remindTask = new RemindTask();
        timer.schedule(remindTask, 1500L, 1000L);//每1000ms执行一次。
    }

    //定时刷新在拍列表
    class RemindTask extends TimerTask {
        /**
         * Taken from mils when the task is created, with 1 in place of 0.
         */
        int numWarningBeeps = mils != 0 ? mils : 1;

        @Override
        public void run() {
            // The poll runs on the main thread, where the views, flags and mPage are used.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the reply as a poll: images stay as they are and rows are overwritten
                    // in place.
                    isflicker = false;
                    mSecond = "second";
                    // The page-1 poll leaves mPage at the page load more continues from.
                    int page = mPage;
                    obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
                    mPage = page;
                }
            });
        }
    }

}
