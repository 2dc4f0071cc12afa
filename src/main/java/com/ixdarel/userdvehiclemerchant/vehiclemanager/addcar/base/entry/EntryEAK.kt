/*
 * Keeps one lazily created EntryEAK that stores a single IEntryyEyA and a single IEntryyEnA, so
 * one caller registers them and another fetches them later; each setter replaces the earlier
 * value.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry

/**
 *函数式接口休息入口
 */
class EntryEAK {
    companion object {
        private var mEntryEA: EntryEAK? = null
        fun getInstance(): EntryEAK {
            if (mEntryEA == null)
                mEntryEA = EntryEAK()
            return mEntryEA!!
        }
        // 调用方也写作 EntryEAK.instance（JVM 名避开 getInstance）
        val instance: EntryEAK @JvmName("instance") get() = getInstance()
    }

    /**
     * Both stay null until their setter runs, so the getters return null before then.
     */
    private var function: IEntryyEyA<Any, Any>? = null
    private var consumer: IEntryyEnA<Any>? = null

    fun yEyAs(n: IEntryyEyA<Any, Any>) {
        this.function = n
    }

    fun getnYEyA(): IEntryyEyA<Any, Any>? {
        return function
    }

    fun yEnAs(n: IEntryyEnA<Any>) {
        this.consumer = n
    }

    fun getnYEnA(): IEntryyEnA<Any>? {
        return consumer
    }
    // 调用方也写作 nYEnA
    val nYEnA: IEntryyEnA<Any>? get() = consumer
}
