/*
 * Robolectric tests for the stock-age warning list and its settings screen, run on a
 * VehicleFixture created fresh in setUp and stopped in tearDown. Cars are seeded through the
 * fixture, and the merchant's Vehicles.Warning record is either edited directly before the list
 * opens or read back after the UI saves. Loads happen off the main thread, so every check goes
 * through the fixture's wait helpers before reading the screen. One test checks which cars are
 * counted and how the price filter narrows them. The other drives the settings screen and its day
 * dialog, checking the validation toasts and that only a valid save changes the record.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.SetupLibraryAlarmActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.LibraryAlarmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Vehicles;

import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.extras;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.layout;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.one;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.text;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitFor;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForCount;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForText;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stock-age warning list and its settings. */
@RunWith(RobolectricTestRunner.class)
public class StockWarningTest {

    /**
     * The warning list RecyclerView. waitForCount polls its row count.
     */
    private static final int LIST = R.id.rc_library_alarm_hall;

    private VehicleFixture f;

    @Before
    public void setUp() throws Exception {
        f = new VehicleFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    private LibraryAlarmActivity openWarnings() {
        // Extras are given as alternating key and value strings. Both tests open the list with the
        // same extras.
        return f.start(LibraryAlarmActivity.class, extras("tag_sale", "3", "tag", "库存预警", "tag_num", "0"));
    }

    @Test
    public void warningListHoldsTheCarsInStockLongerThanTheDays() throws Exception {
        f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 45);
        f.car("2018款 宋 1.5T 自动 智联尚悦型", "8.0", "鲁A10002", 35);
        f.car("2018款 唐 2.0T 自动 智联尊荣型", "15", "鲁A10003", 5);
        // This car has been in stock 60 days but is sold, so it must not count as a warning.
        f.car("2019款 秦Pro 1.5T 自动 智联锋尚型", "9.8", "鲁A10004", 60).sell("9.5", System.currentTimeMillis());
        // The warning settings are changed after the cars are added and before the list opens, so
        // the first load uses them.
        Vehicles.Warning w = f.vehicles.warning(f.merchant.orgId);
        w.ison = "1";
        w.days = "30";

        LibraryAlarmActivity a = openWarnings();
        // With the threshold at 30 days, the 45-day and 35-day cars qualify. The 5-day car is
        // under the threshold and the 60-day car is sold, giving 2.
        waitForCount(a, LIST, 2);
        assertEquals("2", text(a, R.id.tv_vehicle_num));
        assertEquals("入库30天还未出售/辆", text(a, R.id.tv_library_days));

        // 筛选：标价 5-7万
        a.findViewById(R.id.ck_library_status).performClick();
        FilterActivity filter = f.next(a, FilterActivity.class);
        layout(filter.getWindow().getDecorView());
        ((View) one(filter.getWindow().getDecorView(), "5-7万").getParent()).performClick();
        filter.findViewById(R.id.btn_sel_two_right).performClick();
        // Of the two warning cars, only the one priced 6.5 falls within 5-7. The one at 8.0 drops
        // out, leaving 1 row.
        waitForCount(a, LIST, 1);
        assertEquals("1", text(a, R.id.tv_vehicle_num));
        layout(a.findViewById(LIST));
        // The row title is the brand followed by the model string given to f.car.
        one(a.findViewById(LIST), "比亚迪 2018款 秦 1.5L 手动 舒适型");
    }

    @Test
    public void settingsAreSavedAndAnEmptyDayCountIsRefused() throws Exception {
        // The record is fetched before the UI runs, and its fields are asserted after each save
        // attempt to see whether anything was written.
        Vehicles.Warning w = f.vehicles.warning(f.merchant.orgId);

        final LibraryAlarmActivity list = openWarnings();
        // 设置读取后列表为空
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        list.findViewById(R.id.titlebar_next_button).performClick();
        SetupLibraryAlarmActivity setup = f.next(list, SetupLibraryAlarmActivity.class);
        CheckBox on = (CheckBox) setup.findViewById(R.id.ck_libraryalarm);
        // A merchant with no saved settings starts with the warning switched off.
        assertFalse(on.isChecked());

        // 开启预警但没填天数：不保存
        on.performClick();
        setup.findViewById(R.id.titlebar_next_button).performClick();
        assertEquals("当前开启预警状态，请您设置预警天数", ShadowToast.getTextOfLatestToast());
        // Switching on without a day count shows a toast and leaves the stored switch at "0", so
        // nothing was saved.
        assertEquals("0", w.ison);

        // 天数对话框：空的、超出范围的不收
        setup.findViewById(R.id.tv_alarm_day).performClick();
        // The day dialog rejects an empty field and then 200 as out of range, each with its own
        // toast. Only 45 is accepted and written back to the field as "45天".
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rbtn_comfrim).performClick();
        assertEquals("请输入天数", ShadowToast.getTextOfLatestToast());
        EditText days = (EditText) dialog.findViewById(R.id.edt_days);
        days.setText("200");
        dialog.findViewById(R.id.rbtn_comfrim).performClick();
        assertEquals("请您输入范围内的天数", ShadowToast.getTextOfLatestToast());
        days.setText("45");
        dialog.findViewById(R.id.rbtn_comfrim).performClick();
        assertEquals("45天", text(setup, R.id.tv_alarm_day));

        setup.findViewById(R.id.titlebar_next_button).performClick();
        // The save runs asynchronously, so the test waits for the success toast. Only then are the
        // screen's finishing state and the stored record checked.
        waitForToast("库存预警已设置");
        assertTrue(setup.isFinishing());
        assertEquals("1", w.ison);
        assertEquals("45", w.days);
    }
}
