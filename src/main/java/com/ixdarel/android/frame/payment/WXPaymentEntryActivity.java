package com.ixdarel.android.frame.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixdarel.android.frame.subscriber.BaseSubscriberActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付回调页面基类：微信返回支付成功时，以 "pay success" 发布 PayInfo（订单号取自 extData）。
 */
public abstract class WXPaymentEntryActivity extends BaseSubscriberActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPaymentEntryActivity";

    protected IWXAPI mWXAPI;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        onInit();
    }

    /**
     * 页面初始化，子类在此 initWXAPI
     */
    protected abstract void onInit();

    /**
     * 注册应用并处理微信带来的回调
     */
    public void initWXAPI(String wechatAppId) {
        mWXAPI = WXAPIFactory.createWXAPI(this, wechatAppId);
        if (!mWXAPI.handleIntent(getIntent(), this)) {
            // 不是微信的回调
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mWXAPI != null) {
            mWXAPI.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "pay resp: type=" + resp.getType() + " errCode=" + resp.errCode + " errStr=" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PayInfo payInfo = new PayInfo();
            payInfo.setType(0);
            payInfo.setOrderId(((PayResp) resp).extData);
            EventBus.getDefault().post(payInfo, "pay success");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
