/*
 * Robolectric tests of the vehicle detail screen, reached by tapping a row of
 * CashPledgeOutputManageActivity opened with different extras. A fresh VehicleFixture per test
 * seeds cars, and the tests set flags such as alliance directly on the returned Vehicles.Car. They
 * then check both the screen and the car's added and alliance fields after shelving or alliance
 * actions. Each action goes through confirmDialog and a wait for its toast before anything is
 * read. openOnlyRow requires the list to have exactly one row, so each test seeds data that leaves
 * one car in the chosen mode.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.MoreConfigActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Store;
import backend.Vehicles;

import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.confirmDialog;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.extras;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.layout;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.one;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.pickInPopup;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.text;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitFor;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForCount;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForText;
import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Vehicle detail, on and off the shelf, the alliance and other dealers' alliance cars. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {

    /**
     * Row list of the manage screen that every test taps into.
     */
    private static final int LIST = R.id.recycleview_output_vehicle_manage;
    /**
     * Expected banner title: brand plus the model string most tests seed.
     */
    private static final String QIN = "比亚迪 2018款 秦 1.5L 手动 舒适型";

    private VehicleFixture f;

    @Before
    public void setUp() throws Exception {
        f = new VehicleFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Opens the list in the given mode and taps its only row: the detail that opens */
    private VehicleDetailActivity openOnlyRow(String... listExtras) throws Exception {
        // Blocks until exactly one row shows. The layout pass is needed before getChildAt(0) can
        // return that row.
        CashPledgeOutputManageActivity list = f.start(CashPledgeOutputManageActivity.class, extras(listExtras));
        waitForCount(list, LIST, 1);
        RecyclerView rows = (RecyclerView) list.findViewById(LIST);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.ll_body_main).performClick();
        return f.next(list, VehicleDetailActivity.class);
    }

    private static void waitVisible(final Activity a, final int id) throws Exception {
        // Polls through the fixture until the view becomes visible, since its visibility changes
        // after an asynchronous load.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void detailOfACarOnSaleAndOfASoldCar() throws Exception {
        f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 12);
        f.car("2018款 宋 1.5T 自动 智联尚悦型", "8.0", "鲁A10003", 20).sell("7.6", System.currentTimeMillis());

        // With "tag_sale" at "0" only the unsold car is listed. Later, "1" lists only the sold
        // one, so each mode yields a single row.
        VehicleDetailActivity onSale = openOnlyRow("tag_sale", "0", "tag", "在售已售");
        waitForText(onSale, R.id.tv_banner_desc, QIN);
        assertEquals("2.5万公里", text(onSale, R.id.tv_mileage));
        assertEquals("2019-05-01", text(onSale, R.id.tv_registerdate));
        assertEquals("手动档", text(onSale, R.id.tv_dwpl));
        assertEquals("上架", text(onSale, R.id.btn_ground));
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.btn_ground).getVisibility());
        assertEquals("我要联盟", text(onSale, R.id.tv_wantJoin));
        // 12 matches the stock days passed to f.car. The full text is passed as the failure
        // message.
        assertTrue(text(onSale, R.id.tv_inventory_status), text(onSale, R.id.tv_inventory_status).contains("在库12天"));

        // 更多配置
        onSale.findViewById(R.id.tv_more_config).performClick();
        MoreConfigActivity config = f.next(onSale, MoreConfigActivity.class);
        RecyclerView params = (RecyclerView) config.findViewById(R.id.carMsg_recyclerView);
        layout(params);
        one(params, "鲁A10001");
        one(params, "白色");

        // Closes the screens opened so far before the list is reopened in sold mode.
        f.closeAll();
        VehicleDetailActivity sold = openOnlyRow("tag_sale", "1", "tag", "在售已售");
        waitForText(sold, R.id.tv_banner_desc, "比亚迪 2018款 宋 1.5T 自动 智联尚悦型");
        assertEquals("成交价7.6万", text(sold, R.id.tv_pre_price));
        // A sold car shows the sale block and hides the shelf button.
        assertEquals(View.VISIBLE, sold.findViewById(R.id.ly_sale).getVisibility());
        assertEquals(View.GONE, sold.findViewById(R.id.btn_ground).getVisibility());
    }

    @Test
    public void putOnAndTakeOffTheShelf() throws Exception {
        final Vehicles.Car car = f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 12);
        final VehicleDetailActivity d = openOnlyRow("tag_sale", "0", "tag", "在售已售");
        waitForText(d, R.id.tv_banner_desc, QIN);

        // Each shelf toggle needs a confirmation. After the toast, the button label flips, and
        // car.added follows it: true after putting on, false after taking off.
        d.findViewById(R.id.btn_ground).performClick();
        confirmDialog();
        waitForToast("上架成功");
        waitForText(d, R.id.btn_ground, "下架");
        assertTrue(car.added);

        d.findViewById(R.id.btn_ground).performClick();
        confirmDialog();
        waitForToast("下架成功");
        waitForText(d, R.id.btn_ground, "上架");
        assertFalse(car.added);
        // 上下架不动联盟
        assertFalse(car.alliance);
        assertEquals("我要联盟", text(d, R.id.tv_wantJoin));
    }

    @Test
    public void shelvingAnAllianceCarKeepsItsLabels() throws Exception {
        final Vehicles.Car car = f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 12);
        // The car is marked as an alliance car before the detail loads, so the screen starts with
        // the alliance label.
        car.alliance = true;
        final VehicleDetailActivity d = openOnlyRow("tag_sale", "0", "tag", "在售已售");
        waitForText(d, R.id.tv_banner_desc, QIN);
        assertEquals("销售状态 在售", text(d, R.id.tv_sale_status));

        d.findViewById(R.id.btn_ground).performClick();
        confirmDialog();
        waitForToast("上架成功");
        waitForText(d, R.id.btn_ground, "下架");
        assertTrue(car.alliance);
        // Shelving keeps the alliance flag, the cancel-alliance label and the sale status
        // unchanged.
        assertEquals("取消联盟", text(d, R.id.tv_wantJoin));
        assertEquals("销售状态 在售", text(d, R.id.tv_sale_status));
    }

    @Test
    public void joinAndLeaveTheAlliance() throws Exception {
        final Vehicles.Car car = f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 12);
        VehicleDetailActivity d = openOnlyRow("tag_sale", "0", "tag", "在售已售");
        waitForText(d, R.id.tv_banner_desc, QIN);

        d.findViewById(R.id.tv_wantJoin).performClick();
        confirmDialog();
        waitForToast("加入联盟成功");
        waitForText(d, R.id.tv_wantJoin, "取消联盟");
        // Joining sets only alliance. added stays false, so alliance and shelving are separate
        // states.
        assertTrue(car.alliance);
        assertFalse(car.added);

        d.findViewById(R.id.tv_wantJoin).performClick();
        confirmDialog();
        waitForToast("取消联盟成功");
        waitForText(d, R.id.tv_wantJoin, "我要联盟");
        assertFalse(car.alliance);
    }

    @Test
    public void allianceCarsOfOtherDealersWithTheirOwner() throws Exception {
        Store.Merchant other = f.store.addMerchant("李记车行", "山东省");
        other.market = f.store.markets.get("1002");
        f.store.addUser("13900000002", "李老板", Store.BOSS, other);
        // Of four cars, only this one qualifies: the other dealer's unsold alliance car. Its
        // non-alliance car, its sold alliance car and this merchant's own alliance car are all
        // left out, giving 1 row.
        f.car(other, "2018款 秦 1.5L 手动 舒适型", "6.5", "鲁B10001", 5).alliance = true;
        f.car(other, "2018款 唐 2.0T 自动 智联尊荣型", "15", "鲁B10002", 5);
        Vehicles.Car soldOne = f.car(other, "2018款 宋 1.5T 自动 智联尚悦型", "8", "鲁B10003", 5);
        soldOne.alliance = true;
        soldOne.sell("7.9", System.currentTimeMillis());
        f.car("2019款 秦Pro 1.5T 自动 智联锋尚型", "9.8", "鲁A10002", 5).alliance = true;

        final CashPledgeOutputManageActivity list = f.start(CashPledgeOutputManageActivity.class,
                extras("tag_sale", "0", "tag", "在售已售", "unionCars", "1"));
        waitForCount(list, LIST, 1);
        RecyclerView rows = (RecyclerView) list.findViewById(LIST);
        layout(rows);
        one(rows, "归属:李记车行");

        // 按市场：李记车行在青岛市场，济南市场没有联盟车
        list.findViewById(R.id.ll_saleing_vehicle_manage).performClick();
        pickInPopup("济南二手车交易市场");
        // Choosing a market with no alliance cars shows the empty view. Tapping img_market hides
        // it again, bringing back the single row.
        waitVisible(list, R.id.layout_default);
        assertEquals("济南二手车交易市场", text(list, R.id.tv_market_result));
        list.findViewById(R.id.img_market).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.layout_default).getVisibility() != View.VISIBLE;
            }
        });

        layout(rows);
        rows.getChildAt(0).findViewById(R.id.ll_body_main).performClick();
        VehicleDetailActivity d = f.next(list, VehicleDetailActivity.class);
        // The detail of another dealer's car shows that dealer's name, phone and principal, and
        // hides the shelf button.
        waitForText(d, R.id.tv_mcname, "李记车行");
        assertEquals(View.VISIBLE, d.findViewById(R.id.ly_ascription).getVisibility());
        assertEquals("13900000002", text(d, R.id.tv_mctel));
        assertEquals("李老板", text(d, R.id.tv_companyprincipal));
        assertEquals(QIN, text(d, R.id.tv_banner_desc));
        assertEquals(View.GONE, d.findViewById(R.id.btn_ground).getVisibility());
    }
}
