/*
 * Shows a paged list of today's sold vehicles, five rows per request, inside a pull-to-refresh
 * layout. A pull refresh or the retry button requests page 1 through obtainOutStoreList, and
 * reaching the bottom of the list requests the next page. Each response arrives in
 * obtainReadyList, which replaces or extends mOutputWareHouseList and passes it to the adapter, or
 * hides the list behind a status image. The flags isScrollBottom and isPullRefresh are shared by
 * the scroll listener, both refresh-layout callbacks, the adapter and the response handler, and
 * together they decide whether a response replaces or appends rows. Tapping a row or its edit
 * label posts a sticky EventBus event and then opens a detail or edit screen.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.SaleModel;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as its own refresh-layout delegate, so the layout's refresh and load-more gestures call
 * back into the two onBGARefreshLayout methods at the end of the class.
 */
public class TodaySaledActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private AdapterShowOutput mAdapterShowOutput;
    /**
     * Set when the refresh callback sends a page-1 request and cleared when a later page arrives;
     * while true, a non-empty page-1 response replaces the held rows and binding the third row
     * scrolls back to the top.
     */
    private Boolean isPullRefresh = false;
    private ArrayList<SaleModel> mOutputWareHouseList = new ArrayList<>();
    /**
     * Starts true so the first refresh is allowed; cleared once a load-more request is sent and
     * set again by the scroll listener at the bottom or by onResume. While false, a pull refresh
     * is ended without a request.
     */
    private Boolean isScrollBottom = true;
    /**
     * Mirror of the adapter's row count, written only by refreshData.
     */
    private int mListSizes;
    private RelativeLayout layout_nodata;
    private ImageView ivError;
    /**
     * Total row count reported by the last successful response; load-more is not offered below
     * five and stops once the held rows reach this number.
     */
    private int entityCount;
    /**
     * Last requested page number; advanced before a load-more request and stepped back when that
     * page comes back empty.
     */
    private int mPage;
    private LinearLayoutManager linearLayoutManager;
    private View mDivider_bottom;
    /**
     * True between onResume and onPause, so page toasts appear only while the screen is visible.
     */
    private boolean isVisi = true;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_today_saled);
        initTitle("当日出售", true, this);
        initView();
        // Starting the refresh animation calls onBGARefreshLayoutBeginRefreshing, which sends the
        // first page-1 request; initView must run first so the delegate is already set.
        mRefreshLayout.beginRefreshing();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisi = true;
        // When isReadyFinish is set, scrolls to the last bound row, reloads page 1 and re-arms the
        // bottom flag; clearing isReadyFinish afterwards makes this run once per setting.
        if (isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom=true;
            isReadyFinish=false;
        }
    }

    //判断当前页面是否可见
    @Override
    protected void onPause() {
        super.onPause();
        isVisi = false;
    }

    /**
     * Position of the most recently bound row, written by onBindViewHolder and used as the scroll
     * target in onResume.
     */
    private int updateReadyPos;
    private Boolean isReadyFinish = false;

    /**
     * Builds the paged request: the org and user ids fall back to fixed values when the user info
     * field is null, and pageSize and pageNo are sent as strings. mPage is recorded before sending
     * so the response handler can step it back or show it in a toast.
     */
    private void obtainOutStoreList(int showitem, int page) {
        Map<String, String> map = new HashMap<>();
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

        map.put("reqCode", "queryOutVehicleToday");
        map.put("pageSize", showitem + "");
        map.put("pageNo", page + "");

        mPage = page;
        // loadStart here is paired with the loadFinish call at the top of obtainReadyList.
        loadStart();
        mProvider.todaySaleList(map);
    }

    /**
     * Handles EventBus events posted with the tag "today sales". The page number is read back from
     * the request parameters, not from the response, so each branch knows whether it is answering
     * a refresh (page 1) or a load-more (page above 1).
     */
    @Subscriber(tag = "today sales")
    private void obtainReadyList(HttpMethod httpMethod) {

        loadFinish();
        Log.i("===obtainReadyList", httpMethod.data().toJSONString());
        String errCode = httpMethod.data().getString("errCode");
        // The total shown in the page toast comes from the response's pageSize key.
        int totalPage = httpMethod.data().getIntValue("pageSize");
        String pageNo = (String) httpMethod.getParam().get("pageNo");
        String queryParams = (String) httpMethod.getParam().get("queryParams");
        String sort = (String) httpMethod.getParam().get("sort");
        String fStatus = (String) httpMethod.getParam().get("f_status");

        // Without an errCode only the refresh spinner is stopped; the list and status views keep
        // their current state.
        if (errCode == null) {
            mRefreshLayout.endRefreshing();
            return;
        }
        if (errCode.equals("0")) {
            entityCount = httpMethod.data().getIntValue("entityCount");
            final JSONArray jsonArray = httpMethod.data().getJSONArray("entity");
            // An empty first page hides the list and shows the no-data image instead.
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {

                layout_nodata.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);

                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.setVisibility(View.INVISIBLE);

            } else {

                mRecyclerView.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.dismiss();
                }
                if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                    /**
                     * 上拉加载更多没有返回数据，页码回退并结束加载
                     **/
                    mPage--;
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    isPullRefresh = false;

                } else {
                    // The list is prepared in one of three ways before appending: a later page
                    // keeps existing rows and clears isPullRefresh, a page-1 answer to a pull
                    // refresh clears the rows and stops both spinners, and any other page-1 answer
                    // only clears the rows. Example: with rows 1 to 5 held, a page 2 of five rows
                    // grows the list to 10.
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                        isPullRefresh = false;

                    } else if (isPullRefresh && Integer.parseInt(pageNo) == 1 && jsonArray.size() > 0) {
                        if (mOutputWareHouseList != null) {
                            mOutputWareHouseList.clear();
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();

                    } else if (mOutputWareHouseList != null) {
                        mOutputWareHouseList.clear();
                    }

                    /**处理下拉操作后刷新重新输出的集合，该集合不能为null*/
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        SaleModel outputVehicle = JSON.parseObject(jsonObject.toJSONString(), SaleModel.class);
                        mOutputWareHouseList.add(outputVehicle);
                    }
                    // The same list object is handed back, so the adapter and the activity keep
                    // sharing one list.
                    mAdapterShowOutput.refreshData(mOutputWareHouseList);

                    // A successful later page ends the load-more footer here; each row bind also
                    // ends it.
                    if (isScrollBottom && Integer.parseInt(pageNo) > 1) {
                        mRefreshLayout.endLoadingMore();
                    }

                    layout_nodata.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    // Example: with mPage 3 and pageSize 7 in the response, the toast reads
                    // 当前第3/7页. Page 1 or a zero total shows no toast.
                    if (mPage != 1 && isVisi == true && totalPage != 0) {
                        toastMsg("当前第" + mPage + "/" + totalPage + "页");
                    }
                }
            }


        } else if (errCode.equals("1")) {

            // This branch and those below each stop both spinners, hide the refresh layout and
            // show the status area. They differ only in the image chosen, and the final catch-all
            // branch also leaves the list scroll position alone.
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);

            layout_nodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.nodata);
            mRefreshLayout.setVisibility(View.GONE);

        } else if (errCode.equals("4369")) {

            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);

            layout_nodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.error);
            mRefreshLayout.setVisibility(View.GONE);

        } else if (errCode.equals("4353")) {
            Log.i("===TodaySaledAct", "请检查网络连接是否正常");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mRecyclerView.smoothScrollToPosition(0);

            layout_nodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.setVisibility(View.GONE);
        } else {

            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();

            layout_nodata.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.search_null);
            mRefreshLayout.setVisibility(View.GONE);

        }
    }

    private void sendTodaySaleList() {

    }


    /**
     * Adapter over the shared sale list; besides binding rows it records the bound position and
     * ends the load-more footer on every bind.
     */
    private class AdapterShowOutput extends RecyclerView.Adapter<ViewHolderShowOutput> {

        private View view;
        private ArrayList<SaleModel> mOutputWareHouseList;
        private int recordpos;

        public AdapterShowOutput(ArrayList<SaleModel> mOutputWareHouseList) {

            this.mOutputWareHouseList = mOutputWareHouseList;
        }

        /**
         * Replaces the list reference, updates mListSizes and redraws every row; the call in
         * obtainReadyList passes the activity's own list, so the reference does not change.
         */
        public void refreshData(ArrayList<SaleModel> messagemodelList) {
            this.mOutputWareHouseList = messagemodelList;
            mListSizes = mOutputWareHouseList.size();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowOutput onCreateViewHolder(ViewGroup parent, int viewType) {

            view = LayoutInflater.from(TodaySaledActivity.this).inflate(R.layout.today_list_item_vehicle_manage_output, parent, false);

            return new ViewHolderShowOutput(view);
        }

        @Override
        public void onBindViewHolder(ViewHolderShowOutput holder, final int position) {

            // Overwritten on every bind, so updateReadyPos holds whichever row was bound last, not
            // the row the user tapped.
            updateReadyPos = position;

            holder.blind(mOutputWareHouseList.get(position));

            holder.ll_body_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posting sticky lets VehicleDetailActivity receive the id after it is
                    // created; the row status travels in the launch bundle under "tag".
                    EventBus.getDefault().postSticky(mOutputWareHouseList.get(position).getF_dvid(), "VehicleDetailActivity");
                    Bundle b2 = new Bundle();
                    b2.putString("tag", mOutputWareHouseList.get(position).getF_status());
                    ActivitySkipUtil.skipActivity(TodaySaledActivity.this, VehicleDetailActivity.class, b2);
                }
            });
            holder.tv_ready_edit_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole SaleModel is posted sticky under a long tag, and the edit screen
                    // is opened with count set to 1.
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("count", 1);
                    EventBus.getDefault().postSticky(mOutputWareHouseList.get(position), "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.list.enter.ready.detail");
                    ActivitySkipUtil.skipActivity(TodaySaledActivity.this, VehicleReadyDetailActivity.class, bundle2);
                }
            });


            // Binding the third row is taken as a sign the list was redrawn: after a pull refresh
            // it stops the spinner and scrolls to the top. Example: with exactly three rows,
            // position 2 is also the last row, and this branch wins over the last-row branch.
            if (position == 2) {
                if (isPullRefresh) {
                    //下拉刷新后回到第一条
                    mRefreshLayout.endRefreshing();
                    mRecyclerView.smoothScrollToPosition(0);
                }
                mRefreshLayout.endLoadingMore();

            } else if (position == getItemCount() - 1) {
                if (isScrollBottom && !isPullRefresh) {
                    mRecyclerView.smoothScrollToPosition(position); //选中最后一个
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

    /**
     * Holds the row views; layout choices that never change are made once here, and per-row
     * content is set in blind.
     */
    private class ViewHolderShowOutput extends RecyclerView.ViewHolder {

        private TextView tv_ready_detaiil_ttab;
        private TextView tv_from_market_room;
        private LinearLayout ll_body_main;
        private TextView tv_ready_time;
        private RecyclerImageView mImageViewIcon;
        private TextView tv_saleman_library;
        private ImageView mImageReadyOutput;
        private TextView mTextViewTitle;
        private TextView mTextViewMil;
        private TextView mTextViewNum;
        private ImageView img_sale_chapter;
        private TextView mTextViewYear;
        private TextView mTextViewCashOutput;
        private TextView mTextViewDate;
        private TextView tv_open_time_auction;
        private RelativeLayout rl_ready_list_assesser;
        private TextView tv_sale_time_library;
        private TextView tv_assesser_lists;
        private TextView tv_ready_fee;
        private TextView tv_readyer;
        private TextView tv_ready_status;
        private TextView tv_ready_alarm;
        private TextView tv_ready_edit_list;
        private LinearLayout center_view;
        private TextView mTextViewSerparateLine;

        public ViewHolderShowOutput(View view) {
            super(view);
            tv_from_market_room = (TextView) view.findViewById(R.id.tv_from_market_room);
            ll_body_main = (LinearLayout) view.findViewById(R.id.ll_body_main);
            tv_ready_time = (TextView) view.findViewById(R.id.tv_ready_time);
            mImageViewIcon = (RecyclerImageView) view.findViewById(R.id.img_show_item_vehicle_manage);
            tv_saleman_library = (TextView) view.findViewById(R.id.tv_saleman_library);
            mImageReadyOutput = (ImageView) view.findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = (TextView) view.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) view.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewNum = (TextView) view.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            img_sale_chapter = (ImageView) view.findViewById(R.id.img_sale_chapter);
            mTextViewYear = (TextView) view.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) view.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewDate = (TextView) view.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            tv_open_time_auction = (TextView) view.findViewById(R.id.tv_open_time_auction);
            rl_ready_list_assesser = (RelativeLayout) view.findViewById(R.id.rl_ready_list_assesser);
            tv_sale_time_library = (TextView) view.findViewById(R.id.tv_sale_time_library);
            tv_assesser_lists = (TextView) view.findViewById(R.id.tv_assesser_lists);
            tv_ready_fee = (TextView) view.findViewById(R.id.tv_ready_fee);
            tv_readyer = (TextView) view.findViewById(R.id.tv_readyer);
            tv_ready_status = (TextView) view.findViewById(R.id.tv_ready_status);
            tv_ready_alarm = (TextView) view.findViewById(R.id.tv_ready_alarm);
            tv_ready_edit_list = (TextView) view.findViewById(R.id.tv_ready_edit_list);
            center_view = (LinearLayout) view.findViewById(R.id.center_view);
            mTextViewSerparateLine = (TextView) view.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);

            tv_from_market_room.setVisibility(View.GONE);
            mImageReadyOutput.setVisibility(View.GONE);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            // Sizes the image from the display: on a 1080 by 1920 screen it becomes 359 by 284
            // pixels, since 1080 × 0.333 = 359.64 and 1920 × 0.148 = 284.16 are truncated by the
            // int casts.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));

        }

        /**
         * Fills one row; every style is set again on each call because a recycled holder keeps
         * whatever an earlier row set.
         */
        public void blind(final SaleModel out) {

            tv_sale_time_library.setVisibility(View.GONE);
            tv_saleman_library.setVisibility(View.VISIBLE);
            img_sale_chapter.setVisibility(View.VISIBLE);
            mTextViewCashOutput.setTextColor(getResources().getColor(R.color.gray_333333));
            mTextViewDate.setTextColor(getResources().getColor(R.color.light_red));
            mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.white));
            mTextViewDate.setBackgroundColor(getResources().getColor(R.color.white));

            mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            mTextViewCashOutput.setText("成交价");
            mTextViewCashOutput.setPadding(0, 0, 0, 0);
            // The 万 suffix is added before indentifyEmptyText sees the text.
            mTextViewDate.setText(indentifyEmptyText(out.getF_dealprice() + "万"));
            mTextViewDate.setPadding(0, 0, 0, 0);

            tv_open_time_auction.setText("成交时间：");
            tv_open_time_auction.setPadding(18, 15, 18, 0);
            tv_open_time_auction.setTextColor(getResources().getColor(R.color.gray_999999));
            // The label is set first and the date, or a no-date message, is appended to it, so the
            // label shows in both cases.
            if (out.getF_dealdate() != null) {
                tv_open_time_auction.setText(tv_open_time_auction.getText().toString() + indentifyEmptyText(out.getF_dealdate()));
            } else {
                tv_open_time_auction.setText(tv_open_time_auction.getText().toString() + "暂无成交时间");
            }
            // The salesman shown is the logged-in user from mUserInfo, not a field of the sale
            // row.
            tv_saleman_library.setText("销售员：" + mUserInfo.getUsername());
            tv_saleman_library.setPadding(18, 15, 18, 0);
            tv_saleman_library.setTextColor(getResources().getColor(R.color.gray_999999));

            center_view.setPadding(0, 0, 0, 0);

            mTextViewTitle.setText(indentifyEmptyText(out.getF_carname()));

            String gear_mode = out.getF_gear_mode();
            // Builds one line from mileage, registration date and gear mode; the registration part
            // goes through the two-argument indentifyEmptyText with 上牌/ as its second argument.
            mTextViewMil.setText(indentifyEmptyText(out.getF_mileage() + "") + "万公里/"
                    + indentifyEmptyText(out.getF_registerdate(), "上牌/") + indentifyEmptyText(gear_mode)
            );

            // Images are resized to 260 by 240, decoded as RGB_565 and neither read from nor
            // written to Picasso's memory cache. The else branch still starts a load into the same
            // view, so a recycled row does not keep the previous row's picture.
            if (out.getImg_url() != null) {
                Picasso.get().load(out.getImg_url())
                        .resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            } else {
                Picasso.get().load("2sc")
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
     * Makes this activity the layout's delegate and installs the library's normal header with 加载中
     * as the load-more text; it must run before any beginRefreshing call.
     */
    private void fresh() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");

    }

    private void initView() {

        layout_nodata = (RelativeLayout) findViewById(R.id.layout_nodata);
        ivError = (ImageView) findViewById(R.id.iv_error);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.customerRefresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.rc_today_saled);
        mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);


        // The adapter gets the same list instance that the response handler fills.
        mAdapterShowOutput = new AdapterShowOutput(mOutputWareHouseList);
        mRecyclerView.setAdapter(mAdapterShowOutput);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        fresh();

        // Clicks on bt_ref reach the onClick override below.
        addClickListener(R.id.bt_ref);

        //监听RecyclerView的滚动事件，按需自加载
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Load-more starts only when the list cannot scroll further down, the last row is
                // fully visible and the server reported at least five rows. Example: with
                // entityCount 12 and 5 rows held, reaching the bottom arms isScrollBottom and
                // starts loading, and the delegate then asks for page 2.
                int LastVivisibleItems = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                /**
                 * 滚动到底部且最后一项完全可见时，触发上拉加载更多
                 */
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems == mAdapterShowOutput.getItemCount() - 1
                        &&entityCount>=5
                        ) {
                    Log.i("test1", "加载更多"+entityCount);
                    isScrollBottom = true;
                    mRefreshLayout.beginLoadingMore();
                }
            }
        });

    }


    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ref:

                // Starting the refresh calls the refresh delegate, and the direct call below then
                // requests page 1 as well, even when the delegate declined because isScrollBottom
                // was false.
                mRefreshLayout.beginRefreshing();
                obtainOutStoreList(5, 1);

                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

        // A false isScrollBottom means a load-more request was sent and the user has not reached
        // the bottom since, so the refresh is ended without a request.
        if (isScrollBottom) {
            obtainOutStoreList(5, 1);
            // Marks the next page-1 response as a pull-refresh result that replaces the held rows.
            isPullRefresh = true;
        } else {
            mRefreshLayout.endRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // This is the load-more gate. A page is requested only when isScrollBottom is set and
        // fewer rows are held than entityCount. The flag is then cleared, so no further page can
        // be requested until onScrolled sets it again. The method returns true only when it starts
        // a request.
        if (isScrollBottom == true && mOutputWareHouseList.size() < entityCount) {
            // Example: with 10 of 12 rows held and mPage 2, page 3 is requested; if it comes back
            // empty, obtainReadyList steps mPage back to 2.
            mPage++;
            obtainOutStoreList(5, mPage);
            isScrollBottom = false;
            return true;
        }
        return false;
    }
}
