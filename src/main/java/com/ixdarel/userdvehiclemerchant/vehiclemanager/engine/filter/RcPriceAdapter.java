/*
 * Shows a list of asking-price ranges in a RecyclerView between an optional header and footer, and
 * sends the chosen range over EventBus, tagged FilterActivity_price, as a FilterKeyValue whose id
 * is looked up in the label table built by the constructor. refresh supplies the row labels and
 * title, addHeaderView and addFooterView attach the extra items, and refreshCacheCondition asks
 * for the row at a given index to be selected automatically when it is next bound. Adapter
 * position 0 is treated as the header, so each row's index is position - 1. The same
 * FilterKeyValue object is reused for every post; once the automatic path fills its isFrom value,
 * clicks only show a toast until refreshCancel clears it again.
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
 * Rows are cast to String when bound, so T must be String at runtime or binding throws
 * ClassCastException.
 */
public class RcPriceAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ViewContent always points at the latest inflated row layout, and RPriceViewHolder compares
     * against it, so the assignment must come before building a content holder.
     */
    private View ViewContent,ViewAdd,VIEW_HEADER,VIEW_FOOTER;

    private int TYPE_CONTENT=1000,TYPE_ADD=1001,TYPE_HEADER=1002, TYPE_FOOTER=1003;

    private List<Add> addList;
    private List<T> contentList;
    private String headerText;
    private Context context;

    /**
     * Price label to id string; a label that is not a key here gives FilterKeyValue a null id.
     */
    private HashMap<String,String> map=new HashMap<>();
    /**
     * Reused for every post rather than recreated, so subscribers keep receiving one object whose
     * isFrom survives between selections.
     */
    private FilterKeyValue filterKeyValue=new FilterKeyValue();

    /**
     * While true, the next bind of the row at zero-based index mCachePos posts that row
     * automatically and resets this flag.
     */
    private Boolean mStatus=false;
    private int mCachePos;


    public RcPriceAdapter(Context context){
        this.context = context;
        // The field was just initialised, so the map is always empty here; the puts fill the fixed
        // price table, with the last label mapped to -1.
        if(!map.isEmpty()){
            map.clear();
        }
        map.put("3万以下","0");
        map.put("3-5万","1");
        map.put("5-7万","2");
        map.put("7-9万","3");
        map.put("9-12万","4");
        map.put("12-16万","5");
        map.put("16-20万","6");
        map.put("20万以上","7");
        map.put("不限","-1");
    }

    /**
     * 自动缓存
     * @param pos
     */
    public void refreshCacheCondition(int pos,Boolean status){
        // pos is a content index, not an adapter position; a value that matches no row leaves the
        // flag set.
        this.mStatus=status;
        this.mCachePos=pos;
        notifyDataSetChanged();
    }

    /**
     * Swaps in new rows, extra list and header title, redraws the whole list, and hands the title
     * back.
     */
    public String refresh(List<T> list, ArrayList<Add> addlist,String str){
        // Anything other than an ArrayList fails this cast with ClassCastException.
        this.contentList = (ArrayList<T>)list;
        this.addList = addlist;
        this.headerText = str;
        notifyDataSetChanged();
        return str;
    }

    /**
     * 取消筛选功能
     */
    public void refreshCancel(){
        // With isFrom null again, clicks post instead of showing the toast; the full redraw also
        // clears row tints.
        filterKeyValue.setIsFrom(null);
        notifyDataSetChanged();
    }

    /**
     * A null root drops any layout_ attributes set on the inflated XML root.
     */
    public View getLayout(int layoutId){
        return LayoutInflater.from(context).inflate(layoutId,null);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are checked before header and footer, so positions 1 to size are always content.
        // Example: 9 labels plus header and footer give position 0 header, 1 to 9 rows, 10 footer.
        return isContentView(position)?TYPE_CONTENT:
                (isAddView(position)?TYPE_ADD:
                        isHeadView(position)?TYPE_HEADER:
                                isFootView(position)?TYPE_FOOTER:-1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RPriceViewHolder rPriceViewHolder;
        // Stored in ViewContent first because the holder constructor identifies a content view by
        // comparing against that field.
        if(viewType==TYPE_CONTENT){
            ViewContent=getLayout(R.layout.body_filter_content);
            rPriceViewHolder=new RPriceViewHolder(ViewContent,context);
        }else{
            // Header and footer rows wrap the single registered views, so each is shown by one
            // holder at most.
            rPriceViewHolder=viewType==TYPE_HEADER?
                    new RPriceViewHolder(VIEW_HEADER,context):
                    (viewType==TYPE_FOOTER?
                            new RPriceViewHolder(VIEW_FOOTER,context):
                            null);
        }
        return rPriceViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((RPriceViewHolder)holder).getmTvHead().setText(headerText);
        } else if (isContentView(position)) {
            // With the header at position 0, adapter position 5 maps to content index 4.
            final int contentPos = position - 1;   //得到显示的条目
            ((RPriceViewHolder)holder).getmTvPrice().setText((String) contentList.get(contentPos));
            ((RPriceViewHolder)holder).getmTvPrice().setTextColor(Color.parseColor("#666666"));
            ((RPriceViewHolder)holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#F5F5F5"));

            // The grey reset above undoes any tint left on a recycled holder; only the
            // auto-selected or clicked row is tinted.
            if(mStatus){
                if(mCachePos==contentPos){
                    // Cache status true flags a restored selection, and isFrom being set from here
                    // on turns later clicks into a toast.
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    filterKeyValue.setmCacheStatus(true);
                    filterKeyValue.setIsFrom("标价");
                    // Content positions lie in 1..size, so the loop below always hits position
                    // once, tinting the row and clearing mStatus after this one post.
                    EventBus.getDefault().post(filterKeyValue, "FilterActivity_price");
                    for(int i=0;i<=contentList.size();i++){
                        if (position == i) {
                            ((RPriceViewHolder)holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                            ((RPriceViewHolder)holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            mStatus=false;
                        }
                    }
                }
            }
            ((RPriceViewHolder)holder).getmLlBodyContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the contentPos captured when this holder was bound.
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    // A click posts with cache status false and leaves isFrom alone, so clicks
                    // never block each other.
                    filterKeyValue.setmCacheStatus(false);
                    // isFrom is filled only by the automatic path, so after a restored selection
                    // clicks are refused until refreshCancel.
                    if(filterKeyValue.getIsFrom()!=null){
                        Toast.makeText(context,"请在筛选条件中删除已选择的标价",Toast.LENGTH_SHORT).show();
                    }else{
                        EventBus.getDefault().post(filterKeyValue, "FilterActivity_price");
                        // Tints the clicked holder in place and rebinds each other content
                        // position so it returns to grey; index 0 is the header and is skipped.
                        // Example: 9 rows, click at 2 rebinds 1 and 3 through 9.
                        for(int i=0;i<=contentList.size();i++){
                            if (position == i) {
                                ((RPriceViewHolder)holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                                ((RPriceViewHolder)holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            }else if(i!=0){
                                // The clicked row is not rebound here, which keeps its direct tint
                                // until it is next bound.
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        }else if(isFootView(position)){
            ((RPriceViewHolder)holder).getmTvHead().setText("xx");  //尾部文字
        }
    }

    @Override
    public int getItemCount() {
        // Label count plus one for each of header and footer that is attached; no list counts as
        // no rows.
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
     * A second header is ignored.
     */
    public void addHeaderView(View headerView) {
        // Full-width, wrap-height params are set because the view becomes a list item with no
        // parent layout of its own.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);                    //自适应宽高
            VIEW_HEADER = headerView;
            // Inserted at 0, pushing every row one position down.
            notifyItemInserted(0);
        }

    }

    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // The footer is already counted, so getItemCount() - 1 is the position it now
            // occupies.
            notifyItemInserted(getItemCount() - 1);   ////在尾部插入
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * Follows getItemCount, so the footer position shifts as rows are added or removed.
     */
    private boolean isFootView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position){
        int iPosition = position;
        int iSize = contentList == null?0:contentList.size();
        // Content lives at positions 1 to size, the range that contentPos = position - 1 turns
        // back into list indexes.
        return iPosition <= iSize && iPosition >= 1;
    }

    private boolean isAddView(int position){
        int startPosition = contentList == null?0:contentList.size();
        int endPosition = addList == null?0:addList.size();
        return position > startPosition && position <= endPosition;
    }

    /**
     * Shared by content, header and footer rows; only the child views for the wrapped kind are
     * looked up, so the remaining getters return null.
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
            // The wrapped view is compared by identity with the adapter's current fields to decide
            // which children to find; header and footer use the same title id.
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
