/*
 * Shows an order's other-fee values as a single-column list of six labelled rows, filled from a
 * ModelDetail posted as a sticky EventBus event under TAG_OTHER_FEE. onNewInit sets the layout and
 * registers for sticky events, and obtainFee then takes the event off the bus and calls
 * initOtherFee. initOtherFee builds the label list and a one-element data list and hands both to
 * OtherFeeAdapter, which maps each row position to one ModelDetail field.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OtherFeeActivity extends SubcriberActivity {


    private RelativeLayout mRlAddSaleInfo;

    private List<String> mBasicDetailT = new ArrayList<>();
    private RecyclerView mRcBasicVd;
    private FullyGridLayoutManager mBasicDetailLM;
    private OtherFeeAdapter<ModelDetail> modelDetailOtherFeeAdapter;
    private List<ModelDetail> mBasicDatasList = new ArrayList<>();
    private ModelDetail mModelDetail = new ModelDetail();

    public static final String TAG_OTHER_FEE = "OtherFeeActivity";


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("其他费用", true, this);
        // Registration comes after setContentView so that a sticky event delivered here finds the
        // views that initOtherFee looks up.
        EventBus.getDefault().registerSticky(this);
    }


    @Subscriber(tag = TAG_OTHER_FEE)
    private void obtainFee(ModelDetail modeldetail) {
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(ModelDetail.class, TAG_OTHER_FEE);
        initOtherFee(modeldetail);
    }
    private void initOtherFee(ModelDetail modeldetail) {

        mRlAddSaleInfo = (RelativeLayout) findViewById(R.id.rl_add_sale_info);


        mRlAddSaleInfo.setVisibility(View.GONE);
        // Clearing first keeps a repeated delivery from adding a second set of six labels.
        if (!mBasicDetailT.isEmpty()) {
            mBasicDetailT.clear();
        }

        // The order of these labels must match the adapter's switch cases 0 to 5, which pick the
        // ModelDetail field for each position.
        mBasicDetailT.add("按揭手续费");//0
        mBasicDetailT.add("商业险");//1
        mBasicDetailT.add("交强险");//2
        mBasicDetailT.add("精品加装");//3
        mBasicDetailT.add("质保");//4
        mBasicDetailT.add("其他");//5


        if (!mBasicDatasList.isEmpty()) {
            mBasicDatasList.clear();
        }
        mModelDetail.setF_mortgage("22.6万");//按揭手续费
        mModelDetail.setF_cominsurance("ABCDEFG-888");//商业险
        mModelDetail.setF_highinsurance("2016年9月");//交强险
        mModelDetail.setGoodsadd("4万");//精品加装
        mModelDetail.setF_warranty("无");//质保
        mModelDetail.setF_else("手自一体");//其他

        // The list holds only the received detail, and the adapter reads index 0 for every row.
        mBasicDatasList.add(modeldetail);


        mRcBasicVd = (RecyclerView) findViewById(R.id.rc_basic_vd);
        modelDetailOtherFeeAdapter = new OtherFeeAdapter<>(this);
        // A span count of 1 gives one column, so each fee row takes the full width.
        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(GridLayoutManager.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        mRcBasicVd.setItemViewCacheSize(1);
        mRcBasicVd.setHasFixedSize(true);
        mRcBasicVd.setLayoutManager(mBasicDetailLM);
        mRcBasicVd.setAdapter(modelDetailOtherFeeAdapter);
        mRcBasicVd.addItemDecoration(new SpacesItemDecoration(2));
        mRcBasicVd.setFocusable(false);
        //第一次加载数据
        modelDetailOtherFeeAdapter.refresh(mBasicDetailT, mBasicDatasList, "其他费用");

    }
}
