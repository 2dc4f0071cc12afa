/*
 * Process-wide singleton for order work: it builds string-to-string parameter maps through the
 * inner OrderMap, posts orders and refresh signals on the simple EventBus under string tags, and
 * defines the tag names, order status codes and result strings as constants. getInstance creates
 * the one instance on first use, and initialize stores an HttpPublisher on it.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixdarel.android.frame.publisher.HttpPublisher;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 订单机构
 */
public class OrderProvider {

    private static OrderProvider instance;
    private static String TAG = "OrderProvider";

    private OrderProvider() {
    }

    private static final Map<String, String> mEmptyMap = new HashMap<String, String>();

    private HttpPublisher mHttpPublisher;

    public void initialize(HttpPublisher mHttpPublisher) {
        this.mHttpPublisher = mHttpPublisher;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OrderProvider getInstance() {
        if (instance == null) {
            instance = new OrderProvider();
        }
        return instance;
    }

    /**
     * notifyAdapter and cleanAdapter post an empty string on the NOTIFY and CLEAN tags;
     * subscribers react to the tag, not the payload.
     */
    public static final String FRAGMENT_NOTIFY = "page_order_notify_fragment";
    public static final String FRAGMENT_CLEAN = "page_order_clean_fragment";
    public static final String FRAGMENT_COMPLETE = "page_order_complete_fragment";
    public static final String FRAGMENT_CANCLE = "page_order_cancle_fragment";
    public static final String FRAGMENT_IN_HAND = "page_order_in_hand_fragment";


    public static final int ORDER_STATUS_REVOKE = 0;
    //待商家处理
    public static final int ORDER_STATUS_INQUIRE = 1;
    //待买家签单
    public static final int ORDER_STATUS_SIGNING = 3;
    //待提车
    public static final int ORDER_STATUS_PICKUP = 5;
    //待评价
    public static final int ORDER_STATUS_COMPLETE = 6;

    public static final String ORDER_SUCCEED = "PT_ERROR_SUCCESS";
    public static final String NO_DATA = "PT_ERROR_NODATA";

    // 已过期
    public static final int ORDER_STATUS_ORERDUE = 4;

    // 已报价
    public static final int ORDER_STATUS_OFFER = 2;

    //未报价(过期)
    public static final int ORDER_STATUS_UNOFFER = 7;

    //待成交确认
    public static final int ORDER_STATUS_WAITCER= 8;

    //提车成功
    public static final int ORDER_STATUS_TICAR= 9;

    //秒数
    public static final int  DATE_TO_OFFER = 24*3600;
    /**
     * DATE_TO_OFFER above is 24*3600 = 86400 seconds (one day); this one is 48*3600 = 172800
     * seconds (two days).
     */
    public static final int  DATE_TO_PAY = 48*3600;

    /**
     * HashMap that also accepts int values by storing their decimal text, e.g. put("uid", 42)
     * stores "42", so every value stays a String. As a non-static inner class it can only be
     * created from an OrderProvider instance, which is how every method here uses it.
     */
    private class OrderMap extends HashMap<String, String> {

        private static final long serialVersionUID = 7910544410477377199L;

        public OrderMap() {
            super();
        }

        public OrderMap(String key, String value) {
            super();
            put(key, value);
        }

        public OrderMap(String key, int value) {
            super();
            put(key, value + "");
        }

        public void put(String key, int value) {
            put(key, value + "");
        }
    }

    /**
     * Copies the order's fields into an OrderMap, with ints as decimal text. A null String field
     * stays null in the map, except f_expecttime, which goes through + "" and becomes "null". The
     * finished map is logged as JSON with fastjson.
     */
    public void createOrder(OrderInfo orderCreate) {
        OrderMap params = new OrderMap();
        params.put("f_mid", orderCreate.getF_mid());
        params.put("f_cartypeid", orderCreate.getF_cartypeid());
        params.put("f_cartype", orderCreate.getF_cartype());
        params.put("f_color", orderCreate.getF_color());
        params.put("f_licenceaddress", orderCreate.getF_licenceaddress());
        params.put("f_expecttime", orderCreate.getF_expecttime() + "");
        params.put("f_desc", orderCreate.getF_desc());
        params.put("f_name", orderCreate.getF_name());
        params.put("f_phone", orderCreate.getF_phone());
        params.put("f_type", orderCreate.getF_type());
        params.put("f_stid", orderCreate.getF_stid());
        // f_acid defaults to 0, which means "none", so the key is only added for a real value,
        // e.g. 7 gives "f_acid" -> "7".
        if (0 != orderCreate.getF_acid()) {
            params.put("f_acid", orderCreate.getF_acid());
        }
        Log.d(TAG,JSON.toJSONString(params));
    }

    public void findOrder(String userId) {
        OrderMap params = new OrderMap();
        params.put("userId", userId);
        // appId is the literal "1001", not MarkUtils.IXDAREL_APPKEY ("1003").
        params.put("appId", "1001");
    }

    public void findOrderById(String ofid) {
        OrderMap params = new OrderMap();
        params.put("orderId", ofid);
    }

    public void orderPaySuccess(String f_ofid) {
        OrderMap params = new OrderMap();
        params.put("orderId", f_ofid);
    }

    /**
     * wechatshare is a boxed Boolean, so passing null makes toString throw. wdownPrice is written
     * as Java's double text, e.g. 1.5 gives "1.5".
     */
    public void orderShare(String ofid, Boolean wechatshare, double wdownPrice) {
        OrderMap params = new OrderMap();
        params.put("orderId", ofid);
        params.put("wechatshare", wechatshare.toString());
        params.put("wdownPrice", wdownPrice + "");
    }

    public void orderCancel(String ofid) {
        OrderMap params = new OrderMap();
        params.put("orderId", ofid);

    }

    /**
     * This method and orderConfirm use the key ofid, while the other id-based methods use orderId.
     */
    public void orderRequery(String ofid) {
        OrderMap params = new OrderMap();
        params.put("ofid", ofid);

    }
    public void orderConfirm(String ofid) {
        OrderMap params = new OrderMap();
        params.put("ofid", ofid);

    }

    /**
     * Posts the object on whatever tag the caller names, so only subscribers registered for that
     * tag with a matching parameter type receive it; the overload below does the same for
     * UserVechileGoodsOrderList.
     */
    public void add(OrderInfo orderInfo, String topic) {

        EventBus.getDefault().post(orderInfo, topic);
    }
    public void add(UserVechileGoodsOrderList orderInfo, String topic) {

        EventBus.getDefault().post(orderInfo, topic);
    }


    public void notifyAdapter() {
        EventBus.getDefault().post("", FRAGMENT_NOTIFY);
    }

    public void cleanAdapter() {
        EventBus.getDefault().post("", FRAGMENT_CLEAN);
    }

    /**
     * Both ints go through OrderMap.put(String, int), so e.g. status 5 is stored as "5".
     */
    public void getOrderListInfo(int uid, int status) {
        OrderMap params = new OrderMap();
        params.put("uid", uid);
        params.put("status", status);
    }

}
