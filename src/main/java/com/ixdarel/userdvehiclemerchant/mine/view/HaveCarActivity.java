/*
 * Shows the merchant's won vehicles in a pull-to-refresh list, and falls back to a second,
 * authorized list when the first page of won vehicles is empty. Pull-down and load-more callbacks
 * from the refresh layout send paged requests of five rows through mProvider. Replies come back to
 * event-bus subscriber methods chosen by tag, which parse the JSON entity into lists shared with
 * CarAdapter and switch the list, empty and error panels. mPage holds the last requested page, and
 * isAuctioned decides which request load-more pages through.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.mine.adapter.CarAdapter;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompetingCarInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class HaveCarActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Total count of won vehicles from the last successful reply; shown as the header count and
     * handed to the adapter through setView_type.
     */
    private int mTotalCar = 0;

    /**
     * Kept index-aligned with listCar, because each JSON row is parsed into both types and
     * appended to both lists in the same loop.
     */
    private ArrayList<AuctionModel> mMarketsCarList = new ArrayList<AuctionModel>();
    private boolean isLoadMore = false;
    /**
     * Gates both refresh and load-more: while false, pull-down just ends the spinner and load-more
     * sends nothing.
     */
    private Boolean isScrollBottom = true;
    /**
     * When true, onResume scrolls to updateReadyPos, starts a refresh and clears the flag, so this
     * happens once per set.
     */
    private Boolean isReadyFinish = false;
    /**
     * Marks a pull-down in progress, so that a page-1 reply with rows replaces the lists instead
     * of appending to them.
     */
    private Boolean isPullRefresh = false;
    private List<CompetingCarInfo> listCar;
    @BindView(R.id.list_have_car)
    ListView listHaveCar;
    BGARefreshLayout mRefreshLayout;
    private CarAdapter adapter;
    private int mPage;
    private TextView mCompetingVehicle;
    private RelativeLayout mLlHavaAuctionGood;
    private LinearLayout mLlNoAuctionGood;
    private LinearLayout mLlNoNetwork;
    private ImageView ivError;
    /**
     * Rows of the authorized list; cleared on each page-1 reply and refilled, so it holds all
     * pages loaded so far.
     */
    private List<CompanyInfo> mMarkerApplyLists = new ArrayList<>();
    /**
     * Chooses the load-more request: won vehicles when true, authorized list when false.
     */
    private boolean isAuctioned = false;
    private int updateReadyPos;

    @Override
    protected void onResume() {
        super.onResume();
        if (isReadyFinish) {
            listHaveCar.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            isReadyFinish = false;
        }
    }

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_have_car);
        ButterKnife.bind(this);
        initView();
        // Triggers onBGARefreshLayoutBeginRefreshing, which sends the first page-1 request;
        // initView must run first to set the delegate and adapter.
        mRefreshLayout.beginRefreshing();
    }

    private LinearLayout mBottom_line;
    private View mDivider_bottom;
    private void initView() {
        initTitle("我竞得的车辆",true,this);
        mBottom_line = findViewById(R.id.bottom_line, LinearLayout.class);
        mDivider_bottom = findViewById(R.id.divider_bottom);
        listCar = new ArrayList<>();
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_competing_car_refresh);
        // Must follow the assignment of mRefreshLayout, since it sets the delegate and header on
        // that view.
        fresh();
        mCompetingVehicle = (TextView) findViewById(R.id.tv_competing_vehicle_total);
        mLlHavaAuctionGood = (RelativeLayout) findViewById(R.id.ll_have_auction_good);
        mLlNoAuctionGood = (LinearLayout) findViewById(R.id.ll_no_auction_good);
        mLlNoNetwork = findViewById(R.id.ll_no_network, LinearLayout.class);
        ivError = (ImageView) findViewById(R.id.iv_error);
        // The adapter is given the same list objects that the reply handlers clear and fill, so
        // notifying it is enough to show new rows; mTotalCar is copied here as an int, hence the
        // later setView_type call.
        adapter = new CarAdapter(this, listCar, mTotalCar, mMarkerApplyLists, mMarketsCarList);
        listHaveCar.setAdapter(adapter);
        listHaveCar.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                HaveCarActivity.this.mBottom_line.setVisibility(View.GONE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int LastVivisibleItems = listHaveCar.getLastVisiblePosition();
                Log.i("===HaveCarAct", LastVivisibleItems + "====" + adapter.getCount());
                //判断是否滚到最后一行
                if (adapter.getCount() -1 == LastVivisibleItems && isRight) {
                    HaveCarActivity.this.mBottom_line.setVisibility(View.VISIBLE);

                } else {
                    HaveCarActivity.this.mBottom_line.setVisibility(View.GONE);
                }
            }
        });
    }

    //请求我竞得的车辆信息
    private void requestAuctionVehicle(int page) {
        // Page size is fixed at 5; the reply handler treats fewer than 5 rows on a later page as
        // the final page.
        Map<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getUserid());
        map.put("pageSize", "5");
        map.put("pageNo", "" + page);
         // Stored so load-more can increment from the page actually requested.
         mPage = page;
        mProvider.myCompetingCar(map);
    }

    @Subscriber(tag = "my competing car")
    private void partPowerManagerListData(HttpMethod method) {
        Log.i("===HaveCarAct", method.data().toJSONString());
        /**
         *  我的竞车请求响应
         */
        loadFinish();
        String errCode = method.data().getString("errCode");
        // The page number is taken from the request parameters carried on the reply, so it
        // identifies which page this reply answers.
        String pageNo =(String) method.getParam().get("pageNo");
        // Hidden by default; only the last-page branches below show it again.
        mBottom_line.setVisibility(View.GONE);
        if (Integer.valueOf(errCode) == 4353) {
            /*
               无网络。
             */
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            isRight = false;
            mLlHavaAuctionGood.setVisibility(View.GONE);
            mLlNoAuctionGood.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (errCode.equals("0")) {
            isRight = true;
            mLlNoNetwork.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            JSONObject datahave = method.data().getJSONObject("entity");
            JSONArray jsonArray = datahave.getJSONArray("list");
            mTotalCar = datahave.getInteger("total");
            mCompetingVehicle.setText(mTotalCar + "台车");
            adapter.setView_type(mTotalCar);
            if (Integer.parseInt(pageNo) == 1) {
                //='0，则请求授权的竞车信息
                if (jsonArray.size() == 0) {
                    isAuctioned = false;
                    listCar.clear();
                    mMarketsCarList.clear();
                    requestAuthorityManager(1);
                    mLlNoAuctionGood.setVisibility(View.VISIBLE);
                    mLlHavaAuctionGood.setVisibility(View.GONE);

                } else {
                    // Only set true here. From now on, load-more pages through won vehicles instead of
                    // the authorized list.
                    isAuctioned = true;
                    //='>0，则显示列表
                    mLlHavaAuctionGood.setVisibility(View.VISIBLE);
                    mLlNoAuctionGood.setVisibility(View.GONE);
                }
            }

            /**
             * 2. 判断是否显示无数据的图像
             *
             */
            if (jsonArray.size() == 0 && Integer.parseInt(pageNo) == 1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mLlNoNetwork.setVisibility(View.VISIBLE);
                isRight = false;
                ivError.setImageResource(R.mipmap.nodata);
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                listHaveCar.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.dismiss();
                }
                /**
                 * 3. 上拉加载最后一页没有更多的情况
                 */
                if (Integer.parseInt(pageNo) > 1 && jsonArray.size() == 0) {
                    // Load-more ran past the end, so mPage is stepped back; for example, a request
                    // for page 3 that returns nothing leaves mPage at 2, and the next load-more
                    // asks for page 3 again.
                    mPage--;
                    mBottom_line.setVisibility(View.VISIBLE);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                } else {
                    if (Integer.parseInt(pageNo) > 1 && jsonArray.size() > 0) {
                        // Fewer than 5 rows means this was the last page, so loading stops and the
                        // footer line shows.
                        if (jsonArray.size()<5){
                            mBottom_line.setVisibility(View.VISIBLE);
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                        }
                        isPullRefresh = false;
                    } else if (isPullRefresh == true && Integer.parseInt(pageNo) == 1 && jsonArray.size() > 0) {
                        if (listCar != null) {
                            listCar.clear();
                        }
                        mMarketsCarList.clear();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                    for (int i1 = 0; i1 < jsonArray.size(); i1++) {
                        JSONObject object = (JSONObject) jsonArray.get(i1);
                        CompetingCarInfo competingCarInfo = JSON.parseObject(object.toJSONString(), CompetingCarInfo.class);
                        AuctionModel auctionModel = JSON.parseObject(object.toJSONString(), AuctionModel.class);
                        mMarketsCarList.add(auctionModel);
                        listCar.add(competingCarInfo);
                    }
                    adapter.notifyDataSetChanged();
                    // Closes the load-more footer after any later page, even when it was not
                    // already closed above.
                    if (isScrollBottom&&Integer.parseInt(pageNo)>1) {
                        mRefreshLayout.endLoadingMore();
                    }
                }

            }

        } else if (errCode.equals("4369")) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.error);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            listHaveCar.smoothScrollToPosition(0);
        } else if (errCode.equals("4353")) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            listHaveCar.smoothScrollToPosition(0);
        } else {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.search_null);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }


    //授权请求
    private void requestAuthorityManager(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getUserid());
        map.put("phone", mUserInfo.getMctel());
        map.put("pageSize", "5");
        map.put("pageNo", "" + page);
        mPage = page;

        mProvider.partPowerManager(map, "auction right manager 002");
    }
    @Subscriber(tag = "auction right manager 002")
    private void responseAuctionManager(HttpMethod method){
        loadFinish();
        /**
         * 接收授权后的竞车列表,
         *  数据展示分为两部分，
         *  1. 判断展示那个布局
         *  2. 判断是否显示无数据的图像
         */
        String  errCode = method.data().getString("errCode");
        String pageNo = (String) method.getParam().get("pageNo");
        mBottom_line.setVisibility(View.GONE);
        if ((Integer.valueOf(errCode)) == 4353) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.setVisibility(View.GONE);
        }else if ("0".equals(errCode)) {
            isRight = true;
            mLlNoNetwork.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // Calls loadFinish again one second later, in addition to the call at the top of this
            // method.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadFinish();
                }
            }, 1000);
            // Page 1 replaces the authorized list; later pages append to it.
            if (mMarkerApplyLists != null&&Integer.parseInt(pageNo)==1) {
                mMarkerApplyLists.clear();
            }
           JSONObject jsonObject1 = method.data().getJSONObject("entity");
            JSONArray noHave = jsonObject1.getJSONArray("nohave");
            // A full page of 5 rows means more may follow, so load-more stays enabled.
            if (noHave.size()==5){
                isScrollBottom = true;
            }
            if (noHave.size() == 0&&Integer.parseInt(pageNo)==1) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            } else {
                listHaveCar.setVisibility(View.VISIBLE);
                if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                    mSpinnerPopWindowNoDataImage.dismiss();
                }
                /**
                 * 3. 上拉加载最后一页没有更多的情况
                 */
                if (Integer.parseInt(pageNo)>1 && noHave.size()==0){
                    // Same step-back as for won vehicles, so the next load-more asks again for the
                    // page that returned empty.
                    mPage--;
                    mRefreshLayout.endLoadingMore();
                    mBottom_line.setVisibility(View.GONE);
                }else {
                    if (Integer.parseInt(pageNo)>1&&noHave.size()>0){
                        isPullRefresh = true;
                        if (noHave.size()<5){
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                            mBottom_line.setVisibility(View.GONE);
                        }
                    }

                    for (int i = 0; i < noHave.size(); i++) {
                        JSONObject jsonObject = (JSONObject) noHave.get(i);
                        CompanyInfo vehicleInfo = JSON.parseObject(jsonObject.toJSONString(), CompanyInfo.class);
                        mMarkerApplyLists.add(vehicleInfo);
                    }
                    // The adapter is handed the whole list built so far, not only this page.
                    adapter.refereshData(mMarkerApplyLists);
                    if (!mMarkerApplyLists.isEmpty()) {
                        listHaveCar.setVisibility(View.VISIBLE);
                    }
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (isScrollBottom&&Integer.parseInt(pageNo)>1) {
                    mRefreshLayout.endLoadingMore();
                    }else if (errCode.equals("4369")){
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        listHaveCar.smoothScrollToPosition(0);
                    }
                }

            }
        }else if (errCode.equals("4369")){
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.error);
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            listHaveCar.smoothScrollToPosition(0);
        }else if (errCode.equals("4353")){
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            listHaveCar.smoothScrollToPosition(0);
        }else {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            isRight = false;
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }
    /**
     * True only after a successful reply; it decides whether the footer line may show on scrolling
     * to the end.
     */
    private boolean isRight = true;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (isScrollBottom){
            requestAuctionVehicle(1);
            isPullRefresh = true;
        }else {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isScrollBottom) {
            // Increments before requesting; for example, after page 1, mPage becomes 2 and page 2
            // is requested from whichever list isAuctioned selects.
            mPage++;
            if (isAuctioned){
                requestAuctionVehicle(mPage);
            }else {
                requestAuthorityManager(mPage);
            }
        }
        return isScrollBottom;
    }

    //初始化刷新控件
    private void fresh() {
        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more footer that drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
    }
}
