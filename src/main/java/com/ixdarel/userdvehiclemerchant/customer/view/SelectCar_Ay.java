/*
 * Shows a paged list of vehicles fetched from a server, lets the user tick up to eight that have
 * images, and passes the ticked ones to DuoTuFenXiang_Ay. A pull-down or a load-more gesture
 * reaches this class as the refresh layout's delegate, which calls obtainOutStoreList to build the
 * request from the search text, sortResult and the filters in forMap. The result comes back
 * through the EventBus subscriber obtainList, which clears or appends to mOutputWareHouseList, the
 * same list object the adapter shows. Popups, FilterActivity results and brand events change
 * sortResult, f_Status or forMap and then call beginRefreshing. The page number, the load-more
 * gate and the selection count live in fields shared by these paths.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowBrand;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowType;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterResultModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ShareCarModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the BGARefreshLayout delegate, so a pull-down and a load-more both call back into this
 * class, and as the key listener of the search box.
 */
public class SelectCar_Ay extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnKeyListener {

    /**
     * Built over mOutputWareHouseList, so clears and adds made on the activity's list show up in
     * the adapter after notifyDataSetChanged.
     */
    private AdapterShowOutput mAdapterShowOutput;
    private List<Vehicle> mVehicleList;
    /**
     * Buffer reused by obtainImgUrl: each call clears it, so a returned list stays valid only
     * until the next call.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Set by the successOutputInfoCommit event and consumed in onResume, which refreshes once and
     * resets it.
     */
    private Boolean isReadyFinish = false;
    private BGARefreshLayout mRefreshLayout;
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    /**
     * EventBus tag for the sticky brand vehicle list read by obtainBrandList.
     */
    public static final String DETAIL_TAG_BRANDID = DETAIL_TAG + "_brandid";
    public static final String DETAIL_POS = "detail_pos";
    private LinearLayout mTitleBars;
    private View status_top_view;

    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private TextView mTvBrand;
    private TextView mTvSaleing;
    private TextView mTvFilter;
    private CheckBox mCkOutput;
    private CheckBox mCkComposite;
    private CheckBox mCkQueue;
    private CheckBox mCkAssess;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private View mDivider_bottom;
    private LinearLayout mll_stand;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    /**
     * Gate for load-more: onBGARefreshLayoutBeginLoadingMore sends a request only while it is true
     * and then sets it false. Reaching the bottom, a refresh or a filter change sets it true
     * again.
     */
    private Boolean isScrollBottom = true;
    /**
     * Combined height of the title bar and the radio group, taken after layout in
     * onWindowFocusChanged.
     */
    private int mTH;
    private RadioGroup mRg_vehicle;
    private TextView tv_brand_result;
    private TextView img_brand;
    private PopWindowBrand mSpinnerPopWindowBrand;
    private PopWindowType mPopWindowType;
    private TextView tv_total_num;
    /**
     * Set by every pull-to-refresh so the next response replaces the rows instead of appending.
     */
    private boolean clean = false;
    private View mV_bottom;
    private View vDefault;
    private ImageView ivError;
    private EditText mEditText;
    private FrameLayout fl_brand;
    /**
     * Rows currently shown. The first page replaces them and later pages are appended.
     */
    private ArrayList<ShareCarModel> mOutputWareHouseList = new ArrayList<ShareCarModel>();
    /**
     * Preferences named FilterStatus. The back button and the back key clear them before the
     * screen closes.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    /**
     * Server sort values. The sort popup's position 0 picks "asc" and position 1 picks "desc".
     */
    private String[] mSort = {"asc", "desc"};
    /**
     * Starts as "desc", so the first load is sorted descending until the user picks otherwise.
     */
    private String sortResult = mSort[1];
    private String[] mF_status = {"", "1", "2", "3"};
    /**
     * Status values for the on-sale/sold popup: position 0 gives "0" and position 1 gives "1".
     */
    private String[] mF_status_saleing = {"0", "1",};
    private String[] mF_maintenancestat = {"", "1", "2", "3"};
    /**
     * Status picked in a popup. blind restyles the price cell only when it equals "0". The request
     * itself always sends "0".
     */
    private String f_Status = "";
    /**
     * mPage is the page most recently requested. obtainOutStoreList sets it, load-more increments
     * it and an empty later page steps it back.
     */
    private int mPage, mPageLast;
    /**
     * Row count after the last refreshData. The scroll listener allows load-more only when it is
     * at least 5, one full page.
     */
    private int mListSizes;
    /**
     * Total count string from the last successful response, shown by totalNumVehicle.
     */
    private String entityCount = "0";
    private View cust_bottom_view;
    private EditText car_search_ed;
    private TextView tv_search;
    private EditText edt_output_search_text_vehicle_manage;
    private ImageView img_back;
    private String errCode;
    private LinearLayout searchView;
    /**
     * Position of the most recently bound row, used by onResume as the scroll target.
     */
    private int updateReadyPos;
    private String refreshReady = "";
    private String mResult = "";
    private Button selected_bnt;
    /**
     * Number of ticked rows, capped at 8 by the click handlers and shown on the next-step button.
     */
    private int selectedSum = 0;
    /**
     * Extra filter parameters merged into every request. Filter results and the brand pick add to
     * it, and the brand chip and a search remove from it.
     */
    private HashMap<String, String> forMap = new HashMap<>();

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The views below must exist before initView, which wires the list and the refresh layout
        // that the final beginRefreshing needs.
        setContentView(R.layout.selectcar_ay);
        vDefault = findViewById(R.id.layout_default);
        ivError = (ImageView) vDefault.findViewById(R.id.iv_error);

        mTitleBars = (LinearLayout) findViewById(R.id.titlebar_default);
        status_top_view = findViewById(R.id.status_top_view);
        LinearLayout ll_title_back = (LinearLayout) findViewById(R.id.ll_title_back);
        mRg_vehicle = (RadioGroup) findViewById(R.id.rg_vehicle);

        // Mode 0 is Context.MODE_PRIVATE.
        sp = getSharedPreferences("FilterStatus", 0);
        edt = sp.edit();
        searchView = (LinearLayout) findViewById(R.id.search_view);
        cust_bottom_view = findViewById(R.id.cust_bottom_view);
        car_search_ed = (EditText) findViewById(R.id.car_search_ed);
        // Hint tells the user that a plate number or a frame number can be searched.
        car_search_ed.setHint("车牌号/车架号");
        edt_output_search_text_vehicle_manage = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_search = (TextView) findViewById(R.id.tv_search);

        initTitles("在售", false, this);

        searchView.setVisibility(View.VISIBLE);

        // The status-bar spacer shows only on API 19 and above, where JELLY_BEAN_MR2 is API 18.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            status_top_view.setVisibility(View.VISIBLE);
        } else {
            status_top_view.setVisibility(View.GONE);
        }

        car_search_ed.setVisibility(View.VISIBLE);
        edt_output_search_text_vehicle_manage.setVisibility(View.GONE);
        cust_bottom_view.setVisibility(View.VISIBLE);
        ll_title_back.setVisibility(View.GONE);
        // Lets onKey hide the keyboard when Enter is pressed in the search box.
        car_search_ed.setOnKeyListener(this);
        selected_bnt = (Button) findViewById(R.id.selected_bnt);
        addClickListener(tv_search);
        addClickListener(R.id.selected_bnt);
        //返回
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initView();

        // Sticky registration delivers any sticky event already posted, such as the brand list for
        // obtainBrandList, as soon as the activity subscribes.
        EventBus.getDefault().registerSticky(this);
        //主动调用下拉刷新
        mRefreshLayout.beginRefreshing();

    }

    /**
     * Looks up the filter bar, list and refresh layout, and wires the scroll-based load-more and
     * the filter cell click handlers.
     */
    private void initView() {
        // Registers the subscribers (obtainList, isReadyFinish, carBrand and others) before the
        // first refresh is started.
        EventBus.getDefault().register(this);
        mll_stand = findViewById(R.id.ll_stand, LinearLayout.class);
        mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        mTvBrand = findViewById(R.id.tv_output_select_vehicle_manage, TextView.class);
        mTvSaleing = findViewById(R.id.tv_composite_queue_vehicle_manage, TextView.class);
        mTvFilter = findViewById(R.id.tv_select_vehicle_manage, TextView.class);
        fl_brand = findViewById(R.id.fl_brand, FrameLayout.class);
        img_brand = findViewById(R.id.img_brand, TextView.class);
        tv_brand_result = findViewById(R.id.tv_brand_result, TextView.class);
        tv_total_num = findViewById(R.id.tv_total_num, TextView.class);

        mV_bottom = findViewById(R.id.v_bottom, View.class);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adds 15 of spacing between rows through SpacesItemDecoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
        mAdapterShowOutput = new AdapterShowOutput(mOutputWareHouseList);
        mRecyclerView.setAdapter(mAdapterShowOutput);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more fires only when all three hold: the list can't scroll further down,
                // the last row is fully visible, and at least one full page of 5 is loaded. For
                // example, with 5 rows the last fully visible position must be 4.
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();

                if (!recyclerView.canScrollVertically(1)  // 1 for down
                        && LastVivisibleItems == mAdapterShowOutput.getItemCount() - 1
                        && mListSizes >= 5) {
                    isScrollBottom = true;
                    mRefreshLayout.beginLoadingMore();
                }
            }
        });
        mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);
        mOutputMethodArrayList = new ArrayList<OutputMethod>();
        mCkOutput = findViewById(R.id.ck_output_select_vehicle_manage, CheckBox.class);
        mCkComposite = findViewById(R.id.ck_composite_queue_vehicle_manage, CheckBox.class);
        mCkQueue = findViewById(R.id.ck_queue_vehicle_manage, CheckBox.class);
        mCkAssess = findViewById(R.id.ck_select_vehicle_manage, CheckBox.class);
        // Must be assigned before initRefreshLayout and before any beginRefreshing call.
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        initRefreshLayout();
        mEditText = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage_);

        addClickListener(R.id.ll_brand_vehicle_manage);
        addClickListener(R.id.ll_saleing_vehicle_manage);
        addClickListener(R.id.ll__queue_vehicle_manage);
        addClickListener(R.id.ll_select_vehicle_manage);
        addClickListener(R.id.ck_composite_queue_vehicle_manage);
        addClickListener(R.id.tv_search_output_vehicle_manage);
        addClickListener(R.id.img_brand);

    }

    /**
     * Keeps the sticky vehicle list and removes the sticky event, so it is not delivered again to
     * a later subscriber.
     */
    @Subscriber(tag = DETAIL_TAG_BRANDID)
    private void obtainBrandList(List<Vehicle> vehicleList) {
        mVehicleList = vehicleList;
        EventBus.getDefault().removeStickyEvent(List.class, DETAIL_TAG_BRANDID);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured heights are valid only after layout, which is why this is read when the window
        // gains focus.
        mTH = mTitleBars.getMeasuredHeight() + mRg_vehicle.getMeasuredHeight();
    }

    /**
     * Sets up the title bar. Its back button hides the keyboard, posts the backtask event, clears
     * the FilterStatus preferences and closes the activity.
     */
    private void initTitles(String title, Boolean b, Activity activity) {
        mTitleBar = new TitleBar(activity);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setTitle(title);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(b);
        mTitleBar.setTitleNameVisible(View.GONE);
        mTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodUtil.hiddenInputMethod(activity, view);
                EventBus.getDefault().post(TAG_BACK, "backtask");
                edt.clear();
                edt.commit();
                activity.finish();
            }
        });

    }

    @Subscriber(tag = "successOutputInfoCommit")
    private void isOutputFinish(Boolean b) {
        isReadyFinish = b;
    }

    /**
     * Stores the seven filter values from FilterActivity's result in forMap, restores the dimmed
     * background and restarts from page 1. The values stay in forMap for later pages and refreshes
     * until removed.
     */
    @Subscriber(tag = "Filter_Back_Result")
    private void isReadyFinish(FilterResultModel model) {
        backgroundAlpha(1f);
        isScrollBottom = true;
        forMap.put("f_price", model.getF_price());
        forMap.put("f_mileage", model.getF_mileage());
        forMap.put("f_registercode", model.getF_registercode());
        forMap.put("f_gear_mode", model.getF_gear_mode());
        forMap.put("f_vehicletype", model.getF_vehicletype());
        forMap.put("f_color", model.getF_color());
        forMap.put("f_country", model.getF_country());
        Log.i("test2", "forMap=" + forMap.toString());
        mRefreshLayout.beginRefreshing();
    }

    private boolean isVisi = true;
    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as visible, so obtainList may show its page-number toast.
        isVisi = true;
        // After a commit elsewhere, scrolls to the last bound row and reloads page 1 once, then
        // resets the flag.
        if (isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            isScrollBottom = true;
            mRefreshLayout.beginRefreshing();
            isReadyFinish = false;
        }
        // The same reload happens whenever refreshReady holds "readySaved". This branch resets
        // isReadyFinish, not refreshReady.
        if (refreshReady.equals("readySaved")) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            isScrollBottom = true;
            mRefreshLayout.beginRefreshing();
            isReadyFinish = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisi = false;
    }

    /**
     * Builds the list request. The date argument is not sent, and page is remembered in mPage so
     * that load-more and the response handler share it.
     */
    private void obtainOutStoreList(int showItemNumber, int page, String date, String sort, String f_status) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryInVehicleSecord");
        // Fixed org and user ids replace missing ones, so the request always carries both keys.
        if (mUserInfo.getF_org_id() != null) {
            map.put("f_org_id", mUserInfo.getF_org_id());
        } else {
            map.put("f_org_id", "001");
        }
        if (mUserInfo.getUserid() != null){
            map.put("f_mcid", mUserInfo.getUserid());
        }else{
            map.put("f_mcid", "00000065");
        }

        map.put("pageSize", "" + showItemNumber);
        map.put("pageNo", "" + page);
        map.put("f_status", f_status);
        // The search text is sent untrimmed, but only when its trimmed form is not empty, so a
        // blank box sends no queryParams.
        String queryParams = car_search_ed.getText().toString();
        if (!"".equals(queryParams.trim())) {
            map.put("queryParams", queryParams);
        }
        map.put("sort", sort);

        // Filter keys are added after the base keys, so any key in forMap with the same name would
        // replace it.
        if (forMap.size() > 0) {
            map.putAll(forMap);
        }
        mPage = page;
        mProvider.sendVehicleList(map);
    }

    @Subscriber(tag = "vehicle_list_saleing")
    private void obtainList(HttpMethod httpMethod) {
        loadFinish();
        Log.i("===SelectCar_Ay" ,"obtainList="+httpMethod.data().toJSONString());
        errCode = httpMethod.data().getString("errCode");
        // Read from the response's pageSize field and used as the total page count in the page
        // toast.
        int totalPage = httpMethod.data().getIntValue("pageSize");
        String pageNo = (String) httpMethod.getParam().get("pageNo");
        String queryParams = (String) httpMethod.getParam().get("queryParams");
        String sort = (String) httpMethod.getParam().get("sort");
        // This local f_Status hides the field of the same name, so the status used by blind is not
        // changed here.
        String f_Status = (String) httpMethod.getParam().get("f_status");
        setMargin(false);
        // A response without errCode only stops the pull-down spinner and leaves the list as it
        // was.
        if (errCode == null) {
            mRefreshLayout.endRefreshing();
            return;
        }
        if (errCode.equals("0")) {
            entityCount = httpMethod.data().getString("entityCount");
            JSONArray entity = httpMethod.data().getJSONArray("entity");
            // An empty first page is treated as no results: the no-data image replaces the list,
            // and checkVehicleNum may warn about the plate format.
            if (entity.size() == 0 && Integer.parseInt(pageNo) == 1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                checkVehicleNum();
                vDefault.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                mRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                vDefault.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                //点击排序，再下拉加载 防空处理等
                if (Integer.parseInt(pageNo) > 1 && entity.size() == 0) {
                    mPage--;
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    // Adds a 40px bottom margin under the filter bar while the end of the data is
                    // reached. The next response removes it again.
                    setMargin(true);
                    isPullRefresh = false;
                } else {
                    // The chain below decides whether old rows are dropped: later pages keep them,
                    // while page 1 of a pull-down, a search with a cleared box, or a search with
                    // sort or status set drops them.
                    if (Integer.parseInt(pageNo) > 1 && entity.size() > 0) {
                        isPullRefresh = false;
                    } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && entity.size() > 0) {
                        if (mOutputWareHouseList != null) {
                            mOutputWareHouseList.clear();
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    } else if (queryParams != null && !queryParams.equals("")) {
                        if (isClearEditText) {
                            if (mOutputWareHouseList != null) {
                                mOutputWareHouseList.clear();
                            }
                            isClearEditText = false;
                        } else {
                            if (sort != "" || f_Status != "") {
                                if (mOutputWareHouseList != null) {
                                    mOutputWareHouseList.clear();
                                }
                            }
                        }
                    } else {
                        if (mOutputWareHouseList != null) {
                            mOutputWareHouseList.clear();
                        }
                    }

                    // Shows a current/total page toast for later pages, but only while the screen
                    // is resumed and the server gave a non-zero total.
                    if(mPage!=1&&isVisi&&totalPage!=0){
                        toastMsg("当前第" + mPage + "/"+totalPage+"页");
                    }

                    // A pull-to-refresh or any first page drops the old rows and the selection
                    // count before page 1 is appended.
                    if (clean || Integer.parseInt(pageNo) == 1) {
                        mOutputWareHouseList.clear();
                        clean = false;
                        selectedSum = 0;
                        setSelectedSum();
                    }
                    // Converts each entity through its JSON string into a ShareCarModel and
                    // appends it in server order.
                    for (int i = 0; i < entity.size(); i++) {
                        JSONObject jsonObject = (JSONObject) entity.get(i);
                        ShareCarModel out = JSON.parseObject(jsonObject.toJSONString(), ShareCarModel.class);
                        mOutputWareHouseList.add(out);
                    }

                    // Also updates mListSizes, which the scroll listener checks before the next
                    // load-more.
                    mAdapterShowOutput.refreshData(mOutputWareHouseList);
                    totalNumVehicle();
                    // Stops the load-more footer only for later pages while the gate is open. A
                    // page 1 result was already ended in the pull-down branch.
                    if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            }
        } else if (errCode.equals("1") && mPage == 1) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            checkVehicleNum();
            entityCount = "0";
            totalNumVehicle();
            vDefault.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.nodata);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else if (errCode.equals("1") && mPage > 1) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            setMargin(true);
        } else if (errCode.equals("4369")) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);
            vDefault.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
        } else if (errCode.equals("4353")) {
            Log.i("===SelectCarAct", "请检查网络连接是否正常");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);
            vDefault.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
        } else {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            vDefault.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
        }

    }

    private Boolean isPullRefresh = false;
    private Boolean isClearEditText = false;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.i("test1", "刷新...");
        obtainOutStoreList(5, 1, "", sortResult, "0");
        isPullRefresh = true;
        clean = true;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isScrollBottom) {
            mPage++;
            obtainOutStoreList(5, mPage, "", sortResult, "0");
            isScrollBottom = false;
        }
        return isScrollBottom;
    }

    /**
     * Adapter over the activity's row list. Its click handlers keep each row's selected flag, the
     * checkbox and selectedSum in step.
     */
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {

        private View view;
        private int recordpos;
        private ArrayList<ShareCarModel> mOutputWareHouseList;

        public AdapterShowOutput(ArrayList<ShareCarModel> output2WareHouseList) {
            this.mOutputWareHouseList = output2WareHouseList;
        }

        public void refreshData(ArrayList<ShareCarModel> messagemodelList) {
            mOutputWareHouseList = messagemodelList;
            // Records the size for the scroll listener's check of at least 5 rows before
            // load-more.
            mListSizes = mOutputWareHouseList.size();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(SelectCar_Ay.this).inflate(R.layout.selectcar_list_item, parent, false);
            return new ViewHolderShowOutput(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderShowOutput holder, final int position) {
            // The last position bound, not necessarily the row the user touched.
            updateReadyPos = position;
            final ShareCarModel model = mOutputWareHouseList.get(position);
            holder.blind(mOutputWareHouseList.get(position));
            holder.ll_body_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows that have an image URL can be ticked. Others get a toast that the
                    // vehicle image is missing.
                    if (model.getImg_url() != null && !"".equals(model.getImg_url())) {
                        if (model.isSelected()) {
                            holder.selected_cb.setChecked(false);
                            model.setSelected(false);
                            selectedSum--;
                        } else {
                            // Caps the selection at 8 cars. selectedSum is kept across pages and
                            // reset when page 1 replaces the adapter's list.
                            if (selectedSum >= 8) {
                                toastMsg("最多只能选择8辆车");
                                return;
                            }
                            holder.selected_cb.setChecked(true);
                            model.setSelected(true);
                            selectedSum++;
                        }
                        setSelectedSum();
                    } else {
                        toastMsg("      车辆图片缺失\n请上传图片后分享该车!");
                    }
                }
            });
            // A CheckBox toggles itself before this listener runs, so the refusal paths call
            // setChecked(false) to undo that toggle. For example, with selectedSum at 8, tapping
            // an unticked box shows the limit toast and leaves it unticked.
            holder.selected_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getImg_url() != null && !"".equals(model.getImg_url())) {
                        if (model.isSelected()) {
                            holder.selected_cb.setChecked(false);
                            model.setSelected(false);
                            selectedSum--;
                        } else {
                            if (selectedSum >= 8) {
                                toastMsg("最多只能选择8辆车");
                                holder.selected_cb.setChecked(false);
                                model.setSelected(false);
                                return;
                            }
                            holder.selected_cb.setChecked(true);
                            model.setSelected(true);
                            selectedSum++;
                        }
                        setSelectedSum();
                    } else {
                        toastMsg("       车辆图片缺失\n请上传图片后分享该车!");
                        holder.selected_cb.setChecked(false);
                        model.setSelected(false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOutputWareHouseList.size();
        }
    }

    /**
     * Shows the count on the next-step button, for example 3 ticked rows give "下一步(3)".
     */
    private void setSelectedSum() {
        selected_bnt.setText("下一步(" + selectedSum + ")");
    }

    /**
     * Holds one row's views. The constructor sizes the image relative to the display.
     */
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {

        private RecyclerImageView mImageViewIcon;
        private LinearLayout ll_body_main;
        private TextView mTextViewTitle;
        private TextView mTextViewMil;
        private TextView mTextViewYear;
        private CheckBox selected_cb;
        private TextView mTextViewCashOutput;
        private ImageView img_sale_chapter;

        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            selected_cb = (CheckBox) itemView.findViewById(R.id.select_cb);
            ll_body_main = (LinearLayout) itemView.findViewById(R.id.ll_body_main);
            mImageViewIcon = (RecyclerImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            img_sale_chapter = (ImageView) itemView.findViewById(R.id.img_sale_chapter);
            mTextViewYear = (TextView) itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);

            mTextViewTitle.setVisibility(View.VISIBLE);
            // The image takes 33.3% of the display width and 14.8% of its height, with the casts
            // truncating. For example, a width of 1080 gives 359 pixels.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));
        }

        /**
         * Fills a row from its model. The checkbox is set from the model's selected flag, so a
         * recycled view shows the current row's state.
         */
        public void blind(final ShareCarModel out) {
            // When the picked status is "0", the price cell is restyled as black 13sp text on a
            // gray background and shows the vehicle's status.
            if (f_Status.equals("0")) {
                img_sale_chapter.setVisibility(View.GONE);
                mTextViewCashOutput.setTextColor(getResources().getColor(R.color.black));
                mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.gray_driver));
                mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                mTextViewCashOutput.setText(indentifyEmptyText(out.getF_status()));
            }
            Log.i("test1", "----" + out.isSelected());
            selected_cb.setChecked(out.isSelected());
            mTextViewTitle.setText(indentifyEmptyText(out.getF_carname()));
            // The mileage is turned into a string first and then given the 万公里 unit.
            mTextViewMil.setText(indentifyEmptyText(out.getF_mileage() + "") + "万公里");
            mTextViewYear.setText(indentifyEmptyText(out.getF_registerdate(), "上牌"));

            // Loads only the first URL of the comma-separated image list, resized to 260x240 in
            // RGB_565, and skips Picasso's memory cache both for reading and storing.
            if (out.getImg_url() != null && !out.getImg_url().equals("")) {
                Picasso.get().load(obtainImgUrl(out.getImg_url()).get(0)).resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error).into(mImageViewIcon);
            } else {
                // With no URL, a fixed string is loaded instead, so the placeholder and error
                // images apply.
                Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error).into(mImageViewIcon);
            }
        }
    }

    /**
     * Makes this activity the delegate. The second constructor argument enables the load-more
     * footer, labeled 加载中.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscribers and closes the base class's no-data popup if it is showing.
        EventBus.getDefault().unregister(this);
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onClick(View v) {
        // Hides the keyboard before any filter popup or search runs.
        closeKeybroad();
        switch (v.getId()) {
            case R.id.ll_brand_vehicle_manage:
                // The brand popup is built only while the cell still shows its default label 品牌.
                // closeArrow(1) then marks that arrow and dims the background.
                if (mTvBrand.getText().toString().equals("品牌")) {
                    initDataBrand(mOutputMethodArrayList);
                }
                closeArrow(1);
                break;
            case R.id.ll_saleing_vehicle_manage:
                if (mTvSaleing.getText().toString().equals("品牌")) {
                    initDataBrand(mOutputMethodArrayList);
                }
                break;

            case R.id.ll__queue_vehicle_manage:
                // Rebuilds the sort options: two entries titled 综合排序0 and 综合排序1, added only when
                // the title reads 在售 or 已售. The 综合排序0 title is what onListClick checks to map
                // position 0 to asc and 1 to desc.
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                //排序
                if (((TextView) mTitleBar.getTitleName()).getText().toString().equals("在售") || ((TextView) mTitleBar.getTitleName()).getText().toString().equals("已售")) {
                    for (int i = 0; i < 2; i++) {
                        OutputMethod outputMethod = new OutputMethod();
                        outputMethod.setOutputMethodTitle("综合排序" + i);
                        mOutputMethodArrayList.add(outputMethod);
                    }
                }
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                closeArrow(3);
                break;

            case R.id.ll_select_vehicle_manage:
                // FilterActivity opens only while the cell shows its default label 筛选. A
                // FilterResultModel posted under Filter_Back_Result is then applied by
                // isReadyFinish.
                if (mTvFilter.getText().toString().equals("筛选")) {
                    Intent intent = new Intent(this, FilterActivity.class);
                    startActivity(intent);
                }
                break;

            // Tapping the brand chip drops only the brand filter and reloads page 1, keeping the
            // other filters.
            case R.id.img_brand:
                forMap.remove("f_carbrandid");
                fl_brand.setVisibility(View.GONE);
                isScrollBottom = true;
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.tv_search:
                // A search first drops all filters and the brand chip, then requests page 1
                // directly. isPullRefresh and clean are not set on this path, but the pageNo-is-1
                // rule in obtainList still replaces the rows.
                if (!"".equals(car_search_ed.getText().toString())) {
                    cleanShaiXuan();
                    obtainOutStoreList(5, 1, "", sortResult, "0");
                } else {
                    toastMsg("请输入要查询的车牌号或车架号");
                }
                break;
            case R.id.img_delete:
                car_search_ed.setText("");
                break;

            case R.id.selected_bnt:
                getSelectedCar();
                break;
        }
    }

    private void cleanShaiXuan() {
        fl_brand.setVisibility(View.GONE);
        forMap.clear();
    }

    /**
     * Collects the ticked rows of the loaded list in order. None gives a prompt, more than 8 gives
     * the limit toast, and otherwise the list goes to DuoTuFenXiang_Ay with parent set to
     * SelectCar_Ay.
     */
    public void getSelectedCar() {
        ArrayList<ShareCarModel> shareCarModels = new ArrayList<ShareCarModel>();
        int sum = 0;
        int size = mOutputWareHouseList.size();
        for (int i = 0; i < size; i++) {
            ShareCarModel shareCarModel = mOutputWareHouseList.get(i);
            if (shareCarModel.isSelected()) {
                shareCarModels.add(shareCarModel);
                sum++;
            }
        }
        if (sum == 0) {
            toastMsg("请选择要分享的车辆!");
        } else if(sum>8){
            toastMsg("最多只能选8辆车!");
        } else {
            toastMsg("共选择了"+sum+"辆");
            Intent intent = new Intent(this,DuoTuFenXiang_Ay.class);
            // This putExtra takes the ArrayList as a Serializable, so every ShareCarModel in it
            // must be serializable when the intent is sent.
            intent.putExtra("shareCarModels",shareCarModels);
            intent.putExtra("parent","SelectCar_Ay");
            startActivity(intent);
        }
    }

    /**
     * Creates the brand popup over mV_bottom with the given options. On dismiss it restores the
     * background and hides the no-data mask.
     */
    private void initDataBrand(ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowBrand = new PopWindowBrand(this, methods, mV_bottom, mCkOutput, mCkComposite, 0);
        mSpinnerPopWindowBrand.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                }
            }
        });
    }

    /**
     * Applies a picked brand: it stores the brand id under f_carbrandid, shows the chip with the
     * brand name and reloads page 1. It expects initDataBrand to have created the brand popup,
     * which it then closes.
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.ReceiveVehicleBrandList")
    private void carBrand(SortModel method) {
        mResult = method.getBrandId();
        forMap.put("f_carbrandid", method.getBrandId());
        fl_brand.setVisibility(View.VISIBLE);
        tv_brand_result.setText(method.getName());
        isScrollBottom = true;
        mRefreshLayout.beginRefreshing();
        if (mSpinnerPopWindowBrand.isShowing()) {
            mSpinnerPopWindowBrand.dismiss();
        }
    }

    @Subscriber(tag = "mSpinnerPopWindowType")
    public void mSpinnerPopWindowType(PopWindowType popWindow) {
        mPopWindowType = popWindow;
    }

    /**
     * Creates the options popup with a top fade animation and shows it at once.
     */
    private void initDataVehicleOutputQueue(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(this, methods);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(methods);
    }

    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        // Full display width, height wrapping its rows. The background drawable together with
        // focusable lets a touch outside or the back key dismiss the popup.
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                // The first option title tells the popups apart: the sort popup built by the
                // 排序 cell ("综合排序") sets the sort; the two status titles assign f_Status.
                if (methods.get(0).getOutputMethodTitle().equals("综合排序0")) {
                    sortResult = mSort[position];
                    isScrollBottom = true;
                }
                if (methods.get(0).getOutputMethodTitle().equals("正常出库0")) {
                    if (mF_status[position].equals("")) {
                        f_Status = mF_status[position];
                        isScrollBottom = true;
                    }
                }
                if (methods.get(0).getOutputMethodTitle().equals("排序0")) {
                    // For the on-sale/sold popup, position 0 sets status "0" and titles the screen
                    // 在售, and position 1 sets "1" and titles it 已售.
                    if (mF_status_saleing[position].equals("")) {
                        f_Status = mF_status_saleing[position];
                        isScrollBottom = true;
                    } else if (mF_status_saleing[position].equals("0")) {
                        f_Status = mF_status_saleing[position];
                        isScrollBottom = true;
                        mTvSaleing.setText("在售");
                        mTitleBar.setTitle("在售");
                    } else if (mF_status_saleing[position].equals("1")) {
                        f_Status = mF_status_saleing[position];
                        isScrollBottom = true;
                        mTvSaleing.setText("已售");
                        mTitleBar.setTitle("已售");
                    }
                }
                mTvBrand.setTextColor(Color.parseColor("#333333"));
                // Every pick reloads page 1 with the new sort or status, then closes the popup.
                mRefreshLayout.beginRefreshing();
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Closing the popup unchecks the three arrow boxes and undims the screen, so no
                // arrow stays shown as open.
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                mCkQueue.setChecked(false);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                }
            }
        });
        // Unchecks the open arrows on any touch. Returning false lets the popup still handle the
        // touch normally.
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
                return false;
            }
        });
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
        // Anchored under the divider at zero offset.
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    /**
     * Marks arrow 1 to 4 as open and clears the other three. Any other value changes no box. The
     * screen is always dimmed to 0.55 alpha.
     */
    private void closeArrow(int which) {
        if (which == 1) {
            mCkOutput.setChecked(true);
            mCkComposite.setChecked(false);
            mCkQueue.setChecked(false);
            mCkAssess.setChecked(false);
        } else if (which == 2) {
            mCkComposite.setChecked(true);
            mCkOutput.setChecked(false);
            mCkQueue.setChecked(false);
            mCkAssess.setChecked(false);
        } else if (which == 3) {
            mCkQueue.setChecked(true);
            mCkOutput.setChecked(false);
            mCkComposite.setChecked(false);
            mCkAssess.setChecked(false);
        } else if (which == 4) {
            mCkAssess.setChecked(true);
            mCkQueue.setChecked(false);
            mCkOutput.setChecked(false);
            mCkComposite.setChecked(false);
        }
        backgroundAlpha(0.55f);
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
    }

    /**
     * Validates only when mResult starts with one of the listed characters followed by an
     * uppercase A to Z. Here mResult is the trimmed search text, checked only when it has at
     * least two characters.
     */
    private void checkVehicleNum() {
        // Reached from obtainList only when page 1 comes back empty, so the plate warning appears
        // only after a search finds nothing. For example, 京A12345 passes both character checks and
        // goes on to checkVehicleNumber.
        String mResult = car_search_ed.getText().toString().trim();
        if (mResult.length() >= 2) {
            if (mResult.substring(0, 1).contains("京") || mResult.substring(0, 1).contains("津") || mResult.substring(0, 1).contains("沪") ||
                    mResult.substring(0, 1).contains("渝") || mResult.substring(0, 1).contains("冀") || mResult.substring(0, 1).contains("豫") ||
                    mResult.substring(0, 1).contains("云") || mResult.substring(0, 1).contains("辽") || mResult.substring(0, 1).contains("黑") ||
                    mResult.substring(0, 1).contains("湘") || mResult.substring(0, 1).contains("皖") || mResult.substring(0, 1).contains("鲁") ||
                    mResult.substring(0, 1).contains("新") || mResult.substring(0, 1).contains("苏") || mResult.substring(0, 1).contains("浙") ||
                    mResult.substring(0, 1).contains("赣") || mResult.substring(0, 1).contains("鄂") || mResult.substring(0, 1).contains("桂") ||
                    mResult.substring(0, 1).contains("甘") || mResult.substring(0, 1).contains("晋") || mResult.substring(0, 1).contains("蒙") ||
                    mResult.substring(0, 1).contains("陕") || mResult.substring(0, 1).contains("吉") || mResult.substring(0, 1).contains("闽") ||
                    mResult.substring(0, 1).contains("贵") || mResult.substring(0, 1).contains("粤") || mResult.substring(0, 1).contains("青") ||
                    mResult.substring(0, 1).contains("藏") || mResult.substring(0, 1).contains("川") || mResult.substring(0, 1).contains("宁") ||
                    mResult.substring(0, 1).contains("琼") || mResult.substring(0, 1).contains("使") || mResult.substring(0, 1).contains("领")) {
                if (mResult.substring(1, 2).contains("A") || mResult.substring(1, 2).contains("B") || mResult.substring(1, 2).contains("C") ||
                        mResult.substring(1, 2).contains("D") || mResult.substring(1, 2).contains("E") || mResult.substring(1, 2).contains("F") ||
                        mResult.substring(1, 2).contains("G") || mResult.substring(1, 2).contains("H") || mResult.substring(1, 2).contains("I") ||
                        mResult.substring(1, 2).contains("J") || mResult.substring(1, 2).contains("K") || mResult.substring(1, 2).contains("L") ||
                        mResult.substring(1, 2).contains("M") || mResult.substring(1, 2).contains("N") || mResult.substring(1, 2).contains("O") ||
                        mResult.substring(1, 2).contains("P") || mResult.substring(1, 2).contains("Q") || mResult.substring(1, 2).contains("R") ||
                        mResult.substring(1, 2).contains("S") || mResult.substring(1, 2).contains("T") || mResult.substring(1, 2).contains("U") ||
                        mResult.substring(1, 2).contains("V") || mResult.substring(1, 2).contains("W") || mResult.substring(1, 2).contains("X") ||
                        mResult.substring(1, 2).contains("Y") || mResult.substring(1, 2).contains("Z")) {
                    boolean b = checkVehicleNumber(mResult);
                    if (!b) {
                        toastMsg("车牌号输入有误，请重新输入");
                    }
                }
            }
        }
    }

    /**
     * Colors only the count in the total text. For example, entityCount "12" gives "共12台车" of
     * length 5, and the span covers indexes 1 to 3, which is "12".
     */
    private void totalNumVehicle() {
        String temp = "共" + entityCount + "台车";
        android.text.SpannableStringBuilder style = new SpannableStringBuilder(temp);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#F96630")), 1, temp.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_total_num.setText(style);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the open arrow, checking composite, then output, then queue. Only when
        // none is open does it clear the FilterStatus preferences and finish. The key is consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (mCkComposite.isChecked()) {
                mCkComposite.setChecked(false);
            } else if (mCkOutput.isChecked()) {
                mCkOutput.setChecked(false);
            } else if (mCkQueue.isChecked()) {
                mCkQueue.setChecked(false);
            } else {
                edt.clear();
                edt.commit();
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the filter bar's layout params with new RelativeLayout params, either a 40px bottom
     * margin at the end of the data or none.
     */
    private void setMargin(Boolean b) {
        if (b) {
            RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p3.setMargins(0, 0, 0, 40);
            mll_stand.setLayoutParams(p3);
        } else {
            RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p3.setMargins(0, 0, 0, 0);
            mll_stand.setLayoutParams(p3);
        }
    }

    private List<String> obtainImgUrl(String img_url) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        // Splits the comma-separated URLs in order. For example, "a.jpg,b.jpg" gives [a.jpg,
        // b.jpg]. The caller checks the string is not empty first.
        String imgs[] = img_url.split(",");
        int length = imgs.length;
        for (int i = 0; i < length; i++) {
            imageUrls.add(imgs[i].toString());
        }

        return imageUrls;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter hides the keyboard. Returning false lets the key event continue to the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    private void closeKeybroad() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the decor view's window token, so the keyboard hides whichever view has focus.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
