/*
 * Shows a selectable list of vehicle body-type labels in a RecyclerView, with an optional header
 * at position 0 and an optional footer after the content rows. Callers supply the labels and
 * header text through refresh. Each label is mapped to a numeric id string from a fixed table.
 * Tapping a row fills one shared FilterKeyValue with that id and name and posts it on EventBus
 * under "FilterActivity_type", unless the object's isFrom field is already set, in which case a
 * toast is shown instead. refreshCacheCondition marks one cached row to be highlighted and posted
 * under "FilterActivity_price" on its next bind, and refreshCancel clears isFrom so taps are
 * posted again.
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

public class RcVehicleModelAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType, which returns -1 when none of its position
     * checks match.
     */
    private int TYPE_CONTENT = 1000, TYPE_ADD = 1001, TYPE_HEADER = 1002, TYPE_FOOTER = 1003;
    /**
     * The header and footer are single views set once by addHeaderView and addFooterView, while
     * ViewContent holds the most recently inflated content row so the holder constructor can tell
     * which child views to look up.
     */
    private View VIEW_HEADER, VIEW_FOOTER, ViewContent, ViewAdd;
    private List<T> contentList;
    private List<Add> addList;
    private String headText;
    private Context context;
    /**
     * Maps each label shown in the list to the id string sent in FilterKeyValue; a label missing
     * from the map gives a null id.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * One instance is shared by every row's click listener and by the cache path, so its isFrom
     * value persists across taps until refreshCancel clears it.
     */
    private FilterKeyValue filterKeyValue = new FilterKeyValue();//存储当前选择的内容 用于 处理事件
    private Boolean mStatus = false;//确定是否展示缓存
    /**
     * Index into contentList, not the adapter position, of the row to restore from the cache.
     */
    private int mCachePos;


    public RcVehicleModelAdapter(Context context) {
        this.context = context;
        if (!map.isEmpty()) {
            map.clear();
        }
        map.put("微型车", "1");
        map.put("小型车", "2");
        map.put("紧凑型车", "3");
        map.put("中型车", "4");
        map.put("中大型车", "5");
        map.put("SUV", "6");
        map.put("MPV", "7");
        map.put("跑车", "8");
        map.put("豪华车", "9");
        map.put("面包车", "10");
        map.put("皮卡", "11");
        map.put("CROSS", "12");
        map.put("客车", "13");
        map.put("货车", "14");
        map.put("微卡", "15");
    }


    /**
     * Replaces the data wholesale; the content argument is cast to ArrayList, so it must be one,
     * and headText is returned unchanged.
     */
    public String refresh(List<T> contentList, ArrayList<Add> addList, String headText) {
        this.contentList = (ArrayList) contentList;
        this.addList = addList;
        this.headText = headText;
        notifyDataSetChanged();
        return headText;
    }

    public void refreshCacheCondition(int mCachePostion, Boolean status) {
        this.mStatus = status;
        this.mCachePos = mCachePostion;
        notifyDataSetChanged();
    }

    /**
     * Clearing isFrom lifts the block in the click listener, so the next tap is posted on EventBus
     * again.
     */
    public void refreshCancel() {
        filterKeyValue.setIsFrom(null);
        notifyDataSetChanged();
    }


    /**
     * Inflates without a parent, so layout params on the row's XML root are not applied.
     */
    public View getLayout(int id) {
        return LayoutInflater.from(context).inflate(id, null);
    }


    @Override
    public int getItemViewType(int position) {

        // Checks run in the order content, add, header, footer; with a header at 0, content fills
        // positions 1 to size, so three labels with a header and footer give 0 header, 1 to 3
        // content and 4 footer.
        return isContentView(position) ? TYPE_CONTENT : isAddView(position) ? TYPE_ADD :
                isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RPriceViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // ViewContent must be assigned before the holder is built, because the holder
            // constructor compares itemView against it to choose which child views to find.
            ViewContent = getLayout(R.layout.body_filter_content);
            holder = new RPriceViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER)
            return new RPriceViewHolder(VIEW_HEADER, context);
        else if (viewType == TYPE_FOOTER)
            return new RPriceViewHolder(VIEW_FOOTER, context);
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (isHeadView(position)) {
            ((RPriceViewHolder) holder).getmTvHead().setText(headText);
        } else if (isContentView(position)) {
            // Content positions start at 1 because the header sits at 0, so the list index is one
            // less than the adapter position.
            final int contentPos = position - 1;
            ((RPriceViewHolder) holder).getmTvPrice().setText((String) (contentList.get(contentPos)));
            ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#666666"));
            ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Restoring a cached choice posts it under the price tag with isFrom set and the cache
            // flag true, which then blocks taps until refreshCancel.
            if (mStatus && mCachePos == contentPos) {
                filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                filterKeyValue.setName((String) contentList.get(contentPos));
                filterKeyValue.setmCacheStatus(true);
                filterKeyValue.setIsFrom("车型");
                EventBus.getDefault().post(filterKeyValue, "FilterActivity_price");
                // Inside this branch position lies between 1 and size, so the loop matches it
                // once; clearing mStatus stops later rebinds from posting again.
                for (int i = 0; i <= contentList.size(); i++) {
                    if (position == i) {
                        ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                        ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                        mStatus = false;
                    }
                }
            }
            ((RPriceViewHolder) holder).getmLlBodyContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Id and name are written to the shared object before the isFrom check, so a
                    // blocked tap still overwrites them.
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    filterKeyValue.setmCacheStatus(false);
                    // Only the cache path sets isFrom; the tap path never does, so one normal tap
                    // does not block the next.
                    if (filterKeyValue.getIsFrom() != null) {
                        Toast.makeText(context, "请在筛选条件中删除已选择的车型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    EventBus.getDefault().post(filterKeyValue, "FilterActivity_type");

                    // Highlights the tapped row directly and asks every other position except the
                    // header at 0 to rebind, which resets those rows to the grey defaults.
                    for (int i = 0; i <= contentList.size(); i++) {
                        if (position == i) {
                            ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                            ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                        } else {
                            if (i != 0)
                                notifyItemChanged(i);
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
        // The count is the number of labels plus one for each attached header and footer view; a
        // null list still leaves room for header and footer.
        int begin = contentList == null ? 0 : contentList.size();
        if (VIEW_HEADER != null) {
            begin++;
        }

        if (VIEW_FOOTER != null) {
            begin++;
        }
        return begin;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 添加布局部分
    ///////////////////////////////////////////////////////////////////////////

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is kept; later calls are ignored.
     */
    public void addHeaderView(View header) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
            VIEW_HEADER = header;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View foot) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            foot.setLayoutParams(lp);
            VIEW_FOOTER = foot;
            // VIEW_FOOTER is already set here, so getItemCount includes the footer and the last
            // index is its position.
            notifyItemInserted(getItemCount() - 1);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 判断布局的位置
    ///////////////////////////////////////////////////////////////////////////
    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // Depends on getItemCount, so the footer's position moves whenever the content list
        // changes size.
        return haveFooterView() && (position == getItemCount() - 1);
    }

    private boolean isContentView(int position) {
        return position <= (contentList == null ? 1 : contentList.size()) && position >= 1;
    }

    private boolean isAddView(int position) {
        return position > (contentList == null ? 0 : contentList.size()) && position
                <= (addList == null ? 0 : addList.size());
    }

    private class RPriceViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvPrice, mTvColor;
        private LinearLayout mLlBodyContent;


        public LinearLayout getmLlBodyContent() {
            return mLlBodyContent;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        private TextView mTvHead;

        public TextView getmTvPrice() {
            return mTvPrice;
        }

        public TextView getmTvColor() {
            return mTvColor;
        }

        public RPriceViewHolder(final View itemView, Context context) {
            super(itemView);
            // Matching is by object identity against the adapter's stored views, so only the
            // fields for that kind of view are filled and the others stay null.
            if (itemView == ViewContent) {
                mTvPrice = (TextView) itemView.findViewById(R.id.tv_body_price);
                mLlBodyContent = ((LinearLayout) itemView.findViewById(R.id.ll_body_content));
            }
            // Header and footer layouts share the same title TextView id.
            if (itemView == VIEW_HEADER)
                mTvHead = ((TextView) itemView.findViewById(R.id.tv_title_ready));
            if (itemView == VIEW_FOOTER)
                mTvHead = ((TextView) itemView.findViewById(R.id.tv_title_ready));


        }


        public void bind(int position) {
        }
    }

}
