/*
 * Shows the fragment_setpassw layout, the same one MyWalletSetupPFC uses, but attaches no
 * listeners and keeps no state; newInstance builds it with an optional int under "text" in its
 * arguments.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment

/**
 *手机号验证
 */
class MyWalletPhoneVerifyFC :SubcriberFragment() {
    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater?.inflate(R.layout.fragment_setpassw, container, false)
    }


    companion object {
        var mMyWalletPhoneVerifyFCInstance:MyWalletPhoneVerifyFC? =null
        /**
         * A null text argument leaves the bundle empty, while omitting the argument stores 0.
         */
        fun newInstance(text:Int? =0): MyWalletPhoneVerifyFC {
            val args = Bundle()
            text?.let {
                args.putInt("text",it)
            }
            val fragment = MyWalletPhoneVerifyFC()
            fragment.arguments = args
            return fragment
        }
    }
}
