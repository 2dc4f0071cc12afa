/*
 * Re-issues payment for an existing order. setPayInfo picks the endpoint and request code from the
 * pay type and the order kind, then sends the request through HttpPublisher with a tag; the
 * matching @Subscriber method passes the reply to the inherited onPayOrder. mPayInfo is stored
 * before anything else. An unsupported type ends at once through payFail with RESULT_UNPAID, and
 * no request is sent.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;


import com.ixdarel.android.frame.common.BaseHttpUri;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.payment.PaymentActivity;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
 * 订单中心的重新支付基类：按订单（查博士 F_flag "1"，车鉴定其它）向支付服务重新下单。
 * 下单应答 tag "wechat pay"/"ali pay"/"union pay"。支付 SDK 未接入，应答回来后以 payFail（未支付）回报。
 */
public abstract class PaymentOrderActivity extends PaymentActivity {

    /**
     * 为已有订单发起支付
     *
     * @param info     支付信息（type 0 微信，1 支付宝，4 银联）
     * @param F_flag   "1" 查博士，其它为车鉴定
     * @param orderCid 订单的车辆 ID（f_cid）
     * @param F_uid    商户 ID
     * @param F_vin    VIN 码
     */
    protected void setPayInfo(PayInfo info, String F_flag, String orderCid, String F_uid, String F_vin) {
        mPayInfo = info;
        // Only the exact string "1" selects the first set of URLs; null or any other value takes
        // the car-identify URLs.
        boolean chabs = "1".equals(F_flag);
        HashMap<String, String> params = new HashMap<String, String>();
        String url = "";
        String tag = "";
        // Type 4 adds no reqCode, so the union request carries only the order fields added below.
        switch (info.getType()) {
            case 0://微信支付
                params.put("reqCode", "setWXPayInfo");
                url = chabs ? "https://pay.example/app/merchat/chabsAppWX.do"
                        : "https://pay.example/app/merchat/carIdentifyAppWX.do";
                tag = "wechat pay";
                break;
            case 1://支付宝支付
                params.put("reqCode", "setWXPayInfo_new");
                url = chabs ? "https://pay.example/app/merchat/chabsAppAli.do"
                        : "https://pay.example/app/merchat/carIdentifyAppAli.do";
                tag = "ali pay";
                break;
            case 4://银联支付
                url = BaseHttpUri.URI_UNION_PAY;
                tag = "union pay";
                break;
            default:
                // 其它方式不支持
                payFail(info, RESULT_UNPAID, "不支持的支付方式");
                // Returns before any parameter is built or waitPayOrder is called.
                return;
        }
        // f_cid is sent for every supported type, but f_vin and f_uid are sent only when F_flag is
        // not "1".
        params.put("f_cid", orderCid);
        if (!chabs) {
            params.put("f_vin", F_vin);
            params.put("f_uid", F_uid);
        }
        // Runs only after a supported type has set the URL, tag and parameters.
        waitPayOrder(info);
        // The tag must match one of the @Subscriber tags below, or the reply never reaches
        // onPayOrder.
        HttpPublisher.getInstance().sendRequest(new HttpMethod(url, params), tag);
    }

    /**
     * The three handlers differ only in their tag, and each forwards to the shared onPayOrder.
     */
    @Subscriber(tag = "wechat pay")
    private void onWechatOrder(HttpMethod method) {
        onPayOrder(method);
    }

    @Subscriber(tag = "ali pay")
    private void onAliOrder(HttpMethod method) {
        onPayOrder(method);
    }

    @Subscriber(tag = "union pay")
    private void onUnionOrder(HttpMethod method) {
        onPayOrder(method);
    }
}
