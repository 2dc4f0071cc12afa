/*
 * Robolectric tests that start each external-page screen against a backend started fresh for every
 * test, then check which URL its WebView last loaded. setUp seeds a merchant with a boss-role user
 * and saves that user into UserProvider before any activity is built, and tearDown stops the
 * server. The shop test also drives the page's WebViewClient and the activity's JavaScript-facing
 * methods directly. The link-list test follows each launched intent, and for the first link builds
 * WebView_Ay from that intent to check what it loads.
 */
package com.ixdarel.userdvehiclemerchant.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.HttpUri;
import com.ixdarel.userdvehiclemerchant.customer.view.LicensePlateActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.LimitMoveActivity;
import com.ixdarel.userdvehiclemerchant.customer.view.YouQingLianJie_Ay;
import com.ixdarel.userdvehiclemerchant.customer.webView.WebView_Ay;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehicleassess.VehicleAssessActivity;
import com.ixdarel.userdvehiclemerchant.weishop.WeiShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 其他工具、微店和友情链接：打开外部网页的页面，检查加载的地址。 */
@RunWith(RobolectricTestRunner.class)
public class ToolPagesTest {

    /**
     * Created in setUp and stopped in tearDown, so no seeded data carries over between tests.
     */
    private BackendServer mServer;
    /**
     * The shop URL expected in the shop test is built from this user's merchant orgId and mcid.
     */
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        Store store = mServer.store();
        mBoss = store.addUser("13800000001", "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省"));
        // The user is stored before any test builds an activity, so screens that read the current
        // user find this merchant.
        UserProvider.getInstance().saveUserInfo(mBoss.entity());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Casts the view with this id to WebView, so a missing id or a non-WebView fails here. The
     * shadow returns the most recent URL passed to the WebView, or null if nothing was loaded.
     */
    private static String loaded(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void vehicleAssessOpensTheValuationSite() {
        Activity a = Robolectric.buildActivity(VehicleAssessActivity.class).setup().get();
        assertEquals(HttpUri.VEHICLE_ASSESS, loaded(a, R.id.tool_webview));
    }

    @Test
    public void limitMoveOpensTheMigrationQuery() {
        Activity a = Robolectric.buildActivity(LimitMoveActivity.class).setup().get();
        assertEquals(HttpUri.LIMIT_MOVE, loaded(a, R.id.tool_webview));
    }

    @Test
    public void licensePlateOpensThePlateTool() {
        Activity a = Robolectric.buildActivity(LicensePlateActivity.class).setup().get();
        assertEquals(HttpUri.LICENSE_PLATE, loaded(a, R.id.tool_webview));
    }

    @Test
    public void weiShopOpensTheShopAndSendsOtherLinksToTheBrowser() throws Exception {
        final WeiShopActivity a = Robolectric.buildActivity(WeiShopActivity.class).setup().get();
        // The expected shop address has orgId and then mcid as path segments. It must match
        // exactly, so the order of the two ids matters.
        String shop = "http://weishop.example/weishop/" + mBoss.merchant.orgId + "/" + mBoss.merchant.mcid + "/weishopIndex.action";
        WebView web = (WebView) a.findViewById(R.id.webview);
        assertEquals(shop, shadowOf(web).getLastLoadedUrl());

        // 店内页面留在本页，其他链接交给浏览器
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://weishop.example/weishop/car/1.action");
        // Calling shouldOverrideUrlLoading directly stands in for a link tap. A page on the shop
        // host is loaded in the same WebView, so it becomes the last loaded URL and no activity is
        // started.
        assertEquals("http://weishop.example/weishop/car/1.action", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A page on another host is not loaded in place. It is handed out as an ACTION_VIEW intent
        // carrying the same URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.other.example/page");
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://m.other.example/page", view.getDataString());

        // 页面里拨打电话
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted first. The method is then expected to start ACTION_CALL with a
        // tel: URI built from the given number.
        a.jsToCallPhone("13800000001");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // 页面回传分享内容后弹出微信分享框；没装微信时提示
        a.getJsData("", "王记车行微店");
        // The share popup appears asynchronously, so this polls until a popup exists and is
        // showing. Reading it straight after getJsData could return null.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop.isShowing();
            }
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping this option in the popup only produces the install prompt, because the test
        // environment has no WeChat.
        pop.getContentView().findViewById(R.id.fsdpy_tv).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendlyLinksOpenEachSiteInTheWebPage() {
        Activity a = Robolectric.buildActivity(YouQingLianJie_Ay.class).setup().get();
        // rows, urls and titles are parallel arrays walked by the same index, so they must keep
        // the same length and order.
        int[] rows = {R.id.one_LLayout, R.id.two_LLayout, R.id.three_LLayout};
        String[] urls = {"http://m.che168.com", "http://m.yiche.com/", "https://m.guazi.com/"};
        String[] titles = {"汽车之家", "易车网", "瓜子二手车"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            // Each row must launch WebView_Ay, passing the link in the "url" extra and the page
            // title in the "title" extra.
            assertEquals(WebView_Ay.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("url"));
            assertEquals(titles[i], next.getStringExtra("title"));
            // Only the first link is built into a WebView_Ay, which checks that the screen loads
            // the URL it was given.
            if (i == 0) {
                Activity web = Robolectric.buildActivity(WebView_Ay.class, next).setup().get();
                assertEquals(urls[i], loaded(web, R.id.webview));
                // Passes when the "share" extra is missing or false, because false is the default.
                assertTrue(!next.getBooleanExtra("share", false));
            }
        }
    }
}
