/*
 * Shows the detailed parameters of one vehicle as a key/value list. onNewInit sets the layout and
 * then calls initView, which registers this screen for sticky EventBus events and binds its views.
 * A ModelDetail posted under the TAG tag reaches getDetail, which turns it into thirteen rows and
 * hands them to a MoreConfigAdapter. onDestroy unregisters from the bus and releases the bound
 * views.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.Key_Value;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MoreConfigActivity extends SubcriberActivity {

    /**
     * Serves as the subscriber tag, so a sender must post the ModelDetail under this same string
     * for getDetail to receive it.
     */
    public static final String TAG = "MoreConfigActivity";

    @BindView(R.id.carMsg_recyclerView)
    RecyclerView carMsgRecyclerView;

    private MoreConfigAdapter carMsgAdapter;
    private List<Key_Value> carMsgList;
    private ModelDetail modelDetail;

    Unbinder unbinder;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_config);
        initView();
    }

    private void initView() {
        // Sticky registration lets a ModelDetail posted before this screen opened still be
        // delivered here.
        EventBus.getDefault().registerSticky(this);
        unbinder = ButterKnife.bind(this);

        initTitle("车辆详细参数", true, this);
    }

    @Subscriber(tag = TAG)
    private void getDetail(ModelDetail modelDetail) {
        this.modelDetail = modelDetail;
        carMsgList = new ArrayList<>();
        carMsgList.add(new Key_Value("车辆品牌", emptyText(modelDetail.getF_brand())));
        // When the shared unionCars value equals "1", the frame-number row shows "--" instead of
        // the vehicle's own value.
        if (CashPledgeOutputManageActivity.unionCars != null&&"1".equals(CashPledgeOutputManageActivity.unionCars)) {
            carMsgList.add(new Key_Value("车架号", "--"));
        } else {
            carMsgList.add(new Key_Value("车架号", emptyText(modelDetail.getF_identify_number())));
        }
        carMsgList.add(new Key_Value("出厂日期", emptyText(modelDetail.getF_productiondate())));
        carMsgList.add(new Key_Value("表显里程", emptyText(modelDetail.getF_mileage())));
        carMsgList.add(new Key_Value("排放标准", emptyText(modelDetail.getF_env_standards())));
        carMsgList.add(new Key_Value("变速箱", emptyText(modelDetail.getF_gear_mode())));
        carMsgList.add(new Key_Value("车体颜色", emptyText(modelDetail.getF_color())));
        carMsgList.add(new Key_Value("车辆类型", emptyText(modelDetail.getF_vehicletype())));
        carMsgList.add(new Key_Value("上牌时间", emptyText(modelDetail.getF_registerdate())));
        carMsgList.add(new Key_Value("车牌号", emptyText(modelDetail.getF_plate_number())));
        carMsgList.add(new Key_Value("使用性质", emptyText(modelDetail.getF_useproperty())));
        carMsgList.add(new Key_Value("年检有效期",emptyText(modelDetail.getF_inspectiondate())));
        carMsgList.add(new Key_Value("备注",emptyText(modelDetail.getF_desc())));
        // Each delivered event builds a new list and adapter, replacing any earlier ones.
        carMsgAdapter = new MoreConfigAdapter(this, carMsgList);
        carMsgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carMsgRecyclerView.setAdapter(carMsgAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
