/*
 * Exercises the customer screens (status overview, filtered list, profile editor, follow-up form
 * and the car-match list) through Robolectric against the in-process backend. Each test seeds
 * customers straight into the backend's Customers store for the user returned by Screens.login,
 * starts a screen with start, and moves into child screens with click and next, filling them with
 * type and clickSave. Assertions read both the rendered labels and the backend records. Because
 * replies arrive asynchronously, waitFor pumps the looper until a condition holds. tearDown closes
 * every screen before stopping the server.
 */
package com.ixdarel.userdvehiclemerchant.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetBudgetActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetCardActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetFollowActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetNameActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetPhoneActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetSexActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetSourceActivity;
import com.ixdarel.userdvehiclemerchant.customer.setview.SetStatusActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.CustSizerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerMsgActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.ForderActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Customers;
import backend.Store;

import static com.ixdarel.userdvehiclemerchant.customer.Screens.click;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.clickSave;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.extras;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.idle;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.next;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.rows;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.start;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.text;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.type;
import static com.ixdarel.userdvehiclemerchant.customer.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customer jobs through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * Created in setUp and stopped in tearDown, so each test runs against a new server and sees
     * only the records it seeds.
     */
    private BackendServer mServer;
    /**
     * The customer part of the server's store: tests write to it to seed data and read it back to
     * check what the screens saved.
     */
    private Customers mData;
    /**
     * The account returned by Screens.login; its merchant owns every seeded customer and its
     * username is set as each customer's salesman.
     */
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mData = mServer.store().customers;
        // Login comes after Backend.start, which has already pointed the app at this server and
        // wired the publishers.
        mBoss = Screens.login(mServer);
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops.
        Screens.closeAll();
        mServer.stop();
    }

    /**
     * Seeds one customer under the boss's merchant with the two fields the list screens filter and
     * sort on, the status code and the creation time, and returns the live record so a test can
     * edit it or check it later.
     */
    private Customers.Customer customer(String name, String phone, String status, String createtime) {
        Customers.Customer c = mData.addCustomer(mBoss.merchant, name, phone);
        c.orderstatu = status;
        c.createtime = createtime;
        c.saleman = mBoss.username;
        return c;
    }

    /**
     * Collects the name label of each row that rows returns for the list, in that order; an empty
     * list means nothing is bound yet, so waitFor conditions on it simply keep polling.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.cust_name));
        }
        return names;
    }

    private static RecyclerView custList(CustSizerActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.cust_listview);
    }

    /**
     * Clicks a view inside the most recently shown popup, which is the menu opened by the previous
     * click, then idles the looper so work posted by that click runs before the next step.
     */
    private static void popupItem(int id) {
        PopupWindow popup = Screens.latestPopup();
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void d1CountsByStatus() throws Exception {
        customer("张三", "13900000001", "0", "2026-01-01 10:00:00");
        customer("李四", "13900000002", "1", "2026-01-02 10:00:00");
        customer("王五", "13900000003", "1", "2026-01-03 10:00:00");
        customer("赵六", "13900000004", "3", "2026-01-04 10:00:00");
        // With the seeded codes, status "0" feeds tv_no_follow (1), "1" feeds tv_on_follow (2),
        // "2" feeds tv_bespeak (0) and "3" feeds tv_deal (1). The wait keys on the total reaching
        // 4 because the counters fill in only after the backend replies.
        CustomerActivity screen = start(CustomerActivity.class, extras());
        waitFor(() -> "共4个".equals(text(screen, R.id.tv_cus_all)));
        assertEquals("共1个", text(screen, R.id.tv_no_follow));
        assertEquals("共2个", text(screen, R.id.tv_on_follow));
        assertEquals("共0个", text(screen, R.id.tv_bespeak));
        assertEquals("共1个", text(screen, R.id.tv_deal));

        // a row opens the filtered list
        click(screen, R.id.rl_on_follow);
        // next returns the screen the click started; its list fills asynchronously, so the two
        // status-"1" customers are waited for rather than read at once, and the status tab already
        // shows the chosen filter.
        CustSizerActivity list = next(screen, CustSizerActivity.class);
        waitFor(() -> names(custList(list)).size() == 2);
        assertEquals("跟进中", text(list, R.id.rb_status));
    }

    @Test
    public void d2ListFilterSortAndSearch() throws Exception {
        // Seven customers: numbers 1 to 3 get status "1" and 4 to 7 get status "0"; creation times
        // rise with the index, so customer 7 is the newest.
        for (int i = 1; i <= 7; i++) {
            customer("客户" + i, "1390000000" + i, i <= 3 ? "1" : "0", "2026-01-0" + i + " 10:00:00");
        }
        // Gives source "1" to whichever customer the map yields first; the later push-source step
        // expects exactly customer 1 to remain, so it relies on that customer being the first
        // entry.
        mData.customers.values().iterator().next().source = "1";
        // The extras set the list mode and the starting status filter; the first page then shows
        // five of the seven, with customer 7 on top.
        CustSizerActivity screen = start(CustSizerActivity.class, extras("tag", "adll", "f_orderstatu", "6"));
        // page 1 holds 5 rows, newest first
        waitFor(() -> names(custList(screen)).size() == 5);
        assertEquals("客户7", names(custList(screen)).get(0));

        click(screen, R.id.rb_status);
        popupItem(R.id.tv_follow);
        // The follow filter keeps only the three status-"1" customers, still newest first.
        waitFor(() -> names(custList(screen)).equals(java.util.Arrays.asList("客户3", "客户2", "客户1")));

        click(screen, R.id.rb_sort);
        // Choosing ascending reverses the order and the sort tab shows the chosen label.
        popupItem(R.id.tv_asc);
        waitFor(() -> names(custList(screen)).equals(java.util.Arrays.asList("客户1", "客户2", "客户3")));
        assertEquals("升序", text(screen, R.id.rb_sort));

        click(screen, R.id.rb_source);
        // Filters stack: the status filter and ascending order stay in effect, so the push source
        // leaves only the one customer given source "1".
        popupItem(R.id.tv_push);
        waitFor(() -> names(custList(screen)).equals(java.util.Arrays.asList("客户1")));

        click(screen, R.id.rb_source);
        popupItem(R.id.tv_add);
        // Switching the source leaves the other two status-"1" customers; the search that follows
        // narrows them by phone number, and 13900000003 matches only customer 3.
        waitFor(() -> names(custList(screen)).equals(java.util.Arrays.asList("客户2", "客户3")));
        type(screen, R.id.edt_output_search_text_vehicle_manage, "13900000003");
        click(screen, R.id.tv_search);
        waitFor(() -> names(custList(screen)).equals(java.util.Arrays.asList("客户3")));

        // nothing matches: the no-data view replaces the list
        type(screen, R.id.edt_output_search_text_vehicle_manage, "没有这个人");
        click(screen, R.id.tv_search);
        waitFor(() -> screen.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.list_view).getVisibility());
    }

    @Test
    public void d3TodaysCustomers() throws Exception {
        // Customers.now() gives the current timestamp, so the first two count as created today
        // whatever day the test runs, while the third, dated years earlier, must be left out.
        String today = Customers.now();
        customer("今天甲", "13900000001", "0", today);
        customer("今天乙", "13900000002", "1", today);
        customer("昨天丙", "13900000003", "0", "2020-01-01 09:00:00");
        // The wait needs both the count label at "2" and two rows, since the two may update at
        // different moments.
        CustSizerActivity screen = start(CustSizerActivity.class, extras("tag", "today", "f_orderstatu", "6"));
        waitFor(() -> "2".equals(text(screen, R.id.tv_cust_num)) && names(custList(screen)).size() == 2);
        assertTrue(names(custList(screen)).containsAll(java.util.Arrays.asList("今天甲", "今天乙")));
        assertEquals("当日新增客户", text(screen, R.id.titlebar_title_text));
    }

    @Test
    public void d4AddCustomerAndWrongPhone() throws Exception {
        // The "add cust" tag opens an empty editor for a new customer; each field is set on its
        // own child screen and copied back to the parent label when that child saves.
        CustomerMsgActivity screen = start(CustomerMsgActivity.class, extras("tag", "add cust"));

        click(screen, R.id.rl_name);
        SetNameActivity name = next(screen, SetNameActivity.class);
        type(name, R.id.et_name, "孙七");
        clickSave(name);
        assertEquals("孙七", text(screen, R.id.tv_name));

        click(screen, R.id.rl_phone);
        SetPhoneActivity phone = next(screen, SetPhoneActivity.class);
        type(phone, R.id.et_name, "1390000");
        clickSave(phone);
        assertEquals("1390000", text(screen, R.id.tv_phone));

        // Saving with a seven-digit phone is stopped in the app with a toast, and nothing reaches
        // the backend, as the still-empty customer map shows.
        clickSave(screen);
        assertEquals("手机号码输入有误，请您输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(mData.customers.isEmpty());

        click(screen, R.id.rl_phone);
        phone = next(screen, SetPhoneActivity.class);
        type(phone, R.id.et_name, "13912345678");
        clickSave(phone);
        click(screen, R.id.rl_sex);
        SetSexActivity sex = next(screen, SetSexActivity.class);
        ((RadioButton) sex.findViewById(R.id.rb_woman)).setChecked(true);
        clickSave(sex);
        // After the second save the test waits for the screen to finish, then checks the stored
        // record: the typed name and phone, sex "1" from the woman button, status "0" for a new
        // customer, and the boss merchant's mcid.
        clickSave(screen);
        waitFor(() -> screen.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Customers.Customer c = mData.customers.values().iterator().next();
        assertEquals("孙七", c.orderman);
        assertEquals("13912345678", c.phone);
        assertEquals("1", c.sex);
        assertEquals("0", c.orderstatu);
        assertEquals(mBoss.merchant.mcid, c.mcid);
    }

    @Test
    public void d5EditEachProfileField() throws Exception {
        Customers.Customer c = customer("周八", "13900000008", "0", "2026-01-01 10:00:00");
        // The "msg cust" tag with the customer's seid loads an existing record. Each child save is
        // written to the backend on its own, so every step waits on the live record's field rather
        // than on a label.
        CustomerMsgActivity screen = start(CustomerMsgActivity.class, extras("tag", "msg cust", "f_seid", c.seid));
        waitFor(() -> "周八".equals(text(screen, R.id.tv_name)));
        assertEquals("13900000008", text(screen, R.id.tv_phone));

        click(screen, R.id.rl_name);
        SetNameActivity name = next(screen, SetNameActivity.class);
        // The child editor opens pre-filled with the current value.
        assertEquals("周八", text(name, R.id.et_name));
        type(name, R.id.et_name, "周八八");
        clickSave(name);
        waitFor(() -> "周八八".equals(c.orderman));

        click(screen, R.id.rl_nation);
        // Nation and address reuse SetNameActivity; which row was clicked decides the field the
        // save writes.
        SetNameActivity nation = next(screen, SetNameActivity.class);
        type(nation, R.id.et_name, "汉族");
        clickSave(nation);
        waitFor(() -> "汉族".equals(c.nation));

        click(screen, R.id.rl_addr);
        SetNameActivity addr = next(screen, SetNameActivity.class);
        type(addr, R.id.et_name, "广州市天河区");
        clickSave(addr);
        waitFor(() -> "广州市天河区".equals(c.address));

        // the phone editor does not check the number: the backend refuses it and the screen shows the stored one again
        click(screen, R.id.rl_phone);
        SetPhoneActivity wrong = next(screen, SetPhoneActivity.class);
        type(wrong, R.id.et_name, "1390000");
        clickSave(wrong);
        // Two waits are needed: one for the backend's refusal toast, then one for the label to
        // switch back from the typed number to the stored one; the record itself keeps the old
        // phone.
        waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "13900000008".equals(text(screen, R.id.tv_phone)));
        assertEquals("13900000008", c.phone);

        click(screen, R.id.rl_phone);
        SetPhoneActivity phone = next(screen, SetPhoneActivity.class);
        type(phone, R.id.et_name, "13900000088");
        clickSave(phone);
        waitFor(() -> "13900000088".equals(c.phone));

        click(screen, R.id.rl_card);
        SetCardActivity card = next(screen, SetCardActivity.class);
        type(card, R.id.et_name, "123");
        clickSave(card);
        // A three-digit ID number is refused in the app with a toast beginning with the ID-card
        // word; the editor stays open, so the 18-digit number is typed into the same screen and
        // saved.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("身份证"));
        type(card, R.id.et_name, "110105198001010016");
        clickSave(card);
        waitFor(() -> "110105198001010016".equals(c.idcard));

        click(screen, R.id.rl_sex);
        SetSexActivity sex = next(screen, SetSexActivity.class);
        ((RadioButton) sex.findViewById(R.id.rb_man)).setChecked(true);
        clickSave(sex);
        // The man button is stored as "0", the counterpart of the woman button's "1" seen in d4.
        waitFor(() -> "0".equals(c.sex));

        click(screen, R.id.rl_budget);
        SetBudgetActivity budget = next(screen, SetBudgetActivity.class);
        // Budget checks fire in order: a min of "." fails the price-format check first; min 12
        // with max 8 then fails the max-above-min rule; max 20 passes, and both bounds are stored
        // as the strings "12" and "20".
        type(budget, R.id.et_min, ".");
        type(budget, R.id.et_max, "8");
        clickSave(budget);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        type(budget, R.id.et_min, "12");
        clickSave(budget);
        assertEquals("最高价格必须高于最低价格", ShadowToast.getTextOfLatestToast());
        type(budget, R.id.et_max, "20");
        clickSave(budget);
        waitFor(() -> "12".equals(c.lowerprice) && "20".equals(c.upperprice));

        click(screen, R.id.rl_source);
        SetSourceActivity source = next(screen, SetSourceActivity.class);
        ((RadioButton) source.findViewById(R.id.rb_woman)).setChecked(true);
        clickSave(source);
        waitFor(() -> "1".equals(c.source));

        // the screen shows what the backend now holds
        waitFor(() -> "客服推送".equals(text(screen, R.id.tv_source)) && "周八八".equals(text(screen, R.id.tv_name)));
        assertEquals("汉族", text(screen, R.id.tv_cus_nation));
        assertEquals("广州市天河区", text(screen, R.id.tv_cus_loc));
        assertEquals("13900000088", text(screen, R.id.tv_phone));
        assertEquals("110105198001010016", text(screen, R.id.tv_cus_idcard));
        assertEquals("男", text(screen, R.id.tv_sex));
        assertEquals("12-20万", text(screen, R.id.tv_money));
    }

    @Test
    public void d6AddFollowUpRecord() throws Exception {
        Customers.Customer c = customer("吴九", "13900000009", "0", "2026-01-01 10:00:00");
        CustomerMsgActivity screen = start(CustomerMsgActivity.class, extras("tag", "msg cust", "f_seid", c.seid));
        waitFor(() -> "吴九".equals(text(screen, R.id.tv_name)));

        // The follow-up form opens from the customer screen with its add title.
        click(screen, R.id.add_follow_order);
        ForderActivity follow = next(screen, ForderActivity.class);
        assertEquals("添加跟进信息", text(follow, R.id.titlebar_title_text));

        // nothing chosen yet
        clickSave(follow);
        assertEquals("跟进时间不能为空", ShadowToast.getTextOfLatestToast());

        click(follow, R.id.rl_time);
        // Confirming the date picker without moving it takes its default value.
        Screens.latestPopup().getContentView()
                .findViewById(R.id.btn_date_picker_confirm).performClick();
        click(follow, R.id.rl_type);
        // Checking a radio button is enough to pick the value; the idle lets the choice reach the
        // follow form before the next row is opened.
        SetFollowActivity type = next(follow, SetFollowActivity.class);
        ((RadioButton) type.findViewById(R.id.rb_phone)).setChecked(true);
        idle();
        click(follow, R.id.rl_statu);
        SetStatusActivity status = next(follow, SetStatusActivity.class);
        ((RadioButton) status.findViewById(R.id.rb_wechat)).setChecked(true);
        idle();
        // The rb_wechat choice shows as 已预约 on the form; it is later stored as followstatu "2",
        // which also moves the customer's orderstatu to "2".
        assertEquals("已预约", text(follow, R.id.tv_statu));
        type(follow, R.id.et_remarks, "客户周末到店看车");
        ((ToggleButton) follow.findViewById(R.id.isHasChildCompy)).setChecked(true);
        // Turning on the toggle enables a reminder; confirming its time dialog and typing the text
        // make the record carry warn "0" and that reminder content.
        click(follow, R.id.tx_time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(follow, R.id.et_txmarks, "提醒带上行驶证");
        clickSave(follow);
        waitFor(() -> follow.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        assertEquals(1, c.follows.size());
        Customers.Follow f = c.follows.get(0);
        // followtype "1" comes from rb_phone and appears on the customer screen as 电话联系.
        assertEquals("1", f.followtype);
        assertEquals("2", f.followstatu);
        assertEquals("客户周末到店看车", f.followdesc);
        assertEquals("0", f.warn);
        assertEquals("提醒带上行驶证", f.warncontent);
        assertEquals("2", c.orderstatu);

        // back on the customer: the record and the new status show
        waitFor(() -> ((ListView) screen.findViewById(R.id.list_follow_order)).getAdapter().getCount() == 1);
        assertEquals("已预约", text(screen, R.id.tv_follow_status));
        assertEquals("电话联系", text(screen, R.id.tv_follow_type));
    }

    @Test
    public void d6StatusCannotGoBack() throws Exception {
        Customers.Customer c = customer("郑十", "13900000010", "3", "2026-01-01 10:00:00");
        // Started directly with status "3" for a customer already at "3"; choosing the rb_mail
        // status makes save fail with the no-decrease toast, and no follow record is stored.
        ForderActivity follow = start(ForderActivity.class, extras("f_seid", c.seid, "status", "3"));
        click(follow, R.id.rl_time);
        Screens.latestPopup().getContentView()
                .findViewById(R.id.btn_date_picker_confirm).performClick();
        click(follow, R.id.rl_type);
        ((RadioButton) next(follow, SetFollowActivity.class).findViewById(R.id.rb_mail)).setChecked(true);
        idle();
        click(follow, R.id.rl_statu);
        ((RadioButton) next(follow, SetStatusActivity.class).findViewById(R.id.rb_mail)).setChecked(true);
        idle();
        type(follow, R.id.et_remarks, "再联系");
        clickSave(follow);
        assertEquals("跟进状态不能递减", ShadowToast.getTextOfLatestToast());
        assertTrue(c.follows.isEmpty());
    }

    @Test
    public void d7CustomersMatchedToCar() throws Exception {
        // From the seeds and the expected count of two: an intent entry matches when its brand
        // equals the car's and its series is equal or absent; one customer differs on series and
        // one has no intent at all.
        customer("匹配甲", "13900000011", "0", "2026-01-01 10:00:00").cars = JSON.parseArray("[{'f_brand':'比亚迪','f_carset':'秦'}]");
        customer("不匹配", "13900000012", "0", "2026-01-02 10:00:00").cars = JSON.parseArray("[{'f_brand':'比亚迪','f_carset':'宋'}]");
        customer("匹配乙", "13900000013", "1", "2026-01-03 10:00:00").cars = JSON.parseArray("[{'f_brand':'比亚迪'}]");
        customer("无意向", "13900000014", "0", "2026-01-04 10:00:00");
        Map<String, String> f = new HashMap<>();
        f.put("f_brand", "比亚迪");
        f.put("f_carset", "秦");
        // The detail screen takes the vehicle id from a sticky event under the
        // "VehicleDetailActivity" tag, so it is posted before the screen starts.
        EventBus.getDefault().postSticky(mServer.store().vehicles.add(mBoss.merchant, f).dvid, "VehicleDetailActivity");
        // Registers Picasso's content provider so the library has a context when the detail screen
        // loads images.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // the car's detail counts its matching customers; tv_match opens them
        VehicleDetailActivity detail = start(VehicleDetailActivity.class, extras("tag", "在售"));
        waitFor(() -> "2人".equals(text(detail, R.id.tv_match)));
        click(detail, R.id.tv_match);
        CustSizerActivity screen = next(detail, CustSizerActivity.class);
        // The later-created match comes first, matching the list's newest-first order.
        waitFor(() -> names(custList(screen)).equals(java.util.Arrays.asList("匹配乙", "匹配甲")));
    }
}
