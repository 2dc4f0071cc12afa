package com.ixdarel.android.frame.common;

/**
 * 地址常量基类，应用的 HttpUri 继承它。
 */
public class BaseHttpUri {

    /**
     * 统一服务器
     */
    public static final String HTTP_SERVER_UNIFIED = "http://unified-api.example";

    /**
     * 银联支付下单
     */
    public static final String URI_UNION_PAY = "http://pay.example/unionpay/order.do";
}
