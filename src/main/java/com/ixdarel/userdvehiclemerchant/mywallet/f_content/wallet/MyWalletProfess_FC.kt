/*
 * Implements a wallet screen fragment that shows a list built from four fixed amount labels and
 * lets the user type a count into an edit field. onNewInit inflates the layout, registers the
 * fragment in a shared companion reference, fills the list through AdapterMethod and attaches a
 * text watcher. The watcher keeps mSepNum in step with the field, and sendPurchaseSep reads it
 * later to either prompt again or hand off to CommonEntry. The companion reference lives from view
 * creation until onDestroyView clears it.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.support.v7.widget.RecyclerView

import com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo.AdapterMethod
import com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo.ListsAdapter
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.dialog.SepreteDialog
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonExit
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.apa.model.CommonList
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager

import org.jetbrains.anko.toast
import org.json.JSONObject

class MyWalletProfess_FC : SubcriberFragment() {
    private var mMyWalletProfess_FCDatasLM: FullyGridLayoutManager? = null
    private var mMyWalletProfessListsAdapter: ListsAdapter<ArrayList<*>, ArrayList<*>>? = null
    private var mView: View? = null
    private var isFirstQuest = 0
    /**
     * Count parsed from et_sep_num by the text watcher; stays 0 while the field is empty, which
     * sendPurchaseSep treats as nothing entered.
     */
    private var mSepNum = 0
    private var mMyWalletProfess_FCNameT = ArrayList<String>()
    private var modelMyWalletProfess: CommonList? = CommonList(0, "", "")
    private var mMyWalletProfessDatas: ArrayList<CommonList>? = ArrayList()

    var http: ArrayList<CommonList>? = ArrayList()
    private var jsonObject: JSONObject? = null

    companion object {
        /**
         * Set in onNewInit and cleared in onDestroyView, so it is only non-null while this
         * fragment's view exists.
         */
        var mMyWalletProfess_FCInstance: MyWalletProfess_FC? = null
        /**
         * When text is null no "text" argument is stored; the default stores 0.
         */
        fun newInstance(text: Int? = 0): MyWalletProfess_FC {
            val args = Bundle()
            if (text != null) {
                args.putInt("text", text)
            }
            val fragment = MyWalletProfess_FC()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_wallet_profession, container, false)
        // Registered before the view is built so other code can reach this fragment through the
        // companion while it is on screen.
        mMyWalletProfess_FCInstance = this@MyWalletProfess_FC
        mView = view
        // The !! requires the inflated layout to contain v_divider; a null inflater or a missing
        // view throws here.
        CommonExit.newInstance(activity).moveScrollTop(view?.findViewById<View>(R.id.v_divider)!!)
        initialize(view)
        inEdt()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check keeps a newer fragment's registration from being wiped when an older
        // instance's view is destroyed later.
        if (mMyWalletProfess_FCInstance === this@MyWalletProfess_FC) {
            mMyWalletProfess_FCInstance = null
        }
    }

    private fun inEdt() {
        if (mView != null) {
            var et_sep_num = mView?.findViewById<EditText>(R.id.et_sep_num)
            et_sep_num?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // Shows the prompt each time the field becomes empty, for example after
                    // deleting the last digit.
                    if (p0 != null && p0.length == 0 || TextUtils.isEmpty(p0)) {
                        activity.toast("请输入需要分配的次数")
                    }
                    // Example: typing "12" sets mSepNum to 12, and clearing the field resets it to
                    // 0.
                    if (p0.toString().equals("")) {
                        mSepNum = 0
                    } else {
                        mSepNum = Integer.parseInt(p0.toString())
                    }
                }

            })
        }
    }

    private fun initialize(view: View?) {
        // Clearing first means a recreated view still ends up with four labels rather than eight.
        if (!mMyWalletProfess_FCNameT.isEmpty()) {
            mMyWalletProfess_FCNameT.clear()
        }
        mMyWalletProfess_FCNameT.add("10000")
        mMyWalletProfess_FCNameT.add("20000")
        mMyWalletProfess_FCNameT.add("30000")
        mMyWalletProfess_FCNameT.add("40000")

        this.mMyWalletProfessListsAdapter = ListsAdapter(activity)

        this.mMyWalletProfess_FCDatasLM = FullyGridLayoutManager(this.activity, 1)

        // Hands the model, data list, labels, layout manager, row layout and RecyclerView to
        // initBasic, which sets up the list shown on this screen.
        AdapterMethod<CommonList>().initBasic(modelMyWalletProfess!!, view!!, this.activity, mMyWalletProfessListsAdapter, mMyWalletProfess_FCNameT, mMyWalletProfessDatas!!,
                mMyWalletProfess_FCDatasLM, null, R.layout.list_item_mywallet_professionsep, view.findViewById<RecyclerView>(R.id.rc_professionsep))

        AdapterMethod<Any>().borthViewItem(object : AdapterMethod.InterfaceCreateView {
            override fun createViewItem(itemView: View?, context: Context?) {
                val viewType2 = ListsAdapter.VIEW_HEADER
                val viewType3 = ListsAdapter.VIEW_CONTENT
                when (itemView) {
                    viewType2 -> {

                    }

                    viewType3 -> {

                    }

                }
            }
        })
        AdapterMethod<Any>().bindViewItem(object : AdapterMethod.InterfaceOnBindView {
            override fun onBindViewItem(holder: RecyclerView.ViewHolder?, position: Int?) {
                if (holder is ListsAdapter.ListItemsViewHolder && position != null) {
                    if (mMyWalletProfessListsAdapter!!.isContentView(position)) {

                        val itemView = holder.itemView
                    }
                }
            }

        })
    }

    fun ReceiveCommitDialog(delectPosition: Int, bitmap: String?) {
        var mConfirmCancleDialog = SepreteDialog.getInstance(activity, 0)

        // The confirm listener only dismisses the dialog; the method's parameters are not passed
        // to it.
        mConfirmCancleDialog.setmComfrimListener(View.OnClickListener {
            mConfirmCancleDialog.dismiss()
        })
        mConfirmCancleDialog.show()
    }

    fun sendPurchaseSep() {
        // A count of 0 covers both an empty field and an explicit "0", and both show the same
        // prompt.
        if (mSepNum == 0) {
            activity.toast("请输入需要分配的次数")
        } else {
            // The cast requires the parent fragment to be a SubcriberFragment and throws
            // ClassCastException otherwise.
            CommonEntry.newInstance().differentsEntry(0.9, parentFragment as SubcriberFragment)
        }

    }


}
