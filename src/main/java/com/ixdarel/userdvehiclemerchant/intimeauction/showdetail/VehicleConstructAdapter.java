/*
 * Fills a RecyclerView with a vehicle body-structure inspection list: one row per entry of
 * contentList, titled with its 1-based number, plus an optional header and footer view supplied
 * from outside. refresh stores the row names and the AuctionModel list and redraws the list. Each
 * content row at position 0 to 12 reads one status code from the first AuctionModel's getCountjg()
 * result. setLpictureTextColor turns that code into a label through selStatus, a text colour
 * through selStatusColor and a left icon through selImage. The holder class picks which child
 * views to look up by comparing its item view with the adapter's shared ViewContent, VIEW_HEADER
 * and VIEW_FOOTER fields, so onCreateViewHolder must set ViewContent before it builds a content
 * holder.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 竞价详情adapter
 */
public class VehicleConstructAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BasicDetailAdapter";
    //contentList  为业务组件列表，dataList为业务评估列表
    private List contentList;
    /**
     * Only element 0 of this list is read, in onBindViewHolder; every content row takes its status
     * from that one model.
     */
    private List<AuctionModel> dataList;
    private String headTitle;
    private String reportTitle;
    private String reportNote;

    //headerview
    private View VIEW_HEADER;
    //footerview
    private View VIEW_FOOTER;
    /**
     * Holds the most recently inflated content row; it is overwritten each time a content holder
     * is created, and BasicDetailViewHolder compares its item view against it by identity.
     */
    private View ViewContent;
    private View ViewAdd;
    /**
     * getItemViewType returns only TYPE_CONTENT, TYPE_FOOTER or -1, so onCreateViewHolder handles
     * just the first two of these constants.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private Context context;

    private Boolean editMode = false;
    private HashMap<String, String> mEditMap = new HashMap<>();
    private String[] conditionData = {"无", "不正常", "正常"};
    private String emptyText = "无";

    public VehicleConstructAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all data and rebinds the whole list. contentList is cast to ArrayList<String>, so
     * the caller must pass an ArrayList. Its size sets the number of content rows, and each
     * element's toString() becomes a row title.
     */
    public void refresh(List contentList, List<AuctionModel> dataList, String headTitle, String reportTitle, String reportNote) {
        this.contentList = (ArrayList<String>) contentList;
        this.dataList = dataList;
        this.headTitle = headTitle;
        this.reportTitle = reportTitle;
        this.reportNote = reportNote;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean b) {
        editMode = b;
        notifyDataSetChanged();
    }

    /**
     * item类型
     */
    @Override
    public int getItemViewType(int position) {
        // The content test runs first, so a position that passes both the content and the footer
        // test is typed as content. A position failing both returns -1, which onCreateViewHolder
        // turns into a null holder.
        if (isContentView(position)) {
            return TYPE_CONTENT;
        } else if (isFootView(position)) {
            return TYPE_FOOTER;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_CONTENT) {
            // ViewContent must be assigned before the constructor runs, because the holder
            // recognises a content row only by identity with this field.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            viewHolder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_FOOTER) {
            // Every footer holder wraps the same VIEW_FOOTER instance; nothing new is inflated for
            // it.
            viewHolder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header branch is tested first and writes headTitle and reportTitle into the holder's
        // header text views.
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headTitle);
            ((BasicDetailViewHolder) holder).getmTvReportTitle().setText(reportTitle);
        } else if (isContentView(position)) {
            final int pos = position;
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText(position + 1 + "." + contentList.get(pos).toString());
            // Positions 0 to 12 each read one field of dataList.get(0).getCountjg(). A position
            // above 12 gets only its title, and its data text view is left as it was.
            switch (pos) {
                case 0:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getFrame());//车架
                    break;
                case 1:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getBumper());//前保险杠
                    break;
                case 2:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getFront_wing());//前翼子板
                    break;
                case 3:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getBeam_heads());//车梁盖
                    break;
                case 4:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getDash_panel());//仪表台板
                    break;
                case 5:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getWater_box());//水箱框架
                    break;
                case 6:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getFloor());//地板
                    break;
                case 7:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getDoor());
                    break;
                case 8:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getCrutch());//拐拉梁
                    break;
                case 9:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getRoof());//车顶
                    break;
                case 10:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getFootwall());
                    break;
                case 11:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getBaffle());
                    break;
                case 12:
                    setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountjg().getQueenside());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count is the content rows plus one for a header and one for a footer when set; for
        // example 13 names with a footer and no header gives 14. A null contentList counts as 0
        // rows.
        int mData;
        if (contentList == null) {
            mData = 0;
        } else {
            mData = contentList.size();
        }
        if (VIEW_HEADER != null) {
            mData++;
        }
        if (VIEW_FOOTER != null) {
            mData++;
        }
        return mData;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    //从外部添加HeaderView对象
    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            // The header spans the full list width and is as tall as its content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            // The header enters at position 0. Only the first call has an effect; later calls are
            // ignored while a header is set.
            notifyItemInserted(0);
        }
    }

    //从外部添加FooterView对象
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is set before this call, so getItemCount already includes the footer and
            // getItemCount() - 1 is its index; with 13 rows and no header that is 13.
            notifyItemInserted(getItemCount() - 1);
        }
    }


    /**
     * item填充
     */
    public View getLayout(int layoutid) {
        // Inflating with a null parent means the row root's layout_width and layout_height
        // attributes are not resolved against any parent.
        return LayoutInflater.from(context).inflate(layoutid, null);
    }

    /**
     * One holder class serves content, header and footer rows. Fields that do not belong to its
     * row kind stay null, so callers must use only the getters matching that kind.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlItems;
        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;
        private TextView mTvHead;
        private TextView mTvHeadReport;
        private ImageView mImgFlag;
        private RelativeLayout mRlReport;
        private TextView mTvReportTitle;
        private TextView mTvReportLook;
        private TextView tv_body_detail_data;

        public TextView getTv_body_detail_data() {
            return tv_body_detail_data;
        }

        public TextView getmTvHeadReport() {
            return mTvHeadReport;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public ImageView getmImgFlag() {
            return mImgFlag;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        public TextView getmTvReportTitle() {
            return mTvReportTitle;
        }

        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);
            //内容主体
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                tv_body_detail_data = (TextView) itemView.findViewById(R.id.tv_body_detail_data);
                mLlItems = (LinearLayout) itemView.findViewById(R.id.ll_items);
                mImgFlag = (ImageView) itemView.findViewById(R.id.img_flag);
                mImgFlag.setVisibility(View.GONE);
                mLlItems.setBackgroundColor(Color.parseColor("#30333f"));
                mTvBodyTitle.setTextColor(Color.parseColor("#8f9194"));
                mEdtBodyData.setTextColor(Color.parseColor("#8f9194"));
                mEdtBodyData.setVisibility(View.GONE);
                tv_body_detail_data.setVisibility(View.VISIBLE);
                tv_body_detail_data.setTextColor(Color.parseColor("#8f9194"));
            }
            //有header
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mRlReport = (RelativeLayout) itemView.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_look);
                mRlReport.setVisibility(View.VISIBLE);
                mTvReportLook.setVisibility(View.GONE);
            }
            //有footer
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {
        }
    }


    //是否为内容主体
    private boolean isContentView(int position) {
        // Accepts positions 0 through contentList.size() inclusive; with a null list it accepts 0
        // and 1.
        return position <= (contentList == null ? 1 : contentList.size()) && position >= 0;

    }

    //是否为底部
    private boolean isFootView(int position) {
        // The footer, when set, is always the last position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    //是否为首部
    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * Sets the label text, the colour and the left icon for one status code. The colour is chosen
     * from the label: "2" gives "修复" and selStatusColor("0"), red #f76a7b; "4" gives "完好" and
     * teal; null or "" gives "未评估" and grey; an unknown code such as "9" gives "无" and grey.
     */
    private void setLpictureTextColor(TextView v, String status) {

        v.setText(selStatus(status));
        if (selStatus(status).equals("无")) {
            v.setTextColor(selStatusColor(""));
        } else if (selStatus(status).equals("碰撞") || selStatus(status).equals("弯曲") || selStatus(status).equals("修复") || selStatus(status).equals("焊接")) {
            v.setTextColor(selStatusColor("0"));

        } else if (selStatus(status).equals("完好")) {
            v.setTextColor(selStatusColor("4"));
        } else if (selStatus(status).equals("未评估")) {
            v.setTextColor(selStatusColor(null));
        }
        // The icon is chosen from the raw code, not from the label.
        Drawable drawable = AppCompatResources.getDrawable(context, selImage(status));
        // setCompoundDrawables draws the drawable within its own bounds, so without setBounds the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Returns blank_test for null, "" and any code outside "0" to "4" (the initial value is kept),
     * no_test for "0" to "3", and complete_test for "4".
     */
    private int selImage(String status) {
        int p = R.drawable.blank_test;
        if (status == null || status.equals("")) {
            p = R.drawable.blank_test;
        } else if (status.equals("0") || status.equals("1") || status.equals("2") || status.equals("3")) {
            p = R.drawable.no_test;
        } else if (status.equals("4")) {
            p = R.drawable.complete_test;
        }
        return p;

    }


    /**
     * Maps a code to its label. null and "" both give "未评估"; any code outside "0" to "4" keeps the
     * initial "无".
     */
    private String selStatus(String status) {
        String s = "无";

        if (status == null) {
            s = "未评估";
        } else if (status.equals("")) {
            s = "未评估";
        } else if (status.equals("0")) {
            s = "碰撞";
        } else if (status.equals("1")) {
            s = "弯曲";
        } else if (status.equals("2")) {
            s = "修复";
        } else if (status.equals("3")) {
            s = "焊接";
        } else if (status.equals("4")) {
            s = "完好";
        }


        return s;
    }

    /**
     * Codes "0" to "3" give red, "4" gives teal, and null, "" and every other value give grey.
     */
    private int selStatusColor(String status) {
        int P = 0;
        if (status == null) {
            P = Color.parseColor("#8f9194");
        } else if (status.equals("")) {
            P = Color.parseColor("#8f9194");
        } else if (status.equals("0") || status.equals("1") || status.equals("2") || status.equals("3")) {
            P = Color.parseColor("#f76a7b");
        } else if (status.equals("4")) {
            P = Color.parseColor("#00A699");
        } else {
            P = Color.parseColor("#8f9194");
        }


        return P;
    }
}
