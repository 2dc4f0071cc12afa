/*
 * Shows a RecyclerView list of CompanyInfo rows, split into two groups by an extra title row
 * whenever haveRight is non-empty. getItemCount adds one row for the title, getItemViewType places
 * it at index haveRight.size() and records that index in applyPostion, and onBindViewHolder maps
 * each adapter position back to a list index, shifting by one after the title. Each company row
 * shows either an apply button whose text follows the state value or, when isHavaRight is true, a
 * status label governed by isLock. refreshData and refereshStatus replace this shared state and
 * redraw every row, and clicks go to ItemOnclickListener with a type code and the adapter
 * position.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.utils.String_util;

import java.util.List;

public class PartPowerManageAdapter extends RecyclerView.Adapter<ViewHolderPartManager> {
    private int recordpos;
    /**
     * Row index of the title. getItemViewType sets it when it reaches that row, and refreshData
     * sets it to haveRight.size(), the row the title moves to. Until then the large start value
     * makes onBindViewHolder treat every row as lying before the title.
     */
    private int applyPostion = 10000;
    private Context mContext;
    List<CompanyInfo> list;
    private View view, titleView;
    String isLock = "";//判断用户状态
    /**
     * Its size decides whether a title row exists and at which adapter position it sits; zero
     * means a flat list with no title.
     */
    private List<CompanyInfo> haveRight;
    /**
     * Handed to each holder in onCreateViewHolder, and holders keep the value they were built
     * with, so it should be set before the list first lays out rows.
     */
    private ItemOnclickListener mListener;

    public void setmListener(ItemOnclickListener listener) {
        this.mListener = listener;
    }

    public interface ItemOnclickListener {
        void onClick(View view, int onclick_type, int postion);
    }


    /**
     * UI类型
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_TITLE,
        ITEM_TYPE_VEHICLE_INFO,
    }

    public PartPowerManageAdapter(List<CompanyInfo> list, Context mContext, List<CompanyInfo> haveRight, String isLock) {

        this.mContext = mContext;
        this.list = list;
        this.haveRight = haveRight;
        this.isLock = isLock;
    }

    /**
     * Moves applyPostion to the new title index straight away, so rows bound before
     * getItemViewType reaches the title already use the new split.
     */
    public void refreshData(List<CompanyInfo> messagemodelList, List<CompanyInfo> haveRight) {
        this.list = messagemodelList;
        this.haveRight = haveRight;
        applyPostion = haveRight.size();
        notifyDataSetChanged();

    }

    /**
     * Only isLock changes; notifyDataSetChanged rebinds every row so each status label is checked
     * again.
     */
    public void refereshStatus(String isLock) {
        this.isLock = isLock;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolderPartManager onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderPartManager viewholder = null;
        // Title rows get the title layout and a holder whose view fields stay unset; every other
        // type uses the company row layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal()) {
            titleView = LayoutInflater.from(mContext).inflate(R.layout.view_title_vehicle_market, parent, false);
            viewholder = new ViewHolderPartManager(titleView, viewType, mListener);

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_part_company, parent, false);
            viewholder = new ViewHolderPartManager(view, viewType, mListener);
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderPartManager holder, final int position) {


        // With no title row, adapter positions equal list indices one to one.
        if (haveRight.size() == 0) {


            holder.blind(list.get(position), position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Code 1001 means the whole row was tapped.
                    mListener.onClick(view, 1001, position);
                }
            });

            // Rows with the right hide the apply button, and the status label is only made
            // visible, when isLock holds text other than the four listed messages.
            if (list.get(position).isHavaRight()) {
                holder.mInitiateApply.setVisibility(View.GONE);
                if (!isLock.equals("") && !isLock.equals("成功") && !isLock.equals("您已提交申请，无需重新申请") && !isLock.equals(",数据异常，结果集不为一条！")) {

                    holder.mUserStatus.setVisibility(View.VISIBLE);
                }
            } else {
                // State "2" shows the refused text, "0" the processing text, and any other value
                // the plain apply text.
                switch (String_util.getStr(list.get(position).getState())) {

                    case "2":
                        //被拒
                        holder.mInitiateApply.setText("申请被拒，重新申请");
                        break;
                    case "0":
                        // 0申请中
                        holder.mInitiateApply.setText("申请处理中");
                        break;
                    default:
                        holder.mInitiateApply.setText("发起申请");
                        break;
                }
                holder.mInitiateApply.setVisibility(View.VISIBLE);
                holder.mUserStatus.setVisibility(View.GONE);
            }

        } else {
            // Rows before the title map straight to the same list index; the title row, where
            // position equals applyPostion, fails both tests and keeps its inflated content.
            if (position < applyPostion) {
                holder.blind(list.get(position), position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onClick(view, 1001, position);
                    }
                });


                if (list.get(position).isHavaRight()) {
                    holder.mInitiateApply.setVisibility(View.GONE);
                    if (!isLock.equals("") && !isLock.equals("成功") && !isLock.equals("您已提交申请，无需重新申请") && !isLock.equals(",数据异常，结果集不为一条！")) {
                        holder.mUserStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    switch (list.get(position).getState().toString().trim()) {

                        case "2":
                            //被拒
                            holder.mInitiateApply.setText("申请被拒，重新申请");
                            break;
                        case "0":
                            // 0申请中
                            holder.mInitiateApply.setText("申请处理中");
                            break;
                        default:
                            holder.mInitiateApply.setText("发起申请");
                            break;
                    }
                    holder.mInitiateApply.setVisibility(View.VISIBLE);
                    holder.mUserStatus.setVisibility(View.GONE);
                }
            }
            // 标题行之后的条目在列表中的下标需减一
            if (position > applyPostion) {
                // Example: haveRight has 2 items and list has 5, so getItemCount gives 6;
                // positions 0 and 1 bind list items 0 and 1, position 2 is the title, and
                // positions 3 to 5 bind list items 2 to 4.
                holder.blind(list.get(position - 1), position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener still gets the adapter position, which is one more than the
                        // list index for rows after the title.
                        mListener.onClick(view, 1001, position);
                    }
                });
                if (list.get(position - 1).isHavaRight()) {
                    holder.mInitiateApply.setVisibility(View.GONE);
                    if (!isLock.equals("") && !isLock.equals("成功") && !isLock.equals("您已提交申请，无需重新申请") && !isLock.equals(",数据异常，结果集不为一条！")) {
                        holder.mUserStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    switch (list.get(position - 1).getState().toString().trim()) {

                        case "2":
                            //被拒
                            holder.mInitiateApply.setText("申请被拒，重新申请");
                            break;
                        case "0":
                            // 0申请中
                            holder.mInitiateApply.setText("申请处理中");
                            break;
                        default:
                            holder.mInitiateApply.setText("发起申请");
                            break;


                    }
                    holder.mInitiateApply.setVisibility(View.VISIBLE);
                    holder.mUserStatus.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // One extra row for the title whenever haveRight is non-empty.
        if (haveRight.size() > 0) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (haveRight.size() > 0) {
            // Records the title index as a side effect, which onBindViewHolder reads to choose
            // between direct and shifted list indices.
            if (position == haveRight.size()) {
                applyPostion = position;
                type = ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
            } else {
                type = ITEM_TYPE.ITEM_TYPE_VEHICLE_INFO.ordinal();
            }
        } else {
            type = ITEM_TYPE.ITEM_TYPE_VEHICLE_INFO.ordinal();
        }

        return type;
    }
}
