package com.ixdarel.android.frame.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixdarel.android.frame.common.LoadingDialog;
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

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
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
        mWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), wechatAppId, true);
        mWXAPI.registerApp(wechatAppId);
    }

    /**
     * 开始支付。支付渠道未接入，不发起支付，直接回报未支付。
     */
    protected void setPayInfo(PayInfo payInfo) {
        this.mPayInfo = payInfo;
        payFail(payInfo, RESULT_UNPAID, "未支付");
    }

    @Override
    protected void loadStart() {
        loadStart("加载中...", 3);
    }

    @Override
    protected void loadStart(String msg, int arrowResource) {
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
        loadFinish();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
