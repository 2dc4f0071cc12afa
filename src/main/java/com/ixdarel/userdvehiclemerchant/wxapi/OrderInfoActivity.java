/*
 * Order screen built on the inherited PaymentActivity flow: onInit inflates the layout and passes
 * MarkUtils.WECHAT_APP_ID to initWXAPI, and each of the three result callbacks shows a toast for
 * success, cancel or failure.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.userdvehiclemerchant.R;

/**
 * 订单信息页面
 */
public class OrderInfoActivity extends com.ixdarel.android.frame.payment.PaymentActivity {

    @Override
    protected void onInit() {
        setContentView(R.layout.activity_order_info);
        initWXAPI(MarkUtils.WECHAT_APP_ID);
    }

    @Override
    protected void paySuccess(PayInfo payInfo, int resultCode, String msg) {
        toastMsg("支付成功");
    }

    @Override
    protected void payCancle(PayInfo payInfo, int resultCode, String msg) {
        toastMsg("支付取消");
    }

    @Override
    protected void payFail(PayInfo payInfo, int resultCode, String msg) {
        toastMsg("支付失败");
    }

}
