/*
 * Shows a list of price-range labels in a RecyclerView, with an optional header above and footer
 * below, and publishes the chosen range over EventBus as a FilterKeyValue whose id comes from the
 * label-to-id map filled in the constructor. Callers load the rows with refresh, attach a header
 * and footer with addHeaderView and addFooterView, and may call refreshCacheCondition so the row
 * at a given index is selected automatically on its next bind. Row indexes assume the header sits
 * at adapter position 0, so row index = position - 1. A single FilterKeyValue is reused for every
 * post, and its isFrom value gates clicks: once the automatic path sets it, clicks only show a
 * toast until refreshCancel clears it.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows are only read back through a cast to String, so the list must hold String labels at runtime
 * or binding throws ClassCastException.
 */
public class RcMileageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * ViewContent holds the row layout inflated most recently; the holder constructor compares
     * against it, so it must be assigned before each content holder is built.
     */
    private View ViewContent, ViewAdd, VIEW_HEADER, VIEW_FOOTER;

    private int TYPE_CONTENT=1000,TYPE_ADD=1001,TYPE_HEADER=1002, TYPE_FOOTER=1003;

    private List<Add> addList;
    private List<T> contentList;
    private String headerText;
    private Context context;

    /**
     * Maps each displayed mileage label to the id string put into FilterKeyValue; a label missing
     * from the map yields a null id.
     */
    private HashMap<String,String> map=new HashMap<>();
    /**
     * One instance is changed and posted on every selection, so subscribers get the same object
     * each time and its isFrom value carries over between clicks.
     */
    private FilterKeyValue filterKeyValue=new FilterKeyValue();
    /**
     * A pending automatic selection: while mStatus is true, binding the content row whose
     * zero-based index equals mCachePos posts that row and then clears mStatus.
     */
    private Boolean mStatus=false;
    private int mCachePos;


    public RcMileageAdapter(Context context){
        this.context = context;
        // The map is a fresh field initializer, so it is always empty at this point; the entries
        // below form the fixed label table, with the last label mapped to -1.
        if(!map.isEmpty()){
            map.clear();
        }
        map.put("1万以内","0");
        map.put("1万-3万","1");
        map.put("3万-6万","2");
        map.put("6万-10万","3");
        map.put("10万以上","4");
        map.put("不限","-1");
    }

    /**
     * 自动缓存
     * @param pos
     */
    public void refreshCacheCondition(int pos,Boolean status){
        // No range check is done: a pos outside 0..size-1 never matches a row, so mStatus stays
        // true.
        this.mStatus=status;
        mCachePos=pos;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows, the extra list and the header title together, then redraws everything;
     * the title is returned unchanged.
     */
    public String refresh(List<T> list, ArrayList<Add> addlist,String str){
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        this.contentList = (ArrayList<T>)list;
        this.addList = addlist;
        this.headerText = str;
        notifyDataSetChanged();
        return str;
    }

    /**
     * Clearing isFrom lets clicks post again after an automatic selection had blocked them; the
     * redraw also resets the row colors.
     */
    public void refreshCancel(){
        filterKeyValue.setIsFrom(null);
        notifyDataSetChanged();
    }

    /**
     * Inflating with a null root means layout_ attributes on the XML root element are not applied.
     */
    public View getLayout(int layoutId){
        return LayoutInflater.from(context).inflate(layoutId,null);
    }


    @Override
    public int getItemViewType(int position) {
        // Content is tested first, so positions 1 through size are rows, position 0 falls to the
        // header check and the last position to the footer. Example: 6 labels with a header and
        // footer give 0 header, 1 to 6 rows, 7 footer.
        return isContentView(position)?TYPE_CONTENT:
                (isAddView(position)?TYPE_ADD:
                isHeadView(position)?TYPE_HEADER:
                isFootView(position)?TYPE_FOOTER:-1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RcMileageAdapter.RPriceViewHolder rPriceViewHolder;
        // The layout goes into the shared ViewContent field before the holder is built, because
        // the holder constructor recognises a content row by comparing against that field.
        if (viewType == TYPE_CONTENT){
            ViewContent = getLayout(R.layout.body_filter_content);
            rPriceViewHolder=new RcMileageAdapter.RPriceViewHolder(ViewContent,context);
        }else{
            // Header and footer holders wrap the single views registered through addHeaderView and
            // addFooterView instead of inflating new ones.
            rPriceViewHolder=viewType==TYPE_HEADER?
                    new RcMileageAdapter.RPriceViewHolder(VIEW_HEADER,context):
                    (viewType==TYPE_FOOTER?
                            new RcMileageAdapter.RPriceViewHolder(VIEW_FOOTER,context):
                            null);
        }
        return rPriceViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((RcMileageAdapter.RPriceViewHolder)holder).getmTvHead().setText(headerText);
        } else if (isContentView(position)) {
            // The header takes position 0, so adapter position 3 shows content index 2.
            final int contentPos = position - 1;   //得到显示的条目
            ((RcMileageAdapter.RPriceViewHolder)holder).getmTvPrice().setText((String) contentList.get(contentPos));
            ((RcMileageAdapter.RPriceViewHolder)holder).getmTvPrice().setTextColor(Color.parseColor("#666666"));
            ((RcMileageAdapter.RPriceViewHolder)holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#F5F5F5"));

            // Colors were just reset to the unselected grey because a recycled holder may still
            // carry another row's highlight; only the automatic or clicked row is tinted again.
            if(mStatus){
                if(mCachePos==contentPos){
                    // Cache status true marks this as a restored selection, and setting isFrom
                    // makes later clicks show the toast instead of posting.
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    filterKeyValue.setmCacheStatus(true);
                    filterKeyValue.setIsFrom("里程");
                    // The loop always meets position, since content positions run from 1 to size,
                    // so the row is tinted and mStatus is cleared after this single post.
                    EventBus.getDefault().post(filterKeyValue, "FilterActivity_price");
                    for(int i=0;i<=contentList.size();i++){
                        if (position == i) {
                            ((RcMileageAdapter.RPriceViewHolder)holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                            ((RcMileageAdapter.RPriceViewHolder)holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            mStatus=false;
                        }
                    }
                }
            }
            ((RcMileageAdapter.RPriceViewHolder)holder).getmLlBodyContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contentPos and position are captured at bind time, so the handler acts on
                    // the row as it was bound.
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    // Cache status false marks a user click; isFrom is left untouched, so a click
                    // by itself never blocks later clicks.
                    filterKeyValue.setmCacheStatus(false);
                    if(filterKeyValue.getIsFrom()!=null){
                        Toast.makeText(context,"请在筛选条件中删除已选择的里程",Toast.LENGTH_SHORT).show();
                    }else{
                        EventBus.getDefault().post(filterKeyValue, "FilterActivity_mileage");
                        // The clicked holder is tinted directly and every other content position
                        // is rebound, which turns it grey again; i = 0 is skipped as the header.
                        // Example: with 6 rows, a click at position 3 rebinds 1, 2, 4, 5 and 6.
                        for(int i=0;i<=contentList.size();i++){
                            if (position == i) {
                                ((RcMileageAdapter.RPriceViewHolder)holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                                ((RcMileageAdapter.RPriceViewHolder)holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            }else if(i!=0){
                                // The clicked position is never notified, so its direct tint stays
                                // until that row is next rebound.
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        }else if(isFootView(position)){
            ((RcMileageAdapter.RPriceViewHolder)holder).getmTvHead().setText("xx");  //尾部文字
        }
    }

    @Override
    public int getItemCount() {
        // The total is the number of rows plus one each for an attached header and footer; a null
        // list counts as zero rows.
        int count;
        if(contentList == null){
            count = 0;
        }else{
            count = contentList.size();
        }
        if(VIEW_HEADER != null){
            count++;
        }
        if(VIEW_FOOTER != null){
            count++;
        }
        return count;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 添加头布局
     * @param headerView
     */
    public void addHeaderView(View headerView) {
        // Only the first header is kept; later calls do nothing.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);                    //自适应宽高
            VIEW_HEADER = headerView;
            // The header is announced as a new item at 0, which moves every content row down by
            // one.
            notifyItemInserted(0);
        }

    }

    /**
     * 添加尾部局
     * @param footerView
     */
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is assigned first, so getItemCount already includes the footer and count
            // - 1 is its position.
            notifyItemInserted(getItemCount() - 1);   ////在尾部插入
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * This depends on getItemCount, so the footer position moves whenever the row count changes.
     */
    private boolean isFootView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position){
        int iPosition = position;
        int iSize = contentList == null?0:contentList.size();
        // Valid content positions are 1 through size, which matches contentPos = position - 1 in
        // onBindViewHolder.
        return iPosition <= iSize && iPosition >= 1;
    }

    private boolean isAddView(int position){
        int startPosition = contentList == null?0:contentList.size();
        int endPosition = addList == null?0:addList.size();
        return position > startPosition && position <= endPosition;
    }

    /**
     * One holder class serves content, header and footer rows; which child views it looks up
     * depends on the view it wraps, and the getters for the others return null.
     */
    private class RPriceViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvPrice;
        private TextView mTvColor;
        private TextView mTvHead;
        private LinearLayout mLlBodyContent;

        public LinearLayout getmLlBodyContent() {
            return mLlBodyContent;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvPrice() {
            return mTvPrice;
        }

        public TextView getmTvColor() {
            return mTvColor;
        }

        public RPriceViewHolder(View itemView, Context context) {
            super(itemView);
            // Identity checks against the adapter's current ViewContent, VIEW_HEADER and
            // VIEW_FOOTER fields choose the child views; header and footer both use the same title
            // text view id.
            if(itemView==ViewContent){
                mTvPrice=(TextView) itemView.findViewById(R.id.tv_body_price);
                mLlBodyContent=(LinearLayout) itemView.findViewById(R.id.ll_body_content);
            }
            if(itemView==VIEW_HEADER){
                mTvHead=(TextView) itemView.findViewById(R.id.tv_title_ready);
            }
            if(itemView==VIEW_FOOTER){
                mTvHead=(TextView) itemView.findViewById(R.id.tv_title_ready);
            }
        }
        public void bind(int position){

        }
    }


}
