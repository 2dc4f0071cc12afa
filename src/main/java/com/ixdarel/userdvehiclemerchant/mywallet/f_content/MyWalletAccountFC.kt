/*
 * Builds the wallet account page: it inflates the layout, scrolls it to the top through
 * CommonExit, and fills a four-value string list. It hands that list, the header model, a
 * one-column grid layout manager and the RecyclerView to AdapterMethod.initBasic. Two callbacks
 * are then registered with AdapterMethod. The create callback leaves every view untouched. The
 * bind callback writes the string at the row's position into six text views and makes the row call
 * CommonEntry when tapped. After initialize has run, onNewInit sends a Wallet_Account_input_k
 * request through the EntryEAK dispatcher, keyed by this class's simple name.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo.AdapterMethod
import com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo.ListsAdapter
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonEntry
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.CommonExit
import com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.apa.model.CommonList
import com.ixdarel.userdvehiclemerchant.mywallet.modelk.Wallet_Account_input_k
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEAK
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager
import org.json.JSONObject

/**
 * 我的钱包
 */

class MyWalletAccountFC : SubcriberFragment() {

    //页面是否要更新值
    private var isFirstQuest: Int = 0
    ///////////////////////recycleview适配器 start
    //数据控制器
    private var mMyWalletAccountListsAdapter : ListsAdapter<ArrayList<*>, ArrayList<*>>? = null
    //内容
    private var mMyWalletAccountNameT = ArrayList<String>()
    //头数据
    private var modelMyWalletAccount : CommonList? = CommonList(0, "", "")
    //////////////////////////treeview recycleview的数据控制器 end
    private var mMyWalletAccountDatasLM : FullyGridLayoutManager? = null
    /**
     * Row models passed to initBasic as the real item data; the list starts empty and nothing in
     * this file adds to it.
     */
    private var myWalletAccountDatas : java.util.ArrayList<CommonList>? = java.util.ArrayList<CommonList>()//存放每一列数据
    var http : java.util.ArrayList<CommonList>? = java.util.ArrayList<CommonList>()
    private var jsonObject : JSONObject? = null
    companion object {

        var mMyWalletAccountFCInstance : MyWalletAccountFC? = null
        /**
         * newInstance constructor for creating fragment with arguments
         */
        fun newInstance(text : Int? = 0): MyWalletAccountFC {
            var mMyWalletAccountFC = MyWalletAccountFC();
            var args = Bundle();
            // The default argument stores 0 under "text"; passing null explicitly leaves the key
            // out of the Bundle.
            text?.let {
                args.putInt("text", text);
            }
            // Arguments are attached before the fragment is returned, so they are in place before
            // it is added.
            mMyWalletAccountFC.setArguments(args);
            return mMyWalletAccountFC;
        }
    }

    /**
     * 建立view
     */
    override fun onNewInit(inflater: LayoutInflater?,
                           container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container only supplies layout params. If inflater is null
        // the view is null and the !! on the next line throws.
        val myFragmentView = inflater?.inflate(R.layout.fragment_account_order, container,false)
        // The !! throws if the layout has no v_divider view or the inflate above returned null.
        CommonExit.newInstance(activity).moveScrollTop(myFragmentView?.findViewById<View>(R.id.v_divider)!!)
        /////////////////////////////////////////////传递一个初始化好的所有子view的初始化方法
        initialize(myFragmentView)
        ////////////////////////////////////////////////////////////////////////////////////
        //事件分发器分发
        EntryEAK.instance.getnYEyA()?.apply {
            // The request is sent only when getnYEyA() returns non-null; the simple class name is
            // the key passed with the request model.
            MyWalletAccountFC::class.java.simpleName.let { yEyA(it, Wallet_Account_input_k("4", "1", "2017-08"))}}
        return myFragmentView
    }

    /**
     * 初始化所有子view,并更新数据
     */
    private fun initialize(mMyWalletAccountNameView: View?){
        //////////////////////////////////////////////////初始化封装好的apa start

        //3.设置数据并添加到内容数据里面
        if(mMyWalletAccountNameT.isNotEmpty()) {
            // Clearing first keeps a repeated call from appending a second copy of the four
            // values.
            mMyWalletAccountNameT.clear()
        }
        // These fixed values drive the bind callback: each content row shows the one at its
        // position.
        mMyWalletAccountNameT.add("10000")
        mMyWalletAccountNameT.add("20000")
        mMyWalletAccountNameT.add("30000")
        mMyWalletAccountNameT.add("40000")
        //1.创建数据适配器
        //////////////////////////treeview recycleview的数据控制器 start
        mMyWalletAccountListsAdapter = ListsAdapter(getActivity() as Context)
        //4.设置布局管理
        //设置行数
        mMyWalletAccountDatasLM = FullyGridLayoutManager(activity, 1)

                    // The adapter and layout manager created just above are passed in here. The !!
                    // operators throw if the page view or the header model is null.
                    AdapterMethod<CommonList>().initBasic(
                            modelMyWalletAccount!!,        //用作界面显示的头数据
                            mMyWalletAccountNameView,      //用作获取父布局的内部view
                            (getActivity() as Activity),
                            mMyWalletAccountListsAdapter ,               //用作设置数据控制器
                            mMyWalletAccountNameT,
                            myWalletAccountDatas!!,         //用作设置实际的model里数据
                            mMyWalletAccountDatasLM,        //用作设置布局管理器
                            null,
                            R.layout.mywallet_account,                 //用作单个listitem的布局
                            mMyWalletAccountNameView!!.findViewById<RecyclerView>(R.id.rc_account)   //用作显示和绑定界面的主recycleview布局
                    )


        //实现Adapter中的方法
        AdapterMethod<Any>().borthViewItem(object : AdapterMethod.InterfaceCreateView {
            // The item view is compared against the adapter's header and content markers, but both
            // branches are empty, so this callback changes nothing.
            override fun createViewItem(itemView: View?, context: Context?) {
                //头与内容的view均不在此处创建
                if (itemView == ListsAdapter.VIEW_HEADER) {
                }
                if (itemView == ListsAdapter.VIEW_CONTENT) {
                }
            }
        })
        //绑定holders
        AdapterMethod<Any>().bindViewItem(object : AdapterMethod.InterfaceOnBindView {
            override fun onBindViewItem(holder: RecyclerView.ViewHolder?, position: Int?) {
                // Only ListItemsViewHolder rows are filled; other holders and a null position are
                // left untouched.
                if (holder is ListsAdapter.ListItemsViewHolder) {
                    if (position != null) {
                        // isContentView skips non-content rows. The position then indexes
                        // mMyWalletAccountNameT directly, so it must be below that list's size of
                        // four.
                        if(mMyWalletAccountListsAdapter!!.isContentView(position)) {
                            holder.itemView.apply {
                                // All six text views get the same string, so position 2 shows
                                // 30000 in every field.
                                this.findViewById<TextView>(R.id.tv_01)?.text = mMyWalletAccountNameT[position]
                                this.findViewById<TextView>(R.id.tv_02)?.text = mMyWalletAccountNameT[position]
                                this.findViewById<TextView>(R.id.tv_03)?.text = mMyWalletAccountNameT[position]
                                this.findViewById<TextView>(R.id.tv_11)?.text = mMyWalletAccountNameT[position]
                                this.findViewById<TextView>(R.id.tv_12)?.text = mMyWalletAccountNameT[position]
                                this.findViewById<TextView>(R.id.tv_13)?.text = mMyWalletAccountNameT[position]
                                // There is no safe call here, so every item layout must contain
                                // ll_account_list.
                                this.findViewById<LinearLayout>(R.id.ll_account_list).
                                        setOnClickListener(View.OnClickListener {
                                            // A tap passes 0.4 and the parent fragment to
                                            // differentsEntry; the cast throws if the parent is
                                            // null or not a SubcriberFragment.
                                            CommonEntry.newInstance().
                                                    differentsEntry(
                                                            0.4,
                                                            parentFragment as SubcriberFragment      //父容器
                                                    )
                                        })
                            }
                        }
                    }
                }
            }
        })
    }
}
