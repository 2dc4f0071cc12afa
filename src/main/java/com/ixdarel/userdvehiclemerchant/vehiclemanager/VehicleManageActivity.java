/*
 * Shows a merchant's vehicle counts by holding status and opens the matching list, alarm or
 * add-car screen when a tile or dialog option is tapped. Setup builds the title bar, registers
 * with EventBus, binds the views and requests the brand list, whose reply fills mVehicleList. Each
 * resume requests the inventory-warning settings; that reply stores stockInfoBean and only then
 * sends the status-count request, whose reply fills the counter TextViews. Replies arrive through
 * EventBus subscriber methods matched by tag, and mVehicleList is handed to the list screen as a
 * sticky event before it starts.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.Select_Dailog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.AddCarActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.Vehicle;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.LibraryAlarmActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.bean.StockInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 车辆持有状态管理
 *
 */

public class VehicleManageActivity extends SubcriberActivity {

    /**
     * Brand array from the last successful brand reply; each element is parsed into a Vehicle for
     * mVehicleList.
     */
    private JSONArray brands;
    /**
     * Settings parsed from the inventory-warning reply; initObtainManager reads its flag and days,
     * so it must be set first, which holds because only the warning reply handler calls
     * initObtainManager.
     */
    private StockInfoBean stockInfoBean;
    /**
     * Warning count from the last status reply, passed as tag_num to the alarm screen; it stays
     * null until a status reply has been handled.
     */
    private String warningNum;
    private Vehicle mJavaObject;
    /**
     * Brand vehicles shared with the list screens through a sticky event; each successful brand
     * reply clears and refills it.
     */
    private List<Vehicle> mVehicleList = new ArrayList<>();
    private TextView mTvInStoreNum;
    private TextView tv_in_store_num_shangjia;
    private TextView mTvInSaleNum;
    private TextView mTvReadyNum;
    private TextView mTvRepertoryAlermNum;
    private TextView ylrSum_tv;
    private Select_Dailog select_dailog;
    private View view;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_manege);
        initTitle("车辆管理", true, this);
        mTitleBar.setLineBackVisibale(0);
        mTitleBar.showBackButton(true);
        mTitleBar.showSaveText(true);
        // The "发车" title action opens the select dialog; the dialog is built in initView, which
        // runs before any tap can reach this listener.
        mTitleBar.setSaveText("发车", 17, Color.BLACK);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_dailog.show();
            }
        });
        // Registering before the requests go out lets the tagged replies reach this activity's
        // subscriber methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView(view);
        initBrandId();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a child screen re-queries the warning settings,
        // which in turn re-requests the counters.
        queryInventoryWarning();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        select_dailog.dismiss();
        super.onDestroy();
    }

    /**
     * 车辆持有状态请求查询品牌id
     */
    private void initBrandId() {
        // Same reqCode as the status-count request but without flag or days, sent through
        // brandInquire; its reply arrives on the "brand inquire" tag.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryVehicleByStatus");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        mProvider.brandInquire(map);
        loadStart();
    }

    /**
     * 车辆持有状态请求查询品牌id
     */
    @Subscriber(tag = "brand inquire")
    private void obtainVehicleBrand(HttpMethod method) {
        // Ends the loading state started by the matching request.
        loadFinish();
        Log.i("======brand======", method.data().toJSONString());
        String flag = method.data().getString("flag");
        String msg = method.data().getString("msg");
        String errCode = method.data().getString("errCode");
        String description = method.data().getString("description");
        // On errCode "0" the brand array replaces the list contents; other codes leave the
        // previous list untouched.
        if (errCode.equals("0")) {
            brands = method.data().getJSONArray("brand");
            if (!mVehicleList.isEmpty()) {
                mVehicleList.clear();
            }
            // An empty brand array leaves the list empty after the clear above.
            if (brands.size() == 0) {

            } else {
                for (int i = 0; i < brands.size(); i++) {
                    JSONObject brandString = (JSONObject) brands.get(i);
                    // Each element is re-serialized and mapped onto Vehicle by fastjson; a reply
                    // with 3 brand objects yields a list of 3 vehicles.
                    mJavaObject = JSON.parseObject(brandString.toJSONString(), Vehicle.class);
                    mVehicleList.add(mJavaObject);
                }
            }
        } else if (flag.equals("0X1101")) {

        } else if (flag.equals(UserProvider.POSTED_FAIL_BACKGROUND) || flag.equals("-1")) {

        } else if (flag.equals("-3")) {

        }
    }

    /**
     * 数据初始化车辆状态管理
     */
    private void initObtainManager() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryVehicleByStatus");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        // The flag comes from the settings' f_ison and the day range from f_days, both taken from
        // the warning reply.
        map.put("flag", stockInfoBean.getF_ison());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        if ("1".equals(stockInfoBean.getF_ison())) {
        }
        map.put("days", stockInfoBean.getF_days());
        // The reply comes back on the "vehicle_manager_tag" subscriber.
        mProvider.sendVehicleManager(map);
        loadStart();
    }

    /**
     * 提交请求的返回结果
     * method返回的json数据
     */
    @Subscriber(tag = "vehicle_manager_tag")
    private void obtainVehicle(HttpMethod method) {
        loadFinish();
        Log.i("===obtainVehicle===", method.data().toJSONString());
        String errCode = method.data().getString("errCode");
        // On errCode "0" the six counters are shown as the raw strings from the reply; any other
        // code only logs.
        if (errCode.equals("0")) {
            String inNum = method.data().getString("inNum");          //库存
            String inAddNum = method.data().getString("inAddNum");          //上架数量
            String normalOutNum = method.data().getString("normalOutNum");          //在售已售
            String prepareNum = method.data().getString("prepareNum");          //整备
            String ylrNum=method.data().getString("advanceinputTotal");   //预录入总数
            // Kept in a field as well as shown, because the warning tile forwards it to the alarm
            // screen.
            warningNum = method.data().getString("warningNum");          //库存预警
            mTvInStoreNum.setText(inNum);
            tv_in_store_num_shangjia.setText(inAddNum);
            mTvInSaleNum.setText(normalOutNum);
            mTvReadyNum.setText(prepareNum);
            mTvRepertoryAlermNum.setText(warningNum);
            ylrSum_tv.setText(ylrNum);
        } else {
            Log.i("===VehicleManageAct","请检查网络连接是否正常");
        }
    }

    /**
     * 初始化控件
     */

    private void initView(View view) {
        mTvInStoreNum = findViewById(R.id.tv_in_store_num, TextView.class);
        tv_in_store_num_shangjia = findViewById(R.id.tv_in_store_num_shangjia, TextView.class);
        mTvInSaleNum = findViewById(R.id.tv_in_sale_num, TextView.class);
        mTvReadyNum = findViewById(R.id.tv_ready_num, TextView.class);
        mTvRepertoryAlermNum = findViewById(R.id.tv_repertory_alerm_num, TextView.class);
        ylrSum_tv = (TextView) findViewById(R.id.ylrSum_tv);
        // Registers tile ids whose taps are routed to onClick below.
        addClickListener(R.id.ll_output_vehicle_manage);//在售已售
        addClickListener(R.id.shangjia_ll_output_vehicle_manage);//在售已上架
        addClickListener(R.id.ll_ready_vehicle_manage);//已售
        addClickListener(R.id.ll_input_vehicles_manage);//整备
        addClickListener(R.id.ll_cash_pledge_vehicles_manage);//库存预警
        addClickListener(R.id.ylr_LLayout);//预录入
        // Built once here, shown by the title action, hidden after a choice and dismissed in
        // onDestroy.
        select_dailog = new Select_Dailog(this);
        select_dailog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add options start AddCarActivity and differ only in the "parent" extra,
                // "xinZeng" or "yuLuRu"; cancel just hides the dialog.
                switch (v.getId()) {
                    case R.id.xinZeng_tv:
                        Intent intent = new Intent(VehicleManageActivity.this, AddCarActivity.class);
                        intent.putExtra("parent", "xinZeng");
                        startActivity(intent);
                        select_dailog.hide();
                        break;
                    case R.id.ylr_tv:
                        Intent intent2 = new Intent(VehicleManageActivity.this, AddCarActivity.class);
                        intent2.putExtra("parent", "yuLuRu");
                        startActivity(intent2);
                        select_dailog.hide();
                        break;
                    case R.id.cancel_tv:
                        select_dailog.hide();

                        break;

                }
            }
        });
    }


    @Override
    protected void onClick(View v) {
        // Each tile maps to a tag_sale code for the target screen: 0 for both in-sale tiles, 1 for
        // sold, 2 for preparation, 3 for warning, 4 for pre-entry, with "tag" giving the screen's
        // label.
        switch (v.getId()) {
            //在售已售,发布在售已售车辆
            case R.id.ll_output_vehicle_manage:
                Bundle bundlesaleing = new Bundle();
                bundlesaleing.putString("tag_sale", "0");
                bundlesaleing.putString("tag", "在售已售");
                // Posted sticky under the brandid tag so the target activity still receives the
                // brand list when it registers after this post.
                EventBus.getDefault().postSticky(mVehicleList, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid");
                ActivitySkipUtil.skipActivity(this, CashPledgeOutputManageActivity.class, bundlesaleing);
                break;
            //在售已上架车辆,
            case R.id.shangjia_ll_output_vehicle_manage:
                Bundle bundle = new Bundle();
                bundle.putString("tag_sale", "0");
                // Same tag_sale "0" as the first tile; only the "tag" label tells the two in-sale
                // screens apart.
                bundle.putString("tag", "在售已上架");
                EventBus.getDefault().postSticky(mVehicleList, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid");
                ActivitySkipUtil.skipActivity(this, CashPledgeOutputManageActivity.class, bundle);
                break;
            //已售车辆
            case R.id.ll_ready_vehicle_manage:
                Bundle bundlealsale = new Bundle();
                // tag_sale "1" separates this sold tile from the first tile, which carries the
                // same "tag" label.
                bundlealsale.putString("tag_sale", "1");
                bundlealsale.putString("tag", "在售已售");
                EventBus.getDefault().postSticky(mVehicleList, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid");
                ActivitySkipUtil.skipActivity(this, CashPledgeOutputManageActivity.class, bundlealsale);
                break;
            //发布整备车辆
            case R.id.ll_input_vehicles_manage:
                Bundle bundleready = new Bundle();
                bundleready.putString("tag_sale", "2");
                bundleready.putString("tag", "整备");
                EventBus.getDefault().postSticky(mVehicleList, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid");
                ActivitySkipUtil.skipActivity(this, CashPledgeOutputManageActivity.class, bundleready);
                break;
            //库存预警
            case R.id.ll_cash_pledge_vehicles_manage:
                Bundle bundlewarn = new Bundle();
                bundlewarn.putString("tag_sale", "3");
                bundlewarn.putString("tag", "库存预警");
                // The warning tile posts no brand list and opens LibraryAlarmActivity with the
                // stored warning count instead.
                bundlewarn.putString("tag_num", warningNum);
                ActivitySkipUtil.skipActivity(this, LibraryAlarmActivity.class, bundlewarn);
                break;

            //预录入车
            case R.id.ylr_LLayout:
                Bundle bundleylr = new Bundle();
                bundleylr.putString("tag_sale", "4");
                bundleylr.putString("tag", "预录入");
                EventBus.getDefault().postSticky(mVehicleList, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleOutputManageActivity_brandid");
                ActivitySkipUtil.skipActivity(this, CashPledgeOutputManageActivity.class, bundleylr);
                break;
        }
    }


    /**
     * 掉网口，查询规定天数的库存
     */
    private void queryInventoryWarning() {
        // Reads the user through mProvider.getUserInfo() for every field.
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "queryInventoryWarning");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        map.put("deptid", indentifyEmptyTextPoint(mProvider.getUserInfo().getDeptid()));
        // The reply arrives on the "query Inventory Warning" subscriber below.
        mProvider.queryInventoryWarning(map);
        loadStart();
    }

    /**
     * 掉网口，查询规定天数的库存的返回结果
     *
     * @param method
     */
    @Subscriber(tag = "query Inventory Warning")
    private void queryInventoryWarning(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        // On "0" the entity becomes stockInfoBean and the status-count request is sent, so one
        // resume issues two requests in sequence; "4369" and any other code only log.
        if ("0".equals(errCode)) {
            JSONObject object = method.data().getJSONObject("entity");
            stockInfoBean = JSON.parseObject(object.toJSONString(), StockInfoBean.class);
            initObtainManager();
        } else if ("4369".equals(errCode)) {
            Log.i("===VehicleManageAct","请检查网络连接是否正常");
        } else {
            Log.i("===VehicleManageAct", method.data().toJSONString());
        }
    }

}
