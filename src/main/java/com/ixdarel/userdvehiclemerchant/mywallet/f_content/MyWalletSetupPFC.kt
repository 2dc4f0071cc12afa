/*
 * Collects a six-digit payment password twice and forwards it once both entries agree. Two
 * SecurityCodeView listeners copy each box's content into firstCode and secondCode on completion
 * and on every deletion, so the strings track what is shown. The next button validates those
 * strings and sends secondCode through EntryEAK's current handler. nextStepEmail moves on through
 * a CommonEntry. While its view exists, the fragment is reachable through the companion's
 * mMyWalletSetupPFCInstance.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.widget.SecurityCodeView

/**
 *设置支付密码界面
 */
class MyWalletSetupPFC  : SubcriberFragment() {
    private var mView: View? = null
    /**
     * Content of the first code box; it starts empty, so a click before any input fails the length
     * check.
     */
    private var firstCode = ""
    private var secondCode = ""
    companion object {
        var mMyWalletSetupPFCInstance: MyWalletSetupPFC? = null
        /**
         * Stores text under "text" in the arguments; the default is 0, and null leaves the bundle
         * empty.
         */
        fun newInstance(text:Int? =0): MyWalletSetupPFC {
            val args = Bundle()
            text?.let {
                args.putInt("text",it)
            }
            val fragment = MyWalletSetupPFC()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mMyWalletSetupPFCInstance = this
        var view = inflater?.inflate(R.layout.fragment_setpassw, container, false)
        mView = view
        initialize(view)
        addClickListener(view,R.id.btn_next_setP)

        //密码输入框
        val sec_edt_a = view?.findViewById(R.id.sec_edt_a) as SecurityCodeView?
        sec_edt_a?.setInputCompleteListener(object :SecurityCodeView.InputCompleteListener{
            override fun inputComplete() {
                firstCode = (mView!!.findViewById(R.id.sec_edt_a) as SecurityCodeView).editContent
            }
            // Refreshing on delete as well keeps firstCode from still holding a full code after a
            // digit is removed.
            override fun deleteContent(isDelete: Boolean) {
                firstCode = (mView!!.findViewById(R.id.sec_edt_a) as SecurityCodeView).editContent
            }
        })
        //确认密码输入框
        val sec_edt_b = view?.findViewById(R.id.sec_edt_b) as SecurityCodeView?
        sec_edt_b?.setInputCompleteListener(object :SecurityCodeView.InputCompleteListener{
            override fun inputComplete() {
                secondCode = (mView!!.findViewById(R.id.sec_edt_b) as SecurityCodeView).editContent
            }

            override fun deleteContent(isDelete: Boolean) {
                secondCode = (mView!!.findViewById(R.id.sec_edt_b) as SecurityCodeView).editContent
            }
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared reference only if it still points here, so destroying an older
        // fragment cannot unset a newer one that registered later.
        if (mMyWalletSetupPFCInstance === this) {
            mMyWalletSetupPFCInstance = null
        }
    }

    /**
     * 初始化控制器
     * @param view 视图
     */
    private fun initialize(view:View?) {

    }

    override fun onClick(arg0: View?) {
        if(arg0!=null){
            when(arg0.id){
                R.id.btn_next_setP->{

                    // Example: firstCode "123456" and secondCode "123465" both pass the length
                    // checks but fail the equality check below, which shows the mismatch toast.
                    if (firstCode.length!=6) {
                        toastMsg("请输入支付密码")
                        return
                    }
                    if (secondCode.length!=6||!firstCode.equals(secondCode)) {
                        toastMsg("确认支付密码不一致，请重新输入")
                        return
                    }
                    // Without a handler the click does nothing more; with one, the confirmed code
                    // goes out tagged "MyWalletSetupPFC".
                    var fun1 = EntryEAK.instance.getnYEyA()
                    if(fun1!=null){
                        fun1.yEyA(MyWalletSetupPFC::class.java.simpleName,secondCode)
                    }
                }
            }
        }
    }

    /**
     * 下一步
     * 输入电子邮箱
     */
    fun nextStepEmail(){
        var entry = CommonEntry.newInstance()
        // The cast throws if the parent is null or not a SubcriberFragment; MyWalletMainFC passes
        // 0.1 to the same method.
        entry.differentsEntry(0.2,parentFragment as SubcriberFragment)
    }
}
