/*
 * Robolectric tests that each seed the test store with data, walk from the launcher to
 * MainActivity, and open one area through a tab or a grid cell. fromLauncher covers the route
 * through the splash and the ad screen. The test then clicks a tab, a cell found by its label or a
 * counter, and follows the started intent into the expected screen. The check is text that
 * reflects the seeded data, waited for because it arrives from the backend. A fresh Launch per
 * test owns the store, the merchant and the boss, and is stopped after each test.
 */
package com.ixdarel.userdvehiclemerchant.workbench;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.view.CustSizerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.LicensePlateActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.LimitMoveActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.YingXiaoGongJu_Ay;
import com.ixdarel.userdvehiclemerchant.customer.view.YouQingLianJie_Ay;
import com.ixdarel.userdvehiclemerchant.data_message.MsgActivity;
import com.ixdarel.userdvehiclemerchant.data_total.Data_TotalActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.PartFragment;
import com.ixdarel.userdvehiclemerchant.mine.MineFragment;
import com.ixdarel.userdvehiclemerchant.oneKeySync.SyncPlatfrom_Ay;
import com.ixdarel.userdvehiclemerchant.opportunities.Assign_bussines;
import com.ixdarel.userdvehiclemerchant.opportunities.Assign_deal;
import com.ixdarel.userdvehiclemerchant.opportunities.opportry_gj;
import com.ixdarel.userdvehiclemerchant.vehicleassess.VehicleAssessActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.CashPledgeOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.TodaySaledActivity;
import com.ixdarel.userdvehiclemerchant.wallet.WalletNoCount_Aty;
import com.ixdarel.userdvehiclemerchant.wallet.Wallet_Aty;
import com.ixdarel.userdvehiclemerchant.weishop.WeiShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Auctions;
import backend.Messages;
import backend.Vehicles;
import backend.Wallets;
import zenvafen.ZenvaFenActivity;

import static com.ixdarel.userdvehiclemerchant.workbench.Launch.cell;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.page;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.tab;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.text;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each area reached from the launcher by a logged-in user: WelcomeActivity, Ad_aty, MainActivity, then
 * the main screen's tab and the workbench cell to the area's first screen, which shows the stored data.
 */
@RunWith(RobolectricTestRunner.class)
public class FromLauncherTest {

    /**
     * Created fresh for each test in setUp and stopped in tearDown. It carries the store, merchant
     * and boss that the seeding code writes to.
     */
    private Launch mLaunch;

    @Before
    public void setUp() throws Exception {
        mLaunch = new Launch();
    }

    @After
    public void tearDown() {
        mLaunch.stop();
    }

    private void car(String model) {
        // Adds one vehicle for the merchant with a fixed brand and series and the given model.
        // Each call adds one to the in-store count, so two calls lead to "2".
        Map<String, String> f = new HashMap<>();
        f.put("f_brand", "比亚迪");
        f.put("f_carset", "秦");
        f.put("f_cartype", model);
        mLaunch.store.vehicles.add(mLaunch.merchant, f);
    }

    @Test
    public void vehicleManagement() throws Exception {
        car("秦 1.5L");
        car("秦 1.5T");
        MainActivity main = mLaunch.fromLauncher();
        cell(main, R.id.mGridView, "车辆管理");
        VehicleManageActivity screen = mLaunch.follow(VehicleManageActivity.class);
        // The count comes from the backend after the screen opens, so the test waits for the text
        // instead of reading it once.
        waitForText(screen, R.id.tv_in_store_num, "2");
    }

    @Test
    public void customers() throws Exception {
        mLaunch.store.customers.addCustomer(mLaunch.merchant, "张三", "13600000001");
        // Two customers give the total label "共2个".
        mLaunch.store.customers.addCustomer(mLaunch.merchant, "李四", "13600000002");
        MainActivity main = mLaunch.fromLauncher();
        cell(main, R.id.mGridView, "客户管理");
        CustomerActivity screen = mLaunch.follow(CustomerActivity.class);
        waitForText(screen, R.id.tv_cus_all, "共2个");
    }

    @Test
    public void opportunities() throws Exception {
        mLaunch.store.customers.addChance(mLaunch.merchant, "1", "买家甲", "13700000001", "大众", "朗逸");
        MainActivity main = mLaunch.fromLauncher();
        // The single seeded chance shows as the counter "1" on the main screen. Clicking it opens
        // the list with the buyer's name.
        waitForText(main, R.id.assign_oppertunuties_num, "1");
        main.findViewById(R.id.select_assign_sj).performClick();
        Assign_bussines screen = mLaunch.follow(Assign_bussines.class);
        waitForText(screen, "买家甲");
    }

    @Test
    public void statistics() throws Exception {
        car("秦 1.5L");
        MainActivity main = mLaunch.fromLauncher();
        cell(main, R.id.mGridView, "数据统计");
        Data_TotalActivity screen = mLaunch.follow(Data_TotalActivity.class);
        // One car makes the in-store figure "1".
        waitForText(screen, R.id.tv_data_instore, "1");
    }

    @Test
    public void messages() throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put("f_source", "新增车辆");
        f.put("f_statusname", "在售");
        f.put("f_carname", "大众 朗逸");
        // The message is filed under the merchant's mcid with kind Messages.CAR. The message tab
        // counts it, and the list joins its fields with commas and adds a fixed suffix.
        mLaunch.store.messages.add(mLaunch.merchant.mcid, Messages.CAR, f);
        MainActivity main = mLaunch.fromLauncher();
        tab(main, R.id.rb_main_msg);
        waitForText(main, R.id.tv_msg_car_count, "1");
        main.findViewById(R.id.rl_msg_car).performClick();
        MsgActivity screen = mLaunch.follow(MsgActivity.class);
        waitForText(screen, "新增车辆,在售,大众 朗逸,建议查看详情");
    }

    @Test
    public void auction() throws Exception {
        // An auction car with state Auctions.SHOW. The cell starts no activity: it swaps
        // MainActivity's page to PartFragment. The title is checked, and the car shows as brand,
        // series and displacement run together.
        mLaunch.store.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.SHOW, 5, 3600, 7200);
        MainActivity main = mLaunch.fromLauncher();
        cell(main, R.id.mGridView, "参拍");
        assertTrue(page(main) instanceof PartFragment);
        assertEquals("即时拍大厅", text(main, R.id.mytitlebar_name));
        waitForText(main, "大众朗逸1.6L");
    }

    @Test
    public void wallet() throws Exception {
        MainActivity main = mLaunch.fromLauncher();
        // no wallet account yet: the account opening
        cell(main, R.id.mTwoGridView, "钱包");
        // A new boss has no opened wallet, so the wallet cell leads to the account-opening screen.
        mLaunch.follow(WalletNoCount_Aty.class);

        // Holding the store's monitor keeps the backend from answering while the wallet fields are
        // set and the money is deposited, so no request sees a half-opened account.
        synchronized (mLaunch.store) {
            Wallets.Wallet w = mLaunch.store.wallets.wallet(mLaunch.boss.f_id);
            w.phoneVerified = true;
            w.password = "135790";
            w.email = "boss@carshop.example";
            w.open = true;
            mLaunch.store.wallets.deposit(mLaunch.boss.f_id, "100");
        }
        cell(main, R.id.mTwoGridView, "钱包");
        Wallet_Aty screen = mLaunch.follow(Wallet_Aty.class);
        // The deposit of "100" appears as "100.0" on the balance line.
        waitForText(screen, R.id.tv_balance, "100.0");
    }

    @Test
    public void reports() throws Exception {
        MainActivity main = mLaunch.fromLauncher();
        cell(main, R.id.grid_box, "查博士");
        // Both report cells open the same activity class. The title text tells them apart.
        ZenvaFenActivity cbs = mLaunch.follow(ZenvaFenActivity.class);
        assertEquals("查博士", text(cbs, R.id.titlebar_title_text));
        cell(main, R.id.grid_box, "车鉴定");
        ZenvaFenActivity cjd = mLaunch.follow(ZenvaFenActivity.class);
        assertEquals("车鉴定", text(cjd, R.id.titlebar_title_text));
    }

    @Test
    public void marketingTools() throws Exception {
        MainActivity main = mLaunch.fromLauncher();
        cell(main, R.id.mTwoGridView, "营销工具");
        YingXiaoGongJu_Ay screen = mLaunch.follow(YingXiaoGongJu_Ay.class);
        // All three sections of the marketing screen must be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.one_LLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.two_LLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.three_LLayout).getVisibility());
    }

    @Test
    public void platformSync() throws Exception {
        MainActivity main = mLaunch.fromLauncher();
        tab(main, R.id.rb_main_mine);
        main.findViewById(R.id.sync_car).performClick();
        SyncPlatfrom_Ay screen = mLaunch.follow(SyncPlatfrom_Ay.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.yjtb_rView);
        // The platform list fills once the backend answers, so the test waits for rows before
        // looking for the unbound label.
        Launch.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        waitForText(screen, "未绑定帐号");
    }

    @Test
    public void mine() throws Exception {
        MainActivity main = mLaunch.fromLauncher();
        tab(main, R.id.rb_main_mine);
        assertTrue(page(main) instanceof MineFragment);
        // The mine tab shows the boss name and merchant name that Launch stored.
        assertEquals("王老板", text(main, R.id.tv_user_name));
        assertEquals("王记车行", text(main, R.id.tv_vehicle));
    }

    /** The workbench's other cells and counters: each opens its screen, which the manifest declares. */
    @Test
    public void theOtherWorkbenchEntriesOpenTheirScreens() throws Exception {
        MainActivity main = mLaunch.fromLauncher();
        Intent alliance = opens(main, R.id.mGridView, "车辆联盟", CashPledgeOutputManageActivity.class);
        // The cells that pass extras are checked on the returned intent: "unionCars" is "1", and
        // "tag" is "today".
        assertEquals("1", alliance.getStringExtra("unionCars"));
        opens(main, R.id.mGridView, "微店", WeiShopActivity.class);
        Intent today = opens(main, R.id.mTwoGridView, "今日客户", CustSizerActivity.class);
        assertEquals("today", today.getStringExtra("tag"));
        opens(main, R.id.mTwoGridView, "今日售车", TodaySaledActivity.class);
        opens(main, R.id.grid_box, "车商宝", VehicleAssessActivity.class);
        opens(main, R.id.grid_box, "限迁查询", LimitMoveActivity.class);
        opens(main, R.id.grid_box, "车牌查询", LicensePlateActivity.class);
        opens(main, R.id.grid_box, "友情链接", YouQingLianJie_Ay.class);

        // These counters sit outside the grids, so they are clicked by id and followed directly.
        main.findViewById(R.id.select_deal_sj).performClick();
        mLaunch.follow(Assign_deal.class);
        main.findViewById(R.id.select_select_today_gj_info).performClick();
        mLaunch.follow(opportry_gj.class);
    }

    private Intent opens(MainActivity main, int grid, String label, Class<? extends Activity> screen) throws Exception {
        cell(main, grid, label);
        Intent intent = Launch.waitForStarted();
        // The label is the assertion message, so a wrong screen reports which cell failed.
        assertEquals(label, screen.getName(), intent.getComponent().getClassName());
        // declared in the manifest, so the system would start it
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // Starts the screen with the very intent the cell built, so its creation runs with the
        // real extras.
        mLaunch.start(screen, intent);
        return intent;
    }
}
