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
    }

    private var function: IEntryyEyA<Any, Any>? = null
    private var consumer: IEntryyEnA<Any>? = null

    /**
     * Replaces any earlier function; only one is held for the whole process.
     */
    fun yEyAs(n: IEntryyEyA<Any, Any>) {
        this.function = n
    }

    fun getnYEyA(): IEntryyEyA<Any, Any>? {
        return function
    }

    /**
     * Replaces any earlier consumer; only one is held for the whole process.
     */
    fun yEnAs(n: IEntryyEnA<Any>) {
        this.consumer = n
    }

    fun getnYEnA(): IEntryyEnA<Any>? {
        return consumer
    }
}
