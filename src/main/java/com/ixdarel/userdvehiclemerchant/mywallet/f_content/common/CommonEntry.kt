/*
 * Keeps one shared CommonEntry that records the wallet main fragment and asks it to switch pages;
 * switching does nothing until a main fragment is recorded.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.common

import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletMainFragment
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment

class CommonEntry {

    companion object {
        var mCommonEntry:CommonEntry? = null
        fun newInstance(): CommonEntry {
            // The first call creates the instance, and later calls reuse that same one.
            if (mCommonEntry == null) mCommonEntry = CommonEntry()
            return mCommonEntry!!
        }
    }

    private var mMyWalletMainFragment: MyWalletMainFragment? = null

    /**
     * 记录钱包主fragment
     * @param fragment
     */
   
fun differentsEntry(fragment: SubcriberFragment){

	// Other fragment types are ignored, keeping any fragment recorded earlier.
	if (fragment is MyWalletMainFragment){
	    mMyWalletMainFragment = fragment
	}

    }

    fun differentsEntry(index: Double, fragment: SubcriberFragment){

	// Recording first lets a main fragment passed here handle this same switch.
	differentsEntry(fragment)

	differentsEntry(index)

    }

    /**
     * 切换fragment
     * @param index
     */
   
fun differentsEntry(index: Double){

	mMyWalletMainFragment?.switchFragment(index, mMyWalletMainFragment!!)

    }
}
