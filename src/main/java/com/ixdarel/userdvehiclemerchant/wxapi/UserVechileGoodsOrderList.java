/*
 * Empty class with no fields and only a public no-argument constructor.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

/**
 * 用户的车辆商品订单列表，由 OrderProvider.add 按主题原样发布给订阅者（本应用中没有读取它的成员）
 */
public class UserVechileGoodsOrderList {

    public UserVechileGoodsOrderList() {
    }
}
