/*
 * Robolectric tests of marking a car sold and of viewing its sale order. Both screens receive the
 * car detail as a sticky event under DIALOG_TAG, posted before the activity is built. On the add
 * screen, two lists (sale info and customer info) are filled by row index. Each press of the next
 * button either shows a validation toast and stores nothing, or saves, closes the screen and marks
 * the car sold in the fixture store.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.EntryFixture;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order.SaleOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 标记已售与查看销售订单：AddSaledInfoActivity、SaleOrderActivity。 */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {

    /**
     * Sticky tag shared by both screens; the detail must be posted under it before each build.
     */
    static final String DIALOG_TAG = "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog";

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

    /** 车辆详情（queryInVechicleDetailSecord）的车，像详情页一样解析 */
    private ModelDetail detail() throws Exception {
        return mFix.detail(mCar);
    }

    /** 详情页“标记此车已售”：车辆先以粘性事件交给下一页 */
    private AddSaledInfoActivity openAddSaled() throws Exception {
        EventBus.getDefault().postSticky(detail(), DIALOG_TAG);
        return Robolectric.buildActivity(AddSaledInfoActivity.class).setup().get();
    }

    /**
     * Looks a row up through the fixture helper, counting from the list's first row.
     */
    private static View row(RecyclerView list, int position) {
        View[] rows = EntryFixture.rows(list);
        return rows[position];
    }

    /**
     * Types into the row's edit field, then drains pending work so anything the typing triggers
     * has run before the next step.
     */
    private static void type(RecyclerView list, int position, String text) {
        ((EditText) row(list, position).findViewById(R.id.edt_body_detail_data)).setText(text);
        Screens.idle();
    }

    @Test
    public void markCarSoldAndWrongPhoneOrIdNumber() throws Exception {
        final AddSaledInfoActivity screen = openAddSaled();
        assertEquals("添加已售信息", Screens.text(screen, R.id.titlebar_title_name));
        RecyclerView sale = (RecyclerView) screen.findViewById(R.id.rc_basic_vd);
        RecyclerView customer = (RecyclerView) screen.findViewById(R.id.rc_hand_vd);
        // 销售信息：行 1 成交价（万），行 5 过户费用；客户信息：行 2 手机号码，行 3 姓名，行 5 身份证号
        type(sale, 1, "6.2");
        // Ten digits, one short of the eleven-digit number accepted later, so the first save is
        // refused on the phone number.
        type(customer, 2, "1380013800");
        type(customer, 3, "李四");
        type(customer, 5, "110101199003071234");
        screen.findViewById(R.id.titlebar_next_button).performClick();
        Screens.idle();
        assertEquals("手机号码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        // With eleven digits the phone passes and the ID number is checked next. Nothing is stored
        // while either check refuses.
        type(customer, 2, "13800138000");
        screen.findViewById(R.id.titlebar_next_button).performClick();
        Screens.idle();
        assertEquals("身份证号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(mFix.store.entries.sales.containsKey(mCar.dvid));

        // This ID number, ending in X, is accepted. The save closes the screen, sets the car to
        // SOLD with the typed deal price and records the boss's username.
        type(customer, 5, "11010519491231002X");
        screen.findViewById(R.id.titlebar_next_button).performClick();
        EntryFixture.waitForClosed(screen);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Vehicles.SOLD, mCar.status);
        assertEquals("6.2", mCar.dealPrice);
        Map<String, String> saved = mFix.store.entries.sales.get(mCar.dvid);
        assertEquals("李四", saved.get("f_customername"));
        assertEquals("13800138000", saved.get("f_phone"));
        assertEquals("11010519491231002X", saved.get("f_idcard"));
        assertEquals(mFix.boss.username, saved.get("loginusername"));
    }

    @Test
    public void clearedDepositIsNotSaved() throws Exception {
        final AddSaledInfoActivity screen = openAddSaled();
        RecyclerView sale = (RecyclerView) screen.findViewById(R.id.rc_basic_vd);
        // 行 2 定金（万）：先填后清空
        type(sale, 1, "6.2");
        // Filling the deposit and then clearing it must leave no deposit key at all: the stored
        // value is expected to be null, while the deal price is kept.
        type(sale, 2, "1");
        type(sale, 2, "");
        screen.findViewById(R.id.titlebar_next_button).performClick();
        EntryFixture.waitForClosed(screen);
        assertEquals("6.2", mFix.store.entries.sales.get(mCar.dvid).get("f_dealprice"));
        assertNull(mFix.store.entries.sales.get(mCar.dvid).get("f_deposit"));
    }

    @Test
    public void backKeyWithUnsavedInputAsksFirst() throws Exception {
        AddSaledInfoActivity screen = openAddSaled();
        RecyclerView customer = (RecyclerView) screen.findViewById(R.id.rc_hand_vd);
        type(customer, 3, "李四");
        // Back is sent as a down-then-up pair, like a real key press. With unsaved input the
        // screen is expected to stay open instead of finishing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void viewSaleOrder() throws Exception {
        // The sale record is written straight into the store, keyed later by the car's dvid, and
        // the car is marked sold at the current time.
        Map<String, String> sale = new LinkedHashMap<>();
        sale.put("f_vsid", "900");
        sale.put("f_dealprice", "6.2");
        sale.put("f_customername", "李四");
        sale.put("f_idcard", "11010519491231002X");
        sale.put("f_transfercost", "300");
        sale.put("f_dealdate", "2026-12-01");
        // The detail is taken before the sale is stored and the car marked sold, yet the order
        // screen must still show the buyer.
        ModelDetail car = detail();
        mFix.store.entries.sales.put(mCar.dvid, sale);
        mCar.sell("6.2", System.currentTimeMillis());

        EventBus.getDefault().postSticky(car, DIALOG_TAG);
        final SaleOrderActivity screen = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        // Waits for the buyer's name. It then checks the screen has not finished, the deal price
        // is on row 1 and the vehicle summary names the car.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.text(screen, R.id.tv_buy_customer).contains("李四");
            }
        });
        assertFalse(screen.isFinishing());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rc_basic_vd);
        assertEquals("6.2", ((TextView) row(list, 1).findViewById(R.id.edt_body_detail_data)).getText().toString());
        assertTrue(Screens.text(screen, R.id.tv_show_output_item_content_vehicle_manage).contains("比亚迪"));
    }
}
