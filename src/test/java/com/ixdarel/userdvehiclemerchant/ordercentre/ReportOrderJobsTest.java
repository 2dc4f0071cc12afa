/*
 * Exercises paid vehicle reports end to end in Robolectric. Orders are placed by VIN on
 * ZenvaFenActivity and paid on PayOrderActivity1 by quota, balance or WeChat. They are then
 * listed, cancelled, refunded, supplemented and read in OrderCentreActivity, and a report can also
 * be ordered from a car's detail screen. Each test gets a fresh BackendServer and a logged-in
 * boss, and orders and wallets are seeded and read back through mStore.wallets. Tests that need an
 * already-paid order go through paidWithQuota, and vendorReply sets the report service's answer
 * before the list is opened. ZenvaFenActivity.TAG is static, so tearDown resets it to 0.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.ordercentre.other.BackTrackingInfoActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Vehicles;
import backend.Wallets;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;
import org.simple.eventbus.EventBus;
import zenvafen.PayOrderActivity1;
import zenvafen.ZenvaFenActivity;

import static com.ixdarel.userdvehiclemerchant.wallet.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 付费报告与订单：按车架号下单、支付、订单中心、取消、退款、补录、看报告、支付结果、车辆详情里查询报告。 */
@RunWith(RobolectricTestRunner.class)
public class ReportOrderJobsTest {

    /** 比亚迪（支持的品牌） */
    private static final String VIN = "LGXC16DF5J0012345";
    /**
     * A second VIN, so the two orders in the list test can be told apart.
     */
    private static final String VIN2 = "LFV2A21K6G4012345";

    private BackendServer mServer;
    private Store mStore;
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        // login comes from WalletScreens and returns the boss whose f_id keys the wallet, quota
        // and orders below.
        mBoss = login(mServer);
    }

    @After
    public void tearDown() {
        closeAll();
        mServer.stop();
        // TAG is a static field. Without this reset the next test's ZenvaFenActivity would start
        // with whatever tag this test left behind.
        ZenvaFenActivity.TAG = 0;
    }

    /**
     * Fetched fresh after each payment, so balance and quota reads reflect the latest state.
     */
    private Wallets.Wallet wallet() {
        return mStore.wallets.wallet(mBoss.f_id);
    }

    /**
     * Fails unless exactly one order exists, then returns it. Tests that order through the screens
     * use it to prove that no duplicate order was created.
     */
    private Wallets.Order onlyOrder() {
        assertEquals(1, mStore.wallets.orders.size());
        return mStore.wallets.orders.values().iterator().next();
    }

    /** 工作台的查博士（tag 0）/车鉴定（tag 1）：输入车架号、查询、确认提示框，到收银台的请求 */
    private Intent orderByVin(int tag, String vin) throws Exception {
        // TAG is static and must be set before the activity starts, because the screen is built
        // with whatever value it holds.
        ZenvaFenActivity.TAG = tag;
        ZenvaFenActivity z = start(ZenvaFenActivity.class, null);
        type(z, R.id.edt_vehicle_identify, vin);
        z.findViewById(R.id.btn_query).performClick();
        // A VIN the server accepts is answered with a VehicleDialog, and only its sure button goes
        // on to the cashier.
        Dialog notice = waitDialog(zenvafen.VehicleDialog.class);
        notice.findViewById(R.id.btn_sure).performClick();
        // Returns the started intent rather than an activity. Tests read its extras and then call
        // launch() themselves when they need the cashier screen.
        return waitNext(z, PayOrderActivity1.class);
    }

    /** 收银台的支付密码框 */
    private void enterPayPassword(String password) throws Exception {
        PopupWindow pop = waitPopup();
        pressKeys(pop.getContentView().findViewById(R.id.password_PV), password);
    }

    /** 用 app 自己的请求以次数付掉订单（为需要已付款订单的用例准备） */
    private void paidWithQuota(final Wallets.Order o) throws Exception {
        // Exactly one unit of the order's own account type is added, so the consume request that
        // follows has quota to spend. Quota is then back to where it was before this call.
        mStore.wallets.addQuota(mBoss.f_id, o.accountType, 1);
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "consumeBytimes");
        map.put("user_id", mBoss.f_id);
        map.put("account_type", o.accountType);
        map.put("f_cid", o.cid);
        map.put("f_vin", o.vin);
        map.put("amt", "0");
        // The request goes through the app's UserProvider instead of the store, and the loop waits
        // until the order reaches status "2", the paid state the payment tests also assert.
        UserProvider.getInstance().buyReport(map);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(o.status);
            }
        });
    }

    /**
     * orderFlag picks which report types the list shows; the tests use "cbs", "cjd" and "cbscjd".
     */
    private OrderCentreActivity orderCentre(String orderFlag) {
        Bundle b = new Bundle();
        b.putString("orderFlag", orderFlag);
        return start(OrderCentreActivity.class, b);
    }

    /** 等列表有 n 行，排好版后返回各行 */
    private static List<View> rows(OrderCentreActivity centre, final int n) throws Exception {
        // The adapter count is awaited first, because the orders arrive asynchronously.
        final RecyclerView list = (RecyclerView) centre.findViewById(R.id.recycleview_output_vehicle_manage);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
        // A 4000 px tall layout gives every row room to become a child. The size assert below
        // catches the case where some row did not get laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        assertEquals(n, rows.size());
        return rows;
    }

    @Test
    public void orderingAChabsReportByVin() throws Exception {
        // With no wallet account opened, the cashier intent carries type 3 and ishas false.
        Intent pay = orderByVin(0, VIN);
        Wallets.Order o = onlyOrder();
        assertTrue(o.cbs());
        assertEquals("0", o.status);
        assertEquals(VIN, o.vin);
        // 没有钱包账户：收银台按查博士、不带账户
        assertEquals(3, pay.getIntExtra("type", 0));
        assertFalse(pay.getBooleanExtra("ishas", true));
        assertEquals(o.cid, pay.getStringExtra("f_cid"));
    }

    @Test
    public void anUnsupportedBrandOrAMalformedVinOrdersNothing() throws Exception {
        ZenvaFenActivity.TAG = 0;
        ZenvaFenActivity z = start(ZenvaFenActivity.class, null);
        // This VIN is shorter than 17 characters and is refused locally, so its toast is asserted
        // at once. The next VIN has a valid length but an unsupported brand, which comes back from
        // the server and is therefore awaited.
        type(z, R.id.edt_vehicle_identify, "LGXC16DF5J00123");
        z.findViewById(R.id.btn_query).performClick();
        assertEquals("车架号格式不对", ShadowToast.getTextOfLatestToast());
        type(z, R.id.edt_vehicle_identify, "ZZZC16DF5J0012345");
        z.findViewById(R.id.btn_query).performClick();
        waitToast("该车品牌暂不支持查询");
        assertTrue(mStore.wallets.orders.isEmpty());
    }

    @Test
    public void orderingACarIdentifyReportWithAWallet() throws Exception {
        // With a wallet account opened, the intent carries ishas true and type1 "2".
        openedAccount(mStore, mBoss);
        Intent intent = orderByVin(1, VIN);
        Wallets.Order o = onlyOrder();
        assertFalse(o.cbs());
        assertTrue(intent.getBooleanExtra("ishas", false));
        assertEquals("2", intent.getStringExtra("type1"));
        PayOrderActivity1 pay = launch(PayOrderActivity1.class, intent);
        // No quota has been added for this account, so the remaining count reads "0" while the
        // price shows 8.0.
        assertEquals("8.0元/次", text(pay, R.id.price_tv));
        assertEquals("0", text(pay, R.id.cjdSum_tv));
        assertEquals("《车鉴定服务协议》", text(pay, R.id.agreement_tv));

        // 服务收费协议：WebView_Ay 打开 assets 里的页面
        pay.findViewById(R.id.agreement_tv).performClick();
        Intent agreement = waitNext(pay, com.ixdarel.userdvehiclemerchant.customer.webView.WebView_Ay.class);
        assertEquals("file:///android_asset/service_agreement.html", agreement.getStringExtra("url"));
        // Checks the bundled asset itself, not only the URL handed to WebView_Ay.
        java.io.InputStream page = RuntimeEnvironment.getApplication().getAssets().open("service_agreement.html");
        assertTrue(new String(page.readAllBytes(), "UTF-8").contains("车鉴定服务收费协议"));
        page.close();
    }

    @Test
    public void anUnsupportedBrandIsRefusedForCarIdentify() throws Exception {
        ZenvaFenActivity.TAG = 1;
        ZenvaFenActivity z = start(ZenvaFenActivity.class, null);
        type(z, R.id.edt_vehicle_identify, "ZZZC16DF5J0012345");
        z.findViewById(R.id.btn_query).performClick();
        waitToast("该车品牌暂不支持查询");
        assertTrue(mStore.wallets.orders.isEmpty());
    }

    @Test
    public void withoutQuotaOrBalanceNothingIsPaid() throws Exception {
        openedAccount(mStore, mBoss);
        PayOrderActivity1 pay = launch(PayOrderActivity1.class, orderByVin(1, VIN));
        pay.findViewById(R.id.ljzf_btn).performClick();
        // The checks come in order: the agreement first, then quota under the default payment
        // choice, then balance once moneySum_lLyt is chosen. Each one blocks payment, so the order
        // stays at "0".
        assertEquals("请先阅读并同意服务收费协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.agreen_cb)).setChecked(true);
        pay.findViewById(R.id.ljzf_btn).performClick();
        assertEquals("车鉴定剩余次数不足!", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.moneySum_lLyt).performClick();
        pay.findViewById(R.id.ljzf_btn).performClick();
        assertEquals("余额不足请充值!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", onlyOrder().status);
    }

    @Test
    public void payingWithQuota() throws Exception {
        openedAccount(mStore, mBoss);
        // One CJD quota shows as "1" on the cashier and is used up by the payment, leaving cjd at
        // 0.
        mStore.wallets.addQuota(mBoss.f_id, Wallets.CJD, 1);
        PayOrderActivity1 pay = launch(PayOrderActivity1.class, orderByVin(1, VIN));
        assertEquals("1", text(pay, R.id.cjdSum_tv));
        ((CheckBox) pay.findViewById(R.id.agreen_cb)).setChecked(true);
        pay.findViewById(R.id.ljzf_btn).performClick();
        enterPayPassword(PASSWORD);
        waitToast("支付成功！");
        assertEquals("2", onlyOrder().status);
        assertEquals(0, wallet().cjd);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payingWithBalanceAtThePackagePrice() throws Exception {
        openedAccount(mStore, mBoss);
        mStore.wallets.deposit(mBoss.f_id, "100");
        final PayOrderActivity1 pay = launch(PayOrderActivity1.class, orderByVin(0, VIN));
        // Package prices load asynchronously, so the test waits for tv_wb before reading tv_cx.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "35.0元/次".equals(text(pay, R.id.tv_wb));
            }
        });
        assertEquals("25.0元/次", text(pay, R.id.tv_cx));
        // Choosing the 35.0 package and paying from a balance of 100 leaves 100 − 35 = 65.00. The
        // order records reportType "1" for that choice.
        pay.findViewById(R.id.rb_wb).performClick();
        pay.findViewById(R.id.moneySum_lLyt).performClick();
        ((CheckBox) pay.findViewById(R.id.agreen_cb)).setChecked(true);
        pay.findViewById(R.id.ljzf_btn).performClick();

        // 错误的支付密码：提示剩余次数，不扣款
        enterPayPassword("000000");
        Dialog wrong = waitDialog(Dialog.class);
        // The dialog reports how many attempts remain, and zsyc_btn closes it so the password can
        // be entered again.
        assertEquals("验证失败, 您还能输入2次", text(wrong.getWindow().getDecorView(), R.id.inputPasswordSum_tv));
        wrong.findViewById(R.id.zsyc_btn).performClick();
        enterPayPassword(PASSWORD);
        waitToast("支付成功！");
        Wallets.Order o = onlyOrder();
        assertEquals("2", o.status);
        assertEquals("1", o.reportType);
        assertEquals(new BigDecimal("65.00"), wallet().balance);
    }

    @Test
    public void theOrderListAndItsTabs() throws Exception {
        // Both orders are created before the wallet opens, and only the CJD one is paid and
        // answered. This gives one pending row and one finished row.
        Wallets.Order pending = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CBS);
        Wallets.Order reported = mStore.wallets.pendingOrder(mBoss.f_id, VIN2, Wallets.CJD);
        openedAccount(mStore, mBoss);
        paidWithQuota(reported);
        mStore.wallets.vendorReply(reported.cid, "4001");

        OrderCentreActivity centre = orderCentre("cbscjd");
        List<View> rows = rows(centre, 2);
        // 新的在前
        assertEquals("订单编号：" + reported.cid, text(rows.get(0), R.id.tv_order_list_num));
        assertEquals("车鉴定", text(rows.get(0), R.id.tv_show_indentify));
        assertEquals("报告已获取成功", text(rows.get(0), R.id.tv_order_list_cancel));
        assertEquals("查看报告", text(rows.get(0), R.id.tv_saleman_library));
        assertEquals("查博士", text(rows.get(1), R.id.tv_show_indentify));
        assertEquals("待付款", text(rows.get(1), R.id.tv_order_list_cancel));
        assertEquals("VIN码：" + VIN, text(rows.get(1), R.id.tv_order_list_VIN));
        assertEquals("付款", text(rows.get(1), R.id.tv_saleman_library));
        assertEquals("取消订单", text(rows.get(1), R.id.tv_open_time_auction));

        // 已完成
        centre.findViewById(R.id.ll__queue_vehicle_manage).performClick();
        rows = rows(centre, 1);
        assertEquals("订单编号：" + reported.cid, text(rows.get(0), R.id.tv_order_list_num));

        // 只看查博士
        OrderCentreActivity cbs = orderCentre("cbs");
        rows = rows(cbs, 1);
        assertEquals("订单编号：" + pending.cid, text(rows.get(0), R.id.tv_order_list_num));
    }

    @Test
    public void payingAPendingOrderFromTheList() throws Exception {
        openedAccount(mStore, mBoss);
        mStore.wallets.deposit(mBoss.f_id, "10");
        Wallets.Order o = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CJD);
        OrderCentreActivity centre = orderCentre("cjd");
        rows(centre, 1).get(0).findViewById(R.id.tv_saleman_library).performClick();
        final PayOrderActivity1 pay = follow(centre, PayOrderActivity1.class);
        // The balance option only appears after the wallet loads, so its visibility is awaited
        // before it is read or clicked.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.findViewById(R.id.moneySum_lLyt).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("10.0", text(pay, R.id.moneySum_tv));
        pay.findViewById(R.id.moneySum_lLyt).performClick();
        ((CheckBox) pay.findViewById(R.id.agreen_cb)).setChecked(true);
        pay.findViewById(R.id.ljzf_btn).performClick();
        enterPayPassword(PASSWORD);
        waitToast("支付成功！");
        assertEquals("2", o.status);
        // Price 8.0 paid from a balance of 10 leaves 10 − 8 = 2.00.
        assertEquals(new BigDecimal("2.00"), wallet().balance);
    }

    @Test
    public void cancellingAPendingOrder() throws Exception {
        final Wallets.Order o = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CBS);
        OrderCentreActivity centre = orderCentre("cbs");
        // On a pending row tv_open_time_auction is the cancel button; cancelling sets the order to
        // "8".
        rows(centre, 1).get(0).findViewById(R.id.tv_open_time_auction).performClick();
        waitToast("订单已取消");
        assertEquals("8", o.status);
        final RecyclerView list = (RecyclerView) centre.findViewById(R.id.recycleview_output_vehicle_manage);
        // Each poll lays the list out again, because the row is rebound once the cancel reply
        // arrives. Its status field then reads 取消订单.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return "取消订单".equals(text(list.getChildAt(0), R.id.tv_order_list_cancel));
            }
        });
    }

    @Test
    public void aRefundGivesTheQuotaBack() throws Exception {
        openedAccount(mStore, mBoss);
        Wallets.Order o = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CBS);
        // Paying uses up the single CBS quota added by paidWithQuota. The refund below returns it,
        // moving cbs from 0 back to 1 and the status to "5".
        paidWithQuota(o);
        assertEquals(0, wallet().cbs);
        // 报告服务：行驶证照片错误
        mStore.wallets.vendorReply(o.cid, "400017");
        OrderCentreActivity centre = orderCentre("cbs");
        View row = rows(centre, 1).get(0);
        assertEquals("行驶证照片错误", text(row, R.id.tv_order_list_cancel));
        assertEquals("退款", text(row, R.id.tv_saleman_library));
        row.findViewById(R.id.tv_saleman_library).performClick();
        // Refunding asks for confirmation first, and nothing is sent until uc_dialog_confirm is
        // pressed.
        Dialog confirm = waitDialog(com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog.class);
        confirm.findViewById(R.id.uc_dialog_confirm).performClick();
        waitToast("退款成功!");
        assertEquals("5", o.status);
        assertEquals(1, wallet().cbs);
    }

    @Test
    public void supplementingAStalledReport() throws Exception {
        openedAccount(mStore, mBoss);
        Wallets.Order o = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CBS);
        paidWithQuota(o);
        // 报告服务要求补录发动机号
        mStore.wallets.vendorReply(o.cid, "7");
        OrderCentreActivity centre = orderCentre("cbs");
        View row = rows(centre, 1).get(0);
        assertEquals("支付成功，补录发动机号", text(row, R.id.tv_order_list_cancel));
        row.findViewById(R.id.tv_open_time_auction).performClick();
        BackTrackingInfoActivity supplement = follow(centre, BackTrackingInfoActivity.class);
        supplement.findViewById(R.id.btn_finish).performClick();
        // An empty engine number is refused without a request, so the toast is asserted at once.
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
        type(supplement, R.id.edt_engine_num, "BYD473QE12345");
        supplement.findViewById(R.id.btn_finish).performClick();
        waitToast("购买报告成功");
        assertEquals("2", o.status);
        assertEquals("BYD473QE12345", o.engine);
        assertTrue(supplement.isFinishing());

        // 车鉴定待补录（1008–1010）同样补录
        final Wallets.Order cjd = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CJD);
        paidWithQuota(cjd);
        mStore.wallets.vendorReply(cjd.cid, "1009");
        centre = orderCentre("cjd");
        rows(centre, 1).get(0).findViewById(R.id.tv_open_time_auction).performClick();
        supplement = follow(centre, BackTrackingInfoActivity.class);
        type(supplement, R.id.edt_engine_num, "BYD473QE54321");
        supplement.findViewById(R.id.btn_finish).performClick();
        // Here the test waits on the stored status rather than a toast.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(cjd.status);
            }
        });
        assertEquals("BYD473QE54321", cjd.engine);
    }

    @Test
    public void readingAReportAndCopyingItsLink() throws Exception {
        openedAccount(mStore, mBoss);
        Wallets.Order o = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CBS);
        paidWithQuota(o);
        // After this reply the row's main button opens the report, and the WebView loads the
        // order's reportUrl.
        mStore.wallets.vendorReply(o.cid, "4");
        OrderCentreActivity centre = orderCentre("cbs");
        rows(centre, 1).get(0).findViewById(R.id.tv_saleman_library).performClick();
        LookReportsActivity report = follow(centre, LookReportsActivity.class);
        assertEquals("查博士报告", text(report, R.id.titlebar_title_text));
        WebView web = (WebView) report.findViewById(R.id.web_content);
        assertEquals(o.reportUrl, shadowOf(web).getLastLoadedUrl());

        // 分享：装有微信时可复制链接（分享框的图标用 Picasso，它从自己的 provider 取 Context，Robolectric 不会启动它）
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm is registered in the shadow package manager so that the
        // share popup offers copying the link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        report.findViewById(R.id.ib_share).performClick();
        PopupWindow share = waitPopup();
        // shouCang_tv copies the report URL to the clipboard, which is checked against
        // o.reportUrl.
        share.getContentView().findViewById(R.id.shouCang_tv).performClick();
        assertEquals("已成功复制到剪切板！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(o.reportUrl, clip.getText().toString());
    }

    @Test
    public void anUnpaidWechatPaymentAndItsResultScreen() throws Exception {
        openedAccount(mStore, mBoss);
        PayOrderActivity1 pay = launch(PayOrderActivity1.class, orderByVin(1, VIN));
        // The WeChat payment comes back unpaid. The result screen shows failure with the 8.0
        // amount, and the order stays "0".
        pay.findViewById(R.id.weiXin_lLyt).performClick();
        ((CheckBox) pay.findViewById(R.id.agreen_cb)).setChecked(true);
        pay.findViewById(R.id.ljzf_btn).performClick();
        PayOrderResultActivity result = follow(pay, PayOrderResultActivity.class);
        assertEquals("订单支付失败", text(result, R.id.tv_pay_title));
        assertEquals("支付金额：8.0元", text(result, R.id.tv_pay_money));
        assertEquals("重新支付", text(result, R.id.rb_back));
        assertEquals("0", onlyOrder().status);

        // rb_pay_orders leads from the result screen to the order centre.
        result.findViewById(R.id.rb_pay_orders).performClick();
        waitNext(result, OrderCentreActivity.class);
    }

    /** 重新支付的方式选择页（结果页的“重新支付”带上的订单）：微信下单同样答复未支付 */
    @Test
    public void payingAgainIsAnsweredUnpaidToo() throws Exception {
        // Only the order number is asserted back on screen. The other bundle values are the extras
        // this screen is given when started.
        Wallets.Order o = mStore.wallets.pendingOrder(mBoss.f_id, VIN, Wallets.CJD);
        Bundle b = new Bundle();
        b.putString("ordernum", o.cid);
        b.putString("F_flag", "- -");
        b.putString("F_uid", mBoss.f_id);
        b.putString("F_vin", VIN);
        b.putString("payMoney", "8.0");
        PayWayOrderCentrePopuwindow again = start(PayWayOrderCentrePopuwindow.class, b);
        assertEquals(o.cid, text(again, R.id.tv_order_num));
        again.findViewById(R.id.vg_wechat_pay).performClick();
        again.findViewById(R.id.vg_confirm).performClick();
        PayOrderResultActivity result = follow(again, PayOrderResultActivity.class);
        assertEquals("订单支付失败", text(result, R.id.tv_pay_title));
        assertEquals("0", o.status);
    }

    /** 在售车辆详情（车架号 VIN），如同库存列表打开时交给它的车辆 id */
    private VehicleDetailActivity carDetail(final String label) throws Exception {
        // A car carrying VIN is added under the boss's merchant, so that reports can be ordered
        // for it.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Map<String, String> f = new HashMap<>();
        f.put("f_brand", "比亚迪");
        f.put("f_carbrandid", "1");
        f.put("f_carset", "秦");
        f.put("f_carsetid", "101");
        f.put("f_cartype", "2018款 秦 1.5L 手动 舒适型");
        f.put("f_cartypeid", "10101");
        f.put("f_price", "6.5");
        f.put("f_mileage", "2.5");
        f.put("f_registerdate", "2019-05-01");
        f.put("f_plate_number", "粤A10001");
        f.put("f_identify_number", VIN);
        Vehicles.Car car = mStore.vehicles.add(mBoss.merchant, f);
        Bundle b = new Bundle();
        b.putString("tag", "在售");
        // The detail screen is started with only a tag. The car id arrives afterwards as an
        // EventBus post on DETAIL_TAG, and the method waits until the report button shows the
        // expected label.
        final VehicleDetailActivity d = start(VehicleDetailActivity.class, b);
        EventBus.getDefault().post(car.dvid, VehicleDetailActivity.DETAIL_TAG);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.equals(text(d, R.id.tv_show_bokks_detail));
            }
        });
        return d;
    }

    @Test
    public void queryingAReportFromTheCarsDetailNeedsAWallet() throws Exception {
        // With no wallet account the button only shows a toast, and no order is created.
        VehicleDetailActivity d = carDetail("查询");
        d.findViewById(R.id.tv_show_bokks_detail).performClick();
        waitToast("钱包帐户未开通，请先开通钱包帐户！");
        assertTrue(mStore.wallets.orders.isEmpty());
    }

    @Test
    public void queryingACarIdentifyReportFromTheCarsDetail() throws Exception {
        openedAccount(mStore, mBoss);
        // Two CJD quota and no CBS quota, shown in the popup as 2 and 0. The intent then carries
        // type 2 and cjdSum 2.
        mStore.wallets.addQuota(mBoss.f_id, Wallets.CJD, 2);
        VehicleDetailActivity d = carDetail("查询");
        d.findViewById(R.id.tv_show_bokks_detail).performClick();
        PopupWindow choose = waitPopup();
        View v = choose.getContentView();
        assertEquals("(剩于2次)", text(v, R.id.cjdSum_tv));
        assertEquals("(剩于0次)", text(v, R.id.cbsSum_tv));
        v.findViewById(R.id.cjd_LLayout).performClick();
        v.findViewById(R.id.sure_tv).performClick();
        waitDialog(zenvafen.VehicleDialog.class).findViewById(R.id.btn_sure).performClick();
        Intent pay = waitNext(d, PayOrderActivity1.class);
        Wallets.Order o = onlyOrder();
        assertFalse(o.cbs());
        assertEquals(VIN, o.vin);
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals(2, pay.getIntExtra("cjdSum", 0));
        assertEquals(o.cid, pay.getStringExtra("f_cid"));

        // 报告出来后，详情里即是报告
        mStore.wallets.vendorReply(o.cid, "4001");
        VehicleDetailActivity done = carDetail("查看报告详情");
        done.findViewById(R.id.tv_show_bokks_detail).performClick();
        assertEquals(o.reportUrl, waitNext(done, LookReportsActivity.class).getStringExtra("obtainUrl"));
    }
}
