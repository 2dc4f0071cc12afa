/*
 * Drives the one-key sync screens in Robolectric against a BackendServer that is started for each
 * test. Its Store is seeded with a boss and merchant, and that boss is saved in UserProvider
 * before any screen is built. Each test writes bindings, cars and sync results straight into the
 * store, builds an activity, and waits until its RecyclerView holds the expected item count. It
 * then lays the list out to read row views. Results are checked on screen and also back in
 * mStore.tools, where a binding made through the UI must appear. tearDown stops the server after
 * every test.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Tools;
import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 一键同步：平台列表、绑定平台帐号、各平台的车辆同步结果。 */
@RunWith(RobolectricTestRunner.class)
public class SyncPlatformTest {

    /**
     * A fresh server for every test; the instance is kept so tearDown can stop it.
     */
    private BackendServer mServer;
    private Store mStore;
    /**
     * The only user in these tests. Its merchant's orgId and mcid are the keys every binding and
     * sync result is stored under.
     */
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        // 车辆图片用 Picasso，它从 PicassoProvider 取 Context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The server must be running before the store is read and before any activity is built,
        // since every screen here loads its data from it.
        mServer = Backend.start();
        mStore = mServer.store();
        mBoss = mStore.addUser("13800000001", "王老板", Store.BOSS, mStore.addMerchant("王记车行", "广东省"));
        // Saved before any activity is built, so every screen in the tests below starts with this
        // boss already stored.
        UserProvider.getInstance().saveUserInfo(mBoss.entity());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Adds a car under the boss's merchant with the given brand and registration date. Mileage is
     * always "3.5", and the list test expects it rendered as "3.5万公里/".
     */
    private Vehicles.Car car(String name, String date) {
        Map<String, String> f = new HashMap<String, String>();
        f.put("f_brand", name);
        f.put("f_registerdate", date);
        f.put("f_mileage", "3.5");
        return mStore.vehicles.add(mBoss.merchant, f);
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out, so this runs both steps
     * at a fixed 1080x1920 before every lookup. Index i is the laid-out child, so only rows that
     * fit in 1920 px can be reached. Calling it again after the adapter changes returns the
     * rebound view.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Casts the found view to TextView. It throws if the id is missing from root or is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The lists fill asynchronously, so asserting straight after setup() would race the request.
     * This polls until the adapter count equals count exactly; a list that overshoots does not
     * match.
     */
    private static void waitItems(final RecyclerView list, final int count) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void platformsListedWithTheirBindingState() throws Exception {
        // Only platform type 2 is bound, so the other platform's row at position 0 stays unbound.
        mStore.tools.bind(mBoss.merchant.orgId, mBoss.merchant.mcid, 2, "yiche_demo");
        Vehicles.Car ok = car("比亚迪", "2018-05");
        car("吉利", "2019-01");
        // One car gets an OK result and the other none. The row therefore reads "同步1" and "失败0",
        // and the car with no result counts in neither figure.
        mStore.tools.syncResult(mBoss.merchant.orgId, 2, ok.dvid, Tools.SYNC_OK);

        SyncPlatfrom_Ay a = Robolectric.buildActivity(SyncPlatfrom_Ay.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.yjtb_rView);
        waitItems(list, 2);
        View che168 = row(list, 0);
        assertEquals("未绑定帐号", text(che168, R.id.alert_tv));
        // On the unbound row at position 0 the bind button is hidden, unlike the unbound type-2
        // row in the next test.
        assertEquals(View.GONE, che168.findViewById(R.id.bdzh_bnt).getVisibility());
        View yiche = row(list, 1);
        assertEquals(View.VISIBLE, yiche.findViewById(R.id.info_LLayout).getVisibility());
        assertEquals("同步1", text(yiche, R.id.syncSum_tv));
        assertEquals("失败0", text(yiche, R.id.failSum_tv));
        assertEquals("帐号: yiche_demo", text(yiche, R.id.accountNum_tv));

        // 已绑定的平台进入车辆同步结果；未绑定的二手车之家只提示
        yiche.findViewById(R.id.item_LLayout).performClick();
        // getNextStartedActivity removes the intent it returns, so the assertNull further down
        // sees only what the second click started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(KeySyncCarList_Ay.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("plattype", 0));
        che168.findViewById(R.id.item_LLayout).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("请去二手车之家绑定帐号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the binding screen for platform 2, fills both fields and presses commit. It returns
     * without waiting, so callers wait for the toast themselves.
     */
    private SyncPlatfrom_pdzh_Ay bind(String account, String password) {
        Intent intent = new Intent().putExtra("plattype", 2);
        // The explicit component matches the intent the platform list sends, which carries the
        // same plattype extra.
        intent.setClassName("com.ixdarel.userdvehiclemerchant", SyncPlatfrom_pdzh_Ay.class.getName());
        SyncPlatfrom_pdzh_Ay a = Robolectric.buildActivity(SyncPlatfrom_pdzh_Ay.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.accounts_et)).setText(account);
        ((EditText) a.findViewById(R.id.password_et)).setText(password);
        a.findViewById(R.id.commint_bnt).performClick();
        return a;
    }

    /**
     * Only the most recent toast is compared, so an earlier toast with the same text cannot
     * satisfy the wait once a newer one has shown.
     */
    private static void waitToast(final String text) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void bindingAnAccountStoresItAndRefreshesThePlatformList() throws Exception {
        SyncPlatfrom_Ay platforms = Robolectric.buildActivity(SyncPlatfrom_Ay.class).setup().get();
        RecyclerView list = (RecyclerView) platforms.findViewById(R.id.yjtb_rView);
        waitItems(list, 2);
        // Row 1 is the still-unbound type-2 platform, so its bind button is present here.
        row(list, 1).findViewById(R.id.bdzh_bnt).performClick();
        Intent next = shadowOf(platforms).getNextStartedActivity();
        assertEquals(SyncPlatfrom_pdzh_Ay.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("plattype", 0));

        // The binding screen is a second activity while the platform list stays alive, so the list
        // must refresh itself after the bind.
        SyncPlatfrom_pdzh_Ay a = bind("yiche_demo", "yiche123");
        waitToast("绑定成功！");
        assertTrue(a.isFinishing());
        Tools.Binding b = mStore.tools.binding(mBoss.merchant.orgId, 2);
        assertEquals("yiche_demo", b.account);
        // The binding is looked up by orgId and platform type, and it keeps the merchant's mcid
        // along with the account.
        assertEquals(mBoss.merchant.mcid, b.mcid);

        // 绑定成功后平台列表重新查询，显示已绑定
        final RecyclerView l = list;
        // The refresh is asynchronous. Each poll lays the list out again, because the row view can
        // be rebound between calls.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(l, 1).findViewById(R.id.info_LLayout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("帐号: yiche_demo", text(row(list, 1), R.id.accountNum_tv));
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsBound() throws Exception {
        SyncPlatfrom_pdzh_Ay a = bind("yiche_demo", "wrong1");
        waitToast("绑定失败！");
        // After a refused password the screen stays open so the user can try again.
        assertFalse(a.isFinishing());
        assertNull(mStore.tools.binding(mBoss.merchant.orgId, 2));

        // 帐号或密码为空时不发请求
        bind("yiche_demo", "  ");
        assertEquals("帐号或密码不能为空！", ShadowToast.getTextOfLatestToast());
        // Neither the refused attempt nor the empty one left a binding behind.
        assertTrue(mStore.tools.bindings.isEmpty());
    }

    @Test
    public void eachCarsSyncStateIsShownPerPlatformAndFilteredByTab() throws Exception {
        String org = mBoss.merchant.orgId;
        // The platform has to be bound; the last test shows an unbound platform lists no cars.
        mStore.tools.bind(org, mBoss.merchant.mcid, 2, "yiche_demo");
        Vehicles.Car ok = car("比亚迪", "2018-05");
        Vehicles.Car fail = car("吉利", "2019-01");
        // This car has no sync result, so it belongs only to the tbz tab, where its status text is
        // empty.
        car("哈弗", "2017-03");
        Vehicles.Car sold = car("唐", "2016-01");
        // The sold car is left out of the list: four cars are added, and the list and counter show
        // 3.
        sold.sell("8.5", System.currentTimeMillis());
        mStore.tools.syncResult(org, 2, ok.dvid, Tools.SYNC_OK);
        mStore.tools.syncResult(org, 2, fail.dvid, Tools.SYNC_FAIL);

        Intent intent = new Intent().putExtra("plattype", 2);
        intent.setClassName("com.ixdarel.userdvehiclemerchant", KeySyncCarList_Ay.class.getName());
        KeySyncCarList_Ay a = Robolectric.buildActivity(KeySyncCarList_Ay.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.cyncCar_RV);
        waitItems(list, 3);
        // carSum_tv sits outside the RecyclerView, so it is read from the window's decor view.
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.carSum_tv));
        assertEquals("比亚迪", text(row(list, 0), R.id.brandmodel_tv));
        assertEquals("同步成功", text(row(list, 0), R.id.tbzt_tv));
        assertEquals("同步失败", text(row(list, 1), R.id.tbzt_tv));
        assertEquals("3.5万公里/", text(row(list, 0), R.id.km_tv));

        // Each tab click requeries, and the count wait ensures the row read next comes from the
        // new result. Failure shows 吉利, success shows 比亚迪, and the third tab shows 哈弗, the car
        // with no result.
        a.findViewById(R.id.tbsb_LLayout).performClick();
        waitItems(list, 1);
        assertEquals("吉利", text(row(list, 0), R.id.brandmodel_tv));
        a.findViewById(R.id.tbcg_LLayout).performClick();
        waitItems(list, 1);
        assertEquals("比亚迪", text(row(list, 0), R.id.brandmodel_tv));
        a.findViewById(R.id.tbz_LLayout).performClick();
        waitItems(list, 1);
        assertEquals("哈弗", text(row(list, 0), R.id.brandmodel_tv));
        assertEquals("", text(row(list, 0), R.id.tbzt_tv));
    }

    @Test
    public void aPlatformNotBoundHasNoCars() throws Exception {
        car("比亚迪", "2018-05");
        // Platform 1 is never bound in this test.
        Intent intent = new Intent().putExtra("plattype", 1);
        intent.setClassName("com.ixdarel.userdvehiclemerchant", KeySyncCarList_Ay.class.getName());
        final KeySyncCarList_Ay a = Robolectric.buildActivity(KeySyncCarList_Ay.class, intent).setup().get();
        // The adapter is already empty before the request returns, so waiting for a count of 0
        // would pass too early. The test waits for the no-data layout to become visible instead.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.nodata_LLalayout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.carSum_tv));
    }
}
