/*
 * Opens wallet, payment-demo and plate-scanning screens directly by Intent against the backend
 * replacement, with a boss user saved as the current user. open() builds the intent, adding the
 * "text" extra when given, since MyWalletActivity picks its page from it. It records the
 * controller and sets the screen up; tearDown closes the recorded screens in reverse order and
 * then stops the server. One test checks the title shown for each "text" value and the fixed
 * values on the demo screens. The other seeds a wallet in the store and waits for the wallet home
 * page to show the balance and quota counts.
 */
package com.ixdarel.userdvehiclemerchant.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.wxapi.OrderInfoActivity;
import com.ixdarel.userdvehiclemerchant.wxapi.PayDemoActivity;
import com.ixdarel.userdvehiclemerchant.wxapi.PayWayPopuwindow;
import com.ym.android.plate.ACamera;
import com.ym.android.plate.ARecognize;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 其他版本的钱包与支付页：Kotlin 重写的钱包 MyWalletActivity（没有入口，按它读的 extra
 * "text" 打开各页）、wxapi 的订单与支付演示页和车牌扫描示例，对着后台替身打开；钱包首页读出账户。
 */
@RunWith(RobolectricTestRunner.class)
public class KotlinWalletScreensTest {

    private BackendServer mServer;
    private Store.User mBoss;
    /**
     * Controllers in launch order, kept so tearDown can close every screen, including ones that
     * finished themselves.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        Store store = mServer.store();
        mBoss = store.addUser("13800000001", "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省"));
        UserProvider.getInstance().saveUserInfo(mBoss.entity());
    }

    @After
    public void tearDown() {
        // Screens are closed newest first. A RuntimeException from a screen that already finished
        // itself, such as ARecognize, is ignored.
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            try {
                mStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        mServer.stop();
    }

    private <T extends Activity> T open(Class<T> screen, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // With no extra, MyWalletActivity opens the phone-verification page, as the first
        // assertion of the test expects.
        if (text != null) {
            intent.putExtra("text", text);
        }
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        // Recorded before setup, so a screen whose setup throws is still in the teardown list.
        mStarted.add(c);
        T activity = c.setup().get();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theKotlinWalletPagesAndTheWxapiDemosOpen() throws Exception {
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        assertEquals("手机验证", text(wallet, R.id.titlebar_title_text));
        assertNotNull(wallet.findViewById(R.id.et_phone_wallet));

        // 钱包首页、设置密码、邮箱、账单、账单详情、收银台、业务购买、业务分配、输入支付密码、忘记密码
        String[] pages = {"0.5", "0.1", "0.2", "0.3", "0.4", "0.6", "0.7", "0.8", "0.9", "1.0"};
        String[] titles = {"钱包", "设置支付密码", "手机验证", "账单", "账单详情", "收银台", "业务购买", "业务分配",
                "输入支付密码", "忘记密码"};
        for (int i = 0; i < pages.length; i++) {
            MyWalletActivity page = open(MyWalletActivity.class, pages[i]);
            assertEquals(pages[i], titles[i], text(page, R.id.titlebar_title_text));
        }

        OrderInfoActivity orderInfo = open(OrderInfoActivity.class, null);
        assertNotNull(orderInfo.getWindow().getDecorView());
        PayDemoActivity demo = open(PayDemoActivity.class, null);
        assertEquals("汽车商品", text(demo, R.id.tv_pay_TradeName));
        PayWayPopuwindow payWay = open(PayWayPopuwindow.class, null);
        assertEquals("0.1元", text(payWay, R.id.tv_commit_money));

        // 车牌扫描示例：取景页打开；识别页的引擎替身什么也认不出，提示后带 0x68 关闭
        ACamera camera = open(ACamera.class, null);
        assertEquals("识别", text(camera, R.string.abc_search_hint));
        final ARecognize recognize = open(ARecognize.class, null);
        // ARecognize finishes itself after failing to recognise anything; the result code is read
        // only once it is finishing.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recognize.isFinishing();
            }
        });
        assertEquals(0x68, shadowOf(recognize).getResultCode());
    }

    /** 钱包首页（extra text 0.5）向 /hg2sc/account.do 查账户，显示余额与查博士、车鉴定次数 */
    @Test
    public void theWalletHomeShowsTheAccount() throws Exception {
        // The wallet is keyed by the boss's f_id and seeded directly in the store before the page
        // opens and queries it.
        Wallets.Wallet w = mServer.store().wallets.wallet(mBoss.f_id);
        w.phoneVerified = true;
        w.password = "135790";
        w.email = "boss@carshop.example";
        w.open = true;
        mServer.store().wallets.deposit(mBoss.f_id, "100");
        // Quota counts 3 and 2 for CBS and CJD are what tv_cbs_num and tv_cjd_num must later show.
        mServer.store().wallets.addQuota(mBoss.f_id, Wallets.CBS, 3);
        mServer.store().wallets.addQuota(mBoss.f_id, Wallets.CJD, 2);

        final MyWalletActivity wallet = open(MyWalletActivity.class, "0.5");
        // The balance appears only after the account reply; the two quota labels are read once it
        // shows.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100".equals(text(wallet, R.id.tv_mc_num));
            }
        });
        assertEquals("3", text(wallet, R.id.tv_cbs_num));
        assertEquals("2", text(wallet, R.id.tv_cjd_num));
    }
}
