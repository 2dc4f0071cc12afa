/*
 * Hosts the wallet screens as child fragments in one container and switches between them by a
 * numeric page code. newInstance stores the code in the arguments, onNewInit reads it back and
 * passes it to switchFragment, which hides the previous page, adds the new one in a child
 * transaction with a back-stack entry, and sets up the title bar and back button. mAl holds only
 * the page added by the latest switchFragment call. The companion keeps the fragment last passed
 * to switchFragment, and its activity and child fragment manager are reached through that
 * reference.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.account.MyWalletAccountDetailFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonExit
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletBank_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletForgetPass_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletInputPassward_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletProfess_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletPurchaseFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWallet_FC
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment

/**
 * 钱包资管理器
 *
 */
class MyWalletMainFragment : SubcriberFragment() {

    public companion object {
        /**
         * Set on every switchFragment call, before the isAdded check, so it changes even when no
         * page is switched.
         */
        var mMyWalletInstance: MyWalletMainFragment? = null

        /**
         * When text is null no key is written, so onNewInit's getDouble("text") gets Bundle's
         * default 0.0 and opens the wallet home page. The default argument 0.0 leads to the same
         * page.
         */
        public fun newInstance(text: Double? = 0.0): MyWalletMainFragment {
            val mBundle = Bundle()
            if (text != null) {
                mBundle?.putDouble("text", text)
            }
            val mMyWalletMainFragment = MyWalletMainFragment()
            mMyWalletMainFragment.setArguments(mBundle)
            return mMyWalletMainFragment
        }
    }

    /**
     * Pages added by the current switchFragment call. It is cleared at the start of each call, so
     * it holds at most one fragment after the branch below runs.
     */
    private val mAl = ArrayList<Fragment>()
    /**
     * The page code travels through the arguments, so the page can be picked from newInstance's
     * value by the time the view is built.
     */
    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_wallet, container, false)
        var text = arguments.getDouble("text")
        switchFragment(arguments.getDouble("text"), this)
        return view
    }


    /**
     * type is matched by exact equality against the literals 0.0 to 1.0 in steps of 0.1. A
     * computed value such as 0.1 + 0.2 does not equal the literal 0.3 and matches no branch.
     * Callers must pass one of these eleven values, because get(0) at the end needs mAl to hold
     * the fragment added by a branch.
     */
    fun switchFragment(type: Double, myWalletMainFragment: MyWalletMainFragment) {
        mMyWalletInstance = myWalletMainFragment
        //确保MyWalletMainFragment已添加到Activity内
        if (isAdded) {
            // The transaction comes from the fragment just stored in mMyWalletInstance, while
            // isAdded and mAl belong to this instance. In onNewInit both are the same object.
            val mFragmentTransaction = mMyWalletInstance?.childFragmentManager?.beginTransaction() ?: throw NullPointerException()
            // The previous page is hidden in this same transaction. Popping the back-stack entry
            // added below therefore removes the new page and shows the old one again in one step.
            if (!mAl.isEmpty()) {
                hideFragments(mFragmentTransaction, mAl)
                mAl?.clear()
            }
            // Each branch follows the same four steps: create the page, add it to R.id.FlWallet
            // under a tag that is also its back-stack name, set the title, then bind the back
            // button through CommonExit with that same tag and title.
            if (type == 0.0) {//钱包首页
                mAl?.add(MyWalletMainFC.newInstance())
                // addToBackStack records this transaction so that popping the child back stack
                // undoes it.
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit?.loginwallet)?.addToBackStack(CommonExit?.loginwallet)
                setUpTitle(1, mMyWalletInstance, CommonExit?.loginwalletT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                // The !! throws if the activity is gone or its layout has no titlebar_back_button,
                // so this step needs the fragment to be attached to an activity that shows that
                // title bar.
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.loginwalletT, "", R.mipmap.ic_share, activity, CommonExit.loginwallet, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.1) {//钱包设置密码
                mAl?.add(MyWalletSetupPFC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit?.loginSetupwallet)?.addToBackStack(CommonExit?.loginSetupwallet)
                setUpTitle(1, mMyWalletInstance, CommonExit?.loginSetupwalletT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.loginSetupwalletT, "", R.mipmap.ic_share, activity, CommonExit.loginSetupwallet, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.2) {//填写手机、邮箱
                mAl?.add(MyWalletEmailFC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit?.loginSetupPhone)?.addToBackStack(CommonExit?.loginSetupPhone)
                setUpTitle(1, mMyWalletInstance, CommonExit?.loginSetupPhoneT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.loginSetupPhoneT, "", R.mipmap.ic_share, activity, CommonExit.loginSetupPhone, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.3) {//账单
                mAl?.add(MyWalletAccountFC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit?.accountOrder)?.addToBackStack(CommonExit?.accountOrder)
                setUpTitle(1, mMyWalletInstance, CommonExit?.accountT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.accountT, "", R.mipmap.ic_share, activity, CommonExit.accountOrder, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.4) {//账单详情
                mAl?.add(MyWalletAccountDetailFC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit?.accountDetail)?.addToBackStack(CommonExit?.accountDetail)
                setUpTitle(1, mMyWalletInstance, CommonExit?.accountTD, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.accountTD, "", R.mipmap.ic_share, activity, CommonExit.accountDetail, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.5) {//我的钱包
                mAl?.add(MyWallet_FC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit.wallet_)?.addToBackStack(CommonExit.wallet_)
                // Only this branch and 0.8 pass 3 to setUpTitle, a non-empty right-hand label and
                // 1 as differentsView's second argument, and only these two attach a listener to
                // titlebar_next_text.
                setUpTitle(3, mMyWalletInstance, CommonExit.wallet_T, "账单", R.mipmap.ic_share, activity)
                // The listener is set on the activity's shared title bar view. It stays in place
                // until another page replaces it, and the pages here that pass 1 to setUpTitle do
                // not remove it.
                mMyWalletInstance?.activity?.findViewById<TextView>(R.id.titlebar_next_text)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // 0.3 is the bill page code in this method's branches, matching the "账单"
                        // label set above.
                        CommonEntry.newInstance()?.differentsEntry(0.3, this@MyWalletMainFragment)
                    }

                })
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 1, 2, mMyWalletInstance, mAl?.get(0), CommonExit.wallet_T, "", R.mipmap.ic_share, activity, CommonExit.wallet_, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.6) {//银行卡
                mAl?.add(MyWalletBank_FC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit.wallet_bank)?.addToBackStack(CommonExit.wallet_bank)
                setUpTitle(1, mMyWalletInstance, CommonExit.walletbankT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.walletbankT, "", R.mipmap.ic_share, activity, CommonExit.wallet_bank, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.7) {//充值
                mAl?.add(MyWalletPurchaseFC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit.wallet_purchase)?.addToBackStack(CommonExit.wallet_purchase)
                setUpTitle(1, mMyWalletInstance, CommonExit.walletPurchaseT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.walletPurchaseT, "", R.mipmap.ic_share, activity, CommonExit.wallet_purchase, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.8) {//充值 提交
                mAl?.add(MyWalletProfess_FC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit.wallet_profession)?.addToBackStack(CommonExit.wallet_profession)
                setUpTitle(3, mMyWalletInstance, CommonExit.walletProfessionT, "确定", R.mipmap.ic_share, activity)
                mMyWalletInstance?.activity?.findViewById<TextView>(R.id.titlebar_next_text)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Reads the submit page through its static instance field. If that field
                        // is null when tapped, the safe call makes the tap do nothing.
                        MyWalletProfess_FC.mMyWalletProfess_FCInstance?.sendPurchaseSep()
                    }
                })
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 1, 2, mMyWalletInstance, mAl?.get(0), CommonExit.walletProfessionT, "", R.mipmap.ic_share, activity, CommonExit.wallet_profession, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 0.9) {//充值
                mAl?.add(MyWalletInputPassward_FC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit.wallet_inputPass)?.addToBackStack(CommonExit.wallet_inputPass)
                setUpTitle(1, mMyWalletInstance, CommonExit.walletInputPassT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.walletInputPassT, "", R.mipmap.ic_share, activity, CommonExit.wallet_inputPass, false, CommonExit.loginwalletSpecial, activity)
            } else if (type == 1.0) {//重置密码
                mAl?.add(MyWalletForgetPass_FC.newInstance())
                mFragmentTransaction?.add(R.id.FlWallet, mAl?.get(0), CommonExit.wallet_forgetPass)?.addToBackStack(CommonExit.wallet_forgetPass)
                setUpTitle(1, mMyWalletInstance, CommonExit.walletForgetPassT, "", R.mipmap.ic_share, activity)
                var insetance = CommonExit?.newInstance(activity)
                insetance?.differentsView(mMyWalletInstance?.activity?.findViewById<ImageButton>(R.id.titlebar_back_button)!!, 2, 2, mMyWalletInstance, mAl?.get(0), CommonExit.walletForgetPassT, "", R.mipmap.ic_share, activity, CommonExit.wallet_forgetPass, false, CommonExit.loginwalletSpecial, activity)
            }
            // mAl holds only the fragment created in this call, so this hides just that one and
            // the show below makes it visible again. The page from the previous call was hidden
            // before mAl was cleared.
            hideFragments(mFragmentTransaction, mAl)
            // Throws if no branch matched, because mAl is then empty.
            mFragmentTransaction?.show(mAl?.get(0)!!)
            // Unlike commit, this does not throw when called after the activity has saved its
            // state. The change may then be lost if the state is restored.
            mFragmentTransaction?.commitAllowingStateLoss()
        }
    }
    /**
     * Hides every non-null fragment in mAl in the given transaction and does not commit it, so the
     * caller decides when the hides take effect together with its other changes.
     */
    private fun hideFragments(transaction: FragmentTransaction, mAl: ArrayList<Fragment>?) {
        var i = 0
        val length = mAl?.size
        // For a list of size 1 the bound is 0 and the loop runs once. For an empty list the bound
        // is -1 and the loop does not run. A null list gives a null size and skips the block.
        length?.minus(1)?.let {
            while (i <= it) {
                if (mAl == null) {
                    return
                }
                // Null entries are skipped instead of being passed to hide.
                if (null != mAl.get(i)) {
                    transaction.hide(mAl.get(i))
                }
                i++
            }
        }

    }
}
