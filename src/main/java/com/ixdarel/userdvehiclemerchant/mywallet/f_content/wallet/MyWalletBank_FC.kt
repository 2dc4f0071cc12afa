/*
 * Shows the wallet recharge screen, where the user picks one of two payment rows and presses pay.
 * Inflation caches the root view and registers click handlers. onClick then swaps the check images
 * on that cached view and remembers the choice in selPay. The pay button either prompts for a
 * choice or sends this fragment's simple class name and selPay through EntryEAK.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import org.jetbrains.anko.toast

/**
 * 我的钱包 - 钱包 - 充值
 */
class MyWalletBank_FC : SubcriberFragment() {
    /**
     * 缓存fragment view
     */
    private var mView: View? = null
    /**
     * 选择充值渠道
     */
    private var selPay = 0
    companion object {
		var mMyWalletBank_FCInstance: MyWalletBank_FC? = null
        fun newInstance(text: Int? = 0): MyWalletBank_FC {
            val args = Bundle()
            text?.let { args.putInt("text", text) }
            val mCommonListFragment = MyWalletBank_FC()
            mCommonListFragment.arguments = args
            return mCommonListFragment
        }
    }

    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tempview = inflater?.inflate(com.ixdarel.userdvehiclemerchant.R.layout.fragment_wallet_bank, container, false)
        // onClick reads this cached view with !!, so clicks must only arrive after this
        // assignment.
        mView = tempview
        addClickListener(tempview, R.id.ll_zfb)
        addClickListener(tempview, R.id.ll_wx)
        addClickListener(tempview, R.id.ck_agreement)
        addClickListener(tempview, R.id.tv_agreement)
        addClickListener(tempview, R.id.btn_pay)
        return tempview
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_zfb -> {
                // After each tap exactly one row shows check_wallet; ll_zfb sets selPay to 2 and
                // ll_wx sets it to 1.
                mView!!.findViewById<ImageView>(R.id.img_pay_zfb).setImageDrawable(resources.getDrawable(R.drawable.check_wallet))
                mView!!.findViewById<ImageView>(R.id.img_pay_wx).setImageDrawable(resources.getDrawable(R.drawable.bank_wallet))
                selPay = 2
            }

            R.id.ll_wx -> {
                mView!!.findViewById<ImageView>(R.id.img_pay_zfb).setImageDrawable(resources.getDrawable(R.drawable.bank_wallet))
                mView!!.findViewById<ImageView>(R.id.img_pay_wx).setImageDrawable(resources.getDrawable(R.drawable.check_wallet))
                selPay = 1
            }
            R.id.btn_pay -> {
                // selPay stays 0 until a row is tapped, so pressing pay before that shows the
                // "choose a recharge method" toast instead of sending anything.
                if (selPay == 0) {
                    activity.toast("请选择充值方式")
                } else {
                    EntryEAK.getInstance().getnYEyA()?.yEyA(MyWalletBank_FC::class.java.simpleName, selPay)
                }
            }
        }
    }
}
