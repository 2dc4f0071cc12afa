/*
 * RecyclerView adapter that shows a list of ReadyItems rows, with an optional header row before
 * them and an optional footer row after them, both supplied by the caller as ready-made views.
 * refresh replaces the data and the header texts, then rebinds everything. Positions map as header
 * at 0, content shifted by one when a header exists, and footer last. BasicDetailViewHolder
 * chooses which child views to look up by comparing its item view with the stored header, footer
 * or last inflated content view. Tapping a row title posts that row's ReadyItems on the event bus.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReadyMansAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ReadyMansAdapter";

    private Context context;

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; an unmatched
     * position yields -1 and no holder.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;

    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    /**
     * Holds the content row inflated most recently; the holder constructor compares identity
     * against it, so it must be assigned just before each content holder is built, as
     * onCreateViewHolder does.
     */
    private View ViewContent;
    private View ViewAdd;

    /**
     * Each is set at most once, by addHeaderView or addFooterView; a non-null value adds one row
     * to getItemCount, and a header also shifts every content position by one.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private String headTitle, reportTitle, reportLookText;

    @Override
    public int getItemViewType(int position) {
        // Header is tested first, so with a header and no rows position 0 is the header, never
        // content.
        if (isHeadView(position))
            return TYPE_HEADER;
        if (isContentView(position))
            return TYPE_CONTENT;
        if (isFootView(position)) {
            return TYPE_FOOTER;
        }
        return -1;
    }

    private List contentList;
    private List<ReadyItems> dataList;

    /**
     * Only stored and rebound through refreshEdit; binding in this class does not read it.
     */
    private Boolean bEdit = true;
    private HashMap<String, String> mEditMap = new HashMap<>();

    public ReadyMansAdapter(Context context) {
        this.context = context;

    }

    /**
     * The cast accepts null, as the popup passes, but a List that is not an ArrayList throws
     * ClassCastException; dataList is kept by reference, so later changes to the caller's list
     * show on the next rebind.
     */
    public void refresh(List contentList, List<ReadyItems> dataList, String headTitle, String reportTitle, String reportLookText) {
        this.contentList = (ArrayList) contentList;
        this.dataList = dataList;
        this.headTitle = headTitle;
        this.reportTitle = reportTitle;
        this.reportLookText = reportLookText;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean isEdit) {
        bEdit = isEdit;
        notifyDataSetChanged();
    }


    public View getLayout(int id) {
        // Inflating with a null parent means the layout's own layout_ attributes are not applied
        // to the root view.
        return LayoutInflater.from(context).inflate(id, null);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;


        // Content rows are inflated fresh per holder, while header and footer reuse the single
        // stored views.
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.item_ready_mans);
            vh = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            vh = new BasicDetailViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            vh = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }

        return vh;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Header rows take the three texts from refresh; tapping the report link only shows a
        // short toast.
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headTitle);
            ((BasicDetailViewHolder) holder).getmTvReportTitle().setText(reportTitle);
            ((BasicDetailViewHolder) holder).getmTvReportLook().setText(reportLookText);
            ((BasicDetailViewHolder) holder).getmTvReportLook().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "检测查看", Toast.LENGTH_SHORT).show();

                }
            });

        } else if (isContentView(position)) {
            // With a header, position 1 maps to row 0 and position 3 to row 2; without one,
            // positions map directly.
            final int contentPos = haveHeaderView() ? position - 1 : position;
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText(dataList.get(contentPos).getF_eqname());
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setOnClickListener(new View.OnClickListener() {
                // The list is read at click time, so the posted item is whatever sits at
                // contentPos when tapped.
                @Override
                public void onClick(View v) {
                    //将点击的值传递给编辑界面进行设置
                    EventBus.getDefault().post(dataList.get(contentPos), "ReadyEditItemsAdapter_ready_mans");

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; 3 rows plus header and footer gives 5.
        int begin = dataList == null ? 0 : dataList.size();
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
     * Only the first call takes effect; the header gets full width and wrapped height and is
     * announced as inserted at position 0.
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
            // VIEW_FOOTER is already set here, so the count includes the footer; with 3 rows and
            // no header this inserts at 3.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // With a header, 3 rows and a footer, the count is 5 and the footer sits at 4.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // A null dataList is treated as size 0. Content starts after the header, if there is one.
        // With 3 rows and a header, positions 1 to 3 count as content.
        int count = dataList == null ? 0 : dataList.size();
        int offset = haveHeaderView() ? 1 : 0;
        return position < count + offset && position >= offset;
    }

    /**
     * One holder class serves all three row kinds; getters for views that were not looked up
     * return null.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvBodyTitle;
        private TextView mTvBodyData;
        private EditText mEdtBodyData;

        private TextView mTvHead;
        private TextView mTvHeadReport;
        private RelativeLayout mRlReport;
        private TextView mTvReportTitle;
        private TextView mTvReportLook;

        private RelativeLayout mRlItemBack;

        private View mVGreen;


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


        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);

            // Identity checks decide which lookups run, so a content view passed here is only
            // recognised if it is the current ViewContent.
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title_);

            }
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadReport = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report);

                mRlReport = (RelativeLayout) itemView.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_look);

                // Header setup shows the report title bar, hides the plain report text, colours
                // the look link and hides the green marker.
                mRlReport.setVisibility(View.VISIBLE);
                mTvHeadReport.setVisibility(View.GONE);
                mTvReportLook.setTextColor(context.getResources().getColor(R.color.grass_green));


                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));

                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);

                mVGreen = itemView.findViewById(R.id.v_green);
                mVGreen.setVisibility(View.GONE);

            }

            // Footer rows hide their heading text.
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }

        }

        public void bind(int pos) {
        }

    }

    /**
     * Only null is replaced by "- -"; an empty string is returned unchanged.
     */
    public String indentifyEmptyText(String text) {
        if (text == null) {
            return "- -";
        }

        return text;
    }
}
