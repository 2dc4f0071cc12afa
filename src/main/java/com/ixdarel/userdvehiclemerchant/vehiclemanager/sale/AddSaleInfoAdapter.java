/*
 * Renders a sale-entry form in a RecyclerView: an optional header row showing a title, one row per
 * label in contentList, and an optional footer row. Callers supply labels, vehicle data and the
 * title through refresh. They switch between entry mode (islook 0) and read-only view mode (islook
 * 1) with lookSaleOrder, and turn input on or off with refreshEdit. In entry mode each row's
 * EditText writes into one shared map keyed by row label, and the map is posted on EventBus under
 * TAG after every accepted change. The delivery-date row instead opens a calendar screen, whose
 * result the caller hands back through refreshStartTime. Row positions assume the header occupies
 * position 0.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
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
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order.OtherFeeActivity;
import com.ixdarel.userdvehiclemerchant.widget.CalendarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AddSaleInfoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "AddSaleInfoAdapter";
    public static final String TAG_READYSTATUS = "com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.AddSaleInfoAdapter_status";

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; a position
     * that is neither content, header nor footer gets -1, which none of these codes match.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;

    /**
     * Cast to Activity when launching the calendar and other-fee screens, so it must be an
     * Activity for those clicks to work.
     */
    private Context context;

    /*--- 数据 ---*/
    private List contentList;// head下面的条目内容
    /**
     * Only the first element is read; binding content rows calls dataList.get(0) in view mode and
     * in most entry-mode cases, so the list must be non-empty by then.
     */
    private List<ModelDetail> dataList;
    private String headText;//申请信息头标题

    private Boolean editable = false;//true可编辑，false不可编辑，默认false

    /**
     * Supplied from outside via addHeaderView and addFooterView; being non-null is what adds a row
     * to getItemCount and what the holder constructor compares against.
     */
    private View VIEW_HEADER;// 抬头view
    private View VIEW_FOOTER;// 尾部view
    /**
     * Holds the most recently inflated content layout so the BasicDetailViewHolder constructor can
     * recognise it by reference; it is overwritten each time a content holder is created.
     */
    private View ViewContent;
    private View ViewAdd;

    /**
     * Maps a row label to its entered text and is shared by every row's watcher; the whole map is
     * posted on EventBus under TAG after each accepted edit.
     */
    private HashMap<String, String> mEditMap = new HashMap<>();

    /**
     * 0 selects entry mode (hints, numeric input types, date picker) and 1 selects view mode
     * (fields filled from dataList); other values leave rows with only the common reset done in
     * onBindViewHolder.
     */
    private int islook = 0;//提交和查看之间的状态判断

    public AddSaleInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the mode without notifying, so it has to be set before refresh or refreshEdit
     * triggers a rebind.
     */
    public void lookSaleOrder(int islook) {
        this.islook = islook;
    }

    /**
     * dataList must actually be an ArrayList, since the cast throws ClassCastException otherwise;
     * the labels drive the row count, date supplies the values, and the whole list is rebound.
     */
    public void refresh(List dataList, List<ModelDetail> date, String headText) {
        this.contentList = (ArrayList) dataList;//adapter里面的条目
        this.dataList = date;
        this.headText = headText;
        this.notifyDataSetChanged();
    }

    /**
     * Reaches every content EditText through setEnabled on the next bind, which
     * notifyDataSetChanged forces.
     */
    public void refreshEdit(boolean editable) {
        this.editable = editable;//判断该项是否可以编辑
        this.notifyDataSetChanged();
    }

    /**
     * Text for the delivery-date row in entry mode; if it is later set to null, the row still
     * shows 请选择.
     */
    private String starttime = "请选择";

    public void refreshStartTime(String starttime) {
        this.starttime = starttime;
        // Position 8 is the delivery-date row: index 7 plus one for the header at position 0.
        this.notifyItemChanged(8);
    }

    /**
     * Inflating without a parent means layout_ attributes on the layout's root are ignored.
     */
    public View getLayout(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is tested first, so positions 1 to contentList.size() are content rows. For
        // example, with 9 labels, a header and a footer, position 0 is the header, 1 to 9 are
        // content and 10 is the footer.
        int type = -1;
        if (isContentView(position)) {
            type = TYPE_CONTENT;
        } else if (isHeadView(position)) {
            type = TYPE_HEADER;
        } else if (isFootView(position)) {
            type = TYPE_FOOTER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each content holder gets a freshly inflated layout, while header and footer holders
        // reuse the single externally supplied view.
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            holder = new BasicDetailViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headText);
        } else if (isContentView(position)) {
            // Content positions start at 1, so the label and value index is position minus one.
            final int index = position - 1;
            // The recycled holder's watcher from its previous bind is detached; otherwise watchers
            // would pile up on the EditText and every later edit would run all of them.
            if (((BasicDetailViewHolder) holder).mWatcher != null) {
                ((BasicDetailViewHolder) holder).getmTvBodyData().removeTextChangedListener(((BasicDetailViewHolder) holder).mWatcher);
            }
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(index));
            ((BasicDetailViewHolder) holder).getmTvBodyData().setEnabled(editable);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTag(index);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setVisibility(View.VISIBLE);
            ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setVisibility(View.GONE);
            ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setOnClickListener(null);
            // The lines above reset visibility and the click listener, because a recycled holder
            // may come from the date or other-fee row, which swap in the TextView. Indexes past 8
            // get only that common setup.
            switch (index) {
                // In entry mode the price row only gets a red 必填 hint and decimal number input,
                // without reading dataList.
                case 0://车价
                    //islook表示是不是查看状态
                    if (islook == 0) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setHint("必填");
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setHintTextColor(Color.parseColor("#FF5A5F"));
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_dealprice()));
                        // A null price reaches here as - -, so only an empty string is turned into
                        // 无.
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_dealprice()));
                    }
                    break;
                case 1://定金
                    if (islook == 0) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//必须数字验证
                        // The hint is set only when the stored deposit is the literal text 必填; a
                        // null value becomes - - and sets nothing.
                        mustSelTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_deposit()));
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_deposit()));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_deposit()));
                    }
                    break;
                case 2://付款方式
                    if (islook == 0) {
                        // With an empty suffix the two-argument helper returns the value
                        // unchanged, or - - for null.
                        mustSelTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_paymethod(), ""));
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_paymethod(), ""));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_paymethod(), ""));
                    }
                    break;
                case 3://保险
                    if (islook == 0) {
                        mustSelTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_insurance(), ""));
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_insurance(), ""));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_insurance(), ""));
                    }
                    break;
                case 4://过户费
                    if (islook == 0) {
                        mustSelTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_transfercost()));
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_transfercost()));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_transfercost()));
                    }
                    break;
                case 5://销售类别
                    if (islook == 0) {
                        mustSelTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_saletype(), ""));
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_saletype(), ""));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_saletype(), ""));
                    }
                    break;
                case 6://销售人员
                    if (islook == 0) {
                        mustSelTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_saleman(), ""));
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_saleman(), ""));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_saleman(), ""));
                    }
                    break;
                case 7://交车日期
                    // Entry mode replaces the EditText with the clickable TextView, so this row
                    // never writes into mEditMap; the chosen date arrives through refreshStartTime
                    // instead.
                    if (islook == 0) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setVisibility(View.GONE);
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setVisibility(View.VISIBLE);
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(starttime == null ? "请选择" : starttime);
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CalendarActivity.class);
                                Bundle bundle = new Bundle();
                                // The picker is started for result with request code 1, so the
                                // hosting Activity's onActivityResult receives the selection;
                                // CalendarActivity reads these extras.
                                bundle.putInt("after today", 2);
                                bundle.putString("start", "start");
                                intent.putExtras(bundle);
                                ((Activity) context).startActivityForResult(intent, 1);
                            }
                        });
                    } else if (islook == 1) {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_dealdate(), ""));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getF_dealdate(), ""));
                    }

                    break;
                case 8://其他费用
                    // The other-fee row ignores islook: when the value is exactly 查看 it becomes a
                    // red link to a detail screen, otherwise the value is shown as plain text.
                    if ("查看".equals(dataList.get(0).getOtherfee())){
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setVisibility(View.GONE);
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setVisibility(View.VISIBLE);
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setText(dataList.get(0).getOtherfee());
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setTextColor(Color.parseColor("#FF5A5F"));
                        ((BasicDetailViewHolder) holder).getmTvBodyDetailData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posting sticky before starting the activity lets
                                // OtherFeeActivity pick up the vehicle record under the tag
                                // OtherFeeActivity after it is created.
                                EventBus.getDefault().postSticky(dataList.get(0), "OtherFeeActivity");
                                ActivitySkipUtil.skipActivity((Activity) context, OtherFeeActivity.class);
                            }
                        });
                    }else {
                        ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getOtherfee(), ""));
                        changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), indentifyEmptyText(dataList.get(0).getOtherfee(), ""));
                    }
                    break;
            }

            ((BasicDetailViewHolder) holder).mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // The watcher is attached only after all the setText calls above, so values filled
                // in during binding are not treated as user input; the tag test limits it to the
                // index this holder currently shows.
                @Override
                public void afterTextChanged(Editable s) {
                    // 只处理当前绑定位置的输入
                    if ((int) (((BasicDetailViewHolder) holder).getmTvBodyData().getTag()) == index) {
                        // Blank text and the - - placeholder count as empty. For example, typing
                        // 12.5 in the deposit row stores that row's label mapped to 12.5 and posts
                        // the map, while clearing the field removes the key and shows a toast
                        // naming the row.
                        if (!s.toString().isEmpty() && !s.toString().equals("- -") && !s.toString().equals("")) {
                            if (mEditMap.get((String) contentList.get(index)) != null) {
                                mEditMap.remove((String) contentList.get(index));
                            }
                            mEditMap.put((String) contentList.get(index), s.toString());
                            // Subscribers receive the same live map object each time, holding
                            // every row accepted so far.
                            EventBus.getDefault().post(mEditMap, TAG);
                        } else {
                            // No event is posted when a key is removed.
                            mEditMap.remove((String) contentList.get(index));
                            Toast.makeText(context, "请输入" + contentList.get(index), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            ((BasicDetailViewHolder) holder).getmTvBodyData().addTextChangedListener(((BasicDetailViewHolder) holder).mWatcher);

        }
    }

    @Override
    public int getItemCount() {
        // Labels plus one for each attached header or footer; for example, 9 labels with both
        // gives 11.
        int count;
        if (contentList == null) {
            count = 0;
        } else {
            count = contentList.size();
        }
        if (VIEW_HEADER != null) {
            count++;
        }
        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    //正常布局holder
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvBodyTitle;//详情title
        private EditText mEdtBodyData;
        private TextView mTvBodyDetailData;//详情内容
        private TextView mTvHead;//抬头view
        private RelativeLayout mRlItemBack;//抬头背景
        private View v_green;
        private TextWatcher mWatcher;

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

        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);
            // Which child views get looked up is decided by comparing itemView by reference with
            // the adapter's current views, which is why onCreateViewHolder stores ViewContent
            // before constructing.
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mTvBodyDetailData = (TextView) itemView.findViewById(R.id.tv_body_detail_data);
                mTvBodyTitle.setTextColor(Color.parseColor("#666666"));
                mEdtBodyData.setHintTextColor(Color.parseColor("#cccccc"));
                mEdtBodyData.setTextColor(Color.parseColor("#666666"));
            }
            // Header rows hide the green marker and use a white background.
            if (itemView == VIEW_HEADER) {//头部
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The footer looks up the same title id as the header and hides it, leaving the footer
            // without text.
            if (itemView == VIEW_FOOTER) {//尾部
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {

        }
    }

    //headview
    public void addHeaderView(View headView) {
        // Only the first header is kept; later calls are ignored.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headView.setLayoutParams(params);
            VIEW_HEADER = headView;
            notifyItemInserted(0);
        }
    }

    //footview
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is set before this call, so getItemCount already includes the footer and
            // the insert lands on the last position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // Measured against the total count, so the footer is the final position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // Does not consult the header: it assumes position 0 is taken, which holds only after
        // addHeaderView.
        int Count = contentList == null ? 0 : contentList.size();
        return position <= Count && position >= 1;
    }

    /*--- 文字形态改变 ---*/
    private void changeTC(TextView v, String s) {
        // Blank values and a bare 万 with no number are shown as 无 in gray; anything else,
        // including - -, is left as it was set.
        if (s == null || s.equals("") || s.equals("万")) {
            v.setText("无");
            v.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    /*--- 必填时设置提示 ---*/
    private void mustSelTC(TextView v, String s) {
        // s is never null here because every caller passes an indentifyEmptyText result.
        if (s.equals("必填")) {
            v.setHint(s);
        } else if (s.equals("选填")) {
        }
    }

    /**
     * Appends text to a present value, so ("8", "") gives 8; null becomes the placeholder - -,
     * which the watcher treats as empty input.
     */
    private String indentifyEmptyText(String data, String text) {
        if (data != null) data += text;
        else data = "- -";
        return data;
    }

    /**
     * Single-argument form used for the numeric fields: keeps the value as it is and maps null to
     * - -.
     */
    private String indentifyEmptyText(String data) {
        if (data == null) data = "- -";
        return data;
    }
}
