/*
 * Robolectric tests of the main screen and its workbench tab. Each test gets a fresh Launch in
 * setUp (backend replacement, logged-in boss) and tears its started screens and server down in
 * tearDown. Customers, chances and cars are seeded into the store before MainActivity starts, and
 * the test then waits for what the screen shows or starts. The tests cover the workbench counts
 * and their refresh on resume, the cell routing, the notice link, and tab choice from start
 * extras, newIntent and the "switch page" event.
 */
package com.ixdarel.userdvehiclemerchant.workbench;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.MainFragment;
import com.ixdarel.userdvehiclemerchant.data_message.MessageFragment;
import com.ixdarel.userdvehiclemerchant.intimeauction.PartFragment;
import com.ixdarel.userdvehiclemerchant.mine.MineFragment;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.LibraryAlarmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import backend.Customers;
import backend.Vehicles;

import static com.ixdarel.userdvehiclemerchant.workbench.Launch.cell;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.page;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.waitForStarted;
import static com.ixdarel.userdvehiclemerchant.workbench.Launch.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The workbench tab (customer/MainFragment) and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    /**
     * Milliseconds in a day, kept long so daysOld * DAY is computed in long: 40 days is
     * 3,456,000,000 ms, which is above Integer.MAX_VALUE.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private Launch mLaunch;

    @Before
    public void setUp() throws Exception {
        mLaunch = new Launch();
    }

    @After
    public void tearDown() {
        mLaunch.stop();
    }

    /**
     * A null intent makes Launch.start build a plain MainActivity intent with no extras, which the
     * tests expect to open on the workbench.
     */
    private MainActivity main(Intent intent) {
        return mLaunch.start(MainActivity.class, intent);
    }

    /**
     * The app reads these string extras at start or on newIntent to choose the first tab.
     */
    private static Intent intent(String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(key, value);
    }

    /**
     * Adds a car for the merchant with brand and series fixed, and sets its createTime daysOld
     * whole days back; for example, daysOld 40 gives now minus 40 × 86,400,000 ms, past a 30-day
     * warning, while 5 stays under it.
     */
    private Vehicles.Car car(String model, int daysOld) {
        Map<String, String> f = new HashMap<>();
        f.put("f_brand", "比亚迪");
        f.put("f_carset", "秦");
        f.put("f_cartype", model);
        Vehicles.Car car = mLaunch.store.vehicles.add(mLaunch.merchant, f);
        car.createTime = System.currentTimeMillis() - daysOld * DAY;
        return car;
    }

    @Test
    public void workbenchCountsOpportunitiesFollowUpsAndStockWarnings() throws Exception {
        Customers data = mLaunch.store.customers;
        // 待分配 2; 分配给老板未处理的 1（已处理的和分给别人的不算）
        data.addChance(mLaunch.merchant, "1", "买家甲", "13700000001", "大众", "朗逸");
        data.addChance(mLaunch.merchant, "0", "买家乙", "13700000002", "丰田", "卡罗拉");
        data.addChance(mLaunch.merchant, "1", "买家丙", "13700000003", "本田", "雅阁").fenpidto = mLaunch.boss.f_id;
        Customers.Chance done = data.addChance(mLaunch.merchant, "1", "买家丁", "13700000004", "别克", "英朗");
        done.fenpidto = mLaunch.boss.f_id;
        done.sjstatus = "1";
        // 今天要跟进的客户 1
        Customers.Follow follow = new Customers.Follow();
        follow.warn = "0";
        follow.warntime = Customers.today() + " 18:00";
        data.addCustomer(mLaunch.merchant, "张三", "13600000001").follows.add(follow);
        data.addCustomer(mLaunch.merchant, "李四", "13600000002");
        // 库存预警开着，30 天：在库 40 天的一辆预警，5 天的不算
        Vehicles.Warning warning = mLaunch.store.vehicles.warning(mLaunch.merchant.orgId);
        warning.ison = "1";
        warning.days = "30";
        car("秦 1.5L", 40);
        car("秦 1.5T", 5);

        // The store is seeded before the screen starts, so its first requests already see this
        // data.
        MainActivity main = main(null);
        assertTrue(page(main) instanceof MainFragment);
        assertEquals("工作台", Launch.text(main, R.id.mytitlebar_name));
        // The counts arrive asynchronously from the backend, so each one is polled until it shows
        // rather than read once.
        waitForText(main, R.id.assign_oppertunuties_num, "2");
        waitForText(main, R.id.dealwith_oppertunuties_num, "1");
        waitForText(main, R.id.toaday_gj_info_num, "1");

        // the stock-warning cell passes the warned count on to the warning list
        Launch.waitFor(() -> {
            cell(main, R.id.mTwoGridView, "库存预警");
            Intent list = waitForStarted();
            assertEquals(LibraryAlarmActivity.class.getName(), list.getComponent().getClassName());
            return "1".equals(list.getStringExtra("tag_num"));
        });

        // the counts are asked again whenever the workbench comes back to the front
        synchronized (mLaunch.store) {
            data.addChance(mLaunch.merchant, "1", "买家戊", "13700000005", "大众", "宝来");
        }
        // Pausing and resuming the same controller brings the workbench back to the front; the new
        // unassigned chance should raise the shown count from 2 to 3.
        mLaunch.controller(main).pause().resume();
        waitForText(main, R.id.assign_oppertunuties_num, "3");
    }

    @Test
    public void auctionCellSwitchesToTheAuctionTab() throws Exception {
        MainActivity main = main(null);
        // 参拍 is looked up in the first grid page, mGridView; tapping it changes the tab rather
        // than starting a screen.
        cell(main, R.id.mGridView, "参拍");
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_part)).isChecked());
        assertTrue(page(main) instanceof PartFragment);
        assertEquals("即时拍大厅", Launch.text(main, R.id.mytitlebar_name));
    }

    @Test
    public void noticeLinkOpensParticipationRightsManagement() throws Exception {
        MainActivity main = main(null);
        TextView notice = (TextView) main.findViewById(R.id.tv_part_main);
        Spanned text = (Spanned) notice.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The notice must hold exactly one clickable span, and its covered text must be 参拍管理.
        assertEquals(1, links.length);
        assertEquals("参拍管理", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick on the span directly stands in for a touch on the linked text.
        links[0].onClick(notice);
        assertEquals(PartManageActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void startExtrasAndSwitchPageSelectTheirTabs() throws Exception {
        // 推送“前往查看”：消息页
        MainActivity msg = main(intent("getMsg", "msg"));
        assertTrue(((RadioButton) msg.findViewById(R.id.rb_main_msg)).isChecked());
        assertTrue(page(msg) instanceof MessageFragment);

        // 拍卖消息：即时拍
        MainActivity part = main(intent("set_part_fragment", "xxx"));
        assertTrue(((RadioButton) part.findViewById(R.id.rb_main_part)).isChecked());
        assertTrue(page(part) instanceof PartFragment);

        // 登录后：工作台；singleTask 的主页收到新的启动参数时换页
        MainActivity main = main(null);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_work)).isChecked());
        assertTrue(page(main) instanceof MainFragment);
        ActivityController<MainActivity> controller = mLaunch.controller(main);
        // newIntent hands the extras to the running activity, as a singleTask relaunch would, so
        // the same instance must switch to the message page.
        controller.newIntent(intent("getMsg", "msg"));
        assertTrue(page(main) instanceof MessageFragment);

        // "switch page" 事件（支付结果页回首页时发出）
        EventBus.getDefault().post(Integer.valueOf(3), "switch page");
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_mine)).isChecked());
        assertTrue(page(main) instanceof MineFragment);
        // a start with no extras leaves the page as it is
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(page(main) instanceof MineFragment);
    }
}
