/*
 * Wires a RecyclerView for the home page's basic-info section to a ListsAdapter. initBasic sets up
 * the grid layout manager, spacing, header, content layout and data. It then forwards the
 * adapter's view-creation and bind callbacks to the callbacks stored in this class's companion.
 * Callers register those callbacks with borthViewItem and bindViewItem, and since the slots are
 * static, the last pair registered applies to every AdapterMethod instance.
 */
package com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo

import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration

/*
 * 功能描述：动态适用于首页基本信息
 */
class AdapterMethod<T>{
    companion object {
        var interfaceCreateView: InterfaceCreateView? = null
        var interfaceOnBindView: InterfaceOnBindView? = null
        var interfaceOnClick: InterfaceOnClick? = null
    }

    interface InterfaceCreateView {
        fun createViewItem(itemView: View?, context: Context?)
    }

    /**
     * Only stores the callback. initBasic's forwarder dereferences it with !!, so it must be set
     * before the adapter builds its first holder.
     */
    fun borthViewItem(interfaceCreateViews: InterfaceCreateView) {
        interfaceCreateView = interfaceCreateViews
    }

    interface InterfaceOnBindView {

        fun onBindViewItem(holder: RecyclerView.ViewHolder?, position: Int?)
    }

    fun bindViewItem(interfaceOnBindViews: InterfaceOnBindView) {
        interfaceOnBindView = interfaceOnBindViews
    }

    interface InterfaceOnClick {

        fun onClick(v: View?, position: Int?)
    }

    fun initBasic(
            modelUpload: T,
            view: View?,
            activity: Activity,
            modelApplyFirstListsAdapter: ListsAdapter<ArrayList<*>, ArrayList<*>>?,
            mUploadNameT: ArrayList<String>,
            mUploadDatasList: ArrayList<T>,
            mUploadDatasLM: FullyGridLayoutManager?,
            HeaderView: View?,
            ContentView: Int,
            rc: RecyclerView){
        mUploadDatasLM?.setOrientation(LinearLayoutManager.VERTICAL);
                mUploadDatasLM?.setSmoothScrollbarEnabled(true);
                // Every position takes exactly one span, so each row, header included, occupies a
                // single grid column.
                mUploadDatasLM?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 1;
                    }
                });
        // With a cache size of zero, scrolled-off views go straight to the recycled pool, so
        // returning rows are always rebound through the bind callback.
        rc?.setItemViewCacheSize(0);
        rc?.setHasFixedSize(true);
        rc?. setLayoutManager(mUploadDatasLM);
        rc?.setAdapter(modelApplyFirstListsAdapter);
        rc?.addItemDecoration(SpacesItemDecoration(10));
        rc?.setFocusable(false);
        modelApplyFirstListsAdapter?. addHeaderView(headerView=HeaderView);
        modelApplyFirstListsAdapter?.  addCotentView(layout = ContentView);
        // mUploadNameT becomes the adapter's content list, so its size sets the number of content
        // rows. mUploadDatasList is only stored as the data list, and the refresh flag is the
        // empty string.
        modelApplyFirstListsAdapter?.  refresh(mUploadNameT,mUploadDatasList,"");
        modelApplyFirstListsAdapter?.  borthViewItem(object :ListsAdapter.InterfaceCreateView{
            override fun createViewItem(itemView: View?, context: Context?) {
                // Forwarded with !!, so building a holder while no create callback is registered
                // on AdapterMethod throws.
                interfaceCreateView!!.createViewItem(itemView,context)
            }
        });
        modelApplyFirstListsAdapter?.bindViewItem(object :ListsAdapter.InterfaceOnBindView{
            override fun onBindViewItem(holder: RecyclerView.ViewHolder?, position: Int?) {
                // Forwarded with a safe call, so rows are left unbound, without error, when no
                // bind callback is registered.
                interfaceOnBindView?.onBindViewItem(holder,position)

            }
        })
    }

}
