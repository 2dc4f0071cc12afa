/*
 * Screen for applying for auction-participation rights: it shows the market already applied to, a
 * list of vehicles, and a paged list of markets the broker can still apply to. initView reads the
 * applied market from the intent extras, sends the requests and wires both RecyclerViews. Results
 * arrive in the @Subscriber methods whose tags match the request tags, and those methods refill
 * the shared lists and adapters. Phone taps store a number in the shared telPhone field, rebuild
 * the confirm dialog around it, and place a call once CALL_PHONE is granted. Paging state (mPage,
 * isScrollBottom) is written by the request and response methods and read by the refresh layout's
 * load-more callback.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.PartActivity;
import com.ixdarel.userdvehiclemerchant.mine.adapter.WaitApplyMarketsAdapter;
import com.ixdarel.userdvehiclemerchant.mine.adapter.WaitAuctionCarListAdapter;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.MarketNameListInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.WaitAuctionCarBean;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
 * 申请参拍权界面
 */
public class ApplyReferenceRightActivity extends SubcriberActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{


    private RecyclerView mRvWaitApplyMarkets;
    private RecyclerView mRvWaitAuctionVehicles;
    private TextView mMarketName,mAppliedMarketName,mCallPhone;//市场名
    private LinearLayout mLlWaitAuctionVehicleList;
    private UC_CancelConformDialog mDialog;//提示是否拨号的dialog
    private Context mContext;
    private CompanyInfo companyInfo;
    private MarketNameListInfo marketNameListInfo;//申请参拍的市场信息

    /**
     * Backing list shared with mWaitApplyMarketsAdapter; click handlers index into it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<CompanyInfo>mCompanyList;//待申请市场列表数据
    /**
     * Filled in parallel with mMarketsCarList: each JSON item is parsed once into each list, so
     * index i refers to the same vehicle in both.
     */
    private List<WaitAuctionCarBean> auctionVehicleInfos;//待出售车辆列表数据
    /**
     * Number used by the confirm dialog and the call intent; each phone click overwrites it before
     * the dialog is rebuilt.
     */
    private String telPhone;//电话

    private LinearLayoutManager mLayoutManager;//recycleview滑动线性适配器
    private WaitApplyMarketsAdapter mWaitApplyMarketsAdapter;//待申请市场列表
    private WaitAuctionCarListAdapter mWaitAuctionCarListAdapter;//待出售的车辆列表
    /**
     * Same vehicles as auctionVehicleInfos, parsed as AuctionModel; the vehicle click posts the
     * entry at the clicked position.
     */
    ArrayList<AuctionModel>mMarketsCarList;//拍卖车辆列表
    /**
     * Last page number requested; stepped back by one when a later page comes back empty.
     */
    private int mPage;

    /**
     * Position the market list scrolls to in onResume when isReadyFinish is set.
     */
    private int updateReadyPos;//点击编辑，进入到下一个界面刷新的position
    private Boolean mIsClearEditText = false;
    private Boolean isPullRefresh = false;
    /**
     * Returned from onBGARefreshLayoutBeginLoadingMore to allow or refuse loading more; set true
     * again when a page returns exactly 5 markets and in onResume.
     */
    private Boolean isScrollBottom = true;
    private Boolean isReadyFinish = false;
    private BGARefreshLayout mRefreshLayout;
    @Override
    protected void onResume() {
        super.onResume();
        //请求下一级页面listView刷新
        if (isReadyFinish) {
            // Runs only while isReadyFinish is set, and clears it afterwards so the scroll and
            // refresh happen once per setting.
            mRvWaitApplyMarkets.smoothScrollToPosition(updateReadyPos);
            mRefreshLayout.beginRefreshing();
            isScrollBottom = true;
            isReadyFinish = false;
        }
    }

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before initView looks up any views.
        setContentView(R.layout.activity_apply_reference_right);
        initView();
        // Called after initView because mRefreshLayout is only assigned at the end of initView.
        mRefreshLayout.beginRefreshing();
    }
    private void initView() {

        initTitle("申请参拍权", true, this);
        mTitleBar.setAddImageResource(R.mipmap.ic_wenhao);
        mTitleBar.setAddVisibility(View.VISIBLE);
        mTitleBar.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtil.skipActivity(ApplyReferenceRightActivity.this, AuctionDescriptActivity.class);
            }
        });
        // Either extra may be absent; each is null-checked before its market name or phone is
        // used.
        companyInfo=(CompanyInfo) getIntent().getSerializableExtra("start auction apply");
        marketNameListInfo=(MarketNameListInfo) getIntent().getSerializableExtra("start auction apply join");
        mLlWaitAuctionVehicleList = findViewById(R.id.ll_wait_auction_vehicle_list,LinearLayout.class);
        mProvider.sendAuctionPromissionJoinNot(new HashMap<String, String>());
        // Loads the first page of markets; the result is handled by responseAuctionManager.
        requestAuthorityManager(1);

        String saopai = "我们已收到您的申请，请马上联系客服支付拍卖保证金";
        // With a market phone the number is appended last, so the clickable range below is its
        // final telPhone.length() characters; for a 5-digit number the span covers the last 5
        // characters. Without one telPhone is empty and the range is empty.
        if(companyInfo!=null&&companyInfo.getMarket_tel()!=null&&!"".equals(companyInfo.getMarket_tel())){
            telPhone=companyInfo.getMarket_tel().toString().trim();
            saopai+="，马上拨打"+telPhone;
        }else{
            telPhone="";
            saopai+="" +telPhone;
        }

        // Set before the adapters and dialog are built, since they receive mContext.
        mContext=this;
        mCompanyList=new ArrayList<>();
        auctionVehicleInfos=new ArrayList<>();
        mMarketsCarList=new ArrayList<>();
        mCallPhone=(TextView)findViewById(R.id.tv_call_phone);


        //dialog
        ReceiveCommitDialog();
        //提示电话

        final String callNumber = telPhone;
        final SpannableString spannableString = new SpannableString(saopai);
        ClickableSpan clickSpan = new NoLineClickSpan(spannableString.toString());
        // The anonymous span, which restores the number and opens the dialog, and the
        // NoLineClickSpan, which supplies the orange, underline-free style, cover the same range.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
              telPhone = callNumber;
              ReceiveCommitDialog();
              mDialog.show();//弹出dialog
            }
        },saopai.length()- telPhone.length(),saopai.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickSpan, saopai.length() - telPhone.length(), saopai.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCallPhone.setText(spannableString);
        mCallPhone.setMovementMethod(LinkMovementMethod.getInstance());
        mCallPhone.setHighlightColor(getResources().getColor(R.color.transparent));


        //市场名
        mMarketName = findViewById(R.id.tv_market_name, TextView.class);
        mAppliedMarketName= findViewById(R.id.tv_market_name_applied, TextView.class);
        if(companyInfo!=null){
            // Offsets 4 and length-6 skip the 4-character prefix and the 6-character suffix, so
            // the span covers only the market name; for a name "AB" the text is 12 chars and the
            // span is 4..6.
            String name = "您已经向"+companyInfo.getMarket_name() +"提出参拍申请";
            final SpannableString spannableStrings = new SpannableString(name);
            ClickableSpan clickSpans = new NoLineClickSpan(spannableStrings.toString());
            spannableStrings.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {

                }
            },4,name.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrings.setSpan(clickSpans, 4, name.length()
                    -6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The text set here is replaced by spannableStrings three lines down, so the
            // market-name string is what ends up shown.
            mAppliedMarketName.setText(spannableString);
            mAppliedMarketName.setMovementMethod(LinkMovementMethod.getInstance());
            mAppliedMarketName.setHighlightColor(getResources().getColor(R.color.transparent));
            mAppliedMarketName.setText(spannableStrings);
        }
        // This text has spaces around the name, so the same offsets also include them: for "AB"
        // the text is 14 chars and the span 4..8 covers " AB ". It runs after the block above, so
        // its text wins when both extras exist.
        if(marketNameListInfo!=null){
            String name = "您已经向 "+marketNameListInfo.getMarket_name() +" 提出参拍申请";
            final SpannableString spannableStrings = new SpannableString(name);
            ClickableSpan clickSpans = new NoLineClickSpan(spannableStrings.toString());
            spannableStrings.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {

                }
            },4,name.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrings.setSpan(clickSpans, 4,name.length()
                    -6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAppliedMarketName.setText(spannableString);
            mAppliedMarketName.setMovementMethod(LinkMovementMethod.getInstance());
            mAppliedMarketName.setHighlightColor(getResources().getColor(R.color.transparent));
            mAppliedMarketName.setText(spannableStrings);
        }
        //待出售的车辆列表
        mRvWaitAuctionVehicles = findViewById(R.id.rv_wait_auction_vehicle,RecyclerView.class);
        mRvWaitAuctionVehicles.setLayoutManager(new LinearLayoutManager(this));
        mRvWaitAuctionVehicles.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        mWaitAuctionCarListAdapter = new WaitAuctionCarListAdapter(auctionVehicleInfos,mContext);
        mRvWaitAuctionVehicles.setAdapter(mWaitAuctionCarListAdapter);
        mWaitAuctionCarListAdapter.setOnClickListener(new WaitAuctionCarListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Posted sticky under the detail screen's tag before starting it, so the
                // subscriber there still receives the vehicle after it registers.
                EventBus.getDefault().postSticky(mMarketsCarList.get(position), "AuctionDetailActivity");
                ActivitySkipUtil.skipActivity(ApplyReferenceRightActivity.this, AuctionDetailActivity.class);
            }
        });



        //待申请市场列表
        mLayoutManager = new LinearLayoutManager(this);
        mRvWaitApplyMarkets = findViewById(R.id.rv_apply_auction_right,RecyclerView.class);
        mRvWaitApplyMarkets.setLayoutManager(new LinearLayoutManager(this));
        mRvWaitApplyMarkets.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL));
        // Nested scrolling is turned off so the list scrolls together with its parent layout.
        mRvWaitApplyMarkets.setNestedScrollingEnabled(false);
        mWaitApplyMarketsAdapter = new WaitApplyMarketsAdapter(mCompanyList,mContext);
        mRvWaitApplyMarkets.setAdapter(mWaitApplyMarketsAdapter);

        mRvWaitApplyMarkets.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑到底部且最后一项完全可见时加载更多
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // canScrollVertically(1) false means the list is at its bottom; together with the
                // last item being fully visible this triggers a load-more.
                if(!recyclerView.canScrollVertically(1) && LastVivisibleItems == mWaitApplyMarketsAdapter.getItemCount() - 1){
                    mRefreshLayout.beginLoadingMore();
                }

            }
        });

        mWaitApplyMarketsAdapter.setmListener(new WaitApplyMarketsAdapter.ItemOnclickListener() {
            @Override
            public void onClick(View view, int viewId, int position) {
                // viewId tells which part of the row was tapped: 1001 opens PartActivity with a
                // title, 1002 applies to the market, 1010 offers to call it.
                switch (viewId){
                    case 1001:
                        Bundle bundle=new Bundle();
                        bundle.putString("title","申请参拍权");
                        ActivitySkipUtil.skipActivity(ApplyReferenceRightActivity.this,
                                PartActivity.class,bundle);
                        break;
                    case 1002:
                        //state为0时申请正在处理中
                        if("0".equals(mCompanyList.get(position).getState().toString().trim())){
                            toastMsg("您已提交申请，正在处理中");
                        }else{
                            // Any state other than "0" sends a new application using this row's
                            // market id and name.
                            initApplyAuctionPromission(mCompanyList.get(position).getMarket_id(),
                                    mCompanyList.get(position).getMarket_name());
                        }
                        break;
                    case 1010:
                        Log.i("===ApplyReference","position="+position+"==="+mCompanyList.size());
                        // A null phone becomes "", so the check below shows the no-phone toast
                        // instead of the dialog.
                        telPhone=mCompanyList.get(position).getMarket_tel()!=null
                                ?mCompanyList.get(position).getMarket_tel().toString().trim():"";
                        if(telPhone!=null&&!"".equals(telPhone)){
                            ReceiveCommitDialog();
                            mDialog.show();//弹出dialog
                        }else{
                            toastMsg("该市场暂未提供电话号码");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //下拉刷新
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_apply_acution_right);

        fresh();
    }

    /*
      * 处理待处理的车辆列表
      */
    @Subscriber(tag = "auction_promission_manager_nor")
    public void responseWaitAuctionCarList(HttpMethod method){
        // errCode "0" means success; any other code shows the server message instead.
        String code = method.data().getString("errCode");
        String msg = method.data().getString("message");
        JSONObject entity = method.data().getJSONObject("entity");
        JSONArray jsonArray = entity != null ? entity.getJSONArray("list") : null;
        UserProvider mProvider=this.mProvider;
        if ("0".equals(code)) {
            // Items are appended without clearing first, so each successful response adds to what
            // is already listed.
            if(jsonArray.size()!=0){
                mLlWaitAuctionVehicleList.setVisibility(View.VISIBLE);
                for (int i=0;i<jsonArray.size();i++){
                    JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                    WaitAuctionCarBean vehicleInfo=JSON.parseObject(jsonObject.toJSONString(),WaitAuctionCarBean.class);
                    AuctionModel mModel=JSON.parseObject(jsonObject.toJSONString(),AuctionModel.class);
                    mMarketsCarList.add(mModel);
                    auctionVehicleInfos.add(vehicleInfo);
                }
                mWaitAuctionCarListAdapter.refereshData(auctionVehicleInfos);
                // Safe to read index 0 because at least one item was just added; the header shows
                // the first vehicle's market name.
                mMarketName.setText(auctionVehicleInfos.get(0).getMarket_name());
            }else{
                mLlWaitAuctionVehicleList.setVisibility(View.GONE);
            }

        } else {
            toastMsg(msg);
        }
    }

    /*
     *
     *点击列表申请
     */
    public void initApplyAuctionPromission(String market_id,String market_name) {
        // Parameters for the application request; the server reply is handled by
        // obtainApplyAuctionPromission.
        HashMap<String, String> params = new HashMap<>();
        params.put("business_id", mUserInfo.getUserid());
        params.put("business_name", mUserInfo.getUsername());
        params.put("market_id", market_id);
        params.put("market_name",market_name);
        // The business_phone parameter is left out when the user's phone is an empty string.
        if(!"".equals(mProvider.getUserInfo().getMctel())){
            params.put("business_phone",mProvider.getUserInfo().getMctel());
        }
        mProvider.applyAuctionPromission(params);
    }
    @Subscriber(tag = "apply_auction_promission")
    private void obtainApplyAuctionPromission(HttpMethod method) {
        String msg = method.data().getString("message");
        // The server message is shown whatever the result code.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 根据经纪人权限查询可参拍市场
     */
    private void requestAuthorityManager(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("business_id", mUserInfo.getUserid());
        params.put("phone", mUserInfo.getMctel());
        // Asks for up to 1000 markets per page; pageNo is echoed back in the response parameters
        // so the handler knows which page it got.
        params.put("pageSize","1000");
        params.put("pageNo",page+"");
        // Remembers the requested page for the response handler's last-page check.
        mPage=page;

        //请求，根据经纪人权限查询可参拍市场，请求到数据后将未参拍的市场加进recycleview
        mProvider.partPowerManager(params, "auction right manager 001");
    }

    @Subscriber(tag = "auction right manager 001")
    private void responseAuctionManager(HttpMethod method) {
        //上拉加载更多结束
        loadFinish();
        String code = method.data().getString("errCode");
        method.data().getString("message");
        // Page number taken from the request parameters returned with the response.
        String pageNo= (String) method.getParam().get("pageNo");
        // Code 4353 hides the whole refresh layout, market list included, and nothing else is
        // done.
        if (Integer.valueOf(code)==4353) {
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            UserProvider mProvider=this.mProvider;
            if ("0".equals(code)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFinish();
                    }
                }, 1000);

                //第一页时清空原数据
                if (null != mCompanyList){
                    // Page 1 replaces the list, so a pull-to-refresh does not duplicate markets;
                    // later pages append.
                    if(Integer.parseInt(pageNo)==1){
                        mCompanyList.clear();
                    }
                }
                // Only the "nohave" array, the markets not yet applied to, is shown.
                JSONArray nohaveArray = method.data().getJSONObject("entity").getJSONArray("nohave");

                if (nohaveArray.size() == 5){
                    //当前页数据为5条时允许继续加载下一页
                    isScrollBottom=true;
                }
                // An empty first page shows a no-data toast and stops both indicators.
                if(nohaveArray.size() ==0&&Integer.parseInt(pageNo)==1){
                    //设置提示数据为空
                    toastMsg("无数据");
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }else {
                    mRvWaitApplyMarkets.setVisibility(View.VISIBLE);
                    //移除无数据的提示
                    if (mSpinnerPopWindowNoDataImage != null && mSpinnerPopWindowNoDataImage.isShowing()) {
                        mSpinnerPopWindowNoDataImage.dismiss();
                    }
                    // An empty page after the first marks the end: mPage goes back to the last
                    // page with data and the user is told there is no more.
                    if(Integer.parseInt(pageNo)>1&&nohaveArray.size() ==0){
                        //已为最后一页
                        mPage--;
                        toastMsg("无更多可用资料");
                    }else if(Integer.parseInt(pageNo)>1&&nohaveArray.size() > 0){
                        //上拉加载更多数据
                        isPullRefresh=true;
                    }
                    // Each market object is converted to CompanyInfo and appended after any
                    // earlier pages.
                    for (int i=0;i<nohaveArray.size();i++){
                        JSONObject jsonObject = (JSONObject)nohaveArray.get(i);
                        CompanyInfo vehicleInfo=JSON.parseObject(jsonObject.toJSONString(),CompanyInfo.class);
                        mCompanyList.add(vehicleInfo);
                    }

                    mWaitApplyMarketsAdapter.refereshData(mCompanyList);
                    if (!mCompanyList.isEmpty()) {
                        mRvWaitApplyMarkets.setVisibility(View.VISIBLE);
                    }
                    // Both indicators are stopped, since the same handler serves pull-to-refresh
                    // and load-more.
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (isScrollBottom && Integer.parseInt(pageNo)>1) {
                        mRefreshLayout.endLoadingMore();
                    }else if(code.equals("4369")){
                        toastMsg("网络异常，请稍候重试");
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        //请求失败，定位到初使地址
                        mRvWaitApplyMarkets.smoothScrollToPosition(0);
                    }
                }

            } else if(code.equals("4369")){//网络异常
                toastMsg("请检查网络连接是否正常");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                //请求失败，定位到初使地址
                mRvWaitApplyMarkets.smoothScrollToPosition(0);
            }else {
                // Any other failure code shows the same connection message and stops both
                // indicators.
                toastMsg("请检查网络连接是否正常");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

        }

    }

    private void fresh() {

    }


    /**
     * 自定义Span，去除超链接下划线
     */
    private class NoLineClickSpan extends ClickableSpan {
        /**
         * The full string of the SpannableString it is attached to, not only the linked part.
         */
        String text;
        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link colour and underline that ClickableSpan would apply.
            ds.setColor(Color.parseColor("#F96630"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            processHyperLinkClick(text);
        }
    }
    private void processHyperLinkClick (String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 确认联系客服电话弹窗
     */
    private void ReceiveCommitDialog() {
        mDialog = new UC_CancelConformDialog(this, false);
        mDialog.setTitle("确认拨打客服电话吗？");
        mDialog.setContent("即将拨打电话：" + telPhone);
        mDialog.setContentSize(15);
        mDialog.setConfirmButtonClickListener("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //申请拨号权限
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ApplyReferenceRightActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        //权限申请成功之后执行该方法，那行该行方法确定拨号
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

            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
    }

    private void callPhoneDialog() {
        try {
            // ACTION_CALL dials at once without the dialer screen, which is why CALL_PHONE must be
            // granted first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:" + telPhone));
            startActivity(intent);
        } catch (SecurityException e) {
            // A SecurityException from a missing permission is shown as a toast instead of ending
            // the activity.
            toastMsg(e.getMessage());
        }
        // The dialog is dismissed whether or not the call started.
        mDialog.dismiss();
    }

    //刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }
    //加载
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to enter its load-more state.
        return isScrollBottom;
    }
}
