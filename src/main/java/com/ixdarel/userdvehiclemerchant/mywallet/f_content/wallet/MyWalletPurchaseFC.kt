/*
 * Shows a one-row purchase form on a wallet screen: the user picks a count of paid checks, sees
 * the running total and sends a purchase request. onNewInit registers the fragment with the
 * EntryEAK singleton, then initialize builds the list through AdapterMethod and installs the bind
 * callback. Incoming Wallet_Purchase_Report_Num_From_A_k messages reach yEnA, which stores the
 * account type and unit price in mPRTitle and mPRUnit and refreshes the adapter. The bind callback
 * reads those two fields every time a row is bound, so labels and totals follow the latest
 * message.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.wallet

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo.AdapterMethod
import com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo.ListsAdapter
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonExit
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.apa.model.CommonList
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Purchase_Report_Num_From_A_k
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Purchase_Report_Num_k
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.IEntryyEnA
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager
import org.jetbrains.anko.toast
import org.json.JSONObject

class MyWalletPurchaseFC : SubcriberFragment(), IEntryyEnA<Any> {


    /**
     * Created in initialize; yEnA calls notifyDataSetChanged on it so rows rebind with the current
     * mPRTitle and mPRUnit.
     */
    private var mMyWalletPurchaseListsAdapter: ListsAdapter<ArrayList<*>, ArrayList<*>>? = null;


    /**
     * Holds exactly one entry after initialize, because it is cleared and refilled each time the
     * view is created, so recreating the view never adds a second entry.
     */
    private val mMyWalletPurchaseNameT: ArrayList<String> = arrayListOf();
    private var isFirstQuest: Int = 0;
    private var modelMyWalletPurchase: CommonList = CommonList(0, "", "");
    private val mMyWalletPurchaseDatas: ArrayList<CommonList> = arrayListOf();
    private var mMyWalletPurchaseDatasLM: FullyGridLayoutManager? = null;
    private var jsonObject: JSONObject? = null;
    var http: ArrayList<CommonList>? = arrayListOf();

    /**
     * Account type from the last message; only "2" and "3" change the service label in the row.
     */
    private var mPRTitle: String? = null;
    /**
     * Unit price text from the last message, parsed as an Int for totals; it is null until the
     * first message arrives.
     */
    private var mPRUnit: String? = null;
    /**
     * Registration with EntryEAK comes before initialize, so yEnA is hooked up while the list is
     * being built.
     */
    override fun onNewInit(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        var inflate = inflater?.inflate(R.layout.fragment_wallet_purchase, container, false);
        //              给出一根延申的丝线
        EntryEAK.getInstance().yEnAs(this)

        CommonExit.newInstance(activity).moveScrollTop(inflate?.findViewById<View>(R.id.v_divider)!!);
        initialize(inflate)
        return inflate;

    }

    /**
     * Any message type other than Wallet_Purchase_Report_Num_From_A_k falls through the when and
     * is ignored.
     */
    override fun yEnA(e: Any) {//严格限制消息
        when (e) {
            is Wallet_Purchase_Report_Num_From_A_k -> {
                mPRTitle = e.account_type;
                mPRUnit = e.amt;
                mMyWalletPurchaseListsAdapter?.notifyDataSetChanged();
            }
        }
    }

    private fun initialize(inflate: View?) {

        // Clearing before adding keeps the list at a single "10000" entry when the view is created
        // again.
        if (!mMyWalletPurchaseNameT.isEmpty()) {
            mMyWalletPurchaseNameT?.clear();
        }
        mMyWalletPurchaseNameT?.add("10000");
        mMyWalletPurchaseListsAdapter = ListsAdapter(activity)
        mMyWalletPurchaseDatasLM = FullyGridLayoutManager(activity, 1)
        AdapterMethod<CommonList>().initBasic(
                modelMyWalletPurchase,
                inflate,
                activity as Activity,
                mMyWalletPurchaseListsAdapter,
                mMyWalletPurchaseNameT,
                mMyWalletPurchaseDatas,
                mMyWalletPurchaseDatasLM,
                null, R.layout.list_item_mywallet_purchase, inflate!!.findViewById<RecyclerView>(R.id.rc_wallet_purchase));
        // Both the header and the content branches are empty, so no extra setup happens when items
        // are created.
        AdapterMethod<Any>().borthViewItem(object : AdapterMethod.InterfaceCreateView {
            override fun createViewItem(view: View?, context: Context?) {

                if (view == ListsAdapter.VIEW_HEADER) {
                }
                if (view == ListsAdapter.VIEW_CONTENT) {

                }
            }
        })

        // All row setup happens at bind time, so listeners and labels are set again on every
        // rebind, including those caused by yEnA.
        AdapterMethod<Any>().bindViewItem(object : AdapterMethod.InterfaceOnBindView {
            override fun onBindViewItem(holder: RecyclerView.ViewHolder?, position: Int?) {

                if (holder is ListsAdapter.ListItemsViewHolder) {
                    position?.let {
                        if (mMyWalletPurchaseListsAdapter!!.isContentView(position)) {
                            var view = holder.itemView
                            // 根据账户类型显示服务名称
                            if (mPRTitle.equals("2")) {
                                view.findViewById<TextView>(R.id.tv_01).
                                        text = indentifyEmptyTextUnit("车鉴定", "");
                            }
                            if (mPRTitle.equals("3")) {
                                view.findViewById<TextView>(R.id.tv_01).
                                        text = indentifyEmptyTextUnit("查博士", "");
                            }

                            // Shows the unit price followed by the per-use suffix "元/次".
                            view.findViewById<TextView>(R.id.tv_12).
                                    text = indentifyEmptyTextUnit(mPRUnit, "元/次");


                            // Decrements the count in tv_03. When the result drops below zero, a
                            // toast appears and the count is reset, so 0 becomes -1 and is then
                            // set back to "0". Each setText also fires the watcher below, which
                            // recomputes the total.
                            view.findViewById<Button>(R.id.btn_sub).setOnClickListener {
                                val spannableStringBuilder1 = SpannableStringBuilder((Integer.parseInt(view.findViewById<EditText>(R.id.tv_03).
                                        text.toString()) - 1).toString())

                                view.findViewById<EditText>(R.id.tv_03).
                                        setText(spannableStringBuilder1);

                                // 减到小于0时提示并重置为0

                                if (Integer.parseInt(view.findViewById<EditText>(R.id.tv_03).text.toString()) < 0) {
                                    activity.toast("请输入次数大于0")

                                    view.findViewById<EditText>(R.id.tv_03).
                                            setText(SpannableStringBuilder("0"));
                                }

                            }
                            // Increments the count by one; the watcher then updates the total, so
                            // 2 becomes 3 and the total becomes 3 × unit.
                            view.findViewById<Button>(R.id.btn_plus).setOnClickListener {

                                // 数量+1
                                val spannableStringBuilder = SpannableStringBuilder((Integer.parseInt(view.findViewById<EditText>(R.id.tv_03).
                                        text.toString()) + 1).toString())
                                view.findViewById<EditText>(R.id.tv_03).
                                        setText(spannableStringBuilder)
                            }

                            // Sends nothing and shows a toast when the count is empty or exactly
                            // "0". Otherwise it sends a message keyed "MyWallet_FC_forPR" with the
                            // count, the account type and the total, so a count of 3 at unit "20"
                            // gives "60".
                            view.findViewById<Button>(R.id.bt_purchase).setOnClickListener {

                                if ((view.findViewById<EditText>(R.id.tv_03).text.length == 0) ||
                                        (TextUtils.isEmpty(view.findViewById<EditText>(R.id.tv_03).
                                                text) || view.findViewById<EditText>(R.id.tv_03).
                                                text.toString().equals("0"))) {
                                    activity.toast("请输入次数大于0")
                                } else {
                                    EntryEAK.getInstance().getnYEyA()?.yEyA("MyWallet_FC_forPR",
                                            Wallet_Purchase_Report_Num_k(view.findViewById<EditText>(R.id.tv_03).
                                                    text.toString(),
                                                    indentifyEmptyTextPoint(mPRTitle), indentifyEmptyTextPoint("${(view.findViewById<EditText>(R.id.tv_03).
                                                    text.toString()).toInt() * Integer.parseInt(mPRUnit!!)}")));


                                }


                            }

                            (view.findViewById<EditText>(R.id.tv_03).getTag(R.id.tv_03) as? TextWatcher)?.let {
                                // Bound views are reused, so the watcher saved under tag
                                // R.id.tv_03 on the last bind is removed first; without this, each
                                // rebind would stack another watcher on the same field.
                                view.findViewById<EditText>(R.id.tv_03).removeTextChangedListener(it)
                            }
                            // Empty input shows a toast and sets the text to "0". That setText
                            // re-enters afterTextChanged, which then shows a total of 0 once a
                            // unit is known. Otherwise the total is count × unit, so 4 at unit
                            // "25" shows "共计：100元". The new watcher is saved as the tag so the
                            // next bind can remove it.
                            view.findViewById<EditText>(R.id.tv_03).addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    if ((s != null && s.length == 0) || TextUtils.isEmpty(s)) {
                                        activity.toast("请输入次数大于0")
                                        view.findViewById<EditText>(R.id.tv_03).
                                                setText(SpannableStringBuilder("0"));
                                    } else if (mPRUnit != null) {
                                        view.findViewById<TextView>(R.id.tv_13).
                                                also {
                                                    it.text = "共计：${(view.findViewById<EditText>(R.id.tv_03).
                                                            text.toString()).toInt() * Integer.parseInt(mPRUnit!!)}元"
                                                };
                                    }

                                }

                                // Left empty; only afterTextChanged reacts to edits.
                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                // Left empty for the same reason as beforeTextChanged.
                                override fun onTextChanged(s: CharSequence?, start: Int,
                                                           before: Int, count: Int) {
                                }
                            }.also { view.findViewById<EditText>(R.id.tv_03).setTag(R.id.tv_03, it) });
                            ;
                        }
                    }
                }

            }
        })

    }


    companion object {
        var mMyWalletPurchaseFCInstance: MyWalletPurchaseFC? = null;

        /**
         * Stores the argument under the key "text" only when it is non-null, and it defaults to 0,
         * so the key is present unless null is passed explicitly.
         */
        fun newInstance(text: Int? = 0): MyWalletPurchaseFC {
            val args = Bundle()
            if (text != null) {
                args.putInt("text", text)
            };
            val mMyWalletPurchaseFC = MyWalletPurchaseFC()
            mMyWalletPurchaseFC.arguments = args

            return mMyWalletPurchaseFC
        }

    }


}
