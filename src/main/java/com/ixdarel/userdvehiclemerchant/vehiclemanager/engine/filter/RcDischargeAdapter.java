/*
 * Lists the origin options under an optional header view and maps each label to an id through
 * `map`, e.g. "进口" to "2". Tapping a row fills the shared `FilterKeyValue` and posts it with the
 * tag "FilterActivity_product", then highlights that row. Every other content row is rebound in
 * its plain colours. When `RcConditionAdapter` calls `refreshCacheCondition`, the next bind of the
 * row at that index marks the object as coming from "产地". That bind also posts it with the tag
 * "FilterActivity_price" and highlights the row. While that mark is set, taps only show a toast,
 * until `refreshCancel` clears it.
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

public class RcDischargeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> contentList;
    private List<Add> addList;
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private View ViewContent;
    private View ViewAdd;
    /**
     * A single instance is filled and posted for every event, so each post carries the same
     * object, which is changed by the next tap or bind.
     */
    private FilterKeyValue filterKeyValue;
    private String title;
    /**
     * Zero-based index into `contentList` of the stored choice; it is compared with position - 1.
     */
    private int mCachePos;
    private HashMap<String,String> map;
    /**
     * Set by `refreshCacheCondition` and cleared once the stored row has been highlighted, so the
     * cached post happens on one bind only.
     */
    private Boolean mStatus;

    public RcDischargeAdapter(Context cxt) {
        map= new HashMap<>();
        filterKeyValue= new FilterKeyValue();
        mStatus= false;
        this.context=cxt;
        if (!map.isEmpty()) {
            map.clear();
        }
        map.put("国产","1");
        map.put("进口","2");
        map.put("合资","3");
    }

    /**
     * The list must be an `ArrayList` because of the cast; the given title is returned unchanged.
     */
    public String refresh(List<T> contentList, ArrayList<Add> addList, String title) {
        this.contentList = (ArrayList) contentList;
        this.addList = addList;
        this.title = title;
        notifyDataSetChanged();
        return title;
    }

    /**
     * Receives the index of the label found in the origin array; the full rebind lets the stored
     * row run the cached branch.
     */
    public void refreshCacheCondition(int cachePos,Boolean status) {
        this.mStatus = status;
        this.mCachePos=cachePos;
        notifyDataSetChanged();
    }

    public void refreshCancel() {
        // Clearing the origin mark lets taps post selections again.
        filterKeyValue.setIsFrom(null);
        notifyDataSetChanged();
    }

    public View getLayout(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    public int getItemViewType(int position) {
        if (isContentView(position)) {
            return TYPE_CONTENT;
        } else if (isAddView(position)) {
            return TYPE_ADD;
        } else if (isHeadView(position)) {
            return TYPE_HEADER;
        } else if (isFootView(position)) {
            return TYPE_FOOTER;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_filter_content);
            holder = new RPriceViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            holder = new RPriceViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new RPriceViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((RPriceViewHolder) holder).getmTvHead().setText(title);
        } else if (isContentView(position)) {
            ((RPriceViewHolder) holder).getmTvPrice().setText((String) contentList.get(position-1));
            ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#666666"));
            ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#F5F5F5"));
            if (mStatus) {
                // E.g. a stored index of 2 matches the row at position 3, behind the header.
                if (mCachePos == position-1) {
                    // A label not found in `map` gives a null id.
                    filterKeyValue.setId(map.get((String)contentList.get(position-1)));
                    filterKeyValue.setName((String)contentList.get(position-1));
                    filterKeyValue.setmCacheStatus(true);
                    // This mark is what makes later taps show the toast instead of posting.
                    filterKeyValue.setIsFrom("产地");
                    EventBus.getDefault().post(filterKeyValue,"FilterActivity_price");
                    // The loop only matches when i equals position, so it highlights just this
                    // row.
                    for (int i=0;i<=contentList.size();i++) {
                        if (position==i) {
                            ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                            ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            mStatus = false;
                        }
                    }
                }
            }
            ((RPriceViewHolder) holder).getmLlBodyContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id, name and cache flag are written before the check, so the shared object
                    // changes even when the tap is then refused.
                    filterKeyValue.setId(map.get((String) contentList.get(position - 1)));
                    filterKeyValue.setName((String) contentList.get(position - 1));
                    filterKeyValue.setmCacheStatus(false);
                    if (filterKeyValue.getIsFrom()!= null) {
                        Toast.makeText(context,"请在筛选条件中删除已选择的产地",Toast.LENGTH_SHORT).show();
                    } else {
                        EventBus.getDefault().post(filterKeyValue, "FilterActivity_product");
                        // Position 0 is skipped because it is the header. Every other position is
                        // rebound so it drops any earlier highlight, while the tapped row is
                        // painted directly.
                        for (int i = 0; i <= contentList.size(); i++) {
                            if (position == i) {
                                ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                                ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            } else if (i!= 0){
                                notifyItemChanged(i);
                            }
                        }

                    }
                }
            });
        } else if (isFootView(position)) {
            ((RPriceViewHolder) holder).getmTvHead().setText("xx");
        }
    }

    @Override
    public int getItemCount() {
        // The total is the content size plus one for each header or footer that is present.
        int itemCount =(contentList == null) ? 0 : contentList.size();
        if(haveHeaderView()){
            itemCount++;
        }
        if(haveFooterView()){
            itemCount++;
        }
        return itemCount;
    }
    private boolean haveHeaderView(){
        return VIEW_HEADER != null;
    }
    private boolean haveFooterView(){
        return VIEW_FOOTER != null;
    }

    /**
     * =================header 相关处理====================
     * @param headerView
     */
    public void addHeaderView(View headerView){
        // Only the first header is accepted; later calls are ignored.
        if(!haveHeaderView()){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER=headerView;

            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView){
        if(!haveFooterView()){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER=footerView;
            // The count already includes the new footer, so count - 1 is its position.
            notifyItemInserted(getItemCount()-1);
        }
    }

    private boolean isHeadView(int position){
        return haveHeaderView() && position == 0 ;
    }

    private boolean isFootView(int position){
        return haveFooterView() && (position == getItemCount()-1);
    }

    private boolean isContentView(int position){
        // Content occupies positions 1 through size inclusive, right after a header at 0.
        int ready = (contentList == null) ? 1 : contentList.size();
        return position <= ready && position >= 1;
    }

    private boolean isAddView(int position){
        int ready = (contentList == null) ? 0 : contentList.size();
        int add = (addList == null) ? 0 : addList.size();
        // The add range covers positions above the content size up to the add list's size.
        return position > ready && position <= add;
    }

    /**
     * Fields are filled according to which view is wrapped, compared by reference against
     * `ViewContent`, `VIEW_HEADER` and `VIEW_FOOTER`. Unfilled getters return null.
     */
    private class RPriceViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPrice;
        private TextView mTvHead;
        private LinearLayout mLlBodyContent;
        private TextView mTvColor;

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
            // This matches because `onCreateViewHolder` assigns `ViewContent` just before it
            // builds the holder.
            if (itemView == ViewContent) {
                mTvPrice = (TextView) itemView.findViewById(R.id.tv_body_price);
                mLlBodyContent = (LinearLayout) itemView.findViewById(R.id.ll_body_content);
            }
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_title_ready);
            }
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_title_ready);
            }
        }

        public void bind(int position) {

        }
    }
}
