/*
 * Shows the details of one outbound vehicle and lets the user go on to edit it. The screen is fed
 * by a sticky EventBus event: either an OutputWareHouse from the output list or a MineMessage.
 * Both paths request the details by vehicle id, and obtainDetail fills the text fields and the
 * photo banner from the first returned entry. Tapping a banner photo opens a full-screen preview
 * popup at that position. The two bottom buttons pass the current record on as a sticky event to
 * an editing screen, then close this one; when the screen is opened from a message, those buttons
 * are hidden.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.bean.MineMessage;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview.SpinnerPopWindowPreView;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 文件描述：车辆管理——出库车辆详情界面
 */

public class VehicleOutputDetailActivity extends SubcriberActivity {
    private ImageView mImgBottom;
    private TextView mVehicleBrand;
    private TextView mEnvironmentCare;
    private TextView mCategoryNum;
    private TextView mProduction_date;
    private TextView mReleaseDate;
    private TextView mTvPre_pre_price;
    private TextView mPrePrice;
    private TextView mCompleteSalePrice;
    private TextView mTransmission;
    private TextView mVehicleNum;
    private TextView mStatus;
    private TextView mMil;
    private TextView mColor;
    private TextView mCustomerName;
    private TextView mCardId;
    private TextView mAddress;
    private BGABanner mBGABanner;
    private SpinnerPopWindowPreView mSpinnerPopWindowPreView;
    private OutputWareHouse mOutputWareHouse;
    /**
     * Entries from the latest detail reply; only the first one is displayed.
     */
    private ArrayList<OutputWareHouse> mOutputWareHouseList;
    private ArrayList<String> photosUrl;
    /**
     * Reused by obtainImgUrl on every split, so photosUrl can be this same list object.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private RadioGroup mRgButton;
    private LinearLayout mLl_finish_price;
    private View mView;
    private static final String OUTPUT_DETAIL_ID = "output_detail_id";
    /**
     * Message id sent with the detail request; it stays empty unless the screen was opened from a
     * message.
     */
    private String mMessid = "";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehice_manage_detail);
        initTitle("出库车辆详情", true, this);
        // Sticky registration delivers the event that the previous screen posted before this
        // activity existed.
        EventBus.getDefault().registerSticky(this);
        initView();
    }

    /**
     * 通过DVID获取出库车辆的详情
     */

    private void obtainOutputDetail(String f_dvid) {
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryOutVehicleDetail");
        // When a user value is missing, a fixed default is used, so every request carries an org
        // id and a user id.
        if (mUserInfo.getF_org_id() != null) {
            map.put("f_org_id", mUserInfo.getF_org_id());
        }else {
            map.put("f_org_id", "001");
        }

        if (mUserInfo.getUserid()!= null) {
            map.put("f_mcid", mUserInfo.getUserid());
        }else {
            map.put("f_mcid", "00000065");
        }

        map.put("f_dvid", f_dvid);
        // mMessid is always sent, as an empty string when the screen was not opened from a
        // message.
        map.put("f_messid", mMessid);

        mProvider.outVehicleDetail(map);
        // The loading state started here is ended by loadFinish at the top of obtainDetail.
        loadStart();
    }

    /**
     * 获取出库车辆的详情信息
     *
     * @param method
     */
    @Subscriber(tag = "queryOutVehicleDetail")
    private void obtainDetail(HttpMethod method) {
        // Handles replies tagged with the same string as the reqCode sent above.
        loadFinish();
        method.data().getString("message");
        String errCode = method.data().getString("errCode");
        // Only errCode "0" is parsed; every other code, "4369" included, shows the same network
        // hint.
        if (errCode.equals("0")) {
            JSONArray jsonArray = method.data().getJSONArray("entity");
            // An empty "entity" array leaves the fields unchanged and shows a no-data toast.
            if (jsonArray.size() == 0) {
                toastMsg("无数据");
            } else {
                // The list is cleared before refilling so earlier replies do not pile up.
                if (jsonArray.size() > 0 && mOutputWareHouseList != null) {
                    mOutputWareHouseList.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject =  (JSONObject)jsonArray.get(i);
                    OutputWareHouse o = JSON.parseObject(jsonObject.toJSONString(), OutputWareHouse.class);
                    mOutputWareHouseList.add(o);
                }
                // Only index 0 is shown; it also replaces the record received from the previous
                // screen, so the edit buttons pass on the full detail record.
                mOutputWareHouse = mOutputWareHouseList.get(0);
                setText(mOutputWareHouse);
                initBanner();
            }
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");

        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    private void initView() {
        mImgBottom = findViewById(R.id.img_bottom, ImageView.class);
        mVehicleBrand = findViewById(R.id.tv_banner_desc, TextView.class);
        mEnvironmentCare = findViewById(R.id.tv_envir_standard, TextView.class);
        mProduction_date = findViewById(R.id.tv_production_date, TextView.class);
        mCategoryNum = findViewById(R.id.tv_car_type, TextView.class);
        mReleaseDate = findViewById(R.id.tv_start_time, TextView.class);
        mTvPre_pre_price = findViewById(R.id.tv_pre_price, TextView.class);
        mLl_finish_price = findViewById(R.id.ll_finish_price, LinearLayout.class);
        mPrePrice = findViewById(R.id.tv_end_time, TextView.class);
        mCompleteSalePrice = findViewById(R.id.tv_finish_price_num, TextView.class);
        mTransmission = findViewById(R.id.tv_intent, TextView.class);
        mVehicleNum = findViewById(R.id.tv_price, TextView.class);
        mStatus = findViewById(R.id.tv_statu, TextView.class);
        mMil = findViewById(R.id.tv_show_output_detail_mil_vehicle_manage, TextView.class);
        mColor = findViewById(R.id.tv_car_color, TextView.class);
        mCustomerName = findViewById(R.id.tv_show_output_detail_customer_name_vehicle_manage, TextView.class);
        mCardId = findViewById(R.id.tv_show_output_detail_card_id_vehicle_manage, TextView.class);
        mAddress = findViewById(R.id.tv_show_output_detail_customer_address_vehicle_manage, TextView.class);
        mBGABanner = findViewById(R.id.banner_pic, BGABanner.class);
        // Created here so that obtainDetail can clear and fill it.
        mOutputWareHouseList = new ArrayList<>();
        mRgButton = findViewById(R.id.rg_bottom, RadioGroup.class);
        // The layout is adapted for output vehicles: bottom buttons visible, two captions renamed
        // and the final-price row shown.
        mRgButton.setVisibility(View.VISIBLE);
        //初始化文字
        mProduction_date.setText("出库日期：");
        mTvPre_pre_price.setText("预售价格：");
        mLl_finish_price.setVisibility(View.VISIBLE);

        // Both bottom buttons are routed to onClick.
        addClickListener(R.id.rb_readying_vehicle_manage);
        addClickListener(R.id.rb_output_info_vehicle_manage);


    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rb_readying_vehicle_manage:
                // The record is posted sticky so the editing screen receives it when it registers;
                // this screen then finishes, so going back skips it.
                EventBus.getDefault().postSticky(mOutputWareHouse,"ready_edit_status_info");
                ActivitySkipUtil.skipActivity(this,VehicleReadyEditingActivity.class);
                finish();
                break;
            case R.id.rb_output_info_vehicle_manage:
                EventBus.getDefault().postSticky(mOutputWareHouse,"output_edit_status_info");
                ActivitySkipUtil.skipActivity(this,VehicleOutputEditingActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 接收前一个界面传递的参数
     *
     * @param outputWareHouse
     */
    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity")
    private void obtainVehicleOutputDetail(OutputWareHouse outputWareHouse) {
        // Keeps the passed record, requests its full details by f_dvid, then removes the sticky
        // event so later sticky registrations do not receive it again.
        mOutputWareHouse = outputWareHouse;
        obtainOutputDetail(mOutputWareHouse.getF_dvid());
        EventBus.getDefault().removeStickyEvent(OutputWareHouse.class,
                "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity");

    }
    @Subscriber(tag = "MyRecycleViewAdapter")
    private void message(MineMessage outputWareHouse) {
        // Opened from a message: the edit buttons are hidden and the message id is sent with the
        // request.
        mRgButton.setVisibility(View.GONE);
        mMessid = "" +outputWareHouse.getF_messid();
        obtainOutputDetail(outputWareHouse.getF_dvid());
        EventBus.getDefault().removeStickyEvent(MineMessage.class, "MyRecycleViewAdapter");
    }



    /**
     * 对轮播图进行处理并点击轮播图进行预览队列处理
     */
    private void initBanner() {
        mBGABanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Each page loads its model, a URL string, with Glide; the default image shows
                // while loading and on error, and a 10% thumbnail is drawn first.
                Glide.with(VehicleOutputDetailActivity.this).load(model).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).dontAnimate().thumbnail(0.1f).into((ImageView) itemView);
            }
        });
        BannerModel bannerModel = new BannerModel();
        // A comma-separated image string becomes one page per URL; when there is none, a single
        // fixed entry keeps one page in the banner.
        if (mOutputWareHouse.getImg_url() != null) {
            photosUrl = obtainImgUrl(mOutputWareHouse.getImg_url());
            mBGABanner.setData(R.layout.view_image, photosUrl, bannerModel.tips);

        } else {
            photosUrl = new ArrayList<>();
            photosUrl.add("2sc");
            mBGABanner.setData(R.layout.view_image, photosUrl, bannerModel.tips);


        }
        mBGABanner.refreshDrawableState();
        mBGABanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The tapped page index becomes the start position of the preview.
                initDataVehicleOutputQueue(position);
            }
        });
    }

    /**
     * 设置顶部的文字的相关信息
     *
     * @param outputWareHouse
     */
    private void setText(OutputWareHouse outputWareHouse) {
        mVehicleBrand.setText(indentifyEmptyText(outputWareHouse.getF_carname()));
        mEnvironmentCare.setText(indentifyEmptyText(outputWareHouse.getF_env_standards()));
        mCategoryNum.setText(indentifyEmptyText(outputWareHouse.getF_dvid()));
        // The creation timestamp is formatted by MyDateUtils before display.
        mReleaseDate.setText(indentifyEmptyText(MyDateUtils.timeStapmToTimeIgnoreMin(outputWareHouse.getF_createtime())));
        // Prices and mileage pass a unit string as the second argument.
        mPrePrice.setText(indentifyEmptyText(outputWareHouse.getF_price(), "万"));
        mCompleteSalePrice.setText(indentifyEmptyText(outputWareHouse.getF_dealprice(), "万"));
        mTransmission.setText(indentifyEmptyText(outputWareHouse.getF_gear_mode()));
        mVehicleNum.setText(indentifyEmptyText(outputWareHouse.getF_plate_number()));
        mStatus.setText(indentifyEmptyText(outputWareHouse.getF_status()));
        mMil.setText(indentifyEmptyText(outputWareHouse.getF_mileage(), "万公里"));
        mColor.setText(indentifyEmptyText(outputWareHouse.getF_color()));
        mCustomerName.setText(indentifyEmptyText(outputWareHouse.getF_customername()));
        mCardId.setText(indentifyEmptyText(outputWareHouse.getF_idcard()));
        // Any literal "null" text in the address is removed after the empty check.
        mAddress.setText(indentifyEmptyText(outputWareHouse.getF_customeraddress()).replace("null",""));

    }

    /**
     * 将逗号分隔的图片链接拆分成列表
     *
     * @param imgUrl 获取的图片url
     * @return 图片url列表
     */
    private ArrayList<String> obtainImgUrl(String imgUrl) {
        // For example, "a.jpg,b.jpg" gives two entries; String.split drops trailing empty strings,
        // so "a.jpg," gives one entry, while an empty string gives one empty entry.
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] urls = imgUrl.split(",");
        for (int i = 0, urlsLenth = urls.length; i < urlsLenth; i++) {
            String url = urls[i];
            imageUrls.add(url.toString());

        }
        return imageUrls;
    }



    /**
     * 显示二级窗口并获取窗口消息
     */
    private void initDataVehicleOutputQueue(int id) {
        // A new preview popup is built on each tap, with the clicked position and the current
        // photo list.
        mSpinnerPopWindowPreView = new SpinnerPopWindowPreView(
                this,id,photosUrl);
        mSpinnerPopWindowPreView.setAnimationStyle(R.style.RightFade);
        showSpinWindowReceiveVehicleType();
    }

    /**
     * 设置窗口的代销车型图片预览
     */
    private void showSpinWindowReceiveVehicleType() {
        // 设置SelectPicPopupWindow弹出窗体的宽
        mSpinnerPopWindowPreView.setWidth(mDisplay.getWidth());
        // 设置SelectPicPopupWindow弹出窗体的高
        mSpinnerPopWindowPreView.setHeight(mDisplay.getHeight());
        mSpinnerPopWindowPreView.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowPreView.setFocusable(true);
        // The popup covers the whole display from mDisplay and is anchored below mImgBottom with
        // no offset.
        mSpinnerPopWindowPreView.showAsDropDown(mImgBottom, 0, 0);
    }
}
