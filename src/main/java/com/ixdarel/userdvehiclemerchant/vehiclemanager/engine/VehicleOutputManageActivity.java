/*
 * Shows a paged, pull-to-refresh list of outbound vehicle records that can be filtered by search
 * text, status and sort order. obtainOutStoreList sends each request through mProvider, and the
 * reply comes back on the EventBus tag "outstore car" to obtainList. obtainList either replaces or
 * extends mOutputWareHouseList and passes it to the adapter. The shared flags isPullRefresh,
 * isScrollBottom and isClearEditText are set by the refresh callbacks, the text watcher, the
 * scroll listener and the popup menus, and they decide whether a reply replaces the list or
 * appends to it. Tapping a row or its edit icon posts that record as a sticky event and opens a
 * detail or editing screen; success events from those screens make onResume reload.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine;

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
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowMessage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowNoDataImage;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleOutputDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;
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
 * Serves as its own refresh delegate, as the text watcher of the search box and as the key
 * listener that turns Enter into a search.
 */
public class VehicleOutputManageActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher, View.OnKeyListener {

    private AdapterShowOutput mAdapterShowOutput;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter is built on this same list object, so clearing or adding here changes what the
     * adapter shows once notifyDataSetChanged runs in refreshData.
     */
    private ArrayList<OutputWareHouse> mOutputWareHouseList = new ArrayList<>();
    /**
     * Scratch list reused by obtainImgUrl; every call clears and refills it, so each returned
     * reference is the same object.
     */
    private List<String> imageUrls = new ArrayList<>();
    private View mDivider_bottom;
    private CheckBox mCkOutput;
    private CheckBox mCkComposite;
    private TextView mTvOutput;
    private TextView mTvComposite;
    private BGARefreshLayout mRefreshLayout;
    private SpinnerPopWindowMessage mSpinnerPopWindowMessage;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    /**
     * Tag of the sticky event that carries the chosen record to the output editing screen; the
     * receiver must subscribe with the same tag.
     */
    public static final String OUTPUT_EDIT_STATUS_INFO = "output_edit_status_info";
    /**
     * Tag of the sticky event that carries the chosen record to the ready-editing screen.
     */
    public static final String READY_EDIT_STATUS_INFO_FROM_OUTPUT = "ready_edit_status_info";
    public static final String DETAIL_POS = "detail_pos";
    /**
     * Tag of the sticky event that carries a tapped row's record to the detail screen.
     */
    public static final String DETAIL_TAG = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity";
    /**
     * Set by the two success subscribers below and consumed once in onResume, where it triggers a
     * reload of page 1.
     */
    private Boolean isReadyFinish = false;
    /**
     * True from the start of a page-1 pull refresh until a reply arrives; obtainList then clears
     * the old rows, and the row binder closes the refresh header.
     */
    private Boolean isPullRefresh = false;
    /**
     * Paging gate: the refresh and load-more delegates only send a request while this is true.
     * Load-more clears it after sending, so only one page is requested per arrival at the bottom.
     */
    private Boolean isScrollBottom = true;
    /**
     * Written by refreshData; the scroll listener triggers load-more only when it is at least 5,
     * the page size.
     */
    private int mListSizes;//当前数据列表长度
    /**
     * Last requested page; incremented before a load-more and decremented when that page comes
     * back empty, so the next attempt asks for the same page again.
     */
    private int mPage;
    private EditText mEditText;
    /**
     * Current search text after emptyText, sent as queryParams with every request.
     */
    private String mResult = "";
    /**
     * Set when the search box is emptied so the next reply replaces the list instead of appending.
     */
    private Boolean isClearEditText = false;
    /**
     * Indexed by the row tapped in the sort popup: 0 means no sort, 1 ascending, 2 descending.
     */
    private String[] mSort = {"", "asc", "desc"};
    private String sortResult = "";
    /**
     * Indexed by the row tapped in the status popup; the four values match the four status rows
     * built in onClick.
     */
    private String[] mF_status = {"", "1", "2", "3"};
    private String f_Status = "";

    /**
     * Holds the position most recently bound by the adapter; onResume scrolls there before
     * reloading.
     */
    private int updateReadyPos;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must set the refresh
        // delegate before beginRefreshing, which sends the first page-1 request through that
        // delegate.
        setContentView(R.layout.activity_vehicle_manage_output);
        initTitle("出库", true, this);
        initView();
        EventBus.getDefault().register(this);
        mRefreshLayout.beginRefreshing();
    }

    @Subscriber(tag = "successOutputInfoCommit")
    private void isOutputFinish(Boolean isFinish) {//标记返回时需要刷新列表
        this.isReadyFinish = isFinish;

    }

    @Subscriber(tag = "successCommitReadyUpdateList")
    private void isReadyFinish(Boolean isFinish) {//标记返回时需要刷新列表
        this.isReadyFinish = isFinish;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isScrollBottom is forced true because the refresh delegate otherwise ends refreshing
        // without sending a request; the flag is then reset so later resumes do not reload again.
        if (isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            isScrollBottom = true;
            mRefreshLayout.beginRefreshing();
            isReadyFinish = false;
        }
    }

    /**
     * Builds the request map and records page in mPage, so a search or filter change resets paging
     * to 1. The map is returned as httpMethod.getParam() in the reply, which is how obtainList
     * knows which page and filters it is answering.
     */
    private void obtainOutStoreList(int showitem, int page, String queryParams, String registerdate, String sort, String f_status) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryOutVehicle");
        // Fixed ids are sent when the user info has none.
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
        // Values are sent as strings; concatenating with "" turns a null argument into the text
        // "null".
        map.put("pageSize", "" + showitem);
        map.put("pageNo", "" + page);
        map.put("queryParams", "" + queryParams);
        map.put("f_registerdate", "" + registerdate);
        map.put("sort", sort);
        map.put("f_status", "" + f_status);
        mPage = page;
        mProvider.outStoreVehicle(map);
    }

    @Subscriber(tag = "outstore car")
    private void obtainList(HttpMethod httpMethod) {
        loadFinish();
        httpMethod.data().getString("message");
        String errCode = httpMethod.data().getString("errCode");
        // These are the parameters of the request being answered, not the current fields, so a
        // late reply is judged by the page it asked for.
        String pageNo = (String) httpMethod.getParam().get("pageNo");
        String queryParams = (String) httpMethod.getParam().get("queryParams");
        String sort = (String) httpMethod.getParam().get("sort");
        String f_Status = (String) httpMethod.getParam().get("f_status");
        if (errCode.equals("0")) {
            JSONArray jsonArray = httpMethod.data().getJSONArray("entity");
            // An empty first page means nothing matches: the list is hidden and the no-data popup
            // is shown below the bottom divider.
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                toastMsg("无数据");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // The popup is shown only when it is not already visible, so repeated empty
                // replies do not stack windows.
                if (jsonArray.size() == 0 && (mSpinnerPopWindowNoDataImage == null || !mSpinnerPopWindowNoDataImage.isShowing())) {
                    noDataShowImage(mDivider_bottom, mDisplay.getHeight()).showSpinnerPopWindowNoDataImage();
                }
                // Tapping refresh on the no-data popup starts a new pull refresh, which asks for
                // page 1 again.
                noDataShowImage(mDivider_bottom, mDisplay.getHeight()).setOnRefreshClickListener(new SpinnerPopWindowNoDataImage.RefreshClickListener() {
                    @Override
                    public void onRefreshClick(View view) {
                        mRefreshLayout.beginRefreshing();
                        loadStart();
                    }
                });
                mRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                // Any reply with rows, or any later page, brings the list back and removes the
                // no-data popup.
                mRecyclerView.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.dismiss();
                }
                // Example: mPage is 3 and page 3 returns nothing, so mPage drops to 2; the next
                // load-more increments it back to 3 and asks again.
                if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                    mPage--;
                    toastMsg("无更多可用资料");
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;
                } else {
                    // A later page with rows is appended; the list is not cleared.
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                        isPullRefresh = false;//滑动
                    } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && jsonArray.size() > 0) {
                        if (mOutputWareHouseList != null) {
                            mOutputWareHouseList.clear();
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    } else if (!queryParams.equals("") && queryParams.equals("")) {//搜索
                        if (isClearEditText) {
                            if (mOutputWareHouseList != null) {
                                mOutputWareHouseList.clear();
                            }
                            isClearEditText = false;
                        } else if (sort != "" || f_Status != "") {//EDIT搜索和排序
                            if (mOutputWareHouseList != null) {
                                mOutputWareHouseList.clear();
                            }
                        }
                    } else {
                        // Other page-1 replies, such as an Enter search while no pull refresh is
                        // running, also replace the rows.
                        if (mOutputWareHouseList != null) {
                            mOutputWareHouseList.clear();
                        }
                    }
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each entry is turned into an OutputWareHouse by reserializing it to JSON
                        // text and parsing that with fastjson.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        OutputWareHouse outputWareHouse = JSON.parseObject(jsonObject.toJSONString(), OutputWareHouse.class);
                        mOutputWareHouseList.add(outputWareHouse);
                    }
                    // refreshData also updates mListSizes, which the scroll listener checks before
                    // paging.
                    mAdapterShowOutput.refreshData(mOutputWareHouseList);
                    // Closes the load-more footer once rows from a later page are in.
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

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Always requests page 1 with 5 rows. While isScrollBottom is false (for example after
        // typing in the search box), a pull gesture just closes the header without a request.
        if (isScrollBottom) {
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
            isPullRefresh = true;
        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Sends at most one page request per arrival at the bottom. The method returns the flag
        // after it is cleared, so the result is false both when a request was sent and when it was
        // skipped.
        if (isScrollBottom) {
            mPage++;
            obtainOutStoreList(5, mPage, mResult, "", sortResult, f_Status);
            isScrollBottom = false;
        }
        return isScrollBottom;
    }

    private void initView() {
        // Sets up the list, the paging scroll listener, the filter arrows, the refresh layout and
        // the search box, then routes the header buttons to onClick.
        EventBus.getDefault().register(this);
        mRecyclerView = findViewById(R.id.recycleview_output_vehicle_manage, RecyclerView.class);
        mLayoutManager = new LinearLayoutManager(this);
        //LinearLayoutManager中定义了三种布局排列方式，在这里我们选择线性布局
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapterShowOutput = new AdapterShowOutput(mOutputWareHouseList);
        mRecyclerView.setAdapter(mAdapterShowOutput);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 5 rows are loaded, the list cannot scroll down and row 4 is fully
                // visible, so isScrollBottom is set and beginLoadingMore calls the load-more
                // delegate for page 2. A list of fewer than 5 rows means the last page was short,
                // so no request is made.
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();//当前可见的最后一个条目
                if (!recyclerView.canScrollVertically(1)) {
                    if (LastVivisibleItems == mAdapterShowOutput.getItemCount() - 1) {
                        if (mListSizes >= 5) {//列表满一页时才加载更多
                            isScrollBottom = true;
                            mRefreshLayout.beginLoadingMore();
                        }
                    }
                }
            }
        });
        // Anchor for both popup menus and for the no-data popup.
        mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);
        mOutputMethodArrayList = new ArrayList<OutputMethod>();
        mCkOutput = findViewById(R.id.ck_output_select_vehicle_manage, CheckBox.class);
        mCkComposite = findViewById(R.id.ck_composite_queue_vehicle_manage, CheckBox.class);
        mRefreshLayout = findViewById(R.id.rl_modulename_refresh);
        // Must run after mRefreshLayout is found, because it installs the delegate and the header
        // style on it.
        fresh();
        mEditText = findViewById(R.id.edt_output_search_text_vehicle_manage);
        mEditText.addTextChangedListener(this);
        mEditText.setOnKeyListener(this);
        // These ids are handled in onClick below.
        addClickListener(R.id.ll_brand_vehicle_manage);
        addClickListener(R.id.ck_output_select_vehicle_manage);
        addClickListener(R.id.ll_saleing_vehicle_manage);
        addClickListener(R.id.ck_composite_queue_vehicle_manage);
        addClickListener(R.id.tv_search_output_vehicle_manage);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter hides the soft keyboard and runs the same search as the search button. false is
        // returned so the EditText still receives the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER://回车键
                //获取InputMethodManager实例
                InputMethodManager inputDishEditTextManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputDishEditTextManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchVehicle();
                break;
            default:
                break;
        }
        return false;
    }

    private void searchVehicle() {
        // Empty text only shows a prompt; otherwise page 1 is requested with the current sort and
        // status filters kept.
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

    @Override
    public void afterTextChanged(Editable s) {
        // emptyText from the base activity normalizes the box content before it is stored. An
        // emptied box marks the list for replacement, reopens paging and reloads the unfiltered
        // first page. Typed text blocks pull refresh until a bottom scroll or a menu choice sets
        // isScrollBottom again.
        mResult = emptyText(String.valueOf(s));
        if (mResult.isEmpty()) {
            isClearEditText = true;
            isScrollBottom = true;
            obtainOutStoreList(5, 1, mResult, "", sortResult, f_Status);
        } else {
            isScrollBottom = false;
        }
    }

    /**
     * Binds OutputWareHouse records to rows and sends taps to the detail screen or to the edit
     * choice dialog.
     */
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {

        private ArrayList<OutputWareHouse> mOutputWareHouseList;
        private View view;
        private int recordpos;

        public AdapterShowOutput(ArrayList<OutputWareHouse> OutputWareHouseList) {
            this.mOutputWareHouseList = OutputWareHouseList;
        }

        public void refreshData(ArrayList<OutputWareHouse> messagemodelList) {
            // Swaps in the given list and records its size for the scroll listener before
            // redrawing every row.
            this.mOutputWareHouseList = messagemodelList;
            mListSizes = mOutputWareHouseList.size();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from the item layout without attaching it, as RecyclerView
            // requires.
            view = LayoutInflater.from(VehicleOutputManageActivity.this)
                    .inflate(R.layout.list_item_vehicle_manage_output, parent, false);
            ViewHolderShowOutput viewHolder = new ViewHolderShowOutput(view);
            //只要我们给RecyclerView提供一个ViewHolder布局，就会在方法中给我们自动创建好。
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolderShowOutput holder, final int position) {
            // Every bind overwrites this field, so it ends up at the last row drawn rather than
            // the row that was tapped.
            updateReadyPos = position;
            final OutputWareHouse debitmodelDetail = mOutputWareHouseList.get(position);// 获取当前项Bean数据
            holder.blind(debitmodelDetail);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is read again at click time by the position captured at bind
                    // time, and posted sticky so the detail screen can pick it up after it starts.
                    EventBus.getDefault().postSticky(mOutputWareHouseList.get(position), DETAIL_TAG);
                    ActivitySkipUtil.skipActivity(VehicleOutputManageActivity.this, VehicleOutputDetailActivity.class);
                }
            });
            holder.mImageReadyOutput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit icon opens a bottom dialog that offers ready editing or output info
                    // editing for this row.
                    selectDialog(position, "整备", "出库信息编辑");
                }
            });

            // Whenever the row at index 2 is bound during a pull refresh, the refresh header is
            // closed and the list returns to the top. Binding the last row while paging scrolls to
            // that row. Every bind closes the load-more footer.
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
            return mOutputWareHouseList.size();
        }
    }

    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {

        private RecyclerImageView mImageViewIcon;
        private ImageView mImageReadyOutput;
        private TextView mTextViewTitle;
        private TextView mTextViewMil;
        private TextView mTextViewNum;
        private TextView mTextViewSerparateLine;
        private TextView mTextViewYear;
        private TextView mTextViewCashOutput;
        private TextView mTextViewDate;

        public ViewHolderShowOutput(View itemView) {
            super(itemView);
            mImageViewIcon = itemView.findViewById(R.id.img_show_item_vehicle_manage);//get img resources and opration img
            mImageReadyOutput = itemView.findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);//get text content information ：car name
            mTextViewMil = itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);//get text content information ：mil
            mTextViewNum = itemView.findViewById(R.id.tv_show_output_item_number_vehicle_manage);//get text content information ：number plate
            mTextViewYear = itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);//get text content information ：year of car
            mTextViewCashOutput = itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);//get text content information ：way of trading
            mTextViewDate = itemView.findViewById(R.id.tv_show_output_item_date_vehicle_manage);//get text content information ：out store
            mTextViewSerparateLine = itemView.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);//separate line

            mImageReadyOutput.setVisibility(View.VISIBLE);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);

            // The vehicle image is sized to one third of the screen width and 0.148 of the screen
            // height.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));

        }

        /**
         * Null fields go through indentifyEmptyText from the base activity before display.
         */
        public void blind(OutputWareHouse debitmodelDetail) {
            //set car name
            this.mTextViewTitle.setText(indentifyEmptyText(debitmodelDetail.getF_carname()));
            //set mil
            this.mTextViewMil.setText(indentifyEmptyText(debitmodelDetail.getF_mileage()) + "万公里");
            //set number plate
            this.mTextViewNum.setText(indentifyEmptyText(debitmodelDetail.getF_plate_number()));
            //set year
            String befordecode = debitmodelDetail.getF_outtime();
            // Only the first four characters of the out time are shown as the year.
            if (befordecode != null) {
                befordecode = befordecode.substring(0, 4);
            }
            this.mTextViewYear.setText(indentifyEmptyText(befordecode));
            //set Cash Out
            this.mTextViewCashOutput.setText(indentifyEmptyText(debitmodelDetail.getF_status()));
            // The status text is always drawn in the grass_green color, whatever its value.
            this.mTextViewCashOutput.setTextColor(getResources().getColor(R.color.grass_green));
            //set out store date
            this.mTextViewDate.setText(indentifyEmptyText(indentifyEmptyText(debitmodelDetail.getF_outtime())));
            //set img
            if (debitmodelDetail.getImg_url() == null) {
                // With no URL, a fixed path is loaded, so Picasso shows the error drawable. The
                // image is not read from or written to the memory cache, is resized to 260 by 240,
                // and is decoded as RGB_565 to use half the bytes per pixel of ARGB_8888.
                Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(mImageViewIcon);
            } else {
                Picasso.get().load(debitmodelDetail.getImg_url()).resize(260, 240).placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(mImageViewIcon);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        // Each menu is built fresh, and the first title ends in 0. The popup listener checks that
        // title to tell which menu is open, and the tapped position indexes mF_status (4 rows) or
        // mSort (3 rows), so the row counts must match those arrays.
        switch (v.getId()) {
            case R.id.ll_brand_vehicle_manage:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                for (int i = 0; i < 4; i++) {
                    OutputMethod outputMethod = new OutputMethod();
                    outputMethod.setOutputMethodTitle("正常出库" + i);
                    mOutputMethodArrayList.add(outputMethod);
                }

                initDataVehicleOutputQueue(mOutputMethodArrayList);
                // true checks the status arrow; false checks the sort arrow.
                closeArrow(true);
                break;
            case R.id.ll_saleing_vehicle_manage:
                if (!mOutputMethodArrayList.isEmpty()) {
                    mOutputMethodArrayList.clear();
                }
                for (int i = 0; i < 3; i++) {
                    OutputMethod outputMethod = new OutputMethod();
                    outputMethod.setOutputMethodTitle("综合排序" + i);
                    mOutputMethodArrayList.add(outputMethod);
                }

                initDataVehicleOutputQueue(mOutputMethodArrayList);
                closeArrow(false);
                break;

            case R.id.tv_search_output_vehicle_manage:
                searchVehicle();
                break;


        }
    }

    /**
     * The bottom dialog's top button opens ready editing and its center button opens output
     * editing. Each posts the row's record sticky under the tag its target screen reads. The
     * dialog spans the full display width and closes on an outside touch.
     */
    private void selectDialog(final int position, String firsttext, String lasttext) {

        final VehicleManageOutputSelectDialog dialog = new VehicleManageOutputSelectDialog(VehicleOutputManageActivity.this, R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setButtonText(firsttext, lasttext, "");
        dialog.setButtonColor(getResources().getColor(R.color.text_black));
        dialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(mOutputWareHouseList.get(position), READY_EDIT_STATUS_INFO_FROM_OUTPUT);
                ActivitySkipUtil.skipActivity(VehicleOutputManageActivity.this, VehicleReadyEditingActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(mOutputWareHouseList.get(position), VehicleOutputManageActivity.OUTPUT_EDIT_STATUS_INFO);
                ActivitySkipUtil.skipActivity(VehicleOutputManageActivity.this, VehicleOutputEditingActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setDialogwidth(getWindowManager().getDefaultDisplay().getWidth());
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 出库状态/排序方式spinner弹出窗口
     */
    private void initDataVehicleOutputQueue(final ArrayList<OutputMethod> methods) {
        // A new popup is made on every open, so listeners set below never carry over from an
        // earlier menu.
        mSpinnerPopWindowMessage = new SpinnerPopWindowMessage(VehicleOutputManageActivity.this, methods);
        mSpinnerPopWindowMessage.setAnimationStyle(R.style.TopFade);
        showSpinWindowReceiveVehicleType(methods);

    }

    /**
     * Sizes the popup to the display width, makes it focusable, wires its row, dismiss and touch
     * handlers, dims the no-data popup if it is visible, and drops it below the bottom divider.
     */
    private void showSpinWindowReceiveVehicleType(final ArrayList<OutputMethod> methods) {
        mSpinnerPopWindowMessage.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerPopWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowMessage.setFocusable(true);
        mSpinnerPopWindowMessage.setOnListClickListener(new SpinnerPopWindowMessage.listClickListener() {
            @Override
            public void onListClick(int pos) {
                // Example: a tap on status row 2 sets f_Status to "2". isScrollBottom is set so
                // that the beginRefreshing below actually sends page 1 with the new filter.
                if (methods.get(0).getOutputMethodTitle().equals("正常出库0")) {
                    if (mF_status[pos].equals("")) {
                        f_Status = mF_status[pos];
                        isScrollBottom = true;
                    }
                    if (mF_status[pos].equals("1")) {
                        f_Status = mF_status[pos];
                        isScrollBottom = true;
                    } else if (mF_status[pos].equals("2")) {
                        f_Status = mF_status[pos];
                        isScrollBottom = true;
                    } else if (mF_status[pos].equals("3")) {
                        f_Status = mF_status[pos];
                        isScrollBottom = true;
                    }
                }
                if (methods.get(0).getOutputMethodTitle().equals("综合排序0")) {
                    if (mSort[pos].equals("")) {
                        sortResult = mSort[pos];
                        isScrollBottom = true;
                    } else if (mSort[pos].equals("asc")) {
                        sortResult = mSort[pos];
                        isScrollBottom = true;
                    } else if (mSort[pos].equals("desc")) {
                        sortResult = mSort[pos];
                        isScrollBottom = true;
                    }
                }

                mRefreshLayout.beginRefreshing();
                mSpinnerPopWindowMessage.dismiss();
            }
        });
        mSpinnerPopWindowMessage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the window is undimmed, both arrows are unchecked and the no-data
                // popup's mask is cleared.
                backgroundAlpha(1f);
                mCkOutput.setChecked(false);
                mCkComposite.setChecked(false);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.showMask(View.GONE, 1f);
                }
            }
        });
        mSpinnerPopWindowMessage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCkOutput.isChecked()) {
                    mCkOutput.setChecked(false);
                }
                if (mCkComposite.isChecked()) {
                    mCkComposite.setChecked(false);

                }
                // Returns false so the popup still handles the touch after the arrows are reset.
                return false;
            }
        });
        if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
            // The no-data popup is its own window, so it gets a matching 0.55 mask to dim along
            // with the activity.
            mSpinnerPopWindowNoDataImage.showMask(View.VISIBLE, 0.55f);
        }
        mSpinnerPopWindowMessage.showAsDropDown(mDivider_bottom, 0, 0);
    }

    private void closeArrow(Boolean one) {
        // Checks only the arrow of the menu being opened and dims the activity to 0.55 while the
        // menu is up.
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

    private void fresh() {
        // 为BGARefreshLayout设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        // 设置正在加载更多时的文本
        viewHolder.setLoadingMoreText("加载中");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first unchecks whichever arrow is checked, sort before status, and finishes the
        // activity only when neither is checked. The key is always consumed.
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
     * Splits a comma-separated string into the shared imageUrls list; for example "a,b" gives [a,
     * b]. The list is cleared first, so each call replaces the previous result.
     */
    private List<String> obtainImgUrl(String f_photo) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] imageUrlArr = f_photo.split(",");
        int arrLen = imageUrlArr.length;
        for (int i = 0; i < arrLen; i++) {
            imageUrls.add(imageUrlArr[i].toString());
        }
        return imageUrls;
    }

}
