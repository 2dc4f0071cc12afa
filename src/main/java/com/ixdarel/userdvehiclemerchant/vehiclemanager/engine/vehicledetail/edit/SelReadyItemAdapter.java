/*
 * A RecyclerView adapter that shows a header row, one row per title in contentList, and an
 * optional footer, with a check mark on the selected title. The selection is held in pos and
 * isFirst. While pos is still "请选择", the first content row to be bound is marked and its title is
 * posted on the EventBus under SelectReadyItemActivity.TAG_ITEM_READY. A tap on a row posts that
 * row's title, stores it in pos, and rebinds the other rows so their marks are cleared. Text typed
 * into a row's EditText is gathered into mEditMap, keyed by title, and the whole map is posted
 * under TAG_.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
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

/**
 * Rows are laid out as the header at position 0, content at positions 1 through
 * contentList.size(), and then the footer if one was added.
 */
public class SelReadyItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG_ = "AddSaleInfoAdapter";


    /**
     * View type ids returned by getItemViewType; onCreateViewHolder compares against them to
     * decide which view a holder wraps.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;


    /**
     * Row titles, read back with casts to String; the content row at adapter position n shows
     * contentList.get(n - 1).
     */
    private List contentList;
    private List<ModelDetail> dataList;
    private String headerText;
    private Context context;


    /**
     * A null value means the row is absent. The holder constructor finds the row kind by comparing
     * identity with these views.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private View ViewAdd;

    public SelReadyItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the most recently inflated content view. The BasicDetailViewHolder constructor
     * compares its itemView against it, so it must be set just before the holder is built, as
     * onCreateViewHolder does.
     */
    private View ViewContent;
    private Boolean editable = false;

    /**
     * The cast requires an ArrayList, or a ClassCastException is thrown. pos becomes the given
     * title, and isFirst is left as it is, so a passed "请选择" auto-selects a row only while isFirst
     * is still 0.
     */
    public void refresh(List contentList, List<ModelDetail> dataList, String headerText, String pos) {
        this.contentList = (ArrayList) contentList;
        this.dataList = dataList;
        this.headerText = headerText;
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * Sets the enabled state that onBindViewHolder applies to every row's EditText, then rebinds
     * all rows.
     */
    public void refreshEdit(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * The view is inflated with no parent, so the XML root's layout params are not applied;
     * addHeaderView and addFooterView set MATCH_PARENT width and WRAP_CONTENT height on such
     * views.
     */
    public View getLayout(int layout_head_vehicle_detail) {
        return LayoutInflater.from(context).inflate(layout_head_vehicle_detail, null);
    }

    public static final String TAG = "AddSaleInfoAdapter";

    /**
     * Content is checked first. For example, with three titles plus a header and a footer,
     * position 0 is the header, 1–3 are content and 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isContentView(position)) {
            return TYPE_CONTENT;
        }
        if (isHeadView(position)) {
            return TYPE_HEADER;
        }
        if (isFootView(position)) {
            return TYPE_FOOTER;
        }
        return -1;
    }


    /**
     * Each content row gets a freshly inflated layout, while header and footer rows wrap the
     * single stored view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holderBody, final int position) {
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holderBody).getmTvHead().setText(headerText);
        } else if (isContentView(position)) {
            // p is the list index, so position 1 maps to index 0. The field's tag is set to p so
            // that a text watcher from an earlier binding can tell when the recycled field now
            // belongs to another row.
            final int p = position - 1;
            ((BasicDetailViewHolder) holderBody).getmTvBodyTitle().setText((String) contentList.get(p));

            //设置编辑框
            ((BasicDetailViewHolder) holderBody).getmTvBodyData().setEnabled(editable);
            ((BasicDetailViewHolder) holderBody).getmTvBodyData().setTag(p);
            //通过传过来的信息设置隐藏显示
            if (pos.equals("请选择")) {
                // Only the first content row bound while isFirst is 0 gets this branch. For
                // example, with titles [A, B] and pos "请选择", binding position 1 marks A, posts A
                // and sets pos to A, so later binds take the else branch below.
                if (isFirst == 0) {
                    Drawable right = AppCompatResources.getDrawable(context, R.drawable.ic_sure);
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getIntrinsicHeight());
                    ((BasicDetailViewHolder) holderBody).getCk_body_detail_data().setCompoundDrawables(null, null, right, null);
                    // The activity's obtainItem receives this title and stores it as itemname.
                    EventBus.getDefault().post(contentList.get(p), SelectReadyItemActivity.TAG_ITEM_READY);
                    pos = (String) contentList.get(p);
                    isFirst++;
                } else {
                    ((BasicDetailViewHolder) holderBody).getCk_body_detail_data().setCompoundDrawables(null, null, null, null);
                }
            } else {
                // The title held in pos is marked whenever its row is bound; isFirst is raised so
                // no default row is chosen afterwards.
                if (pos.equals(contentList.get(p))) {
                    isFirst++;
                    Drawable right = AppCompatResources.getDrawable(context, R.drawable.ic_sure);
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getIntrinsicHeight());
                    ((BasicDetailViewHolder) holderBody).getCk_body_detail_data().setCompoundDrawables(null, null, right, null);
                } else {
                    ((BasicDetailViewHolder) holderBody).getCk_body_detail_data().setCompoundDrawables(null, null, null, null);
                }
            }

            ((BasicDetailViewHolder) holderBody).getCk_body_detail_data().setOnClickListener(new View.OnClickListener() {
                // A tap marks this row directly and calls notifyItemChanged on every other
                // position from 1 to contentList.size(), so those rows rebind against the new pos
                // and lose their mark. For example, with three titles, tapping position 2
                // refreshes positions 1 and 3; position 0, the header, is skipped.
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(contentList.get(p), SelectReadyItemActivity.TAG_ITEM_READY);
                    pos = (String) contentList.get(p);
                    for (int i = 0; i <= contentList.size(); i++) {
                        if (position == i) {
                            Drawable right = AppCompatResources.getDrawable(context, R.drawable.ic_sure);
                            right.setBounds(0, 0, right.getMinimumWidth(), right.getIntrinsicHeight());
                            ((BasicDetailViewHolder) holderBody).getCk_body_detail_data().setCompoundDrawables(null, null, right, null);
                        } else {
                            if (i == 0) {
                                continue;
                            }
                            notifyItemChanged(i);
                        }
                    }
                }
            });
            // Detaching the previous watcher keeps a recycled holder from firing watchers left
            // over from earlier bindings.
            if (((BasicDetailViewHolder) holderBody).mTextWatcher != null) {
                ((BasicDetailViewHolder) holderBody).getmTvBodyData().removeTextChangedListener(((BasicDetailViewHolder) holderBody).mTextWatcher);
            }
            ((BasicDetailViewHolder) holderBody).mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A watcher is added on every bind, replacing the holder's previous one; it
                    // acts only while its p equals the field's current tag.
                    if (((Integer) ((BasicDetailViewHolder) holderBody).getmTvBodyData().getTag()) == p) {
                        // Empty text, or text equal to "- -", only shows a toast naming the row
                        // title and leaves mEditMap unchanged.
                        if (editable.toString().isEmpty() || editable.toString().equals("- -") || editable.toString().equals("")) {
                            Toast.makeText(context, "请输入" + (String) contentList.get(p), Toast.LENGTH_SHORT).show();

                        } else {
                            // Only text shorter than 40 characters is stored; longer text is
                            // ignored. The map keeps the latest value per title and is posted
                            // whole, so a subscriber receives every row edited so far.
                            if (editable.length() < 40) {
                                if (mEditMap.get((String) contentList.get(p)) != null) {
                                    mEditMap.remove((String) contentList.get(p));
                                }
                                mEditMap.put((String) contentList.get(p), editable.toString());
                                EventBus.getDefault().post(mEditMap, TAG_);
                            }
                        }
                    }
                }
            };
            ((BasicDetailViewHolder) holderBody).getmTvBodyData().addTextChangedListener(((BasicDetailViewHolder) holderBody).mTextWatcher);

        }
    }

    /**
     * Titles plus one each for the header and footer; for example, seven titles with a header only
     * gives 8.
     */
    @Override
    public int getItemCount() {
        int begin = contentList == null ? 0 : contentList.size();
        if (haveHeaderView()) {
            begin++;
        }
        if (haveFooterView()) {
            begin++;
        }
        return begin;
    }

    /**
     * mEditMap is kept across refresh calls. isFirst counts selections seen during binding. pos
     * holds the selected title and starts at the placeholder.
     */
    private HashMap<String, String> mEditMap = new HashMap<>();
    private int isFirst = 0;
    private String pos = "请选择";


    /**
     * One holder class serves all three row kinds. Only the fields found for the wrapped view are
     * set, and the rest stay null.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvHead;
        private View v_green;
        private RelativeLayout mRlItemBack;

        private TextView mTvBodyTitle;
        private TextView mTvBodyDetailData;
        private EditText mEdtBodyData;
        private TextView ck_body_detail_data;
        /**
         * The watcher currently attached to mEdtBodyData, kept so the next bind can detach it.
         */
        private TextWatcher mTextWatcher;

        public TextView getCk_body_detail_data() {
            return ck_body_detail_data;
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
         * Returns the EditText, not mTvBodyDetailData.
         */
        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        public BasicDetailViewHolder(View itemView, Context context) {

            super(itemView);
            // In content rows the EditText is hidden and ck_body_detail_data is shown, so each row
            // appears as a tappable choice carrying the check mark.
            if (itemView == ViewContent) {
                this.mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                this.mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                this.mTvBodyDetailData = (TextView) itemView.findViewById(R.id.tv_body_detail_data);

                this.ck_body_detail_data = (TextView) itemView.findViewById(R.id.ck_body_detail_data);
                mTvBodyTitle.setTextColor(Color.parseColor("#666666"));
                mEdtBodyData.setVisibility(View.GONE);
                ck_body_detail_data.setVisibility(View.VISIBLE);
                mEdtBodyData.setHintTextColor(Color.parseColor("#cccccc"));
                mEdtBodyData.setTextColor(Color.parseColor("#666666"));
            }
            if (itemView == VIEW_HEADER) {
                this.mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                this.v_green = itemView.findViewById(R.id.v_green);
                this.mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (itemView == VIEW_FOOTER) {
                this.mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first call has an effect; it reports an insertion at position 0.
     */
    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    /**
     * VIEW_FOOTER is set before getItemCount is called, so the count already includes the footer
     * and the insert lands on the last position.
     */
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
            VIEW_FOOTER = footerView;
            notifyItemInserted(getItemCount() - 1);
        }
    }


    private boolean isHeadView(int x) {
        return haveHeaderView() && x == 0;
    }

    /**
     * Depends on getItemCount, so the footer is always the last position.
     */
    private boolean isFootView(int x) {
        return haveFooterView() && x == getItemCount() - 1;
    }

    private boolean isContentView(int x) {
        // Content occupies positions 1 through contentList.size() inclusive; with a null list,
        // no position counts as content.
        return (x <= (contentList == null ? 0 : contentList.size())) && (x >= 1);
    }

    /**
     * Changes the view only when message is "无", setting that text in gray; any other message
     * leaves the view as it is.
     */
    private void changeTC(TextView mTvBodyDetailData, String message) {
        if (message.equals("无")) {
            mTvBodyDetailData.setText(message);
            mTvBodyDetailData.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }
}
