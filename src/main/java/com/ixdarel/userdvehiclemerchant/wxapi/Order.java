/*
 * Empty data class with only a public no-argument constructor.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

/**
 * 订单，OrderList 中的一项（本应用中没有读取它的成员）
 */
public class Order {

    public Order() {
    }
}
