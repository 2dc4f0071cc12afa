/*
 * Binds a list of ready-item beans to a RecyclerView with a caller-supplied header at position 0,
 * one editable row per bean at positions 1..n, and an optional caller-supplied footer after them.
 * Tapping the header's action text toggles enterEdit, which shows or hides each row's checkbox.
 * The second tap removes the checked beans through pauseDelete and copies their ids into the
 * delete map shared with the caller. Fee and remark edits are written back into the beans and
 * posted as mEditMap on the default EventBus under TAG. Tapping a row's name opens
 * SelectReadyItemActivity, and the chosen name comes back through refreshItemName.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.ReadyItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Header and footer are existing Views handed in by the caller and reused as item views; only
 * content rows are inflated here.
 */
public class ReadyEditItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ReadyEditItemAdapter";

    /**
     * View-type codes returned by getItemViewType; a position that is neither content, header nor
     * footer gets -1.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * Each content View is assigned here just before its holder is built, because
     * ProcedureViewHolder compares its itemView with this field by identity to decide which child
     * views to look up.
     */
    private View ViewAdd;
    private View ViewContent;

    //list装部分项目
    private List contentList;
    private Context context;
    private String headerTitle;
    /**
     * Header action text; isVisibleDelete switches it between this text and an empty string, and
     * isdelete enables or disables its clicks to match.
     */
    private String delete = "删除";
    //list项目的count
    private int mCountContent;
    private Boolean isdelete = true;

    private Boolean editing = false;
    private List<ReadyItems.ListBean> dataList;


    //编辑后的费用/备注，通过eventbus发送
    private HashMap<String, String> mEditMap = new HashMap<>();

    /**
     * 0 hides the per-row checkboxes and 1 shows them; only the header click changes it, always by
     * one step.
     */
    private int enterEdit = 0;

    /**
     * When true, every content row's checkbox is bound as checked, whatever the bean's choose flag
     * says.
     */
    private Boolean isSelected = false;
    /**
     * Name chosen in the selection screen and the adapter position (header included) it applies
     * to; while the name equals this placeholder, no pending change is applied.
     */
    private String initialItemName = "请选择";
    private int updatepos;

    /**
     * Content index to f_vmdid for each row the user ticked; pauseDelete reads and clears these
     * entries.
     */
    private Map<Integer, String> mSaveSelectedMap = new HashMap<>();//checkbox
    private Map<Integer, String> mDeleteSelectedMap;//delete save

    //构造函数
    public ReadyEditItemAdapter(Context context, Map<Integer, String> mSelectedMap) {
        this.context = context;
        // The map is kept by reference, so ids that pauseDelete adds or removes are visible to the
        // caller.
        this.mDeleteSelectedMap = mSelectedMap;
    }

    /**
     * @param contentList
     * @param mContentList
     * @param headerTitle
     */
    public void refresh(List contentList, List<ReadyItems.ListBean> mContentList, String headerTitle) {
        // contentList must be an ArrayList or null, since the cast throws for any other List type.
        this.contentList = (ArrayList<String>) contentList;
        this.dataList = mContentList;
        this.headerTitle = headerTitle;
        // With a null list, mCountContent keeps its previous value.
        if (dataList != null) {
            this.mCountContent = dataList.size();
        }
        this.notifyDataSetChanged();
    }

    /**
     * 列表数目和列表项目
     *
     * @param editing
     */
    public void refreshEdit(boolean editing) {
        this.editing = editing;
        if (dataList != null) {
            this.mCountContent = dataList.size();
        }
        this.notifyDataSetChanged();
    }

    /**
     * 0 blanks and disables the header action (pauseDelete uses it once the list is empty), 1
     * restores it; any other value only rebinds the header.
     */
    public void isVisibleDelete(int pauseMode) {

        if (pauseMode == 0) {
            delete = "";
            isdelete = false;
        } else if (pauseMode == 1) {
            delete = "删除";
            isdelete = true;
        }
        // Only position 0, the header, is rebound.
        this.notifyItemChanged(0);
    }

    /**
     * selectReadyItem:
     * **********
     * 以字符串方式刷新
     *
     * @param update
     */
    public void refreshItemName(String update, int updatepos) {
        // Nothing is notified here; the new name shows the next time that position is bound, when
        // onBindViewHolder compares updatepos with the adapter position.
        this.initialItemName = update;
        this.updatepos = updatepos;
    }

    /**
     * item
     *
     * @param isChecked 所有内容项checkbox的选中状态
     */
    public void refreshPart(View v, Boolean isChecked, Boolean paused) {

        // Stores the checkbox state and rebinds only content rows, skipping the header: with 3
        // items, positions 1, 2 and 3 are notified; with none, everything is rebound.
        this.isSelected = isChecked;
        //只刷新内容项(跳过headerview)
        if (mCountContent >= 1) {
            for (int i = 1; i <= mCountContent; i++) {
                notifyItemChanged(i);
            }
        } else {
            this.notifyDataSetChanged();
        }
    }

    public View getLayout(int layoutId) {
        // Inflating with a null root drops the layout root's own layout parameters, so
        // RecyclerView applies its defaults.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is 1..n, so with a header, 2 items and a footer: 0 header, 1-2 content, 3
        // footer.
        return isContentView(position) ? TYPE_CONTENT : isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProcedureViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // A fresh View is inflated for each content holder and stored in ViewContent before
            // the constructor runs, so its identity check matches.
            ViewContent = getLayout(R.layout.list_item_vehicle_manage_ready_editing);
            holder = new ProcedureViewHolder(ViewContent, context);

        } else if (viewType == TYPE_HEADER) {
            // Header and footer holders wrap the single View given to addHeaderView or
            // addFooterView.
            holder = new ProcedureViewHolder(VIEW_HEADER, context);

        } else if (viewType == TYPE_FOOTER) {
            holder = new ProcedureViewHolder(VIEW_FOOTER, context);

        }
        return holder;
    }

    //设置fee和备注分别用tag来区别
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header row: title, action text and its enabled state come from refresh and
        // isVisibleDelete.
        if (isHeadView(position)) {
            ((ProcedureViewHolder) holder).getmTvHead().setText(headerTitle);
            ((ProcedureViewHolder) holder).getmTvEdt().setText(delete);
            ((ProcedureViewHolder) holder).getmTvEdt().setEnabled(isdelete);


            // The colour is set only for these two texts; an empty action text keeps whatever
            // colour it had.
            if (((ProcedureViewHolder) holder).getmTvEdt().getText().equals("删除")) {
                ((ProcedureViewHolder) holder).getmTvEdt().setTextColor(context.getResources().getColor(R.color.main_color));
            } else if (((ProcedureViewHolder) holder).getmTvEdt().getText().equals("完成")) {
                ((ProcedureViewHolder) holder).getmTvEdt().setTextColor(context.getResources().getColor(R.color.main_color));
            }

            ((ProcedureViewHolder) holder).getmTvEdt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // First tap enters edit mode and rebinds rows so showCheckBoxDelete reveals
                    // the checkboxes; second tap deletes the checked beans, then rebinds with
                    // isSelected false and the checkboxes hidden.
                    if (enterEdit == 0) {
                        enterEdit++;
                        refreshPart(ViewContent, false, false);
                    } else if (enterEdit == 1) {
                        enterEdit--;
                        pauseDelete();
                        refreshPart(ViewContent, false, false);
                    }
                }
            });
        } else if (isContentView(position)) {


            // Null bean fields are shown as empty strings.
            String fee = "";
            String text = "";
            String desc = "";
            // The header takes position 0, so the bean index is one less; each EditText is tagged
            // with this index, and the old watchers are removed before setText so filling a
            // recycled row does not fire the previous row's watchers.
            int contentPos = position - 1;
            if (dataList.get(contentPos).getF_item() != null) {
                text = dataList.get(contentPos).getF_item();
            }
            if (dataList.get(contentPos).getF_cost() != null) {
                fee = dataList.get(contentPos).getF_cost();
            }
            if (dataList.get(contentPos).getF_desc() != null) {
                desc = dataList.get(contentPos).getF_desc();
            }

            ((ProcedureViewHolder) holder).getmEdtBodyFee().setTag(contentPos);
            ((ProcedureViewHolder) holder).getmEdtBodyRemark().setTag(contentPos);

            ((ProcedureViewHolder) holder).getmEdtBodyFee().removeTextChangedListener(((ProcedureViewHolder) holder).mFeeWatcher);
            ((ProcedureViewHolder) holder).getmEdtBodyRemark().removeTextChangedListener(((ProcedureViewHolder) holder).mRemarkWatcher);
            ((ProcedureViewHolder) holder).getmEdtBodyFee().setText(fee);
            ((ProcedureViewHolder) holder).getmEdtBodyRemark().setText(desc);
            ((ProcedureViewHolder) holder).showCheckBoxDelete(null, false);
            ((ProcedureViewHolder) holder).getCk_select().setChecked(isSelected || Boolean.TRUE.equals(dataList.get(contentPos).getChoose()));

            ((ProcedureViewHolder) holder).getCk_select().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A checked box records the bean's f_vmdid under its index and sets the bean's
                    // choose flag, which is the flag pauseDelete tests; unchecking undoes both.
                    if (((ProcedureViewHolder) holder).getCk_select().isChecked()) {

                        mSaveSelectedMap.put(contentPos, dataList.get(contentPos).getF_vmdid());
                        if (dataList.get(contentPos) != null) {
                            dataList.get(contentPos).setChoose(true);
                        }
                    } else {
                        mSaveSelectedMap.remove(contentPos);
                        if (dataList.get(contentPos) != null) {
                            dataList.get(contentPos).setChoose(false);
                        }
                    }
                    if (mSaveSelectedMap.size() == mCountContent) {

                    }
                }
            });


            // The pending name is written into the bean, so later binds show it from the data;
            // initialItemName stays set, so every later bind of that position applies it again.
            if (!(initialItemName.equals("请选择")) && this.updatepos == position) {
                dataList.get(contentPos).setF_item(initialItemName);
                ((ProcedureViewHolder) holder).getmTvBodyName().setText(dataList.get(contentPos).getF_item());
            } else {
                ((ProcedureViewHolder) holder).getmTvBodyName().setText(text);
            }
            //itemname 修改字体颜色
            if (((ProcedureViewHolder) holder).getmTvBodyName().getText().equals("请选择")) {

                ((ProcedureViewHolder) holder).getmTvBodyName().setTextColor(context.getResources().getColor(R.color.main_color));


            } else {
                ((ProcedureViewHolder) holder).getmTvBodyName().setTextColor(context.getResources().getColor(R.color.dark_grey));

            }

            ((ProcedureViewHolder) holder).getmTvBodyName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The bundle carries the displayed name and the adapter position, which come
                    // back through refreshItemName; context must be an Activity for the cast.
                    Bundle bundle = new Bundle();
                    bundle.putString("整备项小位置", ((ProcedureViewHolder) holder).getmTvBodyName().getText().toString());
                    bundle.putInt("整备项大位置", position);
                    ActivitySkipUtil.skipActivity((Activity) context, SelectReadyItemActivity.class, bundle);

                }
            });


            //编辑费用(只编辑当前item的费用)
            ((ProcedureViewHolder) holder).getmEdtBodyFee().isEnabled();
            ((ProcedureViewHolder) holder).getmEdtBodyFee().addTextChangedListener(((ProcedureViewHolder) holder).mFeeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable edt) {
                    // The tag check ignores events if this EditText has since been bound to
                    // another row.
                    if (((Integer) ((ProcedureViewHolder) holder).getmEdtBodyFee().getTag()) == contentPos) {
                        // Empty or "- -" input clears the bean's cost and shows a toast; nothing
                        // is posted.
                        if (edt.toString().isEmpty() || edt.toString().equals("- -") || edt.toString().equals("")) {
                            dataList.get(position - 1).setF_cost("");

                            Toast.makeText(context, "请输入" + dataList.get(contentPos).getF_cost(), Toast.LENGTH_SHORT).show();
                        } else {
                            //只接受40个字以内
                            if (edt.length() < 40) {
                                // Entries are keyed by the bean's cost before this edit: cost
                                // "100" edited to "1005" puts "100"→"1005" and sets the bean to
                                // "1005", so the next keystroke keys on "1005".
                                if (mEditMap.get(dataList.get(contentPos).getF_cost()) != null) {
                                    mEditMap.remove(dataList.get(contentPos).getF_cost());
                                }
                                mEditMap.put(dataList.get(contentPos).getF_cost(), edt.toString());
                                dataList.get(position - 1).setF_cost(edt.toString());

                                // The whole accumulated map is posted each time, not just this
                                // change.
                                EventBus.getDefault().post(mEditMap, TAG);
                            }
                        }

                    }
                }
            });

            //编辑备注
            ((ProcedureViewHolder) holder).getmEdtBodyRemark().addTextChangedListener(((ProcedureViewHolder) holder).mRemarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable edt) {
                    // Same guard and flow as the fee watcher, keyed by the previous description;
                    // fee and remark entries share mEditMap's one key space.
                    if (((Integer) ((ProcedureViewHolder) holder).getmEdtBodyRemark().getTag()) == contentPos) {
                        if (edt.toString().isEmpty() || edt.toString().equals("- -") || edt.toString().equals("")) {
                            dataList.get(position - 1).setF_desc("");

                            Toast.makeText(context, "请输入" + dataList.get(contentPos).getF_desc(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (edt.length() < 40) {
                                if (mEditMap.get(dataList.get(contentPos).getF_desc()) != null) {
                                    mEditMap.remove(dataList.get(contentPos).getF_desc());
                                }
                                mEditMap.put(dataList.get(contentPos).getF_desc(), edt.toString());
                                dataList.get(position - 1).setF_desc(edt.toString());

                                EventBus.getDefault().post(mEditMap, TAG);
                            }
                        }
                    }
                }
            });
        }

    }


    /**
     * 删除方法:
     * delete item
     * 删除选中项，并把其id记入mDeleteSelectedMap
     */
    public void pauseDelete() {

        // Removes every bean whose choose flag is set; iPos counts original indices, removed beans
        // included, so it matches the keys mSaveSelectedMap got before deletion.
        Iterator iterator = dataList.iterator();
        dataList.size();
        int iPos = 0;
        // Overflow keys start past any index the list had and grow by one, so an id whose index is
        // already taken in the delete map does not overwrite it: with 3 items, a clash at index 1
        // is stored under key 5.
        int smdPos = dataList.size() + 2;
        while (iterator.hasNext()) {
            ReadyItems.ListBean obj = (ReadyItems.ListBean) iterator.next();
            if (obj.getChoose()) {
                iterator.remove();
                notifyDataSetChanged();
                // A ticked id goes under its own index if free, otherwise under the next overflow
                // key; if only the delete map holds an entry at this index, that entry is removed.
                if ((mSaveSelectedMap.get(iPos) != null) && mDeleteSelectedMap.get(iPos) == null) {
                    mDeleteSelectedMap.put(iPos, mSaveSelectedMap.get(iPos));
                } else if ((mSaveSelectedMap.get(iPos) != null) && (mDeleteSelectedMap.get(iPos) != null)) {
                    mDeleteSelectedMap.put(smdPos, mSaveSelectedMap.get(iPos));
                    smdPos++;
                } else if ((mDeleteSelectedMap.get(iPos) != null)) {
                    mDeleteSelectedMap.remove(iPos);
                }
                mSaveSelectedMap.remove(iPos);
            }
            iPos++;
        }
        // With nothing left, the header action is blanked and disabled.
        if (dataList.size() == 0) {
            isVisibleDelete(0);
        }
    }


    @Override
    public int getItemCount() {
        // Item count is the bean count plus one each for header and footer.
        int begin = dataList == null ? 0 : dataList.size();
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

    public void addHeaderView(View view) {
        // Only the first header is kept; later calls are ignored. Full-width parameters make it
        // span the list.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            VIEW_HEADER = view;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View view) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            VIEW_FOOTER = view;
            // VIEW_FOOTER is set first, so getItemCount already includes it and the insert lands
            // at the last position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int pos) {
        return haveHeaderView() && pos == 0;
    }

    private boolean isFootView(int pos) {
        // The footer is always the last position, so its index moves as items are removed.
        return haveFooterView() && pos == (getItemCount() - 1);
    }

    private boolean isContentView(int pos) {
        int size = dataList == null ? 0 : dataList.size();
        // Content spans 1..size; position 0 is never content, even without a header.
        return pos <= size && pos >= 1;
    }

    /**
     * Which child views get looked up depends on which of the three shared Views the itemView is.
     */
    private class ProcedureViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvHead;
        private TextView mTvEdt;
        private View v_green;
        private RelativeLayout mRlItemBack;
        private LinearLayout mLl_ck_select;
        private TextView mTvBodyName;
        private EditText mEdtBodyFee;
        private EditText mEdtBodyRemark;
        private CheckBox ck_select;
        /**
         * Kept so onBindViewHolder can detach this holder's previous watchers before attaching new
         * ones.
         */
        private TextWatcher mFeeWatcher;
        private TextWatcher mRemarkWatcher;

        public CheckBox getCk_select() {
            return ck_select;
        }

        public LinearLayout getLl_ck_select() {
            return mLl_ck_select;
        }

        public TextView getmTvEdt() {
            return mTvEdt;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyName() {
            return mTvBodyName;
        }

        public EditText getmEdtBodyFee() {
            return mEdtBodyFee;
        }

        public EditText getmEdtBodyRemark() {
            return mEdtBodyRemark;
        }

        public ProcedureViewHolder(View itemView, Context context) {
            super(itemView);

            // Only content holders get name, fee, remark and checkbox views; the others leave them
            // null.
            if (itemView == ViewContent) {
                mTvBodyName = (TextView) itemView.findViewById(R.id.edt_project_name_ready_manage);
                mEdtBodyFee = (EditText) itemView.findViewById(R.id.edt_show_project_cost_ready_manage);
                mEdtBodyRemark = (EditText) itemView.findViewById(R.id.edt_discribe_ready_discribe_ready_manage);
                mLl_ck_select = (LinearLayout) itemView.findViewById(R.id.ll_ck_select);
                ck_select = (CheckBox) itemView.findViewById(R.id.ck_select);
            }

            // The header hides its green marker, shows the action text and gets a white
            // background.
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvEdt = (TextView) itemView.findViewById(R.id.tv_foot_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);

                v_green.setVisibility(View.GONE);
                mTvEdt.setVisibility(View.VISIBLE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));

            }

            // The footer reuses the header layout's ids and hides its title.
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);

            }

        }

        public void bind(int pos) {

        }


        /**
         * Checkbox visibility follows enterEdit; only content holders have mLl_ck_select, and only
         * content rows call this.
         */
        public void showCheckBoxDelete(View view, Boolean exist) {
            if (enterEdit == 1) {
                mLl_ck_select.setVisibility(View.VISIBLE);
            } else if (enterEdit == 0) {
                mLl_ck_select.setVisibility(View.GONE);
            }
            if (mLl_ck_select.getVisibility() == View.GONE) {

            }
        }
    }

    /**
     * Only the text "无" is applied, with gray text; any other value leaves the TextView unchanged.
     */
    private void changeTC(TextView tv, String s) {
        if (s.equals("无")) {
            tv.setText(s);
            tv.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

}
