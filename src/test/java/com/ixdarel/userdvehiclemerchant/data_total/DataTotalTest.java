/*
 * Checks the statistics screen's today counters and its bar chart against the test backend. The
 * tests add cars and customers with chosen creation and sale times for the logged-in merchant, and
 * for another merchant whose data must not be counted. Values load asynchronously, so each check
 * polls with Backend.waitFor until the text or the chart data arrives. The tests switch the chart
 * between stock in, stock out and customer intent, and between week, month and quarter. They
 * compare bar counts, bar heights and axis labels with values computed from the current calendar.
 */
package com.ixdarel.userdvehiclemerchant.data_total;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 统计页的今日数据和各时段柱形图，数据全由后台存的车辆和客户算出。 */
@RunWith(RobolectricTestRunner.class)
public class DataTotalTest {

    /**
     * One day in milliseconds is 24 × 3600 × 1000 = 86,400,000. Because the literal is long,
     * products such as 400 × DAY = 34,560,000,000 do not overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private BackendServer mServer;
    private Store mStore;
    private Store.Merchant mMerchant;
    /**
     * Kept for tearDown, which destroys the screen so it is unregistered from the EventBus.
     */
    private ActivityController<Data_TotalActivity> mScreen;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        mMerchant = mStore.addMerchant("王记车行", "广东省");
        Store.User user = mStore.addUser("13800000001", "王老板", Store.BOSS, mMerchant);
        UserProvider.getInstance().saveUserInfo(user.entity());
    }

    private Data_TotalActivity open() {
        mScreen = Robolectric.buildActivity(Data_TotalActivity.class).setup();
        return mScreen.get();
    }

    @After
    public void tearDown() {
        // 销毁页面，从 EventBus 注销
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
        mServer.stop();
    }

    private Vehicles.Car car(long createTime) {
        // Each car is added with no fields, and only its creation time is set afterwards.
        Vehicles.Car car = mStore.vehicles.add(mMerchant, new HashMap<String, String>());
        car.createTime = createTime;
        return car;
    }

    private static String text(Data_TotalActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static float bar(BarChart chart, int i) {
        // Returns the height of bar i in the chart's first data set.
        return chart.getBarData().getDataSetByIndex(0).getEntryForIndex(i).getY();
    }

    private static void waitForText(final Data_TotalActivity a, final int id, final String value) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(a, id));
            }
        });
    }

    @Test
    public void todayCountersAndWeekBarsForStockInAndOut() throws Exception {
        long now = System.currentTimeMillis();
        car(now);
        car(now);
        // This car was created 40 days ago, so it falls outside this week's stock-in bars, but its
        // sale now counts as stock out today.
        car(now - 40 * DAY).sell("80000", now);
        car(now).advance = true; // 预录入的不算入库
        mStore.customers.addCustomer(mMerchant, "张三", "13900000001");
        mStore.customers.addCustomer(mMerchant, "李四", "13900000002");
        mStore.customers.addCustomer(mMerchant, "王五", "13900000003").orderstatu = "3";
        // 别家商户的数据不算
        Store.Merchant other = mStore.addMerchant("别家车行", "广东省");
        mStore.vehicles.add(other, new HashMap<String, String>());
        mStore.customers.addCustomer(other, "赵六", "13900000004");

        final Data_TotalActivity a = open();
        // The value 2 counts the two ordinary cars created now. The pre-entered car and the sold
        // car are not counted.
        waitForText(a, R.id.tv_data_instore, "2");
        assertEquals("1", text(a, R.id.tv_data_outstore));
        // Of the three customers, the two with no status set count as to be tracked, and the one
        // with status 3 counts as succeeded.
        assertEquals("2", text(a, R.id.tv_data_to_be_tracked));
        assertEquals("0", text(a, R.id.tv_data_tracking));
        assertEquals("1", text(a, R.id.tv_data_successed));
        // One car was sold today, and three customers were added today for this merchant.
        waitForText(a, R.id.tv_today_sell, "1");
        waitForText(a, R.id.tv_today_cust, "3");
        // 每个数字都有说明（在库、出库的是上方的切换按钮）
        for (String caption : new String[]{"今日售车", "库存预警", "今日客户", "在库", "出库", "待跟进", "跟进中", "已预约", "已成交", "已战败", "已失效"}) {
            ArrayList<View> found = new ArrayList<>();
            // This searches the whole window for views whose text contains the caption.
            a.getWindow().getDecorView().findViewsWithText(found, caption, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(caption, found.isEmpty());
        }

        // 本周入库：周一起 7 根柱子，今天那根为 2
        final BarChart chart = a.findViewById(R.id.chart1);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getBarData() != null;
            }
        });
        // This maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-first index. Monday
        // gives (2 + 5) % 7 = 0 and Sunday gives (1 + 5) % 7 = 6.
        int todayIndex = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        BarData data = chart.getBarData();
        assertEquals(7, data.getDataSetByIndex(0).getEntryCount());
        // Today's bar is 2 for the two ordinary cars created now, and no other bar is higher.
        assertEquals(2f, bar(chart, todayIndex), 0f);
        assertEquals(2f, data.getYMax(), 0f);

        // 切到出库：同一周，今天那根为 1（40 天前入库的车今天售出）
        a.findViewById(R.id.rl_out_store).performClick();
        // The title changes on the click itself, while the bars reload asynchronously.
        assertEquals("本周出库统计柱形图", text(a, R.id.tv_chart_title));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A maximum of 1 shows the stock-out data has replaced the stock-in data, whose
                // maximum was 2.
                return chart.getBarData().getYMax() == 1f;
            }
        });
        assertEquals(1f, bar(chart, todayIndex), 0f);

        // 客户意向：本周新增客户按状态 6 根柱子
        a.findViewById(R.id.rl_intent).performClick();
        assertEquals("本周跟进客户意向状态柱形图", text(a, R.id.tv_chart_title));
        assertEquals("数量(人)", text(a, R.id.tv_unit));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getBarData().getDataSetByIndex(0).getEntryCount() == 6;
            }
        });
        // Bar 0 is 2 and bar 3 is 1, matching the to-be-tracked count of 2 and the succeeded count
        // of 1 above.
        assertEquals(2f, bar(chart, 0), 0f);
        assertEquals(1f, bar(chart, 3), 0f);
    }

    @Test
    public void periodWithNoDataShowsZeroBars() throws Exception {
        // 只有去年入库、去年售出的车，本季度没有数据
        long lastYear = System.currentTimeMillis() - 400 * DAY;
        // The car was created and sold 400 days ago, before the current quarter.
        car(lastYear).sell("50000", lastYear);

        final Data_TotalActivity a = open();
        waitForText(a, R.id.tv_data_instore, "0");
        final BarChart chart = a.findViewById(R.id.chart1);
        a.findViewById(R.id.rb_quarter).performClick();
        assertEquals("本季度在库统计柱形图", text(a, R.id.tv_chart_title));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A quarter shows three bars, one per month.
                return chart.getBarData() != null && chart.getBarData().getDataSetByIndex(0).getEntryCount() == 3;
            }
        });
        assertEquals(0f, chart.getBarData().getYMax(), 0f);
        // This is the first month of the current quarter, counted from 1. Calendar.MONTH starts at
        // 0, so in May (4) it gives 4 / 3 * 3 + 1 = 4 and the label 4月.
        int firstMonth = Calendar.getInstance().get(Calendar.MONTH) / 3 * 3 + 1;
        assertEquals(firstMonth + "月", chart.getXAxis().getFormattedLabel(0f));
        // The only sale happened last year, so today's sales stay 0.
        assertEquals("0", text(a, R.id.tv_today_sell));
    }

    @Test
    public void monthBarsAreTheCalendarWeeksOfThisMonth() throws Exception {
        car(System.currentTimeMillis());
        final Data_TotalActivity a = open();
        final BarChart chart = a.findViewById(R.id.chart1);
        a.findViewById(R.id.rb_month).performClick();
        assertEquals("本月在库统计柱形图", text(a, R.id.tv_chart_title));

        // 本月按周一到周日分段：段数 = 本月跨的自然周数（4 到 6），今天所在段为 1
        Calendar c = Calendar.getInstance();
        // Weeks start at 1 for the 1st and grow by one on each later Monday, and todayWeek is
        // today's zero-based week. In a 30-day month starting on a Sunday, Mondays fall on the
        // 2nd, 9th, 16th, 23rd and 30th, giving 6 weeks. If today is the 1st, todayWeek stays 0
        // because the loop starts at day 2.
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int weeks = 1;
        int todayWeek = 0;
        for (int day = 2; day <= c.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            c.set(Calendar.DAY_OF_MONTH, day);
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                weeks++;
            }
            if (day == today) {
                todayWeek = weeks - 1;
            }
        }
        final int expected = weeks;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getBarData() != null && chart.getBarData().getDataSetByIndex(0).getEntryCount() == expected;
            }
        });
        // The single car created now makes today's week bar 1 and the highest bar, and the first
        // bar's label is 第1周.
        assertEquals(1f, bar(chart, todayWeek), 0f);
        assertEquals(1f, chart.getBarData().getYMax(), 0f);
        assertEquals("第1周", chart.getXAxis().getFormattedLabel(0f));
    }
}
