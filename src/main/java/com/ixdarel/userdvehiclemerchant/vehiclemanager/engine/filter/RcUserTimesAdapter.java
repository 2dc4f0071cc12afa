/*
 * Drives a filter list in a RecyclerView: an optional header at position 0, the content strings at
 * positions 1 to size, and an optional footer last. Content rows are labels that map turns into
 * ids before they are sent out through the shared filterKeyValue object on the event bus. A tap
 * posts the choice unless a selection is already recorded in filterKeyValue. refreshCacheCondition
 * restores a chosen row on its next bind, and refreshCancel clears the recorded selection so taps
 * post again.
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

public class RcUserTimesAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private List<Add> addList;
    private List<T> contentList;
    private String headTitle;
    private View ViewContent;
    private View ViewAdd;
    /**
     * Keyed by the exact row text: the "no limit" label maps to -1 and the six year ranges map to
     * 0 through 5 in order. Unknown text yields a null id.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * A single object is mutated and reposted each time, so any receiver holding it sees later
     * edits; a non-null isFrom means a selection is already held.
     */
    private FilterKeyValue filterKeyValue = new FilterKeyValue();
    /**
     * A 0-based contentList index, not an adapter position, used only while mStatus is true.
     */
    private int mCachePos;
    private Boolean mStatus = false;

    public RcUserTimesAdapter(Context context) {
        this.context = context;
        if (!map.isEmpty()) {
            map.clear();
        }
        map.put("不限", "-1");
        map.put("1年内", "0");
        map.put("1-3年", "1");
        map.put("3-5年", "2");
        map.put("5-8年", "3");
        map.put("8-10年", "4");
        map.put("10年以上", "5");
    }

    /**
     * contentList must be an ArrayList or null for the cast to succeed, and its items are cast to
     * String when bound. Returns the title as given.
     */
    public String refresh(List<T> contentList, ArrayList<Add> addList, String title) {
        this.contentList = (ArrayList<T>) contentList;
        this.addList = addList;
        this.headTitle = title;
        notifyDataSetChanged();
        return title;
    }

    /**
     * Example: refreshCacheCondition(2, true) restores the third label, shown at adapter position
     * 3, the next time that row is bound.
     */
    public void refreshCacheCondition(int pos, Boolean status) {
        this.mStatus = status;
        this.mCachePos = pos;
        notifyDataSetChanged();
    }

    /**
     * Resetting isFrom re-enables posting from taps.
     */
    public void refreshCancel() {
        filterKeyValue.setIsFrom(null);
        notifyDataSetChanged();
    }

    /**
     * A null parent means the root's layout_ attributes are dropped.
     */
    public View getLayout(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is checked before the other types, so positions 1 to size are always content.
        // Example: header plus 7 labels plus footer gives 0 header, 1-7 content, 8 footer.
        return isContentView(position) ? TYPE_CONTENT : (isAddView(position) ? TYPE_ADD : isHeadView(position) ? TYPE_HEADER : (isFootView(position)
                ? TYPE_FOOTER : -1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // The new view is kept in ViewContent before constructing the holder, because the
            // constructor identifies the view kind by reference against this field.
            ViewContent = getLayout(R.layout.body_filter_content);
            holder = new RPriceViewHolder(ViewContent, context);

        } else if (viewType == TYPE_HEADER) {
            // The same header and footer instances are used for every bind.
            holder = new RPriceViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new RPriceViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((RPriceViewHolder) holder).getmTvHead().setText(headTitle);
        } else if (isContentView(position)) {
            //当position==0的时候，因为有Body，所以Content{是在第2个显示的，因此不在0下标显示}
            final int contentPos = position - 1;
            ((RPriceViewHolder) holder).getmTvPrice().setText((String) contentList.get(contentPos));

            //先恢复默认颜色，防止视图复用时变色错乱
            ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#666666"));
            ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#F5F5F5"));

            //缓存详解：用mStatus来判断外界变化，缓存着色只做一次
            if (mStatus) {
                // The restore fires only for the matching row and only while mStatus holds, so it
                // posts once; mStatus is cleared inside the loop below.
                if (mCachePos == contentPos) {
                    //对要传递出去的对象进行封装
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    filterKeyValue.setmCacheStatus(true);
                    // Setting isFrom records the selection, so taps are refused with a toast until
                    // refreshCancel.
                    filterKeyValue.setIsFrom("年限");
                    // The restore is posted under FilterActivity_price, while taps use
                    // FilterActivity_usertimes; subscribers receive only the tag they register
                    // for.
                    EventBus.getDefault().post(filterKeyValue, "FilterActivity_price");
                    // position is contentPos + 1, within 0 to size, so the loop matches once and
                    // colours this holder.
                    for (int i = 0; i <= contentList.size(); i++) {
                        if (position == i) {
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
                    //对点击要传递出去的对象进行封装
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    // These fields are written before the check, so a refused tap still changes id
                    // and name on the shared object.
                    filterKeyValue.setmCacheStatus(false);
                    //已有选中的年限时，需先在筛选条件中删除才能重新选择
                    if (filterKeyValue.getIsFrom() != null) {
                        Toast.makeText(context, "请在筛选条件中删除已选择的年限", Toast.LENGTH_SHORT).show();
                    } else {
                        // Posted with cacheStatus false and without touching isFrom, so
                        // consecutive taps keep posting.
                        EventBus.getDefault().post(filterKeyValue, "FilterActivity_usertimes");
                        // The tapped holder is coloured directly; every other position from 1 to
                        // size is rebound, and the bind restores default colours. Position 0, the
                        // header, is left alone.
                        for (int i = 0; i <= contentList.size(); i++) {
                            if (position == i) {
                                ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#F96630"));
                                ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#1BF96630"));
                            } else if (i != 0) {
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
        // One extra slot each for the header and the footer: 7 labels with both give 9.
        int count = (contentList == null ? 0 : contentList.size());
        if (VIEW_HEADER != null) {
            count++;
        }

        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    /**
     * 判断是否有headview
     */
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }


    /**
     * 判断是否有footerview
     */
    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }


    /**
     * add headerview
     */
    public void addHeaderView(View view) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            VIEW_HEADER = view;
            // A second header is ignored; the first one stays at position 0.
            notifyItemInserted(0);
        }
    }

    /**
     * add footerview
     */
    public void addFooterView(View view) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            VIEW_FOOTER = view;
            // The footer is assigned before counting, so getItemCount() - 1 is the slot it now
            // occupies.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 判断是否是头部
     */
    private boolean isHeadView(int pos) {
        return haveHeaderView() && pos == 0;
    }

    /**
     * 判断是否是脚注
     */
    private boolean isFootView(int pos) {
        // Recomputed from getItemCount on every call, so it follows changes in content size.
        return haveFooterView() && pos == getItemCount() - 1;
    }


    /**
     * 是否为内容部分
     * 由于header和footer的加入，所以position和list集合的下标是不一致的
     */
    private boolean isContentView(int pos) {
        // Positions 1 to size are content, which assumes a header at 0; a null list leaves only
        // position 1.
        return pos <= (contentList == null ? 1 : contentList.size()) && pos >= 1;
    }


    /**
     * 是否为添加部分
     * 由于header和footer的加入，所以position和list集合的下标是不一致的
     */
    private boolean isAddView(int pos) {
        // Positions above the content size that are also within addList.size(); null addList gives
        // false.
        return pos > (contentList == null ? 0 : contentList.size()) && pos <= (addList == null ? 0 : addList.size());
    }

    /**
     * Shared by every row kind. Only the child views matching the received view are looked up, so
     * the other getters return null.
     */
    private class RPriceViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvPrice;
        private TextView mTvHead;
        private TextView mTvColor;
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
            if (itemView == ViewContent) {
                mTvPrice = (TextView) itemView.findViewById(R.id.tv_body_price);
                mLlBodyContent = (LinearLayout) itemView.findViewById(R.id.ll_body_content);
            }
            // Both header and footer look for tv_title_ready, so either layout must contain that
            // id.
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
