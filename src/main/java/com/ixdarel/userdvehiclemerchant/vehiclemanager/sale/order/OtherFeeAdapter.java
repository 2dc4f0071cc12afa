/*
 * Binds label/value rows for an order's other fees into a RecyclerView, with an optional header
 * and footer view counted around the content rows. refresh supplies the labels, a data list whose
 * first ModelDetail gives each row's value, and a title, and refreshEdit switches whether the
 * value fields can be edited. Each content row gets a TextWatcher, and accepted edits are stored
 * in a map keyed by row label that is posted on EventBus under TAG. refresh must run before any
 * binding, because content rows read dataList.get(0).
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.order;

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

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OtherFeeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "AddSaleInfoAdapter";

    /**
     * Labels for the content rows, with one row per entry, as set by refresh.
     */
    private List contentList;
    private List<ModelDetail> dataList;
    private String title;
    /**
     * View type codes used by getItemViewType and onCreateViewHolder.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;

    /**
     * ViewContent holds the view most recently inflated for a content row, so that the holder
     * constructor can tell which kind of view it wraps.
     */
    private View ViewContent, ViewAdd;
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private Context context;

    /**
     * Sets whether the value fields accept input, and is applied on each bind.
     */
    private Boolean editable = false;

    /**
     * Holds the latest accepted text for each row label, and the whole map is posted after each
     * accepted edit.
     */
    private HashMap<String, String> mEditMap = new HashMap<>();

    public OtherFeeAdapter(Context context) {
        this.context = context;
    }


    public void refresh(List contentList, List<ModelDetail> dataList, String title) {
        // The cast requires the caller to pass an ArrayList, or it throws ClassCastException.
        this.contentList = (ArrayList) contentList;
        this.dataList = dataList;
        this.title = title;
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }


    public View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }


    @Override
    public int getItemViewType(int position) {
        // Positions inside the label list are content rows, the last position is the footer when
        // one is set, and any other position gets -1. For example, with 6 labels and a footer the
        // count is 7, positions 0 to 5 are content rows, and position 6 is the footer.
        return (isContentView(position)) ? TYPE_CONTENT : ((isFootView(position)) ? TYPE_FOOTER : -1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasicDetailViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // The inflated view is kept in ViewContent before the holder is built, because the
            // constructor compares itemView with ViewContent to decide which child views to look
            // up.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent, context);
        } else {
            holder = (viewType == TYPE_HEADER) ? new BasicDetailViewHolder(VIEW_HEADER, context) : (viewType == TYPE_FOOTER) ? new BasicDetailViewHolder(VIEW_FOOTER, context) : null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {

        } else if (isContentView(position)) {
            final int contentPos = position;
            // The old watcher is removed before setText so that filling in this row's value
            // doesn't fire the watcher of the row this holder showed before and post that value.
            if (((BasicDetailViewHolder) holder).mWatcher != null) {
                ((BasicDetailViewHolder) holder).getmTvBodyData().removeTextChangedListener(((BasicDetailViewHolder) holder).mWatcher);
            }
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(contentPos));
            ((BasicDetailViewHolder) holder).getmTvBodyData().setEnabled(editable);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTag(contentPos);

            // Each position reads a different field of the first ModelDetail. A null field is
            // shown as the placeholder text, and changeTC also turns that text gray.
            switch (contentPos) {
                case 0:
                    //按揭手续费
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_mortgage()));
                    changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), dataList.get(0).getF_mortgage());
                    break;
                case 1:
                    //商业险
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_cominsurance()));
                    changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), dataList.get(0).getF_cominsurance());

                    break;
                case 2:
                    //交强险
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_highinsurance()));
                    changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), dataList.get(0).getF_highinsurance());

                    break;
                case 3:
                    //精品加装
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getGoodsadd()));
                    changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), dataList.get(0).getGoodsadd());

                    break;
                case 4:
                    //质保
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_warranty()));
                    changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), dataList.get(0).getF_warranty());
                    break;

                case 5:
                    //其他
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_else()));
                    changeTC(((BasicDetailViewHolder) holder).getmTvBodyData(), dataList.get(0).getF_else());
                    break;


            }
            ((BasicDetailViewHolder) holder).mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher acts only while the field's tag still equals the position
                    // captured when it was made.
                    if ((int) ((BasicDetailViewHolder) holder).getmTvBodyData().getTag() == contentPos) {
                        // Empty text or the dash placeholder shows a toast that asks for this
                        // row's label and is not stored.
                        if (s.toString().isEmpty() || s.toString().equals("- -") || s.toString().equals("")) {
                            Toast.makeText(context, "请输入" + (String) contentList.get(contentPos), Toast.LENGTH_SHORT).show();
                        } else if (s.length() < 40) {
                            if (mEditMap.get((String) contentList.get(contentPos)) != null) {
                                mEditMap.remove((String) contentList.get(contentPos));
                            }
                            // The entry is keyed by the row's label, so editing row 0 to "3万"
                            // replaces only that label's value, and the posted map still holds all
                            // other accepted edits.
                            mEditMap.put((String) contentList.get(contentPos), s.toString());
                            EventBus.getDefault().post(mEditMap, TAG);
                        }
                    }
                }
            };
            ((BasicDetailViewHolder) holder).getmTvBodyData().addTextChangedListener(((BasicDetailViewHolder) holder).mWatcher);
        }
    }


    //getItemCount的值是contentList的大小 + 头部 + 尾部
    @Override
    public int getItemCount() {
        // With no labels set the count starts at 0, so only a header or footer could be shown.
        int begin = contentList == null ? 0 : contentList.size();
        if (this.VIEW_HEADER != null) {
            begin++;
        }
        if (this.VIEW_FOOTER != null) {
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


    public void addHeaderView(View headerView) {
        // Only the first header is kept, and it is laid out full width with its height set by its
        // content.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            this.VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {

        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            this.VIEW_FOOTER = footerView;
            // VIEW_FOOTER is assigned before this, so the count already includes the footer and
            // getItemCount() - 1 is its position.
            notifyItemInserted(getItemCount() - 1);
        }

    }


    private boolean isHeadView(int position) {
        return (haveHeaderView() && position == 0);
    }

    private boolean isFootView(int position) {
        // The footer is the last position, computed from the current count.
        return (haveFooterView() && position == getItemCount() - 1);
    }

    private boolean isContentView(int position) {
        // With no labels set, only position 0 counts as content.
        int max = 1;
        if (this.contentList != null) {
            max = contentList.size();
        }
        return (position < max && position >= 0);
    }


    /**
     * Wraps a content row, the header or the footer, and looks up different child views for each
     * by comparing itemView with the adapter's stored views. Fields that don't apply to the
     * wrapped view stay null.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;
        private TextView mTvBodyDetailData;
        private TextView mTvHead;
        private View v_green;
        private RelativeLayout mRlItemBack;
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

        /**
         * Returns the row's EditText typed as a TextView, which is enough for setText, setEnabled,
         * setTag and text watchers.
         */
        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mTvBodyDetailData = (TextView) itemView.findViewById(R.id.tv_body_detail_data);
                //设置样式
                mTvBodyTitle.setTextColor(Color.parseColor("#666666"));
                mEdtBodyData.setHintTextColor(Color.parseColor("#cccccc"));
                mEdtBodyData.setTextColor(Color.parseColor("#666666"));

            }
            if (itemView == VIEW_HEADER) {


                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                // For the header, the green view is hidden and the row background is set to white.
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));

            }


            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                // For the footer, the heading text view is hidden.
                mTvHead.setVisibility(View.GONE);
            }

        }


        public void bind(int position) {
        }
    }


    /**
     * For a null value, sets the placeholder text and the gray color. A non-null value leaves the
     * text and color as they are.
     */
    private void changeTC(TextView v, String text) {

        if (text == null) {
            v.setText("无");
            v.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }


    /**
     * Returns the placeholder for null and the value as it is otherwise, so an empty string passes
     * through unchanged.
     */
    private String indentifyEmptyText(String text) {
        if (text == null) {
            return "无";
        } else {
            return text;
        }
    }


}
