/*
 * Builds a payment request for the channel chosen by a PayInfo type and hands it to an
 * HttpPublisher, which sends it under a tag string. One shared instance keeps the publisher set by
 * initialize. initialize must be called before payMent, because payMent uses the stored publisher
 * directly.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import android.content.Context;

import com.ixdarel.android.frame.common.BaseHttpUri;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

public class PaymentProvider {

    public static final String PAYMENT_MODE_CODE = "00";
    /** 微信支付api */
    public static IWXAPI api = null;
    private static String TAG = "PaymentProvider";

    private HttpPublisher mHttpPublisher;


    private UserProvider mProvider = UserProvider.getInstance();

    private PaymentProvider() {
    }

    /**
     * Holder of the singleton instance
     */
    private static class Holder {
        /**
         * Created once, when getInstance first loads the Holder class.
         */
        private static final PaymentProvider INSTANCE
                = new PaymentProvider();
    }

    public static PaymentProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * initialize
     *
     * @param publisher publisher
     * @param context   context
     */
    public void initialize(HttpPublisher publisher, Context context) {
        // Every later payMent call sends through this publisher.
        this.mHttpPublisher = publisher;

    }



    /**
     * @param type type charge
     */
    public void payMent(PayInfo type) {
        String uri = "";
        String tag = "";
        HashMap params = new HashMap<>();
        // Types 0 and 1 add reqCode and f_cid params. Type 4 sets only a uri and tag, so its
        // params stay empty. Types 2, 3 and any other value leave uri and tag as empty strings.
        switch (type.getType()) {
            case 0:
                //微信支付
                params.put("reqCode", "setWXPayInfo");
                params.put("f_cid", "548072235768741888");
                tag = "wechat pay";
                uri = "http://pay.example/merchat/chabsAppWX.do";
                break;
            case 1:
                params.put("reqCode", "setWXPayInfo_new");
                params.put("f_cid", "548070543379660800");
                tag = "ali pay";
                uri = "http://pay.example/merchat/chabsAppAli.do";
                break;
            case 2:
                //未控制
                uri = "";
                tag = "";
                break;
            case 3:
                //未控制
                uri = "";
                tag = "";
                break;
            case 4:
                tag = "union pay";
                uri = BaseHttpUri.URI_UNION_PAY;
                break;
            default:
                break;
        }
        // A request is built and sent for every type, including those whose uri is still empty.
        HttpMethod method = new HttpMethod(uri, params);
        // The tag goes with the request so that its response can be told apart by channel.
        mHttpPublisher.sendRequest(method, tag);
    }

}
