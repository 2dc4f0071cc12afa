/*
 * Shows one vehicle's sales order, filled in from a server reply. onNewInit registers for sticky
 * EventBus events and binds the header views through initBanner(null). A sticky ModelDetail from
 * the sale dialog then triggers a queryVehicleSales request, and the reply, tagged
 * look_saled_orders, is parsed into a ModelDetail that fills the header, the sales grid and the
 * customer grid. The header views must be bound before that reply arrives. Adapter events carry
 * maps of edited fields, which are pruned against mModelDetail and kept in mMapBasic or
 * mMapProcedure, and image picker results are merged into the banner's path list.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.timeselect.Utils.TextUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.RcReadyInfoAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.AddSaleInfoAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.CustomerInfoAdapter;
import com.ixdarel.userdvehiclemerchant.widget.CustomScrollView;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * mUserInfo, mProvider, mTitleBar, mDisplay, loadStart, loadFinish, toastMsg and
 * indentifyEmptyText are not declared here, so they come from SubcriberActivity or its ancestors.
 */
public class SaleOrderActivity extends SubcriberActivity {

    private RecyclerView mRcBasicVd;
    private RecyclerView mRcHandVd;
    private RecyclerView mRcReadyVd;
    private RecyclerView mRcReadyEdit;
    private FullyGridLayoutManager mBasicDetailLM;
    private FullyGridLayoutManager mProcedureLM;
    private FullyGridLayoutManager mReadyLM;
    private CustomerInfoAdapter<ModelDetail> modelDetailCustomerInfoAdapter;
    private AddSaleInfoAdapter<ModelDetail> modelDetailAddSaleInfoAdapter;
    private RcReadyInfoAdapter<ModelDetail> modelReadyInfoAdapter;
    private TextView mTvHeadVd;
    private EditText mEdtRemark;
    /**
     * Edited-field maps received from the adapters, holding only the entries whose values differ
     * from mModelDetail.
     */
    private HashMap mMapBasic, mMapProcedure;
    private List<String> mBasicDetailT = new ArrayList<>();
    private List<String> mProcedureT = new ArrayList<>();
    private List<String> mReadyT = new ArrayList<>();
    private List<ModelDetail> mBasicDatasList = new ArrayList<>();
    private List<ModelDetail> mProcedureDatasList = new ArrayList<>();
    private List<ModelDetail> mReadyDatasList = new ArrayList<>();
    /**
     * Baseline that incoming edit maps are compared with; initReady fills its ready-state fields.
     */
    private ModelDetail mModelDetail = new ModelDetail();
    private List<String> mReadyAdds = new ArrayList<String>();
    /**
     * Edit toggle state used by initEdit: 0 means preview mode, 1 means edit mode.
     */
    private int count = 0;
    private CustomScrollView customscrollview;
    private RelativeLayout mRlSaleOrder;
    private TextView mTvOrderTotalMoney;
    private TextView mTvFromMarketRoom;
    private TextView mTvOpenTimeAuction;
    private RecyclerImageView mImageViewIcon;
    private ImageView mImageReadyOutput;
    private TextView mTextViewTitle;
    private TextView mTextViewMil;
    private TextView mTextViewNum;
    private TextView mTextViewYear;
    private TextView mTextViewCashOutput;
    private TextView mTextViewDate;
    private TextView mTextViewSerparateLine;
    private LinearLayout mLlThreeAdd;
    private TextView mTvBuyCustomer;
    private TextView mTvSalesman;
    private TextView mTvAssesser;
    private View VHorizontal;
    private ModelDetail modelDetail;
    private TextView tvPath;
    /**
     * Request code that onActivityResult requires before it reads picked images.
     */
    private static final int IMAGE_PICKER = 1;
    private BGABanner mBGABanner;
    /**
     * Banner image paths; after each pick the list ends with a single "add" entry.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Index in mList where the first picked image is written.
     */
    private int mTagPos;
    private LinearLayout mLl_backup;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before initBanner looks up its views.
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("销售订单", true, this);
        // Sticky registration delivers a ModelDetail that was posted before this activity started.
        EventBus.getDefault().registerSticky(this);
        // A null argument binds the header views and sets their initial visibility, without
        // filling any data.
        initBanner(null);
    }

    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog")
    private void obtainVehicleSaleing(ModelDetail modelDetail) {
        this.modelDetail = modelDetail;
        // Removing the sticky event keeps it from being delivered again to any later sticky
        // registration.
        EventBus.getDefault().removeStickyEvent(ModelDetail.class, "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog");
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryVehicleSales");
        // When the user has no organisation id, the fixed fallback "001" is sent instead.
        if (mUserInfo.getF_org_id() != null) {
            map.put("f_org_id", mUserInfo.getF_org_id());
        } else {
            map.put("f_org_id","001");
        }
        map.put("f_dvid", modelDetail.getMainlist().getF_dvid());
        loadStart();
        // The reply arrives asynchronously on the look_saled_orders tag and is handled by
        // obtainAddSaledInfo.
        mProvider.lookSaledOrders(map);
    }

    @Subscriber(tag = "look_saled_orders")
    private void obtainAddSaledInfo(HttpMethod method) {
        // Ends the loading state started in obtainVehicleSaleing, whether or not the reply carries
        // data.
        loadFinish();
        // Both reads guard against a reply with no data, leaving message and errCode null.
        String message = method.data() != null ? method.data().getString("message") : null;
        String errCode = method.data() != null ? method.data().getString("errCode") : null;
        // 请求表单时 检索参数情况下所传的参数
        String pageNo = (String) method.getParam().get("pageNo");
        String queryParams = (String) method.getParam().get("queryParams");
        String sort = (String) method.getParam().get("sort");
        String fStatus = (String) method.getParam().get("f_status");
        if (method.data() != null) {
            String string = method.data().toJSONString();
            // The reply's data is round-tripped through JSON text to get a typed ModelDetail,
            // which replaces the object received from the dialog.
            modelDetail = JSON.parseObject(string, ModelDetail.class);
            // initBanner runs before the grids so the header shows the deal price, name, mileage,
            // plate and gear mode.
            initBanner(modelDetail);
            initSale(modelDetail);
            initCustomer(modelDetail);

            // Each label keeps its text from the layout and has the value appended to it.
            mTvBuyCustomer.setText(mTvBuyCustomer.getText().toString() + indentifyEmptyText(modelDetail.getF_customername()));
            mTvSalesman.setText(mTvSalesman.getText().toString() + indentifyEmptyText(mUserInfo.getUsername()));
            mTvAssesser.setText(mTvAssesser.getText().toString() + indentifyEmptyText(modelDetail.getF_valname()));

            // Scrolls the view to y = 20 once the lists have been filled.
            customscrollview.smoothScrollTo(0, 20);
            customscrollview.setFocusable(true);
        }
        // The order stays on screen. Any other errCode, 4369 included, shows the same network toast.
        if ("0".equals(errCode)) {
        } else if ("4369".equals(errCode)) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    /**
     * Makes the title bar's right button a save button that switches both adapters between edit
     * and preview modes.
     */
    private void initEdit() {
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTitle("保存");
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips count, for example 0 to 1 for edit mode, then 1 back to 0 for
                // preview mode.
                if (count == 0) {
                    Toast.makeText(SaleOrderActivity.this, "编辑模式", Toast.LENGTH_SHORT).show();
                    modelDetailAddSaleInfoAdapter.refreshEdit(true);
                    modelDetailCustomerInfoAdapter.refreshEdit(true);
                    count++;
                } else if (count == 1) {
                    Toast.makeText(SaleOrderActivity.this, "预览模式", Toast.LENGTH_SHORT).show();
                    modelDetailAddSaleInfoAdapter.refreshEdit(false);
                    modelDetailCustomerInfoAdapter.refreshEdit(false);
                    count--;
                }
            }
        });
    }

    /**
     * 初始化备注
     */
    private void initRemark() {
        // Sets up the remark section with its header text and a disabled text field, so the remark
        // cannot be typed into.
        mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);
        mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);
        mTvHeadVd.setText("备注");
        mEdtRemark.setEnabled(false);
    }

    /**
     * 整备信息
     */
    private void initReady() {
        // Each list is cleared before refilling, so repeated calls do not duplicate rows.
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
        // These fixed values also become the baseline that obtainReadyInfoDatas compares edits
        // with.
        mModelDetail.setReadystatus("整备中");
        mModelDetail.setStarttime("2017-5-1");
        mModelDetail.setEndtime("2017-5-8");
        mModelDetail.setReadyproduce("修改");
        mModelDetail.setReadymoney("5000元");
        mReadyDatasList.add(mModelDetail);
        if (!mReadyAdds.isEmpty()) {
            mReadyAdds.clear();
        }
        mReadyAdds.add("轮胎");
        mReadyAdds.add("油漆");
        mReadyAdds.add("钣金");
        mReadyAdds.add("前大灯");
        mReadyAdds.add("清洁");
        mRcReadyVd = (RecyclerView) findViewById(R.id.rc_ready_vd);
        modelReadyInfoAdapter = new RcReadyInfoAdapter<>(SaleOrderActivity.this);
        mReadyLM = new FullyGridLayoutManager(this, 1);
        mReadyLM.setOrientation(FullyGridLayoutManager.VERTICAL);
        mReadyLM.setSmoothScrollbarEnabled(true);
        // A cache size of 0 makes off-screen items go straight to the shared recycled pool.
        mRcReadyVd.setItemViewCacheSize(0);// 缓存item个数
        // Fixed size tells the RecyclerView that adapter changes do not change its own size.
        mRcReadyVd.setHasFixedSize(true);
        mRcReadyVd.setLayoutManager(mReadyLM);
        mRcReadyVd.setAdapter(modelReadyInfoAdapter);
        mRcReadyVd.addItemDecoration(new SpacesItemDecoration(1));
        mRcReadyVd.setFocusable(false);
        // The header view is added before refresh passes the row titles, data and section title.
        modelReadyInfoAdapter.addHeaderView(modelReadyInfoAdapter.getLayout(R.layout.head_vehicle_detail));
        modelReadyInfoAdapter.refresh(mReadyT, mReadyDatasList, "整备信息", mReadyAdds);
    }

    /**
     * 客户信息
     */
    private void initCustomer(ModelDetail modeldetail) {
        if (!mProcedureT.isEmpty()) {
            mProcedureT.clear();
        }
        mProcedureT.add("客户类型");
        mProcedureT.add("手机号码");
        mProcedureT.add("姓名");
        mProcedureT.add("来源");
        mProcedureT.add("身份证号");
        mProcedureT.add("地址");
        mProcedureT.add("付款人");
        if (!mProcedureDatasList.isEmpty()) {
            mProcedureDatasList.clear();
        }
        // The list holds exactly one record, the parsed reply, replacing any earlier one.
        mProcedureDatasList.add(modeldetail);
        mRcHandVd = (RecyclerView) findViewById(R.id.rc_hand_vd);
        // A new adapter is created on every call; onDestroy unregisters whichever adapter this
        // field holds last.
        modelDetailCustomerInfoAdapter = new CustomerInfoAdapter<>(SaleOrderActivity.this);
        mProcedureLM = new FullyGridLayoutManager(this, 1);
        mProcedureLM.setOrientation(FullyGridLayoutManager.VERTICAL);
        mProcedureLM.setSmoothScrollbarEnabled(true);
        mRcHandVd.setItemViewCacheSize(0);// 缓存item个数
        mRcHandVd.setHasFixedSize(true);
        mRcHandVd.setLayoutManager(mProcedureLM);
        mRcHandVd.setAdapter(modelDetailCustomerInfoAdapter);
        mRcHandVd.addItemDecoration(new SpacesItemDecoration(2));
        mRcHandVd.setFocusable(false);
        modelDetailCustomerInfoAdapter.addHeaderView(modelDetailCustomerInfoAdapter.getLayout(R.layout.head_vehicle_detail));
        // lookSaleOrder(1) is set on the adapter before refresh passes it the rows.
        modelDetailCustomerInfoAdapter.lookSaleOrder(1);
        modelDetailCustomerInfoAdapter.refresh(mProcedureT, mProcedureDatasList, "客户信息");
    }

    /**
     * 销售信息
     */
    private void initSale(ModelDetail modelDetail) {
        if (!mBasicDetailT.isEmpty()) {
            mBasicDetailT.clear();
        }
        mBasicDetailT.add("成交价（万）");
        mBasicDetailT.add("定金（万）");
        mBasicDetailT.add("付款方式");
        mBasicDetailT.add("保险公司");

        mBasicDetailT.add("过户费用（元）");
        mBasicDetailT.add("销售类型");
        mBasicDetailT.add("销售顾问");
        mBasicDetailT.add("出售日期");

        if (!mBasicDatasList.isEmpty()) {
            mBasicDatasList.clear();
        }
        // The other-fee field is overwritten with a fixed label before the record is handed to the
        // adapter.
        modelDetail.setOtherfee("查看");
        mBasicDatasList.add(modelDetail);
        mRcBasicVd = (RecyclerView) findViewById(R.id.rc_basic_vd);
        modelDetailAddSaleInfoAdapter = new AddSaleInfoAdapter<>(this);
        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(FullyGridLayoutManager.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        // With one span and every position given span 1, each item, the header included, takes a
        // full row.
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            /**
             *
             * @param position      在adapter中的位置
             */
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // Keeps one off-screen item cached, unlike the other grids, which keep none.
        mRcBasicVd.setItemViewCacheSize(1);// 缓存item个数
        mRcBasicVd.setHasFixedSize(true);
        mRcBasicVd.setLayoutManager(mBasicDetailLM);
        mRcBasicVd.setAdapter(modelDetailAddSaleInfoAdapter);
        mRcBasicVd.addItemDecoration(new SpacesItemDecoration(2));
        mRcBasicVd.setFocusable(false);
        modelDetailAddSaleInfoAdapter.addHeaderView(modelDetailAddSaleInfoAdapter.getLayout(R.layout.head_vehicle_detail));
        modelDetailAddSaleInfoAdapter.lookSaleOrder(1);
        modelDetailAddSaleInfoAdapter.refresh(mBasicDetailT, mBasicDatasList, "销售信息");
    }


    /**
     * 头信息
     */
    private void initBanner(ModelDetail modeldetail) {
        if (modeldetail == null) {
            customscrollview = (CustomScrollView) findViewById(R.id.customscrollview);
            mRlSaleOrder = (RelativeLayout) findViewById(R.id.rl_sale_order);
            mTvOrderTotalMoney = (TextView) findViewById(R.id.tv_order_total_money);
            mTvFromMarketRoom = (TextView) findViewById(R.id.tv_from_market_room);
            mTvOpenTimeAuction = (TextView) findViewById(R.id.tv_open_time_auction);
            mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage);
            mImageReadyOutput = (ImageView) findViewById(R.id.img_edit_ready_output_vehicle_manage);
            mTextViewTitle = (TextView) findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            mTextViewMil = (TextView) findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            mTextViewNum = (TextView) findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            mTextViewYear = (TextView) findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            mTextViewCashOutput = (TextView) findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            mTextViewDate = (TextView) findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            mLlThreeAdd = (LinearLayout) findViewById(R.id.ll_three_add);
            mTvBuyCustomer = (TextView) findViewById(R.id.tv_buy_customer);
            mTvSalesman = (TextView) findViewById(R.id.tv_salesman);
            mTvAssesser = (TextView) findViewById(R.id.tv_assesser);
            VHorizontal = findViewById(R.id.v_horizontal);
            // Hides the order-summary block, auction time, market room, cash and date fields, and
            // shows title, plate, separator and the three-person row.
            mRlSaleOrder.setVisibility(View.GONE);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            mLlThreeAdd.setVisibility(View.VISIBLE);
            mTextViewCashOutput.setVisibility(View.GONE);
            mTextViewDate.setVisibility(View.GONE);
            mTvFromMarketRoom.setVisibility(View.GONE);
            VHorizontal.setVisibility(View.GONE);
            mTvOpenTimeAuction.setVisibility(View.GONE);
            // The icon is sized from the display to 33.3% of its width and 14.8% of its height;
            // for example, 1080 by 1920 gives 359 by 284.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));
        } else {
            // The deal price is appended to the label's existing text with a unit suffix passed
            // in.
            mTvOrderTotalMoney.setText(mTvOrderTotalMoney.getText().toString() + indentifyEmptyText(modelDetail.getF_dealprice(), "万"));
            mTextViewTitle.setText(indentifyEmptyText(modelDetail.getF_carname()));
            mTextViewMil.setText(indentifyEmptyText(modelDetail.getF_mileage()));
            mTextViewNum.setText(indentifyEmptyText(modelDetail.getF_plate_number()));
            mTextViewYear.setText(indentifyEmptyText(modelDetail.getF_gear_mode()));
            // The image is loaded only when the URL is non-null and non-empty; otherwise the icon
            // keeps what it already shows.
            if (modeldetail.getImg_url() != null && !TextUtil.isEmpty(modeldetail.getImg_url())) {
                // Picasso resizes the image to 260 by 240, skips both reading and writing its
                // memory cache, decodes as RGB_565 at two bytes per pixel, and shows the same
                // drawable while loading and on error.
                Picasso.get().load(modeldetail.getImg_url()).resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            }
        }
        // The edit list is hidden on both branches, so it stays hidden after the data is filled.
        mRcReadyEdit = (RecyclerView) findViewById(R.id.rc_ready_edting);
        mRcReadyEdit.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The picked items are read from the "extra_result_items" extra as a serialized
                // list.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    // Picked image i goes to index mTagPos + i, and mList grows when that index is
                    // past its end. For example, ["a","add"] with mTagPos 1 and paths p, q becomes
                    // ["a","p"] and then ["a","p","q"].
                    if (mList.size() <= mTagPos + i) {
                        mList.add(images.get(i).path);
                    }
                    // An existing non-empty entry, "add" included, is overwritten; an empty-string
                    // entry is left as it is.
                    if (!mList.get(mTagPos + i).isEmpty()) {
                        mList.set(mTagPos + i, images.get(i).path);
                    }
                    // A trailing "add" is dropped inside the loop, so exactly one is appended
                    // afterwards, giving ["a","p","q","add"] in the example.
                    if (mList.get(mList.size() - 1).equals("add")) {
                        mList.remove(mList.size() - 1);
                    }
                }
                mList.add("add");
                mBGABanner.setData(R.layout.view_image, mList, null);
                // Shows the first newly written image rather than the last one.
                mBGABanner.setCurrentItem(mTagPos);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops events from being delivered to a destroyed
        // activity, or to the customer adapter, which registers itself.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(modelDetailCustomerInfoAdapter);
        super.onDestroy();
    }

    @Subscriber(tag = "ReadyInfoAdapter")
    private void obtainReadyInfoDatas(HashMap h) {
        if (h.get("整备状态") != null) {
            if (h.get("整备状态").equals(mModelDetail.getReadystatus())) {
                h.remove("整备状态");
            }
        }
        if (h.get("开始时间") != null) {
            if (h.get("开始时间").equals(mModelDetail.getStarttime())) {
                h.remove("开始时间");
            }
        }
        if (h.get("结束时间") != null) {
            if (h.get("结束时间").equals(mModelDetail.getEndtime())) {
                h.remove("结束时间");
            }
        }
        if (h.get("整备项目") != null) {
            if (h.get("整备项目").equals(mModelDetail.getReadyproduce())) {
                h.remove("整备项目");
            }
        }
        if (h.get("整备金额") != null) {
            if (h.get("整备金额").equals(mModelDetail.getReadymoney())) {
                h.remove("整备金额");
            }
        }
        // This writes to the same field as obtainProcedureDatas, so whichever of the two events
        // arrives later replaces the other's map.
        mMapProcedure = h;
    }

    @Subscriber(tag = "ProcedureAdapter")
    private void obtainProcedureDatas(HashMap h) {
        if (h.get("预售价") != null) {
            if (h.get("预售价").equals(mModelDetail.getPreSalePrice())) {
                h.remove("预售价");
            }
        }
        if (h.get("上牌时间") != null) {
            if (h.get("上牌时间").equals(mModelDetail.getF_registerdate())) {
                h.remove("上牌时间");
            }
        }
        if (h.get("车牌号") != null) {
            if (h.get("车牌号").equals(mModelDetail.getF_plate_number())) {
                h.remove("车牌号");
            }
        }
        if (h.get("使用性质") != null) {
            if (h.get("使用性质").equals(mModelDetail.getF_useproperty())) {
                h.remove("使用性质");
            }
        }
        if (h.get("年检有效期") != null) {
            if (h.get("年检有效期").equals(mModelDetail.getF_inspectiondate())) {
                h.remove("年检有效期");
            }
        }
        mMapProcedure = h;
    }

    @Subscriber(tag = "BasicDetailAdapter")
    private void obtainBasicDetailDatas(HashMap h) {
        if (h.get("车辆品牌") != null) {
            if (h.get("车辆品牌").equals(mModelDetail.getF_brand())) {
                h.remove("车辆品牌");
            }
        }
        if (h.get("车架号") != null) {
            if (h.get("车架号").equals(mModelDetail.getF_identify_number())) {
                h.remove("车架号");
            }
        }
        if (h.get("出厂日期") != null) {
            if (h.get("出厂日期").equals(mModelDetail.getF_productiondate())) {
                h.remove("出厂日期");
            }
        }
        if (h.get("表显里程") != null) {
            if (h.get("表显里程").equals(mModelDetail.getF_mileage())) {
                h.remove("表显里程");
            }
        }
        if (h.get("排放标准") != null) {
            if (h.get("排放标准").equals(mModelDetail.getF_env_standards())) {
                h.remove("排放标准");
            }
        }
        if (h.get("变速箱") != null) {
            if (h.get("变速箱").equals(mModelDetail.getF_gear_mode())) {
                h.remove("变速箱");
            }
        }
        if (h.get("车体颜色") != null) {
            if (h.get("车体颜色").equals(mModelDetail.getF_color())) {
                h.remove("车体颜色");
            }
        }
        if (h.get("车辆类型") != null) {
            if (h.get("车辆类型").equals(mModelDetail.getF_vehicletype())) {
                h.remove("车辆类型");
            }
        }
        mMapBasic = h;
    }

}
