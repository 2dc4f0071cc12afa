/*
 * Drives a RecyclerView of labelled rows for editing a vehicle's preparation details: an optional
 * header view, one row per title in contentList, and an optional footer view. Row values come from
 * the first ReadyItems in dataList and from adapter fields. Those fields are changed by EventBus
 * subscribers, the date setters and refreshEdit, and each change is followed by a notify call for
 * the row it affects. Tapping a row's value opens either a dropdown pop-up or CalendarActivity for
 * a result. The constructor registers the adapter with EventBus, so the subscribers are live from
 * creation, and content rows appear only after refresh supplies contentList.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.popwindow.SpinnerPopWindowReadyInfo;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Rows come straight from contentList by adapter position, shifted by one when a header is set.
 * Row 0 is repair count, 1 is ready
 * status, 2 is start date, 3 is end date and 4 is ready staff, so the fixed indexes in the notify
 * calls and in onBindViewHolder must stay in step.
 */
public class ReadyEditItemsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Together with the three suffixed constants, these act as EventBus tags: each suffixed tag
     * routes a post to one subscriber below, and TAG itself labels the posted edit map.
     */
    public static final String TAG = "ReadyEditItemsAdapter";//tag标识tag 方便查找
    /**
     * Row titles, cast to String when bound and used as mEditMap keys; its size decides how many
     * content rows exist.
     */
    private List contentList;
    public static final String TAG_REPAIR = TAG + "_repair";
    public static final String TAG_READYSTATUS = TAG + "_ready_status";
    public static final String TAG_READYMANS = TAG + "_ready_mans";

    /**
     * Only the first element is read, as fallback text for the status and date rows.
     */
    private List<ReadyItems> dataList;

    /**
     * View-type codes; a position matching none of them gets -1 from getItemViewType.
     */
    private int TYPE_CONTENT = 1000;

    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002; // 说明是带有Header的
    private int TYPE_FOOTER = 1003; // 说明是带有Footer的

    private Boolean editable = false;

    /**
     * 内容
     */
    private View ViewContent;

    private View ViewAdd;

    /**
     * headerView and footerView
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;

    /**
     * Placeholder shown in the date rows until refreshStartTime or refreshEndTime replaces it.
     */
    private String starttime = "请选择";
    private String endtime = "请选择";
    private String refreshTag;
    private Context context;
    private String f_org_id;
    private String f_mcid;
    //填充表单，点击Item保存数据
    private HashMap<String, String> mEditMap = new HashMap<>();

    /**
     * 车辆维修次数（0为首次，1为返修）
     */
    private int repair_status = 3;
    /**
     * 整备状态
     */
    private String ready_status = "";
    /**
     * 整备人员ID
     */
    private String ready_mans_id = "";
    /**
     * Shown in row 4 until a TAG_READYMANS event supplies a name.
     */
    private String ready_mans_name = "请选择";

    /**
     * Holds the most recently created pop-up, which obtainMansStatus dismisses after a selection.
     */
    private SpinnerPopWindowReadyInfo spinnerPopWindowReadyInfo;//下拉框选择

    public ReadyEditItemsAdapter(Context context) {
        EventBus.getDefault().register(this);
        this.context = context;
    }

    /**
     * 初始化数据（包括header头部,body内容，还包括footer底部）
     */
    public void refresh(List contentList, List<ReadyItems> dataList, String tag, String f_org_id, String f_mcid) {
        // The cast needs an ArrayList or subclass, otherwise it throws ClassCastException; null
        // passes and yields no content rows.
        this.contentList = (ArrayList) contentList;
        this.dataList = dataList;
        this.refreshTag = tag;
        this.f_org_id = f_org_id;
        this.f_mcid = f_mcid;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean edit) {
        this.editable = edit;
        // With the placeholder status, row 1 shows "请选择" after the full rebind, whatever the first
        // ReadyItems holds.
        ready_status = "请选择";
        notifyDataSetChanged();
    }

    /**
     * 刷新开始时间
     *
     * @param time
     */
    public void refreshStartTime(String time) {
        this.starttime = time;
        // Row 2 is the start-date row bound from starttime.
        notifyItemChanged(2 + headerCount());
    }

    /**
     * 刷新结束时间
     *
     * @param time
     */
    public void refreshEndTime(String time) {
        this.endtime = time;
        // Row 3 is the end-date row bound from endtime.
        notifyItemChanged(3 + headerCount());
    }

    /**
     * 填充布局
     *
     * @param layoutId 需要填充的布局的id
     * @return 填充完成的视图
     */
    public View getLayout(int layoutId) {
        // Inflating with a null root returns the layout unattached, leaving RecyclerView to attach
        // it.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first, then content, then footer. With a null list, no position
        // counts as content.
        return isHeadView(position) ? TYPE_HEADER : (isContentView(position) ? TYPE_CONTENT : (isFootView(position) ? TYPE_FOOTER : -1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor recognises a content row by identity with ViewContent, so the
        // field must hold the new view before the constructor runs; header and footer holders wrap
        // the single shared view, and any other type returns null.
        BasicDetailViewHolder viewHolder = null;
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            viewHolder = new BasicDetailViewHolder(ViewContent, context);
        } else {
            if (viewType == TYPE_HEADER) {
                viewHolder = new BasicDetailViewHolder(VIEW_HEADER, context);
            } else if (viewType == TYPE_FOOTER) {
                viewHolder = new BasicDetailViewHolder(VIEW_FOOTER, context);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header view is set up once in the holder constructor and needs no per-position
        // binding.
        if (isHeadView(position)) {
            return;
        }
        if (isContentView(position)) {
            //当前位置索引
            final int contentPos = position - headerCount();
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(contentPos));  //内容标题
            ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setTag(contentPos); //内容值ID

            // When dataList is set, get(0) runs unconditionally, so it needs at least one element;
            // this branch writes fallback text, "请选择" for any row without a stored value.
            if (dataList != null && dataList.get(0) != null) {
                if (dataList.get(0).getF_maintenancestat() != null && contentPos == 1) {

                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(dataList.get(0).getF_maintenancestat());
                } else if (dataList.get(0).getF_startdate() != null && contentPos == 2) {

                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(dataList.get(0).getF_startdate());
                } else if (dataList.get(0).getF_enddate() != null && contentPos == 3) {

                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(dataList.get(0).getF_enddate());
                } else {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("请选择");

                }
            }
            // These fixed-index writes come after the fallback and win where they set text:
            // repair_status 0 or 1 replaces row 0, while the initial 3 keeps the fallback. Rows 2
            // and 3 are written from starttime and endtime on every bind, so their dataList dates
            // are replaced.
            if (contentPos == 0) {
                if (repair_status == 0) {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("首次整修");
                } else if (repair_status == 1) {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("二次返修");
                }
            } else if (contentPos == 1) {
                // Only the four listed strings change the text; the initial "" keeps the dataList
                // fallback. ready_status must be non-null for equals to run.
                if (ready_status.equals("待整备")) {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("待整备");
                } else if (ready_status.equals("整备中")) {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("整备中");
                } else if (ready_status.equals("整备完成")) {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("整备完成");
                } else if (ready_status.equals("请选择")) {
                    ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText("请选择");
                }
            } else if (contentPos == 2) {

                ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(starttime);
            } else if (contentPos == 3) {

                ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(endtime);
            } else if (contentPos == 4) {

                ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(ready_mans_name);
            }


            ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows 2 and 3 take their values from the calendar. Every other row, including
                    // any title past row 4, opens the dropdown pop-up anchored at the row's bottom
                    // divider and is told its content position.
                    if (contentPos != 2 && contentPos != 3) {
                        initDataBrand(null,
                                ((BasicDetailViewHolder) holder).getDivider_bottom(), contentPos);
                    } else if (contentPos == 2) {
                        // context must be an Activity for startActivityForResult; request code 1
                        // marks a start-date pick and 2 an end-date pick, with a "start" or "end"
                        // key in the extras.
                        Intent intent = new Intent(context, CalendarActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("after today", 2);
                        bundle.putString("start", "start");
                        intent.putExtras(bundle);
                        ((Activity) context).startActivityForResult(intent, 1);

                    } else if (contentPos == 3) {
                        Intent intent = new Intent(context, CalendarActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("after today", 2);
                        bundle.putString("end", "end");
                        intent.putExtras(bundle);
                        ((Activity) context).startActivityForResult(intent, 2);
                    }

                }
            });
            ((BasicDetailViewHolder) holder).getmTvBodyData().removeTextChangedListener(((BasicDetailViewHolder) holder).mTextWatcher);
            ((BasicDetailViewHolder) holder).getmTvBodyData().addTextChangedListener(((BasicDetailViewHolder) holder).mTextWatcher = new TextWatcher() {
                // Each bind removes the holder's previous watcher before adding this one, so a
                // recycled row carries a single watcher bound to its current position.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Acts only when the field's tag matches the position this watcher was created
                    // for.
                    if (((Integer) ((BasicDetailViewHolder) holder).getmTvBodyData().getTag()).intValue() == contentPos) {
                        // Empty text or "- -" shows a toast naming the row title. Text of 40
                        // characters or more is dropped silently: 39 characters are stored, 40 are
                        // not.
                        if (!s.toString().isEmpty() && !s.toString().equals("- -") && !s.toString().equals("")) {
                            if (s.length() < 40) {
                                //页面内容改变，便清空之前在内存中存放的值
                                if (mEditMap.get(contentList.get(contentPos)) != null)
                                    mEditMap.remove(contentList.get(contentPos));
                                // Keyed by row title, so each row holds at most one entry; the
                                // whole map is posted under TAG on every accepted change.
                                mEditMap.put((String) contentList.get(contentPos), s.toString());
                                EventBus.getDefault().post(mEditMap, TAG);
                            }
                        } else {
                            Toast.makeText(context, "请输入" + contentList.get(contentPos), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 titles plus a header and a footer give 7 positions; a null contentList
        // counts as 0 titles.
        int begin = contentList == null ? 0 : contentList.size();
        if (haveHeaderView()) {
            begin++;
        }
        if (haveFooterView()) {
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
     * A second header is ignored; the first one shifts every content row down by one position.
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
            // VIEW_FOOTER is set first, so getItemCount already includes the footer and count
            // minus one is its position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // With 5 titles and a header, the footer sits at position 6.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        int begin = contentList == null ? 0 : contentList.size();
        // The upper bound is exclusive: with 5 titles, the 5 positions after any header count as content.
        int index = position - headerCount();
        return index < begin && index >= 0;
    }

    private int headerCount() {
        return haveHeaderView() ? 1 : 0;
    }


    /**
     * Only "无" changes the view, setting that text in gray; any other string leaves text and color
     * untouched.
     */
    private void changeTC(TextView btn_drop, String s) {
        if (s.equals("无")) {
            btn_drop.setText(s);
            btn_drop.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    /**
     * 弹出下拉选择框
     */
    private void initDataBrand(ArrayList<OutputMethod> outputMethods, View view, int pos) {
        //实例化SpinnerPopWindowReadyInfo
        spinnerPopWindowReadyInfo = new SpinnerPopWindowReadyInfo(context, outputMethods, view, pos, f_org_id, f_mcid);
        // Restores full window opacity when the pop-up closes; the isShowing check avoids
        // dismissing a window that is already closed.
        spinnerPopWindowReadyInfo.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //隐藏透明达到重新填充  变成不透明状态
                backgroundAlpha(1f);
                //点击之后自动判断是否已经显示可见，如果可见则下拉框弹框隐藏
                if (spinnerPopWindowReadyInfo != null && spinnerPopWindowReadyInfo.isShowing()) {
                    spinnerPopWindowReadyInfo.dismiss();
                }
            }
        });

    }

    /**
     * One holder type serves header, content and footer rows; the fields filled depend on which
     * view it wraps.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * header头层
         */
        private TextView mTvHead;
        private View v_green;
        private RelativeLayout mRlItemBack;
        /**
         * 内容标题
         */
        private TextView mTvBodyTitle;
        /**
         * 内容详情
         */
        private EditText mEdtBodyData;
        /**
         * 内容筛选
         */
        private TextView mTvBodyDetailData;

        private ImageView divider_bottom;
        private TextWatcher mTextWatcher;

        public ImageView getDivider_bottom() {
            return divider_bottom;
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

        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        public void bind(int position) {

        }

        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);
            // For a header or footer the content fields stay null, which onBindViewHolder
            // tolerates because it returns early for the header and binds only content positions.
            if (itemView == ViewContent) {
                mTvBodyTitle = ((TextView) itemView.findViewById(R.id.tv_body_detail_title));
                divider_bottom = ((ImageView) itemView.findViewById(R.id.divider_ready_bottom));
                mEdtBodyData = ((EditText) itemView.findViewById(R.id.edt_body_detail_data));
                mTvBodyDetailData = ((TextView) itemView.findViewById(R.id.tv_body_detail_data));

                mTvBodyTitle.setTextColor(Color.parseColor("#666666"));
                mTvBodyDetailData.setTextColor(Color.parseColor("#f96630"));

                mTvBodyDetailData.setVisibility(View.VISIBLE);
                // The detail text view is shown and the edit field hidden, so values are picked by
                // tapping rather than typed.
                mEdtBodyData.setVisibility(View.GONE);
            }
            // Header rows hide the green marker view and get a white background.
            if (itemView == VIEW_HEADER) {
                mTvHead = ((TextView) itemView.findViewById(R.id.tv_head_vehicle_detail));
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Footer rows reuse the header layout's title id but hide it.
            if (itemView == VIEW_FOOTER) {
                mTvHead = ((TextView) itemView.findViewById(R.id.tv_head_vehicle_detail));
                mTvHead.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 订阅事件源
     * 维修次数
     */
    @Subscriber(tag = TAG_REPAIR)
    private void obtainRepairStatus(int type) {
        // Refreshes row 0 after the header offset; values other than 0 or 1 leave that row's
        // fallback text.
        repair_status = type;
        notifyItemChanged(0 + headerCount());
    }

    /**
     * 订阅事件源
     * 整备状态
     */
    @Subscriber(tag = TAG_READYSTATUS)
    private void obtainReadyStatus(String status) {
        ready_status = status;
        // Refreshes row 1 after the header offset; a status outside the four strings in
        // onBindViewHolder keeps the fallback text.
        notifyItemChanged(1 + headerCount());
    }

    /**
     * 订阅事件源
     * 整备人员
     */
    @Subscriber(tag = TAG_READYMANS)
    private void obtainMansStatus(ReadyItems items) {
        // The id is stored beside the displayed name; the open pop-up is dismissed because a
        // selection ends the choice.
        ready_mans_id = items.getF_eqid();
        ready_mans_name = items.getF_eqname();
        if (spinnerPopWindowReadyInfo != null && spinnerPopWindowReadyInfo.isShowing()) {
            spinnerPopWindowReadyInfo.dismiss();
        }
        notifyItemChanged(4 + headerCount());
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    protected void backgroundAlpha(float bgAlpha) {
        // context must be an Activity; alpha 1f is fully opaque and smaller values make the whole
        // window translucent.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
