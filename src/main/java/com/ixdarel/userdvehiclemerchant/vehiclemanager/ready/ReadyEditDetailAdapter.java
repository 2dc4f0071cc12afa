/*
 * Adapts a header, a list of titled editable rows and an optional footer to a RecyclerView.
 * Position 0 is the header when one is set. Positions 1 to contentList.size() are content rows:
 * each takes its title from contentList and its value from one of eight fixed getters on
 * dataList.get(0), chosen by row index. The footer is the last position. Text typed into a content
 * row is stored in mEditMap under that row's title, and the whole map is posted on EventBus with
 * tag "BasicDetailAdapter". Callers add a header or footer with views from getLayout, call refresh
 * with the data, and can switch editing with refreshEdit.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.ready;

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

public class ReadyEditDetailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String                TAG              = "BasicDetailAdapter";
    /**
     * Raw list of row titles; each element is cast to String when bound. refresh casts the
     * argument to ArrayList, so any other List implementation throws ClassCastException there.
     */
    private List                              contentList;
    /**
     * Only the element at index 0 is ever read; every content row takes a different field of that
     * one object.
     */
    private List<ModelDetail>                 dataList;
    private String                            headTitle;
    /**
     * getItemViewType returns one of these codes, or -1 when a position matches none of its
     * checks.
     */
    private int                               TYPE_CONTENT     = 1000;
    private int                               TYPE_ADD         = 1001;
    private int                               TYPE_HEADER      = 1002;
    private int                               TYPE_FOOTER      = 1003;
    private       Context      context;
    /**
     * Holds the content view inflated most recently. The view holder constructor compares its
     * itemView with this field to decide which child views to look up, so the field must be set
     * just before the holder is constructed.
     */
    private       View         ViewContent;
    private       View         ViewAdd;
    /**
     * Header and footer are single shared view instances, set at most once each by addHeaderView
     * or addFooterView.
     */
    private       View         VIEW_HEADER;
    private       View         VIEW_FOOTER;
    private       Boolean      editable         = false;
    /**
     * Maps a row title to the latest accepted text for that row; all rows share this one map.
     */
    private       HashMap<String, String>                  mEditMap         = new HashMap<>();

    public ReadyEditDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the titles, data and header text and rebinds every item; nothing is merged with the
     * earlier data.
     */
    public void refresh(List contentList, List<ModelDetail> dataList, String headTitle) {
        this.contentList = (ArrayList) contentList;
        this.dataList = dataList;
        this.headTitle = headTitle;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row applies the new flag to each field through setEnabled.
     */
    public void refreshEdit(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Inflating with a null parent applies no layout params from a parent, which is why
     * addHeaderView and addFooterView set MATCH_PARENT and WRAP_CONTENT themselves.
     */
    public View getLayout(int Layout) {
        return LayoutInflater.from(context).inflate(Layout, null);
    }

    /**
     * 获取相应位置的条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // Content is checked first. With a header and one title, position 0 fails the content
        // check and becomes the header, and position 1 is content. A footer at position size + 1
        // lies beyond the content range and becomes the footer.
        return isContentView(position) ? TYPE_CONTENT : isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other type code, such as -1.
        BasicDetailViewHolder mViewHolder = null;
        //添加内容布局的填充
        if (viewType == TYPE_CONTENT) {
            // Each content holder gets a freshly inflated view, and the field is set before the
            // constructor reads it.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            mViewHolder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            // Every header holder wraps the same VIEW_HEADER instance.
            mViewHolder = new BasicDetailViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            mViewHolder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }
        return mViewHolder;
    }


    /**
     * 绑定view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headTitle);
        } else if (isContentView(position)) {
            // The header takes position 0, so position 1 maps to title index 0.
            final int contentPos = position - 1;
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(contentPos));
            ((BasicDetailViewHolder) holder).getmTvBodyData().setEnabled(editable);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTag(contentPos);
            ((BasicDetailViewHolder) holder).getmTvBodyData().removeTextChangedListener(((BasicDetailViewHolder) holder).mBodyWatcher);
            // The index selects a getter on the data object. Index 0 also fills the remark text. A
            // recycled row with an index above 7 keeps the text it already had.
            switch (contentPos) {
                case 0:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_brand());
                    ((BasicDetailViewHolder) holder).getmTvReadyEdtRemark().setText(dataList.get(0).getF_brand());
                    break;
                case 1:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_identify_number());
                    break;
                case 2:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_productiondate());
                    break;
                case 3:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_mileage());
                    break;
                case 4:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_env_standards());
                    break;
                case 5:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_gear_mode());
                    break;
                case 6:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_color());
                    break;
                case 7:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_vehicletype());
                    break;
            }
            ((BasicDetailViewHolder) holder).mBodyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The tag check makes a watcher record text only while its field is still
                    // bound to the row the watcher was created for.
                    if ((int) ((BasicDetailViewHolder) holder).getmTvBodyData().getTag() == contentPos) {

                        // Empty text and the literal "- -" are not stored; a toast asks for the
                        // row's title instead.
                        if (!editable.toString().isEmpty() && !editable.toString().equals("- -") && !editable.toString().equals("")) {
                            // Text of 40 or more characters is dropped silently: the map is not
                            // changed, no event is posted and no toast is shown.
                            if (editable.length() < 40) {
                                if (mEditMap.get((String) contentList.get(contentPos)) != null) {
                                    mEditMap.remove((String) contentList.get(contentPos));
                                }
                                // Each row title keys one entry, so a new edit to the same row
                                // replaces the earlier text.
                                mEditMap.put((String) contentList.get(contentPos), editable.toString());
                                // The adapter posts its own map object, so each post carries all
                                // rows edited so far, not only the latest one.
                                EventBus.getDefault().post(mEditMap, "BasicDetailAdapter");
                            }
                        } else {
                            Toast.makeText(context, "请输入" + (String) contentList.get(contentPos), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            };
            ((BasicDetailViewHolder) holder).getmTvBodyData().addTextChangedListener(((BasicDetailViewHolder) holder).mBodyWatcher);

        } else if (isFootView(position)) {
                ((BasicDetailViewHolder) holder).getmTvHead().setText("合计整备费");
                ((BasicDetailViewHolder) holder).getmTvFootContent().setText("500元");
        }

    }

    @Override
    public int getItemCount() {
        // Counts the titles plus one each for a header and a footer. For example, one title with a
        // header gives 2.
        int begin = contentList == null ? 0 : contentList.size();

        if (haveHeaderView()) begin++;

        if (haveFooterView()) begin++;

        return begin;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is kept; later calls are ignored. Position 0 is reported as inserted.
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
            // VIEW_FOOTER is set first, so getItemCount already includes the footer and
            // getItemCount() - 1 is its index.
            notifyItemInserted(getItemCount() - 1);
        }

    }


    private boolean isHeadView(int positon) {
        return haveHeaderView() && positon == 0;
    }

    private boolean isFootView(int positon) {
        return haveFooterView() && positon == getItemCount() - 1;
    }

    private boolean isContentView(int positon) {
        // Content covers positions 1 to contentList.size(); while the list is null, the upper
        // bound is 1.
        return positon <= (contentList == null ? 1 : contentList.size()) && positon >= 1;
    }

    /**
     * Finds its child views by checking which of the adapter's shared views its itemView is, so a
     * view that matches none of them leaves every field null.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView  mTvBodyTitle;
        private EditText  mEdtBodyData;
        /**
         * Kept on the holder so the next bind can remove the watcher before setting new text.
         */
        private TextWatcher mBodyWatcher;

        public TextView getmTvReadyEdtRemark() {
            return mTvReadyEdtRemark;
        }
        private TextView  mTvReadyEdtRemark;
        private TextView  mTvFootContent;

        public TextView getmTvFootContent() {
            return mTvFootContent;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        private RelativeLayout      mRlItemBack;
        private TextView      mTvHead;
        private View      v_green;

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }


        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);
            // ViewContent was set to this view just before construction, so content holders always
            // take this branch.
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mTvReadyEdtRemark = (TextView) itemView.findViewById(R.id.tv_ready_edt_remark);
                // The remark text is shown on every content row, even though only index 0 sets its
                // text.
                mTvReadyEdtRemark.setVisibility(View.VISIBLE);
            }
            if (itemView == VIEW_HEADER) {

                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                v_green.setVisibility(View.GONE);
                // The header drops the green marker view and uses a white background; the footer
                // does the same below.
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvFootContent = (TextView) itemView.findViewById(R.id.tv_foot_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                v_green.setVisibility(View.GONE);
                mTvFootContent.setVisibility(View.VISIBLE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        public void bind(int postion) {

        }
    }

}
