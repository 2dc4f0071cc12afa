/*
 * Shows a wallet screen as a fragment and sends each button press on to other parts of the app.
 * onNewInit inflates the layout, keeps its root in mView, and sets click listeners on five
 * buttons. It then registers this fragment with EntryEAK.instance and sends this class's simple
 * name through yEyA. Each click calls differentsEntry on a new CommonEntry, then sends a wallet
 * message for the buy and split buttons. Data that comes back through yEnA fills three counters on
 * the screen.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Purchase_Report_Num_From_A_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_UserInfo_k
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.IEntryyEnA

class MyWallet_FC : SubcriberFragment()
, IEntryyEnA<Any>{

    /**
     * Set only in onNewInit so yEnA can find the counter TextViews later; while it is null, the
     * safe calls skip the update.
     */
    private var mView: View? = null

    companion object {

        var mMyWallet_FCInstance: MyWallet_FC? = null
        /**
         * A null text leaves "text" out of the arguments, while the default stores 0.
         */
        fun newInstance(text: Int?=0) : MyWallet_FC {
            val args = Bundle()
            text?.let {   args.putInt("text", it) }
            val fragment =
                MyWallet_FC()
            fragment.setArguments(args)
            return fragment
        }

    }

    override fun onNewInit(
        layoutInflater: LayoutInflater?,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = layoutInflater?.inflate(R.layout.fragment_wallet_, viewGroup, false)
        mView = view
        addClickListener(view,R.id.tv_pay)
        addClickListener(view,R.id.tv_buy01)
        addClickListener(view,R.id.tv_buy02)
        addClickListener(view, R.id.tv_sep01)
        addClickListener(view, R.id.tv_sep02)
        initialize()
        EntryEAK.instance.yEnAs(this)
        EntryEAK.instance.getnYEyA()?.yEyA(MyWallet_FC::class.java.simpleName, "")
        return view
    }

    private fun initialize() {
    }

    override fun onClick(view: View?) {
        when(view?.getId()){
            R.id.tv_pay->{
                // Every branch casts parentFragment, so the fragment must sit inside a
                // SubcriberFragment or the cast throws.
                CommonEntry.newInstance().differentsEntry(0.6,parentFragment as SubcriberFragment)
            }
            R.id.tv_buy01->{
                CommonEntry.newInstance().differentsEntry(0.7,parentFragment as SubcriberFragment)
                // Handler() uses the click thread's looper, so yEnA runs about 10 ms after
                // differentsEntry has returned; the two buy buttons differ only in "3" versus "2".
                Handler().postDelayed({
                    EntryEAK.instance.getnYEnA()?.yEnA(Wallet_Purchase_Report_Num_From_A_k("3","8"))
                },10)
            }
            R.id.tv_buy02->{
                CommonEntry.newInstance().differentsEntry(0.7,parentFragment as SubcriberFragment)
                Handler().postDelayed({
                    EntryEAK.instance.getnYEnA()?.yEnA(Wallet_Purchase_Report_Num_From_A_k("2","8"))
                },10)
            }
            R.id.tv_sep01->{ // 分账
                CommonEntry.newInstance().differentsEntry(0.8,parentFragment as SubcriberFragment)
                // Unlike the buy buttons, the split buttons send their value at once, with no
                // delay.
                EntryEAK.instance.getnYEyA()?.yEyA("MyWallet_FC_forsep",3)
            }
            R.id.tv_sep02->{ // 分账
                CommonEntry.newInstance().differentsEntry(0.8,parentFragment as SubcriberFragment)
                EntryEAK.instance.getnYEyA()?.yEyA("MyWallet_FC_forsep",2)
            }
        }
    }


    /**
     * Payloads of any other type are ignored.
     */
    override fun yEnA(e: Any) {
         if(e is Wallet_UserInfo_k){
             mView?.findViewById<TextView>(R.id.tv_mc_num)?.text = indentifyEmptyTextPoint("${e.ye}")
             mView?.findViewById<TextView>(R.id.tv_cbs_num)?.text = indentifyEmptyTextPoint("${e.cbs}")
             mView?.findViewById<TextView>(R.id.tv_cjd_num)?.text = indentifyEmptyTextPoint("${e.cjd}")
         }
    }


}
