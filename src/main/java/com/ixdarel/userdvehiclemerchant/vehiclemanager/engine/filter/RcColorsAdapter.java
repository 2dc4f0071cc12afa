/*
 * Builds the color picker of the filter screen as a RecyclerView list: an optional header at
 * position 0, one row per color label, and an optional footer after the last label. Labels come
 * from refresh, and each one is mapped to its code through a fixed table built in the constructor.
 * Tapping a row fills the shared FilterKeyValue and posts it on EventBus under the
 * FilterActivity_color tag, then highlights that row and rebinds the others. A cached selection
 * set by refreshCacheCondition is instead posted under the FilterActivity_price tag the next time
 * its row binds, and refreshCancel clears the restore marker so taps post again.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
 *         Explain:颜色
 */
public class RcColorsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * Latest inflated content view, kept so the holder constructor can tell a content view from
     * the header and footer by identity.
     */
    private View ViewContent;
    private View ViewAdd;
    private List<T> contentList;
    private List<Add> addList;
    private Context context;
    /**
     * Label-to-code table filled in the constructor; a label not in it yields a null id when
     * posted.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * One instance is reused for every post, so a subscriber that keeps the object sees later taps
     * overwrite its fields.
     */
    private FilterKeyValue filterKeyValue = new FilterKeyValue();
    private String s;
    /**
     * Pending cached-selection flag and the content index it applies to; refreshCacheCondition
     * sets both, and the flag clears after the matching row has been bound once.
     */
    private Boolean mStatus = false;
    private int mCachePos;

    /**
     * Left-hand color swatches; content index k above 0 uses entry k - 1, so index 0 shows no
     * swatch.
     */
    private int[] colorblocks = {R.drawable.yello, R.drawable.red, R.drawable.blue, R.drawable.silver, R.drawable.white
            , R.drawable.black, R.drawable.purple, R.drawable.green, R.drawable.pink, R.drawable.silver_gray, R.drawable.beer, R.drawable.orange, R.drawable.dark_grey, R.drawable.coffee, R.drawable.multicolors};

    public RcColorsAdapter(Context context) {
        this.context = context;
        if (!this.map.isEmpty()) {
            this.map.clear();
        }
        map.put("黄色", "0");
        map.put("红色", "1");
        map.put("蓝色", "2");
        map.put("银色", "3");
        map.put("白色", "4");
        map.put("黑色", "5");
        map.put("紫色", "6");
        map.put("绿色", "7");
        map.put("粉色", "8");
        map.put("银灰色", "9");
        map.put("香槟色", "11");
        map.put("橙色", "12");
        map.put("深灰色", "13");
        map.put("咖啡色", "14");
        map.put("多彩色", "15");
        map.put("其他", "16");
    }


    /**
     * The list must be an ArrayList, since it is cast to one, and its elements must be Strings
     * because bind casts them; s becomes the header text and is returned unchanged.
     */
    public String refresh(List<T> contentList, ArrayList<Add> addList, String s) {
        this.contentList = (ArrayList<T>) contentList;
        this.addList = addList;
        this.s = s;
        notifyDataSetChanged();
        return s;
    }

    /**
     * Clearing isFrom lets later taps post again; the full rebind also redraws every row in
     * default colors unless a cached selection is still pending.
     */
    public void refreshCancel() {
        filterKeyValue.setIsFrom(null);
        notifyDataSetChanged();
    }

    //缓存筛选条件
    public void refreshCacheCondition(int mCachePos, Boolean mStatus) {
        // Rebinds everything so the row at mCachePos can post and highlight itself during bind;
        // for example, (2, true) restores the third label in the list.
        this.mStatus = mStatus;
        this.mCachePos = mCachePos;
        notifyDataSetChanged();
    }

    public View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        return isContentView(position) ? TYPE_CONTENT :
                isAddView(position) ? TYPE_ADD :
                        isHeadView(position) ? TYPE_HEADER :
                                isFootView(position) ? TYPE_FOOTER : -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // ViewContent is reassigned before the holder is built, so the holder's identity check
        // sees the view just inflated.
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
            ((RPriceViewHolder) holder).getmTvHead().setText(s);
        } else if (isContentView(position)) {
            final int contentPos;
            // Content rows start at position 1, so position 4 reads list index 3.
            contentPos = position - 1;
            ((RPriceViewHolder) holder).getmTvPrice().setText((String) contentList.get(contentPos));
            // The first label gets no swatch; every other label at index k takes colorblocks[k -
            // 1], so index 3 takes the third swatch.
            if (contentPos == 0) {
                ((RPriceViewHolder) holder).getmTvPrice().setCompoundDrawables(null, null, null, null);
            } else {
                ((RPriceViewHolder) holder).getmTvPrice().setCompoundDrawables(LeftColor(colorblocks[contentPos - 1]), null, null, null);
            }
            ((RPriceViewHolder) holder).getmTvPrice().setTextColor(Color.parseColor("#666666"));
            ((RPriceViewHolder) holder).getmLlBodyContent().setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Default colors are applied just above, before this check, so a recycled row loses
            // any old highlight. A pending cached selection for this index is posted once with
            // cache status true, marked as restored through isFrom, and highlighted.
            if (mStatus && mCachePos == contentPos) {
                filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                filterKeyValue.setName((String) contentList.get(contentPos));
                filterKeyValue.setmCacheStatus(true);
                filterKeyValue.setIsFrom("颜色");
                EventBus.getDefault().post(filterKeyValue, "FilterActivity_price");
                // Only i equal to position matches, so the loop highlights just this row and ends
                // the pending state, which keeps later rebinds from posting it again.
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
                    // Id and name are updated even when the tap is refused below, so the shared
                    // object holds this label either way.
                    filterKeyValue.setId(map.get((String) contentList.get(contentPos)));
                    filterKeyValue.setName((String) contentList.get(contentPos));
                    filterKeyValue.setmCacheStatus(false);
                    // A non-null isFrom means a cached color was restored and not yet cancelled,
                    // so the tap only shows a hint and posts nothing.
                    if (filterKeyValue.getIsFrom() != null) {
                        Toast.makeText(context, "请在筛选条件中删除已选择的颜色", Toast.LENGTH_SHORT).show();
                    } else {
                        EventBus.getDefault().post(filterKeyValue, "FilterActivity_color");

                        // Every other position from 1 to the list size is rebound to default
                        // colors; position 0, the header slot, is skipped.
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

    /**
     * Count is the label count plus one each for a header and a footer; for example, 5 labels with
     * both give 7.
     */
    @Override
    public int getItemCount() {
        int count = (contentList == null ? 0 : contentList.size());
        if (VIEW_HEADER != null) {
            count++;
        }
        if (VIEW_FOOTER != null) {
            count++;

        }
        return count;
    }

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

        public TextView getmTvColor() {
            return mTvColor;
        }

        public TextView getmTvPrice() {
            return mTvPrice;
        }

        public RPriceViewHolder(View itemView, Context context) {
            super(itemView);

            if (itemView == ViewContent) {
                mTvPrice = (TextView) itemView.findViewById(R.id.tv_body_price);
                mTvPrice.setVisibility(View.VISIBLE);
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

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is kept and later calls are ignored; inserting at 0 shifts every
     * content row down by one.
     */
    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {

        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {

        return position <= (contentList == null ? 1 : contentList.size()) && position >= 1;
    }

    /**
     * True for positions past the label count up to the add list's size, so no position qualifies
     * unless the add list is longer than the label list.
     */
    private boolean isAddView(int position) {
        return position > (contentList == null ? 0 : contentList.size()) && position <= (addList == null ? 0 : addList.size());
    }

    /**
     * Bounds must be set for setCompoundDrawables to draw it; the width is the minimum width and
     * the height is the intrinsic height.
     */
    private Drawable LeftColor(int drawable) {
        Drawable img = context.getResources().getDrawable(drawable);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getIntrinsicHeight());
        return img;
    }

}
