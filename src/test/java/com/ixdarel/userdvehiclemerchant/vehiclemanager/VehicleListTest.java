/*
 * Exercises the stock screens against the fixture's store: VehicleManageActivity's counters, and
 * CashPledgeOutputManageActivity in each list mode chosen by the "tag_sale" and "tag" extras, plus
 * its sort, brand, search and filter controls. Each test puts cars in the store, opens a screen
 * and waits for the reply to show before asserting, because data arrives asynchronously. names()
 * lays out the list and joins the row titles, so assertions compare one string. A fresh fixture is
 * built for every test and stopped after it.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.FilterActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.VehicleEntries;
import backend.Vehicles;

import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.count;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.extras;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.layout;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.one;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.pickInPopup;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.pickInPopupList;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.withText;
import static org.robolectric.Shadows.shadowOf;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.text;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitFor;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForCount;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vehicle management: the stock overview, the lists by state, filter, search and sort. */
@RunWith(RobolectricTestRunner.class)
public class VehicleListTest {

    /**
     * The same RecyclerView id serves every list mode of CashPledgeOutputManageActivity.
     */
    private static final int LIST = R.id.recycleview_output_vehicle_manage;

    private VehicleFixture f;

    @Before
    public void setUp() throws Exception {
        f = new VehicleFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** The model names of the rows the list shows, top to bottom */
    private static String names(CashPledgeOutputManageActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(LIST);
        // Without layout the RecyclerView has no child rows. Titles are joined with ';' and carry
        // the brand prefix, for example "比亚迪 在售车1;".
        layout(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(((android.widget.TextView) list.getChildAt(i)
                    .findViewById(R.id.tv_show_output_item_content_vehicle_manage)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void overviewCountsEachStateFromTheStore() throws Exception {
        // Four cars: 40 days old, 3 days old and on the shelf, 10 days old and sold, and a
        // pre-entered car without a plate.
        f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 40);
        f.car("2019款 秦Pro 1.5T 自动 智联锋尚型", "9.8", "鲁A10002", 3).added = true;
        f.car("2018款 宋 1.5T 自动 智联尚悦型", "8.0", "鲁A10003", 10).sell("7.6", System.currentTimeMillis());
        f.car("2018款 唐 2.0T 自动 智联尊荣型", "15", "", 0).advance = true;
        Vehicles.Warning w = f.vehicles.warning(f.merchant.orgId);
        // Warning on at 30 days.
        w.ison = "1";
        w.days = "30";

        VehicleManageActivity a = f.start(VehicleManageActivity.class, null);

        // Polls on the first counter; the others are read once it has arrived.
        waitForText(a, R.id.tv_in_store_num, "2");
        assertEquals("1", text(a, R.id.tv_in_store_num_shangjia));
        assertEquals("1", text(a, R.id.tv_in_sale_num));
        // Three means every stored car except the pre-entered one.
        assertEquals("3", text(a, R.id.tv_ready_num));
        // Only the 40-day-old car is past 30 days; the others are 3, 10 and 0 days old.
        assertEquals("1", text(a, R.id.tv_repertory_alerm_num));
        assertEquals("1", text(a, R.id.ylrSum_tv));
    }

    @Test
    public void eachListModePagesThroughTheStoredCars() throws Exception {
        // Ages run from 9 days (i=1) down to 3 days (i=7), prices from 5.1 to 5.7; only the first
        // two are on the shelf.
        for (int i = 1; i <= 7; i++) {
            Vehicles.Car car = f.car("在售车" + i, "5." + i, "鲁A2000" + i, 10 - i);
            car.added = i <= 2;
            if (i == 1) {
                // A single 300 maintenance item on 在售车1, which the ready list row and its detail
                // report.
                VehicleEntries.Maintenance m = new VehicleEntries.Maintenance();
                m.items.add(new JSONObject().fluentPut("f_item", "更换机油").fluentPut("f_cost", "300"));
                f.store.entries.maintenances.put(car.dvid, m);
            }
        }
        f.car("已售车", "6.0", "鲁A30001", 20).sell("6.2", System.currentTimeMillis());
        f.car("预录车", "12", "", 0).advance = true;

        // 在售：第 1 页 5 辆（库龄最长在前），共 7 辆；上拉加载第 2 页后共 7 行
        CashPledgeOutputManageActivity onSale = f.start(CashPledgeOutputManageActivity.class,
                extras("tag_sale", "0", "tag", "在售已售"));
        // Page one holds 5 rows, the oldest first, which is why 在售车1 (9 days) and 在售车2 (8 days)
        // lead.
        waitForCount(onSale, LIST, 5);
        waitForText(onSale, R.id.tv_total_num, "共7台车");
        assertTrue(names(onSale), names(onSale).startsWith("比亚迪 在售车1;比亚迪 在售车2;"));
        // Calls the load-more callback directly; the null layout argument is not needed for it to
        // fetch page two.
        onSale.onBGARefreshLayoutBeginLoadingMore(null);
        waitForCount(onSale, LIST, 7);
        assertTrue(names(onSale), names(onSale).contains("比亚迪 在售车7;"));

        // The previous list is destroyed before the next opens, so only one list screen at a time
        // receives events.
        f.closeAll();
        // 已售
        CashPledgeOutputManageActivity sold = f.start(CashPledgeOutputManageActivity.class,
                extras("tag_sale", "1", "tag", "在售已售"));
        waitForCount(sold, LIST, 1);
        layout(sold.findViewById(LIST));
        // The sold row shows the sale price 6.2, not the list price 6.0.
        one(sold.findViewById(LIST), "6.2 万");

        f.closeAll();
        // 在售已上架
        CashPledgeOutputManageActivity added = f.start(CashPledgeOutputManageActivity.class,
                extras("tag_sale", "0", "tag", "在售已上架"));
        // Only i = 1 and 2 were put on the shelf.
        waitForCount(added, LIST, 2);

        f.closeAll();
        // 整备：已入库的 8 辆，每页 5 辆；行上是车的整备项数与合计（第 2 行是在售车1），点开是它的整备详情
        CashPledgeOutputManageActivity ready = f.start(CashPledgeOutputManageActivity.class,
                extras("tag_sale", "2", "tag", "整备"));
        // Eight is the seven cars on sale plus the sold one. Oldest first, the 20-day-old sold car
        // takes row 0, leaving 在售车1 in row 1.
        waitForCount(ready, LIST, 5);
        RecyclerView readyRows = (RecyclerView) ready.findViewById(LIST);
        layout(readyRows);
        assertEquals("共1个整备，合计300元", text(readyRows.getChildAt(1), R.id.tv_ready_alarm));
        readyRows.getChildAt(1).findViewById(R.id.ll_body_main).performClick();
        // next() launches the detail with the list's own intent, so it loads the car that row
        // stands for.
        waitForText(f.next(ready, VehicleReadyDetailActivity.class), R.id.tv_ready_fee, "预计整备费：300元");
        ready.onBGARefreshLayoutBeginLoadingMore(null);
        waitForCount(ready, LIST, 8);

        f.closeAll();
        // 预录入
        CashPledgeOutputManageActivity advance = f.start(CashPledgeOutputManageActivity.class,
                extras("tag_sale", "4", "tag", "预录入"));
        waitForCount(advance, LIST, 1);
        assertEquals("比亚迪 预录车;", names(advance));
    }

    @Test
    public void filterSearchAndSortNarrowAndOrderTheList() throws Exception {
        f.car("2018款 秦 1.5L 手动 舒适型", "4.0", "鲁A00001", 30);
        f.car("2019款 秦Pro 1.5T 自动 智联锋尚型", "6.5", "鲁B00002", 20);
        f.car("2018款 宋 1.5T 自动 智联尚悦型", "5.5", "鲁C00003", 10);
        Vehicles.Car geely = f.car("2018款 帝豪 1.5L 手动 舒适型", "6.0", "鲁D00004", 40);
        // Changing the stored fields after add() makes this car the only non-BYD brand.
        geely.fields.put("f_brand", "吉利汽车");
        geely.fields.put("f_carbrandid", "2");

        // 从车辆管理进入在售列表（带上品牌列表）：库龄最长在前
        VehicleManageActivity manage = f.start(VehicleManageActivity.class, null);
        waitForText(manage, R.id.tv_in_store_num, "4");
        manage.findViewById(R.id.ll_output_vehicle_manage).performClick();
        final CashPledgeOutputManageActivity a = f.next(manage, CashPledgeOutputManageActivity.class);
        waitForCount(a, LIST, 4);
        // Default order is by stock age: 40, 30, 20, then 10 days.
        assertEquals("吉利汽车 2018款 帝豪 1.5L 手动 舒适型;比亚迪 2018款 秦 1.5L 手动 舒适型;"
                + "比亚迪 2019款 秦Pro 1.5T 自动 智联锋尚型;比亚迪 2018款 宋 1.5T 自动 智联尚悦型;", names(a));

        // 排序：时间由近到远
        a.findViewById(R.id.ll__queue_vehicle_manage).performClick();
        // Newest first puts the 10-day-old 宋 at the top.
        pickInPopup("时间由近到远");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(a).startsWith("比亚迪 2018款 宋");
            }
        });

        // 品牌
        a.findViewById(R.id.ll_brand_vehicle_manage).performClick();
        // The brand popup fills from a reply, so the test polls until "比亚迪" is in it before
        // clicking.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                layout(popup.getContentView());
                return !withText(popup.getContentView(), "比亚迪").isEmpty();
            }
        });
        pickInPopupList("比亚迪");
        waitForCount(a, LIST, 3);
        assertEquals("比亚迪", text(a, R.id.tv_brand_result));
        assertTrue(names(a), !names(a).contains("吉利"));
        // The clear icon drops the brand filter, restoring all four cars.
        a.findViewById(R.id.img_brand).performClick();
        waitForCount(a, LIST, 4);

        // 搜索车牌
        EditText search = (EditText) a.findViewById(R.id.car_search_ed);
        search.setText("鲁B00002");
        a.findViewById(R.id.tv_search).performClick();
        waitForCount(a, LIST, 1);
        assertEquals("比亚迪 2019款 秦Pro 1.5T 自动 智联锋尚型;", names(a));
        // Emptying the box restores the full list without another search click.
        search.setText("");
        waitForCount(a, LIST, 4);

        // 筛选：标价 5-7万
        a.findViewById(R.id.ll_select_vehicle_manage).performClick();
        FilterActivity filter = f.next(a, FilterActivity.class);
        layout(filter.getWindow().getDecorView());
        ((android.view.View) one(filter.getWindow().getDecorView(), "5-7万").getParent()).performClick();
        filter.findViewById(R.id.btn_sel_two_right).performClick();
        assertTrue(filter.isFinishing());
        // Prices 6.5, 5.5 and 6.0 fall in 5–7万; the 4.0 秦 1.5L does not.
        waitForCount(a, LIST, 3);
        waitForText(a, R.id.tv_total_num, "共3台车");
        // The chosen range is kept in the "FilterStatus" preferences under "标价".
        assertEquals("5-7万", RuntimeEnvironment.getApplication()
                .getSharedPreferences("FilterStatus", Context.MODE_PRIVATE).getString("标价", null));
        assertTrue(names(a), !names(a).contains("秦 1.5L"));
    }
}
