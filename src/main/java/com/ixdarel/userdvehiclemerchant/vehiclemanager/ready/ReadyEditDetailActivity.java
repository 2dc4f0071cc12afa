/*
 * Shows the preparation details of one vehicle: a summary card with image, status labels and cost
 * fields, and below it a one-column list built with ReadyEditDetailAdapter. onNewInit binds every
 * view through initView(null) and fills the list from an empty ModelDetail. It then adds an edit
 * action to the title bar. When a sticky SaleModel tagged DETAIL_TAG arrives, obtainReadyVehicle
 * stores it, consumes the sticky event and calls initView again with the model to write its values
 * into the views already bound. The edit action passes the stored model on as a sticky event and
 * opens ReadyEditItemsActivity.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.ready;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.ReadyEditItemsActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.SaleModel;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Uses the inherited members mTitleBar, mDisplay, initTitle and indentifyEmptyText, which this
 * class does not declare.
 */
public class ReadyEditDetailActivity extends SubcriberActivity {

    private TextView    mTextViewTitle;
    private TextView mTextViewMil;
    private TextView mTextViewNum;
    private TextView mTextViewYear;
    private TextView mTextViewCashOutput;
    private TextView mTextViewDate;
    private RecyclerImageView mImageViewIcon;
    private TextView mTextViewSerparateLine;
    /**
     * Row titles given to the adapter; initBasic clears and refills it, so calling initBasic again
     * does not add duplicate rows.
     */
    private List<String> mBasicDetailT       = new ArrayList<>();
    /**
     * Holds the single ModelDetail the adapter reads from; the adapter only ever reads index 0.
     */
    private List<ModelDetail> mBasicDatasList = new ArrayList<>();
    private RecyclerView mRcReadyEdtDetail;
    private FullyGridLayoutManager mBasicDetailLM;
    private ImageView mImageReadyOutput;
    /**
     * Event tag under which a SaleModel is delivered to this screen; its value is this class's
     * fully qualified name.
     */
    public static final String                          DETAIL_TAG                   = "com.ixdarel.userdvehiclemerchant.vehiclemanager.ready.ReadyEditDetailActivity";
    private       ReadyEditDetailAdapter<ModelDetail> modelDetailReadyEditDetailAdapter;
    /**
     * Built with its no-argument constructor and handed to initBasic; nothing in this class fills
     * it afterwards.
     */
    private ModelDetail modelDetail = new ModelDetail();
    private TextView tv_from_market_room;
    private TextView tv_ready_time;
    private TextView tv_saleman_library;
    private TextView tv_open_time_auction;
    private TextView tv_ready_fee;
    private ImageView img_sale_chapter;

    /**
     * Stays null until obtainReadyVehicle runs, so the edit action posts null if it is tapped
     * before a model arrives.
     */
    private SaleModel salemodel;
    private TextView tv_sale_time_library;
    private TextView tv_readyer;
    private TextView tv_ready_status;
    private TextView tv_ready_alarm;
    private TextView tv_ready_edit_list;
    private RelativeLayout rl_ready_list_assesser;
    private TextView tv_ready_detaiil_ttab;
    private TextView tv_assesser_lists;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ready_edt_detail);
        initTitle("整备详情", true,this);
        // Registering as sticky means a SaleModel posted before this activity opened is still
        // delivered to obtainReadyVehicle.
        EventBus.getDefault().registerSticky(this);
        // The null call looks up every view field, and the model branch of initView writes into
        // those fields, so this call has to come before any call with a model.
        initView(null);
        initBasic(modelDetail);
        initEdit();
    }

    /**
     * EventBus calls this for SaleModel events posted with tag DETAIL_TAG.
     */
    @Subscriber(tag = DETAIL_TAG)
    private void obtainReadyVehicle(SaleModel salemodel) {
        this.salemodel = salemodel;
        // The sticky event is removed once it has been consumed, so a later sticky registration
        // for this tag does not get the same model again.
        EventBus.getDefault().removeStickyEvent(SaleModel.class, DETAIL_TAG);
        // Each call appends the model's values to several labels, so the same model delivered
        // twice would show its values twice.
        initView(salemodel);
    }

    private void initEdit() {
        // Shows the title bar's right-hand text action and sets its label and click handler.
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTitle("编辑");
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this refers to the OnClickListener, not to the
                // activity.
                EventBus.getDefault().register(this);
                // The model is posted as sticky under the target screen's tag before that screen
                // is started, so it can still pick up the model after it registers.
                EventBus.getDefault().postSticky(salemodel, "ReadyEditItemsActivity");
                ActivitySkipUtil.skipActivity(ReadyEditDetailActivity.this, ReadyEditItemsActivity.class);
            }
        });

    }

    /**
     * Works in two modes. With null it looks up the views and sets their default visibility. With
     * a model it fills the views from the model and leaves the lookups alone.
     */
    private void initView(SaleModel salemodel) {

        if (salemodel == null) {

            tv_from_market_room = (TextView) findViewById(R.id.tv_from_market_room);
            tv_ready_time = (TextView) findViewById(R.id.tv_ready_time);
            mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage);
            tv_saleman_library = (TextView) findViewById(R.id.tv_saleman_library);
            //图片章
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
            tv_ready_alarm = (TextView) findViewById(R.id.tv_ready_alarm);
            tv_ready_edit_list = (TextView) findViewById(R.id.tv_ready_edit_list);
            mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            // The default layout shows the assessor row, the status label and the preparation
            // time, and hides the auction time, alarm, edit list and output stamp.
            rl_ready_list_assesser.setVisibility(View.VISIBLE);
            tv_from_market_room.setVisibility(View.VISIBLE);
            tv_ready_time.setVisibility(View.VISIBLE);
            tv_open_time_auction.setVisibility(View.GONE);
            tv_ready_alarm.setVisibility(View.GONE);
            tv_ready_edit_list.setVisibility(View.GONE);
            tv_from_market_room.setTextColor(getResources().getColor(R.color.grass_green));
            tv_from_market_room.setBackgroundResource(R.mipmap.ready_go);
            mImageReadyOutput.setVisibility(View.GONE);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mTextViewNum.setVisibility(View.VISIBLE);
            mTextViewSerparateLine.setVisibility(View.VISIBLE);
            // Sizes the vehicle image from the display. For example, a 1080 by 1920 display gives
            // (int)(1080 × 0.333) = 359 px wide and (int)(1920 × 0.148) = 284 px high.
            mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));
        }else {
            //设置“库龄”背景为灰色
            mTextViewCashOutput.setTextColor(getResources().getColor(R.color.black));
            // The two status labels are restyled to black text on a gray background at 13sp when a
            // model is shown.
            mTextViewCashOutput.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewDate.setTextColor(getResources().getColor(R.color.black));
            mTextViewDate.setBackgroundColor(getResources().getColor(R.color.gray_driver));
            mTextViewCashOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            mTextViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tv_from_market_room.setText(indentifyEmptyText(indentifyEmptyText(salemodel.getF_maintenancestatname())));
            tv_ready_time.setText("整备时间："+indentifyEmptyText(salemodel.getF_outtime()));
            mTextViewCashOutput.setText(indentifyEmptyText(salemodel.getF_statusName()));
            // The stock-day value is turned into text by string concatenation and then passed,
            // with a unit suffix, to the two-argument indentifyEmptyText.
            mTextViewDate.setText("库龄"+indentifyEmptyText(salemodel.getStockDays()+"","天"));
            // These four labels keep the prefix text from the layout and add the model value after
            // it, so each call appends to whatever text is already there.
            tv_assesser_lists.setText(tv_assesser_lists.getText().toString()+indentifyEmptyText(salemodel.getF_valname()));
            tv_ready_fee.setText(tv_ready_fee.getText().toString()+indentifyEmptyText(salemodel.getF_cost()));
            tv_readyer.setText(tv_readyer.getText().toString()+indentifyEmptyText(salemodel.getF_eqname()));
            tv_ready_status.setText(tv_ready_status.getText().toString()+indentifyEmptyText(salemodel.getF_servicestatusName()));

            mTextViewTitle.setText(indentifyEmptyText(salemodel.getF_carname()));
            // The mileage is turned into text and checked before a fixed unit suffix is added, so
            // the suffix appears even when the value is replaced.
            mTextViewMil.setText(indentifyEmptyText(salemodel.getF_mileage()+"")+"万公里");
            mTextViewNum.setText(indentifyEmptyText(salemodel.getF_registerdate()));
            String gear_mode = salemodel.getF_gear_mode();
            mTextViewYear.setText(indentifyEmptyText(gear_mode));

            // With no image URL, a fixed literal path is loaded. It uses the same placeholder and
            // error images as the URL branch, so a failed load shows the error drawable.
            if (salemodel.getImg_url() == null) {
                Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            } else {
                // The image is resized to 260 by 240 and bypasses Picasso's memory cache for both
                // reading and writing. RGB_565 uses 2 bytes per pixel, so the decoded bitmap takes
                // 260 × 240 × 2 = 124,800 bytes.
                Picasso.get().load(salemodel.getImg_url()).resize(260, 240).placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error)
                        .into(mImageViewIcon);
            }
        }
    }


    /**
     * Builds the list: one title row, one data object, a one-column grid that behaves like a
     * vertical list, and a header view.
     */
    private void initBasic(ModelDetail modelDetail) {

        if (!mBasicDetailT.isEmpty()) {
            mBasicDetailT.clear();
        }

        // There is only one title, so the adapter binds only content index 0, which shows the
        // brand field of the data object.
        mBasicDetailT.add("暂无整备项");

        if (!mBasicDatasList.isEmpty()) {
            mBasicDatasList.clear();
        }
        mBasicDatasList.add(modelDetail);
        mRcReadyEdtDetail = (RecyclerView) findViewById(R.id.rc_ready_item_detail);
        modelDetailReadyEditDetailAdapter = new ReadyEditDetailAdapter<>(this);
        // A span count of 1 together with the lookup below, which gives every item one span, makes
        // every row full width.
        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(LinearLayoutManager.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // A cache size of 0 means off-screen rows are recycled right away and not kept bound.
        mRcReadyEdtDetail.setItemViewCacheSize(0);
        mRcReadyEdtDetail.setHasFixedSize(true);
        mRcReadyEdtDetail.setLayoutManager(mBasicDetailLM);
        mRcReadyEdtDetail.setAdapter(modelDetailReadyEditDetailAdapter);
        mRcReadyEdtDetail.addItemDecoration(new SpacesItemDecoration(2));
        // Taking focus away from the list stops it from claiming focus from other views on the
        // screen.
        mRcReadyEdtDetail.setFocusable(false);

        // The header is added before refresh, so the item count becomes 1 header plus 1 title = 2:
        // position 0 is the header and position 1 is the single content row.
        modelDetailReadyEditDetailAdapter.addHeaderView(modelDetailReadyEditDetailAdapter.getLayout(R.layout.head_vehicle_detail));

        // The last argument becomes the text shown in the header row.
        modelDetailReadyEditDetailAdapter.refresh(mBasicDetailT, mBasicDatasList, "整备项目");
    }

}
