/*
 * Hosts the wallet screens in one activity and carries out the network calls they ask for. On
 * start it mounts MyWalletMainFragment in FlMyWallet and registers itself with EntryEAK. After
 * that, fragments send requests through yEyA, keyed by the sender's simple class name or by a
 * fixed string. Each key leads to a private method that builds a RequestParam with a reqCode and,
 * in most cases, the current user's f_id. That method sends the request through the single
 * OKClient in mMyWalletLogin and parses the JSON reply with fastjson. Results go back through
 * EntryEAK's nYEnA listener, through static fragment instances, or only as toasts.
 */
package com.ixdarel.userdvehiclemerchant.mywallet

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletAccountFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletEmailFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletMainFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletMainFragment
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletSetupPFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.account.MyWalletAccountDetailFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonExit
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletBank_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletForgetPass_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletInputPassward_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWallet_FC
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Alipay_paying_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Account_Detail_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Account_input_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Employee_Num_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Purchase_Report_Num_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_UserInfo_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_login_k
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.IEntryyEyA
import okhttp3.OkHttpClient
import org.jetbrains.anko.toast

/**
 * Implements IEntryyEyA so that the object registered with EntryEAK is this activity, and requests
 * from the wallet fragments end up in yEyA.
 */
class MyWalletActivity : SubcriberActivity(), IEntryyEyA<Any, Any> {

    /**
     * e is compared with each branch value by equality, so it must be a String equal to the key. a
     * is then cast to the type that branch expects, and a mismatched payload throws
     * ClassCastException. Unmatched keys fall into the empty else and do nothing. Renaming one of
     * these fragment classes changes its key, so the sender must pass the same simpleName.
     */
    override fun yEyA(e: Any, a: Any): Any {
        when (e) {
            MyWalletMainFC::class.java.simpleName -> requestWalletLogin((a as Wallet_login_k).phone)
            MyWalletSetupPFC::class.java.simpleName -> setupPayP(a as String)
            MyWalletEmailFC::class.java.simpleName -> bindEmail(a as String)
            MyWallet_FC::class.java.simpleName -> obtainUserInfo()
            MyWalletBank_FC::class.java.simpleName -> payForWeixin(a as Int)
            MyWalletAccountFC::class.java.simpleName -> obtainUserInfoList(a as Wallet_Account_input_k)
            MyWalletAccountDetailFC::class.java.simpleName -> obtainUserInfoDetail(a as Wallet_Account_Detail_k)
            "MyWallet_FC_forsep" -> obtainEmployeeInfoList(a as Int)// 获取雇员原始数据
            "MyWallet_FC_forsepGroup" -> obtainEmployeePurchaseNum(a as Wallet_Employee_Num_k)//雇员购买次数根据分组
            MyWalletInputPassward_FC::class.java.simpleName -> obtainVerifyPayPsEmployeePurchaseNum(a as String)//验证支付密码
            MyWalletForgetPass_FC::class.java.simpleName -> modifyEmailPayPs(a as String)//- 发邮件，修改支付密码
            "MyWallet_FC_forPR" -> userPurchaseNum(a as Wallet_Purchase_Report_Num_k)// 个人购买数 和金额
            else -> {
            }
        }
        // Every reply arrives later through a callback, so the return value carries no data and is
        // always an empty string.
        return ""
    }

    /**
     * selPay 1 adds reqCode setWXPayInfo and 2 adds setAliPayInfo. Any other value adds no
     * reqCode, but the request is still sent with user_id and amt.
     */
    private fun payForWeixin(selPay: Int) {
        val params = RequestParam()
        when (selPay) {
            1 -> params.add("reqCode", "setWXPayInfo")//【微信支付】-根据用户账号id获取微信后台需要的订单数据
            2 -> params.add("reqCode", "setAliPayInfo")//【支付宝】-根据用户账号id获取支付宝后台需要的订单数据
        }

        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        // amt is the fixed string "1" whichever selPay is chosen.
        params.add("amt", indentifyEmptyTextPoint("1"))

        // The three-argument bracket form calls OKClient's get operator. Only setupPayP and
        // obtainVerifyPayPsEmployeePurchaseNum call post.
        mMyWalletLogin["http://wallet.example/hg2sc/recharge.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val pay_paying_k = Alipay_paying_k()
                // Maps the reply's "data" object onto Alipay_paying_k. If "data" is absent or not
                // an object, the cast throws inside the callback.
                val payingInfo: Alipay_paying_k = JSONObject.toJavaObject(resultJson.get("data") as JSONObject, Alipay_paying_k::class.java)
            }

            override fun onFailure(httpCode: Int) {
            }
        }]
    }

    /**
     * Overwrites the support fragment-state key with null, so fragments are not restored when the
     * activity is recreated, and initialize builds a fresh main fragment instead.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState.putParcelable("android:support:fragments", null)
        }
    }

    /**
     * The layout must be set before initialize, because initialize adds the fragment to the
     * FlMyWallet container from that layout.
     */
    override fun onNewInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_wallet)
        initTitle("手机验证", true, this)
        initialize()
    }

    /**
     * Adds the main fragment once, then registers this activity with EntryEAK so fragment requests
     * start reaching yEyA.
     */
    private fun initialize() {

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (fragment == null) {
            if (intent.extras != null && intent.extras.getString("text") != null) {
                fragment = MyWalletMainFragment.newInstance(intent.extras.getString("text").toDouble())
            } else {
                fragment = MyWalletMainFragment.newInstance()
            }
            transaction.add(R.id.FlMyWallet, fragment)
        }
        transaction.show(fragment)
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state has been saved. The commit runs asynchronously, so the fragment may not yet be
        // attached when registration happens on the next line.
        transaction.commitAllowingStateLoss()
        EntryEAK.getInstance().yEyAs(this)
    }

    /**
     * Holds the single main fragment. It is null until initialize runs, which is what makes the
     * add happen only once.
     */
    private var fragment: Fragment? = null


    // 获取用户 绑定
    private fun obtainUserInfo() {
        val params = RequestParam()
        params.add("reqCode", "queryAccountInfo")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        mMyWalletLogin["http://wallet.example/hg2sc/account.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                if (resultJson.getString("errCode") == "0") {
                    val wallet_UserInfo_k = Wallet_UserInfo_k()
                    val o: Wallet_UserInfo_k = JSONObject.toJavaObject(resultJson.get("entity") as JSONObject, Wallet_UserInfo_k::class.java)

                    EntryEAK.getInstance().nYEnA?.yEnA(o)
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    // 账户记录
    private fun obtainUserInfoList(accountInfos: Wallet_Account_input_k) {
        val params = RequestParam()
        params.add("reqCode", "queryZdList")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("charge_state", indentifyEmptyTextPoint(accountInfos.charge_state))
        params.add("busi_type", indentifyEmptyTextPoint(accountInfos.busi_type))
        params.add("charge_date", indentifyEmptyTextPoint(accountInfos.charge_date))

        mMyWalletLogin["http://wallet.example/hg2sc/account.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                if (resultJson.getString("errCode") == "0") {
                    // Shows the character length of the raw "entity" text minus 2, not an element
                    // count. For example, "[]" shows 0 and "[1,2]" shows 3.
                    toastMsg("获取数据=" + (resultJson.getString("entity").length - 2))
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    // 账单详情
    private fun obtainUserInfoDetail(accountInfosDetail: Wallet_Account_Detail_k) {
        val params = RequestParam()
        params.add("reqCode", "queryZdDetail")
        params.add("charge_id", indentifyEmptyTextPoint(accountInfosDetail.charge_id))
        params.add("account_id", indentifyEmptyTextPoint(accountInfosDetail.account_id))

        mMyWalletLogin["http://wallet.example/hg2sc/account.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val errCode = resultJson.getString("errCode")
                val message = resultJson.getString("message")
                if (errCode == "0") {
                    toastMsg(message + " 数据为0")
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    //获取验证码
    private fun requestWalletLogin(phone: String?) {
        val params = RequestParam()
        params.add("reqCode", "sendCode")
        params.add("phone", indentifyEmptyTextPoint(phone))

        mMyWalletLogin["http://wallet.example/hg2sc/encrypted.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                if (resultJson.getString("errCode") == "0") {
                    EntryEAK.getInstance().nYEnA?.yEnA(resultJson.getString("verify"))
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    // 设置密码

    private fun setupPayP(password: String) {
        val params = RequestParam()
        params.add("reqCode", "savePassword")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("password", indentifyEmptyTextPoint(password))

        mMyWalletLogin.post("http://wallet.example/hg2sc/encrypted.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                if (resultJson.getString("errCode") == "0") {
                    MyWalletSetupPFC.mMyWalletSetupPFCInstance?.nextStepEmail()
                } else {
                    toast("失败")
                }
            }

            override fun onFailure(httpCode: Int) {
                toast("失败")
            }
        })

    }


    // 绑定邮箱（闭环）
    private fun bindEmail(email: String) {
        val params = RequestParam()
        params.add("reqCode", "bindEmail")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("email", indentifyEmptyTextPoint(email))
        mMyWalletLogin["http://wallet.example/hg2sc/encrypted.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                if (resultJson.getString("errCode") == "0") {
                    // POP_BACK_STACK_INCLUSIVE also removes the entry tagged loginwallet itself,
                    // not just the entries above it.
                    MyWalletMainFragment.mMyWalletInstance?.childFragmentManager?.popBackStackImmediate(CommonExit.loginwallet, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    CommonExit.mCommonExit?.removebackTagDatas(CommonExit.loginwallet)
                    CommonExit.mCommonExit?.clearTagDatas()
                    // Requires MyWalletMainFragment.mMyWalletInstance to be set. The safe calls
                    // above skip silently when it is null, but the !! here throws.
                    CommonExit.mCommonExit?.clearTagFragments(MyWalletMainFragment.mMyWalletInstance!!)
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    // 找回密码
    private fun modifyEmailPayPs(email: String) {
        val params = RequestParam()
        params.add("reqCode", "sendEmail")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("email", indentifyEmptyTextPoint(email))

        mMyWalletLogin["http://wallet.example/hg2sc/encrypted.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val errCode = resultJson.getString("errCode")
                val message = resultJson.getString("message")

                if (errCode == "0") {
                    toastMsg(message)
                    toastMsg("获取数据=" + (resultJson.getString("entity").length - 2))
                } else if (errCode == "1") {
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }


    // 验证支付密码
    private fun obtainVerifyPayPsEmployeePurchaseNum(password: String) {
        val params = RequestParam()
        params.add("reqCode", "checkPassword")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("password", indentifyEmptyTextPoint(password))

        mMyWalletLogin.post("http://wallet.example/hg2sc/encrypted.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val errCode = resultJson.getString("errCode")
                val message = resultJson.getString("message")

                if (errCode == "0") {
                    toastMsg(message)
                    toastMsg("获取数据=" + (resultJson.getString("entity").length - 2))
                } else if (errCode == "1") {
                    toastMsg("验证" + message)
                    MyWalletInputPassward_FC.mMyWalletInputPassward_FCInstance?.FailCommitDialog()
                }

            }

            override fun onFailure(httpCode: Int) {
            }
        })

    }

    // 获取xs
    private fun obtainEmployeeInfoList(reportType: Int) {
        val params = RequestParam()
        params.add("reqCode", "getXs")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("account_type", indentifyEmptyTextPoint(reportType.toString()))

        mMyWalletLogin["http://wallet.example/hg2sc/consume.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val errCode = resultJson.getString("errCode")
                val message = resultJson.getString("message")

                if (errCode == "0") {
                    toastMsg(message)
                    toastMsg("获取数据=" + (resultJson.getString("entity").length - 2))
                }

            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    // 获取xs的购买数和金额
    private fun obtainEmployeePurchaseNum(en: Wallet_Employee_Num_k) {
        val params = RequestParam()
        params.add("reqCode", "getXs")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("user_name", indentifyEmptyTextPoint(mUserInfo.username))
        params.add("xsuser_id", indentifyEmptyTextPoint(en.xsuser_id))
        params.add("xsuser_name", indentifyEmptyTextPoint(en.xsuser_name))
        params.add("account_type", indentifyEmptyTextPoint(en.account_type))
        params.add("charge", indentifyEmptyTextPoint(en.charge))


        mMyWalletLogin["http://wallet.example/hg2sc/consume.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val errCode = resultJson.getString("errCode")
                val message = resultJson.getString("message")

                if (errCode == "0") {
                    toastMsg(message)
                    toastMsg("获取数据=" + (resultJson.getString("entity").length - 2))
                }

            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    // 申请购买次数
    private fun userPurchaseNum(en: Wallet_Purchase_Report_Num_k) {
        val params = RequestParam()
        params.add("reqCode", "getBgTimes")
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.f_id))
        params.add("charge", indentifyEmptyTextPoint(en.charge))
        params.add("account_type", indentifyEmptyTextPoint(en.account_type))
        params.add("amt", indentifyEmptyTextPoint(en.amt))


        mMyWalletLogin["http://wallet.example/hg2sc/consume.do", params, object : OKRequestCallback {
            override fun onSuccess(data: String) {
                val resultJson = JSONObject.parse(data) as JSONObject
                val errCode = resultJson.getString("errCode")
                val message = resultJson.getString("message")

                if (errCode == "0") {
                    toastMsg(message)
                    toastMsg("获取数据=" + (resultJson.getString("entity").length - 2))
                } else {
                    toastMsg(message)
                }
            }

            override fun onFailure(httpCode: Int) {
            }
        }]

    }

    /**
     * One OKClient around a new OkHttpClient is shared by every request method. It is created when
     * the activity is constructed, so it exists before any yEyA call arrives.
     */
    private val mMyWalletLogin = OKClient(OkHttpClient())

}
