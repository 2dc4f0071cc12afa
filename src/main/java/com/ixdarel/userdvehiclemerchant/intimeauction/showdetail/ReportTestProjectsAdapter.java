/*
 * Shows a list of titled rows in a RecyclerView, with an optional header and footer view that the
 * caller supplies. refresh stores the row titles and the data list. onBindViewHolder fills the
 * first three content rows with two values taken from the first AuctionModel in that list. Row
 * kinds come from position alone: the header sits at 0, content rows follow, and the footer takes
 * the last slot. onCreateViewHolder stores each new content view in ViewContent before it builds
 * the holder. The holder then compares its view with ViewContent, VIEW_HEADER and VIEW_FOOTER to
 * decide which child views to look up.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportTestProjectsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BasicDetailAdapter";
    /**
     * View type codes returned by getItemViewType; positions that match no row kind get -1, so
     * these codes must stay different from -1 and from each other.
     */
    private int TYPE_CONTENT  = 1000;
    private int TYPE_ADD      = 1001;
    private int TYPE_HEADER   = 1002;
    private int TYPE_FOOTER   = 1003;
    /**
     * Set once by addHeaderView and addFooterView; a non-null value marks the header or footer as
     * present and is the single view instance that every holder of that kind wraps.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * Latest inflated content view; onCreateViewHolder assigns it just before it builds the
     * holder, so the holder constructor can recognise its own item as a content row.
     */
    private View ViewContent;
    private View ViewAdd;
    private List contentList;
    private Context context;
    private List<AuctionModel> dataList;
    private String headTitle;
    private String reportTitle;
    private Boolean editable=false;
    private HashMap<String,String> mEditMap=new HashMap<>();
    public ReportTestProjectsAdapter(Context context) {
        this.context = context;
    }

    /**
     * contentList must be null or an ArrayList, or the cast throws ClassCastException; its size
     * sets the number of content rows, and dataList needs at least one element before content rows
     * bind, because binding reads dataList.get(0).
     */
    public void refresh(List contentList, List<AuctionModel> dataList, String headTitle, String reportTitle){
        this.contentList = (ArrayList)contentList;
        this.dataList=dataList;
        this.headTitle=headTitle;
        this.reportTitle=reportTitle;
        notifyDataSetChanged();
    }


    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    public void refreshEdit(boolean isEdit){
        this.editable=isEdit;
        notifyDataSetChanged();
    }

    private class ReportTestViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHead;
        private TextView mTvBodyTitle;
        private TextView mTvBodyContentOne;
        private TextView mTvBodyContentTwo;
        private TextView mTvHeadReport;

        public TextView getmTvHeadReport() {
            return mTvHeadReport;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyContentOne() {
            return mTvBodyContentOne;
        }

        public TextView getmTvBodyContentTwo() {
            return mTvBodyContentTwo;
        }
        /**
         * An identity comparison with the adapter's view fields decides which child views are
         * looked up; a view that matches none of them leaves every field null.
         */
        public ReportTestViewHolder(View itemView, Context context) {
            super(itemView);
            //判断item类型 更新UI
            if(itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_buy_now_price_title);
                mTvBodyContentOne = (TextView) itemView.findViewById(R.id.tv_buy_now_price_content_one);
                mTvBodyContentTwo = (TextView) itemView.findViewById(R.id.tv_buy_now_price_content_two);
            }

            /*
            添加 Header 或者 Footer 的时候只需要添加文本就可以了
             */
            if(itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadReport = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report);
                // The header's report text is forced visible at size 10, which
                // TextView.setTextSize(float) reads in scaled pixels.
                mTvHeadReport.setVisibility(View.VISIBLE);
                mTvHeadReport.setTextSize(10);
            }

            if(itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                // The footer hides the heading TextView it shares with the header layout.
                mTvHead.setVisibility(View.GONE);
            }

        }

        public void bind(final int position) {

        }
    }

    //获取正常展示Item的View 【每次调用都是新的View】
    public View getLayout(int layoutId){
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is tested first; the content range lies between header and footer, so neither
        // overlaps it. A position matching nothing gets -1.
        return isContentView(position) ? TYPE_CONTENT : (isHeadView(position) ? TYPE_HEADER :(isFootView(position) ? TYPE_FOOTER:-1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than content, header or footer, including -1, returns a null holder.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_CONTENT){
            // ViewContent must be assigned before the holder is constructed, because the
            // constructor compares its itemView with this field.
            ViewContent = getLayout(R.layout.body_buy_now_price);
            holder = new ReportTestViewHolder(ViewContent,context);
        }
        else if(viewType == TYPE_HEADER){
            // Header and footer holders wrap the single view stored by addHeaderView or
            // addFooterView instead of inflating a new one.
            holder = new ReportTestViewHolder(VIEW_HEADER,context);
        }
        else if(viewType == TYPE_FOOTER){
            holder = new ReportTestViewHolder(VIEW_FOOTER,context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content rows are bound here; header and footer keep whatever text their views
        // already hold.
        if(!isHeadView(position) && isContentView(position)){
            // contentPos is the row's place in contentList; a header takes position 0.
            int contentPos = haveHeaderView() ? position - 1 : position;
            //主体显示
            ((ReportTestViewHolder)holder).getmTvBodyTitle().setText((String)contentList.get(contentPos));//标题
            // Each of the first three rows pairs a total from dataList.get(0) with the matching
            // count converted by toString(); for example contentPos 1 shows getTotalConstructNum()
            // and getCountjg(). Rows from contentPos 3 onward get only their title.
            switch (contentPos){
                    case 0:
                        ((ReportTestViewHolder)holder).getmTvBodyContentOne().setText(dataList.get(0).getTotalConditionNum());
                        ((ReportTestViewHolder)holder).getmTvBodyContentTwo().setText(dataList.get(0).getCountck().toString());
                        break;
                    case 1:
                        ((ReportTestViewHolder)holder).getmTvBodyContentOne().setText(dataList.get(0).getTotalConstructNum());
                        ((ReportTestViewHolder)holder).getmTvBodyContentTwo().setText(dataList.get(0).getCountjg().toString());
                        break;
                    case 2:
                        ((ReportTestViewHolder)holder).getmTvBodyContentOne().setText(dataList.get(0).getTotalRoomNum());
                        ((ReportTestViewHolder)holder).getmTvBodyContentTwo().setText(dataList.get(0).getCountns().toString());
                        break;

            }
        }

    }

    @Override
    public int getItemCount() {
        // Number of titles plus one each for an attached header and footer; for example 3 titles
        // with both give 5, and a null list with only a header gives 1.
        int begin = contentList==null?0:contentList.size();
        if(haveHeaderView()) begin ++ ;
        if(haveFooterView()) begin ++ ;
        return begin;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 添加 HeaderView
     */
    public void addHeaderView(View headerView) {
        // Only the first header is accepted; later calls are ignored.
        if (!haveHeaderView()) {
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
            // Assigned before notifyItemInserted so that getItemCount and isHeadView already count
            // the header when the RecyclerView queries them.
            VIEW_HEADER = headerView;
            /**
             * 当添加头部局部刷新时用。最主要是确定增加头部之后位置
             */
            notifyItemInserted(0);
        }
    }

    /**
     * 添加 FooterView
     */
    public void addFooterView(View footerView) {
        // Only the first footer is accepted; later calls are ignored.
        if (!haveFooterView()) {
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
            // VIEW_FOOTER is set first so that getItemCount() below already includes the footer,
            // which makes getItemCount() - 1 its position; for example 3 titles and a header put
            // it at 4.
            VIEW_FOOTER = footerView;
            /**
             * 当添加尾部局部刷新时用。最主要是确定增加尾部之后位置
             */
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position){
        // The footer always takes the last position, so its index moves whenever contentList
        // changes size.
        return haveFooterView() && position == (getItemCount() - 1);
    }


    private boolean isContentView(int position) {
        // Accepts one position per title after the header, if any: for example 0 to 2 for three
        // titles, or 1 to 3 with a header. A null list accepts none.
        int first = haveHeaderView() ? 1 : 0;
        return position < first + (contentList==null?0:contentList.size()) && position >= first;
    }
}
