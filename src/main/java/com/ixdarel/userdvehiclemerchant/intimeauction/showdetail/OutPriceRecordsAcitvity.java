/*
 * Shows the bid history, buy-it-now panel and status banner for one auction lot, filled from a
 * list of AuctionModel records that arrives as a sticky EventBus event. onNewInit registers for
 * sticky events and sets up a hidden image banner. When the list arrives, obtainOutprice first
 * lets initShowing turn the lot status into view states and the flags enterOnePrice,
 * enterOutPriceReport and isTabTitleOutPrice. It then builds the bid-record and buy-it-now lists,
 * which check those flags, so that order must hold. Picked images flow back through
 * onActivityResult into the banner list.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.PicassoImageLoader;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos.AuctionDetailAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos.BuyNowPriceAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;
import com.ixdarel.userdvehiclemerchant.widget.BGABanner;
import com.ixdarel.userdvehiclemerchant.widget.CountDownTimerView;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 出价记录 （切换，根据参数，隐藏banner 显示 一口价）
 */
public class OutPriceRecordsAcitvity extends SubcriberActivity {
    /**
     * Tag that both the sticky event carrying the record list and the subscriber in this activity
     * use; a list posted under any other tag is not delivered to obtainOutprice.
     */
    public static final String TAG_Records = "OutPriceRecordsAcitvity";
    private LinearLayout mLlTopAuctionDetail,mLlLoginTime,mLlDropAuction;
    private TextView mTvShowing,tv_banner_desc,mTvFromMarket,mTvAuctioningStatus,mTvApplyStatus,tvPath;
    private TextView mTvFlushHead,mTvFlushPercent,mTvLoginTime,mTvFlushFoot,mTvApplyMoment;
    private RelativeLayout MLlApplyMoment;
    private CountDownTimerView mCountDownTimerView;
    /**
     * Edit toggle state used by initEdit: 0 means preview, 1 means edit, and each click moves it
     * to the other value.
     */
    private int count = 0;
    /**
     * Both section flags start true, so a status that matches no branch in initShowing leaves both
     * the buy-it-now and the bid-record sections built.
     */
    private Boolean enterOnePrice = true;
    private Boolean enterOutPriceReport = true;
    /**
     * Passed to the buy-it-now adapter's refresh; it stays 0 unless the status is "3" or "4",
     * where it becomes View.GONE.
     */
    private int isTabTitleOutPrice = 0;
    /**
     * Handed unchanged to OutPriceReportsAdapter.hideAdd when the bid-record list is built.
     */
    private int outPriceRecordAdd=8;
    private EditText mEdtRemark;
    private BGABanner mBGABanner;
    /**
     * 统计banner选择的位置
     */
    private int mTagPos;
    /**
     * Request code for the image picker; onActivityResult acts only on results carrying this code.
     */
    private static final int IMAGE_PICKER = 1;
    private RecyclerView mRcAuctionAd,mRcHandVd,mOutPriceReports;
    private TextView mTvHeadVd;
    private List<String> mAuctionDetailT=new ArrayList<>();
    private AuctionDetailAdapter<AuctionModel> mAuctionDetailAdapter;
    private List<AuctionModel> mAuctionDatasList=new ArrayList<>();
    private FullyGridLayoutManager mAuctionDetailLM,mOutPriceReportsLM;
    private HashMap mMapBasic,mMapProcedure;
    private List<String> mBuyNowPriceT=new ArrayList<>();
    private BuyNowPriceAdapter<AuctionModel> mBuyNowPriceAdapter;
    private FullyGridLayoutManager mBuyNowPriceLM;
    /**
     * Shared model for the screen: initShowing stores the status label in it, initAuctionDetail
     * fills it with detail values, and initBuyNowPrice reads its one-price value for the panel
     * title, not the value from the received list.
     */
    private AuctionModel mAuctionModel = new AuctionModel();
    private List<AuctionModel> mBuyNowPriceDatasList=new ArrayList<>();
    private List<AuctionModel> mReadyDatasList=new ArrayList<>();
    private List<String> mReadyAdds=new ArrayList<>();
    /**
     * Banner source list; it ends with the "add" entry, and onActivityResult keeps that entry last
     * after merging picked images.
     */
    private List<String> mList=new ArrayList<>();
    private OutPriceReportsAdapter<AuctionModel> mOutPriceReportsAdapter;
    /**
     * Record list from the last event; onClick reads its first element, so it must be set before
     * the market link can be tapped.
     */
    private List<AuctionModel> mOutPriceReportList;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout is set before registerSticky because a sticky list posted earlier can be
        // delivered during registration, and its handler looks views up straight away.
        setContentView(R.layout.activity_outprice_records);
        initTitle("出价记录",true,this);
        // registerSticky also delivers a matching sticky event that was posted before this
        // activity existed, which is how the record list usually reaches obtainOutprice.
        EventBus.getDefault().registerSticky(this);
        initBanner();
    }

    @Subscriber(tag = OutPriceRecordsAcitvity.TAG_Records)
    private void obtainOutprice(List<AuctionModel> list){
        // Requires a non-empty list, because the steps below read element 0; an empty list would
        // throw from list.get(0).
        mOutPriceReportList=list;
        // initTopDescript must run first: it sets the flags that decide whether the bid-record and
        // buy-it-now sections below are built at all.
        initTopDescript(list);
        initOutPriceReports(list);
        initBuyNowPrice(list);
        // Removing the sticky event keeps a later registration, such as a reopened screen, from
        // receiving the same list again.
        EventBus.getDefault().removeStickyEvent(List.class, TAG_Records);
    }

    /**
     * Looks up the header views, then hands the first record's status to initShowing, which
     * decides what is visible.
     */
    private void initTopDescript(List<AuctionModel> list) {
        mLlTopAuctionDetail = (LinearLayout) findViewById(R.id.ll_top_auction_detail);
        mLlLoginTime = (LinearLayout)findViewById(R.id.ll_login_time);
        mTvShowing=(TextView)findViewById(R.id.tv_showing);
        tv_banner_desc=(TextView)findViewById(R.id.tv_banner_desc);
        mTvFromMarket=(TextView)findViewById(R.id.tv_from_market);
        MLlApplyMoment=(RelativeLayout) findViewById(R.id.ll_apply_moment);
        mTvAuctioningStatus=(TextView)findViewById(R.id.tv_auctioning_over);
        mLlDropAuction=(LinearLayout)findViewById(R.id.ll_drop_auction);
        mTvFlushHead=(TextView)findViewById(R.id.tv_flush_head);
        mTvFlushPercent=(TextView)findViewById(R.id.tv_flush_percent);
        mTvFlushFoot=(TextView)findViewById(R.id.tv_flush_foot);
        mTvApplyMoment=(TextView)findViewById(R.id.tv_apply_moment);
        mTvApplyStatus=(TextView)findViewById(R.id.tv_apply_status);
        mTvLoginTime=(TextView)findViewById(R.id.tv_login_time);

        //先把不用的都设置为隐藏
        tv_banner_desc.setVisibility(View.GONE);
        // The countdown view is looked up before initShowing, because several status branches
        // start it or attach a click listener to it.
        mCountDownTimerView =findViewById(R.id.timerview,CountDownTimerView.class);
        mTvShowing.setBackgroundResource(R.mipmap.auction_detail_deal);
        // The market link gets its listener only here, after mOutPriceReportList is set, so
        // onClick always has a record list to read.
        addClickListener(R.id.tv_from_market);
        // The status number is turned into a string for matching, and the highest-bid message is
        // passed as empty, so in this call every "2" check in initShowing takes its else branch.
        initShowing(String.valueOf(list.get(0).getStatus()), "", list);
    }

    /**
     * Matches the status string against fixed codes and sets visibility, texts, colours and the
     * two section flags to match. Each branch is a separate if, so only the one whose code equals
     * the string takes effect.
     */
    private void initShowing(String showing, String auctionIdentifyMsg, List<AuctionModel> list) {
        // Only "4" and "3" set a status label here; any other value leaves whatever label the
        // shared model already holds.
        if(showing.equals("4")){
            mAuctionModel.setShowstatus("已成交");
        }else if(showing.equals("3")){
            mAuctionModel.setShowstatus("流拍");
        }
        mTvShowing.setText(mAuctionModel.getShowstatus());

        // The source line is the prefix "来自：" followed by the market name of the first record.
        String para = "来自：" + list.get(0).getMarket_name();
        SpannableStringBuilder contentStvbulider = new SpannableStringBuilder(para);
        //控制content的颜色
        contentStvbulider.setSpan(new ForegroundColorSpan(Color.parseColor("#43BB88")), 3, para.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvFromMarket.setText(contentStvbulider);

        //拍品详情界面不显示出价记录 、一口价按钮
        if (showing.equals("z0")) {
            enterOnePrice = false;
            enterOutPriceReport = false;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            mLlLoginTime.setVisibility(View.GONE);
        }
        //不显示出价记录、一口价按钮
        if (showing.equals("z1")) {
            enterOnePrice = false;
            enterOutPriceReport = false;
            MLlApplyMoment.setVisibility(View.GONE);
            mLlLoginTime.setVisibility(View.GONE);
        }
        //不显示出价记录，代拍中时显示倒计时
        if (showing.equals("d0")) {
            enterOutPriceReport = false;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            mLlLoginTime.setVisibility(View.VISIBLE);
            if (mTvShowing.getText().toString().equals("代拍中")) {
                mTvLoginTime.setText("距开始还有：");
                mCountDownTimerView.setVisibility(View.VISIBLE);
                // A ten-unit countdown starts only when the status label already reads "代拍中";
                // otherwise the timer keeps its layout visibility, and only the click listener is
                // attached.
                mCountDownTimerView.setTime(0, 0, 10);
                mCountDownTimerView.start();
            }
            mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                @Override
                public void onTimeListClick(int which) {
                    Toast.makeText(OutPriceRecordsAcitvity.this, "开枪！" , Toast.LENGTH_SHORT).show();
                }
            });
        }

        //------竞拍中
        //拍前只显示拍品设置了保留价
        if (showing.equals("d1")) {
            enterOutPriceReport = false;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            MLlApplyMoment.setVisibility(View.GONE);
            mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
            mTvFlushPercent.setVisibility(View.GONE);
            mTvFlushFoot.setVisibility(View.GONE);
            mLlLoginTime.setVisibility(View.VISIBLE);
            if (mTvShowing.getText().toString().equals("代拍中")) {
                mTvLoginTime.setText("距开始还有：");
                mCountDownTimerView.setVisibility(View.VISIBLE);
                mCountDownTimerView.setTime(0, 0, 10);
                mCountDownTimerView.start();
            }
            mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                @Override
                public void onTimeListClick(int which) {
                    Toast.makeText(OutPriceRecordsAcitvity.this, "开枪！" , Toast.LENGTH_SHORT).show();
                }
            });
        }

        //拍前只显示拍品设置了保留价、一口价按钮
        if (showing.equals("zz0")) {
            enterOutPriceReport = false;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            MLlApplyMoment.setVisibility(View.VISIBLE);
            mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
            mTvFlushPercent.setVisibility(View.GONE);
            mTvFlushFoot.setVisibility(View.GONE);
            mLlLoginTime.setVisibility(View.VISIBLE);
            if (mTvShowing.getText().toString().equals("正在拍")) {
                mTvLoginTime.setText("距开始还有：");
                mCountDownTimerView.setVisibility(View.VISIBLE);
                mCountDownTimerView.setTime(0, 0, 10);
                mCountDownTimerView.start();
            }
            mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                @Override
                public void onTimeListClick(int which) {
                    Toast.makeText(OutPriceRecordsAcitvity.this, "开枪！" , Toast.LENGTH_SHORT).show();
                }
            });
        }

        //-------拍中
        //拍中时显示当前状态 ，拍品设置了保留价
        if (showing.equals("zz1")) {
            enterOutPriceReport = false;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            MLlApplyMoment.setVisibility(View.GONE);
            mTvFlushHead.setText("当前拍品设置了保留价，如未达到保留价将流拍");
            mTvFlushPercent.setVisibility(View.GONE);
            mTvFlushFoot.setVisibility(View.GONE);
            mTvAuctioningStatus.setVisibility(View.VISIBLE);
            mLlLoginTime.setVisibility(View.VISIBLE);
            // In the branches below, the message text and background colour depend on whether
            // auctionIdentifyMsg equals "2".
            if (auctionIdentifyMsg.equals("2")) {
                mTvAuctioningStatus.setText("当前最高价 我： ￥82000");
                mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                mTvAuctioningStatus.setText("~(>_<)~ 主银 您已被超越啦~");
                mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            }
            if (mTvShowing.getText().toString().equals("正在拍")) {
                mTvLoginTime.setText("距开始还有：");
                mCountDownTimerView.setVisibility(View.VISIBLE);
                mCountDownTimerView.setTime(0, 0, 10);
                mCountDownTimerView.start();
            }
            mCountDownTimerView.setOnTimeClickListener(new CountDownTimerView.OnTimeClickListener() {
                @Override
                public void onTimeListClick(int which) {
                    Toast.makeText(OutPriceRecordsAcitvity.this, "开枪！" , Toast.LENGTH_SHORT).show();
                }
            });
        }

        //-----------成交
        if (showing.equals("4")) {
            // The sold branch turns both sections on and sets the tab-title value to View.GONE
            // before the buy-it-now list is built.
            enterOnePrice = true;
            enterOutPriceReport = true;
            isTabTitleOutPrice = View.GONE;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            MLlApplyMoment.setVisibility(View.GONE);
            mLlDropAuction.setBackgroundColor(getResources().getColor(R.color.red));
            // A null auction price is shown as "- -"; otherwise substring(0, length) yields the
            // whole price string, and "万元" is passed as the unit argument.
            mTvFlushHead.setText("恭喜"+indentifyEmptyText(list.get(0).getSuccessMarket())+"竞拍成功，成交价" + indentifyEmptyText(list.get(0).getAuction_price()==null?"- -":list.get(0).getAuction_price().
                    substring(0, list.get(0).getAuction_price().length()), "万元"));
            mTvFlushHead.setTextColor(getResources().getColor(R.color.white));
            mTvFlushPercent.setVisibility(View.GONE);
            mTvFlushFoot.setVisibility(View.GONE);
            mTvAuctioningStatus.setVisibility(View.GONE);
            mLlLoginTime.setVisibility(View.VISIBLE);
            if (auctionIdentifyMsg.equals("2")) {
                mTvAuctioningStatus.setText("当前最高价 我： ￥82000");
                mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                mTvAuctioningStatus.setText("~(>_<)~ 主银 您已被超越啦~");
                mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            }
            // For status "4" the label was set to "已成交" at the top of this method, so this check
            // passes and the deal time comes from the first record's auction date.
            if (mTvShowing.getText().toString().equals("已成交")) {
                mTvLoginTime.setVisibility(View.VISIBLE);
                mTvLoginTime.setText("成交时间："+indentifyEmptyText(list.get(0).getAuction_date()));
            }
        }
        //----------流拍
        //显示一口价
        if (showing.equals("3")) {
            enterOnePrice = true;
            enterOutPriceReport = true;
            isTabTitleOutPrice = View.GONE;
            mLlTopAuctionDetail.setVisibility(View.VISIBLE);
            MLlApplyMoment.setVisibility(View.GONE);
            mLlDropAuction.setBackgroundColor(getResources().getColor(R.color.gray));
            mTvFlushHead.setText("此拍品因“超时”流拍");
            mTvFlushHead.setTextColor(getResources().getColor(R.color.white));
            mTvFlushPercent.setVisibility(View.GONE);
            mTvFlushFoot.setVisibility(View.GONE);
            mTvAuctioningStatus.setVisibility(View.GONE);
            mLlLoginTime.setVisibility(View.VISIBLE);
            if (auctionIdentifyMsg.equals("2")) {
                mTvAuctioningStatus.setText("当前最高价 我： ￥82000");
                mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                mTvAuctioningStatus.setText("~(>_<)~ 主银 您已被超越啦~");
                mTvAuctioningStatus.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            }
            // The label was set to "流拍" for status "3", so this check passes; the time line is
            // then hidden and given fixed text.
            if (mTvShowing.getText().toString().equals("流拍")) {
                mTvLoginTime.setVisibility(View.GONE);
                mTvLoginTime.setText("流拍时间：2017.4.22 16:16");
            }
        }
    }

    /**
     * Rebuilds the lot detail list: eight row titles, and a single model whose fields hold the
     * matching values, shown in a one-column grid with a header.
     */
    private void initAuctionDetail(){
        // Both lists are cleared first, so calling this again replaces the rows instead of
        // appending a second set.
        if(!mAuctionDetailT.isEmpty()){
            mAuctionDetailT.clear();
        }
        mAuctionDetailT.add("车牌号");
        mAuctionDetailT.add("车型号");
        mAuctionDetailT.add("初登时间");
        mAuctionDetailT.add("开拍时间");
        mAuctionDetailT.add("结束时间");
        mAuctionDetailT.add("出价次数");
        mAuctionDetailT.add("最后出价");
        mAuctionDetailT.add("其他参数");
        if(!mAuctionDatasList.isEmpty()){
            mAuctionDatasList.clear();
        }
        mAuctionModel.setVehicleNum("湘A77777");
        mAuctionModel.setVehicleCategory("沃尔沃SC90 2016款 自动巡航");
        mAuctionModel.setLogInTime("2016年9月9日");
        mAuctionModel.setStart_time("待定");
        mAuctionModel.setAuction_date("待定");
        mAuctionModel.setBit_times("暂无");
        mAuctionModel.setAuction_price("暂无");
        mAuctionModel.setOtherpas("查看");
        mAuctionDatasList.add(mAuctionModel);
        mRcAuctionAd=(RecyclerView)findViewById(R.id.rc_ready_vd);
        mAuctionDetailAdapter=new AuctionDetailAdapter<AuctionModel>(this);
        mAuctionDetailLM=new FullyGridLayoutManager(this,1);
        mAuctionDetailLM.setOrientation(LinearLayoutManager.VERTICAL);
        mAuctionDetailLM.setSmoothScrollbarEnabled(true);
        mAuctionDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every position, listed or not, returns a span of 1, so each row fills the single
                // column.
                if (position ==0||position==0+1||position==0+2||position==0+3||position==0+4||position==0+5||position==0+6||position==0+7) {
                    return 1;
                }  else return 1;

            }
        });

        mRcAuctionAd.setItemViewCacheSize(0);
        mRcAuctionAd.setHasFixedSize(true);
        mRcAuctionAd.setLayoutManager(mAuctionDetailLM);
        mRcAuctionAd.setAdapter(mAuctionDetailAdapter);
        mRcAuctionAd.addItemDecoration(new SpacesItemDecoration(1));
        mRcAuctionAd.setFocusable(false);
        mAuctionDetailAdapter.addHeaderView(mAuctionDetailAdapter.getLayout(R.layout.head_vehicle_detail));
        mAuctionDetailAdapter.closeEdtable(true);
        // The adapter gets the titles, the data list, header texts and the number 8; the two nulls
        // are left for the adapter to handle.
        mAuctionDetailAdapter.refresh(mAuctionDetailT,mAuctionDatasList,"拍品详情","检测报告","查看","",8,null,null);
    }
    //编辑
    private void initEdit() {
        // The title bar's add button switches all three adapters and the remark field between edit
        // and preview. Each adapter and mEdtRemark must already exist when it is clicked.
        mTitleBar.setAddVisibility(View.VISIBLE);
        mTitleBar.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When count is 0 the click enables editing and moves it to 1; when it is 1 it
                // disables editing and moves back, so clicks alternate.
                if(count==0){
                    Toast.makeText (OutPriceRecordsAcitvity.this,"编辑模式",Toast.LENGTH_SHORT).show ();
                    mAuctionDetailAdapter.refreshEdit(true);
                    mBuyNowPriceAdapter.refreshEdit(true);
                    mOutPriceReportsAdapter.refreshEdit(true);
                    mEdtRemark.setEnabled(true);
                    count++;
                }else if(count==1){
                    Toast.makeText (OutPriceRecordsAcitvity.this,"预览模式",Toast.LENGTH_SHORT).show ();
                    mAuctionDetailAdapter.refreshEdit(false);
                    mBuyNowPriceAdapter.refreshEdit(false);
                    mOutPriceReportsAdapter.refreshEdit(false);
                    mEdtRemark.setEnabled(false);
                    count--;
                }

            }
        });
    }

    /**
     * Sends super.onClick the view first, then handles the market link by opening
     * AuctionDescriptActivity with the first record's market id and name.
     */
    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_from_market:
                Bundle bundle = new Bundle();
                bundle.putString("marketid",mOutPriceReportList.get(0).getMarket_id());
                bundle.putString("marketname",mOutPriceReportList.get(0).getMarket_name());
                ActivitySkipUtil.skipActivity(this,AuctionDescriptActivity.class,bundle);
                break;
        }
    }

    //备注展示
    private void initRemark(){
        // The remark header text is set to "备注", and the field starts disabled so it is read-only
        // until initEdit enables it.
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail,TextView.class);
        mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);
        mTvHeadVd.setText("备注");
        mEdtRemark.setEnabled(false);
    }
    //出价记录
    private void initOutPriceReports(List<AuctionModel> list){
        // Builds the bid-record list only when initShowing left enterOutPriceReport true; each
        // call creates a new adapter and attaches a new item decoration.
        if(enterOutPriceReport){
            if(!mReadyDatasList.isEmpty()){
                mReadyDatasList.clear();
            }
            mOutPriceReports=(RecyclerView) findViewById(R.id.rc_hand_vd);
            mOutPriceReportsAdapter=new OutPriceReportsAdapter<AuctionModel>(this);
            mOutPriceReportsLM=new FullyGridLayoutManager(this,1);
            mOutPriceReportsLM.setOrientation(LinearLayoutManager.VERTICAL);
            mOutPriceReportsLM.setSmoothScrollbarEnabled(true);

            mOutPriceReports.setItemViewCacheSize(0);
            mOutPriceReports.setHasFixedSize(true);
            mOutPriceReports.setLayoutManager(mOutPriceReportsLM);
            mOutPriceReports.setAdapter(mOutPriceReportsAdapter);
            mOutPriceReports.addItemDecoration(new SpacesItemDecoration(1));
            mOutPriceReports.setFocusable(false);
            mOutPriceReportsAdapter.addHeaderView(mOutPriceReportsAdapter.getLayout(R.layout.head_vehicle_detail));
            mOutPriceReportsAdapter.hideAdd(outPriceRecordAdd);
            mOutPriceReportsAdapter.allRecords(1);
            // The subtitle is the record count followed by "条", so three records show "3条"; the
            // first record's status is passed along for the adapter's display.
            mOutPriceReportsAdapter.refresh(list,null,"出价记录",list.size()+"条",list.get(0).getStatus(),null);
        }
    }

    //一口价
    private void initBuyNowPrice(List<AuctionModel> list){
        // Builds the buy-it-now panel only when enterOnePrice is still true after initShowing.
        if(enterOnePrice){
            if(!mBuyNowPriceT.isEmpty()){
                mBuyNowPriceT.clear();
            }
            mBuyNowPriceT.add("起拍价");
            mBuyNowPriceT.add("当前出价");
            mBuyNowPriceT.add("我的出价");
            mBuyNowPriceT.add("步进价");
            mBuyNowPriceT.add("佣金");
            if(!mBuyNowPriceDatasList.isEmpty()){
                mBuyNowPriceDatasList.clear();
            }
            // The panel shows only the first record, placed against five row titles.
            mBuyNowPriceDatasList.add(list.get(0));
            mRcHandVd=(RecyclerView)findViewById(R.id.rc_basic_vd);
            mBuyNowPriceAdapter=new BuyNowPriceAdapter<AuctionModel>(this);
            mBuyNowPriceLM=new FullyGridLayoutManager(this,2);
            mBuyNowPriceLM.setOrientation(LinearLayoutManager.VERTICAL);
            mBuyNowPriceLM.setSmoothScrollbarEnabled(true);
            mBuyNowPriceLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In this two-column grid, positions 0 and 1 take both columns and every later
                    // position takes one, so later items sit two to a row.
                    if (position ==0||position==0+1) {
                        return 2;
                    }  else return 1;
                }
            });
            mRcHandVd.setItemViewCacheSize(0);
            mRcHandVd.setHasFixedSize(true);
            mRcHandVd.setLayoutManager(mBuyNowPriceLM);
            mRcHandVd.setAdapter(mBuyNowPriceAdapter);
            mRcHandVd.setFocusable(false);
            mBuyNowPriceAdapter.addHeaderView(mBuyNowPriceAdapter.getLayout(R.layout.head_vehicle_detail));
            // The title joins "一口价 " with the one-price value of the shared mAuctionModel, and
            // isTabTitleOutPrice carries the status-dependent value set in initShowing.
            mBuyNowPriceAdapter.refresh(mBuyNowPriceT,mBuyNowPriceDatasList,"一口价 "+mAuctionModel.getOne_price(),"当前拍品设置了保留价，如未达到保留价格将流拍",isTabTitleOutPrice);
            // The deal status uses the fixed values 4 and 8 with the first record's own price.
            mBuyNowPriceAdapter.setUpDealStatus(4,mBuyNowPriceDatasList.get(0).getMyPrice(),8);
        }
    }
    //------------------------------------------------Banner
    private void initBanner(){
        // The picker is configured before the banner gets a click listener, so any pick launched
        // from the banner uses these settings.
        initAlbum();
        mBGABanner=findViewById(R.id.banner_pic,BGABanner.class);
        // The banner is hidden but still fully set up, so its data list and picker flow keep
        // working.
        mBGABanner.setVisibility(View.GONE);
        mBGABanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Each banner item loads its model, a URL or a local path, into the item's
                // ImageView, showing ic_default while it loads and if loading fails.
                Glide.with(OutPriceRecordsAcitvity.this)
                        .load(model)
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .into((ImageView)itemView);
            }
        });
        BannerModel bannerModel=new BannerModel();
        // The list is cleared first, so calling initBanner again does not duplicate entries.
        if (!mList.isEmpty()){
            mList.clear();
        }
        mList.add("http://cdn.example/banner/imgs/7.png");
        mList.add("http://cdn.example/banner/imgs/8.png");
        mList.add("http://cdn.example/banner/imgs/9.png");
        mList.add("http://cdn.example/banner/imgs/10.png");
        mList.add("http://cdn.example/banner/imgs/11.png");
        // The literal "add" is kept as the last entry and works as the slot for adding an image;
        // onActivityResult re-appends it after merging picks.
        mList.add("add");
        mBGABanner.setData(R.layout.view_image,mList,bannerModel.tips,1);
        mBGABanner.refreshDrawableState();
        mBGABanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The tapped position is saved so onActivityResult knows where to start placing
                // the picked images.
                mTagPos=position;
                Intent intent = new Intent(OutPriceRecordsAcitvity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
    }

    private void initAlbum(){
        // Settings go on the instance returned by ImagePicker.getInstance: camera shown, up to
        // nine images, rectangular crop with an 800×800 focus frame, and a 1000×1000 output.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with request code IMAGE_PICKER and non-null data is merged; other
        // requests and result codes are ignored, and missing data shows a toast.
        if(resultCode==1004){
            if (data != null && requestCode == IMAGE_PICKER) {
                // The extra is cast to ArrayList<ImageItem>; each item's path is what goes into
                // the banner list.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // Picked images are written from mTagPos onward, and the list grows when
                    // needed. With five URLs plus "add" (size 6), mTagPos 5 and two picks, the
                    // first pick replaces "add" at index 5 and the second is appended at index 6.
                    if(mList.size()<=mTagPos+i) {
                        mList.add(images.get(i).path);
                    }
                    // The index now exists, either from before or just appended, so the pick's
                    // path is written there whenever the current entry is non-empty.
                    if(!mList.get(mTagPos+i).isEmpty()) {
                        mList.set(mTagPos + i, images.get(i).path);
                    }
                    // Any "add" left at the end is removed on each pass. For example, if mTagPos
                    // is 0 and one image is picked, index 0 is replaced and the trailing "add" is
                    // dropped here.
                    if(mList.get(mList.size()-1).equals("add")){
                        mList.remove(mList.size()-1);
                    }
                }
                // After the loop, exactly one "add" entry is put back at the end, so the add slot
                // stays last.
                mList.add("add");
                // The banner is reset with the merged list and no tips, then moved to the tapped
                // position.
                mBGABanner.setData(R.layout.view_image,mList,null,1);
                mBGABanner.setCurrentItem(mTagPos);
            }else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //------------------------------------------------Subcriber
    @Override
    protected void onDestroy() {
        // The activity unregisters before super.onDestroy, so no later event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps the latest map posted under "ReadyInfoAdapter" in mMapProcedure, replacing any earlier
     * value.
     */
    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap h){
        mMapProcedure=h;
    }

    /**
     * Keeps the latest map posted under "ProcedureAdapter" in mMapProcedure; whichever of the two
     * tags arrives last decides the field's value.
     */
    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap h){
        mMapProcedure=h;
    }

    /**
     * Keeps the latest map posted under "BasicDetailAdapter" in mMapBasic.
     */
    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap h){
        mMapBasic=h;
    }
}
