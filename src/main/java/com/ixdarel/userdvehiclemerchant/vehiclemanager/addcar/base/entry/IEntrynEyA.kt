/*
 * Declares a callback that takes no argument and returns an A.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry

/**
 * 无参有返回值接口
 */
interface IEntrynEyA<A> {
    fun nEyA(): A
}
