/*
 * Builds a list of sections in which each row shows a title from contentList and a nested
 * RecyclerView driven by an ApplyAuctionItemAdapter. refresh stores the titles, the per-section
 * item lists (totaldataList), marketLong and othersMarkets, then rebinds. onBindViewHolder fills
 * the nested list only when the inner entry picked by marketCategoryPos has the same market name
 * as the title. The bound index is written into the shared position field on each bind, and the
 * lazily built item adapter uses that field. Content holders are created against ViewContent,
 * which the holder constructor compares to decide which widgets to look up.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.ApplyPromissionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.NorPromissioinItems;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ApplyAuctionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BasicDetailAdapter";

    /**
     * Untyped list of section titles. Each element is cast to String when bound, and its index
     * also selects the matching entry in totaldataList.
     */
    private List contentList;

    private View VIEW_HEADER;//头部布局
    private View VIEW_FOOTER;//底部布局
    private View ViewContent;
    private View ViewAdd;

    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private ApplyAuctionItemAdapter mApplyAuctionItemAdapter;
    private FullyGridLayoutManager fullyGridLayoutManager;
    private List<ApplyPromissionModel.NohaveBean> othersMarkets;
    private String text1, text2, text3;
    private List<NorPromissioinItems> totaldataList;
    /**
     * The last position bound. onBindViewHolder overwrites it on every bind, and
     * getmApplyAuctionItemAdapter passes it to the item adapter it creates.
     */
    private int position;
    private Boolean bEdit = true;
    private HashMap<String, String> mEditMap = new HashMap<String, String>();
    private List<Integer> marketLong;
    int i = 0;
    /**
     * Index into the bound section's inner list whose market name is compared with the title; this
     * class only ever sets it to 0.
     */
    private int marketCategoryPos=0;
    private int initialpos;
    private Context context;

    public ApplyAuctionAdapter(Context context) {
        this.context = context;
        // The context, not the adapter, is registered with EventBus, so the event-receiving
        // methods are the context's.
        EventBus.getDefault().register(context);
    }

    /**
     * Built on the first call from the fields as they stand at that moment, including the last
     * bound position. Later calls return the same instance until a matching bind replaces the
     * field.
     */
    public ApplyAuctionItemAdapter getmApplyAuctionItemAdapter() {
        if (mApplyAuctionItemAdapter == null) {
            mApplyAuctionItemAdapter = new ApplyAuctionItemAdapter(context, totaldataList, position, contentList, othersMarkets);
        }
        return mApplyAuctionItemAdapter;
    }

    /**
     * Requires an ArrayList, since the cast throws ClassCastException for other List types.
     */
    public void refresh(List contentList, List<NorPromissioinItems> totaldataList, List<Integer> marketLong, List<ApplyPromissionModel.NohaveBean> othersMarkets) {
        this.contentList = (ArrayList) contentList;
        this.totaldataList = totaldataList;
        this.marketLong = marketLong;
        this.othersMarkets = othersMarkets;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean bEdit) {
        this.bEdit = bEdit;
        this.notifyDataSetChanged();
    }

    public View getLayout(int id) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(id, null);
    }

    /**
     * No header type is returned, so onCreateViewHolder never receives VIEW_HEADER; a position
     * outside both checks yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (isContentView(position)) {
            return TYPE_CONTENT;
        }else if (isFootView(position)) {
            return TYPE_FOOTER;
        }
        return -1;

    }

    /**
     * ViewContent is set before construction so the holder recognises the new view as a content
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.head_vehicle_detail);
            viewHolder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // This is stored before the checks below, which read the field rather than pos.
        this.position = pos;
        if (isContentView(pos)) { // 列表部分
            if (position >= totaldataList.get(pos).getList().size()) {
                ((BasicDetailViewHolder) holder).getmTvHead().setText((String) contentList.get(pos));
            }
            // When marketLong has more entries than position, the comparison index returns to 0.
            // With three entries, positions 0 to 2 reset it and position 3 leaves it unchanged.
            if (marketLong.size() > position - 1 && marketLong.size() > position) {
                marketCategoryPos = 0;
            }
           ((BasicDetailViewHolder) holder).getmTvHead().setText((String) contentList.get(pos));
            ((BasicDetailViewHolder) holder).getmRcApplyItem().setVisibility(View.VISIBLE);
            // The nested list gets a fresh ApplyAuctionItemAdapter only when the names match;
            // otherwise it is made visible but keeps whatever adapter it already had. Each
            // matching bind also replaces the field returned by getmApplyAuctionItemAdapter.
            if (totaldataList.get(pos).getList().get(marketCategoryPos).getMarket_name().equals((String) contentList.get(pos))) {
                mApplyAuctionItemAdapter = new ApplyAuctionItemAdapter(context, totaldataList, pos, contentList, othersMarkets);
                ((BasicDetailViewHolder) holder).getmRcApplyItem().setAdapter(mApplyAuctionItemAdapter);
                ((BasicDetailViewHolder) holder).getmRcApplyItem().setItemViewCacheSize(0);
                ((BasicDetailViewHolder) holder).getmRcApplyItem().setHasFixedSize(true);
                // A one-column grid stacks the section's items vertically, with a spacing
                // decoration of 2 between them.
                fullyGridLayoutManager = new FullyGridLayoutManager(context, 1);
                ((BasicDetailViewHolder) holder).getmRcApplyItem().addItemDecoration(new SpacesItemDecoration(2));
                ((BasicDetailViewHolder) holder).getmRcApplyItem().setLayoutManager(fullyGridLayoutManager);
                fullyGridLayoutManager.setSmoothScrollbarEnabled(true);
                ((BasicDetailViewHolder) holder).getmRcApplyItem().setFocusable(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Section count plus one for each present header or footer; four titles and a footer gives
        // 5.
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
            // The footer is assigned first, so the count already includes it and getItemCount() -
            // 1 is its index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * The footer, when present, is always the last position.
     */
    private boolean isFootView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // A null list counts as one item, so positions 0 and 1 pass; otherwise 0 through the size
        // inclusive pass.
        int dataItemCount = contentList == null ? 1 : contentList.size();
        return position <= dataItemCount && position >= 0;
    }

    /**
     * Each branch below looks up only the widgets its view needs; the fields of the other branches
     * stay null.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout getmRlItemBack() {
            return mRlItemBack;
        }

        public RecyclerView getmRcApplyItem() {
            return mRcApplyItem;
        }

        public EditText getmEdtBodyData() {
            return mEdtBodyData;
        }

        public TextView getmTvHeadReport() {
            return mTvHeadReport;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyData() {
            return mTvBodyData;
        }

        public TextView getmTvReportTitle() {
            return mTvReportTitle;
        }

        public TextView getmTvReportLook() {
            return mTvReportLook;
        }

        private TextView mTvHeadReport;
        private TextView mTvHead;
        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;
        private TextView mTvBodyData;
        private TextView mTvReportTitle;
        private TextView mTvReportLook;
        private RelativeLayout mRlReport;
        private RecyclerView mRcApplyItem;
        private RelativeLayout mRlItemBack;

        public BasicDetailViewHolder(View view, Context ctx) {
            super(view);
            // Content rows use a dark 15sp title above the nested item list.
            if (view == ViewContent) {
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mRlItemBack = (RelativeLayout) view.findViewById(R.id.rl_item_back);
                mRcApplyItem = (RecyclerView) view.findViewById(R.id.rc_apply_item);
                mTvHead.setTextColor(Color.parseColor("#151515"));
                mTvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            // The header layout shows its report-title row, hides the report text and colours the
            // look link green.
            if (view == VIEW_HEADER) {
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadReport = (TextView) view.findViewById(R.id.tv_head_vehicle_report);
                mRlReport = (RelativeLayout) view.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) view.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) view.findViewById(R.id.tv_head_vehicle_report_look);
                mRlReport.setVisibility(View.VISIBLE);
                mTvHeadReport.setVisibility(View.GONE);
                mTvReportLook.setTextColor(ctx.getResources().getColor(R.color.grass_green));
            }
            // The footer reuses the title id only to hide it.
            if (view == VIEW_FOOTER) {
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);

            }
        }


        public void bind(int pos) {
        }

    }
}
