/*
 * Shows the wallet phone form, where a phone field and a secret field drive a verify-code checkbox
 * and a login button. onNewInit inflates the layout and wires text watchers and click handlers. It
 * also builds a countdown tied to the verify checkbox and registers the fragment with EntryEAK. A
 * click on the verify checkbox checks the phone format, sends both fields through EntryEAK's
 * current handler and starts the countdown. A click on login checks the phone again and hands
 * control to a CommonEntry. onClick dereferences mView with !!, so mView must be set in onNewInit
 * before any click arrives.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText

import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.common.NetWorkUtils
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_login_k
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.IEntryyEnA
import com.ixdarel.userdvehiclemerchant.widget.TimeCountUtil

import java.util.regex.Pattern

class MyWalletMainFC : SubcriberFragment() ,IEntryyEnA<Any> {

    /**
     * Countdown tied to the verify checkbox; it stays null until onNewInit runs, so the ?.start()
     * call does nothing before then.
     */
    private var timeCouontUtil: TimeCountUtil? = null
    /**
     * Holds the last value delivered through yEnA.
     */
    private var mVerify: String? = null
    /**
     * Root of the inflated layout, kept so onClick can look up the input fields after onNewInit
     * returns.
     */
    private var mView: View? = null

    companion object {
        var mMyWalletInstance: MyWalletMainFC? = null
        /**
         * Stores text in the arguments under the key "text"; the default is 0, and a null argument
         * leaves the bundle empty.
         */
        fun newInstance(text: Int? = 0): MyWalletMainFC {
            val args = Bundle()
            text?.let {
                args.putInt("text", it)
            }
            val fragment = MyWalletMainFC()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_mainwallet, container, false)
        // The !! makes a null inflater fail here with a NullPointerException rather than later
        // inside a listener.
        initialize(view!!)
        addClickListener(view, R.id.btn_login_wallet)
        addClickListener(view, R.id.ck_obtain_verify)
        var activity = activity
        mView = view
        // Built after inflation because it needs the verify checkbox from this view; only the
        // verify branch of onClick starts it.
        timeCouontUtil = TimeCountUtil(activity, 60000, 1000, view.findViewById(R.id.ck_obtain_verify) as CheckBox)
        // Hands this fragment to EntryEAK as an IEntryyEnA, which is how yEnA below can be called
        // with a value.
        EntryEAK.instance.yEnAs(this)
        return view
    }


    /**
     * 初始化控制器
     * @param view 视图
     */
    private fun initialize(view: View) {
        // Checks the verify checkbox whenever the phone field holds any text and unchecks it when
        // the field is emptied, so the checkbox mirrors whether a number has been typed.
        val etPhone = view.findViewById(R.id.et_phone_wallet) as EditText
        etPhone.addTextChangedListener(object:TextWatcher  {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.toString().equals("")) {
                    (view.findViewById(R.id.ck_obtain_verify) as CheckBox).isChecked = false
                } else {
                    (view.findViewById(R.id.ck_obtain_verify) as CheckBox).isChecked = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val etPwd = view.findViewById(R.id.et_secret_wallet) as EditText
        etPwd.addTextChangedListener(object:TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The next-step checkbox is checked only when both this field and the phone field
                // are non-empty. For example, typing a secret while the phone is blank leaves it
                // unchecked. Edits to the phone field alone do not re-evaluate it.
                if (s == null || s.toString().equals("")) {
                    (view.findViewById(R.id.btn_next_wallet) as CheckBox).isChecked = false
                } else {
                    if ((view.findViewById(R.id.et_phone_wallet) as EditText).text.toString() != null && !("" == (view.findViewById(R.id.et_phone_wallet) as EditText).text.toString())) {
                        (view.findViewById(R.id.btn_next_wallet) as CheckBox).isChecked = true
                    } else {
                        (view.findViewById(R.id.btn_next_wallet) as CheckBox).isChecked = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    /**
     * 点击响应的商业接口
     */
    override fun onClick(arg0: View?) {
        // A null view or an unlisted id matches no branch, so the click is ignored.
        when(arg0?.id) {
            R.id.ck_obtain_verify -> {  //点击获取验证码
                var phoneNumebr = mView!!.findViewById(R.id.et_phone_wallet) as EditText
                // The format check runs on the result of indentifyEmptyTextPoint, while the
                // request below reads the field text again directly.
                var str = indentifyEmptyTextPoint(phoneNumebr.text.toString())
                if (checkPhoneWorry(str)) {
                    // When getAPNType returns 0 no request is sent, but the countdown below still
                    // starts because it sits outside this check.
                    if (NetWorkUtils.getAPNType(activity as Context?) != 0) {
                        loadStart()
                        // If EntryEAK has no handler, nothing is sent even though loadStart has
                        // already run.
                        var fun1 = EntryEAK.instance.getnYEyA()

                        if (fun1 != null) {
                            // The tag is the class simple name, "MyWalletMainFC", and the payload
                            // pairs the phone text with the secret field text.
                            fun1.yEyA(MyWalletMainFC::class.java.simpleName, Wallet_login_k((mView!!.findViewById(R.id.et_phone_wallet) as EditText).text.toString(), (mView!!.findViewById(R.id.et_secret_wallet) as EditText).text.toString()))
                        }
                    }
                    timeCouontUtil?.start()
                }
            }

            R.id.btn_login_wallet -> {  //钱包登录
                var phoneNumebr = mView!!.findViewById<View>(R.id.et_phone_wallet) as EditText
                var str = indentifyEmptyTextPoint(phoneNumebr.text.toString())
                if (checkPhoneWorry(str)) {
                    if (NetWorkUtils.getAPNType(activity as Context?) != 0) {
                        var entry = CommonEntry.newInstance()
                        // The cast throws a ClassCastException if the parent is null or not a
                        // SubcriberFragment; MyWalletSetupPFC passes 0.2 to the same method.
                        entry.differentsEntry(0.1, parentFragment as SubcriberFragment)
                    }
                }
            }
        }
    }


    /** 判断手机号   */
    private val VERIFYINFO_WORRY = "短信验证码输入有误，请您输入正确的验证码"
    private val PHONE_ADDINFO_WORRY = "手机号码输入有误，请您输入正确的手机号码"
    /**
     * Accepts exactly eleven digits starting with 1. For example, "12345678901" passes, while
     * "1234567890" (ten digits) or "22345678901" fails and shows the phone error toast. The
     * matcher is evaluated twice, once for the toast and once for the return value.
     */
    private fun checkPhoneWorry(phoneNumber: String): Boolean {
        val p = Pattern.compile("^1[0-9]{10}$")
        val m = p.matcher(phoneNumber)
        if (!m.matches()) {
            toastMsg(PHONE_ADDINFO_WORRY)
        }
        return m.matches()

    }

    override fun yEnA(e: Any) {
        // The cast throws a ClassCastException for any value that is not a String.
        mVerify = e as String
    }
}
