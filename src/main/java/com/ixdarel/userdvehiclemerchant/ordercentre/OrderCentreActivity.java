/*
 * Shows the signed-in user's report orders as a paged list of five per page, with four status
 * tabs, pull-to-refresh, load-more and row buttons to pay, cancel, view a report, add missing info
 * or ask for a refund. Each request goes out through mProvider, and its reply comes back as an
 * EventBus event with a string tag that one @Subscriber method here handles. The list handler uses
 * the request's echoed parameters and several flags set before the request (updata, isPullRefresh,
 * isClearEditText) to decide whether to clear mOutputWareHouseList or append to it. It then hands
 * that list to the adapter. onNewInit must run initView, which creates mRefreshLayout and wires
 * its delegate, before it calls beginRefreshing. Reloads after returning from other screens go
 * through isReadyFinish and refreshOrders, which events set and onResume consumes.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ixdarel.userdvehiclemerchant.dialog.VehicleManageOutputSelectDialog;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowBrand;
import com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowType;
import com.ixdarel.userdvehiclemerchant.ordercentre.other.BackTrackingInfoActivity;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ObtainVehicleInfos;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;
import com.ixdarel.userdvehiclemerchant.wxapi.PayWayPopuwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import zenvafen.PayOrderActivity1;

/**
 * Acts as its own refresh delegate, its search box's TextWatcher and its Enter-key listener. Every
 * network reply and every cross-screen signal reaches it through the EventBus subscriptions
 * registered in onNewInit and initView.
 */
public class OrderCentreActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher, View.OnKeyListener {
    public static final String DETAIL_POS = "detail_pos";
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";
    /**
     * Has the same text as the sticky-event tag selectDialog posts before it opens the output
     * editor.
     */
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    /**
     * Has the same text as the sticky-event tag selectDialog posts before it opens the ready
     * editor.
     */
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    private String Brand;
    private String CarModel;
    private int CarModelId;
    private String Type;
    private ImageView ivError;
    private AdapterShowOutput mAdapterShowOutput;
    private CheckBox mCkBack;
    private CheckBox mCkComposite;
    private CheckBox mCkOutput;
    private CheckBox mCkQueue;
    private View mDivider_bottom;
    private EditText mEditText;
    private LinearLayoutManager mLayoutManager;
    /**
     * Row count the adapter last received in refreshData. The scroll listener will not start
     * load-more below 5, which is one full page.
     */
    private int mListSizes;
    private LinearLayout mLlSearch;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    /**
     * Page number of the latest list request. Load-more increments it before sending, and
     * obtainList decrements it when a page after the first comes back empty.
     */
    private int mPage;
    private PayWayPopuwindow mPayWayPopuwindow;
    private PopWindowType mPopWindowType;
    private RadioButton mRBShow;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private LinearLayout mRlSelDelete;
    private String mSelmodule;
    private PopWindowBrand mSpinnerPopWindowBrand;
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private TextView mTvBackMoney;
    private TextView mTvBrand;
    private TextView mTvComposite;
    private TextView mTvOutput;
    private TextView mTvQueue;
    private TextView mTvSaleing;
    UC_CancelConformDialog mUCDialog;
    private View mV_bottom;
    private String orderFlag;
    private RadioGroup rg_vehicle;
    private String tag;
    private int totalcount;
    /**
     * Position of the row bound most recently. onResume and isSuccessOrders scroll there before
     * they reload.
     */
    private int updateReadyPos;
    private View vDefault;
    /**
     * The one list the adapter draws from. The adapter gets this same reference in its constructor
     * and in every refreshData, so clearing it here also clears what the adapter counts.
     */
    private ArrayList<OrderModel> mOutputWareHouseList = new ArrayList<>();
    private List<String> imageUrls = new ArrayList();
    /**
     * Set by the two save-finished events and consumed by onResume, which reloads once and then
     * resets it to false.
     */
    private Boolean isReadyFinish = false;
    private String refreshOrders = "";
    /**
     * Set by each pull-to-refresh. The next reply clears the list before adding its rows and then
     * resets this flag.
     */
    private boolean updata = false;
    /**
     * True between onResume and onPause. The page-number toast in obtainList is only shown while
     * it is true.
     */
    private boolean isVisi = true;
    private Boolean isPullRefresh = false;
    /**
     * Lets one load-more through. onBGARefreshLayoutBeginLoadingMore clears it after sending a
     * request, and it is set again by the scroll listener, the tab clicks, clearing the search box
     * and the reload paths.
     */
    private Boolean isScrollBottom = true;
    private String mResult = "";
    /**
     * Set when the search box becomes empty, so the reply that follows clears the list once and
     * then resets this flag.
     */
    private Boolean isClearEditText = false;
    private String mF_carbrandid = "";
    private String mF_carsetid = "";
    private String mF_cartypeid = "";
    /**
     * Indexed by the row picked in the sort popup. Index 0 is the empty string, so that row sets
     * sortResult to nothing.
     */
    private String[] mSort = {"", "asc", "desc"};
    private String sortResult = "";
    /**
     * Indexed by the row picked in a status popup whose first title is "正常出库0". It has four
     * entries, so positions 0 to 3 are valid.
     */
    private String[] mF_status = {"", "1", "2", "3"};
    private String[] mF_status_saleing = {"0", "1"};
    /**
     * Status code sent as f_status with every list request. The four tabs set it to "11" to "14",
     * and "11" matches the first tab, which initView highlights.
     */
    private String f_Status = "11";

    @Override
    protected void onNewInit(Bundle bundle) {
        setContentView(R.layout.activity_vehicle_manage_output);
        // Both extras may be missing. A null tag gives the default order-centre title, and a null
        // orderFlag leaves orderFlag out of the request.
        this.tag = getIntent().getStringExtra("tag");
        this.orderFlag = getIntent().getStringExtra("orderFlag");
        // The tag "报告列表" puts the screen into report-list mode: it changes the title, hides the
        // tab group in initView and forces f_status "15" in obtainOutStoreList.
        if (this.tag == null || !"报告列表".equals(this.tag)) {
            initTitle("订单中心", true, this);
        } else {
            initTitle("报告列表", true, this);
        }
        // initView must come first because it finds mRefreshLayout and sets this activity as its
        // delegate, and the beginRefreshing call below relies on both.
        initView();
        this.mPayWayPopuwindow = new PayWayPopuwindow();
        EventBus.getDefault().register(this);
        // Starts the first load: the refresh delegate requests page 1 with the default status "11"
        // and sets updata, so the reply replaces the empty list.
        this.mRefreshLayout.beginRefreshing();
    }

    @Subscriber(tag = "successOutputInfoCommit")
    private void isOutputFinish(Boolean isReadyFinish) {
        this.isReadyFinish = isReadyFinish;
    }

    @Subscriber(tag = "successCommitReadyUpdateList")
    private void isReadyFinish(Boolean isReadyFinish) {
        this.isReadyFinish = isReadyFinish;
    }

    /**
     * The "refreshOrders" value is kept after the immediate reload, so the next onResume reloads
     * once more and then resets it.
     */
    @Subscriber(tag = "backtask")
    private void isSuccessOrders(String refreshOrders) {
        this.refreshOrders = refreshOrders;
        TAG_BACK = "";
        // The payload must be non-null, since equals is called on it. Any other value is only
        // stored and triggers nothing here.
        if (refreshOrders.equals("refreshOrders")) {
            this.mRecyclerView.smoothScrollToPosition(this.updateReadyPos);
            this.mRefreshLayout.beginRefreshing();
            // Set again so a load-more can follow the reload, because load-more clears it each
            // time it runs.
            this.isScrollBottom = true;
            this.isReadyFinish = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the reload checks, so a page toast from the reply started below can still be
        // shown.
        this.isVisi = true;
        // Both conditions can be true at once, and then the list is reloaded once.
        if (this.isReadyFinish.booleanValue()) {
            // Scrolling before beginRefreshing moves the list back to the row that was open when
            // the user left. The reload then asks for page 1 again.
            this.mRecyclerView.smoothScrollToPosition(this.updateReadyPos);
            this.mRefreshLayout.beginRefreshing();
            this.isScrollBottom = true;
            this.isReadyFinish = false;
            // Both flags are reset on either path, so one return from another screen causes
            // exactly one reload.
            this.refreshOrders = "";
        } else if (this.refreshOrders.equals("refreshOrders")) {
            this.mRecyclerView.smoothScrollToPosition(this.updateReadyPos);
            this.mRefreshLayout.beginRefreshing();
            this.isScrollBottom = true;
            this.isReadyFinish = false;
            this.refreshOrders = "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops obtainList from showing page toasts while another screen is in front.
        this.isVisi = false;
    }

    /**
     * Builds the parameter map for one page of orders and hands it to mProvider. showitem is the
     * page size, always 5 where it is called, and page is 1-based. The reply is handled by
     * obtainList.
     */
    private void obtainOutStoreList(int showitem, int page, String f_status) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("reqCode", "queryOrdersByUid");
        // The check reads getUserid, but the value sent is getF_id. Without a user id a fixed
        // f_uid is sent instead.
        if (this.mUserInfo.getUserid() != null) {
            mMap.put("f_uid", this.mUserInfo.getF_id());
        } else {
            mMap.put("f_uid", "00000065");
        }
        mMap.put("pageSize", showitem + "");
        mMap.put("pageNo", page + "");
        // In report-list mode the f_status argument is ignored and "15" is always sent, so the tab
        // codes have no effect there.
        if (this.tag != null && "报告列表".equals(this.tag)) {
            mMap.put("f_status", "15");
        } else {
            mMap.put("f_status", f_status);
        }
        // "cbs" sends "0", "cjd" sends "1" and "cbscjd" sends an empty string. A null or any other
        // orderFlag leaves the key out of the request.
        if (this.orderFlag != null && "cbs".equals(this.orderFlag)) {
            mMap.put("orderFlag", "0");
        } else if (this.orderFlag != null && "cjd".equals(this.orderFlag)) {
            mMap.put("orderFlag", "1");
        } else if (this.orderFlag != null && "cbscjd".equals(this.orderFlag)) {
            mMap.put("orderFlag", "");
        }
        // mPage is recorded before the reply arrives, so obtainList can roll it back if this page
        // turns out to be empty.
        this.mPage = page;
        this.mProvider.centreOrders(mMap);
    }

    /**
     * Handles the reply to obtainOutStoreList. pageNo is read back from the request parameters, so
     * it is always the numeric text built there. An errCode of 4369 or 4353 swaps the
     * placeholder image, and any errCode other than "0" stops the spinners and returns before parsing.
     */
    @Subscriber(tag = "order centre")
    private void obtainList(HttpMethod mHttpMethod) {
        // loadFinish runs before anything else, so the loading indicator stops on every path,
        // including the early returns.
        loadFinish();
        Log.i("======order=====", "obtainList=" + mHttpMethod.data().toString());
        String errCode = mHttpMethod.data().getString("errCode");
        // pageNo is read back from the request rather than from mPage, so the branches below test
        // the page that was actually asked for, even if mPage has changed since.
        String pagenum = (String) mHttpMethod.getParam().get("pageNo");
        String queryParams = (String) mHttpMethod.getParam().get("queryParams");
        String mSort = (String) mHttpMethod.getParam().get("sort");
        String f_status = (String) mHttpMethod.getParam().get("f_status");
        // A null errCode is treated like "0" and goes on to parsing.
        if (errCode != null && !"0".equals(errCode)) {
            if (errCode.equals("4369")) {
                // 0 is View.VISIBLE and 8 is View.GONE. The placeholder takes the list's place,
                // and other error codes leave the current view as it is.
                this.vDefault.setVisibility(0);
                this.ivError.setImageResource(R.mipmap.error);
                this.mRecyclerView.setVisibility(8);
            } else if (errCode.equals("4353")) {
                this.vDefault.setVisibility(0);
                this.ivError.setImageResource(R.mipmap.ic_no_net);
                this.mRecyclerView.setVisibility(8);
            }
            this.mRefreshLayout.endRefreshing();
            this.mRefreshLayout.endLoadingMore();
            return;
        }
        // TOTALCOUNT must be present and an Integer, because it is cast and unboxed directly.
        this.totalcount = ((Integer) mHttpMethod.data().get("TOTALCOUNT")).intValue();
        // getIntValue gives 0 when pageSize is missing. This value is shown as the page total in
        // the toast below, and 0 suppresses that toast.
        int pageSize = mHttpMethod.data().getIntValue("pageSize");
        JSONArray jsArrayModules = mHttpMethod.data().getJSONArray("ROOT");
        if (jsArrayModules != null) {
            // An empty first page shows the nodata placeholder instead of a blank list. An empty
            // later page is handled below without the placeholder.
            if (jsArrayModules.size() == 0 && Integer.parseInt(pagenum) == 1) {
                this.mRefreshLayout.endRefreshing();
                this.mRefreshLayout.endLoadingMore();
                this.vDefault.setVisibility(0);
                this.ivError.setImageResource(R.mipmap.nodata);
                this.mRecyclerView.setVisibility(8);
                return;
            }
            this.vDefault.setVisibility(8);
            this.mRecyclerView.setVisibility(0);
            // A non-empty page hides the no-data popup kept by the superclass, if it is showing.
            if (this.mSpinnerPopWindowNoDataImage != null && this.mSpinnerPopWindowNoDataImage.isShowing()) {
                this.mSpinnerPopWindowNoDataImage.dismiss();
            }
            // An empty later page undoes the increment from load-more. For example, requesting
            // page 3 with nothing returned sets mPage back to 2, so the next load-more asks for
            // page 3 again.
            if (Integer.parseInt(pagenum) > 1 && jsArrayModules.size() == 0) {
                this.mPage--;
                this.mRefreshLayout.endRefreshing();
                this.mRefreshLayout.endLoadingMore();
                this.isPullRefresh = false;
                return;
            } else if (Integer.parseInt(pagenum) > 1 && jsArrayModules.size() > 0) {
                this.isPullRefresh = false;
            } else if (this.isPullRefresh.booleanValue() && Integer.parseInt(pagenum) == 1 && jsArrayModules.size() > 0) {
                if (this.mOutputWareHouseList != null) {
                    this.mOutputWareHouseList.clear();
                }
                this.mRefreshLayout.endRefreshing();
                this.mRefreshLayout.endLoadingMore();
            } else if ("".equals(queryParams)) {
                if (this.mOutputWareHouseList != null) {
                    this.mOutputWareHouseList.clear();
                }
            } else if (this.isClearEditText) {
                if (this.mOutputWareHouseList != null) {
                    this.mOutputWareHouseList.clear();
                }
                this.isClearEditText = false;
            } else if ((mSort != "" || f_status != "") && this.mOutputWareHouseList != null) {
                this.mOutputWareHouseList.clear();
            }
            // The toast shows only after page 1, while the screen is visible and when pageSize is
            // non-zero. For example, mPage 2 with pageSize 4 shows "当前第2/4页".
            if (!(this.mPage == 1 || !this.isVisi || pageSize == 0)) {
                toastMsg("当前第" + this.mPage + "/" + pageSize + "页");
            }
            // This runs after the chain above, so a pull-to-refresh always replaces the list,
            // whichever branch matched.
            if (this.updata) {
                this.mOutputWareHouseList.clear();
                this.updata = false;
            }
            int len = jsArrayModules.size();
            // Each ROOT element is turned back into JSON text and parsed into an OrderModel, then
            // added in server order.
            for (int index = 0; index < len; index++) {
                JSONObject module = (JSONObject) jsArrayModules.get(index);
                String status = module.toJSONString();
                OrderModel mOutputWareHouse = JSON.parseObject(status, OrderModel.class);
                this.mOutputWareHouseList.add(mOutputWareHouse);
            }
            // The same list reference goes back to the adapter. This updates mListSizes and
            // redraws every row.
            this.mAdapterShowOutput.refreshData(this.mOutputWareHouseList);
        } else {
            this.vDefault.setVisibility(0);
            this.ivError.setImageResource(R.mipmap.search_null);
            // A missing ROOT array shows the search_null placeholder and hides the list.
            this.mRecyclerView.setVisibility(8);
        }
        this.mRefreshLayout.endRefreshing();
        this.mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Makes the reply replace the list rather than append, because pull-to-refresh always asks
        // for page 1.
        this.updata = true;
        obtainOutStoreList(5, 1, this.f_Status);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only one load-more request is sent per arming. Further calls before the flag is set
        // again do nothing.
        if (this.isScrollBottom) {
            this.mPage++;
            obtainOutStoreList(5, this.mPage, this.f_Status);
            this.isScrollBottom = false;
        }
        // The flag is cleared before it is returned, so this returns false on both paths.
        return this.isScrollBottom;
    }

    private void initView() {
        // This registration also happens in onNewInit after initView returns.
        EventBus.getDefault().register(this);
        this.vDefault = findViewById(R.id.layout_default);
        this.ivError = (ImageView) this.vDefault.findViewById(R.id.iv_error);
        this.mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        this.mLlSearch = findViewById(R.id.ll_head_market_and_search, LinearLayout.class);
        this.mRlSelDelete = findViewById(R.id.ll_sel_delete, LinearLayout.class);
        this.mTvBrand = findViewById(R.id.tv_output_select_vehicle_manage, TextView.class);
        this.mTvSaleing = findViewById(R.id.tv_composite_queue_vehicle_manage, TextView.class);
        this.mTvQueue = findViewById(R.id.tv_queue_vehicle_manage, TextView.class);
        this.mTvBackMoney = findViewById(R.id.tv_select_vehicle_manage, TextView.class);
        this.rg_vehicle = (RadioGroup) findViewById(R.id.rg_vehicle, LinearLayout.class);
        // The tab group is only shown outside report-list mode, which matches obtainOutStoreList
        // ignoring the tab status there.
        if (!"报告列表".equals(this.tag)) {
            this.rg_vehicle.setVisibility(0);
        } else {
            this.rg_vehicle.setVisibility(8);
        }
        // The search header and selection bar are hidden from the start, and nothing here shows
        // them again.
        this.mLlSearch.setVisibility(8);
        this.mRlSelDelete.setVisibility(8);
        // The tab labels are set in code, and the first one is highlighted to match the default
        // f_Status "11".
        this.mTvBrand.setText("全部");
        this.mTvBrand.setTextColor(getResources().getColor(R.color.main_color));
        this.mTvSaleing.setText("进行中");
        this.mTvQueue.setText("已完成");
        this.mTvBackMoney.setText("退款详情");
        this.mV_bottom = findViewById(R.id.v_bottom, View.class);
        this.mLayoutManager = new LinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        // The adapter gets the same list instance that obtainList fills, so both always see the
        // same rows.
        this.mAdapterShowOutput = new AdapterShowOutput(this.mOutputWareHouseList);
        this.mRecyclerView.setAdapter(this.mAdapterShowOutput);
        this.mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int LastVivisibleItems = OrderCentreActivity.this.mLayoutManager.findLastCompletelyVisibleItemPosition();
                // Load-more starts only when the list cannot scroll further down, the last fully
                // visible row is the last row, and at least 5 rows are loaded. For example, a
                // first page of 3 orders never starts load-more.
                if (recyclerView.canScrollVertically(1) || LastVivisibleItems != OrderCentreActivity.this.mAdapterShowOutput.getItemCount() - 1 || OrderCentreActivity.this.mListSizes < 5) {
                    return;
                }
                // The flag is set before beginLoadingMore because the delegate callback checks it.
                OrderCentreActivity.this.isScrollBottom = true;
                OrderCentreActivity.this.mRefreshLayout.beginLoadingMore();
            }
        });
        this.mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);
        this.mOutputMethodArrayList = new ArrayList<>();
        this.mCkOutput = findViewById(R.id.ck_output_select_vehicle_manage, CheckBox.class);
        // All four arrow checkboxes are hidden, although closeArrow, onKeyDown and the popups
        // still change whether they are checked.
        this.mCkOutput.setVisibility(8);
        this.mCkComposite = findViewById(R.id.ck_composite_queue_vehicle_manage, CheckBox.class);
        this.mCkComposite.setVisibility(8);
        this.mCkQueue = findViewById(R.id.ck_queue_vehicle_manage, CheckBox.class);
        this.mCkQueue.setVisibility(8);
        this.mCkBack = findViewById(R.id.ck_select_vehicle_manage, CheckBox.class);
        this.mCkBack.setVisibility(8);
        // Must be found before fresh(), which sets the delegate and header on it.
        this.mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        fresh();
        this.mEditText = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage);
        // The same box feeds afterTextChanged on every edit and onKey on Enter.
        this.mEditText.addTextChangedListener(this);
        this.mEditText.setOnKeyListener(this);
        // These ids are the cases in onClick's switch. The checkbox id matches no case there, so
        // its clicks do nothing in this class.
        addClickListener(R.id.ll_brand_vehicle_manage);
        addClickListener(R.id.ll_saleing_vehicle_manage);
        addClickListener(R.id.ll__queue_vehicle_manage);
        addClickListener(R.id.ll_select_vehicle_manage);
        addClickListener(R.id.ck_composite_queue_vehicle_manage);
        addClickListener(R.id.tv_search_output_vehicle_manage);
    }

    @Override
    public boolean onKey(View v, int pos, KeyEvent event) {
        // pos holds the key code, and 66 is KeyEvent.KEYCODE_ENTER. Acting only on ACTION_UP runs
        // one search per press rather than one per down and up.
        if (pos == 66 && event.getAction() == KeyEvent.ACTION_UP) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            searchVehicle();
        }
        // Returning false leaves the key event to the default handling.
        return false;
    }

    /**
     * With non-empty text it reloads page 1 using the current tab status. With no text it only
     * shows a toast asking for input.
     */
    private void searchVehicle() {
        if (this.mResult != null && !this.mResult.isEmpty() && !this.mResult.equals("")) {
            obtainOutStoreList(5, 1, this.f_Status);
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

    @Override
    public void afterTextChanged(Editable s) {
        // mResult holds the text as emptyText returns it, and searchVehicle checks it before
        // searching.
        this.mResult = emptyText(s.toString());
        // Emptying the box, for example by deleting its last character, reloads page 1 at once and
        // marks the reply to clear the list.
        if (this.mResult.isEmpty()) {
            this.isClearEditText = true;
            this.isScrollBottom = true;
            obtainOutStoreList(5, 1, this.f_Status);
            return;
        }
        // While text is present, load-more stays off until a reload or tab click sets it again.
        this.isScrollBottom = false;
    }

    private void fresh() {
        // Makes beginRefreshing and the load-more trigger call back into this activity.
        this.mRefreshLayout.setDelegate(this);
        // The second argument turns on the load-more footer, whose label is set right after.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        this.mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no reply event reaches the views after they are
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tab sets its status code, highlights its label by index and reloads page 1
            // through the refresh delegate. The codes and indexes are: brand "11" and 0, saleing
            // "12" and 1, queue "13" and 2, select "14" and 3.
            case R.id.ll_brand_vehicle_manage:
                this.f_Status = "11";
                // Sets load-more again, since the new tab's list starts from page 1.
                this.isScrollBottom = true;
                setTChecked(0);
                this.mRefreshLayout.beginRefreshing();
                return;
            case R.id.ll__queue_vehicle_manage:
                this.f_Status = "13";
                this.isScrollBottom = true;
                setTChecked(2);
                this.mRefreshLayout.beginRefreshing();
                return;
            case R.id.ll_saleing_vehicle_manage:
                this.f_Status = "12";
                this.isScrollBottom = true;
                setTChecked(1);
                this.mRefreshLayout.beginRefreshing();
                return;
            case R.id.ll_select_vehicle_manage:
                this.f_Status = "14";
                this.isScrollBottom = true;
                setTChecked(3);
                this.mRefreshLayout.beginRefreshing();
                return;
            case R.id.tv_search_output_vehicle_manage:
                searchVehicle();
                return;
            default:
                return;
        }
    }

    /**
     * Asks for confirmation before a refund. type "1" calls backMoneyCbx, type "2" calls
     * backMoneyZenvaFen, and any other type does nothing on confirm.
     */
    private void showShangXiaJiaDialog(final String type, final String f_cid) {
        this.mUCDialog = new UC_CancelConformDialog(this, false);
        this.mUCDialog.setTitle("提示");
        this.mUCDialog.setContent("是否确认退款?");
        this.mUCDialog.setContentSize(15);
        this.mUCDialog.setConfirmTextColor(getResources().getColor(R.color.red_FF5A5F));
        this.mUCDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is chosen by the pay button's handler from the order's f_flag: "1" gives
                // "1", and everything else gives "2".
                if ("1".equals(type)) {
                    OrderCentreActivity.this.backMoneyCbx(f_cid);
                } else if ("2".equals(type)) {
                    OrderCentreActivity.this.backMoneyZenvaFen(f_cid);
                }
            }
        });
        this.mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCentreActivity.this.mUCDialog.dismiss();
            }
        });
        this.mUCDialog.show();
    }

    /**
     * Sends a cancel request for one order. f_flag is only added when non-null, and the reply is
     * handled by deleteOrderInfo.
     */
    private void deleteOrdersCbxVehicle(String f_cid, String flag) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("f_cid", f_cid);
        mMap.put("reqCode", "cancleOrder");
        if (flag != null) {
            mMap.put("f_flag", flag);
        }
        // Pairs with loadFinish in deleteOrderInfo.
        loadStart();
        this.mProvider.deleteOrders(mMap);
    }

    @Subscriber(tag = "tag delete orders")
    private void deleteOrderInfo(HttpMethod hMethod) {
        loadFinish();
        // "success" must be present, since toString is called on it. Only the text "true" counts
        // as success.
        String statu = hMethod.data().get("success").toString();
        String msg = hMethod.data().getString("msg");
        if ("true".equals(statu)) {
            toastMsg("订单已取消");
            // A successful cancel reloads page 1 so the order shows its new status.
            this.mRefreshLayout.beginRefreshing();
            return;
        }
        // On failure the server's msg is shown, and the list is left unchanged.
        toastMsg(msg);
    }

    /**
     * Sends the refund request for an order with f_flag "1". It uses the same parameters as
     * backMoneyZenvaFen but a different provider call and reply tag.
     */
    private void backMoneyCbx(String f_cid) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("reqCode", "refundAmt");
        mMap.put("f_cid", f_cid);
        loadStart();
        this.mProvider.backMoneysForCha(mMap);
    }

    @Subscriber(tag = "tag back money cha")
    private void chaBossBackMoney(HttpMethod hm) {
        loadFinish();
        // This reply reports its result under "status", not "success" as in the cancel reply. The
        // key must be present because toString is called on it.
        String status = hm.data().get("status").toString();
        if ("true".equals(status)) {
            toastMsg("退款成功!");
            this.mRefreshLayout.beginRefreshing();
            return;
        }
        String msg = hm.data().getString("msg");
        toastMsg(msg);
    }

    /**
     * Sends the refund request for orders whose f_flag is not "1". The reply is handled by
     * zenvaFenBackMoney.
     */
    private void backMoneyZenvaFen(String f_cid) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("reqCode", "refundAmt");
        mMap.put("f_cid", f_cid);
        loadStart();
        this.mProvider.backMoneysForZenvaFen(mMap);
    }

    @Subscriber(tag = "tag back money vehicle identify")
    private void zenvaFenBackMoney(HttpMethod hm) {
        loadFinish();
        // Handled in the same way as chaBossBackMoney: the text "true" shows a toast and reloads,
        // and anything else shows msg.
        String status = hm.data().get("status").toString();
        if ("true".equals(status)) {
            toastMsg("退款成功!");
            this.mRefreshLayout.beginRefreshing();
            return;
        }
        String msg = hm.data().getString("msg");
        toastMsg(msg);
    }

    /**
     * position indexes mOutputWareHouseList at click time, so it must still be valid if the list
     * has been reloaded since the dialog opened.
     */
    private void selectDialog(final int position, String btOne, String btTwo) {
        final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(this, R.style.dialog_entry);
        // 80 is Gravity.BOTTOM, which anchors the dialog to the bottom of the window. Its width is
        // set below to the full display width.
        promptDialog.getWindow().setGravity(80);
        promptDialog.setButtonText(btOne, btTwo, "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted as sticky so the editor started on the next line still gets the order
                // when it registers later.
                EventBus.getDefault().postSticky(OrderCentreActivity.this.mOutputWareHouseList.get(position), "ready_edit_status_info");
                ActivitySkipUtil.skipActivity(OrderCentreActivity.this, VehicleReadyEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                EventBus.getDefault().postSticky(OrderCentreActivity.this.mOutputWareHouseList.get(position), "output_edit_status_info");
                ActivitySkipUtil.skipActivity(OrderCentreActivity.this, VehicleOutputEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        promptDialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }

    private void initDataBrand(ArrayList<OutputMethod> mOutputMethodArrayList) {
        // Builds the brand popup but does not show it. Its dismiss listener restores full window
        // alpha and the mask of the no-data popup.
        this.mSpinnerPopWindowBrand = new PopWindowBrand(this, mOutputMethodArrayList, this.mV_bottom, this.mCkOutput, this.mCkComposite, 1);
        this.mSpinnerPopWindowBrand.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OrderCentreActivity.this.backgroundAlpha(1.0f);
                if (OrderCentreActivity.this.mSpinnerPopWindowNoDataImage != null && OrderCentreActivity.this.mSpinnerPopWindowNoDataImage.isShowing()) {
                    OrderCentreActivity.this.mSpinnerPopWindowNoDataImage.showMask(8, 1.0f);
                }
            }
        });
    }

    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo")
    private void carBrand(ObtainVehicleInfos mObtainVehicleInfos) {
        // Only stores the brand id. Nothing else in this class reads it.
        this.mF_carbrandid = mObtainVehicleInfos.getBrandid();
    }

    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo")
    private void carset(SortModel sortModel) {
        this.mF_carsetid = sortModel.getBrandId();
    }

    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowCarModel")
    private void carModel(SortModel sortModel) {
        this.mF_cartypeid = sortModel.getBrandId();
        if (this.mSpinnerPopWindowBrand.isShowing()) {
            this.mSpinnerPopWindowBrand.dismiss();
        }
        if (this.mPopWindowType.isShowing()) {
            this.mPopWindowType.dismiss();
        }
    }

    @Subscriber(tag = "mSpinnerPopWindowType")
    public void mSpinnerPopWindowType(PopWindowType popWindowType) {
        // Keeps the type popup that another component posts, so carModel can dismiss it.
        this.mPopWindowType = popWindowType;
    }

    /**
     * Builds the message popup for the given options and shows it straight away.
     */
    private void initDataVehicleOutputQueue(final ArrayList<OutputMethod> methods) {
        this.mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(this, methods);
        this.mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(methods);
    }

    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        this.mSpinnerPopWindowMessage.setWidth(this.mDisplay.getWidth());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is full width and as tall as its
        // rows.
        this.mSpinnerPopWindowMessage.setHeight(-2);
        this.mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        this.mSpinnerPopWindowMessage.setFocusable(true);
        this.mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                // The first option's title decides which code array the picked position indexes.
                // Position must fit that array: 4 entries for status, 3 for sort, 2 for sale
                // state.
                if (methods.get(0).getOutputMethodTitle().equals("正常出库0")) {
                    if (OrderCentreActivity.this.mF_status[position].equals("")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    }
                    if (OrderCentreActivity.this.mF_status[position].equals("1")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    } else if (OrderCentreActivity.this.mF_status[position].equals("2")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    } else if (OrderCentreActivity.this.mF_status[position].equals("3")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    }
                }
                if (methods.get(0).getOutputMethodTitle().equals("综合排序0")) {
                    if (OrderCentreActivity.this.mSort[position].equals("")) {
                        OrderCentreActivity.this.sortResult = OrderCentreActivity.this.mSort[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    } else if (OrderCentreActivity.this.mSort[position].equals("asc")) {
                        OrderCentreActivity.this.sortResult = OrderCentreActivity.this.mSort[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    } else if (OrderCentreActivity.this.mSort[position].equals("desc")) {
                        OrderCentreActivity.this.sortResult = OrderCentreActivity.this.mSort[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    }
                }
                if (methods.get(0).getOutputMethodTitle().equals("排序0")) {
                    if (OrderCentreActivity.this.mF_status_saleing[position].equals("")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status_saleing[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                    } else if (OrderCentreActivity.this.mF_status_saleing[position].equals("0")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status_saleing[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                        // The sale-state choices also relabel the middle tab with the chosen
                        // state.
                        OrderCentreActivity.this.mTvSaleing.setText("在售");
                    } else if (OrderCentreActivity.this.mF_status_saleing[position].equals("1")) {
                        OrderCentreActivity.this.f_Status = OrderCentreActivity.this.mF_status_saleing[position];
                        OrderCentreActivity.this.isScrollBottom = true;
                        OrderCentreActivity.this.mTvSaleing.setText("已售");
                    }
                }
                // Every row click reloads page 1 and closes the popup, even when the title matched
                // none of the three cases.
                OrderCentreActivity.this.mRefreshLayout.beginRefreshing();
                OrderCentreActivity.this.mSpinnerPopWindowMessage.dismiss();
            }
        });
        this.mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the window alpha is restored and every arrow checkbox is cleared,
                // whichever way the popup closed.
                OrderCentreActivity.this.backgroundAlpha(1.0f);
                OrderCentreActivity.this.mCkOutput.setChecked(false);
                OrderCentreActivity.this.mCkComposite.setChecked(false);
                OrderCentreActivity.this.mCkQueue.setChecked(false);
                if (OrderCentreActivity.this.mSpinnerPopWindowNoDataImage != null && OrderCentreActivity.this.mSpinnerPopWindowNoDataImage.isShowing()) {
                    OrderCentreActivity.this.mSpinnerPopWindowNoDataImage.showMask(8, 1.0f);
                }
            }
        });
        this.mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears any checked arrow on every touch. Returning false lets the popup handle
                // the touch as usual.
                if (OrderCentreActivity.this.mCkOutput.isChecked()) {
                    OrderCentreActivity.this.mCkOutput.setChecked(false);
                }
                if (OrderCentreActivity.this.mCkComposite.isChecked()) {
                    OrderCentreActivity.this.mCkComposite.setChecked(false);
                }
                if (OrderCentreActivity.this.mCkQueue.isChecked()) {
                    OrderCentreActivity.this.mCkQueue.setChecked(false);
                    return false;
                }
                return false;
            }
        });
        if (this.mSpinnerPopWindowNoDataImage != null && this.mSpinnerPopWindowNoDataImage.isShowing()) {
            // The no-data popup's mask is dimmed to 0.55 while this popup is open, and the dismiss
            // listener undoes it.
            this.mSpinnerPopWindowNoDataImage.showMask(0, 0.55f);
        }
        this.mSpinnerPopWindowMessage.showAsDropDown(this.mDivider_bottom, 0, 0);
    }

    /**
     * Highlights exactly one of the four tab labels in main_color and sets the other three to
     * black_text. An index outside 0 to 3 changes nothing.
     */
    private void setTChecked(int pos) {
        switch (pos) {
            case 0:
                this.mTvBrand.setTextColor(getResources().getColor(R.color.main_color));
                this.mTvSaleing.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvQueue.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvBackMoney.setTextColor(getResources().getColor(R.color.black_text));
                return;
            case 1:
                this.mTvBrand.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvSaleing.setTextColor(getResources().getColor(R.color.main_color));
                this.mTvQueue.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvBackMoney.setTextColor(getResources().getColor(R.color.black_text));
                return;
            case 2:
                this.mTvBrand.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvSaleing.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvQueue.setTextColor(getResources().getColor(R.color.main_color));
                this.mTvBackMoney.setTextColor(getResources().getColor(R.color.black_text));
                return;
            case 3:
                this.mTvBrand.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvSaleing.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvQueue.setTextColor(getResources().getColor(R.color.black_text));
                this.mTvBackMoney.setTextColor(getResources().getColor(R.color.main_color));
                return;
            default:
                return;
        }
    }

    /**
     * Checks only the arrow matching one (1 output, 2 composite, 3 queue) and clears the other
     * two. It dims the no-data mask either way, even for a value outside 1 to 3.
     */
    private void closeArrow(int one) {
        if (one == 1) {
            this.mCkOutput.setChecked(true);
            this.mCkComposite.setChecked(false);
            this.mCkQueue.setChecked(false);
        } else if (one == 2) {
            this.mCkComposite.setChecked(true);
            this.mCkOutput.setChecked(false);
            this.mCkQueue.setChecked(false);
        } else if (one == 3) {
            this.mCkQueue.setChecked(true);
            this.mCkOutput.setChecked(false);
            this.mCkComposite.setChecked(false);
        }
        if (this.mSpinnerPopWindowNoDataImage != null && this.mSpinnerPopWindowNoDataImage.isShowing()) {
            this.mSpinnerPopWindowNoDataImage.showMask(0, 0.55f);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN. Every other key or action goes to the
        // default handling.
        if (keyCode != 4 || event.getAction() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first clears one checked arrow, testing composite, then output, then queue. It
        // closes the screen only when none is checked, and returns true to consume the key.
        if (this.mCkComposite.isChecked()) {
            this.mCkComposite.setChecked(false);
        } else if (this.mCkOutput.isChecked()) {
            this.mCkOutput.setChecked(false);
        } else if (this.mCkQueue.isChecked()) {
            this.mCkQueue.setChecked(false);
        } else {
            finish();
        }
        return true;
    }

    /**
     * Splits a comma-separated list into parts. "a,b" gives [a, b], "a,b," gives [a, b] because
     * split drops trailing empties, and "" gives one empty entry. It fills and returns the shared
     * imageUrls list, so the next call overwrites what an earlier caller holds.
     */
    private List<String> obtainImgUrl(String url) {
        if (!this.imageUrls.isEmpty()) {
            this.imageUrls.clear();
        }
        String[] path = url.split(",");
        int len = path.length;
        for (int i = 0; i < len; i++) {
            this.imageUrls.add(path[i].toString());
        }
        return this.imageUrls;
    }

    @Subscriber(tag = "update")
    public void update(boolean isUpdate) {
        obtainOutStoreList(5, this.mPage, this.f_Status);
    }

    /**
     * Draws the order rows from the list it is handed and also steers the refresh widget while
     * binding.
     */
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {
        private int recordpos;
        private View view;
        private ArrayList<OrderModel> mOutputWareHouseList;

        public AdapterShowOutput(ArrayList<OrderModel> mOutputWareHouseList) {
            this.mOutputWareHouseList = mOutputWareHouseList;
        }

        public void refreshData(ArrayList<OrderModel> messagemodelList) {
            this.mOutputWareHouseList = messagemodelList;
            // The new size feeds the scroll listener's test of at least 5 rows before load-more.
            OrderCentreActivity.this.mListSizes = this.mOutputWareHouseList.size();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            this.view = LayoutInflater.from(OrderCentreActivity.this).inflate(R.layout.list_item_ordercentre, parent, false);
            return new ViewHolderShowOutput(this.view);
        }

        @Override
        public void onBindViewHolder(ViewHolderShowOutput holder, int position) {
            // Binding order, not visibility, decides this value, so it ends up as the last row
            // bound, which may be offscreen.
            OrderCentreActivity.this.updateReadyPos = position;
            holder.blind(this.mOutputWareHouseList.get(position));
            // Binding position 2 ends the refresh spinner and scrolls to the top, but only while
            // isPullRefresh is set. Every branch ends the load-more footer.
            if (position == 2) {
                if (OrderCentreActivity.this.isPullRefresh.booleanValue()) {
                    OrderCentreActivity.this.mRefreshLayout.endRefreshing();
                    OrderCentreActivity.this.mRecyclerView.smoothScrollToPosition(0);
                }
                OrderCentreActivity.this.mRefreshLayout.endLoadingMore();
            } else if (position != getItemCount() - 1) {
                OrderCentreActivity.this.mRefreshLayout.endLoadingMore();
            } else {
                // When the last row binds while load-more is set and no pull-refresh is under way,
                // the list scrolls down to it.
                if (OrderCentreActivity.this.isScrollBottom.booleanValue() && !OrderCentreActivity.this.isPullRefresh.booleanValue()) {
                    OrderCentreActivity.this.mRecyclerView.smoothScrollToPosition(position);
                }
                OrderCentreActivity.this.mRefreshLayout.endLoadingMore();
            }
        }

        @Override
        public int getItemCount() {
            return this.mOutputWareHouseList.size();
        }
    }

    /**
     * Holds one order row. tv_f_status is bound to the id tv_order_list_cancel, tv_cancle_order to
     * tv_open_time_auction and tv_pay_order to tv_saleman_library.
     */
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {
        private TextView tv_cancle_order;
        private TextView tv_f_status;
        private TextView tv_order_list_VIN;
        private TextView tv_order_list_money;
        private TextView tv_order_list_num;
        private TextView tv_order_list_time;
        private TextView tv_pay_order;
        private ImageView img_order_list;
        private TextView tv_show_indentify;

        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            this.tv_order_list_num = (TextView) itemView.findViewById(R.id.tv_order_list_num);
            this.tv_f_status = (TextView) itemView.findViewById(R.id.tv_order_list_cancel);
            this.img_order_list = (ImageView) itemView.findViewById(R.id.img_order_list);
            this.tv_show_indentify = (TextView) itemView.findViewById(R.id.tv_show_indentify);
            this.tv_order_list_VIN = (TextView) itemView.findViewById(R.id.tv_order_list_VIN);
            this.tv_order_list_money = (TextView) itemView.findViewById(R.id.tv_order_list_money);
            this.tv_order_list_time = (TextView) itemView.findViewById(R.id.tv_order_list_time);
            this.tv_cancle_order = (TextView) itemView.findViewById(R.id.tv_open_time_auction);
            this.tv_pay_order = (TextView) itemView.findViewById(R.id.tv_saleman_library);
        }

        public void blind(final OrderModel out) {
            this.tv_order_list_num.setText("订单编号：" + OrderCentreActivity.this.indentifyEmptyText(out.getF_cid()));
            this.tv_f_status.setText(OrderCentreActivity.this.processRecords(out.getF_status()));
            this.tv_order_list_VIN.setText("VIN码：" + OrderCentreActivity.this.indentifyEmptyText(out.getF_vin()));
            this.tv_order_list_money.setText(OrderCentreActivity.this.indentifyEmptyText(out.getF_payamt(), "元"));
            this.tv_order_list_time.setText(out.getF_createtime());
            // The source label depends only on whether f_flag is null: null shows "车鉴定", and any
            // value shows "查博士".
            this.tv_show_indentify.setText(out.getF_flag() == null ? "车鉴定" : "查博士");
            // getF_status() must not be null, because every branch calls equals on it and
            // processRecords does the same. Codes with no branch here leave the
            // buttons as this recycled holder last showed them.
            if (out.getF_status().equals("0")) {
                this.tv_f_status.setTextColor(Color.parseColor("#F6C887"));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_cancle_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.selector_pay_sel));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.selector_pay_sel));
                this.tv_cancle_order.setVisibility(0);
                this.tv_pay_order.setVisibility(0);
                this.tv_cancle_order.setText("取消订单");
                this.tv_pay_order.setText("付款");
                this.tv_pay_order.setEnabled(true);
            } else if (out.getF_status().equals("2") || out.getF_status().equals("1")) {
                this.tv_f_status.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.main_color));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray_text));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_gray_pay_nor));
                this.tv_pay_order.setEnabled(true);
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(0);
                this.tv_pay_order.setText("查看报告");
            } else if (out.getF_status().equals("7")) {
                this.tv_f_status.setTextColor(Color.parseColor("#F6C887"));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray_text));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_gray_pay_nor));
                this.tv_pay_order.setEnabled(true);
                this.tv_cancle_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red));
                this.tv_cancle_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.selector_pay_sel));
                this.tv_cancle_order.setEnabled(true);
                this.tv_cancle_order.setVisibility(0);
                this.tv_pay_order.setVisibility(0);
                this.tv_cancle_order.setText("补录信息");
                this.tv_pay_order.setText("查看报告");
            } else if (out.getF_status().equals("1008") || out.getF_status().equals("1009") || out.getF_status().equals("1010")) {
                this.tv_f_status.setTextColor(Color.parseColor("#F6C887"));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray_text));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_gray_pay_nor));
                this.tv_pay_order.setEnabled(true);
                this.tv_cancle_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_cancle_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.selector_pay_sel));
                this.tv_cancle_order.setEnabled(true);
                this.tv_cancle_order.setVisibility(0);
                this.tv_pay_order.setVisibility(0);
                this.tv_cancle_order.setText("补录信息");
                this.tv_pay_order.setText("查看报告");
            } else if (out.getF_status().equals("400017")) {
                this.tv_f_status.setTextColor(Color.parseColor("#F6C887"));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(0);
                this.tv_pay_order.setText("退款");
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_red_pay_nor));
                this.tv_pay_order.setEnabled(true);
            } else if (out.getF_status().equals("4002") || out.getF_status().equals("8")) {
                this.tv_f_status.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(8);
            } else if (out.getF_status().equals("4001") || out.getF_status().equals("4")) {
                this.tv_f_status.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.main_color));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(0);
                this.tv_pay_order.setText("查看报告");
                // The report button stays enabled either way. Only its colour shows whether
                // getF_reporturl has a value.
                if (out.getF_reporturl() == null || out.getF_reporturl().isEmpty()) {
                    this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray_text));
                    this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_gray_pay_nor));
                } else {
                    this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                    this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_red_pay_nor));
                }
                this.tv_pay_order.setEnabled(true);
            } else if (out.getF_status().equals("5")) {
                this.tv_f_status.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.main_color));
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(8);
                this.tv_pay_order.setText("退款");
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.gray_text));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_gray_pay_nor));
                this.tv_pay_order.setEnabled(false);
            } else if (out.getF_status().equals("3")) {
                // Status "3" only hides the buttons and leaves the text colours from the holder's
                // previous order.
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(8);
            } else if (out.getF_status().equals("6")) {
                this.tv_f_status.setTextColor(Color.parseColor("#F6C887"));
                this.tv_order_list_money.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.main_color));
                this.tv_cancle_order.setVisibility(8);
                this.tv_pay_order.setVisibility(0);
                // Status "6" offers the refund again, and its label goes through the same refund
                // branch of the click handler.
                this.tv_pay_order.setText("再次退款");
                this.tv_pay_order.setTextColor(OrderCentreActivity.this.getResources().getColor(R.color.red_FF5A5F));
                this.tv_pay_order.setBackground(OrderCentreActivity.this.getResources().getDrawable(R.drawable.shape_red_pay_nor));
                this.tv_pay_order.setEnabled(true);
            }
            // The listeners are set again on every bind and capture this order, so a recycled
            // holder acts on the order it now shows. The action comes from the button's current
            // text, not from the status.
            this.tv_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "补录信息" opens the back-fill screen with cid, vin and flag. "取消订单" sends the
                    // cancel request, and any other text does nothing.
                    if (ViewHolderShowOutput.this.tv_cancle_order.getText().toString().equals("补录信息")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("f_cid", OrderCentreActivity.this.indentifyEmptyText(out.getF_cid()));
                        bundle.putString("f_vin", OrderCentreActivity.this.indentifyEmptyText(out.getF_vin()));
                        bundle.putString("f_flag", OrderCentreActivity.this.indentifyEmptyText(out.getF_flag()));
                        ActivitySkipUtil.skipActivity(OrderCentreActivity.this, BackTrackingInfoActivity.class, bundle);
                    } else if (ViewHolderShowOutput.this.tv_cancle_order.getText().toString().equals("取消订单")) {
                        OrderCentreActivity.this.deleteOrdersCbxVehicle(out.getF_cid(), out.getF_flag());
                    }
                }
            });
            this.tv_pay_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For "付款", f_flag "1" sends type 3 with cbsamt, and "2" or null sends type 2
                    // with cjdamt. Any other flag sends neither. getF_payamt must parse as a
                    // float; for example "29.9" gives 29.9f.
                    if (ViewHolderShowOutput.this.tv_pay_order.getText().toString().equals("付款")) {
                        Bundle bundle = new Bundle();
                        if ("1".equals(out.getF_flag())) {
                            bundle.putString("report_type", out.getReport_type());
                            bundle.putInt("type", 3);
                            bundle.putInt("type1", 3);
                            bundle.putString("orderFlag", "cbs");
                            bundle.putFloat("cbsamt", Float.parseFloat(out.getF_payamt()));
                        } else if ("2".equals(out.getF_flag()) || out.getF_flag() == null) {
                            bundle.putInt("type", 2);
                            bundle.putInt("type1", 2);
                            bundle.putString("orderFlag", "cjd");
                            bundle.putFloat("cjdamt", Float.parseFloat(out.getF_payamt()));
                        }
                        // Both user ids are passed on, along with vin, cid and the amount as text.
                        // preAct 1 and accountInfo false go to the payment screen unchanged.
                        bundle.putString("f_uid", OrderCentreActivity.this.mUserInfo.getUserid());
                        bundle.putString("f_id", OrderCentreActivity.this.mUserInfo.getF_id());
                        bundle.putString("f_vin", out.getF_vin());
                        bundle.putString("f_cid", out.getF_cid());
                        bundle.putString("payMoney", out.getF_payamt());
                        bundle.putBoolean("accountInfo", false);
                        bundle.putInt("preAct", 1);
                        ActivitySkipUtil.skipActivity(OrderCentreActivity.this, PayOrderActivity1.class, bundle);
                    } else if (ViewHolderShowOutput.this.tv_pay_order.getText().toString().equals("查看报告")) {
                        // Without a report URL the user only gets a toast. Otherwise the report
                        // screen opens with a title chosen by f_flag being null, as in the row
                        // label.
                        if (out.getF_reporturl() == null || out.getF_reporturl().isEmpty()) {
                            OrderCentreActivity.this.toastMsg("暂无可查看报告");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("obtainUrl", out.getF_reporturl());
                            bundle.putString("titlename", out.getF_flag() == null ? "车鉴定" : "查博士");
                            ActivitySkipUtil.skipActivity(OrderCentreActivity.this, LookReportsActivity.class, bundle);
                        }
                    } else if ("1".equals(out.getF_flag())) {
                        OrderCentreActivity.this.showShangXiaJiaDialog("1", out.getF_cid());
                    } else {
                        OrderCentreActivity.this.showShangXiaJiaDialog("2", out.getF_cid());
                    }
                }
            });
        }
    }

    // Maps an order status code to the text shown in the list item.
    private String processRecords(String f_status) {
        // Codes are compared as exact text, so "01" does not match "0". Any unlisted code gives an
        // empty label.
        if (f_status.equals("0")) {
            return "待付款";
        }
        if (f_status.equals("1")) {
            return "等待报告";
        }
        if (f_status.equals("2")) {
            return "等待报告";
        }
        if (f_status.equals("3")) {
            return "报告无维修记录，等待退款";
        }
        // "4001" and "4" share a label here and share a button layout in blind, as do "4002" and
        // "8" below.
        if (f_status.equals("4001") || f_status.equals("4")) {
            return "报告已获取成功";
        }
        if (f_status.equals("4002") || f_status.equals("8")) {
            return "取消订单";
        }
        if (f_status.equals("5")) {
            return "退款成功";
        }
        if (f_status.equals("6")) {
            return "退款失败";
        }
        if (f_status.equals("7")) {
            return "支付成功，补录发动机号";
        }
        if (f_status.equals("1009")) {
            return "补录信息";
        }
        if (f_status.equals("400017")) {
            return "行驶证照片错误";
        }
        // An unknown code gives an empty status label, and blind then leaves that row's buttons as
        // the holder last showed them.
        return "";
    }
}
