/*
 * Builds an Android screen for editing a vehicle's readiness details and shows it under the title
 * "编辑". onNewInit sets the layout, registers for sticky events and looks up the header views, then
 * builds the basic-info list, the readiness-item list and the save button. A sticky SaleModel
 * posted under DETAIL_TAG fills the header views. Three tagged subscribers receive field maps from
 * list adapters and drop every entry that still equals the value in the shared mModelDetail, so
 * only changed fields are kept in mMapBasic or mMapProcedure. Image-picker results are merged into
 * mList, which feeds the banner.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.RcReadyInfoAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.SaleModel;
import com.ixdarel.userdvehiclemerchant.widget.BGABanner;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 编辑整备信息
 */

public class ReadyEditItemsActivity extends SubcriberActivity{

    private BGABanner mBGABanner;
    /**
     * Banner position where newly picked images start replacing or appending entries in mList; it
     * is also the page the banner jumps to after a pick.
     */
    private int mTagPos;
    /**
     * Request code that onActivityResult checks before it reads picked images.
     */
    private static final int IMAGE_PICKER = 1;
    /**
     * Basic-info fields that differ from mModelDetail, as last stored by obtainBasicDetailDatas.
     */
    private HashMap mMapBasic;
    /**
     * Written by both obtainReadyInfoDatas and obtainProcedureDatas, so it holds the map from
     * whichever of those two events arrived last.
     */
    private HashMap mMapProcedure;
    private LinearLayout mLlReadyAdd;
    private LinearLayout mLl_backup;
    private RecyclerView mRcBasicVd,mRcReadyVd,mRcHandVd;
    private FullyGridLayoutManager mBasicDetailLM,mReadyLM,mProcedureLM;
    private List<String> mBasicDetailT = new ArrayList<>(),mReadyItemT = new ArrayList<>();
    private List<String> mReadyT = new ArrayList<>();
    private List<ModelDetail> mBasicDatasList = new ArrayList<>();
    private List<ReadyItems.ListBean> mReadyItemDatasList = new ArrayList<>();
    private List<ModelDetail> mReadyDatasList = new ArrayList<>();//整备信息
    /**
     * Shared baseline record: it is the single row of mBasicDatasList and of mReadyDatasList, and
     * the subscribers compare incoming values against its getters to detect changes.
     */
    private ModelDetail mModelDetail = new ModelDetail();
    private ReadyEditItemAdapter<ModelDetail> modelDetailReadyEditItemAdapter;
    private ReadyEditItemsAdapter<ModelDetail> modelDetailReadyEditItemsAdapter;
    private RcReadyInfoAdapter<ModelDetail> modelReadyInfoAdapter;
    private TextView tv_ready_edit_list;
    private View VHorizontal;
    private RelativeLayout rl_ready_list_assesser;
    private SaleModel salemodel;
        private TextView mTvSalesman;
    private TextView mTvAssesser;
    private TextView mTvBuyCustomer;
    private TextView mTvHeadVd;
    private TextView mTvFromMarketRoom;
    private TextView mTextViewSerparateLine;
    private ImageView img_sale_chapter;
    private List<String> mReadyAdds = new ArrayList<>();
    private LinearLayout mLlThreeAdd;
    private TextView tv_ready_time;
    private EditText mEdtRemark;
    private TextView mTvOpenTimeAuction;
    private TextView tv_from_market_room;
private TextView tv_ready_alarm;
  private TextView tv_ready_detaiil_ttab;
    private TextView tv_ready_fee;
    private TextView tv_ready_status;
    private TextView tv_assesser_lists;
    private TextView tvPath;
    private int count=0;

    private TextView tv_open_time_auction;
    private TextView tv_sale_time_library;
    private TextView tv_saleman_library;
    private TextView tv_readyer;
    /**
     * Banner image paths, kept with a single trailing "add" entry after every merge in
     * onActivityResult.
     */
    private List<String> mList = new ArrayList<>();
    private RecyclerImageView mImageViewIcon;
    private ImageView mImageReadyOutput;
    private TextView mTextViewTitle;
    private TextView mTextViewMil;
    private TextView mTextViewNum;
    private TextView mTextViewYear;
    private TextView mTextViewCashOutput;
    private TextView mTextViewDate;

    //入口
    public static final String DETAIL_TAG = "ReadyEditItemsActivity";

    /**
     * Runs the setup steps in a fixed order; the later init methods look up their own views, and
     * the header views must exist before a SaleModel can be shown.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("编辑", true, this);
        //注册粘性事件
        EventBus.getDefault().registerSticky(this);
        // The null call only looks up and lays out the header views; the real vehicle data arrives
        // later through obtainReadyVehicle.
        initView(null);
        initRepair();//基础信息
        initReadyItem();//整备信息；
        initEdit();//保存；
    }

    //通过事件总线接收其他界面传来的车辆数据
    @Subscriber(tag = DETAIL_TAG)
    private void obtainReadyVehicle(SaleModel saleModel) {
        // Keeps the received model, then shows it through the same initView method using its
        // non-null branch.
        salemodel = saleModel;
        //移除粘性事件
        EventBus.getDefault().removeStickyEvent(SaleModel.class, DETAIL_TAG);
        initView(saleModel);
    }

    /**
     * With a null model it looks up the header views and sets which ones are visible and how the
     * icon is sized. With a model it fills those already-found views with the vehicle's fields and
     * loads its image.
     */
    private void initView(SaleModel model) {
        if (model == null) {
            //初始化控件
            tv_from_market_room = (TextView) findViewById(R.id.tv_from_market_room);
            tv_ready_time = (TextView) findViewById(R.id.tv_ready_time);
            mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage);
            tv_saleman_library = (TextView) findViewById(R.id.tv_saleman_library);
            mImageReadyOutput = (ImageView) findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = (TextView) findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewNum = (TextView) findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            img_sale_chapter = (ImageView) findViewById(R.id.img_sale_chapter);
            mTextViewYear = (TextView) findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewDate = (TextView) findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            tv_open_time_auction = (TextView) findViewById(R.id.tv_open_time_auction);
            rl_ready_list_assesser = (RelativeLayout) findViewById(R.id.rl_ready_list_assesser);
            tv_sale_time_library = (TextView) findViewById(R.id.tv_sale_time_library);
            tv_assesser_lists = (TextView) findViewById(R.id.tv_assesser_lists);
            tv_ready_fee = (TextView) findViewById(R.id.tv_ready_fee);
            tv_readyer = (TextView) findViewById(R.id.tv_readyer);
            tv_ready_status = (TextView) findViewById(R.id.tv_ready_status);
            mBGABanner = findViewById(R.id.banner_pic, BGABanner.class);
            tv_ready_alarm = (TextView) findViewById(R.id.tv_ready_alarm);
            tv_ready_edit_list = (TextView) findViewById(R.id.tv_ready_edit_list);
            mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);


                // For this edit screen the market-source and readiness-time labels and the
                // assessor row are shown; the auction time, the alarm and the edit-list link are
                // hidden.
                rl_ready_list_assesser.setVisibility(View.VISIBLE);
                tv_from_market_room.setVisibility(View.VISIBLE);
                tv_ready_time.setVisibility(View.VISIBLE);
                tv_open_time_auction.setVisibility(View.GONE);
                tv_ready_alarm.setVisibility(View.GONE);
                tv_ready_edit_list.setVisibility(View.GONE);//编辑整备清单

            // The market-source label is restyled in the main colour on a mipmap background, and
            // the edit-output image is hidden.
            tv_from_market_room.setTextColor(getResources().getColor(R.color.main_color));
            tv_from_market_room.setBackgroundResource(R.mipmap.ready_go);
            mImageReadyOutput.setVisibility(View.GONE);

            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);

            //设置图片的大小
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333),  (int)
                    (mDisplay.getHeight() * 0.148)));
        } else {
            //显示传入的车辆数据
            mTextViewCashOutput.setTextColor(getResources().getColor(R.color.black));
            // This branch uses fields assigned only in the null branch, so initView(null) must
            // have run before a model is shown.
            mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewDate.setTextColor(getResources().getColor(R.color.black));
            mTextViewDate.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);

            // Each field passes through indentifyEmptyText before it is set; some calls wrap it
            // twice, and the result is the same text either way.
            tv_from_market_room.setText(indentifyEmptyText(indentifyEmptyText(model.getF_maintenancestat())));
            tv_ready_time.setText(indentifyEmptyText(indentifyEmptyText(model.getF_outtime())));

            mTextViewCashOutput.setText(indentifyEmptyText(model.getF_status()));
            mTextViewDate.setText(indentifyEmptyText(indentifyEmptyText(model.getF_source())));
            mTextViewTitle.setText(indentifyEmptyText(model.getF_carname()));
            // The mileage is turned into text by concatenation before the check, and the unit
            // suffix is added after it, so the suffix is always part of the label.
            mTextViewMil.setText(indentifyEmptyText(model.getF_mileage() + "") + "万公里");
            mTextViewNum.setText(indentifyEmptyText(model.getF_registerdate()));
            String gear_mode = model.getF_gear_mode();

            mTextViewYear.setText(indentifyEmptyText(gear_mode));
            // Both branches use the same request options: resize to 260 by 240, skip reading and
            // storing the memory cache, decode as RGB_565, and use the same placeholder and error
            // image. Only the load source differs, with a fixed string when the model has no image
            // URL.
            if (model.getImg_url() == null) {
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
                        .load((model.getImg_url()))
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
     * Shows the title bar's right-hand text as "保存" and gives it a click handler.
     */
    private void initEdit() {
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTitle("保存");
        // The click only closes the activity; nothing in this handler reads mMapBasic or
        // mMapProcedure.
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存;
                ReadyEditItemsActivity.this.finish();
            }
        });

    }

    /**
     * Finds the remark header and the remark input, labels the header "备注" and disables the input
     * so the remark cannot be typed into.
     */
    private void initRemark() {
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);//头部
        mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);//备注
        mTvHeadVd.setText("备注");
        mEdtRemark.setEnabled(false);

    }

    /**
     * Rebuilds the readiness section: five row labels, one data row, and five add-item names, then
     * attaches a one-column list with RcReadyInfoAdapter to rc_ready_vd. Each list is cleared
     * first, so calling it again does not duplicate entries.
     */
    private void initReady() {

        if (!mReadyT.isEmpty()) {
            mReadyT.clear();
        }

        mReadyT.add("整备状态");
        mReadyT.add("开始时间");
        mReadyT.add("结束时间");
        mReadyT.add("整备项目");
        mReadyT.add("整备金额");

        if (!mReadyDatasList.isEmpty()) {
            mReadyDatasList.clear();
        }
        //暂时顶替适配器所用数据对象
        mModelDetail.setReadystatus("整备中");
        mModelDetail.setStarttime("2017-5-1");
        mModelDetail.setEndtime("2017-5-8");
       mModelDetail.setReadyproduce("修改");
       mModelDetail.setReadymoney("5000元");
        // The values set above go into the shared mModelDetail, so after this method runs they
        // also become the baseline that obtainReadyInfoDatas compares incoming edits against.
        mReadyDatasList.add(mModelDetail);

        if (!mReadyAdds.isEmpty()) {
            mReadyAdds.clear();
        }
        mReadyAdds.add("轮胎");
        mReadyAdds.add("油漆");
        mReadyAdds.add("钣金");
        mReadyAdds.add("前大灯");
        mReadyAdds.add("清洁");

        // The grid manager with span count 1 lays out a single vertical column.
        mRcReadyVd = (RecyclerView) findViewById(R.id.rc_ready_vd);
        modelReadyInfoAdapter = new RcReadyInfoAdapter<>(this);
        mReadyLM = new FullyGridLayoutManager(this, 1);
        mReadyLM.setOrientation(LinearLayoutManager.VERTICAL);
        mReadyLM.setSmoothScrollbarEnabled(true);
        // A view cache of zero makes the list rebind rows each time they scroll back in, instead
        // of reusing cached bound views.
        mRcReadyVd.setItemViewCacheSize(0);
        mRcReadyVd.setHasFixedSize(true);
        mRcReadyVd.setLayoutManager(mReadyLM);
        mRcReadyVd.setAdapter(modelReadyInfoAdapter);
        mRcReadyVd.addItemDecoration(new SpacesItemDecoration(1));
        mRcReadyVd.setFocusable(false);

        // The header is added before refresh so the title "整备信息" is passed to an adapter that
        // already has its header view.
        modelReadyInfoAdapter.addHeaderView(modelReadyInfoAdapter.getLayout(R.layout.head_vehicle_detail));
        // 刷新数据
        modelReadyInfoAdapter.refresh(mReadyT, mReadyDatasList, "整备信息", mReadyAdds);

    }

    /**
     * Builds the readiness-item section in rc_hand_vd: eleven row labels and one empty ListBean
     * row, shown by ReadyEditItemAdapter under the title "整备项". Both lists are cleared first, so
     * repeated calls leave exactly these entries.
     */
    private void initReadyItem() {

        if (!mReadyItemT.isEmpty()) {
            mReadyItemT.clear();
        }

        mReadyItemT.add("客户类型");
        mReadyItemT.add("手机号码");
        mReadyItemT.add("姓名");
        mReadyItemT.add("来源");
        mReadyItemT.add("身份证号");
        mReadyItemT.add("地址");
        mReadyItemT.add("付款人");
        mReadyItemT.add("开户行");
        mReadyItemT.add("其他费用");
        mReadyItemT.add("银行卡号");
        mReadyItemT.add("其他账户");

        if (!mReadyItemDatasList.isEmpty()) {
            mReadyItemDatasList.clear();
        }
        ReadyItems.ListBean readyItems = new ReadyItems.ListBean();

        // The list holds exactly one freshly constructed ListBean with no fields set, so the
        // adapter has one row to draw the eleven labels against.
        mReadyItemDatasList.add(readyItems);//目前没变量 做实验传个空对象
        mRcHandVd = (RecyclerView) findViewById(R.id.rc_hand_vd);
        mProcedureLM = new FullyGridLayoutManager(this, 1);
        mProcedureLM.setOrientation(LinearLayoutManager.VERTICAL);
        mProcedureLM.setSmoothScrollbarEnabled(true);
        mRcHandVd.setItemViewCacheSize(0);
        mRcHandVd.setHasFixedSize(true);
        mRcHandVd.setLayoutManager(mProcedureLM);
        // The adapter is given a new, empty Integer-to-String map.
        modelDetailReadyEditItemAdapter = new ReadyEditItemAdapter<>(this, new HashMap<Integer, String>());
        mRcHandVd.setAdapter(modelDetailReadyEditItemAdapter);
        mRcHandVd.addItemDecoration(new SpacesItemDecoration(2));
        mRcHandVd.setFocusable(false);

        // The header layout is attached before refresh, in the same order as the other sections.
        modelDetailReadyEditItemAdapter.addHeaderView(modelDetailReadyEditItemAdapter.getLayout(R.layout.head_vehicle_detail));
        // 刷新数据
        modelDetailReadyEditItemAdapter.refresh(mReadyItemT, mReadyItemDatasList, "整备项");

    }

    /**
     * Runs the base handler first, then shows a long "添加" toast for the add-row id; every other id
     * falls through with no action.
     */
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_ready_add://添加
                Toast.makeText(this, "添加", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the basic-info section in rc_basic_vd with four labels and shows the add row. refresh
     * receives null for its data argument, so the adapter gets only the labels and the title
     * "基础信息".
     */
    private void initRepair() {
        if (!mBasicDetailT.isEmpty()) {
            mBasicDetailT.clear();
        }

        mBasicDetailT.add("维修状态");
        mBasicDetailT.add("整备状态");
        mBasicDetailT.add("开始时间");
        mBasicDetailT.add("整备技师");

        if (!mBasicDatasList.isEmpty()) {
            mBasicDatasList.clear();
        }
        // mBasicDatasList holds the shared mModelDetail, but it is not the list handed to refresh
        // below.
        mBasicDatasList.add(mModelDetail);//第一个list对象
        mRcBasicVd = (RecyclerView) findViewById(R.id.rc_basic_vd);

        mLlReadyAdd = findViewById(R.id.layout_ready_add, LinearLayout.class);
        mLlReadyAdd.setVisibility(View.VISIBLE);
        modelDetailReadyEditItemsAdapter = new ReadyEditItemsAdapter<>(this);
        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(LinearLayoutManager.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        // Every position takes one span; with a span count of 1 that is a full row per item.
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });


        // Unlike the other two lists, this one keeps one bound row view in its cache.
        mRcBasicVd.setItemViewCacheSize(1);
        mRcBasicVd.setHasFixedSize(true);
        mRcBasicVd.setLayoutManager(mBasicDetailLM);
        mRcBasicVd.setAdapter(modelDetailReadyEditItemsAdapter);
        mRcBasicVd.addItemDecoration(new SpacesItemDecoration(2));
        mRcBasicVd.setFocusable(false);
        // 刷新数据
        modelDetailReadyEditItemsAdapter.refresh(mBasicDetailT, null, "基础信息", null, null);

        // Registers the add row with the base class's click handling, which reports clicks through
        // onClick.
        this.addClickListener(mLlReadyAdd);

    }

    /**
     * Looks up the header views, including the buyer, salesman and assessor row, and switches to a
     * layout without price, date, market source or auction time. The icon is sized from the
     * display, for example a 1080 by 1920 screen gives 1080*0.333 = 359.64, so 359 wide, and
     * 1920*0.148 = 284.16, so 284 high.
     */
    private void initBanner() {

        mTvFromMarketRoom = (TextView) findViewById(R.id.tv_from_market_room);//市场来源
        mTvOpenTimeAuction = (TextView) findViewById(R.id.tv_open_time_auction);//拍卖时间
        mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage); //图片
        mImageReadyOutput = (ImageView) findViewById(R.id.img_edit_ready_output_vehicle_manage);//修改
        mTextViewTitle = (TextView) findViewById(R.id.tv_show_output_item_content_vehicle_manage);//名称
        mTextViewMil = (TextView) findViewById(R.id.tv_show_output_item_mil_vehicle_manage);//里程
        mTextViewNum = (TextView) findViewById(R.id.tv_show_output_item_number_vehicle_manage);//序号
        mTextViewYear = (TextView) findViewById(R.id.tv_show_output_item_year_vehicle_manage);//变速箱
        mTextViewCashOutput = (TextView) findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);//现金出价
        mTextViewDate = (TextView) findViewById(R.id.tv_show_output_item_date_vehicle_manage);//确认日期
        mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);//分隔栏
        mLlThreeAdd = (LinearLayout) findViewById(R.id.ll_three_add);
        mTvBuyCustomer = (TextView) findViewById(R.id.tv_buy_customer);//买方/客户 :
        mTvSalesman = (TextView) findViewById(R.id.tv_salesman);//销售人
        mTvAssesser = (TextView) findViewById(R.id.tv_assesser);//评估员
        VHorizontal = findViewById(R.id.v_horizontal);


        // Name, number, separator and the evaluator and salesman row are made visible before the
        // unwanted views are hidden.
        mTextViewTitle.setVisibility(View.VISIBLE);//名称
        mTextViewNum.setVisibility(View.VISIBLE);//序号
        mTextViewSerparateLine.setVisibility(View.VISIBLE);//分隔线
        mLlThreeAdd.setVisibility(View.VISIBLE);//评价及销售人

        // 去掉找到的设置不可见
        mTextViewCashOutput.setVisibility(View.GONE);//现金出价
        mTextViewDate.setVisibility(View.GONE);//成交时间
        mTvFromMarketRoom.setVisibility(View.GONE);//市场来源
        mTvOpenTimeAuction.setVisibility(View.GONE);//拍卖时间
        VHorizontal.setVisibility(View.GONE);
        //设置图片的大小
        mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333),
                (int) (mDisplay.getHeight() * 0.148)));
    }

    /**
     * Only result code 1004 is handled here; inside it, a picker result with data merges the
     * picked paths into mList, and any other case shows a "没有数据" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // Picked images are read from the "extra_result_items" extra as a list of
                // ImageItem, and each item's path field is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Image i goes to index mTagPos + i: it is appended when the list is too short,
                // and an existing non-empty entry is overwritten. At most one append happens per
                // pass, so mTagPos can be at most the current list size. For example, mList
                // ["a","add"], mTagPos 1 and images p and q: p replaces "add" to give ["a",p],
                // then q is appended to give ["a",p,q].
                for (int i = 0; i < images.size(); i++) {
                    //判断list的长度;
                    if (mList.size() <= mTagPos + i) {
                        mList.add(images.get(i).path);
                    }
                    if (!mList.get(mTagPos + i).isEmpty()) {
                        mList.set(mTagPos + i, images.get(i).path);
                    }
                    // A trailing "add" entry is removed inside the loop; this keeps the marker
                    // from staying in the middle of the list when later images are appended after
                    // it.
                    if (mList.get(mList.size() - 1).equals("add")) {
                        mList.remove(mList.size() - 1);
                    }
                }
                // After the merge one "add" entry is put back at the end, so the example ends as
                // ["a",p,q,"add"].
                mList.add("add");

                // The banner is rebuilt from the merged list with the view_image layout and moved
                // to the first replaced position.
                mBGABanner.setData(R.layout.view_image, mList, null);
                mBGABanner.setCurrentItem(mTagPos);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Unregisters from the event bus before the base teardown, so the tagged subscribers are not
     * called on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        //注销事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    //整备信息
    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap map) {
        // Drops each readiness field whose value equals the matching getter on mModelDetail, so
        // only changed fields remain. For example, if mModelDetail holds 整备中 and 5000元, then
        // {整备状态: 整备中, 整备金额: 6000元} keeps only 整备金额. The received map is edited in place and
        // stored.
        if (map.get("整备状态") != null && map.get("整备状态").equals(mModelDetail.getReadystatus())) {
            map.remove("整备状态");
        }

        if (map.get("开始时间") != null && map.get("开始时间").equals(mModelDetail.getStarttime())) {
            map.remove("开始时间");
        }
        if (map.get("结束时间") != null && map.get("结束时间").equals(mModelDetail.getEndtime())) {
            map.remove("结束时间");
        }
        if (map.get("整备项目") != null && map.get("整备项目").equals(mModelDetail.getReadyproduce())) {
            map.remove("整备项目");
        }
        if (map.get("整备金额") != null && map.get("整备金额").equals(mModelDetail.getReadymoney())) {
            map.remove("整备金额");
        }

        // The readiness result is stored in mMapProcedure, the same field the procedure handler
        // writes.
        mMapProcedure = map;
    }

    //手续信息
    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap map) {
        // The same unchanged-field removal is applied to the five procedure fields, comparing each
        // value against mModelDetail through equals on the map's value.
        if (map.get("预售价") != null && map.get("预售价").equals(mModelDetail.getPreSalePrice())) {
            map.remove("预售价");
        }
        if (map.get("上牌时间") != null && map.get("上牌时间").equals(mModelDetail.getF_registerdate())) {
            map.remove("上牌时间");
        }
        if (map.get("车牌号") != null && map.get("车牌号").equals(mModelDetail.getF_plate_number())) {
            map.remove("车牌号");
        }
        if (map.get("使用性质") != null && map.get("使用性质").equals(mModelDetail.getF_useproperty())) {
            map.remove("使用性质");
        }
        if (map.get("年检有效期") != null && map.get("年检有效期").equals(mModelDetail.getF_inspectiondate())) {
            map.remove("年检有效期");
        }
        // Replaces any map stored here by obtainReadyInfoDatas.
        mMapProcedure = map;
    }

    //基本信息
    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap map) {

        // Removes each of the eight basic fields whose value equals mModelDetail's value; a key
        // that is absent or holds null is left as it is.
        if (map.get("车辆品牌") != null && map.get("车辆品牌").equals(mModelDetail.getF_brand())) {
            map.remove("车辆品牌");
        }
        if (map.get("车架号") != null && map.get("车架号").equals(mModelDetail.getF_identify_number())) {
            map.remove("车架号");
        }
        if (map.get("出厂日期") != null && map.get("出厂日期").equals(mModelDetail.getF_productiondate())) {
            map.remove("出厂日期");
        }
        // The comparison calls equals on the map value, so the mileage entry is removed only when
        // that value equals what getF_mileage returns.
        if (map.get("表显里程") != null && map.get("表显里程").equals(mModelDetail.getF_mileage())) {
            map.remove("表显里程");
        }
        if (map.get("排放标准") != null && map.get("排放标准").equals(mModelDetail.getF_env_standards())) {
            map.remove("排放标准");
        }
        if (map.get("变速箱") != null && map.get("变速箱").equals(mModelDetail.getF_gear_mode())) {
            map.remove("变速箱");
        }
        if (map.get("车体颜色") != null && map.get("车体颜色").equals(mModelDetail.getF_color())) {
            map.remove("车体颜色");
        }
        if (map.get("车辆类型") != null && map.get("车辆类型").equals(mModelDetail.getF_vehicletype())) {
            map.remove("车辆类型");
        }

        // The filtered map is kept as the set of changed basic fields.
        mMapBasic = map;
    }
}
