/*
 * Shows a paged, searchable and filterable list of vehicles in preparation (整备) and opens detail
 * or editing screens from it. On start it requests the maintenance-state dictionary and page 1 of
 * vehicles through mProvider. The replies come back as EventBus events tagged "pull" and "ready
 * list", and pulldown and obtainList turn them into mReadyPullLists and the list shared with
 * AdapterShowOutput. Pull-to-refresh, scroll-to-bottom load-more, the search box, the status popup
 * and the brand/type/model popups all call obtainReadyList with the current query and filter
 * fields. The flags isPullRefresh and isScrollBottom decide which requests are sent and whether a
 * reply replaces the rows or is appended to them.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowNoDataImage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ObtainVehicleInfos;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ReadyList;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ReadyPullList;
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
 * 整备出库管理Activity
 */

public class VehicleReadyManageActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher, View.OnKeyListener {
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AdapterShowOutput mAdapterShowOutput;
    private TextView mTvOutput, mTvComposite;
    private CheckBox mCkOutput, mCkComposite;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private EditText mEditText;
    /**
     * Rows currently shown; the adapter is built on this same list object, so clearing or adding
     * here changes what it displays.
     */
    private ArrayList<ReadyList> mOutputWareHouseList = new ArrayList<>();
    private View mDivider_bottom;
    private View mV_bottom;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Set by the "backtask" event when an edit elsewhere reports success, and consumed once in
     * onResume to reload the list.
     */
    private Boolean isReadyFinish = false;
    /**
     * Last position bound by the adapter; onResume scrolls back to it after a reload.
     */
    private int updateReadyPos;
    /**
     * Trimmed search text from the edit box, sent as queryParams on every list request.
     */
    private String mResult = "";
    /**
     * Marks that the search box was just emptied, so the next page-1 reply can replace the old
     * search results.
     */
    private Boolean isClearEditText = false;
    /**
     * Page number of the last list request; load-more asks for mPage + 1 and rolls it back when
     * that page comes back empty.
     */
    private int mPage;
    /**
     * True while a pull-to-refresh page-1 request is pending; it makes the reply replace the list
     * and lets the adapter end the refresh animation.
     */
    private Boolean isPullRefresh = false;
    private PopWindowBrand mSpinnerPopWindowBrand;
    private PopWindowType mPopWindowType;//车型
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;//下拉框
    /**
     * Row count after the last refresh; load-more is only started from the scroll listener when at
     * least one full page of 5 rows is shown.
     */
    private int mListSizes;
    /**
     * Gates pull-to-refresh and load-more requests; it is cleared while a search is being typed
     * and once a load-more request is sent.
     */
    private Boolean isScrollBottom = true;
    /**
     * Active list filters; an empty string sends no narrowing value for status, and the id fields
     * are filled from the popup events.
     */
    private String mF_maintenancestat = "";
    private String mF_carbrandid = "";
    private String mF_carsetid = "";
    private String mF_cartypeid = "";
    /**
     * EventBus tag under which the tapped row is posted as a sticky event before the detail screen
     * opens.
     */
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleReadyManageActivity";
    public static final String DETAIL_POS = "detail_pos";
    private String CarModel;
    private String Brand;
    private String Type;
    private int CarModelId;
    /**
     * Maintenance states from the dictionary request, in server order; the status popup maps its
     * row n (from 1) to entry n-1.
     */
    private ArrayList<ReadyPullList> mReadyPullLists;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_manage_output);
        initTitle("整备", true, this);
        initView();
        EventBus.getDefault().register(this);
        startPull();
        mRefreshLayout.beginRefreshing();
    }

    @Subscriber(tag = "backtask")
    private void isRefreshReadyList(String value) {
        // Only the "successReadyList" value sets the flag; onResume then does the reload.
        if (value.equals("successReadyList")) {
            isReadyFinish = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the reload at most once per success event, because the flag is reset here.
        // isScrollBottom is set first so the refresh delegate sends the page-1 request instead of
        // just closing the spinner.
        if (isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            isScrollBottom = true;
            mRefreshLayout.beginRefreshing();
            isReadyFinish = false;
        }
    }

    /**
     * 拉取整备状态
     */
    private void startPull() {
        // Requests the dictionary entries whose type is maintenancestate, for the user's org or a
        // fixed fallback org id when none is stored. The reply arrives in pulldown.
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("reqCode", "dictionaryForCombox");
        if (mUserInfo.getF_org_id() != null) {
            paramMaps.put("f_org_id", mUserInfo.getF_org_id());
        } else {
            paramMaps.put("f_org_id", "001");
        }
        paramMaps.put("f_paratype", "maintenancestate");
        mProvider.pull(paramMaps);
    }

    /**
     * 拉取整备状态
     *
     * @param method
     */
    @Subscriber(tag = "pull")
    private void pulldown(HttpMethod method) {
        String code = method.data().getString("errCode");
        String msg = method.data().getString("msg");
        // The "pull" tag can carry other dictionary replies, so only those whose request had
        // f_paratype maintenancestate are handled.
        if (method.getParam().get("f_paratype").equals("maintenancestate")) {
            if ("0".equals(code)) {
                final JSONArray obj = method.data().getJSONArray("entity");
                // Clears and refills, so repeated replies replace the state list instead of
                // growing it. Each entity is mapped to a ReadyPullList in server order.
                if (!mReadyPullLists.isEmpty()) {
                    mReadyPullLists.clear();
                }
                for (int i = 0; i < obj.size(); i++) {
                    ReadyPullList state = JSON.parseObject(obj.getJSONObject(i).toJSONString(), ReadyPullList.class);
                    mReadyPullLists.add(state);
                }
            } else {
                toastMsg(msg);
            }
        }
    }


    /**
     * 获取整备列表
     *
     * @param showitem         加载条数
     * @param page             页数
     * @param queryParams      模糊查询内容
     * @param f_maintenancestat 整备状态
     * @param f_carbrandid     品牌id
     * @param f_carsetid       车辆类型id
     * @param f_cartypeid      车型id
     */
    private void obtainReadyList(int showitem, int page, String queryParams, String f_maintenancestat, String f_carbrandid, String f_carsetid, String f_cartypeid) {
        // Builds the request for one page of vehicles. Null brand, type or model ids are left out
        // of the map. The same map is read back in obtainList through method.getParam(), which
        // tells the handler which page and filters a reply belongs to.
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryVehicleMainInfo");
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
        map.put("pageSize", showitem + "");
        map.put("pageNo", page + "");
        map.put("queryParams", queryParams + "");
        map.put("f_maintenancestat", f_maintenancestat);
        if (f_carbrandid != null) {
            map.put("f_carbrandid", f_carbrandid);
        }
        if (f_carsetid != null) {
            map.put("f_carsetid", f_carsetid);
        }
        if (f_cartypeid != null) {
            map.put("f_cartypeid", f_cartypeid);
        }
        // Records the requested page before sending, so a later load-more continues from it. For
        // example, a search resets it to 1, and the next load-more asks for page 2.
        mPage = page;
        mProvider.ReadyVehicle(map);
    }

    /**
     * 获取整备出库列表
     *
     * @param method
     */
    @Subscriber(tag = "ready list")
    private void obtainList(HttpMethod method) {
        // Handles every list reply: an empty first page, an empty later page, or rows to append or
        // to put in place of the old ones. Network-style error codes get a toast and stop both
        // spinners.
        loadFinish();
        method.data().getString("message");
        String errCode = method.data().getString("errCode");
        String pageNo = (String) method.getParam().get("pageNo");
        String queryParams = (String) method.getParam().get("queryParams");
        String f_maintenancestat = (String) method.getParam().get("f_maintenancestat");
        String f_carbrandid = (String) method.getParam().get("f_carbrandid");
        String f_carsetid = (String) method.getParam().get("f_carsetid");
        if (errCode.equals("0")) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // An empty page 1 means the current query and filters match nothing. The list is
            // hidden and the no-data popup is shown under the divider, with a refresh button that
            // restarts page 1.
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                toastMsg("无数据");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // Only shows the no-data popup when one is not already visible, so repeated empty
                // replies do not stack popups.
                if (jsonArray.size() == 0 && (mSpinnerPopWindowNoDataImage == null || !mSpinnerPopWindowNoDataImage.isShowing())) {
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).showSpinnerPopWindowNoDataImage();
                }
                noDataShowImage(mDivider_bottom, mDisplay.getHeight()).setOnRefreshClickListener(new SpinnerPopWindowNoDataImage.RefreshClickListener() {
                    @Override
                    public void onRefreshClick(View view) {
                        mRefreshLayout.beginRefreshing();
                        loadStart();
                    }
                });
                mRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                // Any reply with rows, or any later page, removes a visible no-data popup.
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.dismiss();
                }
                // An empty later page means the end of the data. mPage is rolled back so the next
                // load-more asks for the same page again; for example, a request for page 3 that
                // is empty leaves mPage at 2.
                if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                    mPage = mPage - 1;
                    toastMsg("无更多可用资料");
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;
                } else {
                    // A later page with rows is appended to the existing list without clearing it.
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                        isPullRefresh = false;
                    } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && jsonArray.size() > 0) {
                        if (mOutputWareHouseList != null) mOutputWareHouseList.clear();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    } else {
                        // Other page-1 replies pass through these checks on the query, status and
                        // ids, which decide whether the old rows are cleared before the new ones
                        // are added.
                        if (!queryParams.equals("") && queryParams.equals("")) {
                            if (f_maintenancestat.isEmpty() || f_maintenancestat.equals("")) {
                                if (f_carbrandid == "" && f_carsetid == "") {
                                    if (isClearEditText) {
                                        if (mOutputWareHouseList != null) mOutputWareHouseList.clear();
                                        isClearEditText = false;
                                    }
                                } else {
                                    if (mOutputWareHouseList != null) mOutputWareHouseList.clear();
                                }
                            } else {
                                if (mOutputWareHouseList != null) {
                                    mOutputWareHouseList.clear();
                                }
                            }
                        } else {
                            if (mOutputWareHouseList != null) mOutputWareHouseList.clear();
                        }
                    }
                    // Each entity is converted to a ReadyList and appended in server order, then
                    // the adapter is told about the whole list.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        final JSONObject object = (JSONObject) jsonArray.get(i);
                        ReadyList readyList = JSON.parseObject(object.toJSONString(), ReadyList.class);
                        mOutputWareHouseList.add(readyList);
                    }
                    mAdapterShowOutput.refreshData(mOutputWareHouseList);
                    // Ends the loading-more footer only for later pages while load-more is still
                    // allowed.
                    if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            }
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            toastMsg("请检查网络连接是否正常");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * 设置视图
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mOutputMethodArrayList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        // The bottom strip is an anchor for the brand popup; the divider view below is the anchor
        // for the status and no-data popups.
        mV_bottom = findViewById(R.id.v_bottom, RecyclerView.class);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapterShowOutput = new AdapterShowOutput(mOutputWareHouseList);
        mRecyclerView.setAdapter(mAdapterShowOutput);
        mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);
        // A large view cache keeps bound rows around, so scrolling back does not rebind them and
        // fire the position-based refresh handling in onBindViewHolder again.
        mRecyclerView.setItemViewCacheSize(2000);

        mTvOutput = findViewById(R.id.tv_output_select_vehicle_manage, TextView.class);
        mTvOutput.setText("整备状态");
        mTvComposite = findViewById(R.id.tv_composite_queue_vehicle_manage, TextView.class);
        mTvComposite.setText(R.string.vehicle_manage_brand);
        mCkOutput = findViewById(R.id.ck_output_select_vehicle_manage, CheckBox.class);
        mCkComposite = findViewById(R.id.ck_composite_queue_vehicle_manage, CheckBox.class);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        /**
         * 刷新数据
         */
        fresh();
        mEditText = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage); // 输入查询界面
        mEditText.addTextChangedListener(this);
        mEditText.setOnKeyListener(this);

        addClickListener(R.id.ll_brand_vehicle_manage);
        addClickListener(R.id.tv_composite_queue_vehicle_manage);
        addClickListener(R.id.tv_search_output_vehicle_manage);
        // Creates mReadyPullLists; it has to exist before the dictionary reply in pulldown calls
        // isEmpty on it.
        initReadyPull();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //获取最后一个完全显示的ItemPosition
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // 判断是否滑动到底部
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems == mAdapterShowOutput.getItemCount() - 1 && mListSizes >= 5) {
                    // Sets the flag first so onBGARefreshLayoutBeginLoadingMore actually sends the
                    // next-page request.
                    isScrollBottom = true;
                    mRefreshLayout.beginLoadingMore();
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initReadyPull() {
        mReadyPullLists = new ArrayList<>();
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Emptying the box requests page 1 again with no query, and isClearEditText lets that
        // reply replace the search results. Typing text only turns off pull-to-refresh requests;
        // the search itself is sent from searchVehicle.
        mResult = emptyText(editable.toString());
        if (mResult.isEmpty()) {
            isClearEditText = true;
            isScrollBottom = true;
            if (mF_carbrandid == "" || mF_carsetid == "" || mF_cartypeid == "") {

            } else {
                mF_carbrandid = "";
                mF_carsetid = "";
                mF_cartypeid = "";
            }
            obtainReadyList(5, 1, mResult, mF_maintenancestat, mF_carbrandid, mF_carsetid, mF_cartypeid);
        } else {
            isScrollBottom = false;
        }
    }

    /**
     * 软键盘点击事件
     *
     * @param view
     * @param keyCode
     * @param keyEvent
     * @return
     */

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Enter hides the soft keyboard and runs the search. Returning false lets the EditText
        // still handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            searchVehicle();
        }
        return false;
    }

    /**
     * 搜索车辆信息
     */
    private void searchVehicle() {
        // Only a non-empty query triggers a page-1 request with the current status filter;
        // otherwise the user is asked to enter text.
        if (mResult != null && !mResult.isEmpty() && !mResult.equals("")) {
            if (mF_carbrandid == "" || mF_carsetid == "" || mF_cartypeid == "") {
            } else {
                mF_carbrandid = "";
                mF_carsetid = "";
                mF_cartypeid = "";
            }
            obtainReadyList(5, 1, mResult, mF_maintenancestat, mF_carbrandid, mF_carsetid, mF_cartypeid);
        } else {
            toastMsg("请输入要查询的车型信息");
        }
    }

    /**
     * 刷新控件
     */
    private void fresh() {
        mRefreshLayout.setDelegate(this);
        // Uses the library's normal refresh header with the loading-more footer turned on, and
        // sets the footer's text.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
    }

    /**
     * 视图销毁
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //整备状态
            case R.id.ll_brand_vehicle_manage:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                // Builds four placeholder entries titled 整备0 to 整备3. The popup's click handler
                // checks the first title to recognise this list. Rows after the first are mapped
                // onto the dictionary states in mReadyPullLists.
                for (int i = 0; i < 4; i++) {
                    OutputMethod outputMethod = new OutputMethod();
                    outputMethod.setOutputMethodTitle("整备" + i);
                    mOutputMethodArrayList.add(outputMethod);
                }
                initDataReceiveVehicleType(mOutputMethodArrayList);
                // Checks the status arrow, unchecks the brand arrow and dims the screen while the
                // popup is open.
                closeArrow(true);
                break;
            case R.id.tv_search_output_vehicle_manage:
                searchVehicle();
                break;
            case R.id.tv_composite_queue_vehicle_manage:
                EventBus.getDefault().register(this);
                // The brand popup reports the chosen brand, type and model back through the
                // EventBus subscribers carBrand, carset and carModel.
                initDataBrand(mOutputMethodArrayList);
                closeArrow(false);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads page 1 with the current query and filters, unless text is
        // being typed in the search box, in which case the spinner is just closed. isPullRefresh
        // tells obtainList to replace the rows.
        if (isScrollBottom) {
            obtainReadyList(5, 1, mResult, mF_maintenancestat, mF_carbrandid, mF_carsetid, mF_cartypeid);
            isPullRefresh = true;
        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page after mPage and clears the flag, so further load-more callbacks send
        // nothing until the scroll listener, a refresh or a filter change sets it again. The
        // returned value is therefore false once a request has been sent.
        if (isScrollBottom) {
            obtainReadyList(5, mPage += 1, mResult, mF_maintenancestat, mF_carbrandid, mF_carsetid, mF_cartypeid);
            isScrollBottom = false;
        }
        return isScrollBottom;
    }


    /**
     * 点击弹出对话框的Item
     */

    private void selectDialog(final int position, String firstText, String secondText) {
        // Bottom dialog with two actions: the first opens the preparation editor and the second
        // opens the outbound editor. Each tap shows the row position and closes the dialog.
        final VehicleManageOutputSelectDialog promptDialog = new VehicleManageOutputSelectDialog(VehicleReadyManageActivity.this, R.style.dialog_entry);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(firstText, secondText, "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastMsg("整备" + position);
                ActivitySkipUtil.skipActivity(VehicleReadyManageActivity.this, VehicleReadyEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastMsg("出库" + position);
                ActivitySkipUtil.skipActivity(VehicleReadyManageActivity.this, VehicleOutputEditingActivity.class);
                promptDialog.dismiss();
            }
        });
        // The dialog is sized to the full screen width before it is shown.
        promptDialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * 初始化受理车辆类型
     */
    private void initDataReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        // A new popup is built on every open, from the list passed in, with a top fade animation.
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(VehicleReadyManageActivity.this, methods);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleStatus(methods);
    }

    /**
     * 整备状态
     */
    private void showSpinWindowReceiveVehicleStatus(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int position) {
                // Row 0 clears the status filter (all states). Row n is accepted only when
                // dictionary entry n-1 has dbcode equal to n; for example, row 2 uses
                // mReadyPullLists.get(1) only if its dbcode is "2". In these two cases
                // isScrollBottom is set so the refresh below sends a request.
                if (methods.get(0).getOutputMethodTitle().equals("整备" + 0)) {
                    if (position == 0) {
                        mF_maintenancestat = "";
                        if (mF_carbrandid == "" || mF_carsetid == "" || mF_cartypeid == "") {
                        } else {
                            mF_carbrandid = "";
                            mF_carsetid = "";
                            mF_cartypeid = "";
                        }
                        isScrollBottom = true;
                    } else if (position >= 1 && position - 1 < mReadyPullLists.size() && mReadyPullLists.get(position - 1).getDbcode().equals(Integer.toString(position))) {
                        mF_maintenancestat = mReadyPullLists.get(position - 1).getDbcode();
                        if (mF_carbrandid == "" || mF_carsetid == "" || mF_cartypeid == "") {
                        } else {
                            mF_carbrandid = "";
                            mF_carsetid = "";
                            mF_cartypeid = "";
                        }
                        isScrollBottom = true;
                    }
                }
                // Any row tap restarts page 1 with the chosen status and closes the popup.
                mRefreshLayout.beginRefreshing();
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close the screen is undimmed, both arrows are unchecked and the no-data mask
                // is hidden again.
                backgroundAlpha(1f);
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                }
            }
        });
        // Any touch on the popup unchecks both arrows. Returning false lets the popup still handle
        // the touch.
        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCkOutput.isChecked()) {
                    mCkOutput.setChecked(false);
                }
                if (mCkComposite.isChecked()) {
                    mCkComposite.setChecked(false);
                }
                return false;
            }
        });
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    /**
     * 品牌
     *
     * @param methods
     */
    private void initDataBrand(ArrayList<OutputMethod> methods) {
        // The brand popup gets the bottom anchor and both arrow checkboxes. Its dismiss handler
        // restores the screen alpha and the no-data mask.
        mSpinnerPopWindowBrand = new PopWindowBrand(VehicleReadyManageActivity.this, methods, mV_bottom, mCkOutput, mCkComposite, 1);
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
     * 保存选择的车辆品牌id
     *
     * @param mObtainVehicleInfos
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo")
    private void carBrand(ObtainVehicleInfos mObtainVehicleInfos) {
        // Stores the brand id chosen in the brand popup; it is sent with the next list request.
        mF_carbrandid = mObtainVehicleInfos.getBrandid();
    }

    /**
     * 车辆类型
     *
     * @param sortModel
     */
    @Subscriber(tag = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo")
    private void carset(SortModel sortModel) {
        //车辆类型id号
        mF_carsetid = sortModel.getBrandId();
    }

    /**
     * 车型
     *
     * @param sortModel
     */
    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.instore.spinnerpopwindow.PopWindowCarModel")
    private void carModel(SortModel sortModel) {
        // Choosing a model is the last filter step: the id is stored, both the brand and type
        // popups are closed, and page 1 is requested with brand, type and model ids. This needs
        // mSpinnerPopWindowBrand and mPopWindowType to be set first, the second by the
        // mSpinnerPopWindowType event.
        mF_cartypeid = sortModel.getBrandId();
        if (mSpinnerPopWindowBrand.isShowing()) {
            mSpinnerPopWindowBrand.dismiss();
        }
        if (mPopWindowType.isShowing()) {
            mPopWindowType.dismiss();
        }
        //点击车辆条目之后 请求数据
        obtainReadyList(5, 1, mResult, mF_maintenancestat, mF_carbrandid, mF_carsetid, mF_cartypeid);
    }

    /**
     * 保存车型弹窗
     *
     * @param popWindowType
     */
    @Subscriber(tag = "mSpinnerPopWindowType")
    public void mSpinnerPopWindowType(PopWindowType popWindowType) {
        // Keeps the type popup that was posted on the bus, so carModel can close it.
        mPopWindowType = popWindowType;
    }


    /**
     * 设置下拉选择框的选中状态并显示遮罩
     *
     * @param one
     */
    private void closeArrow(Boolean one) {
        // Exactly one arrow is checked at a time. The screen is dimmed to 0.55, and a visible
        // no-data popup gets a mask at the same alpha so it dims with the screen.
        if (one) {
            mCkOutput.setChecked(true);
            mCkComposite.setChecked(false);
        } else {
            mCkComposite.setChecked(true);
            mCkOutput.setChecked(false);
        }
        backgroundAlpha(0.55f);
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first unchecks an open arrow, the brand arrow before the status arrow, and only
        // finishes the activity when neither is checked. The key is always consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCkComposite.isChecked()) {
                mCkComposite.setChecked(false);
            } else if (mCkOutput.isChecked()) {
                mCkOutput.setChecked(false);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * RecyclerView适配器
     */
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {
        private ArrayList<ReadyList> mOutputWareHouses;
        private View view;
        private int recordpos;

        public AdapterShowOutput(ArrayList<ReadyList> list) {
            // Holds the activity's row list by reference, so clearing and adding in obtainList
            // show up here without copying.
            this.mOutputWareHouses = list;
        }

        public void refreshData(ArrayList<ReadyList> messagemodelList) {
            // obtainList passes the same list object, so this assignment keeps the shared
            // reference. It records the size for the load-more threshold and rebinds all rows.
            mOutputWareHouseList = messagemodelList;
            mListSizes = mOutputWareHouseList.size();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(VehicleReadyManageActivity.this).inflate(R.layout.list_item_vehicle_manage_output, parent, false);
            return new ViewHolderShowOutput(view);
        }

        @Override
        public void onBindViewHolder(ViewHolderShowOutput holder, final int position) {
            // Remembers the most recently bound row for the scroll-back in onResume.
            updateReadyPos = position;
            holder.blind(mOutputWareHouses.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row is posted sticky under DETAIL_TAG before the detail activity
                    // starts, so that screen can pick it up when it registers.
                    EventBus.getDefault().postSticky(mOutputWareHouses.get(position), DETAIL_TAG);
                    ActivitySkipUtil.skipActivity(VehicleReadyManageActivity.this, VehicleReadyDetailActivity.class);
                }
            });
            // Binding the third row is used as the signal that a refresh reply has been drawn.
            // During a pull refresh it ends the spinner and scrolls to the top. Binding the last
            // row during load-more scrolls to it. Every bind ends the loading-more footer.
            if (position == 2) {
                if (isPullRefresh) {
                    mRefreshLayout.endRefreshing();
                    mRecyclerView.smoothScrollToPosition(0);
                }
                mRefreshLayout.endLoadingMore();
            } else if (position == getItemCount() - 1) {
                if (isScrollBottom && !isPullRefresh) {
                    mRecyclerView.smoothScrollToPosition(position);
                }
                mRefreshLayout.endLoadingMore();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        }

        @Override
        public int getItemCount() {
            return mOutputWareHouses.size();
        }
    }

    /**
     * recycle ViewHolder
     */
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {
        private TextView mTextViewVehicleName, mTextViewMil, mTextViewTitle, mTextViewNum, mTextViewYear,
                mTextViewCashOutput, mTextViewDate;
        private ImageView mImageReadyOutput;
        private RecyclerImageView mImageViewIcon;

        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            mImageViewIcon = (RecyclerImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
            mImageReadyOutput = (ImageView) itemView.findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewNum = (TextView) itemView.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            mTextViewYear = (TextView) itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewDate = (TextView) itemView.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            // The edit icon is hidden on every row. The picture is sized to a third of the screen
            // width and 0.148 of its height; for example, on a 1080x1920 display the view is
            // 359x284 pixels.
            mImageReadyOutput.setVisibility(View.INVISIBLE);
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) ((mDisplay.getWidth()) * 0.333), (int) (mDisplay.getHeight() * 0.148)));
        }

        public void blind(ReadyList out) {
            // Text fields go through indentifyEmptyText, and mileage gets the 万公里 unit. The status
            // text is shown as-is in green.
            mTextViewTitle.setText(indentifyEmptyText(out.getF_carname()));
            mTextViewMil.setText(indentifyEmptyText(out.getF_mileage()) + "万公里");
            mTextViewYear.setText(indentifyEmptyText(out.getF_registerdate()));
            mTextViewCashOutput.setText(indentifyEmptyText(out.getF_plate_number()));
            mTextViewDate.setText(out.getF_maintenancestat());
            mTextViewDate.setTextColor(getResources().getColor(R.color.grass_green));
            //两种情况。
            // 一：有服务图片
            // 二：没有服务图片
            if (out.getImg_url() == null) {
                Picasso.get()
                        .load("2sc")
                        .resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            } else {
                Picasso.get()
                        .load(out.getImg_url())
                        .resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            }
        }
    }

    /**
     * 截取图片地址
     *
     * @param imageUrl
     * @return
     */
    private List<String> obtainImgUrl(String imageUrl) {
        // Splits a comma-separated string into the shared imageUrls list, clearing it first; for
        // example, "a.jpg,b.jpg" gives two entries. The same list object is returned each time, so
        // a later call changes what earlier callers hold.
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] strs = imageUrl.split(",");
        int len = strs.length;
        for (int i = 0; i < len; i++) {
            imageUrls.add(strs[i].toString());
        }
        return imageUrls;
    }


}
