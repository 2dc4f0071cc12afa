/*
 * Runs the opportunity screens for assigning, handling and today's follow-ups in Robolectric
 * against a BackendServer started per test. The Customers data is seeded directly, and results are
 * asserted both on rendered rows and on the Chance objects afterwards. Screens.login signs the
 * boss in, and a staff user is added under the same merchant so that assignments have a recipient.
 * e2 switches the session to that staff user before opening its screen. The page, list and row
 * helpers locate the child fragment inside the activity's tab fragments, its list_msg
 * RecyclerView, and a row by buyer name. tearDown closes every screen before stopping the server.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.customer.view.CustomerMsgActivity;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.assign_sale_n_fragment;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.assign_sale_y_fragment;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.deal_sale_w_fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Customers;
import backend.Store;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opportunity jobs through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityJobsTest {

    private BackendServer mServer;
    private Customers mData;
    private Store.User mBoss;
    /**
     * A second user under the boss's merchant. The assignment screen lists two people and this is
     * the one that gets checked.
     */
    private Store.User mStaff;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mData = mServer.store().customers;
        // Returns the signed-in boss. chanceFor and e1 take the boss's id and username from it as
        // the assigning side.
        mBoss = Screens.login(mServer);
        mStaff = mServer.store().addUser("13800000002", "李销售", Store.STAFF, mBoss.merchant);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        mServer.stop();
    }

    /** The list fragment of the given class inside the tab fragment the activity shows. */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Runs pending main-looper work first so that newly added fragments exist. The search goes
        // two levels deep: the activity's fragments, then each one's child fragments. The first
        // instance of the class found is returned, and an AssertionError is thrown if there is
        // none.
        idle();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        // getView() is only non-null once the fragment's view has been created, which the idle()
        // call in page makes likely.
        return (RecyclerView) page.getView().findViewById(R.id.list_msg);
    }

    private static View row(Fragment page, String buyman) {
        // Matches deal_name exactly and returns the first such row. It throws rather than
        // returning null, so a missing buyer fails at the lookup.
        for (View row : rows(list(page))) {
            if (buyman.equals(text(row, R.id.deal_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + buyman);
    }

    @Test
    public void e1AssignOpportunitiesToStaff() throws Exception {
        // Two sale chances (sjtype "1") and one with sjtype "0" are added. Only the two sale
        // chances appear on the unassigned sale tab, and the first is kept to check what
        // assignment writes into it.
        Customers.Chance first = mData.addChance(mBoss.merchant, "1", "买家甲", "13700000001", "大众", "朗逸");
        mData.addChance(mBoss.merchant, "1", "买家乙", "13700000002", "丰田", "卡罗拉");
        mData.addChance(mBoss.merchant, "0", "车主丙", "13700000003", "本田", "雅阁");

        Assign_bussines screen = start(Assign_bussines.class, extras());
        assign_sale_y_fragment unassigned = page(screen, assign_sale_y_fragment.class);
        // the sale tab lists the two sale opportunities
        waitFor(() -> rows(list(unassigned)).size() == 2);
        assertEquals("2", text(unassigned.getView(), R.id.y_num));
        assertEquals("卖车商机", text(row(unassigned, "买家甲"), R.id.tv_status));

        row(unassigned, "买家甲").findViewById(R.id.rl_to_detail).performClick();
        fpToPerson assign = next(screen, fpToPerson.class);
        RecyclerView staff = (RecyclerView) assign.findViewById(R.id.recy_fptop);
        waitFor(() -> rows(staff).size() == 2);

        // confirming with nobody checked is refused
        clickSave(assign);
        // The refusal toast is checked with no wait, because with nobody checked no request is
        // made.
        assertEquals("您没有选择分配的人员！", ShadowToast.getTextOfLatestToast());

        // Only the row named 李销售 is ticked. Its title shows 业务员 for a Store.STAFF user.
        for (View person : rows(staff)) {
            if ("李销售".equals(text(person, R.id.fp_tp_name))) {
                assertEquals("业务员", text(person, R.id.fp_tp_title));
                person.findViewById(R.id.fp_tp_check).performClick();
            }
        }
        clickSave(assign);
        // Waits on the stored chance rather than the screen. The recipient is the staff user, and
        // the assigner recorded is the logged-in boss.
        waitFor(() -> mStaff.f_id.equals(first.fenpidto));
        assertEquals("李销售", first.fenpnameto);
        assertEquals("王老板", first.fenpnamefrom);

        // the unassigned list keeps only the other one; the assigned list shows who got it
        waitFor(() -> rows(list(unassigned)).size() == 1);
        assertEquals("买家乙", text(rows(list(unassigned)).get(0), R.id.deal_name));
        assign_sale_n_fragment assigned = page(screen, assign_sale_n_fragment.class);
        ((BGARefreshLayout) assigned.getView().findViewById(R.id.rl_modulename_refresh)).beginRefreshing();
        waitFor(() -> rows(list(assigned)).size() == 1);
        assertEquals("李销售", text(rows(list(assigned)).get(0), R.id.fp_name_2));
    }

    @Test
    public void e2HandleOpportunities() throws Exception {
        // Each chance is assigned to the staff user directly in the data. That puts one sale
        // chance on the sale tab and two on the buy tab; the unassigned 丁 must appear on neither.
        Customers.Chance sale = chanceFor(mStaff, "1", "买家甲", "13700000001");
        Customers.Chance valid = chanceFor(mStaff, "0", "车主乙", "13700000002");
        Customers.Chance later = chanceFor(mStaff, "0", "车主丙", "13700000003");
        mData.addChance(mBoss.merchant, "0", "未分配丁", "13700000004", "", "");
        // The session is switched after seeding and before the screen starts, so the lists are
        // queried as the staff user.
        Screens.loginAs(mStaff);
        // Without this permission the call intent below would not be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        Assign_deal screen = start(Assign_deal.class, extras());
        // sale tab: calling the customer marks the opportunity handled
        deal_sale_w_fragment saleTab = page(screen, deal_sale_w_fragment.class);
        waitFor(() -> rows(list(saleTab)).size() == 1);
        row(saleTab, "买家甲").findViewById(R.id.rl_to_phone).performClick();
        // The phone button first opens a confirm dialog, and the call starts only from its confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.uc_dialog_confirm).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        // Placing the call alone marks the chance handled: sjstatus becomes "1".
        waitFor(() -> "1".equals(sale.sjstatus));
        waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));

        // buy tab: handled with a note on 商机处理, or left with 暂不处理
        screen.findViewById(R.id.sel_sj_btn_2).performClick();
        // The tab switch commits fragment work, so it is run before page looks up the list
        // fragment again.
        idle();
        deal_sale_w_fragment buyTab = page(screen, deal_sale_w_fragment.class);
        waitFor(() -> rows(list(buyTab)).size() == 2);

        row(buyTab, "车主丙").findViewById(R.id.rl_to_deal).performClick();
        opportiesDeal skip = next(screen, opportiesDeal.class);
        // Saving 车主丙 with no note just closes the screen. The end of the test shows that chance
        // still at "0" with no handler.
        clickSave(skip);
        assertEquals(true, skip.isFinishing());

        row(buyTab, "车主乙").findViewById(R.id.rl_to_deal).performClick();
        opportiesDeal deal = next(screen, opportiesDeal.class);
        assertEquals("车主乙", text(deal, R.id.deal_custome_name));
        assertEquals("13700000002", text(deal, R.id.deal_custome_phone));
        type(deal, R.id.deal_custome_gj, "车主愿意出售，约周六看车");
        // The sale tab already showed "处理成功". Clearing the toasts keeps the wait below from
        // matching that older toast.
        ShadowToast.reset();
        deal.findViewById(R.id.sj_deal_btn).performClick();
        // the screen stays until the reply is shown, then closes
        assertEquals(false, deal.isFinishing());
        waitFor(() -> "1".equals(valid.sjstatus));
        waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, deal.isFinishing());
        assertEquals("车主愿意出售，约周六看车", valid.follow);
        assertEquals("李销售", valid.handler);
        assertEquals("0", later.sjstatus);
        assertNull(later.handler);
    }

    /**
     * Writes the same four assignment fields that e1's assignment flow fills, with the boss as
     * assigner and the given user as recipient.
     */
    private Customers.Chance chanceFor(Store.User user, String sjtype, String buyman, String phone) {
        Customers.Chance ch = mData.addChance(mBoss.merchant, sjtype, buyman, phone, "大众", "朗逸");
        ch.fenpidfrom = mBoss.f_id;
        ch.fenpnamefrom = mBoss.username;
        ch.fenpidto = user.f_id;
        ch.fenpnameto = user.username;
        return ch;
    }

    @Test
    public void e3TodaysFollowUps() throws Exception {
        // Only 钱一 has a reminder dated today. 钱二's is far in the future and 钱三's has warn "1" and
        // no time, so the list and total show exactly 1.
        Customers.Customer due = mData.addCustomer(mBoss.merchant, "钱一", "13900000001");
        due.follows.add(follow("0", Customers.today() + " 15:00"));
        Customers.Customer notToday = mData.addCustomer(mBoss.merchant, "钱二", "13900000002");
        notToday.follows.add(follow("0", "2099-01-01 15:00"));
        Customers.Customer noReminder = mData.addCustomer(mBoss.merchant, "钱三", "13900000003");
        noReminder.follows.add(follow("1", null));

        opportry_gj screen = start(opportry_gj.class, extras());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_msgg);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("1", text(screen, R.id.sj_gj_total));
        View row = rows(list).get(0);
        assertEquals("钱一", text(row, R.id.customer_name));
        assertEquals(Customers.today() + " 15:00", text(row, R.id.sj_gj_txsj));

        // the row opens the customer
        row.findViewById(R.id.sj_gj_btn).performClick();
        CustomerMsgActivity customer = next(screen, CustomerMsgActivity.class);
        // The customer screen loads asynchronously, so the name is awaited rather than asserted at
        // once.
        waitFor(() -> "钱一".equals(text(customer, R.id.tv_name)));
    }

    /**
     * Every field is fixed except warn and warntime, so those two alone decide whether a customer
     * shows on today's list.
     */
    private static Customers.Follow follow(String warn, String warntime) {
        Customers.Follow f = new Customers.Follow();
        f.followtype = "1";
        f.followstatu = "1";
        f.followdate = "2026-1-1";
        f.followdesc = "电话沟通";
        f.warn = warn;
        f.warntime = warntime;
        f.warncontent = "回访";
        return f;
    }
}
