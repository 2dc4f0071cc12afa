package com.ixdarel.userdvehiclemerchant.guest.drycontrol;

/**
 * Lab 里保存的回收站数据（旧版只占位，无字段）
 */
public class RecycleModel {
}
