/*
 * Static constants used across the app: an app key, the WeChat app id passed to initWXAPI, a
 * default latitude and longitude pair, a network-error code and a service phone number.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

public class MarkUtils {
    // Appkey
    public static final String IXDAREL_APPKEY = "1003";
    // 微信App ID
     public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    // 默认纬度
    public static final double DEFAULT_LATITUDE = 28.222178;
    // 默认经度
    public static final double DEFAULT_LONGITUDE = 112.902131;

    // 网络异常
    public static final int NETWORK_ERROR = 0x1101;

    /**
     * 客服电话
     */
    public static final String CUSTOMER_SERVICE_PHONE = "4000000000";


}
