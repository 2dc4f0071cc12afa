/*
 * Robolectric tests of the start of the app: where the splash routes, the brand cache, the guide
 * and the launch ad. A fresh Screens starts the test backend before each test and stops it after.
 * The launch helper runs the splash as the home screen would, lets its timers pass and returns the
 * intent it started, which each routing check compares by class name. The ad test holds the
 * store's monitor to delay the backend's answer, then inspects the ad screen's private HTTP client
 * to know when that answer is done.
 */
package com.ixdarel.userdvehiclemerchant.welcome;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.login.LoginActivity;
import com.ixdarel.userdvehiclemerchant.login.Screens;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Store;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launch routing, brand dictionary, guide and launch ad. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * One Screens per test. setUp starts it and tearDown stops it, so no server or screen outlives
     * a test.
     */
    private final Screens mScreens = new Screens();

    @Before
    public void setUp() throws Exception {
        mScreens.start();
    }

    @After
    public void tearDown() {
        mScreens.stop();
    }

    /** Launches the launcher as the home screen does, past the fade and the update check. */
    private Intent launch(String getMsg) {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher activity from the manifest. A null getMsg puts
        // a null extra on the intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = mScreens.launch(WelcomeActivity.class, launcher.putExtra("getMsg", getMsg));
        // Advances the main looper by 1100 ms so tasks the splash posted within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // no update is offered, so the splash routes on and leaves
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(welcome.isFinishing());
        // The intent the splash asked for. The caller compares its class name.
        return Screens.nextStarted();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The dispatcher of the ad screen's own client: no running call once the ad service has answered. */
    private static Dispatcher dispatcher(Ad_aty ad) throws Exception {
        // Reads the private mMyWallet field of the ad screen, then the private mClient of
        // OKClient, to reach OkHttp's dispatcher. Renaming either field makes getDeclaredField
        // throw.
        Field wallet = Ad_aty.class.getDeclaredField("mMyWallet");
        wallet.setAccessible(true);
        Field client = OKClient.class.getDeclaredField("mClient");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(wallet.get(ad))).dispatcher();
    }

    @Test
    public void launchRoutesFirstRunToGuideThenToLoginAndALoggedInUserToTheAd() throws Exception {
        // With the first-use flag unset the splash opens the guide and sets the flag to 1. The
        // second launch has the flag but no user, so it opens login.
        assertEquals(GuidActivity.class.getName(), started(launch(null)));
        assertEquals(1, SharedPublisher.getInstance().getInteger(GuidActivity.IS_FIRST_USE));

        assertEquals(LoginActivity.class.getName(), started(launch(null)));

        Store store = mScreens.server.store();
        // Saving a boss makes the third launch route to the ad, and the getMsg extra travels
        // along.
        UserProvider.getInstance().saveUserInfo(
                store.addUser("13800000001", "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省")).entity());
        Intent ad = launch("msg");
        assertEquals(Ad_aty.class.getName(), started(ad));
        assertEquals("msg", ad.getStringExtra("getMsg"));
    }

    @Test
    public void startCachesTheBrandDictionary() throws Exception {
        launch(null);
        // The brand cache is written once the backend answers, so the test polls until the key
        // exists.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharedPublisher.getInstance().getString("brand") != null;
            }
        });
        JSONArray cached = JSON.parseObject(SharedPublisher.getInstance().getString("brand")).getJSONArray("brand");
        JSONArray brands = mScreens.server.store().reference.getJSONArray("brands");
        // Only the brand count and the first name are compared against the store's reference data.
        assertEquals(brands.size(), cached.size());
        assertEquals(brands.getJSONObject(0).getString("name"), cached.getJSONObject(0).getString("name"));
    }

    @Test
    public void guideButtonOnTheLastPageOpensLogin() {
        GuidActivity guide = mScreens.launch(GuidActivity.class, Screens.intent(GuidActivity.class));
        ViewPager pager = guide.findViewById(R.id.vp_contain);
        // Four pages. The test jumps to index 3, the last one, without scrolling, and idles so the
        // page change lands before the click.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.click(guide, R.id.btn_into_login);
        assertEquals(LoginActivity.class.getName(), started(Screens.nextStarted()));
        assertEquals(1, SharedPublisher.getInstance().getInteger(GuidActivity.IS_FIRST_USE));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void adOpensMainWhenSkippedOrWhenTheServiceHasNoAd() throws Exception {
        Ad_aty skipped;
        // the backend answers nothing while it is held, so the skip comes before the ad service's answer
        synchronized (mScreens.server.store()) {
            skipped = mScreens.launch(Ad_aty.class, Screens.intent(Ad_aty.class).putExtra("getMsg", "msg"));
            // The countdown label shows while the ad service has not answered.
            assertTrue(Screens.text(skipped, R.id.time).endsWith("秒 跳过"));
            Screens.click(skipped, R.id.time);
            Intent main = Screens.nextStarted();
            assertEquals(MainActivity.class.getName(), started(main));
            assertEquals("msg", main.getStringExtra("getMsg"));
            assertTrue(skipped.isFinishing());
        }
        // its late answer (no ad) comes to the finished screen and opens nothing more
        final Dispatcher requests = dispatcher(skipped);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.runningCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Screens.nextStarted());
        // The skipped screen is closed before the second launch, so its state does not mix with
        // the new one.
        mScreens.close(skipped);

        // No getMsg extra and a free backend: the service's no-ad answer routes to main by itself,
        // so the test polls for the start instead of clicking.
        Ad_aty ad = mScreens.launch(Ad_aty.class, Screens.intent(Ad_aty.class));
        Intent main = Screens.waitForStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertNull(main.getStringExtra("getMsg"));
        assertTrue(ad.isFinishing());
    }
}
