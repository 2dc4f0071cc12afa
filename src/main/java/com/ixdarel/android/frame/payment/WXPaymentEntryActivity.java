/*
 * Handles the WeChat pay callback. For a successful pay response it posts a PayInfo of type 0,
 * with the order id taken from extData, under the tag pay success. It then closes the page
 * whatever the result was.
 */
package com.ixdarel.android.frame.payment;

import android.util.Log;

import com.ixdarel.android.frame.subscriber.WXCallbackActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.simple.eventbus.EventBus;

/**
 * 微信支付回调页面基类：微信返回支付成功时，以 "pay success" 发布 PayInfo（订单号取自 extData）。
 */
public abstract class WXPaymentEntryActivity extends WXCallbackActivity {

    private static final String TAG = "WXPaymentEntryActivity";

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "pay resp: type=" + resp.getType() + " errCode=" + resp.errCode + " errStr=" + resp.errStr);
        // Other response types and non-OK pay results post nothing. The cast to PayResp is only
        // reached for pay responses.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PayInfo payInfo = new PayInfo();
            payInfo.setType(0);
            payInfo.setOrderId(((PayResp) resp).extData);
            EventBus.getDefault().post(payInfo, "pay success");
        }
        // Runs on every path, so this callback page never stays on screen.
        finish();
    }
}
