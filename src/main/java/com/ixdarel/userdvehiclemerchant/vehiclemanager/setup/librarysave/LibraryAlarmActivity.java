/*
 * Shows vehicles that have been in stock longer than a warning threshold, in a paged,
 * pull-to-refresh list with filter, source and sort controls. On every resume it first queries the
 * warning settings (on/off flag and day count). That response starts a refresh, which requests
 * page 1 of the list with those settings. List responses arrive as EventBus events tagged
 * "library_warn_lists" and are merged into one shared list that the adapter draws. The gate
 * isScrollBottom, the page counter mPage and the isPullRefresh flag together decide whether a
 * request is sent, and whether a response replaces or extends the list.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterResultModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.SetupLibraryAlarmActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.bean.StockInfoBean;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen for the stock-age warning list. It is the refresh delegate for the list layout, the text
 * watcher for the search box, and the key listener for its Enter key.
 */
public class LibraryAlarmActivity extends SubcriberActivity implements
        BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher,
        View.OnKeyListener {

    /**
     * Adapter bound to mOutputWareHouseList; refreshData is always handed that same list object,
     * so adapter and activity share one data source.
     */
    private AdapterShowOutput mAdapterShowOutput;
    // 接受跳转过来的数据
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    /**
     * EventBus sticky tag under which selectDialog posts the chosen row before opening the
     * ready-editing screen.
     */
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    private TextView mTvCarNum;
    private TextView mTvLibraryDays;
    private RecyclerView mRecyclerView;
    /**
     * Shared data source: a page-1 response with rows clears it first, and a later page is
     * appended to it.
     */
    private ArrayList<OutputWareHouse> mOutputWareHouseList = new ArrayList<OutputWareHouse>();
    private LinearLayoutManager mLayoutManager;
    private CheckBox mCkSatus;
    private CheckBox mCkResource;
    private CheckBox mCkQueue;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    // ensure swip up
    private BGARefreshLayout mRefreshLayout;
    /**
     * Public key constants kept for other screens; no code shown here reads them.
     */
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";
    public static final String DETAIL_POS = "detail_pos";
    /**
     * Position most recently bound by the adapter; onResume scrolls back to it after an edit
     * screen reports success.
     */
    private int updateReadyPos;
    private ImageView ivError;
    private RelativeLayout layoutNodata;

    private List<String> imageUrls = new ArrayList<>();
    private LinearLayout mBottom_line;
    /**
     * Row count after the last refreshData; onScrolled only starts loading more once at least 5
     * rows (one page) are listed.
     */
    private int mListSizes;
    private TextView mTvOutput;
    private View mDivider_bottom;
    /**
     * Set by the success events from the ready and output edit screens and consumed once in
     * onResume, which then reloads the list.
     */
    private Boolean isReadyFinish = false;
    private LinearLayout mll_stand;
    /**
     * Count passed in the launching intent under "tag_num", shown until the first list response
     * replaces it with entityCount.
     */
    private String vehicleNum = "0";
    /**
     * Gate for requests: refresh and load-more only send a request while it is true. Scrolling to
     * the bottom, a new filter or sort/source choice, clearing the search box, and returning from
     * an edit all set it true. A load-more and typing a query set it false.
     */
    private Boolean isScrollBottom = true;
    /**
     * Page number of the last request. It is reset to 1 by refresh, incremented by load-more, and
     * stepped back when a later page comes back empty.
     */
    private int mPage;
    /**
     * Last position bound by the adapter; binding the same position twice in a row shows the
     * bottom line.
     */
    private int mPageLast;
    /**
     * True only between onResume and onPause, so the page toast is not shown while the screen is
     * hidden.
     */
    private boolean isVisi = true;
    /**
     * Source filter sent as "f_source"; empty until a source is picked from the spinner, then "0"
     * or "1" from mResource.
     */
    private String f_source = "";
    /**
     * True from the start of a pull-down refresh until its page-1 response (or a later page)
     * arrives; with it set, a page-1 result clears the list and ends the refresh.
     */
    private Boolean isPullRefresh = false;
    /**
     * Current search text after emptyText processing; sent as "queryParams" with every list
     * request.
     */
    private String mResult = "";
    private TextView mTvComposite;
    /**
     * Set when the search box is emptied, to mark the next load as a reset of the search.
     */
    private Boolean isClearEditText = false;
    /**
     * Filter choices from the filter screen; when non-null, their price, mileage, register code,
     * gearbox, type, color and country are added to every list request.
     */
    private FilterResultModel filterResultModel;
    /**
     * Stock settings passed to the setup screen. They start as the intent's "stockInfoBean" and
     * are replaced by each parsed warning response.
     */
    private StockInfoBean stockInfoBean;
    /**
     * Warning switch from the warning response (f_ison); obtainOutStoreList sends the threshold
     * days only when this is "1".
     */
    private String libraryWarn;
    private String libraryDays;
    private String libraryID;
    /**
     * Settings object delivered by the setup screen's event; stored but not read elsewhere in this
     * class.
     */
    private WarnSetupModel warnSetupModel;

    // queue
    private String[] mSort = {"asc", "desc"};
    /**
     * Spinner position to source code: 0 -> "0", 1 -> "1".
     */
    private String[] mResource = {"0", "1"};
    /**
     * Status codes by spinner position, with position 0 meaning no status filter.
     */
    private String[] mF_status = {"", "1", "2", "3"};
    /**
     * Sort order sent with each request; starts as "desc" and changes to mSort[position] when a
     * sort item is picked (0 -> "asc", 1 -> "desc").
     */
    private String sortResult = "desc";
    private String f_Status = "";

    /**
     * Activity setup. vehicleNum must be read before initView, because initView writes it into the
     * count label; initSetup then relies on the title bar that initTitle created.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_library_alarm_hall);
        initTitle("库存预警", true, this);
        // The extras bundle is read directly, so this screen expects to be started with a
        // "tag_num" entry.
        vehicleNum = getIntent().getExtras().getString("tag_num");
        stockInfoBean = (StockInfoBean) getIntent().getSerializableExtra("stockInfoBean");
        initView();

        initSetup();
        EventBus.getDefault().register(this);
    }

    /**
     * Asks the server for the warning settings; the reply comes back as the "inventorywarning"
     * event. Without a network it shows the no-network page instead and hides the settings button,
     * so the settings screen cannot open offline.
     */
    private void sendWarning() {
        HashMap<String, String> param = new HashMap<>();
        param.put("reqCode", "queryInventoryWarning");
        param.put("f_org_id", mUserInfo.getF_org_id());
        param.put("f_mcid", mUserInfo.getUserid());
        param.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        //通过判断网络是否可用控制刷新按钮的是否显示
        if (NetWorkUtils.getAPNType(this) == 0) {
            Log.i("===LibraryAlarmActivity", "请检查网络连接是否正常");
            // Hiding the "设置" button here pairs with showing it again once the network is back.
            mTitleBar.setNextTvVisibility(View.GONE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            layoutNodata.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mTitleBar.setNextTvVisibility(View.VISIBLE);
            // The result is not returned here; obtainVehiclePromissionManager receives it and then
            // starts the list refresh.
            mProvider.inventoryWarning(param);

        }
    }

    /**
     * Receives the filter screen's result. It restores full background opacity, opens the gate and
     * starts a refresh, so page 1 is requested with the new filterResultModel.
     */
    @Subscriber(tag = "Filter_Back_Result")
    private void isReadyFinish(FilterResultModel filterResultModel_RE) {
        filterResultModel=filterResultModel_RE;
        backgroundAlpha(1f);
        // Must be set before beginRefreshing, since onBGARefreshLayoutBeginRefreshing ends the
        // refresh without a request when the gate is closed.
        isScrollBottom=true;
        mRefreshLayout.beginRefreshing();

    }

    /**
     * Handles the warning-settings reply. On errCode "0" it stores the id, switch and day count,
     * updates the days label, rebuilds stockInfoBean from the entity, then refreshes the list with
     * these values.
     */
    @Subscriber(tag = "inventorywarning")
    private void obtainVehiclePromissionManager(HttpMethod method) {
        method.data().getString("message");
        String code = method.data().getString("errCode");
        // Resets the bottom margin in case the end-of-list line was showing.
        setMargin(false);
        if (code.equals("0")){
            JSONObject leaveStoreEntity=method.data().getJSONObject("entity");
            libraryID = leaveStoreEntity.getString("f_waid");
            libraryWarn = leaveStoreEntity.getString("f_ison");
            libraryDays = leaveStoreEntity.getString("f_days");
            // A missing day count is shown as 0, e.g. f_days null -> "入库0天还未出售/辆".
            mTvLibraryDays.setText("入库" + (libraryDays==null?"0":libraryDays) + "天还未出售/辆");
           //转成实体
            stockInfoBean = JSON.parseObject(leaveStoreEntity.toJSONString(), StockInfoBean.class);

            // The list request reads libraryWarn and libraryDays, so the refresh starts only after
            // they are stored above.
            mRefreshLayout.beginRefreshing();

        } else if (code.equals("4369")){

        }
    }

    // 得到设置界面库存预警对象
    @Subscriber(tag = "SetupLibraryAlarmActivi")
    private void obtainLibrarySetup(WarnSetupModel warnSetupModel_RE) {
        // Kept for reference only; no code in this class reads warnSetupModel.
        warnSetupModel = warnSetupModel_RE;
    }

    /**
     * Turns the title bar's right text into a "设置" button that opens the settings screen with the
     * current stockInfoBean, or shows a toast when offline.
     */
    private void initSetup() {
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTitle("设置");
        mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.gray_333333));
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (NetWorkUtils.getAPNType(LibraryAlarmActivity.this) != 0) {
                    // The settings screen receives the bean under the key "stock information", so
                    // both sides must agree on that exact key.
                    bundle.putSerializable("stock information", stockInfoBean);
                    ActivitySkipUtil.skipActivity(LibraryAlarmActivity.this, SetupLibraryAlarmActivity.class, bundle);
                } else {
                    toastMsg("请检查网络连接是否正常");
                }
            }
        });
    }

    /**
     * Success event from the output edit screen; it shares isReadyFinish with the ready-edit
     * event, so either one triggers the reload in onResume.
     */
    @Subscriber(tag = "successOutputInfoCommit")
    private void isOutputFinish(Boolean isOutputFinish_RE) {
        isReadyFinish = isOutputFinish_RE;
    }

    @Subscriber(tag = "successCommitReadyUpdateList")
    private void isReadyFinish(Boolean isReadyFinish_reaf) {
        isReadyFinish = isReadyFinish_reaf;
    }

    /**
     * Re-queries the warning settings on every return to the screen, which in turn refreshes the
     * list. If an edit succeeded meanwhile, it also scrolls to updateReadyPos and forces a refresh
     * with the gate open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isVisi = true;
        sendWarning();
        if (isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            // Cleared so that the edit-triggered reload runs only once per success event.
            isReadyFinish = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisi = false;
    }

    /**
     * Builds the list request and sends it through mProvider; the reply arrives as
     * "library_warn_lists". The request map is echoed back in the reply, which is how obtainList
     * learns the page, query, sort and status it asked for.
     */
    private void obtainOutStoreList(int showitem, int page, String queryparams, String registerdate , String sort,String f_status) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryInVehicleWarning");
        // Null organisation or user ids are replaced by fixed fallback strings so the request map
        // never holds null for these keys.
        if (mUserInfo.getF_org_id() != null) {
            map.put("f_org_id", mUserInfo.getF_org_id());
        } else {
            map.put("f_org_id", "001");
        }
        if (mUserInfo.getUserid() != null) {
                map.put("f_mcid", mUserInfo.getUserid());
        } else {
            map.put("f_mcid", "00000065");
        }
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        // Page size and number are sent as strings, e.g. showitem 5 and page 2 -> "5" and "2".
        map.put("pageSize", showitem + "");
        map.put("pageNo", page + "");
        // libraryWarn + "" turns a null switch into the text "null", which then fails the "1"
        // check and sends days "0".
        map.put("flag",libraryWarn + "");
        // The threshold applies only when the warning switch is "1"; otherwise days "0" is sent.
        if (map.get("flag").equals("1")) {
            map.put("days",libraryDays);
        }else {
            map.put("days", "0");
        }
        if (filterResultModel!=null){
            map.put("f_price", filterResultModel.getF_price());
            map.put("f_mileage", filterResultModel.getF_mileage());
            map.put("f_registercode", filterResultModel.getF_registercode());
            map.put("f_gear_mode", filterResultModel.getF_gear_mode());
            map.put("f_vehicletype", filterResultModel.getF_vehicletype());
            map.put("f_color", filterResultModel.getF_color());
            map.put("f_country", filterResultModel.getF_country());
        }
        map.put("sort", sort);
        map.put("queryParams", queryparams);
        map.put("f_status", f_status);

        map.put("f_source", f_source);
        // Stored before the network check, so mPage matches the requested page even when the
        // request is not sent.
        mPage = page;
        //通过判断网络是否可用控制刷新按钮的是否显示
        if (NetWorkUtils.getAPNType(this) == 0) {
            // Both refresh animations are stopped here because no reply event will come to stop
            // them.
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            ivError.setImageResource(R.mipmap.ic_no_net);
            layoutNodata.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mProvider.sendWarnLists(map);
        }

    }

    /**
     * Handles one page of the warning list. Any page-1 reply with rows replaces the list; a later
     * page with rows is appended. An empty page 1 shows the no-data image, and an empty later page
     * steps mPage back and shows the end-of-list line.
     */
    @Subscriber(tag = "library_warn_lists")
    private void obtainList(HttpMethod method) {
        // Runs first so the loading state ends whatever the reply code is.
        loadFinish();
        Log.i("===obtainList", method.data().toJSONString());
        method.data().getString("message");
        String code = method.data().getString("errCode");
        // Total page count from the reply, used only in the "当前第 x/y 页" toast; 0 suppresses the
        // toast.
        int pageSize=method.data().getIntValue("pageSize");
        // Request values are read from the echoed parameters, so they describe the request that
        // produced this reply, not the current screen state.
        String pageNo = (String) method.getParam().get("pageNo");
        String queryparams = (String) method.getParam().get("queryParams");
        String sort = (String) method.getParam().get("sort");
        String f_status = (String) method.getParam().get("f_status");
        String entityCount = method.data().getString("entityCount");
        // The end-of-list line and its margin are reset on every reply and shown again only in the
        // empty-later-page branches.
        mBottom_line.setVisibility(View.GONE);
        setMargin(false);
        switch (code) {
            case "0": // 获取数据正常
                JSONArray jsonArray = method.data().getJSONArray("entity");
                // 下拉刷新无数据,显示无数据图片
                if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                    // Empty first page: the count becomes 0 and the list is hidden behind the
                    // no-data image.
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    mTvCarNum.setText("0");
                    mTvLibraryDays.setText("入库" + (libraryDays==null?"0":libraryDays) + "天还未出售/辆");
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    ivError.setImageResource(R.mipmap.nodata);
                    layoutNodata.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    // Rows exist (or a later page is empty), so the list view replaces any no-data
                    // or no-network page.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    layoutNodata.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (mSpinnerPopWindowNoDataImage != null) {
                        if (mSpinnerPopWindowNoDataImage.isShowing()) {
                            mSpinnerPopWindowNoDataImage.dismiss();
                        }
                    }
                    // 上拉加载无更多显示,底部图标显示
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                        // Steps the page back so the next load-more asks for the same number
                        // again; e.g. page 3 empty -> mPage 2, and the next load-more requests
                        // page 3.
                        mPage--;
                        mBottom_line.setVisibility(View.VISIBLE);
                        setMargin(true);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        isPullRefresh = false;

                    } else {
                        // 上拉加载有数据
                        if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                            // Later page with rows: nothing is cleared, so the rows below are
                            // appended.
                            isPullRefresh = false;
                            // 下拉刷新有数据
                        } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && jsonArray.size() > 0) {
                            // 下拉刷新前清除数据源
                            if (mOutputWareHouseList != null) {
                                mOutputWareHouseList.clear();
                            }
                            // The pull-down refresh ends only once its rows have arrived.
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                            // 判断搜索的时,清除数据源

                        } else if (!queryparams.equals("") && queryparams.equals("")) {
                            if (isClearEditText) {
                                if (mOutputWareHouseList != null) {
                                    mOutputWareHouseList.clear();
                                }
                                isClearEditText = false;
                            } else if (sort != "" || f_status != "") {
                                if (mOutputWareHouseList != null) {
                                    mOutputWareHouseList.clear();
                                }
                            }
                            // 初次执行加载最新数据时,清除数据源
                        } else {
                            if (mOutputWareHouseList != null) {
                                mOutputWareHouseList.clear();
                            }
                        }
                        // Each JSON entity is re-serialised and parsed into an OutputWareHouse,
                        // then added in server order.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            OutputWareHouse outputWareHouse = JSON.parseObject(jsonObject.toJSONString(), OutputWareHouse.class);
                            mOutputWareHouseList.add(outputWareHouse);
                        }
                        // The header count shows the server's total (entityCount), not the number
                        // of rows loaded so far.
                        mTvCarNum.setText(entityCount);
                        // Passes the same list object back, which also updates mListSizes for the
                        // bottom-detection check.
                        mAdapterShowOutput.refreshData(mOutputWareHouseList);
                        if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                            mRefreshLayout.endLoadingMore();
                        }
                        // E.g. after the second page of 4 pages, with the screen visible, the
                        // toast reads "当前第2/4页"; page 1 never shows it.
                        if (mPage != 1 && isVisi && pageSize!=0) {
                            toastMsg("当前第" + mPage +"/"+pageSize+ "页");
                        }
                    }
                }
                break;
            // Code "1" means no rows: on a later page only the end line is shown, and on page 1
            // the no-data page replaces the list.
            case "1": // 无数据
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (mPage > 1) {
                    mBottom_line.setVisibility(View.VISIBLE);
                    setMargin(true);
                    layoutNodata.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else if (mPage == 1) {
                    layoutNodata.setVisibility(View.VISIBLE);
                    ivError.setImageResource(R.mipmap.nodata);
                    mRefreshLayout.setVisibility(View.GONE);
                    mTvCarNum.setText("0");
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
                break;
            // Shows the no-network image, stops both animations and scrolls the list back to its
            // first row.
            case "4369": //  网络异常

                layoutNodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.ic_no_net);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // Any other code is treated the same as a network failure, without the scroll.
            default:
                layoutNodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.ic_no_net);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                break;
        }
    }

    /**
     * Refresh callback from the layout. It always asks for page 1 (5 rows) with the current query,
     * sort and status, but only while the gate is open; otherwise the refresh is ended at once.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (isScrollBottom) {
            obtainOutStoreList(5, 1, mResult,"",sortResult,f_Status);
            // Set after the request call so the reply handler knows this page-1 result comes from
            // a pull-down and should clear the list.
            isPullRefresh = true;
        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    /**
     * Load-more callback: it requests the next page once and closes the gate, so repeated
     * callbacks while scrolling at the bottom do not send duplicate requests.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isScrollBottom) {
            // Pre-increment: with mPage 1 this requests page 2 and leaves mPage at 2.
            obtainOutStoreList(5, ++mPage, mResult, "",sortResult,f_Status);
            isScrollBottom = false;
        }
        // Returns false in both branches, because the gate is closed just above when a request is
        // made.
        return isScrollBottom;
    }

    /**
     * Finds the views, attaches the adapter to the shared list, installs the scroll-to-bottom
     * detector, names the three filter checkboxes, configures the refresh layout and registers
     * click handlers.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mTitleBar.getmNextTv().setTextColor(Color.WHITE);
        mll_stand = (LinearLayout) findViewById(R.id.ll_stands);
        // The typed findViewById(id, Class) helper is inherited; other views use the plain cast
        // form.
        mRecyclerView = findViewById(R.id.rc_library_alarm_hall, RecyclerView.class);
        mBottom_line = (LinearLayout) findViewById(R.id.bottom_line);
        mTvCarNum = findViewById(R.id.tv_vehicle_num, TextView.class);
        mTvLibraryDays = findViewById(R.id.tv_library_days, TextView.class);
        mDivider_bottom = findViewById(R.id.v_bottom, View.class);
        // Shows the launch count until a list reply sets the real total.
        mTvCarNum.setText(vehicleNum);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapterShowOutput = new AdapterShowOutput(mOutputWareHouseList);
        mRecyclerView.setAdapter(mAdapterShowOutput);

        // slide bottom show
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any change of scroll state hides the end-of-list line, which onScrolled may show
            // again.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mBottom_line.setVisibility(View.GONE);
            }

            // Starts loading more when the list cannot scroll further down, the last fully visible
            // row is the last item, and at least one full page of 5 rows is listed. E.g. with 3
            // rows it never triggers.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // 判断内容是否滑动到底
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems == mAdapterShowOutput.getItemCount() - 1 && mListSizes>=5) {
                    // Opens the gate first so that the load-more callback actually sends a
                    // request.
                    isScrollBottom = true;
                    mRefreshLayout.beginLoadingMore();
                }

                // Shows the end line whenever the last item is the last fully visible row, even
                // for short lists.
                if (mAdapterShowOutput.getItemCount() - 1 == LastVivisibleItems) {
                    mBottom_line.setVisibility(View.VISIBLE);
                } else {
                    mBottom_line.setVisibility(View.GONE);
                }
            }
        });

        // 初始化一级筛选框
        mOutputMethodArrayList = new ArrayList<>();
        mCkSatus = findViewById(R.id.ck_library_status, CheckBox.class);
        mCkResource = findViewById(R.id.ck_library_resource, CheckBox.class);
        mCkQueue = findViewById(R.id.ck_queue_library, CheckBox.class);
        mCkSatus.setText("筛选");
        mCkResource.setText("来源");
        mCkQueue.setText("排序");
        // These views must exist before fresh() and before any reply can toggle them.
        layoutNodata = (RelativeLayout) findViewById(R.id.layout_nodata);
        ivError = (ImageView) findViewById(R.id.iv_error);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_library_refresh);
        // Installs this activity as refresh delegate; without it the refresh and load-more
        // callbacks never run.
        fresh();
        // All registered clicks go to onClick(View), which switches on the view id.
        addClickListener(R.id.ck_library_status);
        addClickListener(R.id.ck_output_select_vehicle_manage);
        addClickListener(R.id.ck_library_resource);
        addClickListener(R.id.ck_queue_library);
        addClickListener(R.id.btn_refresh);
    }

    // 按下搜索键
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter hides the soft keyboard using the focused view's window token, then runs the
        // search.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            searchVehicle();
        }
        // Returns false so the key event is not consumed and still reaches the view.
        return false;
    }

    /**
     * Sends a page-1 request for the current search text, or shows a toast asking for input when
     * it is empty.
     */
    private void searchVehicle() {
        // mResult starts as "" and afterTextChanged always assigns it, so the emptiness checks are
        // what matter here.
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

    // 监测搜索框文字变化
    @Override
    public void afterTextChanged(Editable s) {
        // Stores the processed text so every later request, including refresh and load-more,
        // carries it.
        mResult = emptyText(s.toString());
        // An emptied box reloads page 1 without a query and opens the gate.
        if (mResult.isEmpty()) {
            isClearEditText = true;
                isScrollBottom = true;
            obtainOutStoreList(5, 1, mResult, "",sortResult,f_Status);
        } else {
            // While text is entered, the gate is closed so pull-down and scrolling do not fetch
            // until the search is submitted.
            isScrollBottom = false;
        }
    }

    /**
     * Connects the refresh layout to this activity and sets a normal refresh header with "加载中" as
     * the loading-more label.
     */
    private void fresh() {
        mRefreshLayout.setDelegate(this);
        // The second argument enables the loading-more view of the BGA header.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
    }

    /**
     * Unregisters from EventBus before the activity goes away, so no further replies reach this
     * instance.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Click dispatcher. The refresh button re-runs the warning query (which then reloads the
     * list), status opens the filter screen, and source and sort each build a two-item list and
     * open the drop-down spinner.
     */
    @Override
    protected void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.btn_refresh:
                sendWarning();
                break;
            // The filter screen replies through the "Filter_Back_Result" event rather than an
            // activity result.
            case R.id.ck_library_status:
                Intent intent = new Intent(this, FilterActivity.class);
                startActivity(intent);
                break;
            // Builds titles "来源0" and "来源1"; the spinner listener recognises the source list by
            // the first title "来源0".
            case R.id.ck_library_resource:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                // Exactly two items, matching the two entries of mResource.
                for (int k = 0; k < 2; k++) {
                    OutputMethod outputMethod = new OutputMethod();
                    outputMethod.setOutputMethodTitle("来源" + k);
                    mOutputMethodArrayList.add(outputMethod);
                }
                // Opens the drop-down first, then marks the source checkbox and dims the
                // background.
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                closeArrow(2);

                break;
            // Builds "库存排序0" and "库存排序1", which the spinner listener matches to mSort positions 0
            // and 1.
            case R.id.ck_queue_library: // 排序
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                for (int k = 0; k < 2; k++) {
                    OutputMethod outputMethod = new OutputMethod();
                    outputMethod.setOutputMethodTitle("库存排序" + k);
                    mOutputMethodArrayList.add(outputMethod);
                }
                initDataVehicleOutputQueue(mOutputMethodArrayList);
                closeArrow(3);

                break;
            // Runs the same search as the Enter key.
            case R.id.tv_search_output_vehicle_manage:
                searchVehicle();
                break;
            default:
                break;
        }
    }

    // 点击整备提示框
    private void selectDialog(final int position, String leftDialog, String centerDialog) {
        // Bottom-anchored action dialog for one row. Each button posts that row as a sticky event
        // under the matching tag, then opens the editing screen; the third button has no text.
        final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(this, R.style.dialog_entry);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(leftDialog, centerDialog, "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        // 整备编辑
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky so the ready-editing screen can still receive it after it starts.
                EventBus.getDefault().postSticky(mOutputWareHouseList.get(position), LibraryAlarmActivity.READY_EDIT_STATUS_INFO_FROM_OUTPUT);
                ActivitySkipUtil.skipActivity(LibraryAlarmActivity.this, VehicleReadyEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        // 出库编辑
        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                EventBus.getDefault().postSticky(mOutputWareHouseList.get(position), LibraryAlarmActivity.OUTPUT_EDIT_STATUS_INFO);
                ActivitySkipUtil.skipActivity(LibraryAlarmActivity.this, VehicleOutputEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        // The dialog is stretched to the full display width.
        promptDialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }

    // 初始化出库状态,来源,出库排序下拉框
    private void initDataVehicleOutputQueue(ArrayList<OutputMethod> methodsList) {
        // A new popup is created on every open, so listeners from an earlier popup are not reused.
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(this, methodsList);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(methodsList);
    }

    /**
     * Configures the drop-down popup full width below the divider. Picking an item stores the
     * chosen sort or source, opens the gate and refreshes page 1. Dismissing restores the
     * background and unchecks all three filter boxes.
     */
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methodsList) {
        // Setting a background drawable together with focusable lets the popup be dismissed by
        // touching outside it.
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        //监听弹框点击事件
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {

            // The clicked list is identified by its first title, so position indexes mSort or
            // mResource accordingly; e.g. on the sort list position 0 sets sortResult "asc".
            @Override
            public void onListClick(int position) {
                // 得到正常出库状态
                if (methodsList.get(0).getOutputMethodTitle().equals("正常出库" + 0)) {
                    // Every matched status value opens the gate so the refresh below sends a
                    // request.
                    if (mF_status[position].equals("")) {
                        f_Status = mF_status[position];
                        isScrollBottom=true;
                    }
                    if (mF_status[position].equals("1")) {
                        f_Status = mF_status[position];
                        isScrollBottom=true;
                    } else if (mF_status[position].equals("2")) {
                        f_Status = mF_status[position];
                        isScrollBottom=true;
                    } else if (mF_status[position].equals("3")) {
                        f_Status = mF_status[position];
                        isScrollBottom=true;
                    }
                }
                // 得到库存排序
                if (methodsList.get(0).getOutputMethodTitle().equals("库存排序" + 0)) {
                    // mSort holds only "asc" and "desc", so position 0 or 1 picks one of those two
                    // branches.
                    if (mSort[position].equals("")) {
                        sortResult = mSort[position];
                        isScrollBottom=true;
                    } else if (mSort[position].equals("asc")) {
                        sortResult = mSort[position];
                      isScrollBottom=true;

                    } else if (mSort[position].equals("desc")) {
                        sortResult = mSort[position];
                        isScrollBottom = true;
                    }
                }

                // 得到来源
                if (methodsList.get(0).getOutputMethodTitle().equals("来源" + 0)) {
                    // Position 0 sets f_source "0" and position 1 sets "1".
                    if (mResource[position].equals("0")) {
                        f_source = mResource[position];
                        isScrollBottom = true;
                    } else if (mResource[position].equals("1")) {
                        f_source = mResource[position];
                        isScrollBottom = true;
                    }
                }

                // Refreshes before dismissing, so the page-1 request already carries the new
                // choice.
                mRefreshLayout.beginRefreshing();
                // 关闭窗口
                mSpinnerPopWindowMessage.dismiss();
            }
        });

        // 取消监听关闭筛选界面
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Undoes closeArrow: full opacity, all three boxes unchecked, and the extra mask
            // hidden if it is showing.
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mCkSatus.setChecked(false);
                mCkResource.setChecked(false);
                mCkQueue.setChecked(false);
                // 关闭背景遮罩
                if (mSpinnerPopWindowNoDataImage != null) {
                    if (mSpinnerPopWindowNoDataImage.isShowing()) {
                        mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                    }
                }
            }
        });
        // Any touch reaching the popup unchecks the boxes; returning false lets the popup still
        // handle the touch normally.
        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mCkSatus.isChecked()) {
                    mCkSatus.setChecked(false);
                }
                if (mCkResource.isChecked()) {
                    mCkResource.setChecked(false);
                }
                if (mCkQueue.isChecked()) {
                    mCkQueue.setChecked(false);
                }
                return false;
            }
        });
        // 显示背景
        if (mSpinnerPopWindowNoDataImage != null) {
            if (mSpinnerPopWindowNoDataImage.isShowing()) {
                // 打开背景遮罩
                mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
            }
        }
        // Anchored to the divider under the filter bar, with no offset.
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    /**
     * Checks only the box for the given bar item (1 status, 2 source, 3 sort), unchecks the other
     * two, and dims the window to 0.55 opacity while the popup is open.
     */
    private void closeArrow(int position) {
        // 筛选
        if (position == 1) {
            mCkSatus.setChecked(true);
            mCkResource.setChecked(false);
            mCkQueue.setChecked(false);
            // 来源
        } else if (position == 2) {
            mCkResource.setChecked(true);
            mCkSatus.setChecked(false);
            mCkQueue.setChecked(false);
            // 排序
        } else if (position == 3) {
            mCkQueue.setChecked(true);
            mCkSatus.setChecked(false);
            mCkResource.setChecked(false);
        }
        // 显示背景
        backgroundAlpha(0.55f);
        // Dims the extra mask as well, when that popup exists and is showing.
        if (mSpinnerPopWindowNoDataImage != null) {
            if (mSpinnerPopWindowNoDataImage.isShowing()) {
                // 打开背景遮罩
                mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
            }
        }

    }

    // 点击返回键关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open filter state, checking source, then status, then sort, and
        // finishes the screen only when none of the boxes is checked.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Non-down actions fall through to the default handling.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    break;
                if (mCkResource.isChecked()) {
                    mCkResource.setChecked(false);
                } else if (mCkSatus.isChecked()) {
                    mCkSatus.setChecked(false);
                } else if (mCkQueue.isChecked()) {
                    mCkQueue.setChecked(false);
                } else {
                    finish();
                }

                // Back is consumed here in every down case, whether a box was unchecked or the
                // activity finished.
                return true;
        }

        // All other keys keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Splits a comma-separated URL string into the shared imageUrls list and returns it; e.g.
     * "a.jpg,b.jpg" -> [a.jpg, b.jpg]. The same list object is refilled on each call, so callers
     * read it at once.
     */
    private List<String> obtainImgUrl(String imgUrl) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        // String.split drops trailing empty pieces, so "a.jpg," yields only one entry.
        String[] split = imgUrl.split(",");
        for (int i = 0, length = split.length; i < length; i++) {
            imageUrls.add(split[i].toString());
        }
        return imageUrls;
    }

    /**
     * Sets the bottom margin of the filter container to 40 pixels while the end-of-list line is
     * shown, and to 0 otherwise; the new LayoutParams replace any previous ones.
     */
    private void setMargin(Boolean isMarginBottom) {
        if (isMarginBottom) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the gap differs in size across screen densities.
            linearParams.setMargins(0, 0, 0, 40);
            mll_stand.setLayoutParams(linearParams);
        } else {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(0, 0, 0, 0);
            mll_stand.setLayoutParams(linearParams);
        }
    }

    /**
     * Adapter for the stock rows. While binding, it also drives refresh-layout state and the
     * end-of-list line.
     */
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {
        /**
         * Reference to the list it draws, the same object as the activity's field of the same
         * name.
         */
        private ArrayList<OutputWareHouse> mOutputWareHouseList;
        private View view;
        private int recordpos;

        /**
         * Stores the reference only, so later changes to the activity list show up after
         * notifyDataSetChanged.
         */
        public AdapterShowOutput(ArrayList<OutputWareHouse> outputWareHouseList) {
            mOutputWareHouseList = outputWareHouseList;
        }

        /**
         * Swaps in the list, records its size in mListSizes for the scroll check, and redraws
         * every row.
         */
        public void refreshData(ArrayList<OutputWareHouse> messagemodelist) {
            mOutputWareHouseList = messagemodelist;
            mListSizes=mOutputWareHouseList.size();
            notifyDataSetChanged();
        }


        /**
         * Inflates a row without attaching it to the parent; RecyclerView adds it itself.
         */
        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(LibraryAlarmActivity.this).inflate(R.layout.list_item_vehicle_manage_output, parent, false);
            return new ViewHolderShowOutput(view);
        }

        /**
         * Binds a row and attaches its click handlers. Position 2 (third row) ends a pull-down
         * refresh and scrolls to top, and the last position scrolls into view after a load-more.
         * Every bind ends any loading-more animation.
         */
        @Override
        public void onBindViewHolder(ViewHolderShowOutput holder, final int position) {
            // Overwritten on every bind, so onResume scrolls to the last row drawn, not
            // necessarily the edited one.
            updateReadyPos = position;
            holder.blind(mOutputWareHouseList.get(position));

            // Opens the vehicle detail page only when online and the row has a status. The vehicle
            // id goes as a sticky event and the status in the bundle under "tag".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetWorkUtils.getAPNType(LibraryAlarmActivity.this) != 0) {
                        if (mOutputWareHouseList.get(position).getF_status() != null) {
                            // 跳转车辆详情界面
                            EventBus.getDefault().postSticky(mOutputWareHouseList.get(position).getF_dvid(), "VehicleDetailActivity");
                            // The status is the only bundle extra; the detail screen gets the id
                            // from the sticky event.
                            Bundle bundle = new Bundle();
                            bundle.putString("tag", mOutputWareHouseList.get(position).getF_status());
                            ActivitySkipUtil.skipActivity(LibraryAlarmActivity.this, VehicleDetailActivity.class, bundle);
                        }
                    } else {
                        toastMsg("请检查网络连接是否正常");
                    }
                }
            });

            // Opens the edit dialog for this row with labels "整备" and "出库信息编辑".
            holder.mImageReadyOutput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog(position, "整备", "出库信息编辑");
                }
            });

            /**
             * 判断滑动到最顶部 mRefreshLayout.endRefreshing(); 刷新停止 getItemCount() =
             * position :滑动到最底部,底部加载图标显示
             */
            if (position == 2) {
                // A pull-down result reaching the third row means its rows are drawn, so the
                // refresh ends and the list returns to the top.
                if (isPullRefresh) {
                    mRefreshLayout.endRefreshing();
                    mRecyclerView.smoothScrollToPosition(0);
                }
                mRefreshLayout.endLoadingMore();
                // The end line is shown only when the same position is bound twice in a row; e.g.
                // binding 4 then 4 shows it, and 4 then 5 hides it.
                if (mPageLast != position) {
                    mPageLast = position;
                    mBottom_line.setVisibility(View.GONE);
                } else {
                    mBottom_line.setVisibility(View.VISIBLE);
                }
            } else if (position == getItemCount() - 1) {
                // After a load-more (gate open, not a pull-down), the last row is scrolled into
                // view.
                if (isScrollBottom && !isPullRefresh) {
                    mRecyclerView.smoothScrollToPosition(position);
                }
                mRefreshLayout.endLoadingMore();
                if (mPageLast != position) {
                    mPageLast = position;
                    mBottom_line.setVisibility(View.GONE);
                } else {
                    mBottom_line.setVisibility(View.VISIBLE);
                }
            } else {
                // Other rows only stop the loading-more animation and update the end line the same
                // way.
                mRefreshLayout.endLoadingMore();
                if (mPageLast != position) {
                    mPageLast = position;
                    mBottom_line.setVisibility(View.GONE);
                } else {
                    mBottom_line.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Row count comes straight from the shared list; no header or footer rows are added.
         */
        @Override
        public int getItemCount() {
            return mOutputWareHouseList.size();
        }
    }

    /**
     * Holder for one stock row. The constructor fixes the layout that does not depend on data, and
     * blind fills in one vehicle.
     */
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {
        private TextView mTextViewTitle;
        private TextView mTextViewMil;
        private TextView mTextViewNum;
        private TextView mTextViewYear;
        private TextView mTextViewCashOutput;
        private TextView mTextViewDate;
        private TextView tv_open_time_auction;
        private RecyclerImageView mImageViewIcon;
        private TextView mTextViewSerparateLine;
        private ImageView mImageReadyOutput;
        private TextView tv_from_market_room;

        /**
         * Looks up all row views once and applies fixed styling: edit icon and auction time
         * hidden, status and date text 13sp black on gray.
         */
        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            tv_from_market_room=(TextView)itemView.findViewById(R.id.tv_from_market_room);
            mImageViewIcon = (RecyclerImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
            mImageReadyOutput = (ImageView) itemView.findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewNum = (TextView) itemView.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            mTextViewYear = (TextView) itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewDate = (TextView) itemView.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            tv_open_time_auction = (TextView) itemView.findViewById(R.id.tv_open_time_auction);
            mTextViewSerparateLine = (TextView) itemView.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            // 设置隐藏和显示上下架字符串和他的分界线
            mImageReadyOutput.setVisibility(View.GONE);
            // Title, plate date and separator are always visible in this list, whatever the row
            // data.
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            tv_open_time_auction.setVisibility(View.GONE);
            // 设置出库日期颜色
            mTextViewDate.setTextColor(getResources().getColor(R.color.black));
            mTextViewDate.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // 设置出库方式颜色
            mTextViewCashOutput.setTextColor(getResources().getColor(R.color.black));
            mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // Thumbnail size follows the display: 0.333 of its width by 0.148 of its height, e.g.
            // 1080x1920 -> 359x284 pixels.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));
        }

        /**
         * Fills one row: coloured stock-age text, car name, mileage, registration date, gearbox,
         * status, stock-in date and the first image.
         */
        public void blind(OutputWareHouse outputWareHouse) {
            // Built as "入库" + days + "天还未出售", so only the day count sits between the fixed
            // 2-character prefix and 5-character suffix.
            String s="入库"+outputWareHouse.getStockDays()+"天还未出售";
            SpannableStringBuilder style=new SpannableStringBuilder(s);
            // Colours characters from index 2 to length-5, which is exactly the day count; e.g.
            // days "12" -> length 9, span [2,7) minus suffix gives [2,4) = "12".
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 2,s.length()-5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_from_market_room.setText(style);
            // Each text goes through indentifyEmptyText; the unit suffixes are appended before
            // that call.
            mTextViewTitle.setText(indentifyEmptyText(outputWareHouse.getF_carname()));
            mTextViewMil.setText(indentifyEmptyText(outputWareHouse.getF_mileage() + "万公里"));
            mTextViewNum.setText(indentifyEmptyText(outputWareHouse.getF_registerdate() + "上牌"));
            mTextViewYear.setText(indentifyEmptyText(outputWareHouse.getF_gear_mode()));
            mTextViewCashOutput.setText(indentifyEmptyText(outputWareHouse.getF_status()));
            // The creation timestamp is formatted by MyDateUtils before display; the double
            // indentifyEmptyText call produces the same text as a single call when the first
            // result is already non-empty.
            mTextViewDate.setText("入库时间：" + indentifyEmptyText(indentifyEmptyText(MyDateUtils.timeStapmToTimeIgnoreMin(outputWareHouse.getF_createtime()))));
            // 当图片为空时,加载默认图片
            if (outputWareHouse.getImg_url() == null || outputWareHouse.getImg_url().equals("")) {
                // Both branches load at 260x240 in RGB_565 without reading or writing Picasso's
                // memory cache, and show the same placeholder and error drawable. With no URL, a
                // fixed path is requested; with URLs, only the first comma-separated entry is
                // used.
                Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error).into(mImageViewIcon);
            } else {
                // 当图片不为空时,加载到 RecyclerImageView 显示第一张图片
                Picasso.get().load(obtainImgUrl(outputWareHouse.getImg_url()).get(0)).resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error).into(mImageViewIcon);
            }

        }

    }

}
