/*
 * Base page for payment. During init it registers on the default EventBus, and it unregisters on
 * destroy. Every outcome goes to the abstract paySuccess, payFail or payCancle hooks. A subclass
 * calls waitPayOrder after it sends an order, then passes the reply to onPayOrder. onPayOrder acts
 * only while that wait flag is set, and in both of its branches it reports payFail with
 * RESULT_UNPAID. setPayInfo reports the same failure at once. The loading methods share one
 * LoadingDialog that is created on first use.
 */
package com.ixdarel.android.frame.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import android.util.Log;

import com.ixdarel.android.frame.common.LoadingDialog;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.subscriber.BaseSubscriberActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 支付页面基类：自行在 EventBus 注册，子类在 onInit 中设置布局并 initWXAPI。
 * 本版本未接入任何支付渠道：setPayInfo 不会发起真实支付，结果以 payFail“未支付”回报。
 */
public abstract class PaymentActivity extends BaseSubscriberActivity {

    /** 未支付的结果码 */
    protected static final int RESULT_UNPAID = -1;

    protected IWXAPI mWXAPI;
    protected PayInfo mPayInfo;
    private LoadingDialog mDialog;
    /** 已下单、等待应答 */
    private boolean mWaitPay;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // Registers before the subclass init, so event handlers are live while onInit runs.
        // onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        onInit();
    }

    /**
     * 页面初始化（设置布局、initWXAPI 等）
     */
    protected abstract void onInit();

    protected abstract void paySuccess(PayInfo payInfo, int resultCode, String msg);

    protected abstract void payFail(PayInfo payInfo, int resultCode, String msg);

    protected abstract void payCancle(PayInfo payInfo, int resultCode, String msg);

    /**
     * 向微信注册应用
     */
    public void initWXAPI(String wechatAppId) {
        // Uses the application context, so the API object does not hold this page. The third
        // argument asks the SDK to check the app signature.
        mWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), wechatAppId, true);
        mWXAPI.registerApp(wechatAppId);
    }

    /**
     * 已向支付服务下单：等待下单应答
     */
    protected void waitPayOrder(PayInfo payInfo) {
        this.mPayInfo = payInfo;
        // Set before the dialog appears, so a reply that arrives later is accepted by onPayOrder.
        mWaitPay = true;
        loadStart("正在获取支付信息...", 0);
    }

    /**
     * 下单应答：支付渠道未接入，按未支付回报（网络不通时带上提示）
     */
    protected void onPayOrder(HttpMethod method) {
        // Without a pending order the reply is ignored, so each waitPayOrder leads to at most one
        // payFail from here.
        if (!mWaitPay) {
            return;
        }
        mWaitPay = false;
        loadFinish();
        Log.i("PaymentActivity", "pay order reply: " + method.data().toJSONString());
        // 4353 is the errCode HttpPublisher uses when the network fails. Only for that code is the
        // reply's message passed on. Every other reply uses the generic unpaid text.
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if ("4353".equals(errCode) && message != null) {
            payFail(mPayInfo, RESULT_UNPAID, message);
        } else {
            payFail(mPayInfo, RESULT_UNPAID, "未支付");
        }
    }

    /**
     * 开始支付。支付渠道未接入，不发起支付，直接回报未支付。
     */
    protected void setPayInfo(PayInfo payInfo) {
        // The info is kept in mMayInfo before the hook is called, so subclasses can still read it
        // afterwards.
        this.mPayInfo = payInfo;
        payFail(payInfo, RESULT_UNPAID, "未支付");
    }

    @Override
    protected void loadStart() {
        loadStart("加载中...", 3);
    }

    @Override
    protected void loadStart(String msg, int arrowResource) {
        // The dialog is created on first use and then reused. Later calls only change its text and
        // show it again.
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
        }
        mDialog.setTip(msg, arrowResource);
        mDialog.show();
    }

    @Override
    protected void loadFinish() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, so no dialog is left showing on a
        // destroyed page.
        loadFinish();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
