/*
 * A payment callback screen that reuses WXPaymentEntryActivity and only supplies the app id in
 * onInit.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import com.ixdarel.android.frame.payment.WXPaymentEntryActivity;

/**
 * 微信支付回调通知
 *
 */

public class WXPayEntryActivity extends WXPaymentEntryActivity {

    @Override
    protected void onInit() {
        // 这里传入自己的Appid(微信开放平台)
        initWXAPI("YOUR_WX_APP_ID");
    }
}
