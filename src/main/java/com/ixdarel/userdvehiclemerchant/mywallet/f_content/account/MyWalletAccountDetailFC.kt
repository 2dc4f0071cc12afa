/*
 * Builds the account-detail screen of the wallet: a factory stores an optional int under "text" in
 * the arguments, and inflating the view also reports this fragment's simple class name with a
 * Wallet_Account_Detail_k through EntryEAK.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Account_Detail_k
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK

/**
 * 我的钱包 - 我的账户 - 明细
 */
class MyWalletAccountDetailFC : SubcriberFragment() {

    companion object {
		var mMyWalletAccountDetailInstance: MyWalletAccountDetailFC? = null
        /**
         * A null text leaves the "text" key out of the arguments, while calling without an
         * argument stores 0.
         */
        fun newInstance(text: Int? = 0): MyWalletAccountDetailFC {
            val args = Bundle()
            text?.let { args.putInt("text", text) }
            val mCommonListFragment = MyWalletAccountDetailFC()
            mCommonListFragment.arguments = args
            return mCommonListFragment
        }
    }

    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tempView = inflater?.inflate(com.ixdarel.userdvehiclemerchant.R.layout.fragment_wallet_ad, container, false)
        // This call runs even when the inflater is null, in which case the method returns null.
        EntryEAK.getInstance().getnYEyA()?.yEyA(MyWalletAccountDetailFC::class.java.simpleName, Wallet_Account_Detail_k("8"))
        return tempView
    }
}
