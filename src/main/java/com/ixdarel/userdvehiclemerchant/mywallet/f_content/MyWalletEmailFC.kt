/*
 * Shows an email form with a confirm button and checks the typed address against a regular
 * expression. A bad address gets a toast, and a valid one is sent through the EntryEAK dispatcher.
 * onNewInit keeps the inflated view in mView and publishes this fragment in the companion's
 * mMyWalletEmailFCInstance. onDestroyView clears that reference only while it still points here.
 * onClick reads the email field through mView, so it depends on onNewInit having run first.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import org.jetbrains.anko.toast

class MyWalletEmailFC : SubcriberFragment() {

    //精确的View
    private var mView: View? = null
    companion object {

        var mMyWalletEmailFCInstance : MyWalletEmailFC? = null
        /**
         * newInstance constructor for creating fragment with arguments
         */
        fun newInstance(text : Int? = 0): MyWalletEmailFC {
            var myMyWalletEmailFC = MyWalletEmailFC();
            var args = Bundle();
            // The default 0 is stored under "text"; an explicit null leaves the key out.
            text?.let {
                args.putInt("text", text);
            }
            myMyWalletEmailFC.setArguments(args);
            return myMyWalletEmailFC;
        }
    }

    /**
     * 建立view
     */
    override fun onNewInit(inflater: LayoutInflater?,
                           container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val myFragmentView = inflater?.inflate(R.layout.fragment_phone_verify, container,false)

        // Kept so onClick can reach the email field after creation.
        mView = myFragmentView
        mMyWalletEmailFCInstance = this
        /////////////////////////////////////////////添加监听
        addClickListener(myFragmentView,R.id.btn_confirm)
        /////////////////////////////////////////////
        return myFragmentView
    }

    override fun onDestroyView() {
        // The identity check stops a newer instance, registered before this view is destroyed,
        // from being cleared.
        if (mMyWalletEmailFCInstance === this) {
            mMyWalletEmailFCInstance = null
        }
        super.onDestroyView()
    }

    private fun isEmail(strEmail: String): Boolean {
        //  下面是e-mail的验证格式
        val strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]\$";
        if (TextUtils.isEmpty(strPattern)) {
            return false
        } else {
            // String.matches with a Regex must match the whole input, not just a substring.
            return strEmail.matches((strPattern.toRegex()));
        }
    }

    /**
     * Toast text shown when the address fails the check.
     */
    private val EMAIL_VERIFY = "邮箱格式不正确，请重新输入"
    override fun onClick(arg0: View?) {
        // A null view gives a null id, which matches no branch.
        when(arg0?.id){
            // The !! on mView throws if a click arrives before onNewInit.
            R.id.btn_confirm -> //校验邮箱并发送
                    if(!isEmail(mView!!.findViewById<EditText>(R.id.edt_email_check).text.toString()))
                    {
                        //邮箱格式错误时提示toast
                        activity.toast(EMAIL_VERIFY);
                    }
                    else{
                        //事件分发器分发
                        EntryEAK.instance.getnYEyA()?.apply {
                            MyWalletEmailFC::class.java.simpleName.let {
                                // The field text is read again here and sent as-is, keyed by the
                                // simple class name; nothing is sent if getnYEyA() returns null.
                                yEyA(
                                        it,
                                        mView!!.findViewById<EditText>(R.id.edt_email_check).text.toString()
                                )
                            }
                        }
                    }
        }
    }
}
