/*
 * Declares a callback that takes an E and an A and returns a nullable A.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry

/**
 * 有参有返回值接口
 */
interface IEntryyEyA<E, A> {
    fun yEyA(e: E, a: A): A?
}
