/*
 * Feeds a RecyclerView with an optional header row, one row per title in the content list, and an
 * optional footer row, filling the rows from the first ModelDetail of the data list. refresh
 * supplies titles, data and header text, while addHeaderView and addFooterView register the single
 * header and footer views. A six-title list and a seven-title list get different row layouts. In
 * those layouts some rows become tappable links that post the last ModelDetail given to
 * sendReadyVehicleStatus as a sticky EventBus event and then open another activity. Text changes
 * in a row's data field are collected per title in one map, which is posted on the default bus.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order.SaleOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Positions run with the header at 0, content rows at 1 through the title count, then the footer,
 * and a content row's title index is its position minus one.
 */
public class ProcedureAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;//上下文
    public static final String TAG = "ProcedureAdapter";

    /**
     * Row titles. The list's size (6 or 7) picks the row layout used in onBindViewHolder, and each
     * title also keys mEditMap and names the field in the empty-input toast.
     */
    private List contentList;
    /**
     * Only the first element is read, and every data row takes its value from it, so the list must
     * hold at least one element once content rows are bound.
     */
    private List<ModelDetail> dataList;
    private String headerText;

    /**
     * View type codes returned by getItemViewType. A position that fits none of content, header or
     * footer gets -1, for which onCreateViewHolder returns null.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;

    /**
     * Single header and footer views given to addHeaderView and addFooterView. A non-null value is
     * what makes that row count in getItemCount.
     */
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    /**
     * The content layout most recently inflated. ProcedureViewHolder compares its item view with
     * this field to know which child views to look up.
     */
    private View ViewContent;
    private View ViewAdd;
    /**
     * When this equals "1", the six-row link posts its event without opening the detail screen,
     * while null or any other value opens it.
     */
    private String unionCars;

    /**
     * Applied to every content row's data field on bind, and refreshEdit rebinds all rows so a
     * change takes effect at once.
     */
    private Boolean editEnabled = false;

    /**
     * Maps each row title to the last accepted text from its data field. It is one instance that
     * grows across rows and is posted whole after each accepted edit.
     */
    private HashMap<String,String> mEditMap = new HashMap<>();


    public ProcedureAdapter(Context context) {
        this.context = context;

    }
    public ProcedureAdapter(Context context, String unionCars){
        this.context = context;
        this.unionCars = unionCars;
    }

    /**
     * Inflating without a parent means the layout root's own layout attributes are not turned into
     * layout params here.
     */
    public View getLayout(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    /**
     * Replaces all rows at once. The title list is cast to ArrayList, so callers must pass an
     * ArrayList or null, or the cast throws ClassCastException.
     */
    public void refresh(List strings, List<ModelDetail> dataList, String headerText) {
        this.contentList = (ArrayList) strings;
        this.dataList = dataList;
        this.headerText = headerText;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean editEnabled) {
        this.editEnabled = editEnabled;
        notifyDataSetChanged();
    }
    
    /**
     * Stores the object that the link rows post when tapped. It is read at click time, so calling
     * this after binding still affects later taps.
     */
    public void sendReadyVehicleStatus(ModelDetail modelDetail){
        this.modelDetail = modelDetail;
        
    }
    
    private ModelDetail modelDetail;

    /**
     * Content is tested first, so positions 1 through the title count are content rows. Position 0
     * with a header is the header, and the last position with a footer is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 判断多种类型
        return isContentView(position)
                ?TYPE_CONTENT
                :isHeadView(position)
                ?TYPE_HEADER
                :isFootView(position)
                ?TYPE_FOOTER
                :-1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里对不同类型进行了加载不同的视图
        RecyclerView.ViewHolder holder = null;
        // The field is set before the holder is built because the holder's constructor identifies
        // a content row by comparing its view with ViewContent. Each content holder gets a freshly
        // inflated layout.
        if (viewType == TYPE_CONTENT) {//内容
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new ProcedureViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {//头部
            // Header and footer holders wrap the single stored view instead of inflating one.
            holder = new ProcedureViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {//脚部
            holder = new ProcedureViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // 绑定数据
        if (isHeadView(position)) {//判断是否是头部
            ((ProcedureViewHolder) viewHolder).getmTvHead().setText(headerText);
        } else if (isContentView(position)) {//判断是否是内容
            // Content rows start after the header, so position 1 maps to title index 0.
            final int index = position - 1;
            ((ProcedureViewHolder) viewHolder).getmTvBodyTitle().setText((String) contentList.get(index));
            ((ProcedureViewHolder) viewHolder).getmTvBodyData().setEnabled(editEnabled);
            ((ProcedureViewHolder) viewHolder).getmTvBodyData().setTag(index);
            // Six titles: rows 0-3 show a field of the first ModelDetail, row 4 is a detail link
            // and row 5 is the remark. Each case sets the visibility of all three value views,
            // since a reused view may carry settings from another row.
            if (contentList.size() == 6){
                switch (index) {
                    case 0:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_registerdate());
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.GONE);
                        break;
                    case 1:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_plate_number());
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.GONE);
                        break;
                    case 2:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_useproperty());
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.GONE);
                        break;
                    case 3:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_inspectiondate());
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.GONE);
                        break;
                    // Row 4 replaces the data field with a red "查看" link.
                    case 4:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setText("查看");
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setTextColor(Color.parseColor("#FF5A5F"));
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().register(this);
                                // The sticky post lets the screen opened next receive modelDetail
                                // even if it subscribes after the post. The second argument is the
                                // tag subscribers must match.
                                EventBus.getDefault().postSticky(modelDetail, "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.enter.ready.detail");
                                // With unionCars equal to "1" the event is still posted, but no
                                // screen is opened.
                                if (unionCars == null || !"1".equals(unionCars)){
                                    ActivitySkipUtil.skipActivity((Activity) context, VehicleReadyDetailActivity.class);
                                }
                            }
                        });
                        break;
                    case 5:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.GONE);
                        // A null remark shows "无" as plain text. Otherwise the remark goes into a
                        // read-only edit field.
                        if (dataList.get(0).getF_desc() == null){
                            ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.GONE);
                            ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.VISIBLE);
                            ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setText("无");
                        }else {
                            ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.GONE);
                            ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.VISIBLE);
                            ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setText(dataList.get(0).getF_desc());
                            ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setEnabled(false);
                        }
                        //备注
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                
                            }
                        });
                        break;
                }
            } else if (contentList.size() == 7){
                switch (index){
                    case 0:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_registerdate());
                        break;
                    case 1:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_plate_number());
                        break;
                    case 2:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_useproperty());
                        break;
                    case 3:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getF_inspectiondate());
                        break;
                    case 4:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setText("查看");
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setTextColor(Color.parseColor("#FF5A5F"));
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().register(this);
                                EventBus.getDefault().postSticky(modelDetail, "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.VehicleReadyDetailActivity.enter.ready.detail");
                                // Unlike the six-row case, this always opens the detail screen,
                                // whatever unionCars holds.
                                ActivitySkipUtil.skipActivity((Activity) context, VehicleReadyDetailActivity.class);
                            }
                        });
                        break;
                    case 5:
                        ((ProcedureViewHolder) viewHolder).getmTvBodyData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setText("查看");
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setTextColor(Color.parseColor("#FF5A5F"));
                        ((ProcedureViewHolder) viewHolder).getmTvBodyDetailData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().register(this);
                                // Posts the same ModelDetail under a different tag, then opens the
                                // sale order screen.
                                EventBus.getDefault().postSticky(modelDetail, "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog");
                                ActivitySkipUtil.skipActivity((Activity) context, SaleOrderActivity.class);
                            }
                        });
                        break;

                    case 6:
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setText(dataList.get(0).getF_desc());
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().setEnabled(false);
                        //备注
                        ((ProcedureViewHolder) viewHolder).getmEdtRemarkVd().addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        break;
                }

            }
            
            ((ProcedureViewHolder) viewHolder).getmTvBodyData().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each bind adds one more watcher to a view that RecyclerView may reuse for
                    // another row. This check lets only a watcher whose captured index equals the
                    // view's current tag act.
                    if ((int)((ProcedureViewHolder) viewHolder).getmTvBodyData().getTag() == index){
                        // Empty text or the "- -" placeholder shows a toast asking for the row's
                        // title instead of storing anything.
                        if (s.toString().isEmpty() || s.toString().equals("- -")||s.toString().equals("")){//判定输入内容是否合理
                            Toast.makeText(context,"请输入" + contentList.get(index),Toast.LENGTH_SHORT).show();
                        }else {
                            // Text of 40 characters or more is dropped without notice. For
                            // example, 39 characters is stored and posted, but 40 is not.
                            if (s.length() < 40){
                                if (mEditMap.get(contentList.get(index)) != null){
                                    mEditMap.remove(contentList.get(index));
                                }
                                // The map is keyed by title, so two rows with the same title share
                                // one entry.
                                mEditMap.put((String) contentList.get(index), s.toString());
                                // Posts the whole map, holding every row's accepted value so far,
                                // under the tag "ProcedureAdapter".
                                EventBus.getDefault().post(mEditMap,"ProcedureAdapter");
                            }
                        }
                    }
                    
                }
            });
            
        } 
    }

    @Override
    public int getItemCount() {
        // Example: six titles with a header and footer give 6 + 1 + 1 = 8 positions. A null title
        // list counts as zero rows.
        int count = contentList == null ? 0 : contentList.size();
        return count + (haveHeaderView() ? 1 : 0) + (haveFooterView() ? 1 : 0);//判断有无头部+判断有无脚部
    }

    //--------------------------------头部+脚部-------------------------------------------

    /**
     * Procedure类的布局
     */
    private class ProcedureViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder fills only the fields for the kind of view it wraps and the rest stay null,
         * so callers must use the getters that match the row type.
         */
        private TextView mTvBodyDetailData;
        private EditText mEdtBodyData;
        private TextView mTvBodyTitle;
        private TextView mTvHead;
        private RelativeLayout mRlItemBack;
        private View v_green;
        private EditText mEdtRemarkVd;

        public EditText getmEdtRemarkVd() {
            return mEdtRemarkVd;
        }

        public TextView getmTvBodyDetailData() {
            return mTvBodyDetailData;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        /**
         * Returns the EditText from the content layout typed as TextView, so setText, setEnabled
         * and text watchers act on the editable field.
         */
        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        /**
         * The kind of view is told apart by identity against the adapter's ViewContent,
         * VIEW_HEADER and VIEW_FOOTER fields, as they stand when the holder is built.
         */
        public ProcedureViewHolder(View itemView, Context context) {
            super(itemView);
            if (itemView == ViewContent) {
                mTvBodyTitle = itemView.findViewById(R.id.tv_body_detail_title);

                mEdtBodyData = itemView.findViewById(R.id.edt_body_detail_data);
                mTvBodyDetailData = itemView.findViewById(R.id.tv_body_detail_data);
                mEdtRemarkVd = itemView.findViewById(R.id.edt_remark_vd);
            }
            if (itemView == VIEW_HEADER) {// 头布局
                mTvHead = itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = itemView.findViewById(R.id.rl_item_back);
                // The header hides its green marker view and gets a white background.
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The footer looks up the same title id as the header and hides that view.
            if (itemView == VIEW_FOOTER){
                mTvHead = itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {
          
        }
    }

    private boolean haveHeaderView() {//头部是否为空
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {//脚部是否为空
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is kept, and later calls do nothing. It gets full width and content
     * height, and an insert at position 0 is announced.
     */
    public void addHeaderView(View headerView) {//判定头部是否填充
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {//判定脚部是否填充
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is set first, so getItemCount already includes the footer and minus one
            // is its position. With six titles and a header this is 8 - 1 = 7.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {//判定是否为头部布局
        return haveHeaderView() && position == 0;
    }

    /**
     * The footer is always the last position, as computed by getItemCount with the header and
     * footer included.
     */
    private boolean isFootView(int position) {//判定是否为脚部布局
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * Content spans positions 1 through the title count, which leaves position 0 for the header.
     * With a null list the upper bound is 1.
     */
    private boolean isContentView(int position) {//判定是否为内容布局
        return position <= (contentList == null ? 1 : contentList.size()) && position >= 1;
    }
}
