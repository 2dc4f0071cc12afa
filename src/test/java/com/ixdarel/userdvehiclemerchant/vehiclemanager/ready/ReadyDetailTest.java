/*
 * Robolectric tests of the reconditioning detail screen, run against the fixture's in-memory
 * backend store. Each test posts the car's detail as a sticky event under ENTER. It then builds
 * the screen with count=1 and waits until the basic-info list has five rows: repair status,
 * reconditioning status, start date, end date and technician, in that order. The helpers chain the
 * steps a save needs: a refused save, then picks from popups and the calendar. After saving, the
 * tests read the stored maintenance record and the car to check what was written.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.ready;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.EntryFixture;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.SelectReadyItemActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.concurrent.Callable;

import backend.VehicleEntries;
import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 整备详情编辑：VehicleReadyDetailActivity，维修/整备状态、日期、整备技师、新增整备项，保存。 */
@RunWith(RobolectricTestRunner.class)
public class ReadyDetailTest {

    /**
     * Sticky-event tag the car detail is posted under. The same tag is used whether the screen is
     * opened for editing or for viewing.
     */
    static final String ENTER = "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.enter.ready.detail";

    /**
     * Fixture that owns the in-memory backend and the test car; tearDown stops it after every
     * test.
     */
    private EntryFixture mFix;
    private Vehicles.Car mCar;

    @Before
    public void setUp() throws Exception {
        mFix = new EntryFixture();
        mCar = mFix.car("LGXC16DF5J0012345");
        // 已有一条整备项目
        VehicleEntries.Maintenance m = new VehicleEntries.Maintenance();
        m.vmid = "700";
        m.items.add(new JSONObject().fluentPut("f_vmdid", "701").fluentPut("f_item", "更换机油")
                .fluentPut("f_cost", "300").fluentPut("f_desc", "全合成机油"));
        // Stored under the car's dvid, the key the tests later use to read the record back. Every
        // test starts from this one stored item with id 701.
        mFix.store.entries.maintenances.put(mCar.dvid, m);
    }

    @After
    public void tearDown() throws Exception {
        mFix.stop();
    }

    /**
     * Builds the car's detail the way the detail page would parse it. It is called again at each
     * sticky post rather than reused.
     */
    private ModelDetail detail() throws Exception {
        return mFix.detail(mCar);
    }

    /**
     * Returns the most recent popup the app showed. It is only meaningful straight after the click
     * that opens a popup; otherwise an older popup comes back.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks the value cell of a basic-info row, then drains pending work so the popup or calendar
     * it opens is ready. Row indexes are: 0 repair status, 1 reconditioning status, 2 start date,
     * 3 end date, 4 technician.
     */
    private static void clickRow(RecyclerView list, int position) {
        EntryFixture.rows(list)[position].findViewById(R.id.tv_body_detail_data).performClick();
        Screens.idle();
    }

    /** 保存被拒（维修状态未选择），再选维修状态、整备中和今天的开始、结束时间 */
    private static void saveRefusedThenPick(VehicleReadyDetailActivity screen, RecyclerView edit, int repair) {
        // The first save press must be refused with the repair-status toast, because nothing has
        // been chosen yet.
        screen.findViewById(R.id.titlebar_next_button).performClick();
        Screens.idle();
        assertEquals("维修状态未选择", ShadowToast.getTextOfLatestToast());
        // Repair-status popup: the caller passes the radio id for either first or second repair.
        clickRow(edit, 0);
        popup().getContentView().findViewById(repair).performClick();
        Screens.idle();
        // Reconditioning status is always set to readying here. Each date row opens the calendar
        // for a result, so pickToday has to follow each click immediately.
        clickRow(edit, 1);
        popup().getContentView().findViewById(R.id.rb_readying).performClick();
        Screens.idle();
        clickRow(edit, 2);
        ReadyEditingTest.pickToday(screen);
        clickRow(edit, 3);
        ReadyEditingTest.pickToday(screen);
    }

    /** 等技师弹框的列表填好 */
    private static RecyclerView technicianList() throws Exception {
        // The technician list fills asynchronously, so the helper waits for at least one row
        // before returning the list.
        final RecyclerView mans = (RecyclerView) popup().getContentView().findViewById(R.id.rc_ready_man);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mans.getAdapter() != null && mans.getAdapter().getItemCount() >= 1;
            }
        });
        return mans;
    }

    /** 详情页对话框的“整备”：车辆以粘性事件交给整备详情，count=1 直接进入编辑；等基础信息的五行 */
    private VehicleReadyDetailActivity open() throws Exception {
        // Posted before the activity is built, so the sticky event is already pending when the
        // screen starts. The count=1 extra is what the edit-mode tests pass.
        EventBus.getDefault().postSticky(detail(), ENTER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleReadyDetailActivity.class);
        intent.putExtra("count", 1);
        VehicleReadyDetailActivity screen = Robolectric.buildActivity(VehicleReadyDetailActivity.class, intent).setup().get();
        final RecyclerView edit = (RecyclerView) screen.findViewById(R.id.rc_basic_vd);
        // Waits for all five basic-info rows, because later clicks address rows 0 to 4 by index.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.getAdapter() != null && edit.getAdapter().getItemCount() >= 5;
            }
        });
        return screen;
    }

    @Test
    public void editAndSaveReconditioningDetail() throws Exception {
        final VehicleReadyDetailActivity screen = open();
        final RecyclerView edit = (RecyclerView) screen.findViewById(R.id.rc_basic_vd);

        // 保存前要选维修状态
        saveRefusedThenPick(screen, edit, R.id.rb_second_repair);
        // Picks the first technician. The test then expects the second-repair label on row 0 and
        // that technician's name on row 4.
        clickRow(edit, 4);
        View[] rows = EntryFixture.rows(technicianList());
        rows[0].findViewById(R.id.tv_body_detail_title_).performClick();
        Screens.idle();
        assertEquals("二次返修", ((TextView) EntryFixture.rows(edit)[0].findViewById(R.id.tv_body_detail_data)).getText().toString());
        assertEquals("王老板", ((TextView) EntryFixture.rows(edit)[4].findViewById(R.id.tv_body_detail_data)).getText().toString());

        // 新增一条整备项：名称在“选择整备项”里填写
        screen.findViewById(R.id.layout_ready_add).performClick();
        // With one stored item the list holds row 0, the stored item at row 1 and the new row at
        // 2. The deletion test confirms items start at row 1.
        RecyclerView items = (RecyclerView) screen.findViewById(R.id.rc_ready_edting);
        EntryFixture.rows(items)[2].findViewById(R.id.edt_project_name_ready_manage).performClick();
        // Clicking the name field starts the item picker, which is built from the started intent.
        // Its search button sends the typed text back as the new row's name.
        Activity select = Robolectric.buildActivity(SelectReadyItemActivity.class, EntryFixture.nextStarted(screen)).setup().get();
        ((EditText) select.findViewById(R.id.edt_output_search_text_vehicle_manage_sel)).setText("更换刹车片");
        select.findViewById(R.id.tv_search_output_vehicle_manage).performClick();
        Screens.idle();
        View added = EntryFixture.rows(items)[2];
        ((EditText) added.findViewById(R.id.edt_show_project_cost_ready_manage)).setText("500");
        ((EditText) added.findViewById(R.id.edt_discribe_ready_discribe_ready_manage)).setText("前轮");

        // Validation now passes. The success toast is awaited because the save goes through the
        // backend asynchronously.
        screen.findViewById(R.id.titlebar_next_button).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        VehicleEntries.Maintenance m = mFix.store.entries.maintenances.get(mCar.dvid);
        // Expected codes: second repair is stored as servicestatus "1", and readying sets the
        // car's maintenanceStat to "2". Both dates are today, and the editor is the fixture's
        // boss.
        assertEquals("1", m.servicestatus);
        assertEquals("2", mCar.maintenanceStat);
        assertEquals(MyDateUtils.getCurrentYMD(), m.startdate);
        assertEquals(MyDateUtils.getCurrentYMD(), m.enddate);
        assertEquals(mFix.boss.f_id, m.editorId);
        // Two items in total: the stored one keeps index 0, and the added one is appended at index
        // 1 with its cost of 500.
        assertEquals(2, m.items.size());
        assertEquals("更换机油", m.items.getJSONObject(0).getString("f_item"));
        assertEquals("更换刹车片", m.items.getJSONObject(1).getString("f_item"));
        assertEquals("500", m.items.getJSONObject(1).getString("f_cost"));

        // 选的整备技师与维修状态回到整备列表的行上和整备详情里
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CashPledgeOutputManageActivity.class)
                .putExtra("tag_sale", "2").putExtra("tag", "整备");
        // Opens the reconditioning list with tag_sale "2" and waits for the car's row, which
        // carries the chosen technician and repair status.
        final RecyclerView readyRows = (RecyclerView) Robolectric.buildActivity(CashPledgeOutputManageActivity.class, list)
                .setup().get().findViewById(R.id.recycleview_output_vehicle_manage);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return readyRows.getAdapter() != null && readyRows.getAdapter().getItemCount() >= 1;
            }
        });
        View row = EntryFixture.rows(readyRows)[0];
        assertEquals("整备师：王老板", ((TextView) row.findViewById(R.id.tv_readyer)).getText().toString());
        assertEquals("维修状态：二次返修", ((TextView) row.findViewById(R.id.tv_ready_status)).getText().toString());
        // The detail is posted again and the screen is rebuilt without the count extra. The
        // technician and status are read from its display views.
        EventBus.getDefault().postSticky(detail(), ENTER);
        VehicleReadyDetailActivity shown = Robolectric.buildActivity(VehicleReadyDetailActivity.class).setup().get();
        com.ixdarel.userdvehiclemerchant.login.Screens.waitForText(shown, R.id.tv_readyer, "整备师：王老板");
        assertEquals("维修状态：二次返修", ((TextView) shown.findViewById(R.id.tv_ready_status)).getText().toString());
    }

    @Test
    public void deletedItemsStayDeletedWhenSaveIsRetried() throws Exception {
        // Adds two more stored items, so the record holds 701, 702 and 703 in that order before
        // the screen opens.
        VehicleEntries.Maintenance m = mFix.store.entries.maintenances.get(mCar.dvid);
        m.items.add(new JSONObject().fluentPut("f_vmdid", "702").fluentPut("f_item", "更换轮胎")
                .fluentPut("f_cost", "800").fluentPut("f_desc", "四条"));
        m.items.add(new JSONObject().fluentPut("f_vmdid", "703").fluentPut("f_item", "喷漆")
                .fluentPut("f_cost", "600").fluentPut("f_desc", "前杠"));
        final VehicleReadyDetailActivity screen = open();
        final RecyclerView edit = (RecyclerView) screen.findViewById(R.id.rc_basic_vd);

        // 删除前两条整备项
        RecyclerView items = (RecyclerView) screen.findViewById(R.id.rc_ready_edting);
        // The first footer click enters delete mode. Rows 1 and 2 (items 701 and 702) are ticked,
        // and the second footer click applies the deletion.
        EntryFixture.rows(items)[0].findViewById(R.id.tv_foot_vehicle_detail).performClick();
        EntryFixture.rows(items)[1].findViewById(R.id.ck_select).performClick();
        EntryFixture.rows(items)[2].findViewById(R.id.ck_select).performClick();
        EntryFixture.rows(items)[0].findViewById(R.id.tv_foot_vehicle_detail).performClick();
        Screens.idle();

        // 第一次保存缺维修状态，填好后再保存
        saveRefusedThenPick(screen, edit, R.id.rb_first_repair);
        screen.findViewById(R.id.titlebar_next_button).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Only 703 remains: three items minus the two ticked.
        assertEquals(1, m.items.size());
        assertEquals("703", m.items.getJSONObject(0).getString("f_vmdid"));
    }

    @Test
    public void tickedItemStaysTickedWhenARowIsAdded() throws Exception {
        VehicleReadyDetailActivity screen = open();
        final RecyclerView items = (RecyclerView) screen.findViewById(R.id.rc_ready_edting);
        // Waits for row 0 plus the one stored item.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getAdapter() != null && items.getAdapter().getItemCount() >= 2;
            }
        });

        // 删除模式下勾选一条，再新增一条：勾选仍在
        EntryFixture.rows(items)[0].findViewById(R.id.tv_foot_vehicle_detail).performClick();
        EntryFixture.rows(items)[1].findViewById(R.id.ck_select).performClick();
        screen.findViewById(R.id.layout_ready_add).performClick();
        Screens.idle();
        assertTrue(((CheckBox) EntryFixture.rows(items)[1].findViewById(R.id.ck_select)).isChecked());
    }

    @Test
    public void closedTechnicianPopupIsNotRefilled() throws Exception {
        // 选过技师、弹框关闭后再打开技师列表：关掉的弹框不再收技师列表
        RecyclerView edit = (RecyclerView) open().findViewById(R.id.rc_basic_vd);
        // Opens the technician row for the first time. The popup, its list and that list's adapter
        // are kept so they can be compared after a second open.
        clickRow(edit, 4);
        PopupWindow first = popup();
        RecyclerView closed = technicianList();
        RecyclerView.Adapter shown = closed.getAdapter();
        // Choosing a technician must close the first popup.
        EntryFixture.rows(closed)[0].findViewById(R.id.tv_body_detail_title_).performClick();
        Screens.idle();
        assertEquals(false, first.isShowing());

        // Reopening shows a newer popup whose list gets filled. The closed popup's list must still
        // hold its earlier adapter, proving the new load was not delivered to it.
        clickRow(edit, 4);
        technicianList();
        assertSame(shown, closed.getAdapter());
    }
}
