/*
 * Holds an order id together with its payment data as a fastjson JSONObject. It has plain getters
 * and setters, with no checks or defaults.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import com.alibaba.fastjson.JSONObject;

/**
 *
 *         微信支付绑定model
 */

public class WPayModel {

    private String orderId;
    private JSONObject payInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JSONObject getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(JSONObject payInfo) {
        this.payInfo = payInfo;
    }

}
