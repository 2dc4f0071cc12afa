/*
 * Shows the merchant's auction-participation rights per market as a paged, pull-to-refresh list,
 * with markets already held ahead of those not held in each page. A refresh first sends a
 * permission query for a fixed market id. Its reply, handled by the auction_promission subscriber,
 * then requests page 1 of the list. Load-more requests later pages with the same message
 * parameter. The list subscriber rebuilds mCompanyList and mCanAcutionMarketList and passes both
 * to the adapter. Adapter clicks are routed by view id to applying for a right, calling a market,
 * or opening the participation screen.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.RecyclerViewDivider;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDescriptActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.PartActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.NorPromissioinItems;
import com.ixdarel.userdvehiclemerchant.mine.adapter.PartPowerManageAdapter;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 功能:    参拍权管理
 * 包名:    com.ixdarel.userdvehiclemerchant.mine.view
 */
public class PartManageActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ImageView ivError;
    private LinearLayout mBottom_line;
    private LinearLayout mLlHavaRight;
    private LinearLayout mLlNoRight;

    private Context mContext;
    private UC_CancelConformDialog mDialog;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private Boolean isClearEditText = false;
    private PartPowerManageAdapter mPartPowerManageAdapter;
    private Boolean isPullRefresh = false;
    private String telPhone;
    private LinearLayoutManager mLayoutManager;
    protected Display mDisplay;
    /**
     * Gates both pull-to-refresh and load-more; it starts true and is set true again on resume and
     * whenever a page returns exactly five unheld markets.
     */
    private Boolean isScrollBottom = true;
    private LinearLayout mLlNoNetwork;
    private View mDivider_bottom;
    /**
     * When set, onResume scrolls to updateReadyPos, starts one refresh and clears the flag, so the
     * reload happens only once per set.
     */
    private Boolean isReadyFinish = false;
    private int updateReadyPos;
    /**
     * Every loaded market, with each page's held markets added before its unheld ones; the adapter
     * receives this same list instance.
     */
    private List<CompanyInfo> mCompanyList = new ArrayList<>();
    private List<CompanyInfo> mCanAcutionMarketList = new ArrayList<>();//存有参拍权部分
    /**
     * A non-empty value blocks the participation-screen clicks; it starts from the launch extra
     * and is later overwritten by a non-empty message parameter echoed in a list reply.
     */
    private String isLock = "";//是否被锁
    private boolean isLoadMore = false;
    /**
     * Counts the held markets loaded so far.
     */
    private int rightCount; // 已有权限的市场个数
    /**
     * Page number of the most recent list request; load-more increments it before asking for the
     * next page.
     */
    private int mPage;
    private boolean isHaveCompeting = false;
    /**
     * Sent as the message parameter of every list request; it starts equal to the launch isLock
     * extra and is replaced by permission-query reply text.
     */
    private String message = "";// 处理是否锁定的情况标识符
    private List<NorPromissioinItems> mAuctionDatasList = new ArrayList<>();


    /**
     * A pending isReadyFinish scrolls to updateReadyPos, reloads and re-enables paging; otherwise
     * resuming does nothing extra.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isReadyFinish) {
            mRecyclerView.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            isReadyFinish = false;
        }
    }

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_part_manage);
        Log.i("===PartManage===", "参拍权管理界面启动");
        ButterKnife.bind(this);
        // isLock and message are read before initView because the adapter constructor receives
        // message.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("isLock") != null) {
                isLock = getIntent().getExtras().getString("isLock");
                message = isLock;
            }
        }
        initView();
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Wires the title bar, looks up views, builds the list with its adapter, routes item clicks
     * and configures the refresh layout; mRefreshLayout is assigned near the end, and the
     * listeners only read it once they fire.
     */
    private void initView() {
        initTitle("参拍权管理", true, this);
        mTitleBar.setAddImageResource(R.mipmap.ic_wenhao);
        mTitleBar.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtil.skipActivity(PartManageActivity.this, AuctionDescriptActivity.class);
            }
        });

        mTitleBar.setLineBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        mBottom_line = findViewById(R.id.bottom_line, LinearLayout.class);
        mLlHavaRight = findViewById(R.id.ll_have_right_join_auction, LinearLayout.class);
        mLlNoRight = findViewById(R.id.ll_no_right_join_auction, LinearLayout.class);
        mLlNoNetwork = findViewById(R.id.ll_no_network, LinearLayout.class);
        ivError = findViewById(R.id.iv_error, ImageView.class);
        mLayoutManager = new LinearLayoutManager(this);
        mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mContext = this;
        mDivider_bottom = findViewById(R.id.divider_bottom, ImageView.class);

        mRecyclerView = findViewById(R.id.recyclerview_part_company, RecyclerView.class);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        // The adapter gets the two backing lists here, and refreshData passes them again after
        // every reply.
        mPartPowerManageAdapter = new PartPowerManageAdapter(mCompanyList, mContext, mCanAcutionMarketList,message);

        mRecyclerView.setAdapter(mPartPowerManageAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mBottom_line.setVisibility(View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // Load-more starts only when the list cannot scroll further down and the last
                // fully visible row is the adapter's last position.
                if (!recyclerView.canScrollVertically(1) && LastVivisibleItems == mPartPowerManageAdapter.getItemCount() - 1 ) {
                    // 刷新操作
                    mRefreshLayout.beginLoadingMore();
                }

                // The bottom line is shown only while the adapter's last row is fully visible, and
                // it is hidden again as soon as scrolling starts.
                if (mPartPowerManageAdapter.getItemCount() - 1 == LastVivisibleItems) {
                    mBottom_line.setVisibility(View.VISIBLE);
                } else {
                    mBottom_line.setVisibility(View.GONE);
                }
            }
        });

        // View ids 1002 apply for a right, 1010 calls the market, and 1001 and 1006 to 1009 open
        // the participation screen.
        mPartPowerManageAdapter.setmListener(new PartPowerManageAdapter.ItemOnclickListener() {
            @Override
            public void onClick(View view, int viewId, int position) {
                switch (viewId) {
                    case 1002:
                        int index = position;
                        // Positions at or beyond the held count map one lower into mCompanyList
                        // when any held markets exist; with 3 held, position 4 reads index 3 while
                        // position 2 reads index 2.
                        if ((position >= mCanAcutionMarketList.size()) && (mCanAcutionMarketList.size() != 0)) {
                            index = position - 1;
                        }

                        Log.i("===PartManagerAct", "position=" + position + ",mCompanyList.size()=" + mCompanyList.size() + ",mCanAcutionMarketList.size()=" + mCanAcutionMarketList.size());
                        // State "0" gives only a notice and sends no new application; any other
                        // state sends one for that market.
                        if ("0".equals(mCompanyList.get(index).getState())) {
                            toastMsg("您已提交申请，正在处理中");
                        } else {
                            initApplyAuctionPromission(mCompanyList.get(index).getMarket_id(), mCompanyList.get(index).getMarket_name());
                        }
                        break;
                    case 1010: {
                        Log.i("===PartManagerAct", "position=" + position + ",mCompanyList.size()=" + mCompanyList.size() + ",mCanAcutionMarketList.size()=" + mCanAcutionMarketList.size());
                        // Uses the same position-to-index mapping as the apply case before reading
                        // the market's phone number.
                        if ((position >= mCanAcutionMarketList.size()) && (mCanAcutionMarketList.size() != 0)) {
                            telPhone = mCompanyList.get(position - 1).getMarket_tel();
                        } else {
                            telPhone = mCompanyList.get(position).getMarket_tel();
                        }
                        // A null or empty number only shows a notice; otherwise a new dialog is
                        // built with the current telPhone before it is shown.
                        if (telPhone == null || "".equals(telPhone)) {
                            toastMsg("该市场暂未提供电话号码");
                        } else {
                            ReceiveCommitDialog();
                            mDialog.show();
                        }
                        break;
                    }
                    case 1006:
                    case 1007:
                    case 1008:
                    case 1009:
                    case 1001: {
                        // Any non-empty isLock stops all five ids here with a notice.
                        if (!isLock.equals("")) {
                            Toast.makeText(mContext, "该商户被锁定，请联系管理员", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        Log.i("===PartManagerAct", "position=" + position);

                        // Only rows inside the held block open the participation screen; with
                        // rightCount 3, positions 0 to 2 open it and later rows do nothing.
                        if (position < rightCount) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "参拍权管理");
                            ActivitySkipUtil.skipActivity(PartManageActivity.this, PartActivity.class, bundle);
                        }

                        break;
                    }
                }
            }
        });

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        //通过代码方式配置下拉刷新的参数
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中");
        //刷新数据
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Sends an application with the user's id and name plus the chosen market; the phone is added
     * unless it equals the empty string.
     */
    public void initApplyAuctionPromission(String market_id, String market_name) {
        Log.i("===PartManageAct", "market_id=" + market_id + ",market_name=" + market_name);
        HashMap map = new HashMap<String, String>();
        map.put("business_id", mUserInfo.getUserid());
        map.put("business_name", mUserInfo.getMcname());
        map.put("market_id", market_id);
        map.put("market_name", market_name);
        if (!"".equals(mProvider.getUserInfo().getMctel())) {
            map.put("business_phone", mProvider.getUserInfo().getMctel());
        }
        mProvider.applyAuctionPromission(map);

    }

    @Subscriber(tag = "apply_auction_promission")
    private void ApplyAuctionPromission(HttpMethod method) {
        // Shows the reply's message text as a short toast, whatever the result.
        String msg = method.data().getString("message");
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps click ids to status strings: 1009 to "0", 1007 to "1", 1006 to "2" and 1008 to "4"; any
     * other id also yields "0".
     */
    private String getStatus(int comon) {
        if (comon == 1009) {
            return "0";
        } else if (comon == 1007) {
            return "1";
        } else if (comon == 1006) {
            return "2";
        } else if (comon == 1008) {
            return "4";
        } else {
            return "0";
        }
    }


    /**
     * Requests one page of five markets and records the page in mPage; the reply handler reads the
     * page back from the request's own parameters.
     */
    private void requestAuthorityManager(int page, String message) {
        Map<String, String> map = new HashMap<>();
        map.put("business_id", mUserInfo.getUserid());
        map.put("phone", mUserInfo.getMctel());
        map.put("pageSize", "5");
        map.put("pageNo", page + "");
        map.put("message", message);
        mPage = page;
        mProvider.partPowerManager(map, "part power manager");

    }


    /**
     * Handles one list page: error codes switch panels, page 1 clears and resets the layout, and
     * each page's held and unheld markets are appended before the adapter is refreshed.
     */
    @Subscriber(tag = "part power manager")
    private void partPowerManagerListData(HttpMethod method) {
        // Loading is closed at once, and again one second later on success.
        loadFinish();
        Log.i("====part=====", "List=" + method.data().toString());
        String errCode = method.data().getString("errCode");
        method.data().getString("message");
        String pageNo = (String) method.getParam().get("pageNo");
        mBottom_line.setVisibility(View.GONE);
        // errCode must be numeric text here, because Integer.valueOf throws on null or non-numeric
        // values; 4353 hides all content and shows the no-network image.
        if (Integer.valueOf(errCode) == 4353) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.mipmap.ic_no_net);
            mRecyclerView.setVisibility(View.GONE);
            mLlHavaRight.setVisibility(View.GONE);
            mLlNoRight.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if ("0".equals(errCode)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFinish();
                }
            }, 1000);
            // Page 1 clears both lists so a refresh replaces the data instead of appending to it.
            if ((mCompanyList != null) && (Integer.parseInt(pageNo) == 1)) {
                mCompanyList.clear();
            }
            if ((mCanAcutionMarketList != null) && (Integer.parseInt(pageNo) == 1)) {
                mCanAcutionMarketList.clear();
            }

            JSONObject datahave = method.data().getJSONObject("entity");
            JSONArray haved = datahave.getJSONArray("haved");
            JSONArray noHave = datahave.getJSONArray("nohave");
            // This is the held count over the pages loaded, including this response.
            rightCount = mCanAcutionMarketList.size() + haved.size();
            // Only page 1 decides which panel shows and whether the help button in the title bar
            // is visible.
            if (Integer.parseInt(pageNo) == 1) {
                // 判断用户是否具有权限布局控制
                if (haved.size() == 0) {
                    mLlNoRight.setVisibility(View.VISIBLE);
                    mLlHavaRight.setVisibility(View.GONE);
                    mTitleBar.setAddVisibility(View.VISIBLE);
                } else {
                    mLlNoRight.setVisibility(View.GONE);
                    mLlHavaRight.setVisibility(View.VISIBLE);
                    mTitleBar.setAddVisibility(View.GONE);
                }
            }
            if (isLoadMore) {
                isLoadMore = !isLoadMore;
            }

            // A full page of five unheld markets keeps paging enabled.
            if (noHave.size() == 5) {
                isScrollBottom = true;//判断是否加载到底部
            }
            // A first page with no markets at all shows the no-data image and returns before
            // either list changes.
            if ((noHave.size() == 0) && (Integer.parseInt(pageNo) == 1) && (haved.size() == 0)) {
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.nodata);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.setVisibility(View.GONE);
                return;
            } else {
                mLlNoNetwork.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if ((mSpinnerPopWindowNoDataImage != null) && (mSpinnerPopWindowNoDataImage.isShowing())) {
                mSpinnerPopWindowNoDataImage.dismiss();
            }

            // An empty later page means the end was reached. mPage is stepped back so the next
            // load-more asks for the same page again. Example: asking page 3 leaves mPage at 3,
            // and an empty reply rolls it back to 2.
            if ((Integer.parseInt(pageNo) > 1) && ((noHave.size() == 0) && (haved.size() == 0))) {
                mPage--;
                mBottom_line.setVisibility(View.VISIBLE);
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                return;
            } else if ((Integer.parseInt(pageNo) > 1) && ((noHave.size() > 0) || (haved.size() > 0))) {
                // A later page with fewer than five markets ends loading and shows the bottom
                // line; for example, 2 held plus 1 unheld gives 3.
                if ((noHave.size() + haved.size()) < 5) {
                    mBottom_line.setVisibility(View.VISIBLE);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
                isPullRefresh = true;
            } else {
                if (isClearEditText) {
                    isClearEditText = false;
                }
            }
            // Held markets are parsed twice, giving each list its own CompanyInfo objects. Unheld
            // markets then follow in mCompanyList, so a page with 2 held and 3 unheld adds 5 there
            // and 2 to the held list.
            for (int i = 0; i < haved.size(); i++) {
                JSONObject jsonObject = (JSONObject) haved.get(i);
                CompanyInfo vehicleInfo = JSON.parseObject(jsonObject.toJSONString(), CompanyInfo.class);
                vehicleInfo.setHavaRight(true);
                mCanAcutionMarketList.add(vehicleInfo);
            }
            for (int i = 0; i < haved.size(); i++) {
                JSONObject jsonObject = (JSONObject) haved.get(i);
                CompanyInfo vehicleInfo = JSON.parseObject(jsonObject.toJSONString(), CompanyInfo.class);
                vehicleInfo.setHavaRight(true);
                mCompanyList.add(vehicleInfo);
            }
            for (int i = 0; i < noHave.size(); i++) {
                JSONObject jsonObject = (JSONObject) noHave.get(i);
                CompanyInfo vehicleInfo = JSON.parseObject(jsonObject.toJSONString(), CompanyInfo.class);
                vehicleInfo.setHavaRight(false);
                mCompanyList.add(vehicleInfo);
            }
            mPartPowerManageAdapter.refreshData(mCompanyList, mCanAcutionMarketList);
            // A non-empty message parameter echoed back with the request becomes isLock and is
            // pushed to the adapter as its status.
            if (!method.getParam().get("message").equals("")) {
                isLock = method.getParam().get("message").toString();
                mPartPowerManageAdapter.refereshStatus(isLock);
            }
            if (mCompanyList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            mRefreshLayout.endRefreshing();//结束下拉刷新
            mRefreshLayout.endLoadingMore();//结束上拉加载
            if (isScrollBottom && (Integer.parseInt(pageNo) > 1)) {
                mRefreshLayout.endLoadingMore();//结束上拉加载
            } else if (errCode.equals("4369")) {
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.error);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.smoothScrollToPosition(0);
            } else if (errCode.equals("4353")) {
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.ic_no_net);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.smoothScrollToPosition(0);
            }
        } else {
            // Non-zero errors show a panel chosen by code: 4369 shows the error image, 4353 shows
            // the no-network image, and any other code shows the empty-search image.
            if (errCode.equals("4369")) {
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.error);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.smoothScrollToPosition(0);
            } else if (errCode.equals("4353")) {
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.ic_no_net);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                mRecyclerView.smoothScrollToPosition(0);
            } else {
                mLlNoNetwork.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.mipmap.search_null);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * A refresh does not load page 1 directly; it queries the permission for a fixed market id,
     * and the query's reply requests page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (isScrollBottom) {
            indentifyPromission("001001001");
            isPullRefresh = true;
        } else {
            mRefreshLayout.endRefreshing();//结束下拉刷新
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells the refresh layout whether a load-more actually started. mPage is
        // advanced first, then that page is requested.
        if (isScrollBottom) {
            // isLoadMore is cleared again when the list reply arrives.
            isLoadMore = true;
            mPage++;
            requestAuthorityManager(mPage, message);
        }
        return isScrollBottom;
    }

    /**
     * Unlike initApplyAuctionPromission, this sends the org id and username, adds the phone only
     * when it is non-null and non-empty, and shows loading before sending.
     */
    private void initApplyAuctionRight(String market_id, String market_name) {
        HashMap map = new HashMap<String, String>();
        map.put("business_id", mUserInfo.getF_org_id());
        map.put("business_name", mUserInfo.getUsername());
        map.put("market_id", market_id);
        map.put("market_name", market_name);
        if ((mProvider.getUserInfo().getMctel() != null) && (!mProvider.getUserInfo().getMctel().equals(""))) {
            map.put("business_phone", mProvider.getUserInfo().getMctel());
        }
        loadStart();
        mProvider.applyAuctionRight(map);
    }

    //查询市场参拍权限
    private void indentifyPromission(String marketid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryAuthorityById");
        map.put("business_id", mUserInfo.getUserid());
        map.put("market_id", marketid);
        map.put("tag", "PartManage");
        loadStart();
        mProvider.sendAuctionPromission(map);
    }


    /**
     * Takes the reply text as message unless message already holds the locked text. The adapter
     * status is updated only for text other than empty, success, already-applied or the
     * data-anomaly notice.
     */
    @Subscriber(tag = "apply_auction_right")
    private void obtainApplyAuctionPromission(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        method.data().getString("errCode");
        if (!message.equals("您已被锁定！")) {
            message = msg;
        }
        if (!message.equals("") && !message.equals("成功") && !message.equals("您已提交申请，无需重新申请") && !message.equals(",数据异常，结果集不为一条！")) {
            mPartPowerManageAdapter.refereshStatus(message);
        }
    }

    @Subscriber(tag = "auction_promission")
    private void obtainVehiclePromission(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");

        // These three replies count as handled: page 1 is reloaded with the current message, and
        // errCode "0" also parses the entity and applies for that market's right.
        if (msg.equals("成功") || msg.equals("您已提交申请，无需重新申请") || msg.equals(",数据异常，结果集不为一条！")) {
            requestAuthorityManager(1, message);
            // 判断服务器失败状态
            if (errCode.equals("0")) {
                JSONObject jsonObject = method.data().getJSONObject("entity");
                AuctionModel auctionModel = JSON.parseObject(jsonObject.toJSONString(), AuctionModel.class);
                initApplyAuctionRight(auctionModel.getMarket_id(), auctionModel.getMarket_name());
            } else if (errCode.equals("4369")) {
                toastMsg("请检查网络连接是否正常");
            } else if (!errCode.equals("4") && !errCode.equals("4") && !errCode.equals("0")) {
                toastMsg("请检查网络连接是否正常");
            }
        } else {
            // Any other reply text becomes message and is sent with the page 1 request, so the
            // list reply echoes it back as the lock status.
            message = msg;
            requestAuthorityManager(1, message);
        }
    }

    /**
     * Clickable span drawn in orange without underline; a click shows its text as a toast.
     */
    private class NoLineClickSpan extends ClickableSpan {      //可点击的文字
        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#F96630"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            processHyperLinkClick(text);
        }
    }

    private void processHyperLinkClick(String text) {
        Toast.makeText(PartManageActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the call confirmation. Confirming asks for CALL_PHONE and calls only once it is
     * granted; a denial shows only a toast, and cancel dismisses the dialog.
     */
    private void ReceiveCommitDialog() {
        mDialog = new UC_CancelConformDialog(PartManageActivity.this, false);
        mDialog.setTitle("确认拨打电话？");
        mDialog.setContent("即将拨打电话：" + telPhone);
        mDialog.setContentSize(15);
        mDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            public void onClick(View v) {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(PartManageActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {//申请拨打电话
                    @Override
                    public void onGranted() {
                        callPhoneDialog();
                    }

                    @Override
                    public void onDenied(String permission) {
                        toastMsg("授权失败，无法完成操作！");
                    }
                });

            }
        });
        mDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * ACTION_CALL dials telPhone directly. A SecurityException has its message toasted, and the
     * dialog is dismissed either way.
     */
    private void callPhoneDialog() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + telPhone));
            startActivity(intent);
        } catch (SecurityException e) {
            toastMsg(e.getMessage());
        }
        mDialog.dismiss();

    }

}
