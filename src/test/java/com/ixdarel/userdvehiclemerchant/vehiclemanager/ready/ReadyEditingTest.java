/*
 * Robolectric test of the reconditioning edit screen reached from the stock-warning list, plus the
 * calendar helper pickToday, which the detail test also uses. The test posts a warning-list row
 * that carries only the car's dvid as a sticky event. It waits for the head row to show the car,
 * then sets the status and both dates. Finally it adds one item, commits, and checks the
 * maintenance record the fixture store now holds.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.ready;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.EntryFixture;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputWareHouse;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.concurrent.Callable;

import backend.VehicleEntries;
import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 库存预警列表进入的整备信息编辑：VehicleReadyEditingActivity。 */
@RunWith(RobolectricTestRunner.class)
public class ReadyEditingTest {

    private EntryFixture mFix;
    private Vehicles.Car mCar;

    @Before
    public void setUp() throws Exception {
        mFix = new EntryFixture();
        mCar = mFix.car("LGXC16DF5J0012345");
    }

    @After
    public void tearDown() throws Exception {
        mFix.stop();
    }

    /** 日期页上点确定（今天），结果交回调用的页面 */
    static void pickToday(Activity from) {
        // Takes the intent that the last click started for a result. Called without such a click
        // there is nothing to take, so it must follow that click directly.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The calendar runs as its own activity built from that intent. Confirming without
        // changing anything returns today.
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class, started.intent).setup().get();
        calendar.findViewById(R.id.btn_calendar_confirm).performClick();
        // Passes the calendar's result code and intent back to the calling screen as an activity
        // result. It then drains pending work so the caller has updated its views.
        shadowOf(from).receiveResult(started.intent, shadowOf(calendar).getResultCode(),
                shadowOf(calendar).getResultIntent());
        Screens.idle();
    }

    @Test
    public void editReconditioningFromStockWarningList() throws Exception {
        // 预警列表的一行以粘性事件交给编辑页
        OutputWareHouse row = new OutputWareHouse();
        // Only the dvid is set. The screen is expected to load the rest of the car itself, which
        // the wait below depends on.
        row.setF_dvid(mCar.dvid);
        EventBus.getDefault().postSticky(row, "ready_edit_status_info");
        final VehicleReadyEditingActivity screen = Robolectric.buildActivity(VehicleReadyEditingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview_ready_editing);
        // Waits until row 0 shows the car's name, which appears only after the screen's load has
        // finished.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View[] rows = EntryFixture.rows(list);
                return rows.length > 0 && rows[0] != null
                        && ((TextView) rows[0].findViewById(R.id.edt_vehicle_name_ready_manage)).getText().toString().contains("比亚迪");
            }
        });
        View head = EntryFixture.rows(list)[0];
        head.findViewById(R.id.rb_ready_message_waiting).performClick();
        head.findViewById(R.id.img_begin_time_ready_manage).performClick();
        pickToday(screen);
        head.findViewById(R.id.img_end_time_ready_manage).performClick();
        pickToday(screen);
        // The end date must show today in the same year-month-day form that MyDateUtils produces.
        assertEquals(MyDateUtils.getCurrentYMD(), ((TextView) head.findViewById(R.id.tv_show_end_time_ready_manage)).getText().toString());

        // 新增一个整备项目，填名称、费用、说明
        head.findViewById(R.id.ll_add_ready_project).performClick();
        Screens.idle();
        // Row 1 is the newly added item; the last row holds the commit button.
        View[] rows = EntryFixture.rows(list);
        View item = rows[1];
        // 名称输入后又删空，不能提交
        ((TextView) item.findViewById(R.id.edt_project_name_ready_manage)).setText("更换");
        ((TextView) item.findViewById(R.id.edt_project_name_ready_manage)).setText("");
        ((TextView) item.findViewById(R.id.edt_show_project_cost_ready_manage)).setText("300");
        ((TextView) item.findViewById(R.id.edt_discribe_ready_discribe_ready_manage)).setText("全合成机油");
        // The name was typed and then cleared, so the commit is refused even though cost and
        // description are filled. An emptied field counts as not filled.
        rows[rows.length - 1].findViewById(R.id.btn_commit).performClick();
        assertEquals("请先填写完当前项目", ShadowToast.getTextOfLatestToast());
        ((TextView) item.findViewById(R.id.edt_project_name_ready_manage)).setText("更换机油");
        rows[rows.length - 1].findViewById(R.id.btn_commit).performClick();
        // The commit reaches the backend asynchronously, so the test waits for the stored record
        // to hold exactly one item.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                VehicleEntries.Maintenance m = mFix.store.entries.maintenances.get(mCar.dvid);
                return m != null && m.items.size() == 1;
            }
        });
        VehicleEntries.Maintenance m = mFix.store.entries.maintenances.get(mCar.dvid);
        assertEquals("更换机油", m.items.getJSONObject(0).getString("f_item"));
        assertEquals("300", m.items.getJSONObject(0).getString("f_cost"));
        assertEquals("全合成机油", m.items.getJSONObject(0).getString("f_desc"));
        // The start date picked earlier is saved with the item, and the car's maintenanceStat is
        // expected to become "2".
        assertEquals(MyDateUtils.getCurrentYMD(), m.startdate);
        assertEquals("2", mCar.maintenanceStat);
    }
}
