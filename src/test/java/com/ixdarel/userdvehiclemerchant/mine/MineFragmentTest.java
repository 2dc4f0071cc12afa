/*
 * Tests the "mine" fragment against the backend replacement from Backend.start(). Each test gets a
 * fresh server and store, seeds one merchant with a boss user, and saves that boss as the current
 * user. It then hosts the fragment in a bare FragmentActivity and checks the profile views, the
 * screens its rows start, and the records that its actions leave in the store. Results that depend
 * on a backend reply, such as label text, list items or a popup, are awaited with Backend.waitFor
 * polling a condition. Clicks that only show a toast or start an activity are checked straight
 * after the click.
 */
package com.ixdarel.userdvehiclemerchant.mine;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.login.LoginActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.HaveCarActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.JoinDeptActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartookAuctionActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.SendInvitationcodeActivity;
import com.ixdarel.userdvehiclemerchant.oneKeySync.SyncPlatfrom_Ay;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的：MineFragment 及其打开的入驻市场、发送邀请码页面。 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * A new server per test, so store contents such as applies and invitations never carry over
     * between tests; tearDown stops it.
     */
    private BackendServer mServer;
    /**
     * The server's own store, which tests seed before opening screens and inspect afterwards to
     * see what the app sent.
     */
    private Store mStore;
    /**
     * The boss seeded in setUp. Tests that need another logged-in user overwrite UserProvider
     * before opening the fragment.
     */
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        mBoss = mStore.addUser("13800000001", "王老板", Store.BOSS, mStore.addMerchant("王记车行", "广东省"));
        // Must run before any fragment opens: the profile test expects this user's name, merchant
        // name, phone and province on screen.
        UserProvider.getInstance().saveUserInfo(mBoss.entity());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** 宿主页面里打开“我的”，等 queryApplyName 的应答（老板在虚拟市场时才查） */
    private MineFragment openMine(FragmentActivity host) {
        MineFragment fragment = new MineFragment();
        // commitNow runs the transaction at once, so getView() is non-null on return. Backend
        // replies are not awaited here; callers use waitText for anything that a reply sets.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private FragmentActivity host() {
        // setup() takes the host through create, start and resume, so an added fragment reaches
        // its view. These hosts are never closed by the test.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Used for text set after a backend reply, where a single read right after opening could still
     * see the initial value.
     */
    private static void waitText(final View root, final int id, final String expected) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    @Test
    public void profileAndVersionComeFromTheStoredUserAndThePackage() throws Exception {
        MineFragment mine = openMine(host());
        View v = mine.getView();
        assertEquals("王老板", text(v, R.id.tv_user_name));
        assertEquals("王记车行", text(v, R.id.tv_vehicle));
        assertEquals("13800000001", text(v, R.id.tv_contact_way));
        assertEquals("广东省", text(v, R.id.tv_business_address));
        // The expected version is read from the package manager instead of a literal, so the test
        // follows whatever versionName the build has.
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName, text(v, R.id.version_tv));
        // The boss rows are visible for a BOSS user; staffSeesNoBossRows checks the same layout is
        // GONE for STAFF.
        assertEquals(View.VISIBLE, v.findViewById(R.id.boss_layout).getVisibility());
    }

    @Test
    public void mineIsTheFourthTabOfTheMainScreen() throws Exception {
        com.ixdarel.userdvehiclemerchant.MainActivity main =
                Robolectric.buildActivity(com.ixdarel.userdvehiclemerchant.MainActivity.class).setup().get();
        // Tab index is zero-based, so 3 is the fourth tab. idle() runs the posted fragment work so
        // the page's views exist before they are read.
        main.setTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = main.findViewById(R.id.fl_main_container);
        assertEquals("王老板", text(page, R.id.tv_user_name));
        assertEquals("王记车行", text(page, R.id.tv_vehicle));
    }

    @Test
    public void staffSeesNoBossRows() throws Exception {
        // The staff user belongs to the boss's merchant. Saving it replaces the boss as the
        // current user before the fragment is built.
        Store.User staff = mStore.addUser("13800000002", "小李", Store.STAFF, mBoss.merchant);
        UserProvider.getInstance().saveUserInfo(staff.entity());
        MineFragment mine = openMine(host());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.boss_layout).getVisibility());
    }

    @Test
    public void joinAMarketAndItsStateIsShown() throws Exception {
        FragmentActivity host = host();
        MineFragment mine = openMine(host);
        // Waits until the join row shows its not-applied label from the backend, so the click acts
        // on the queried state.
        waitText(mine.getView(), R.id.tv_join, "申请");
        mine.getView().findViewById(R.id.Join_dept).performClick();
        // getNextStartedActivity consumes the intent. That same intent is then used to build
        // JoinDeptActivity, as the system would start it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinDeptActivity.class.getName(), next.getComponent().getClassName());

        final JoinDeptActivity join = Robolectric.buildActivity(JoinDeptActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) join.findViewById(R.id.marketRecycler);
        // The market list is filled from a backend reply; waiting for at least one item makes
        // getChildAt(0) meaningful later.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // 不选市场时不提交
        join.findViewById(R.id.btn_join).performClick();
        // Read without waiting: the empty-selection check toasts before any request, and the empty
        // applies map shows nothing was submitted.
        assertEquals("请选择需要入驻的市场", ShadowToast.getTextOfLatestToast());
        assertTrue(mStore.applies.isEmpty());

        // Measuring and laying out the list at 1080 by 1920 makes it create its item views, so
        // getChildAt(0) returns the first market row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_market_name);
        String marketName = first.getText().toString();
        list.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        join.findViewById(R.id.btn_join).performClick();
        // A successful submit is signalled by a popup window, so the test waits until the latest
        // popup is showing.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop.isShowing();
            }
        });
        // Applies are keyed by the merchant's mcid. The new one is expected in state "0" and names
        // the market picked from the first row.
        Store.Apply apply = mStore.applies.get(mBoss.merchant.mcid);
        assertEquals("0", apply.state);
        assertEquals(marketName, apply.market.deptname);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure));

        // 审核中：再次点入驻只提示
        MineFragment again = openMine(host());
        // A fresh fragment re-queries the apply state and now shows the under-review label.
        waitText(again.getView(), R.id.tv_join, "审核中");
        again.getView().findViewById(R.id.Join_dept).performClick();
        assertEquals("您的申请正在审核中", ShadowToast.getTextOfLatestToast());

        // 审核通过后显示市场名称
        mStore.decideApply(mBoss.merchant.mcid, true);
        // After the store approves the apply for this merchant, a new fragment shows the chosen
        // market's name in the join row.
        MineFragment approved = openMine(host());
        waitText(approved.getView(), R.id.tv_join, marketName);
    }

    /**
     * Adds the number with btn_add before sending. Sending with nothing added only toasts, as
     * invitingStaffSendsACodeToEachNumber shows.
     */
    private SendInvitationcodeActivity invite(String phone) {
        SendInvitationcodeActivity a = Robolectric.buildActivity(SendInvitationcodeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_invitationCode)).setText(phone);
        a.findViewById(R.id.btn_add).performClick();
        a.findViewById(R.id.btn_send_invitationcode).performClick();
        return a;
    }

    private static PopupWindow waitPopup() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(PopupWindow pop) {
        // The popup's message is taken as the first child of its content ViewGroup, so this
        // depends on the popup layout's child order.
        return ((TextView) ((android.view.ViewGroup) pop.getContentView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void invitingStaffSendsACodeToEachNumber() throws Exception {
        // A fresh screen with no number added yet, to check the guard before any send.
        SendInvitationcodeActivity a = Robolectric.buildActivity(SendInvitationcodeActivity.class).setup().get();
        // 没添加号码时不发送
        a.findViewById(R.id.btn_send_invitationcode).performClick();
        assertEquals("请先添加手机号码", ShadowToast.getTextOfLatestToast());

        invite("13900000009");
        PopupWindow pop = waitPopup();
        assertEquals("邀请码发送成功", popupText(pop));
        // The server keeps the last code per phone, and the store's invitations map keys by code,
        // so the code must link back to the boss's merchant.
        assertNotNull(mServer.lastInvitationCode("13900000009"));
        assertEquals(mBoss.merchant, mStore.invitations.get(mServer.lastInvitationCode("13900000009")).merchant);
    }

    @Test
    public void aWrongPhoneNumberShowsTheFailurePopupAndSendsNothing() throws Exception {
        // A seven-digit number: the failure popup shows and no invitation is stored.
        invite("1390000");
        PopupWindow pop = waitPopup();
        assertEquals("邀请码发送失败", popupText(pop));
        assertTrue(mStore.invitations.isEmpty());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // A 10 × 1024 = 10240-byte file in the cache dir, which the fragment shows as "10.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[10 * 1024]);
        out.close();
        MineFragment mine = openMine(host());
        final View v = mine.getView();
        assertEquals("10.00KB", text(v, R.id.tv_cache_size));

        v.findViewById(R.id.rl_clear).performClick();
        // After clearing, the size label becomes "0K", a different format from the non-empty case.
        // The file itself must be gone.
        waitText(v, R.id.tv_cache_size, "0K");
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        FragmentActivity host = host();
        MineFragment mine = openMine(host);
        mine.getView().findViewById(R.id.btn_mine_exit).performClick();
        // Logout starts LoginActivity, finishes the host and clears the stored user, so
        // getUserid() is null afterwards.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertNull(UserProvider.getInstance().getUserInfo().getUserid());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        FragmentActivity host = host();
        View v = openMine(host).getView();
        // ids and screens are parallel arrays: entry i of one matches entry i of the other, so a
        // new shortcut needs both. Each click's intent is consumed before the next click.
        int[] ids = {R.id.rl_order, R.id.rl_takepart, R.id.rl_partcar, R.id.rl_partake, R.id.sync_car, R.id.send_invitationcode};
        Class<?>[] screens = {OrderCentreActivity.class, PartManageActivity.class, HaveCarActivity.class,
                PartookAuctionActivity.class, SyncPlatfrom_Ay.class, SendInvitationcodeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            v.findViewById(ids[i]).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 0) {
                // Only the order-centre shortcut (index 0) is checked for its orderFlag extra.
                assertEquals("cbscjd", next.getStringExtra("orderFlag"));
            }
        }
    }
}
