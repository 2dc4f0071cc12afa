/*
 * Abstract payment screen base that sets up the user and payment providers before handing control
 * to the parent's onInit. Each setPayInfo overload calls waitPayOrder with the PayInfo first, then
 * sends the matching payMent request; that order is the same in all four. Replies arriving on the
 * three subscriber tags all go to onPayOrder.
 */
package zenvafen;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.payment.PaymentActivity;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import org.simple.eventbus.Subscriber;

/**
 * 收银台基类（报告支付、钱包充值）：子类在 onInit 中设置布局，用 setPayInfo 发起第三方支付。
 * setPayInfo 经 PaymentUtils 向支付服务下单（应答 tag "wechat_pay"/"ali_pay"/"union pay"）。
 * 本版本没有接入微信、支付宝、银联的支付 SDK：下单应答回来后不会拉起支付，
 * 一律以 payFail（未支付）回报；paySuccess 只留给接入支付渠道之后使用。
 */
public abstract class PayActivity extends PaymentActivity {

    /** 支付请求工具，getProvider() 取得 UserProvider */
    protected PaymentUtils mPayProvider;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // getSupportActionBar can be null when the theme has no action bar, hence the check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Both providers are set up before super.onInit, so subclass onInit code can use
        // UserProvider and mPayProvider right away.
        UserProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());
        mPayProvider = PaymentUtils.getInstance();
        mPayProvider.initialize(HttpPublisher.getInstance(), getApplicationContext());
        // 注册 EventBus 后调用子类的 onInit()
        super.onInit(savedInstanceState);
    }

    /**
     * 查博士报告（车合作商车辆 ID）
     */
    protected void setPayInfo(PayInfo info, String f_cid) {
        waitPayOrder(info);
        mPayProvider.payMent(info, f_cid);
    }

    /**
     * 查博士报告，带报告类型（1 完备，2 查询）
     */
    protected void setPayInfo(PayInfo info, String f_cid, int report_type) {
        waitPayOrder(info);
        mPayProvider.payMent(info, f_cid, report_type);
    }

    /**
     * 车鉴定报告（车辆 ID、VIN、商户 ID）
     */
    protected void setPayInfo(PayInfo info, String f_cid, String f_vin, String f_uid) {
        waitPayOrder(info);
        mPayProvider.payMent(info, f_cid, f_vin, f_uid);
    }

    /**
     * 钱包充值（用户 ID、金额）
     */
    protected void setPayInfo(PayInfo info, String f_id, String amt) {
        waitPayOrder(info);
        mPayProvider.payMent(info, f_id, amt);
    }

    /**
     * The three handlers differ only in their tag; each passes the reply unchanged to onPayOrder.
     */
    @Subscriber(tag = "wechat_pay")
    private void onWechatOrder(HttpMethod method) {
        onPayOrder(method);
    }

    @Subscriber(tag = "ali_pay")
    private void onAliOrder(HttpMethod method) {
        onPayOrder(method);
    }

    @Subscriber(tag = "union pay")
    private void onUnionOrder(HttpMethod method) {
        onPayOrder(method);
    }
}
