/*
 * Collects a six-digit payment password in a SecurityCodeView and, once all six are entered, shows
 * a loading message and sends it on through EntryEAK. On view creation the fragment stores itself
 * in the companion's mMyWalletInputPassward_FCInstance and clears that on view destruction, giving
 * code outside the fragment a way to reach it and call ReceiveCommitDialog or FailCommitDialog.
 * The failure dialog clears the entered digits so the user can retry. Its cancel button also hands
 * off to CommonEntry with the parent fragment.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.dialog.PayNorDialog
import com.ixdarel.userdvehiclemerchant.dialog.PayNorFailDialog
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.widget.SecurityCodeView

class MyWalletInputPassward_FC : SubcriberFragment() {


    /**
     * Latest contents of the code view, refreshed on both completion and deletion.
     */
    private var mPassWord:String? = null
    override fun onNewInit(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        var view = layoutInflater?.inflate(R.layout.fragment_wallet_input_passward,viewGroup,false)
        view?.findViewById<SecurityCodeView>(R.id.scv)?.apply {
            setInputCompleteListener(object: SecurityCodeView.InputCompleteListener{
                override fun inputComplete() {
                    mPassWord = view?.findViewById<SecurityCodeView>(R.id.scv)?.getEditContent()
                    mPassWord?.apply {
                        // Only a full six-character entry is sent, so a completion event with a
                        // shorter string does nothing.
                        if(mPassWord?.length == 6){
                            loadStart("支付密码校验中...",5)
                            // Skipped silently when getnYEyA returns null. Otherwise the password
                            // is passed with this class's simple name.
                            EntryEAK.getInstance().getnYEyA()?.yEyA(MyWalletInputPassward_FC::class.java.simpleName,mPassWord!!)
                        }
                    }
                }

                override fun deleteContent(isDelete: Boolean) {
                    mPassWord = view?.findViewById<SecurityCodeView>(R.id.scv)?.getEditContent()
                }
            })
        }

        // Set on every view creation, so the static points at the fragment whose view was created
        // most recently.
        mMyWalletInputPassward_FCInstance = this
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check keeps an older fragment's teardown from clearing a newer one's
        // registration, for example when a replacement's onNewInit runs before the old
        // onDestroyView.
        if (mMyWalletInputPassward_FCInstance === this) {
            mMyWalletInputPassward_FCInstance = null
        }
    }


    /**
     * Shows a PayNorDialog that either button only dismisses, and the entered code is left in
     * place.
     */
    fun ReceiveCommitDialog(delectPosition:Int,bitmap:String?){

        val builder= PayNorDialog.getInstance(activity,0)
        builder.setmComfrimListener(View.OnClickListener {
            builder.dismiss()
        })
        builder.setmCancleListener(View.OnClickListener {
            builder.dismiss()
        })
        builder.show()
    }
    fun FailCommitDialog(delectPosition:Int=0,bitmap:String?=null){

        val builder= PayNorFailDialog.getInstance(activity,0)
        // A fixed title, the same text on every failure.
        builder.setTvTitleText("密码验证失败您还能输入4次")
        builder.setmComfrimListener(View.OnClickListener {
            builder.dismiss()
            // Clearing the code view lets the user type six fresh digits, which fires
            // inputComplete again.
            view?.findViewById<SecurityCodeView>(R.id.scv)?.clearEditText()
        })
        builder.setmCancleListener(View.OnClickListener {
            builder.dismiss()
            view?.findViewById<SecurityCodeView>(R.id.scv)?.clearEditText()
            // parentFragment must be a SubcriberFragment, because a null or other parent makes
            // this cast throw.
            CommonEntry.newInstance().differentsEntry(1.00,parentFragment as SubcriberFragment)

        })
        builder.show()
    }


    companion object {

        /**
         * Same argument handling as the other wallet fragment: a null text stores no "text" entry.
         */
        fun newInstance(text: Int? = 0): MyWalletInputPassward_FC{
            val args = Bundle()
            text?.apply {
                args.putInt("text", text)
            }
            var fragment = MyWalletInputPassward_FC()
            fragment.arguments = args
            return fragment
        }
        var mMyWalletInputPassward_FCInstance:MyWalletInputPassward_FC? = null
    }
}
