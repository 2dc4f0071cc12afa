/*
 * Shows a row of market names as checkboxes and keeps exactly one of them selected, posting the
 * selected AuctionModel on EventBus under the queryCarInfoByStatus_List tag. refresh supplies the
 * market list and rebinds everything. onCreateViewHolder inflates each content row and records it
 * in ViewContent, and the holder constructor compares against that field to decide which widgets
 * to wire. The selection lives in mCh and initpos, which onBindViewHolder and its click listener
 * share. The first content bind after construction selects a row automatically, and later clicks
 * replace that choice. Optional header and footer views add one position each to the item count.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ReadyAddInfoAdapter;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RcMarketsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ReadyInfoAdapter";

    private List<AuctionModel> contentList;

    private List<String> readyproduce;

    private View VIEW_HEADER;//头部布局
    private View VIEW_FOOTER;//底部布局
    private View ViewContent;
    private View ViewAdd;

    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private ReadyAddInfoAdapter mReadyAddAdapter;
    private FullyGridLayoutManager fullyGridLayoutManager;
    private List<ModelDetail> dataList;
    private String text;
    private Context context;
    private HashMap<String, String> mEditMap = new HashMap<String, String>();
    /**
     * Selection keyed by content position. The click handler clears it before adding, so after any
     * click it holds a single true entry, and a row missing from it binds unchecked and grey.
     */
    private HashMap<Integer, Boolean> mCh = new HashMap<Integer, Boolean>();

    private Boolean editable = false;
    /**
     * Zero until the first content row is bound; that bind auto-selects and posts, then increments
     * it so later binds only read mCh.
     */
    private int initpos = 0;
    private Display display;

    public RcMarketsAdapter(Context context, Display display) {
        this.context = context;
        this.display = display;
    }

    /**
     * Callers must pass an ArrayList, because the cast throws ClassCastException for any other
     * List type; a null list is accepted and counts as zero rows.
     */
    public void refresh(List<AuctionModel> contentList, List<ModelDetail> dataList, String text, List<String> readyproduce) {
        this.contentList = (ArrayList<AuctionModel>) contentList;
        this.dataList = dataList;
        this.text = text;
        this.readyproduce = readyproduce;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean bEdit) {
        this.editable = bEdit;
        this.notifyDataSetChanged();
    }

    /**
     * Inflated without a parent, so the returned view is not attached to any container.
     */
    public View getLayout(int id) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(id, null);
    }

    /**
     * Content is tested first, so any position from 0 to the list size inclusive is TYPE_CONTENT
     * even when a header exists. Only positions outside that range reach the header and footer
     * checks, and an unmatched position yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (isContentView(position)) {
            return TYPE_CONTENT;
        } else if (isHeadView(position)) {
            return TYPE_HEADER;
        } else if (isFootView(position)) {
            return TYPE_FOOTER;
        }
        return -1;

    }

    /**
     * ViewContent is assigned before the holder is built because the holder constructor compares
     * its view with ViewContent, VIEW_HEADER and VIEW_FOOTER to choose which widgets to look up;
     * an unhandled view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_filter_content);
            viewHolder = new ReadyInfoViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new ReadyInfoViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new ReadyInfoViewHolder(VIEW_FOOTER, context);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // Header rows and positions outside the content range keep whatever their view already
        // shows.
        if (isHeadView(pos))
            return;
        if (!isContentView(pos)) {
            return;
        }
        final int contentPos = pos;
        if (isContentView(pos)) { // 列表部分
            ((ReadyInfoViewHolder) holder).getmTvMarketName().setText(contentList.get(contentPos).getMarket_name());

            // The first content row bound after construction becomes the initial selection. It is
            // checked, turned white and posted just as a click would post it, and mCh records key
            // 0.
            if (initpos == 0) {
                mCh.put(initpos, true);
                ((ReadyInfoViewHolder) holder).getmTvMarketName().setChecked(true);
                ((ReadyInfoViewHolder) holder).getmTvMarketName().setTextColor(Color.parseColor("#FFFFFF"));
                contentList.get(contentPos).setRefreshCount(0);
                EventBus.getDefault().post(contentList.get(contentPos), "queryCarInfoByStatus_List");

                initpos++;
            } else if (mCh.get(contentPos) != null && mCh.get(contentPos)) {
                ((ReadyInfoViewHolder) holder).getmTvMarketName().setChecked(true);
                ((ReadyInfoViewHolder) holder).getmTvMarketName().setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ((ReadyInfoViewHolder) holder).getmTvMarketName().setChecked(false);
                ((ReadyInfoViewHolder) holder).getmTvMarketName().setTextColor(Color.parseColor("#999999"));
            }
            ((ReadyInfoViewHolder) holder).getmTvMarketName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps a single selected entry, so the previously checked row
                    // unchecks when it is rebound.
                    mCh.clear();
                    mCh.put(contentPos, true);
                    // This is the same reset-then-post as the initial selection, so a click and
                    // the first bind hand subscribers the model in the same state.
                    contentList.get(contentPos).setRefreshCount(0);
                    EventBus.getDefault().post(contentList.get(contentPos), "queryCarInfoByStatus_List");
                    // The clicked row is restyled in place, and every other index is rebound so it
                    // reads the cleared mCh and turns grey. Example: with three markets and index
                    // 2 clicked, mCh becomes {2=true} and rows 0 and 1 are notified.
                    for (int i = 0; i < contentList.size(); i++) {
                        if (contentPos == i) {
                            ((ReadyInfoViewHolder) holder).getmTvMarketName().setChecked(true);
                            ((ReadyInfoViewHolder) holder).getmTvMarketName().setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            notifyItemChanged(i);
                        }
                    }
                }
            });
        }
    }


    /**
     * Each present header or footer adds one position; five markets plus a footer gives 6.
     */
    @Override
    public int getItemCount() {
        int begin = contentList == null ? 0 : contentList.size();
        if (VIEW_HEADER != null) {
            begin++;
        }
        if (VIEW_FOOTER != null) {
            begin++;
        }
        return begin;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * A second header is ignored. The view is stretched to full width with content height and
     * announced as inserted at position 0.
     */
    public void addHeaderView(View view) {
        if (haveHeaderView()) {
            return;
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VIEW_HEADER = view;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View view) {
        if (haveFooterView()) {
            return;
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VIEW_FOOTER = view;
            // VIEW_FOOTER is already set here, so getItemCount() - 1 is the footer's own index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // The footer, when present, is always the last position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // A null list counts as one item, so positions 0 and 1 pass; otherwise 0 through the size
        // inclusive pass.
        int dataItemCount = contentList == null ? 1 : contentList.size();
        return position <= dataItemCount && position >= 0;
    }

    private class ReadyInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView getmTvHead() {
            return mTvHead;
        }

        public ImageView getmImgGridPhotos() {
            return mImgGridPhotos;
        }

        public CheckBox getmTvGridPhotos() {
            return mTvGridPhotos;
        }

        public CheckBox getmTvMarketName() {
            return mTvMarketName;
        }

        public LinearLayout getmLlGridPhotos() {
            return mLlGridPhotos;
        }

        private TextView mTvHead;
        private LinearLayout mLlBodyContent;
        private TextView mTvPrice;
        private LinearLayout mLlGridPhotos;
        private ImageView mImgGridPhotos;
        private CheckBox mTvGridPhotos;
        private CheckBox mTvMarketName;
        private RelativeLayout rl_filter;


        public ReadyInfoViewHolder(View view, Context ctx) {
            super(view);
            // Only the inflated content view gets widget lookups. Header and footer holders keep
            // every field null, so their getters return null.
            if (view == ViewContent) {
                mLlBodyContent = (LinearLayout) view.findViewById(R.id.ll_body_content);
                mLlBodyContent.setBackgroundColor(Color.parseColor("#E5E7E9"));
                mTvPrice = (TextView) view.findViewById(R.id.tv_body_price);
                mLlGridPhotos = (LinearLayout) view.findViewById(R.id.ll_grid_photos);
                mImgGridPhotos = (ImageView) view.findViewById(R.id.img_grid_photos);
                mTvGridPhotos = (CheckBox) view.findViewById(R.id.tv_grid_photos);
                mTvMarketName = (CheckBox) view.findViewById(R.id.ck_market_name);
                rl_filter = (RelativeLayout) view.findViewById(R.id.rl_filter);
                rl_filter.setVisibility(View.GONE);
                mTvPrice.setVisibility(View.GONE);
                mLlGridPhotos.setVisibility(View.VISIBLE);
                mLlGridPhotos.setBackgroundResource(R.color.gray_bg);
                mTvGridPhotos.setVisibility(View.GONE);
                // The square side is a fraction of the display height; a 1920-pixel-high display
                // gives (int) 224.64 = 224 px.
                mImgGridPhotos.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getHeight() * 0.117), (int) (display.getHeight() * 0.117)));
                mImgGridPhotos.setVisibility(View.GONE);
                mTvGridPhotos.setVisibility(View.GONE);
                mTvMarketName.setVisibility(View.VISIBLE);


            }
            if (view == VIEW_HEADER) {
            }
            if (view == VIEW_FOOTER) {
            }
        }

        public void bind(int pos) {
        }


    }
}
