/*
 * Feeds a RecyclerView with a detail list for one vehicle: an optional header row, one row per
 * label in contentList, and an optional footer row. Callers attach the header and footer views
 * with addHeaderView and addFooterView, then pass labels, vehicle records and header texts through
 * refresh, which redraws the list each time. isHeadView, isContentView and isFootView map a
 * position to a row kind, and both getItemViewType and onBindViewHolder use them. Each content
 * row's label index picks one field of the first AuctionModel. Small helper methods turn coded
 * values into display words and missing values into "- -".
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 即时拍车辆基本参数adapter
 */

public class AuctionBasicArgumentAdapter<T> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BasicDetailAdapter";

    /**
     * Used to inflate row layouts and to read resource colours inside the holders.
     */
    private Context context;
    /**
     * ViewContent holds the most recently inflated content view, and the holder constructor
     * compares its view against these fields to decide which children to look up. VIEW_HEADER and
     * VIEW_FOOTER stay null until added, and being non-null is what turns the header and footer
     * rows on.
     */
    private View ViewContent, VIEW_HEADER, VIEW_FOOTER, ViewAdd;
    /**
     * Row labels: the list's size sets the number of content rows, and getItemCount counts a null
     * list as zero rows.
     */
    private List contentList;
    /**
     * Binding reads only the element at index 0, so the list must hold at least one record before
     * any content row is bound.
     */
    private List<AuctionModel> dataList;
    /**
     * Texts for the header row, replaced on each refresh call.
     */
    private String headText, reportTitle, reportLook;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    /**
     * Applied as the enabled state of each value TextView during binding, and refreshEdit changes
     * it for all rows.
     */
    private Boolean bEdit = true;

    private HashMap<String, String> mEditMap = new HashMap<>();

    /**
     * Only stores the context. Until refresh supplies labels, getItemCount reports just the header
     * and footer rows.
     */
    public AuctionBasicArgumentAdapter(Context context) {
        this.context = context;
    }

    // 普通数据刷新
    public void refresh(List contentList, List<AuctionModel> contentDateList, String headText, String reportTitle, String reportLook) {
        // The cast needs an ArrayList or a subclass, and any other List type throws
        // ClassCastException here. All five fields are replaced, not merged, and
        // notifyDataSetChanged makes every visible row rebind.
        this.contentList = (ArrayList) contentList;
        this.dataList = contentDateList;
        this.headText = headText;
        this.reportTitle = reportTitle;
        this.reportLook = reportLook;
        this.notifyDataSetChanged();
    }

    // 数据是否可以编辑
    public void refreshEdit(boolean b) {
        // A full rebind is needed because the flag only takes effect inside onBindViewHolder.
        this.bEdit = b;
        notifyDataSetChanged();
    }

    // 布局加载
    public View getLayout(int layoutId) {
        // Inflates with no parent, so the layout_* attributes on the layout's root are not
        // applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 每条拍车信息的布局
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * Which of these fields get set depends on the row kind the constructor recognised, and
         * the rest stay null. A getter must therefore only be called for its matching row kind.
         */
        private EditText mEdtBodyData;
        private TextView mTvHead, mTvHeadReport, mTvBodyTitle, mTvBodyData, mTvReportTitle, mTvReportLook;
        private LinearLayout mLlItems;
        private RelativeLayout mRlReport;

        /**
         * Tells the row kind by comparing the given view's identity with ViewContent, VIEW_HEADER
         * and VIEW_FOOTER, so onCreateViewHolder must assign ViewContent before calling it.
         */
        public BasicDetailViewHolder(View view, Context context) {
            super(view);
            if (view == ViewContent) {// 内容布局
                mTvBodyTitle = (TextView) view.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) view.findViewById(R.id.edt_body_detail_data);
                mTvBodyData = (TextView) view.findViewById(R.id.tv_body_detail_data);
                mLlItems = (LinearLayout) view.findViewById(R.id.ll_items);

                mLlItems.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvBodyTitle.setTextColor(Color.parseColor("#8f9194"));
                mEdtBodyData.setTextColor(Color.parseColor("#8f9194"));

                // Content rows show their value in the read-only TextView. The EditText is hidden,
                // and onBindViewHolder writes only to mTvBodyData.
                mEdtBodyData.setVisibility(View.GONE);
                mTvBodyData.setVisibility(View.VISIBLE);
                mTvBodyData.setTextColor(Color.parseColor("#8f9194"));

            }
            if (view == VIEW_HEADER) {// 头布局
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadReport = (TextView) view.findViewById(R.id.tv_head_vehicle_report);
                mRlReport = (RelativeLayout) view.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) view.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) view.findViewById(R.id.tv_head_vehicle_report_look);

                // The report title block is shown and the separate report TextView is hidden.
                // onBindViewHolder later hides the title and link texts inside that block.
                mRlReport.setVisibility(View.VISIBLE);
                mTvHeadReport.setVisibility(View.GONE);
                mTvReportLook.setTextColor(context.getResources().getColor(R.color.grass_green));
            }
            if (view == VIEW_FOOTER) {// 尾部局
                // The footer looks up the same detail TextView id as the header and hides it. No
                // other child of the footer is looked up.
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {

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
    }

    /**
     * The header check runs first, then content, then footer. A position matching none gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeadView(position)) {
            return TYPE_HEADER;
        } else if (isContentView(position)) {
            return TYPE_CONTENT;
        } else if (isFootView(position)) {
            return TYPE_FOOTER;
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each content holder gets its own inflated view. Header and footer holders wrap the single
        // VIEW_HEADER and VIEW_FOOTER instances, so only one of each can be attached at a time.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {// 内容条布局
            // Stored in the field before the holder is built, because the constructor recognises a
            // content view by comparing it with ViewContent.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {// 头布局
            // Relies on addHeaderView having run, since the holder wraps VIEW_HEADER as it stands.
            holder = new BasicDetailViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {// footer底布局
            holder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The three header texts are filled from refresh and then set GONE, so the header row
        // displays none of them.
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headText);
            ((BasicDetailViewHolder) holder).getmTvReportTitle().setText(reportTitle);
            ((BasicDetailViewHolder) holder).getmTvReportLook().setText(reportLook);
            ((BasicDetailViewHolder) holder).getmTvHead().setVisibility(View.GONE);
            ((BasicDetailViewHolder) holder).getmTvReportTitle().setVisibility(View.GONE);
            ((BasicDetailViewHolder) holder).getmTvReportLook().setVisibility(View.GONE);

        } else if (isContentView(position)) {
            // The row's place in the label list indexes both the labels and the switch below; a
            // header takes position 0. The label is numbered from 1: index 0 with label "车牌"
            // shows "1.车牌".
            int index = haveHeaderView() ? position - 1 : position;
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((index + 1) + "." + ((String) contentList.get(index)));
            ((BasicDetailViewHolder) holder).getmTvBodyData().setEnabled(bEdit);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTag(index);

            // Each index picks one field of the first record, and indices above 31 set no value
            // text. Most fields pass through indentifyEmptyText, which replaces null with "- -".
            switch (index) {
                case 0:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getCar_id()));
                    break;
                case 1:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getRegistration_date()));
                    break;
                case 2:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(environmental_standards(dataList.get(0).getEnvironmental_standards())));
                    break;
                case 3:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getDriving_license()));
                    break;
                case 4:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getPlate_number()));
                    break;
                case 5:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getFactory_time()));
                    break;
                case 6:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(String.valueOf(dataList.get(0).getExchange_times())));
                    break;
                case 7:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getRegistration()));
                    break;
                case 8:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getProvince() + dataList.get(0).getCity()));
                    break;
                case 9:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(String.valueOf(dataList.get(0).getMileage())));
                    break;
                case 10:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getYearly_inspection_date()));
                    break;
                case 11:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getVehicle_price()));
                    break;
                case 12:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getTransfer_requirement()));
                    break;
                case 13:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(car_color(dataList.get(0).getColor())));
                    break;
                case 14:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getCompulsory_insurance_date()));
                    break;
                case 15:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(indentifyEmptyText(dataList.get(0).getPurchase_tax_license())));
                    break;
                case 16:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(car_purpose(indentifyEmptyText(dataList.get(0).getPurpose())));
                    break;
                case 17:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getTransmission()));
                    break;
                case 18:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getCommercial_insurance_date()));
                    break;
                case 19:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getKey_amount()));
                    break;
                case 20:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(car_natrue(dataList.get(0).getCar_nature())));
                    break;
                case 21:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getDrive_model()));
                    break;
                case 22:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getCommerical_insurance_money()));
                    break;
                case 23:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getPeccancy_mark()));
                    break;
                case 24:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(car_country(dataList.get(0).getCar_country())));
                    break;
                case 25:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getDisplacement()));
                    break;
                case 26:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getVehicle_tax()));
                    break;
                case 27:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(mainTenance_record(dataList.get(0).getMaintenance_record())));
                    break;
                case 28:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getEngine_model()));
                    break;
                case 29:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getCommon_name()));
                    break;
                case 30:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getFuel_type()));
                    break;
                case 31:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getRemark()));
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 32 labels with a header and a footer give 34 rows, with the header at 0,
        // content at 1 to 32 and the footer at 33.
        int count = (contentList == null ? 0 : contentList.size());
        if (haveHeaderView()) {
            count++;
        }
        if (haveFooterView()) {
            count++;
        }
        return count;
    }

    // 是否有头条目
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    // 是否有尾条目
    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    // 动态添加头
    public void addHeaderView(View view) {
        // A second call is ignored while a header is set. The view gets full-width, wrap-height
        // params before it becomes row 0.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            VIEW_HEADER = view;
            // Every existing row shifts down by one, and notifyItemInserted(0) tells the
            // RecyclerView so.
            notifyItemInserted(0);
        }
    }

    // 动态添加尾
    public void addFooterView(View view) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            VIEW_FOOTER = view;
            // getItemCount already counts the new footer, so this notifies the last position. With
            // 32 labels and a header, that position is 33.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    // 是否为头条目的位置
    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    // 是否为尾条目的位置
    private boolean isFootView(int position) {
        // Depends on getItemCount, so the footer always sits at the last position whatever the
        // label count.
        return haveFooterView() && position == getItemCount() - 1;
    }

    // 是否为中间内容列表的位置
    private boolean isContentView(int position) {
        // Content spans first to first + contentCount - 1, so a header with 32 labels gives
        // positions 1 to 32. A null list is counted as one slot here.
        int contentCount = contentList == null ? 1 : contentList.size();
        int first = haveHeaderView() ? 1 : 0;
        return position < first + contentCount && position >= first;
    }

    /**
     * Appends char_unity to a non-null str, so ("12", "km") gives "12km". A null str gives "- -"
     * with no unit.
     */
    private String indentifyEmptyText(String str, String char_unity) {
        return str != null ? str + char_unity : "- -";
    }

    /**
     * Only null becomes "- -", and an empty string is returned as it is.
     */
    private String indentifyEmptyText(String str) {
        return str == null ? "- -" : str;
    }

    /**
     * "0" maps to 无 and "1" to 连续; every other value, including "- -", maps to 不连续. A null
     * argument (no record sent) gives null, which the row shows as "- -".
     */
    private String mainTenance_record(String record) {
        return record == null ? null : record.equals("0") ? "无" : (record.equals("1") ? "连续" : "不连续");
    }

    /**
     * "2" maps to 进口 and "1" to 国产; any other value maps to 合资. A null argument gives null.
     */
    private String car_country(String record) {
        return record == null ? null : record.equals("2") ? "进口" : (record.equals("1") ? "国产" : "合资");
    }

    /**
     * Codes "0" to "14" are replaced by a vehicle class name. Any other code is returned
     * unchanged, so "15" shows as "15". A null argument is returned as null.
     */
    private String car_natrue(String record) {
        if (record == null) {
            return null;
        } else if (record.equals("0")) {
            record = "小型车";
        } else if (record.equals("1")) {
            record = "微型车";
        } else if (record.equals("2")) {
            record = "MPV";
        } else if (record.equals("3")) {
            record = "SUV";
        } else if (record.equals("4")) {
            record = "中大型车";
        } else if (record.equals("5")) {
            record = "中型车";
        } else if (record.equals("6")) {
            record = "紧凑型车";
        } else if (record.equals("7")) {
            record = "跑车";
        } else if (record.equals("8")) {
            record = "豪华车";
        } else if (record.equals("9")) {
            record = "面包车";
        } else if (record.equals("10")) {
            record = "皮卡";
        } else if (record.equals("11")) {
            record = "CROSS";
        } else if (record.equals("12")) {
            record = "客车";
        } else if (record.equals("13")) {
            record = "货车";
        } else if (record.equals("14")) {
            record = "微卡";
        }
        return record;
    }

    /**
     * Codes "0" to "14" map to colour names; anything else shows "其他". A null argument gives
     * null.
     */
    private String car_color(String record) {
        return record == null ? null : record.equals("0") ? "黄色" :
                (
                        record.equals("1") ? "红色" :
                                (
                                        record.equals("2") ? "蓝色" :

                                                (
                                                        record.equals("3") ? "银色" :
                                                                (
                                                                        record.equals("4") ? "白色" :
                                                                                (
                                                                                        record.equals("5") ? "黑色" :
                                                                                                (
                                                                                                        record.equals("6") ? "紫色" :
                                                                                                                (
                                                                                                                        record.equals("7") ? "红色" :
                                                                                                                                (
                                                                                                                                        record.equals("8") ? "绿色" :
                                                                                                                                                (
                                                                                                                                                        record.equals("9") ? "银灰色" :
                                                                                                                                                                (
                                                                                                                                                                        record.equals("10") ? "香槟色" :
                                                                                                                                                                                (
                                                                                                                                                                                        record.equals("11") ? "橙色" :
                                                                                                                                                                                                (
                                                                                                                                                                                                        record.equals("12") ? "深灰色" :
                                                                                                                                                                                                                (
                                                                                                                                                                                                                        record.equals("13") ? "咖啡色" :
                                                                                                                                                                                                                                (
                                                                                                                                                                                                                                        record.equals("14") ? "多彩色" : "其他"
                                                                                                                                                                                                                                )
                                                                                                                                                                                                                )
                                                                                                                                                                                                )
                                                                                                                                                                                )
                                                                                                                                                                )
                                                                                                                                                )
                                                                                                                                )
                                                                                                                )
                                                                                                )
                                                                                )
                                                                )
                                                )

                                )

                );
    }

    /**
     * equals is called on record directly, so it must not be null, and onBindViewHolder passes it
     * through indentifyEmptyText first. Codes "0" to "5" map to use names, and anything else maps
     * to 其他.
     */
    private String car_purpose(String record) {
        return record.equals("0") ? "非营运" :
                (
                        record.equals("1") ? "公路营运" :
                                (
                                        record.equals("2") ? "公交营运" :
                                                (
                                                        record.equals("3") ? "出租客运" :
                                                                (
                                                                        record.equals("4") ? "货运" :
                                                                                (
                                                                                        record.equals("5") ? "租赁" : "其他"
                                                                                )
                                                                )
                                                )
                                )
                );
    }

    /**
     * Unlike the other mappers, a null code gives "无" rather than null. Codes "1" to "5" map to
     * standard names, and other codes map to 其他.
     */
    private String environmental_standards(String record) {
        return record != null ? (record.equals("1") ? "国Ⅰ" :
                (
                        record.equals("2") ? "国Ⅱ" :
                                (
                                        record.equals("3") ? "国Ⅲ" :

                                                (
                                                        record.equals("4") ? "国Ⅳ" :

                                                                (
                                                                        record.equals("5") ? "国Ⅴ" :
                                                                                "其他"
                                                                )
                                                )

                                )

        )) : "无";
    }
}
