/*
 * Builds and sends payment requests over a shared HttpPublisher. Each payMent overload fills a
 * parameter map and picks a URL and a request tag from PayInfo's type code, then sends one request
 * under that tag; the report overloads also depend on the static ZenvaFenActivity.TAG. The single
 * instance comes from a lazily loaded holder class, and initialize must set the publisher before
 * any payMent call, since mHttpPublisher is null until then. The UserProvider instance is captured
 * once, when the singleton is first built.
 */
package zenvafen;

import android.content.Context;
import android.util.Log;

import com.ixdarel.android.frame.common.BaseHttpUri;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

/**
 * @Description: 支付任务管理类
 */
public class PaymentUtils {

    public static final String PAYMENT_MODE_CODE = "00";

    //微信
    public static IWXAPI api = null;

    /**
     * The class loader initializes Holder only on the first getInstance call, so the instance is
     * created once without explicit locking.
     */
    private static final class Holder {
        private static final PaymentUtils INSTANCE = new PaymentUtils();
    }

    private HttpPublisher mHttpPublisher;
    private UserProvider mProvider;

    private PaymentUtils() {
        mProvider = UserProvider.getInstance();
    }

    public static PaymentUtils getInstance() {
        return PaymentUtils.Holder.INSTANCE;
    }

    /**
     * 初始化补给
     *
     * @param httpPublisher
     * @param context
     */
    public void initialize(HttpPublisher httpPublisher, Context context) {
        this.mHttpPublisher = httpPublisher;
    }

    private static String TAG = "PaymentProvider";

    /**
     * 支付接口
     *
     * @param info
     * @param f_cid
     * @param report_type
     */

    public void payMent(PayInfo info, String f_cid, int report_type) {
        HashMap<String, String> params = new HashMap<String, String>();
        String RELURL = "";
        String Tag = "";
        // Types 2 and 3 send no parameters and leave both URL and tag empty; type 4 sends no
        // parameters to the union-pay URI from BaseHttpUri.
        switch (info.getType()) {
            case 0://微信支付
                if (ZenvaFenActivity.TAG == 0) {
                    params.put("reqCode", "setWXPayInfo");
                    params.put("f_cid", f_cid);
                    params.put("report_type", report_type + "");
                    RELURL = "https://pay.example/app/merchat/chabsAppWX.do";
                    Tag = "wechat_pay";
                }
                break;
            case 1://支付宝支付
                if (ZenvaFenActivity.TAG == 0) {
                    params.put("reqCode", "setWXPayInfo_new");
                    params.put("f_cid", f_cid);
                    params.put("report_type", report_type + "");
                    RELURL = "https://pay.example/app/merchat/chabsAppAli.do";
                    Tag = "ali_pay";
                }
                break;
            case 2://E_ACCOUNT支付
                RELURL = "";
                Tag = "";
                break;
            case 3://APPLE支付
                RELURL = "";
                Tag = "";
                break;
            case 4://银联支付
                RELURL = BaseHttpUri.URI_UNION_PAY;
                Tag = "union pay";
                break;
        }
        // Only this overload logs its parameter map before sending.
        Log.i("===payment", params.toString());
        HttpMethod method = new HttpMethod(RELURL, params);
        mHttpPublisher.sendRequest(method, Tag);
    }

    /**
     * 支付接口
     *
     * @param info
     * @param f_cid(车合作商车辆ID)
     */
    public void payMent(PayInfo info, String f_cid) {
        HashMap<String, String> params = new HashMap<String, String>();
        String RELURL = "";
        String Tag = "";
        switch (info.getType()) {
            case 0://微信支付
                if (ZenvaFenActivity.TAG == 0) {
                    params.put("reqCode", "setWXPayInfo");
                    params.put("f_cid", f_cid);
                    RELURL = "https://pay.example/app/merchat/chabsAppWX.do";
                    Tag = "wechat_pay";
                }
                break;
            case 1://支付宝支付
                if (ZenvaFenActivity.TAG == 0) {
                    params.put("reqCode", "setWXPayInfo_new");
                    params.put("f_cid", f_cid);
                    RELURL = "https://pay.example/app/merchat/chabsAppAli.do";
                    Tag = "ali_pay";
                }
                break;
            case 2://E_ACCOUNT支付
                RELURL = "";
                Tag = "";
                break;
            case 3://APPLE支付
                RELURL = "";
                Tag = "";
                break;
            case 4://银联支付
                RELURL = BaseHttpUri.URI_UNION_PAY;
                Tag = "union pay";
                break;
        }

        HttpMethod method = new HttpMethod(RELURL, params);
        mHttpPublisher.sendRequest(method, Tag);
    }


    /**
     * 支付接口
     *
     * @param info
     * @param f_cid, f_vin, f_uid(车合作商车辆ID)
     */
    public void payMent(PayInfo info, String f_cid, String f_vin, String f_uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        String RELURL = "";
        String Tag = "";
        switch (info.getType()) {
            case 0://微信支付
                // Fills parameters only when ZenvaFenActivity.TAG is exactly 1, sending f_cid,
                // f_vin and f_uid to the car-identify endpoints.
                if (ZenvaFenActivity.TAG == 1) {
                    params.put("reqCode", "setWXPayInfo");
                    params.put("f_cid", f_cid);
                    params.put("f_vin", f_vin);
                    params.put("f_uid", f_uid);
                    RELURL = "https://pay.example/app/merchat/carIdentifyAppWX.do";
                    Tag = "wechat_pay";
                }
                break;
            case 1://支付宝支付
                if (ZenvaFenActivity.TAG == 1) {
                    params.put("reqCode", "setWXPayInfo_new");
                    params.put("f_cid", f_cid);
                    params.put("f_vin", f_vin);
                    params.put("f_uid", f_uid);
                    RELURL = "https://pay.example/app/merchat/carIdentifyAppAli.do";
                    Tag = "ali_pay";
                }
                break;
            case 2://E_ACCOUNT支付
                RELURL = "";
                Tag = "";
                break;
            case 3://APPLE支付
                RELURL = "";
                Tag = "";
                break;
            case 4://银联支付
                RELURL = BaseHttpUri.URI_UNION_PAY;
                Tag = "union pay";
                break;
        }

        HttpMethod method = new HttpMethod(RELURL, params);
        mHttpPublisher.sendRequest(method, Tag);
    }

    /**
     * 支付接口
     *
     * @param info
     * @param f_id(用户ID)
     * @param amt
     */
    public void payMent(PayInfo info, String f_id, String amt) {
        HashMap<String, String> params = new HashMap<String, String>();
        String RELURL = "";
        String Tag = "";
        switch (info.getType()) {
            case 0://微信支付
                params.put("reqCode", "setWXPayInfo");
                params.put("user_id", f_id);
                params.put("amt", amt);
                RELURL = "https://pay.example/app/recharge.do";
                Tag = "wechat_pay";
                break;
            case 1://支付宝支付
                params.put("reqCode", "setAliPayInfo");
                params.put("user_id", f_id);
                params.put("amt", amt);
                RELURL = "https://pay.example/app/recharge.do";
                Tag = "ali_pay";
                break;
            case 2://E_ACCOUNT支付
                RELURL = "";
                Tag = "";
                break;
            case 3://APPLE支付
                RELURL = "";
                Tag = "";
                break;
            case 4://银联支付
                RELURL = BaseHttpUri.URI_UNION_PAY;
                Tag = "union pay";
                break;
        }

        HttpMethod method = new HttpMethod(RELURL, params);
        mHttpPublisher.sendRequest(method, Tag);
    }

    /**
     * return UserProvider
     *
     * @return
     */
    public UserProvider getProvider() {
        // Returns the provider captured when the singleton was constructed.
        return this.mProvider;
    }
}
