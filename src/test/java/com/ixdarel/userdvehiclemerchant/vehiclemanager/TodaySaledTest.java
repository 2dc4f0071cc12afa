/*
 * Robolectric test of the list of cars sold today, built on a VehicleFixture created and stopped
 * around each test. It seeds cars sold at different times plus one unsold car, then checks which
 * rows appear, their order and prices, and which screen each row's controls open.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import android.support.v7.widget.RecyclerView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.TodaySaledActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.DAY;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.layout;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.text;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForCount;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForText;
import static org.junit.Assert.assertEquals;

/** Vehicles sold today. */
@RunWith(RobolectricTestRunner.class)
public class TodaySaledTest {

    private VehicleFixture f;

    @Before
    public void setUp() throws Exception {
        f = new VehicleFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void carsSoldTodayNewestFirstAndTheirDetail() throws Exception {
        // Taken once, so every sale time is measured from the same moment.
        long now = System.currentTimeMillis();
        f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 30).sell("6.3", now - 60000);
        f.car("2018款 宋 1.5T 自动 智联尚悦型", "8.0", "鲁A10002", 20).sell("7.6", now);
        // Sold two days ago, so it falls outside today. The unsold car below is also excluded,
        // leaving 2 rows.
        f.car("2018款 唐 2.0T 自动 智联尊荣型", "15", "鲁A10003", 40).sell("14", now - 2 * DAY);
        f.car("2019款 秦Pro 1.5T 自动 智联锋尚型", "9.8", "鲁A10004", 5);

        TodaySaledActivity a = f.start(TodaySaledActivity.class, null);
        waitForCount(a, R.id.rc_today_saled, 2);
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.rc_today_saled);
        // RecyclerView children exist only after layout, so getChildAt would find nothing without
        // it.
        layout(rows);
        // Newest sale first: the car sold at now comes before the one sold 60000 ms, or one
        // minute, earlier.
        assertEquals("比亚迪 2018款 宋 1.5T 自动 智联尚悦型",
                text(rows.getChildAt(0), R.id.tv_show_output_item_content_vehicle_manage));
        // This field shows the sale price, 7.6, not the listed price of 8.0.
        assertEquals("7.6万", text(rows.getChildAt(0), R.id.tv_show_output_item_date_vehicle_manage));
        assertEquals("6.3万", text(rows.getChildAt(1), R.id.tv_show_output_item_date_vehicle_manage));

        rows.getChildAt(0).findViewById(R.id.ll_body_main).performClick();
        VehicleDetailActivity d = f.next(a, VehicleDetailActivity.class);
        waitForText(d, R.id.tv_banner_desc, "比亚迪 2018款 宋 1.5T 自动 智联尚悦型");
        assertEquals("成交价7.6万", text(d, R.id.tv_pre_price));

        // “整备”：整备详情载入这辆车
        rows.getChildAt(0).findViewById(R.id.tv_ready_edit_list).performClick();
        waitForText(f.next(a, VehicleReadyDetailActivity.class), R.id.tv_show_output_item_content_vehicle_manage,
                "比亚迪 2018款 宋 1.5T 自动 智联尚悦型");
    }
}
