/*
 * Keeps a shared stack of title-bar states for the wallet screens, one entry per fragment tag, and
 * pops it when the back control is pressed. The companion object holds six parallel lists: entry i
 * in each list together makes up one pushed screen, and every push or pop touches all six at the
 * same position. differentsView pushes an entry and wires the back view to commandPop. commandPop
 * removes the top entry, pops the child fragment back stack or exits the wallet, and redraws the
 * title bar through setUpTitle. newInstance must run before these, and again after clearTagDatas,
 * because the lists are dereferenced with !!.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.ixdarel.android.frame.utils.ActivitySkipUtil
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletAccountFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletEmailFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletMainFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletMainFragment
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.MyWalletSetupPFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.account.MyWalletAccountDetailFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletBank_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletForgetPass_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletInputPassward_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletProfess_FC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWalletPurchaseFC
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet.MyWallet_FC
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity

import org.simple.eventbus.EventBus

/**
 * Single shared instance reached through newInstance; all page state lives in companion fields, so
 * every caller sees the same stack.
 */
class CommonExit {
    companion object {
        /**
         * Created lazily by newInstance and never reset here, so later calls return the same
         * object.
         */
        var mCommonExit: CommonExit? = null

        /**
         * Tags are the simple class names of the wallet fragments, so a tag matches the name a
         * fragment was pushed under.
         */
        val loginwallet = MyWalletMainFC::class.java.simpleName     //-登录钱包打开钱包，跳转
        val loginSetupwallet = MyWalletSetupPFC::class.java.simpleName     //-登录钱包-设置支付密码页面，跳转
        val loginSetupPhone = MyWalletEmailFC::class.java.simpleName    //-登录钱包-设置手机验证，跳转
        var loginwalletSpecial = ""
            private set
        val accountOrder = MyWalletAccountFC::class.java.simpleName       //-账单，
        val accountDetail = MyWalletAccountDetailFC::class.java.simpleName    //-账单，跳转详情
        val wallet_ = MyWallet_FC::class.java.simpleName                  //-钱包,
        val wallet_bank = MyWalletBank_FC::class.java.simpleName         //-钱包-收银台，跳转
        val wallet_purchase = MyWalletPurchaseFC::class.java.simpleName       //-钱包-收银台-购买，跳转
        val wallet_profession = MyWalletProfess_FC::class.java.simpleName    //-钱包-收银台-业务分配，选择金额跳转
        val wallet_inputPass = MyWalletInputPassward_FC::class.java.simpleName    //-钱包-收银台-输入支付密码，跳转
        val wallet_forgetPass = MyWalletForgetPass_FC::class.java.simpleName   //-钱包-忘记密码，跳转
        /**
         * Title texts for the same screens; the setters are private, so only this class can change
         * them.
         */
        var loginwalletT = "手机验证"     //-登录钱包打开钱包，跳转
            private set
        var loginSetupwalletT = "设置支付密码"     //-登录钱包-设置支付密码页面，跳转
            private set
        var loginSetupPhoneT = "手机验证"    //-登录钱包-设置手机验证，跳转
            private set
        var accountT = "账单"       //-账单，
            private set
        var accountTD = "账单详情"    //-账单，跳转详情
            private set
        var wallet_T = "钱包"                  //-钱包,
            private set
        var walletbankT = "收银台"         //-钱包-收银台，跳转
            private set
        var walletPurchaseT = "业务购买"       //-钱包-收银台-购买，跳转
            private set
        var walletProfessionT = "业务分配"    //-钱包-收银台-业务分配，选择金额跳转
            private set
        var walletInputPassT = "输入支付密码"    //-钱包-收银台-输入支付密码，跳转
            private set
        var walletForgetPassT = "忘记密码"    //-钱包-忘记密码，跳转
            private set
        init {
            loginwalletT = "手机验证"//-登录钱包打开钱包，跳转
            loginSetupwalletT = "设置支付密码"     //-登录钱包-设置支付密码页面，跳转
            loginSetupPhoneT = "手机验证"    //-登录钱包-设置手机验证，跳转
            accountT = "账单"       //-账单，
            accountTD = "账单详情"    //-账单，跳转详情
            wallet_T = "钱包"                  //-钱包,
            walletbankT = "收银台"         //-钱包-收银台，跳转
            walletPurchaseT = "业务购买"       //-钱包-收银台-购买，跳转
            walletProfessionT = "业务分配"    //-钱包-收银台-业务分配，选择金额跳转
            walletInputPassT = "输入支付密码"    //-钱包-收银台-输入支付密码，跳转
            walletForgetPassT = "忘记密码"    //-钱包-忘记密码，跳转
        }

        /**
         * Parallel stack lists: the last element of each list is the top entry, and their sizes
         * must stay equal.
         */
        var listIndex: ArrayList<Int>? = null
        var listTags: ArrayList<String>? = null
        var listTitle1: ArrayList<String>? = null
        var listTitle2: ArrayList<String>? = null
        var listNextRes: ArrayList<Int>? = null
        var listTagBack: ArrayList<String>? = null
        /**
         * Overwritten by every newInstance call, so it holds the last caller's context; setUpTitle
         * casts it to Activity when no activity is passed.
         */
        var context: Context? = null

        /**
         * Creates the singleton and any list that is null and keeps any list that already exists,
         * so calling it repeatedly does not lose pushed entries.
         */
        fun newInstance(context: Context): CommonExit {
            this.context = context
            if (mCommonExit == null) {
                mCommonExit = CommonExit()
            }
            if (listTags == null) {
                listTags = ArrayList<String>()
            }
            if (listIndex == null) {
                listIndex = ArrayList<Int>()
            }
            if (listTitle1 == null) {
                listTitle1 = ArrayList<String>()
            }
            if (listTitle2 == null) {
                listTitle2 = ArrayList<String>()
            }
            if (listNextRes == null) {
                listNextRes = ArrayList<Int>()
            }
            if (listTagBack == null) {
                listTagBack = ArrayList<String>()
            }
            return mCommonExit!!
        }
    }

    /**
     * Tag handed to commandPop; it changes only when a pushed tag equals one of mT's entries,
     * otherwise it keeps its previous value.
     */
    private var tags: String = ""
    /**
     * Only tags listed here become the instance's tags value; a match makes commandPop treat that
     * page as the wallet root.
     */
    private val mT: Array<String> = arrayOf(loginwallet,"")
    private var mFragment: Fragment? = null
    /**
     * Set to true by commandPop after a child back-stack pop and to false when the stack is empty.
     */
    private var isCommandBack: Boolean = false
    private var mActivity: Activity? = null
    private var actvityBasic: Activity? = null
    private var mView: View? = null

    /**
     * Event name posted by clearTagFragments; each differentsView call replaces it, defaulting to
     * empty.
     */
    private var dealMethod: String = ""

    /**
     * @title title标题
     * @index 0为正常，1为仅返回
     * @dealMethod   后退时通过EventBus发送的事件名
     */
    fun differentsView( view: View, backCount: Int, index: Int, fragment: Fragment?, fragmentCurrent: Fragment?, title1: String, title2: String, nextRes: Int, activity: Activity?, tag: String,isCommandBack:Boolean=false,tagBack :String="",actvityBasic:Activity?=null,dealMethod:String=""): Boolean {
        // Records the current view, activity and fragment, then pushes one stack entry for tag.
        // Example: with tags [A, B], pushing A removes the old A and appends it, giving [B, A].
        mView = view
        this.actvityBasic = actvityBasic
        this.dealMethod = dealMethod
        mActivity = activity
        mFragment = fragment
        ///先去除之前存在的
        for (i in 0..listTags!!.size-1){
            if (listTags!!.get(i) == tag){
                listTags!!.removeAt(i)
                listIndex!!.removeAt(i)
                listTitle1!!.removeAt(i)
                listTitle2!!.removeAt(i)
                listNextRes!!.removeAt(i)
                listTagBack!!.removeAt(i)
                break
            }
        }
        // Pushes the new entry at the end of each list, making it the top for the next pop.
        listTags?.add(tag)
        listIndex!!.add(index)
        listTitle1!!.add(title1)
        listTitle2!!.add(title2)
        listNextRes!!.add(nextRes)
        listTagBack!!.add(tagBack)
        // Updates tags only when tag is in mT, so a non-root page keeps the tags from the last
        // root push.
        for (index in mT.indices) {
            if (mT[index] == tag) {
                tags = mT[index]
            }
        }
        // In normal mode the view only gets a click listener that pops later; with isCommandBack
        // true the pop runs at once.
        if (!isCommandBack){
            mView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!isCommandBack) {
                        commandPop(fragment!!, activity!!,tags)
                    }
                }
            })
        }else{
            commandPop(fragment!!, activity!!,tags)
        }
        // Returns the isCommandBack argument unchanged, not the field.
        return isCommandBack
    }

    /**
     * Pops the top entry. If its tag differs from tags, the child back stack is popped to it; if
     * it equals tags, the wallet pages are cleared. On an empty stack it only resets
     * isCommandBack.
     */
    fun commandPop(fragment: Fragment,activity: Activity,tags:String){
        if (listTags!!.size>0) {
            // Posted on every non-empty pop, before any fragment change.
            EventBus.getDefault().post("click_restore","TOP_CLICK_R")
            if (listTags!!.get(listTags!!.size - 1) !=tags) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the transaction named by the top tag is
                // popped too.
                if (fragment.childFragmentManager != null) {
                    fragment.childFragmentManager.popBackStackImmediate(listTags!!.get(listTags!!.size - 1), 1)
                }
                isCommandBack = true
            }
            // Top tag is read again before removal, so exactly one of the two branches runs for a
            // non-empty stack.
            if (listTags!!.get(listTags!!.size - 1) == tags) {
                clearTagFragments(fragment)
            }
            // Removes the tag first; the other five lists still hold the popped entry at their
            // end, so the title is redrawn from that entry's own stored values.
            listTags!!.removeAt(listTags!!.size - 1)
            var index = listIndex!!.get(listIndex!!.size - 1)
            var title1 =listTitle1!!.get(listTitle1!!.size - 1)
            var title2 =listTitle2!!.get(listTitle2!!.size - 1)
            var nextRes = listNextRes!!.get(listNextRes!!.size - 1)
            setUpTitle(index, fragment, title1, title2, nextRes, activity)

            listIndex!!.removeAt(listIndex!!.size - 1)
            listTitle1!!.removeAt(listTitle1!!.size - 1)
            listTitle2!!.removeAt(listTitle2!!.size - 1)
            listNextRes!!.removeAt(listNextRes!!.size - 1)
            listTagBack!!.removeAt(listTagBack!!.size - 1)
            // A root fragment also hands control to the activity's back handling, with no view.
            if (fragment is MyWalletMainFragment){
                (activity as SubcriberActivity).backOperation(activity,null)
            }
        }else{
            // Nothing to pop, so the flag is cleared.
            isCommandBack=false
        }
        when (tags){
            "NewCarFastLoanMainFragmentChild"-> {
            }
            "UserdCarLoanFragmentChild"->{
            }
            "UserdCarEnjoyLoanFragmentChild"->{
            }
            "UserdCarDetailFragmentChild"->{
            }
        }
    }

    /**
     * Redraws the activity's shared title bar for a mode index; an index outside 0 to 4 changes
     * nothing. The activity parameter supplies only the class that the add button starts.
     */
    fun setUpTitle(index: Int, fragment: Fragment, title1: String?="", title2: String?="", resRight:Int? = R.mipmap.ic_add, activity: Activity? =  context as Activity){
        // Mode 1: title with back button only; the add button and the right text are hidden.
        if (index == 1) {
            fragment.activity.findViewById<TextView>(R.id.titlebar_title_name).setText(title1)
            val backButton = fragment.activity.findViewById(R.id.titlebar_back_button) as ImageButton
            backButton.setVisibility(View.VISIBLE)
            val buttonAdd = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAdd.setVisibility(View.GONE)
            val rightButton = fragment.activity.findViewById(R.id.titlebar_next_text) as TextView
            rightButton.setVisibility(View.GONE)
        }else if(index == 0){
            fragment.activity.findViewById<TextView>(R.id.titlebar_title_name).setText(title1)
            val buttonAdd = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAdd.setVisibility(View.VISIBLE)
            val backButton = fragment.activity.findViewById(R.id.titlebar_back_button) as ImageButton
            backButton.setVisibility(View.GONE)

            val buttonAddimg = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAddimg.setImageResource(resRight!!)

            // The listener opens a new instance of the passed activity's class through
            // ActivitySkipUtil, replacing any earlier listener on the button.
            fragment.activity.findViewById<ImageButton>(R.id.ib_add).setOnClickListener {
                ActivitySkipUtil.skipActivity(fragment.activity,activity!!.javaClass)
            }
        }else if(index == 2){
            fragment.activity.findViewById<TextView>(R.id.titlebar_title_name).setText(title1)
            val buttonAdd = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAdd.setVisibility(View.VISIBLE)
            val rightText = fragment.activity.findViewById(R.id.titlebar_next_text) as TextView
            rightText.setVisibility(View.GONE)
            val backButton = fragment.activity.findViewById(R.id.titlebar_back_button) as ImageButton
            backButton.setVisibility(View.VISIBLE)
            val buttonAddimg = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAddimg.setImageResource(resRight!!)
            fragment.activity.findViewById<ImageButton>(R.id.ib_add).setOnClickListener {
                // The transition bundle is used when the library returns one, otherwise an empty
                // Bundle, so startActivity always gets a non-null bundle.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.activity)
                var bundle: Bundle? = null
                if (options != null) {
                    bundle = options!!.toBundle()
                }
                if (bundle == null) {
                    bundle = Bundle()
                }
                val intent = Intent(fragment.activity, activity!!.javaClass)
                intent.putExtras(bundle)
                fragment.activity.startActivity(intent, bundle)
            }
        }else if(index == 3){
            fragment.activity.findViewById<TextView>(R.id.titlebar_title_name).setText(title1)
            val buttonAdd = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAdd.setVisibility(View.GONE)
            val rightText = fragment.activity.findViewById(R.id.titlebar_next_text) as TextView
            rightText.setVisibility(View.VISIBLE)
            val backButton = fragment.activity.findViewById(R.id.titlebar_back_button) as ImageButton
            backButton.setVisibility(View.VISIBLE)
            val rightButton = fragment.activity.findViewById(R.id.titlebar_next_text) as TextView
            rightButton.setText(title2)
        }else if(index == 4){
            fragment.activity.findViewById<TextView>(R.id.titlebar_title_name).setText(title1)
            val buttonAdd = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAdd.setVisibility(View.VISIBLE)
            val rightText = fragment.activity.findViewById(R.id.titlebar_next_text) as TextView
            rightText.setVisibility(View.GONE)
            val backButton = fragment.activity.findViewById(R.id.titlebar_back_button) as ImageButton
            backButton.setVisibility(View.VISIBLE)
            val buttonAddimg = fragment.activity.findViewById(R.id.ib_add) as ImageButton
            buttonAddimg.setImageResource(resRight!!)
            fragment.activity.findViewById<ImageButton>(R.id.ib_add).setOnClickListener {
            }
        }

    }


    /**
     * Only replaces the stored view, which clearTagFragments later passes to the activity; nothing
     * is pushed.
     */
    fun differentsView(view: View): View? {
        mView = view
        return mView
    }

    /**
     * 去除页面存储容器中所存在的值
     */
    fun clearTagDatas(){
        // After this, every stack method except differentsView(view) and moveScrollTop throws a
        // NullPointerException until newInstance recreates the lists.
        listTags = null
        listIndex = null
        listTitle1 = null
        listTitle2 = null
        listNextRes = null
        listTagBack = null
    }

    /**
     * 清除父页面中的子页面
     */
    fun clearTagFragments(fragment: Fragment){
        // Clears the three wallet fragments' static instances, then notifies listeners, then lets
        // the activity run its back operation with the stored view.
        mFragment = fragment
        MyWalletMainFC.mMyWalletInstance = null
        MyWalletSetupPFC.mMyWalletSetupPFCInstance = null
        MyWalletEmailFC.mMyWalletEmailFCInstance = null
        // The payload is dealMethod and the EventBus tag is dealMethod plus BACK, so only
        // subscribers for that name get it.
        EventBus.getDefault().post(dealMethod, dealMethod+"BACK")
        (fragment.activity as SubcriberActivity).backOperation(fragment.activity!!,mView)
    }

    /**
     * 移除指定标签及其之后的页面记录，并恢复标题
     */
    fun removebackTagDatas(tag: String){
        // Finds the first entry with tag and pops it together with every entry above it, redrawing
        // the title before each removal. Example: [A, B, C] with B pops C, then B, leaving [A],
        // with the bar showing B's values.
        var num = 0
        var isTure = false
        // An empty stack gives an empty range, and a missing tag leaves the stack unchanged.
        for(index in 0..listTags!!.size-1) {
            if(listTags!![index]  == tag){
                num = index
                isTure = true
            }
            if(!isTure && index == listTags!!.size-1){
                break
            }
            if (isTure){
                // Counting down from the last index means removeAt(i) always takes the current
                // top, so the lists stay aligned.
                for(i in listTags!!.size-1 downTo num){
                    var index = listIndex!!.get(listIndex!!.size - 1)
                    var fragment = mFragment
                    var title1 =listTitle1!!.get(listTitle1!!.size - 1)
                    var title2 =listTitle2!!.get(listTitle2!!.size - 1)
                    var nextRes = listNextRes!!.get(listNextRes!!.size - 1)
                    // Needs mFragment to be set by an earlier differentsView or clearTagFragments
                    // call; otherwise !! throws.
                    setUpTitle(index, fragment!!, title1, title2, nextRes, mActivity)
                    listTags!!.removeAt(i)
                    listIndex!!.removeAt(i)
                    listTitle1!!.removeAt(i)
                    listTitle2!!.removeAt(i)
                    listNextRes!!.removeAt(i)
                    listTagBack!!.removeAt(i)
                    if (i==num){
                        break
                    }
                }
                // Stops the outer loop after the first match, so a later copy of the tag is never
                // examined.
                break
            }
        }
    }


    /**
     * Makes the view focusable even in touch mode and requests focus, so a containing scroll view
     * can scroll it into sight.
     */
    fun moveScrollTop(view: View){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
