/*
 * Drives a RecyclerView list of preparation items: an optional header row, one row per entry of
 * dataList, and an optional footer row with the total fee. Callers attach the header and footer
 * views once through addHeaderView and addFooterView. They push items and header text through
 * refresh and the total through TotalFee, and each of these redraws the whole list. Row kind comes
 * from position alone, with content at positions 1 to dataList.size(). onCreateViewHolder and
 * ProcedureViewHolder share the ViewContent field and the single header and footer views, which
 * the holder tells apart by reference.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * #车辆整备明细项目界面适配器
 */
public class VehicleReadyDetailItemsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ReadyEditItemAdapter";
    /**
     * Set once by addHeaderView; the same View instance backs the header row every time, and its
     * presence adds one to getItemCount.
     */
    private View VIEW_HEADER;//头部View
    private View VIEW_FOOTER;//底部view
    private Context context;
    private List contentList;//公共显示列表
    private List<ReadyItems.ListBean> dataList;
    private String headerTitle;//头部信息

    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;//头部类型
    private int TYPE_FOOTER = 1003;//底部类型


    /**
     * Total fee set by TotalFee; onBindViewHolder unboxes it for header and footer rows, so it
     * needs a value before either of those is bound.
     */
    private Double mFee ;
    //判断修改和新增面板
    private Boolean editMode = false;
    private HashMap<String, String> mEditMap = new HashMap<>();

    public VehicleReadyDetailItemsAdapter(Context context) {
        this.context = context;
    }

    /**
     * #刷新数据列表
     *
     * @param contentList 普通列表
     */
    public void refresh(List contentList, List<ReadyItems.ListBean> originList, String fee) {
        // The cast requires contentList to be an ArrayList or null; any other List type throws
        // ClassCastException here.
        this.contentList = (ArrayList) contentList;
        this.dataList = originList;
        this.headerTitle = fee;
        //刷新页面
        notifyDataSetChanged();
    }

    /**
     * #刷新编辑模式
     */
    public void refreshEdit(boolean edit) {
        this.editMode = edit;

        //刷新页面
        notifyDataSetChanged();
    }


    /**
     * #整备费用
     */
    public void TotalFee(Double mFee) {
        this.mFee = mFee;
        //刷新页面
        notifyDataSetChanged();
    }


    public View getLayout(int layout) {
        // Inflating with a null root drops the layout's root layout_* attributes.
        return LayoutInflater.from(context).inflate(layout, null);
    }


    /**
     * Content is tested first, then header, then footer. With a header, a footer and three items
     * the count is 5: position 0 is the header, 1 to 3 are content, 4 is the footer; a position
     * none of these claim gives -1.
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
     * Latest inflated content view, shared with ProcedureViewHolder's constructor.
     */
    private View ViewContent;
    //设置添加键和内容项
    private View ViewAdd;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProcedureViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            //内容特殊类型空间
            ViewContent = getLayout(R.layout.body_ready_vetail_items);
            // ViewContent must be assigned before this constructor runs, because the constructor
            // binds the content TextViews only when itemView is that same object; header and
            // footer holders instead reuse the one view given to addHeaderView or addFooterView.
            holder = new ProcedureViewHolder(ViewContent, context);
        } else {
            // 为viewType模式时候
            if (viewType == TYPE_HEADER) {
                holder = new ProcedureViewHolder(VIEW_HEADER, context);
            } else if (viewType == TYPE_FOOTER) {
                holder = new ProcedureViewHolder(VIEW_FOOTER, context);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text depends on mFee: zero gives the fixed no-items message, anything else
        // gives headerTitle as passed to refresh.
        if (isHeadView(position)) {
            //设置头部View 自动区分展示
            if (mFee == 0) {
                ((ProcedureViewHolder) holder).getmTvHead().setText("暂无整备项目");
            } else {
                ((ProcedureViewHolder) holder).getmTvHead().setText(headerTitle);
            }

        } else if (isContentView(position)) {
            // Fields default to empty strings so a missing entry or a null value clears text left
            // over from a recycled holder.
            String name = "";
            String fee = "";
            String remark = "";
            //去除头部影响
            int realPos = position - 1;
            //实体类判断防止空指针
            if (dataList != null && dataList.get(realPos) != null) {
                // realPos is position - 1 because position 0 is reserved for the header, so
                // position 1 maps to dataList.get(0); this offset holds even when no header view
                // was added.
                if (dataList.get(realPos).getF_item() != null) {
                    name = dataList.get(realPos).getF_item();
                }
                if (dataList.get(realPos).getF_cost() != null) {
                    fee = dataList.get(realPos).getF_cost();
                }
                if (dataList.get(realPos).getF_desc() != null) {
                    remark = dataList.get(realPos).getF_desc();
                }
            }
            ((ProcedureViewHolder) holder).getTv_body_detail_title().setText(name);
            ((ProcedureViewHolder) holder).getTv_body_detail_data().setText(fee);
            ((ProcedureViewHolder) holder).getTv_remark_ready_items().setText(remark);

        } else if (isFootView(position)) {
            // Both branches set the same title and colour. For a total of 350.0 the detail reads
            // 350.0元, since Double's string form keeps the decimal part; the zero branch also
            // forces the detail visible and shows 0.0元.
            if (mFee != 0) {
                ((ProcedureViewHolder) holder).getmTvHead().setText("合计整备费");
                ((ProcedureViewHolder) holder).getmTvHead().setTextColor(context.getResources().getColor(R.color.black_text));
                ((ProcedureViewHolder) holder).getmTvFootVehicleDetail().setText(mFee+"元");
            } else {
                ((ProcedureViewHolder) holder).getmTvHead().setText("合计整备费");
                ((ProcedureViewHolder) holder).getmTvHead().setTextColor(context.getResources().getColor(R.color.black_text));
                ((ProcedureViewHolder) holder).getmTvFootVehicleDetail().setVisibility(View.VISIBLE);
                ((ProcedureViewHolder) holder).getmTvFootVehicleDetail().setText(mFee+"元");

            }

        }

    }

    /**
     * 显示数据的数目
     *
     * @return 条目总数
     */
    @Override
    public int getItemCount() {
        // Entries plus one for each attached header and footer view; a null dataList counts as
        // zero entries.
        int count = 0;
        if (dataList == null) {
            count = count + 0;
        } else {
            count = count + dataList.size();
        }
        if (VIEW_HEADER != null)
            count++;
        if (VIEW_FOOTER != null)
            count++;
        return count;
    }

    // 判断是否已经有顶部
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            // Width fills the list and height wraps content; a second call is ignored because a
            // header already exists.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            // 通知头部插入item
            notifyItemInserted(0);

        }

    }


    public void addFooterView(View footerView) {
        // VIEW_FOOTER is set before notifying, so getItemCount() - 1 already counts the footer and
        // names the last position; with three items and a header the insert is at 4.
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            //通知底部插入item
            notifyItemInserted(getItemCount() - 1);
        }

    }

    /**
     * 判断当前是否显示头部
     *
     * @param position pos
     * @return 是否为头部
     */
    private boolean isHeadView(int position) {
        return (haveHeaderView() && (position == 0));
    }

    private boolean isFootView(int position) {
        return (haveFooterView() && (position == getItemCount() - 1));
    }

    // 判断当前是否显示内容
    private boolean isContentView(int position) {
        boolean isContent = true;
        if (dataList == null) {
            // With no list, no position is content.
            isContent = false;
        } else {
            // The upper bound is inclusive because content starts at 1: with size 3, positions 1,
            // 2 and 3 pass and 4 falls to the footer.
            isContent = position <= dataList.size();
        }
        if (position < 1) {
            isContent = false;
        }
        return isContent;
    }


    //处理内容、底部和顶部
    private class ProcedureViewHolder extends RecyclerView.ViewHolder {


        public void bind(int position) {

        }


        /**
         * Only the fields matching the holder's view are bound; the rest stay null, so a header
         * holder returns null from the content getters and vice versa.
         */
        private TextView mTvHead;//头部或底部的标题
        private TextView tv_body_detail_title, tv_body_detail_data, tv_remark_ready_items;

        private RelativeLayout mRlItemBack;
        private View v_green;

        //底部整备信息
        private TextView mTvFootVehicleDetail;

        public TextView getmTvFootVehicleDetail() {
            return mTvFootVehicleDetail;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }


        public TextView getTv_body_detail_title() {
            return tv_body_detail_title;
        }

        public TextView getTv_body_detail_data() {
            return tv_body_detail_data;
        }

        public TextView getTv_remark_ready_items() {
            return tv_remark_ready_items;
        }


        /**
         * The holder kind is found by comparing itemView by reference with ViewContent,
         * VIEW_HEADER and VIEW_FOOTER, which onCreateViewHolder has just set or passed in.
         */
        public ProcedureViewHolder(View itemView, Context tContext) {
            super(itemView);
            if (itemView == ViewContent) {
                // 内容item的控件绑定

                tv_body_detail_title = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                tv_body_detail_data = (TextView) itemView.findViewById(R.id.tv_body_detail_data);
                tv_remark_ready_items = (TextView) itemView.findViewById(R.id.tv_remark_ready_items);

            }
            if (itemView == VIEW_HEADER) {
                //顶部item空间绑定
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);

                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));

            }
            if (itemView == VIEW_FOOTER) {
                //底部item控件绑定
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                // Only the footer looks up tv_foot_vehicle_detail, shows it and colours it;
                // onBindViewHolder then writes the total into it.
                mTvFootVehicleDetail = (TextView) itemView.findViewById(R.id.tv_foot_vehicle_detail);

                v_green.setVisibility(View.GONE);
                mTvFootVehicleDetail.setVisibility(View.VISIBLE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvFootVehicleDetail.setTextColor(Color.parseColor("#FF5A5F"));
            }
        }

    }


    /**
     * 特定的按钮提醒样式
     *
     * @param tview
     */
    private void changeTC(TextView tview, String commit) {
        // Only the exact text 无 changes the view: it is written and coloured gray, and any other
        // commit leaves the TextView as it was.
        if (commit.equals("无")) {
            tview.setText(commit);
            tview.setTextColor(context.getResources().getColor(R.color.gray));
        }

    }


}
