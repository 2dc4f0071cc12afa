/*
 * Tests the screen for editing a sale's outbound record. `setUp` stores a sold car together with
 * its sale record. It also opens the main screen once, so the local province, city and district
 * table gets filled, and closes it when done. `open()` posts the chosen car as a sticky bus event
 * before building the screen, which reads it when created. The test first opens a stock car that
 * has no sale and checks that the car itself is shown. It then opens the sold car, picks a region
 * in the dialog, picks a date in `CalendarActivity`, types the fee and address, and commits. Last,
 * it checks the sale record the backend saved.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.ready;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.database.City;
import com.ixdarel.userdvehiclemerchant.database.SqlLiteDao;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.EntryFixture;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleOutputEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 出库信息编辑：VehicleOutputEditingActivity，选地区（CityAddressDialog）和成交日期。 */
@RunWith(RobolectricTestRunner.class)
public class OutputEditingTest {

    private EntryFixture mFix;
    private Vehicles.Car mCar;

    @Before
    public void setUp() throws Exception {
        mFix = new EntryFixture();
        mCar = mFix.car("LGXC16DF5J0012345");
        // Marks the car as sold at 6.2 at the current time. The sale details are stored
        // separately, in `sales`.
        mCar.sell("6.2", System.currentTimeMillis());
        // Keyed by `dvid`, the key the screen's save updates. `f_vsid` is asserted unchanged after
        // the commit, so the edit stays on this record.
        Map<String, String> sale = new LinkedHashMap<>();
        sale.put("f_vsid", "900");
        sale.put("f_dvid", mCar.dvid);
        sale.put("f_dealprice", "6.2");
        sale.put("f_transfercost", "300");
        sale.put("f_othercost", "0");
        sale.put("f_commission", "500");
        sale.put("f_customername", "李四");
        sale.put("f_idcard", "11010519491231002X");
        sale.put("f_dealdate", "2026-12-01");
        mFix.store.entries.sales.put(mCar.dvid, sale);
        // 本地省市区表：主页打开时从后台的区划列表填入
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the city lookup with key "0" returns a non-empty list, so the region dialog
        // has choices to show. The main screen is then destroyed so it stays out of the rest of
        // the test.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<City> provinces = SqlLiteDao.getInstance(RuntimeEnvironment.getApplication()).find("0");
                return provinces != null && !provinces.isEmpty();
            }
        });
        main.destroy();
    }

    /**
     * The event is posted sticky and before the activity is built. The screen receives it whenever
     * it subscribes during creation.
     */
    private ActivityController<VehicleOutputEditingActivity> open(String dvid) {
        OutputWareHouse row = new OutputWareHouse();
        row.setF_dvid(dvid);
        EventBus.getDefault().postSticky(row, "output_edit_status_info");
        return Robolectric.buildActivity(VehicleOutputEditingActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        mFix.stop();
    }

    @Test
    public void editOutboundInfoWithRegionAndDate() throws Exception {
        // 库存预警里的在库车：还没有销售记录，显示车辆本身
        final ActivityController<VehicleOutputEditingActivity> inStock = open(mFix.car("LGXC16DF5J0054321").dvid);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name field joins brand, model and series in that order, as the expected text
                // shows.
                return Screens.text(inStock.get(), R.id.edt_show_output_editing_name_vehicle_manage).equals("比亚迪2018款 秦 1.5L 手动 舒适型秦");
            }
        });
        // With no sale record, the cost comes from the car's own price and is shown in 万, while
        // the sale price stays empty.
        assertEquals("6.5万", Screens.text(inStock.get(), R.id.edt_show_output_editing_cost_vehicle_manage));
        assertEquals("", Screens.text(inStock.get(), R.id.edt_show_output_editing_release_price_vehicle_manage));
        // Destroyed before the sold car's screen opens, so only one copy of the screen is
        // subscribed to the bus.
        inStock.destroy();

        final VehicleOutputEditingActivity screen = open(mCar.dvid).get();
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.text(screen, R.id.edt_show_output_edting_customer_name_vehicle_manage).equals("李四");
            }
        });
        assertEquals("6.2", Screens.text(screen, R.id.edt_show_output_editing_release_price_vehicle_manage));
        // 佣金栏显示的是保存的佣金
        assertEquals("500", Screens.text(screen, R.id.edt_show_output_editing_money_vehicle_manage));

        // 地区：北京市 北京市 朝阳区（各级的第一项）
        screen.findViewById(R.id.ll_show_output_editing_select_area_vehicle_manage).performClick();
        // The latest dialog is the region picker the click just opened. Confirming it without
        // changes keeps the first entry at each level.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_city_dialog_pos).performClick();
        Screens.idle();
        assertEquals("北京市北京市朝阳区", Screens.text(screen, R.id.tv_show_output_editing_select_area_vehicle_manage));

        // 成交日期：日期页点确定（今天）
        screen.findViewById(R.id.img_show_output_editing_decision_date_vehicle_manage).performClick();
        // Robolectric hands over the started intent. Building `CalendarActivity` from it and
        // confirming without choosing a date gives today's date on the screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class, started).setup().get();
        calendar.findViewById(R.id.btn_calendar_confirm).performClick();
        Screens.idle();
        assertEquals(MyDateUtils.getCurrentYMD(), Screens.text(screen, R.id.tv_show_output_editing_decision_date_vehicle_manage));

        Screens.type(screen, R.id.edt_show_output_editing_other_fee_vehicle_manage, "200");
        Screens.type(screen, R.id.edt_show_output_editing_customer_address_vehicle_manage, "建国路88号");
        screen.findViewById(R.id.btn_commit).performClick();
        // The save runs after the click returns, so the test waits for the district code to land
        // in the store and then checks the other fields.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "110105".equals(mFix.store.entries.sales.get(mCar.dvid).get("location_a"));
            }
        });
        Map<String, String> saved = mFix.store.entries.sales.get(mCar.dvid);
        assertEquals("110000", saved.get("location_p"));
        assertEquals("110100", saved.get("location_c"));
        assertEquals("建国路88号", saved.get("location_d"));
        assertEquals("200", saved.get("f_othercost"));
        // The commission is unchanged from the seeded value, because the test never edits that
        // field.
        assertEquals("500", saved.get("f_commission"));
        assertEquals(MyDateUtils.getCurrentYMD(), saved.get("f_dealdate"));
        assertEquals("900", saved.get("f_vsid"));
    }
}
