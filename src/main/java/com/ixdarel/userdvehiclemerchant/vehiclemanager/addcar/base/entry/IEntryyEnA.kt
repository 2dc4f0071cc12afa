/*
 * Declares a callback that takes one E and returns nothing.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry

/**
 *有参无返回接口
 */
interface IEntryyEnA<E> {
    fun yEnA(e: E)
}
