/*
 * Empty data class whose single public constructor takes no arguments.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

/**
 * 车辆商品子订单，OrderList.getSorder() 列表的元素（本应用中没有读取它的成员）
 */
public class VechileGoodsOrder {

    public VechileGoodsOrder() {
    }
}
