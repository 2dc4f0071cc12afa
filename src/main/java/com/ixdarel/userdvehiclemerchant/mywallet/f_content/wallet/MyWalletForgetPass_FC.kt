/*
 * Collects an email address on the forgotten-password wallet screen, checks its format locally
 * and, if it passes, hands it on through EntryEAK. onNewInit inflates the layout, keeps the root
 * in mView and registers the confirm button, so onClick relies on onNewInit having run first. A
 * malformed address only produces a toast. A valid one is passed to yEyA together with this
 * class's simple name. Two public methods show PayNorDialog or PayNorFailDialog, and either button
 * closes them.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.dialog.PayNorDialog
import com.ixdarel.userdvehiclemerchant.dialog.PayNorFailDialog
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import org.jetbrains.anko.toast

class MyWalletForgetPass_FC : SubcriberFragment() {


    /**
     * Root view set in onNewInit. onClick dereferences it with !!, so it must be set before any
     * click arrives.
     */
    private var mView:View? = null
    private var mEmailAddress = ""
    private val EMAIL_VERIFY = "邮箱格式不正确，请重新输入"

    override fun onNewInit(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        mView = layoutInflater?.inflate(R.layout.fragment_wallet_forget_passward,viewGroup,false)
        addClickListener(mView,R.id.btn_confirm)
        return mView
    }
    override fun onClick(arg0: View?) {
        arg0?.apply {
            when(id){
                R.id.btn_confirm ->{
                    val et_modify_email: EditText? = mView!!.findViewById<EditText>(R.id.et_modify_email)
                    // If the field is missing, the text is null and toString gives "null", which
                    // has no @ and fails the pattern, so this also ends in the toast.
                    if(!isEmail(et_modify_email?.text.toString())){
                        activity.toast(EMAIL_VERIFY)
                    }else{
                        // Skipped silently when getnYEyA returns null. Otherwise the address is
                        // sent with this class's simple name.
                        EntryEAK.getInstance().getnYEyA()?.yEyA(MyWalletForgetPass_FC::class.java.simpleName,mView!!.findViewById<EditText>(R.id.et_modify_email).text.toString())
                    }

                }
            }
        }
    }

    private fun isEmail(strEmail: String): Boolean { // @formatter:off
        val strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"
        // @formatter:on
        if (TextUtils.isEmpty(strPattern)) {
            return false
        }
        var mRegex = Regex(pattern = strPattern)

        // matches requires the whole string to fit the pattern, so an address embedded in other
        // text is rejected.
        return mRegex.matches(strEmail)
    }
    /**
     * Shows a PayNorDialog whose confirm and cancel buttons both only dismiss it.
     */
    fun ReceiveCommitDialog(delectPosition:Int,bitmap:String?){

        val builder=PayNorDialog.getInstance(activity,0)
        builder.setmComfrimListener(View.OnClickListener {
            builder.dismiss()
        })
        builder.setmCancleListener(View.OnClickListener {
            builder.dismiss()
        })
        builder.show()
    }
    /**
     * Same flow as ReceiveCommitDialog but with PayNorFailDialog. Neither button retries or
     * navigates.
     */
    fun FailCommitDialog(delectPosition:Int,bitmap:String?){

        val builder=PayNorFailDialog.getInstance(activity,0)
        builder.setmComfrimListener(View.OnClickListener {
            builder.dismiss()
        })
        builder.setmCancleListener(View.OnClickListener {
            builder.dismiss()
        })
        builder.show()
    }



    companion object {

        fun newInstance(text: Int? = 0): MyWalletForgetPass_FC{
            val args = Bundle()
            // A null text leaves the bundle without a "text" entry, while the default stores 0.
            text?.apply {
                args.putInt("text", text)
            }
            var fragment = MyWalletForgetPass_FC()
            fragment.arguments = args
            return fragment
        }
        var mMyWalletForgetPass_FCInstance:MyWalletForgetPass_FC? = null
    }
}
