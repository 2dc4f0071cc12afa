/*
 * Declares a callback that takes no argument and returns nothing.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry

/**
 * 无参无返回接口
 */
interface IEntrynEnA {
    fun nEnA()
}
