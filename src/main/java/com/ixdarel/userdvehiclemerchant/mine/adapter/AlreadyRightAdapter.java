/*
 * A RecyclerView adapter over a list of CompanyInfo, whose size sets the number of rows.
 * onCreateViewHolder inflates the item_part_company layout into the shared view field. Each bound
 * row passes taps on its apply button straight to the single ItemOnclickListener set through
 * setmListener.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;

import java.util.List;

public class AlreadyRightAdapter extends RecyclerView.Adapter<ViewHolderPartManager> {
    private Context mContext;
    List<CompanyInfo> list;
    private View view;
    /**
     * Must be set before any apply button is tapped, since the click handler calls it without a
     * check.
     */
    private ItemOnclickListener mListener;
    private int recordpos;

    public void setmListener(ItemOnclickListener mListener) {
        this.mListener = mListener;
    }

    public AlreadyRightAdapter(List<CompanyInfo> list, Context mContext) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps in the new list by reference and rebinds every row. The list must be non-null because
     * getItemCount calls size on it.
     */
    public void refreshData(List<CompanyInfo> messagemodelList) {
        list = messagemodelList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderPartManager onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is kept in the shared view field, and each call overwrites the previous
        // one.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_part_company, parent, false);
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolderPartManager holder, final int position) {
        // Only the tapped View reaches the listener. The row position is not passed on.
        holder.mInitiateApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemOnclickListener {
        public void onClick(View view);
    }
}
