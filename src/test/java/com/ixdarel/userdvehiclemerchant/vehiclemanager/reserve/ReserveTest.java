/*
 * Robolectric tests of the reservation screen in its add and look modes, run against the fixture's
 * in-memory store. open posts the car detail as a sticky event under the screen's tag and passes
 * the mode as openType. Add mode refuses to save without a customer, and the customer arrives
 * through an event posted on selCust. After a save, the tests read the stored reservation map for
 * the car and reopen in look mode to check the fields come back. Rows are addressed by index: 0
 * customer, 2 client source, 3 and 4 dates, 5 price, 6 earnest, 7 payment, 8 sell type.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.reserve;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.customer.bean.CustomerInfo;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.EntryFixture;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Map;

import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 预定：ReserveActivity 添加预定，再查看预定信息。 */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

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

    /** 车辆详情（queryInVechicleDetailSecord）的车（含该车的预定 reserveData），像详情页一样解析 */
    private ModelDetail detail() throws Exception {
        return mFix.detail(mCar);
    }

    /**
     * The sticky detail must be posted before every build, so opening the look screen repeats the
     * post.
     */
    private ReserveActivity open(String openType) throws Exception {
        EventBus.getDefault().postSticky(detail(), "ReserveActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class);
        intent.putExtra("openType", openType);
        return Robolectric.buildActivity(ReserveActivity.class, intent).setup().get();
    }

    /** 客户筛选页选中的客户 */
    private static void pickCustomer() {
        // Delivers a customer on the selCust event. Its order id 5001 is what the save later
        // stores as f_clientId.
        CustomerInfo customer = new CustomerInfo();
        customer.setF_orderid("5001");
        customer.setOrderman("张三");
        customer.setPhone("13900000002");
        EventBus.getDefault().post(customer, "selCust");
        Screens.idle();
    }

    /**
     * Opens a row's date popup and confirms its default date; idle lets the row show the value.
     */
    private static void pickDate(View row) {
        row.findViewById(R.id.ly_select).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_date_picker_confirm).performClick();
        Screens.idle();
    }

    @Test
    public void reserveCarForCustomerThenViewIt() throws Exception {
        final ReserveActivity screen = open("add");
        View[] rows = EntryFixture.rows((RecyclerView) screen.findViewById(R.id.reserveMsg_recyclerView));
        // 没选客户不能保存
        screen.findViewById(R.id.titlebar_save_button).performClick();
        assertEquals("请选择预定客户", ShadowToast.getTextOfLatestToast());

        // Once the customer is set, the save only needs the picks and amounts below; row 1 is
        // never touched.
        pickCustomer();
        rows[2].findViewById(R.id.ly_select).performClick();
        EntryFixture.pickInSelect(screen, "朋友介绍");
        pickDate(rows[3]);
        pickDate(rows[4]);
        ((EditText) rows[5].findViewById(R.id.et_value)).setText("6.3");
        ((EditText) rows[6].findViewById(R.id.et_value)).setText("5000");
        rows[7].findViewById(R.id.ly_select).performClick();
        EntryFixture.pickInSelect(screen, "贷款");
        rows[8].findViewById(R.id.ly_select).performClick();
        EntryFixture.pickInSelect(screen, "零售");
        assertEquals("张三", ((TextView) rows[0].findViewById(R.id.tv_value)).getText().toString());

        screen.findViewById(R.id.titlebar_save_button).performClick();
        // A successful save closes the screen, and the toast is read after it has closed.
        EntryFixture.waitForClosed(screen);
        assertEquals("预定成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> saved = mFix.store.entries.reserves.get(mCar.dvid);
        // Expected stored values: the referral source is code "2", the loan option is total
        // payment "1" and the retail option is sell type "0". Price and earnest are kept exactly
        // as typed.
        assertEquals("5001", saved.get("f_clientId"));
        assertEquals("6.3", saved.get("f_reservePrice"));
        assertEquals("5000", saved.get("f_earnest"));
        assertEquals("1", saved.get("f_totalPayment"));
        assertEquals("0", saved.get("f_sellType"));
        assertEquals("2", saved.get("f_clientSource"));

        // Reopened in look mode with a freshly posted detail. The title changes, and the picks
        // come back as their labels rather than their codes.
        ReserveActivity look = open("look");
        assertEquals("查看预定信息", Screens.text(look, R.id.titlebar_title_text));
        rows = EntryFixture.rows((RecyclerView) look.findViewById(R.id.reserveMsg_recyclerView));
        assertEquals("张三", ((TextView) rows[0].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("朋友介绍", ((TextView) rows[2].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("贷款", ((TextView) rows[7].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("零售", ((TextView) rows[8].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("6.3", ((EditText) rows[5].findViewById(R.id.et_value)).getText().toString());
    }

    @Test
    public void reserveWithoutTheOptionalPaymentAndSellTypeCanBeViewed() throws Exception {
        final ReserveActivity screen = open("add");
        View[] rows = EntryFixture.rows((RecyclerView) screen.findViewById(R.id.reserveMsg_recyclerView));
        pickCustomer();
        // No source, payment or sell type is picked; only the customer, both dates and the two
        // amounts are set.
        pickDate(rows[3]);
        pickDate(rows[4]);
        ((EditText) rows[5].findViewById(R.id.et_value)).setText("6.3");
        ((EditText) rows[6].findViewById(R.id.et_value)).setText("5000");
        // 付款方式、销售类型是选填，不选就保存
        screen.findViewById(R.id.titlebar_save_button).performClick();
        EntryFixture.waitForClosed(screen);

        ReserveActivity look = open("look");
        rows = EntryFixture.rows((RecyclerView) look.findViewById(R.id.reserveMsg_recyclerView));
        // Look mode still lists all nine rows. The two optional fields that were left unset show
        // empty text.
        assertEquals(9, rows.length);
        assertEquals("张三", ((TextView) rows[0].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("", ((TextView) rows[7].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("", ((TextView) rows[8].findViewById(R.id.tv_value)).getText().toString());
    }
}
