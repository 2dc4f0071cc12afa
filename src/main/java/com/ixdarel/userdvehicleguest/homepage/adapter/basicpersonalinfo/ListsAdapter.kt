/*
 * Shows an optional header, a run of rows inflated from one content layout, and an optional
 * footer, leaving all view setup and binding to callbacks. The content count comes from
 * contentList, set by refresh and cast to ArrayList. The header and footer views and the three
 * callbacks live in the companion, so every ListsAdapter instance shares them. Callers must call
 * addCotentView before content holders are created, and borthViewItem before any holder is
 * created, because each holder invokes the create callback from its constructor.
 */
package com.ixdarel.userdvehicleguest.homepage.adapter.basicpersonalinfo

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ListsAdapter<T, C>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    companion object {
        var VIEW_CONTENT: View? = null
        var VIEW_HEADER: View? = null
        var VIEW_FOOTER: View? = null
        var interfaceCreateView: InterfaceCreateView? = null
        var interfaceOnBindView: InterfaceOnBindView? = null
        var interfaceOnClick: InterfaceOnClick? = null
        val TAG = "ListsAdapter"
    }

    interface InterfaceCreateView {
        fun createViewItem(itemView: View?, context: Context?)
    }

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

    fun onClikWidgets(interfaceOnClicks: InterfaceOnClick) {
        interfaceOnClick = interfaceOnClicks
    }


    private val TYPE_CONTENT = 1000
    private val TYPE_ADD = 1001
    private val TYPE_HEADER = 1002
    private val TYPE_FOOTER = 1003
    /**
     * Adapter position of the most recently bound holder, as read by onClick.
     */
    private var mPos: Int? = null

    private var haveContentView: Int? = null
    private var ViewAdd: View? = null
    private var dataList: C? = null
    private var contentList: T? = null
    private var refreshFlag: String? = null
    /**
     * True only after addHeaderView received a non-null view. It shifts content positions up by
     * one in isContentView.
     */
    private var isVisibleHead: Boolean? = false
    private var isEdit: Boolean? = false
    class ListItemsViewHolder(itemView: View? = null, context: Context? = null) : RecyclerView.ViewHolder(itemView) {

        init {

            // Runs for header and footer holders as well as content ones, so the create callback
            // has to tell them apart from itemView itself.
            interfaceCreateView!!.createViewItem(itemView, context)
        }

        fun bind(position: Int) {
        }
    }

    /**
     * Only contentList affects counts and positions; dataList and the flag are stored and not read
     * anywhere else in this class.
     */
    fun refresh(contentList: T, dataList: C, s: String) {
        this.contentList = contentList
        this.dataList = dataList
        this.refreshFlag = s
        notifyDataSetChanged()
    }

    fun refreshEdit(b: Boolean) {
        this.isEdit = b
        notifyDataSetChanged()
    }


    fun getLayout(layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        return view
    }

    /**
     * Content is tested before header, so isContentView must keep position 0 out of the content
     * range while a header is shown. A position matching none of the three yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isContentView(position) -> TYPE_CONTENT
            isHeadView(position) -> TYPE_HEADER
            isFootView(position) -> TYPE_FOOTER
            else -> {
                    -1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == TYPE_CONTENT) {
            // Each content holder gets its own freshly inflated view; VIEW_CONTENT only keeps the
            // latest one.
            VIEW_CONTENT = getLayout(haveContentView!!)
            holder = ListItemsViewHolder(VIEW_CONTENT!!, context)
        } else if (viewType == TYPE_HEADER) {
            holder = ListItemsViewHolder(VIEW_HEADER!!, context)
        } else if (viewType == TYPE_FOOTER) {
            holder = ListItemsViewHolder(VIEW_FOOTER!!, context)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Saved for onClick. The position argument, not this value, is what goes to the bind
        // callback.
        mPos = holder.adapterPosition
        interfaceOnBindView?.onBindViewItem(holder, position)

    }

    override fun getItemCount(): Int {
        // contentList must be an ArrayList or this cast throws. Example: 3 items plus a header and
        // a footer gives 3 + 1 + 1 = 5.
        var size = if (contentList == null) 0 else (contentList as ArrayList<*>).size

        if (VIEW_HEADER != null) {
            size++
        }

        if (VIEW_FOOTER != null) {
            size++
        }
        return size
    }

    private fun haveHeaderView(): Boolean {
        return VIEW_HEADER != null
    }

    private fun haveContentView(): Boolean {
        return VIEW_CONTENT != null
    }

    private fun haveFooterView(): Boolean {
        return VIEW_FOOTER != null
    }

    /**
     * A non-null view replaces any existing header and is announced as inserted at position 0.
     * Null hides the header without notifying the RecyclerView.
     */
    fun addHeaderView(headerView: View? = null) {
        if (headerView != null) {
            isVisibleHead = true
            if (haveHeaderView()) {
                VIEW_HEADER = null
            }
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            headerView.layoutParams = params
            VIEW_HEADER = headerView
            notifyItemInserted(0)
        } else {
            isVisibleHead = false
            VIEW_HEADER = null
        }
    }

    /**
     * Stores the layout resource inflated for every content row. Null is rejected here rather than
     * failing later at holder creation.
     */
    fun addCotentView(layout: Int?) {
        if (layout == null) {
            throw  NullPointerException()
        }
        this.haveContentView = layout
    }

    /**
     * Does nothing if a footer already exists. Otherwise itemCount already counts the new footer,
     * so itemCount - 1 is its position.
     */
    fun addFooterView(footerView: View) {
        if (!haveFooterView()) {
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            footerView.layoutParams = params
            VIEW_FOOTER = footerView
            notifyItemInserted(itemCount - 1)
        }
    }


    fun isHeadView(position: Int): Boolean {
        return isVisibleHead!! && haveHeaderView() && position == 0
    }

    private fun isFootView(position: Int): Boolean {
        return haveFooterView() && position == itemCount - 1
    }

    /**
     * With a header shown, content fills positions 1..size, so 3 items sit at 1, 2 and 3. Without
     * a header, content fills 0..size-1, so they sit at 0, 1 and 2.
     */
    fun isContentView(position: Int): Boolean {
        if (isVisibleHead!!){
            val i = if (contentList == null) 1 else (contentList as ArrayList<*>).size
            return (position <= i) && (position>=1)
        }else{
            val i = if (contentList == null) 0 else (contentList as ArrayList<*>).size
            return !((position >= i) || (position < 0))
        }
    }

    /**
     * Reports mPos, the position of whichever holder was bound last, rather than a position looked
     * up from v.
     */
    override fun onClick(v: View?) {
        interfaceOnClick?.onClick(v, mPos)
    }



}
