/*
 * Shows a merchant's in-store vehicles as a paged list with pull-to-refresh, scroll-to-end
 * loading, text search, sort and source filters, and per-row edit, delete and out-store actions.
 * Every list request is built by initVehicleListData and sent through mProvider. The reply returns
 * as an EventBus event tagged "in store list" to inStoreVehicleList, which replaces or appends to
 * mVehicleInfoList and redraws the adapter. The filter fields mResult, mSource and mSequencem are
 * sent with every request, while mPage, isLoadMore and isScrollBottom decide which page is asked
 * for, whether rows are appended, and whether another page may be loaded. Delete and out-store
 * requests answer on their own tags and then reload page 1 with the current filters.
 */
package com.ixdarel.userdvehiclemerchant.instore;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.dialog.VehicleManageOutputDialog;
import com.ixdarel.userdvehiclemerchant.instore.bean.InStoreVehicleListInfo;
import com.ixdarel.userdvehiclemerchant.instore.modify.ModifyInStoreCarInfoActivity;
import com.ixdarel.userdvehiclemerchant.instore.newadd.NewAddInStroeCarInfoActivity;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem.CarInStoreDetailActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowNoDataImage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InStoreCarManager extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher, View.OnKeyListener, View.OnClickListener {
    /**
     * Anchor view under the filter bar; the sort/source popup drops down from it and the no-data
     * popup is placed against it.
     */
    private View mDivider_bottom;
    private ImageView mNewAdd;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared by the activity and the adapter, because the adapter constructor and
     * refreshData both assign this field. Row positions captured at bind time index into it for
     * detail, edit, delete and out-store.
     */
    private List<InStoreVehicleListInfo> mVehicleInfoList = new ArrayList<InStoreVehicleListInfo>();
    /**
     * Page number of the last request; load-more increments it and an empty later page steps it
     * back, so a retry asks for the same page again.
     */
    private int mPage;
    private AdapterShowOutput mAdapterShowOutput;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Set when the search box is emptied, and cleared by the next page-1 reply that has rows.
     */
    private Boolean isClearEditText = false;
    /**
     * Set after a pull refresh or a non-empty later page. The adapter reads it when binding rows,
     * to end refreshing and scroll to the top, or to hold back the scroll to the last row.
     */
    private Boolean isPullRefresh = false;
    /**
     * Gate for loading another page. It is cleared when a page is requested and while search text
     * is typed. It is set again by a full page of 5 rows, onResume, a filter pick, an emptied
     * search box or a new-vehicle event.
     */
    private Boolean isScrollBottom = true;
    private EditText mEditText;
    /**
     * Current search text, sent as queryParams; an empty string asks for the unfiltered list.
     */
    private String mResult = "";
    /**
     * Marks the pending request as a load-more, so its reply appends instead of clearing the list;
     * reset once that reply is processed.
     */
    private boolean isLoadMore = false;
    /**
     * Option list reused by both the sort and the source popup, cleared and refilled on each open.
     * The type of its entries (0 for sort, 1 for source) tells the popup listener which filter to
     * change.
     */
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private LinearLayoutManager mLayoutManager;
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.instore.InStoreCarManager";
    public static final String DETAIL_POS = "detail_pos";
    /**
     * Sort value sent as "sort": "" by default, or "desc" or "asc" once picked from the sort
     * popup.
     */
    private String mSequencem = "";
    /**
     * Source filter sent as f_source: "" for all, or "0" or "1" as picked from the source popup.
     */
    private String mSource = "";

    /**
     * Reloads page 1 with the current search and filters on each return to the screen, so changes
     * made in the add, modify or detail screens show up, and reopens load-more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initVehicleListData(1, mResult,mSource, mSequencem);
        isScrollBottom=true;
    }

    /**
     * initView has to run before beginRefreshing, since it assigns mRefreshLayout and makes this
     * activity its delegate. beginRefreshing then leads into onBGARefreshLayoutBeginRefreshing,
     * which sends the first page-1 request.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_vehicle_manage_output);
        initTitle("在库", true, this);
        EventBus.getDefault().register(this);
        initView();
        mRefreshLayout.beginRefreshing();
    }

    /**
     * 在库列表
     */
    private void initVehicleListData(int page, String search,String source, String sort) {
        // Every request asks for 5 rows, which is why the reply handler treats exactly 5 rows as a
        // sign that more pages may follow. mPage is set here, so the next load-more counts on from
        // the page just asked for. Numbers are sent as strings, and the reply comes back through
        // the "in store list" tag.
        Map<String, Object> map = new HashMap<>();
        map.put("reqCode", "queryInVehicle");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("pageSize", "5");
        map.put("pageNo", "" + page);
        map.put("queryParams", search);
        map.put("f_source", source);
        map.put("sort",sort);
        mPage = page;
        mProvider.inStoreVehicle(map, "in store list");
    }

    /**
     * 在库列表
     */
    @Subscriber(tag = "in store list")
    public void inStoreVehicleList(HttpMethod method) {
        // pageNo is read back from the request parameters, so each reply is judged by the page it
        // answered, whatever mPage holds by then.
        loadFinish();
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        String pageNo = (String) method.getParam().get("pageNo");
        // Code 4353 hides the list and stops both indicators without touching the stored rows.
        if (Integer.valueOf(code).intValue() == 4353) {
            mRecyclerView.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }else if("0".equals(code)) {
            // Hides the loading indicator once more after one second, besides the call at the top.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    loadFinish();
                }
            }, 1000);
            // Any reply that is not a load-more replaces the list, while a load-more reply keeps
            // the rows and appends. For example, after page 1 with 5 rows, a page-2 load-more with
            // 3 rows leaves 8 rows.
            if (mVehicleInfoList != null && !isLoadMore) {
                mVehicleInfoList.clear();
            }
            // With search text, a page-1 reply also clears the list, even if isLoadMore is still
            // set.
            if (mVehicleInfoList != null && !"".equals(mResult) && (Integer.parseInt(pageNo) == 1)) {
                mVehicleInfoList.clear();
            }
            if (isLoadMore) {
                isLoadMore = !isLoadMore;
            }
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // A full page reopens load-more. A short page leaves the gate as load-more left it
            // (false), so reaching the end no longer requests another page.
            if (jsonArray.size() == 5) {
                isScrollBottom = true;
            }

            // Empty first page: the no-data popup offers an add button that leads to the
            // new-vehicle screen and a refresh button that restarts the pull refresh.
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                toastMsg("无数据");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // The popup is only set up and shown when none is showing, so repeated empty
                // replies do not stack popups; the refresh listener below is set in either case.
                if (jsonArray.size() == 0 && (mSpinnerPopWindowNoDataImage == null || !mSpinnerPopWindowNoDataImage.isShowing())) {
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).showAdd(View.VISIBLE);
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).setOnAddClickListener(new SpinnerPopWindowNoDataImage.AddClickListener() {
                        @Override
                        public void onAddClick(View v) {
                            ActivitySkipUtil.skipActivity(InStoreCarManager.this, NewAddInStroeCarInfoActivity.class);
                        }
                    });
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).showSpinnerPopWindowNoDataImage();
                }
                noDataShowImage(mDivider_bottom, mDisplay.getHeight()).setOnRefreshClickListener(new SpinnerPopWindowNoDataImage.RefreshClickListener() {
                    @Override
                    public void onRefreshClick(View v) {
                        loadStart("数据加载中", 0);
                        mRefreshLayout.beginRefreshing();
                    }
                });
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.dismiss();
                }
                // An empty later page means the end was passed. mPage steps back, say from 3 to 2,
                // so the next load-more asks for page 3 again.
                if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                    mPage--;
                    toastMsg("无更多可用资料");
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;
                } else {
                    // A non-empty later page marks isPullRefresh, which the adapter reads while
                    // binding; a page-1 reply only clears the emptied-search flag.
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                        isPullRefresh = true;
                    } else {
                        if (isClearEditText) {
                            isClearEditText = false;
                        }
                    }

                    // Each JSON entry is turned into an InStoreVehicleListInfo by writing it back
                    // to JSON text and parsing that into the bean class.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        InStoreVehicleListInfo vehicleInfo = JSON.parseObject(jsonObject.toJSONString(), InStoreVehicleListInfo.class);
                        mVehicleInfoList.add(vehicleInfo);
                    }

                    if (mVehicleInfoList.isEmpty()) {
                        mRecyclerView.setVisibility(View.GONE);
                    }else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // refreshData gets the same list the adapter already reads, so the effect is a
                    // full rebind of all rows.
                    mAdapterShowOutput.refreshData(mVehicleInfoList);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                        mRefreshLayout.endLoadingMore();
                    } else if(code.equals("4369")){
                        toastMsg("网络异常，请稍候重试");
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        }else if(code.equals("4369")){
            toastMsg("请检查网络连接是否正常");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);
        }else {
            toastMsg("请检查网络连接是否正常");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // Kept in a field because the scroll listener reads the last fully visible row from it.
        mLayoutManager = new LinearLayoutManager(this);
        TextView mVehicleSource = (TextView) findViewById(R.id.tv_composite_queue_vehicle_manage);
        TextView mTogetherSort = (TextView) findViewById(R.id.tv_output_select_vehicle_manage);
        mVehicleSource.setText("车辆来源");
        mTogetherSort.setText("综合排序");
        mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this,1));
        // The adapter constructor writes the given list back into mVehicleInfoList, so activity
        // and adapter hold one list.
        mAdapterShowOutput = new AdapterShowOutput(mVehicleInfoList);
        mRecyclerView.setAdapter(mAdapterShowOutput);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more starts only when the list cannot scroll further down and the last
                // fully visible row is the adapter's last row, e.g. position 4 with 5 rows.
                // onBGARefreshLayoutBeginLoadingMore then decides whether a request is really
                // sent.
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (!recyclerView.canScrollVertically(1)) {
                    if (LastVivisibleItems == mAdapterShowOutput.getItemCount() - 1) {
                        mRefreshLayout.beginLoadingMore();
                    }
                }
            }
        });
        mRefreshLayout = (BGARefreshLayout)findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this,true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
        mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);
        mOutputMethodArrayList=new ArrayList<OutputMethod>();
        mNewAdd = (ImageView) findViewById(R.id.iv_in_store_add);
        mNewAdd.setVisibility(View.VISIBLE);
        // addClickListener routes these views to onClick below.
        addClickListener(R.id.ll_brand_vehicle_manage);
        addClickListener(R.id.ll_saleing_vehicle_manage);
        addClickListener(R.id.iv_in_store_add);
        addClickListener(R.id.tv_search_output_vehicle_manage);
        addClickListener(R.id.btn_refresh);
        mEditText = (EditText) findViewById(R.id.edt_output_search_text_vehicle_manage);
        // The watcher tracks the search text as it changes; the key listener runs the search on
        // Enter.
        mEditText.addTextChangedListener(this);
        mEditText.setOnKeyListener(this);
    }

    /**
     * A pull refresh asks for page 1 twice: once right away and again after a two-second wait.
     * Each time, if load-more is closed, the refresh is only ended and no request is sent.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The sleep runs on a background thread, and runOnUiThread brings the request
                    // and the view calls back onto the UI thread.
                    sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isScrollBottom) {
                                initVehicleListData(1, mResult,mSource,mSequencem);
                                isPullRefresh = true;
                            }else {
                                mRefreshLayout.endRefreshing();
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        if (isScrollBottom) {
            initVehicleListData(1, mResult,mSource, mSequencem);
            isPullRefresh = true;
        }
        else{
            mRefreshLayout.endRefreshing();
        }
    }

    /**
     * Only one page request runs at a time: load-more sets isLoadMore, advances mPage (e.g. 1 to
     * 2) and closes the gate until a full page reopens it. The returned value is always false,
     * since the flag is either already false or is cleared just before the return.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isScrollBottom) {
            isLoadMore = true;
            mPage++;
            initVehicleListData(mPage, mResult,mSource, mSequencem);
            isScrollBottom = false;
        }

        return isScrollBottom;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    /**
     * The text is stored on each change, so the search button and Enter use the latest value.
     * Emptying the box reloads the unfiltered page 1 and reopens load-more. Any text closes
     * load-more until a search reply brings a full page.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        mResult = editable.toString();
        if (mResult.isEmpty()) {
            isClearEditText=true;
            isScrollBottom=true;
            initVehicleListData(1, mResult,mSource,mSequencem);
        }else{
            isScrollBottom=false;
        }
    }

    /**
     * Only the release of Enter runs the search, after hiding the keyboard through the focused
     * view's window token. Returning false lets the key event go on to the EditText's own
     * handling.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(InStoreCarManager.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            searchVehicle();
        }
        return false;
    }

    /**
     * Blank text is refused with a prompt, so an emptied search is reloaded through
     * afterTextChanged rather than here. A search always starts from page 1 with the current
     * source and sort.
     */
    private void searchVehicle() {
        if (mResult != null && !mResult.isEmpty() && !mResult.equals("")) {
            initVehicleListData(1, mResult,mSource,mSequencem);
        }else {
            toastMsg("请输入要查询的车型信息");
        }
    }

    /**
     * Unregisters before the base teardown, so no further reply events reach this activity once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The sort button fills the shared option list with two type-0 entries and the source button
     * with three type-1 entries, and the popup listener reads that type. The search button runs
     * the same search as Enter, and the add button opens the new-vehicle screen.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_brand_vehicle_manage:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                OutputMethod outputMethod = new OutputMethod();
                outputMethod.setOutputMethodTitle("在库时间升序排列");
                outputMethod.setType(0);
                mOutputMethodArrayList.add(outputMethod);
                OutputMethod output = new OutputMethod();
                output.setOutputMethodTitle("在库时间降序排列");
                output.setType(0);
                mOutputMethodArrayList.add(output);
                initDataReceiveVehicleType(mOutputMethodArrayList);
                break;
            case R.id.ll_saleing_vehicle_manage:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                OutputMethod source3 = new OutputMethod();
                source3.setOutputMethodTitle("全部");
                source3.setType(1);
                mOutputMethodArrayList.add(source3);
                OutputMethod source1 = new OutputMethod();
                source1.setOutputMethodTitle("商户自增");
                source1.setType(1);
                mOutputMethodArrayList.add(source1);
                OutputMethod source2 = new OutputMethod();
                source2.setOutputMethodTitle("市场统一入库");
                source2.setType(1);
                mOutputMethodArrayList.add(source2);

                initDataReceiveVehicleType(mOutputMethodArrayList);
                break;
            case R.id.tv_search_output_vehicle_manage:
                searchVehicle();
                break;
            case R.id.iv_in_store_add:
                ActivitySkipUtil.skipActivity(InStoreCarManager.this, NewAddInStroeCarInfoActivity.class);
                break;

        }
    }

    /*显示三个按钮对话框*/
    private void selectDialog(final int position, String item1, String item2,String item3){
        // Offers edit, delete and out-store for the row at the given position. Edit sends the
        // vehicle id, plate number and source as extras to the modify screen. The dialog sits at
        // the bottom and spans the full display width.
        final VehicleManageOutputDialog promptDialog = new VehicleManageOutputDialog(this, R.style.dialog_entry, 0);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(item1, item2, item3);
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Bundle bundle = new Bundle();
               bundle.putString("f_dvid", mVehicleInfoList.get(position).getF_dvid());
               bundle.putString("f_plate_number", mVehicleInfoList.get(position).getF_plate_number());
               bundle.putString("f_source", mVehicleInfoList.get(position).getF_source());
               ActivitySkipUtil.skipActivity(InStoreCarManager.this, ModifyInStoreCarInfoActivity.class, bundle);
               promptDialog.dismiss();
           }
        });
        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Delete and out-store each ask for confirmation in their own dialog; this menu is
                // dismissed right after opening it.
                Dialog(position);
                promptDialog.dismiss();
            }
        });
        promptDialog.setOutStoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Dialog1(position);
                promptDialog.dismiss();
            }
        });
        promptDialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }

    /*显示单个按钮对话框*/
    private void selectDialog(final int position, String item1){
        // Edit-only variant, used for rows whose source is the unified market entry, passing the
        // same extras as the three-button menu.
        final VehicleManageOutputDialog promptDialog = new VehicleManageOutputDialog(this, R.style.dialog_entry, 1);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(item1, "", "");
        promptDialog.setButtonColor(getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("f_dvid", mVehicleInfoList.get(position).getF_dvid());
                bundle.putString("f_plate_number", mVehicleInfoList.get(position).getF_plate_number());
                bundle.putString("f_source", mVehicleInfoList.get(position).getF_source());
                ActivitySkipUtil.skipActivity(InStoreCarManager.this, ModifyInStoreCarInfoActivity.class, bundle);
                promptDialog.dismiss();
            }
        });

        promptDialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }

    /*自定义适配器*/
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {
        private int recordpos;
        private View view;
        /**
         * Both the constructor and refreshData store the list in the activity's mVehicleInfoList
         * rather than in the adapter, and getItemCount reads that field.
         */
        public AdapterShowOutput(List<InStoreVehicleListInfo> messageModelList) {
            mVehicleInfoList = messageModelList;
        }
        public void refreshData(List<InStoreVehicleListInfo> messagemodelList){
            mVehicleInfoList = messagemodelList;
            notifyDataSetChanged();
        }
        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(InStoreCarManager.this).inflate(R.layout.recycle_item_instore_vehicle_info,parent, false);
            return new ViewHolderShowOutput(view);
        }
        @Override
        public void onBindViewHolder(final ViewHolderShowOutput holder, final int position) {
            // position is final and captured by both click listeners, so each click reads
            // whichever row sits at that index in the list at click time.
            holder.blind(mVehicleInfoList.get(position));
            // Tapping a row opens the detail screen with the vehicle id, plate number, stock days
            // and source.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InStoreVehicleListInfo info = mVehicleInfoList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("f_dvid", info.getF_dvid());
                    bundle.putString("f_plate_number", info.getF_plate_number());
                    bundle.putInt("stockDays", info.getStockDays());
                    bundle.putString("f_source", info.getF_source());
                    ActivitySkipUtil.skipActivity(InStoreCarManager.this, CarInStoreDetailActivity.class, bundle);

                }
            });
            holder.controlIcon.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Rows whose source equals the unified-market-entry text get the edit-only
                    // menu; all others get edit, delete and out-store.
                    if (mVehicleInfoList.get(position).getF_source().equals("市场统一入库")) {
                        selectDialog(position, "修改");
                    }else {
                        selectDialog(position, "修改", "删除", "出库");
                    }
                }
            });
            // Binding drives the refresh indicators. Binding row 2, the third row, ends
            // loading-more and, after a pull refresh, ends refreshing and scrolls to the top.
            // Binding the last row ends loading-more and, if more pages are allowed and this was
            // no pull refresh, scrolls to it. With exactly three rows the last row takes the first
            // branch.
            if ( position == 2) {
                if (isPullRefresh) {
                    mRefreshLayout.endRefreshing();
                    mRecyclerView.smoothScrollToPosition(0);
                }
                mRefreshLayout.endLoadingMore();
            } else if (position==getItemCount()-1) {
                if (isScrollBottom&&!isPullRefresh) {
                    mRecyclerView.smoothScrollToPosition(position);
                }
                mRefreshLayout.endLoadingMore();
            }
        }
        @Override
        public int getItemCount() {
            return mVehicleInfoList.size();
        }
    }

    /*ViewHolder类*/
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder{
        /**
         * Holds the views of one inflated row; blind fills them from one record on every bind.
         */
        private RecyclerImageView vehicleImg;
        private TextView vehicleName;
        private TextView mileage;
        private TextView runDays;
        private TextView onTime;
        private TextView vehicleSource;
        private ImageView controlIcon;

        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            vehicleImg = (RecyclerImageView) itemView.findViewById(R.id.iv_vehicle_img);
            vehicleName = (TextView) itemView.findViewById(R.id.tv_vehicle_plate);
            mileage = (TextView) itemView.findViewById(R.id.tv_mileage);
            runDays = (TextView) itemView.findViewById(R.id.tv_days);
            onTime = (TextView) itemView.findViewById(R.id.tv_plate_create_date);
            vehicleSource = (TextView) itemView.findViewById(R.id.tv_vechicle_source);
            controlIcon = (ImageView) itemView.findViewById(R.id.iv_control_icon);
        }

        public void blind(InStoreVehicleListInfo vehicleInfo) {
            vehicleName.setText(vehicleInfo.getF_carname());
            // Mileage is shown in units of ten thousand kilometres and stock time in days, each
            // with its unit appended.
            mileage.setText(vehicleInfo.getF_mileage()+"万公里");
            runDays.setText(vehicleInfo.getStockDays() + "天");
            onTime.setText(vehicleInfo.getF_registerdate());
            vehicleSource.setText(vehicleInfo.getF_source());
            // The image box is sized from the display: a third of its width by 14.8% of its
            // height, e.g. 359 by 296 px on a 1080 by 2000 display.
            vehicleImg.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));
            // Both branches decode at 260 by 240 in RGB_565 and skip reading and writing Picasso's
            // memory cache, with the same placeholder and error drawable. Without an image URL, a
            // fixed string is loaded in its place.
            if (vehicleInfo.getImg_url()==null) {
                Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(vehicleImg);
            }else {
                Picasso.get().load(vehicleInfo.getImg_url()).placeholder(R.mipmap.ic_add_error).resize(260, 240).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(vehicleImg);
            }
        }
    }

    /**
     * 显示排序/来源筛选
     */
    private void initDataReceiveVehicleType(ArrayList<OutputMethod> outputMethod) {
        // Builds a fresh popup for the given options on each open and then dims the activity to
        // 55% alpha; picking an option or dismissing the popup brings it back to full alpha.
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(this, outputMethod);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(outputMethod);
        backgroundAlpha(0.55f);
    }

    /**
     * 显示排序/来源筛选
     */
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> outputMethod) {
        // The popup spans the display width, wraps its content height and is focusable, so it
        // takes input until dismissed.
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int pos) {
                // Every pick reopens load-more and reloads page 1. For the source list (type 1),
                // positions 0, 1 and 2 set mSource to "", "0" and "1". For the sort list (type 0),
                // positions 0 and 1 set mSequencem to "desc" and "asc". Case 2 checks entry 1
                // because the sort list has only two entries, so position 2 only comes from the
                // source list.
                isScrollBottom=true;
                switch (pos) {
                    case 0:
                        if (outputMethod.get(0).getType()==1) {
                            mSource = "";
                            initVehicleListData(1, mResult,mSource, mSequencem);
                        }else{
                            mSequencem = "desc";
                            initVehicleListData(1, mResult,mSource, mSequencem);

                        }
                        break;
                    case 1:
                        if (outputMethod.get(0).getType()==1) {
                            mSource = "0";
                            initVehicleListData(1, mResult,mSource, mSequencem);
                        }else{
                            mSequencem = "asc";
                            initVehicleListData(1, mResult,mSource, mSequencem);
                        }
                        break;
                    case 2:
                        if (outputMethod.get(1).getType()==1) {
                            mSource = "1";
                            initVehicleListData(1, mResult,mSource, mSequencem);
                        }else{
                            mSequencem = "";
                            initVehicleListData(1, mResult,mSource, mSequencem);
                        }

                        break;
                }
                if (outputMethod.get(0).getOutputMethodTitle().equals("")) {
                    toastMsg("正常出库"+pos);
                }
                if (outputMethod.get(1).getOutputMethodTitle().equals("综合排序0")) {
                    toastMsg("综合排序"+pos);
                }
                // Full alpha is restored before the popup is dismissed after a pick.
                backgroundAlpha(1f);
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        // Dismissing without a pick also restores full alpha.
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    /**
     * A "true" payload reopens load-more; the list itself is reloaded in onResume.
     */
    @Subscriber(tag = "NEWADDCARSUCCESS")
    public void isNewAdd(String newadd){
        if ("true".equals(newadd)) {
            isScrollBottom=true;
        }
    }

    /**
     * 确认二次删除在库信息
     */
    private void Dialog(final int position) {
        // Confirming sends deleteVehicle with the organization id and the row's vehicle id,
        // answered on the "in store vehicle detele" tag; cancel only closes the dialog.
        final ConfirmCancleDialog dialog=new ConfirmCancleDialog(this,R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTvContentText("您确定要删除该辆车在库车辆信息吗？");
        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("reqCode", "deleteVehicle");
                map.put("f_org_id", mUserInfo.getF_org_id());
                map.put("f_dvid", mVehicleInfoList.get(position).getF_dvid());
                mProvider.inStoreVehicle(map, "in store vehicle detele");
                dialog.dismiss();
            }
        });
        dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 在库列表-删除
     */
    @Subscriber(tag = "in store vehicle detele")
    public void deleteVehicle(HttpMethod method) {
        // Success reloads page 1 with the current search and filters, so the deleted row leaves
        // the list; failure shows the server's message.
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if("0".equals(code)) {
            toastMsg("删除成功！");
            initVehicleListData(1, mResult,mSource, mSequencem);

        } else {
            toastMsg(msg);
        }
    }

    /**
     * 确认二次出库在库信息
     */
    private void Dialog1(final int position) {
        // Confirming sends outVehicle with the organization id and the row's vehicle id, answered
        // on the "in store vehicle out store" tag; cancel only closes the dialog.
        final ConfirmCancleDialog dialog=new ConfirmCancleDialog(this,R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTvContentText("您确定要出库该辆车辆吗？");
        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("reqCode", "outVehicle");
                map.put("f_org_id", mUserInfo.getF_org_id());
                map.put("f_dvid", mVehicleInfoList.get(position).getF_dvid());
                mProvider.inStoreVehicle(map, "in store vehicle out store");
                dialog.dismiss();
            }
        });
        dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 在库列表-出库
     */
    @Subscriber(tag = "in store vehicle out store")
    public void vehicleOutStore(HttpMethod method) {
        // Success reloads page 1 with the current search and filters so the vehicle moved out
        // leaves the list; failure shows the server's message.
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if("0".equals(code)) {
            toastMsg("出库成功！");
            initVehicleListData(1, mResult,mSource, mSequencem);

        } else {
            toastMsg(msg);
        }
    }

}
