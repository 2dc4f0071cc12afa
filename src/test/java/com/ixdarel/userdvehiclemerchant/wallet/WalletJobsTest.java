/*
 * Robolectric tests of the wallet flows: opening an account, recharging, buying and sharing quota,
 * bills, and resetting the pay password. setUp starts a backend server per test and logs in the
 * boss. The boss's wallet is read straight from the server's store to check what each flow
 * changed, and tearDown closes the screens before stopping the server. Screens are started and
 * followed through the WalletScreens helpers. Most flows end with the pay password typed on the
 * password screen, after which the backend moves the balance and quota counters. Unit prices are
 * 30 for tag 0 and 8 for the other tag, so every total can be traced by hand.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.ordercentre.PayOrderResultActivity;
import com.ixdarel.userdvehiclemerchant.wallet.bean.UserWalletAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Wallets;
import com.ixdarel.userdvehiclemerchant.Backend;
import zenvafen.RetrievePasswrod_Ay;

import static com.ixdarel.userdvehiclemerchant.wallet.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 钱包：开户、充值、买次数、分配次数、账单、找回支付密码。 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Server started fresh for each test; mStore is its state, which the tests seed and read
     * directly.
     */
    private BackendServer mServer;
    private Store mStore;
    /**
     * Logged-in boss; its f_id keys the wallet and the quota counters.
     */
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        mBoss = login(mServer);
    }

    @After
    public void tearDown() {
        closeAll();
        mServer.stop();
    }

    /**
     * Reads the boss's wallet as the store holds it, called at each assertion rather than cached.
     */
    private Wallets.Wallet wallet() {
        return mStore.wallets.wallet(mBoss.f_id);
    }

    /** 已开通的钱包，如同工作台打开时带上账户 */
    private Wallet_Aty openWallet() {
        Bundle b = new Bundle();
        // The account is built from the wallet's counters and balance at call time, plus the two
        // unit prices "30" and "8". Later store changes do not reach this bundle.
        UserWalletAccount a = new UserWalletAccount(mBoss.f_id, wallet().cbs, wallet().balance.doubleValue(),
                wallet().cjd, "30", "8");
        b.putSerializable("obj", a);
        return start(Wallet_Aty.class, b);
    }

    /**
     * 钱包页刷新（"update_wallet_data"）走 wallet.example 的 accountIsOpen，与工作台“我的钱包”同一请求
     * （工作台 MainFragment 还不在构建里）：没有账户时转去开户
     */
    @Test
    public void withoutAnAccountTheWalletAsksToOpenOne() throws Exception {
        // Started with no account bundle. Posting true on update_wallet_data makes the page query
        // the account and, finding none, start the opening flow.
        Wallet_Aty w = start(Wallet_Aty.class, null);
        org.simple.eventbus.EventBus.getDefault().post(true, "update_wallet_data");
        waitNext(w, WalletNoCount_Aty.class);
    }

    /** 账户还没取到时点“储币分配”“减单分配”：什么也不打开，页面照常转去开户 */
    @Test
    public void sharingBeforeTheAccountIsKnownOpensNothing() throws Exception {
        Wallet_Aty w = start(Wallet_Aty.class, null);
        // Both share buttons are pressed while the account is still unknown. The next started
        // screen must still be the opening one, not a share screen.
        w.findViewById(R.id.tv_sep01).performClick();
        w.findViewById(R.id.tv_sep02).performClick();
        waitNext(w, WalletNoCount_Aty.class);
    }

    @Test
    public void anOpenedWalletShowsBalanceAndQuotas() throws Exception {
        openedAccount(mStore, mBoss);
        final Wallet_Aty w = start(Wallet_Aty.class, null);
        // Seeded after the page has started, so the values appear only after the refresh event:
        // balance 100 shown as "100.0", 3 units of CBS quota and none of the other kind.
        mStore.wallets.deposit(mBoss.f_id, "100");
        mStore.wallets.addQuota(mBoss.f_id, Wallets.CBS, 3);
        org.simple.eventbus.EventBus.getDefault().post(true, "update_wallet_data");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100.0".equals(text(w, R.id.tv_balance));
            }
        });
        assertEquals("3", text(w, R.id.tv_cb));
        assertEquals("0", text(w, R.id.tv_cj));
    }

    @Test
    public void openingAnAccountWithCodePayPasswordAndEmail() throws Exception {
        WalletNoCount_Aty verify = start(WalletNoCount_Aty.class, null);
        assertEquals(PHONE, text(verify, R.id.et_phoneWallet));
        // Requesting a code makes the server record an SMS code for the phone, which the test
        // reads back from the server.
        verify.findViewById(R.id.ck_obtainVerify).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mServer.lastSmsCode(PHONE) != null;
            }
        });
        String code = mServer.lastSmsCode(PHONE);

        // 错误的验证码
        type(verify, R.id.et_secretWallet, code.equals("000000") ? "111111" : "000000");
        // The wrong code is picked to differ from the real one whatever it is, so the refusal is
        // certain and the phone stays unverified.
        verify.findViewById(R.id.btn_nextWallet).performClick();
        waitToast("验证码验证失败,请重新获取");
        assertFalse(wallet().phoneVerified);

        type(verify, R.id.et_secretWallet, code);
        verify.findViewById(R.id.btn_nextWallet).performClick();
        WalletSetPwd setPwd = follow(verify, WalletSetPwd.class);
        // The two entries differ, so the mismatch toast appears; the second entry is then retyped
        // to match.
        typeCode(setPwd.findViewById(R.id.sec_edt_A), PASSWORD);
        typeCode(setPwd.findViewById(R.id.sec_edt_B), "135791");
        setPwd.findViewById(R.id.btn_next_setP).performClick();
        assertEquals("确认支付密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        typeCode(setPwd.findViewById(R.id.sec_edt_B), PASSWORD);
        setPwd.findViewById(R.id.btn_next_setP).performClick();

        WalletNoCount_SetEmail email = follow(setPwd, WalletNoCount_SetEmail.class);
        // The account is not open until the email step. Quota added now should appear on the
        // wallet page that opens afterwards.
        assertFalse(wallet().open);
        mStore.wallets.addQuota(mBoss.f_id, Wallets.CBS, 2);
        type(email, R.id.edt_emailCheck, EMAIL);
        email.findViewById(R.id.btn_confirm).performClick();
        // 开户后的钱包页自己取账户：次数、分配与购买
        final Wallet_Aty w = follow(email, Wallet_Aty.class);
        // Waits for the 2 units. The share button then passes num 2 and the buy button passes
        // price "8"; the opened wallet holds the password and email with a zero balance.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(w, R.id.tv_cb));
            }
        });
        w.findViewById(R.id.tv_sep01).performClick();
        assertEquals(2, waitNext(w, DistrCbs_Aty.class).getIntExtra("num", 0));
        w.findViewById(R.id.tv_buy02).performClick();
        assertEquals("8", waitNext(w, WalletPurchase.class).getStringExtra("price"));
        assertTrue(wallet().open);
        assertEquals(PASSWORD, wallet().password);
        assertEquals(EMAIL, wallet().email);
        assertEquals(0, wallet().balance.signum());
    }

    @Test
    public void aRechargeIsAnsweredUnpaid() throws Exception {
        openedAccount(mStore, mBoss);
        Wallet_Aty w = openWallet();
        // Recharge requires choosing a method first. After the ll_wx option is picked, the order
        // is answered as unpaid.
        w.findViewById(R.id.tv_pay).performClick();
        WalletBank bank = follow(w, WalletBank.class);
        type(bank, R.id.price_et, "100");
        bank.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        bank.findViewById(R.id.ll_wx).performClick();
        bank.findViewById(R.id.btn_pay).performClick();

        // The result page reports failure with the typed amount of 100, and the balance stays at
        // zero.
        PayOrderResultActivity result = follow(bank, PayOrderResultActivity.class);
        assertEquals("订单支付失败", text(result, R.id.tv_pay_title));
        assertEquals("支付金额：100元", text(result, R.id.tv_pay_money));
        assertEquals(0, wallet().balance.signum());
    }

    /** 业务购买 → 输入支付密码 → getBgTimes */
    private Inputpwd_Aty buy(int tag, int times) throws Exception {
        // Tag 0 costs 30 per unit and any other tag costs 8. Each plus click adds one unit
        // starting from zero, so buy(0, 2) asks for 60 and buy(1, 3) for 24.
        Bundle b = new Bundle();
        b.putInt("tag", tag);
        b.putString("price", tag == 0 ? "30" : "8");
        WalletPurchase purchase = start(WalletPurchase.class, b);
        assertEquals(tag == 0 ? "查博士" : "车鉴定", text(purchase, R.id.wallet_income_name));
        for (int i = 0; i < times; i++) {
            purchase.findViewById(R.id.plus_btn).performClick();
        }
        purchase.findViewById(R.id.btn_purchase).performClick();
        // Purchasing opens the password screen. Typing the whole password submits it, so callers
        // only wait for the outcome.
        Inputpwd_Aty pwd = follow(purchase, Inputpwd_Aty.class);
        typeCode(pwd.findViewById(R.id.scv_inputpwd), PASSWORD);
        return pwd;
    }

    @Test
    public void buyingQuotasNeedsBalance() throws Exception {
        openedAccount(mStore, mBoss);
        // With a zero balance, 2 units at 30 would need 60, so the refusal dialog shows and no
        // quota is added.
        Inputpwd_Aty poor = buy(0, 2);
        Dialog refused = waitDialog(com.ixdarel.userdvehiclemerchant.dialog.PayNorDialog.class);
        assertEquals("您的账号余额不足，需要充值", text(refused.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(0, wallet().cbs);
        // 马上充值：收银台下单，计费答复未支付
        refused.findViewById(R.id.rbtn_cancle).performClick();
        // The dialog's rbtn_cancle button leads on from the password screen to recharge. That
        // recharge is also answered as unpaid, so the balance does not change.
        WalletBank bank = follow(poor, WalletBank.class);
        type(bank, R.id.price_et, "100");
        bank.findViewById(R.id.ll_wx).performClick();
        bank.findViewById(R.id.btn_pay).performClick();
        assertEquals("订单支付失败", text(follow(bank, PayOrderResultActivity.class), R.id.tv_pay_title));

        // With 100 deposited, the same purchase succeeds: 2 units are added, 100 − 60 leaves
        // 40.00, and the password screen finishes.
        mStore.wallets.deposit(mBoss.f_id, "100");
        final Inputpwd_Aty pwd = buy(0, 2);
        waitToast("购买成功");
        assertEquals(2, wallet().cbs);
        assertEquals(new BigDecimal("40.00"), wallet().balance);
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void aWrongPayPasswordBuysNothing() throws Exception {
        openedAccount(mStore, mBoss);
        mStore.wallets.deposit(mBoss.f_id, "100");
        // Opens the password screen directly with a buy order of 1 unit costing 8 under bg_tag
        // "2".
        Bundle b = new Bundle();
        b.putString("tag", "buy");
        b.putString("num", "1");
        b.putString("bg_tag", "2");
        b.putDouble("total_price", 8);
        Inputpwd_Aty pwd = start(Inputpwd_Aty.class, b);
        // A wrong password shows the failure dialog and changes neither the cjd counter nor the
        // 100.00 balance.
        typeCode(pwd.findViewById(R.id.scv_inputpwd), "000000");
        Dialog failed = waitDialog(com.ixdarel.userdvehiclemerchant.dialog.PayNorFailDialog.class);
        assertTrue(failed.isShowing());
        assertEquals(0, wallet().cjd);
        assertEquals(new BigDecimal("100.00"), wallet().balance);
    }

    @Test
    public void sharingQuotasWithStaff() throws Exception {
        openedAccount(mStore, mBoss);
        mStore.wallets.addQuota(mBoss.f_id, Wallets.CBS, 5);
        // Staff user in the boss's merchant, the single row the share list is expected to show.
        Store.User staff = mStore.addUser("13900000002", "小李", Store.STAFF, mBoss.merchant);
        final Wallet_Aty w = openWallet();
        w.findViewById(R.id.tv_sep01).performClick();
        final DistrCbs_Aty share = follow(w, DistrCbs_Aty.class);
        assertEquals("5", text(share, R.id.total_num));
        final RecyclerView list = (RecyclerView) share.findViewById(R.id.rec_staff);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // Lays the list out at a fixed size so its rows exist as child views; without a layout
        // pass, getChildAt finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("小李", text(list.getChildAt(0), R.id.name));
        list.getChildAt(0).findViewById(R.id.isSelect).performClick();
        // Giving 2 of the 5 units leaves 3 shown as remaining.
        type(share, R.id.input_fp_num, "2");
        assertEquals("3", text(share, R.id.sy_num));
        share.findViewById(R.id.titlebar_next_button).performClick();

        // The share is confirmed with the pay password; afterwards the boss holds 3 units and the
        // staff member holds 2.
        Inputpwd_Aty pwd = follow(share, Inputpwd_Aty.class);
        typeCode(pwd.findViewById(R.id.scv_inputpwd), PASSWORD);
        waitDialog(com.ixdarel.userdvehiclemerchant.dialog.WalletFpDialog.class);
        assertEquals(3, wallet().cbs);
        assertEquals(2, mStore.wallets.wallet(staff.f_id).cbs);

        // 买了次数之后，分配按新的次数
        mStore.wallets.deposit(mBoss.f_id, "100");
        // Buying 1 more unit raises the boss's count from 3 to 4. The wallet page, still open,
        // shows it, and the next share screen receives num 4.
        buy(0, 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "4".equals(text(w, R.id.tv_cb));
            }
        });
        w.findViewById(R.id.tv_sep01).performClick();
        assertEquals(4, waitNext(w, DistrCbs_Aty.class).getIntExtra("num", 0));
    }

    /** 分配次数输入得比 int 还长：按可分配总数算，不崩溃 */
    @Test
    public void aCountTooLongForAnIntIsCutToTheTotal() throws Exception {
        openedAccount(mStore, mBoss);
        mStore.wallets.addQuota(mBoss.f_id, Wallets.CBS, 5);
        Wallet_Aty w = openWallet();
        w.findViewById(R.id.tv_sep01).performClick();
        DistrCbs_Aty share = follow(w, DistrCbs_Aty.class);
        // Eleven digits overflow an int. The field is expected to be cut back to the total of 5,
        // leaving 0 remaining.
        type(share, R.id.input_fp_num, "12345678901");
        assertEquals("5", text(share, R.id.input_fp_num));
        assertEquals("0", text(share, R.id.sy_num));
    }

    @Test
    public void billsAndABillsDetail() throws Exception {
        openedAccount(mStore, mBoss);
        mStore.wallets.deposit(mBoss.f_id, "100");
        // Buys 3 units at 8 each, producing one bill of 24.00.
        buy(1, 3);
        waitToast("购买成功");

        Wallet_Aty w = openWallet();
        w.findViewById(R.id.titlebar_next_button).performClick();
        WalletBill bills = follow(w, WalletBill.class);
        final RecyclerView list = (RecyclerView) bills.findViewById(R.id.recy_list_bill);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // Laid out the same way as the staff list so the bill row exists as a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("购买车鉴定3次", text(row, R.id.walletbill_name));
        assertEquals("24.00", text(row, R.id.walletbill_price));
        assertEquals("元", text(row, R.id.tv_04));
        assertEquals("购买成功", text(row, R.id.walletbill_status));

        // Opening the row shows its detail, which loads the amount asynchronously, so the test
        // waits for it before reading the other labels.
        row.findViewById(R.id.walletaccountinfo_lay).performClick();
        final WalletBillDetail detail = follow(bills, WalletBillDetail.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "24.00".equals(text(detail, R.id.tv_cdm));
            }
        });
        assertEquals("钱包", text(detail, R.id.tv_cd_02));
        assertEquals("购买（支付）", text(detail, R.id.tv_cd_12));
        assertEquals("购买车鉴定3次", text(detail, R.id.tv_cd_32));
    }

    @Test
    public void resettingThePayPasswordByEmail() throws Exception {
        openedAccount(mStore, mBoss);
        ForgetPwd_Aty forget = start(ForgetPwd_Aty.class, null);
        // An address that differs from the account's email is refused, and no mail is recorded.
        type(forget, R.id.send_edt, "other@carshop.example");
        forget.findViewById(R.id.btn_confirm).performClick();
        waitToast("发送失败");
        assertTrue(mStore.wallets.sentMails.isEmpty());

        // The account's own email succeeds and is recorded as the first sent mail.
        type(forget, R.id.send_edt, EMAIL);
        forget.findViewById(R.id.btn_confirm).performClick();
        waitToast("发送成功");
        assertEquals(EMAIL, mStore.wallets.sentMails.get(0));

        // 收银台密码框的“忘记密码”（主后台）
        RetrievePasswrod_Ay retrieve = start(RetrievePasswrod_Ay.class, null);
        type(retrieve, R.id.email_et, EMAIL);
        retrieve.findViewById(R.id.sure_btn).performClick();
        waitToast("请到您的邮箱重置密码！");
        assertEquals(2, mStore.wallets.sentMails.size());
    }
}
