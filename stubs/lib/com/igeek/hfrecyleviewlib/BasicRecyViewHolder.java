/*
 * Stand-in for the header/footer RecyclerView library (com.igeek.hfrecyleviewlib), which no
 * registry serves. Written from this project's callers (common/InstoreCarAdapter, InstoreCarHolder,
 * instore/modify/StrengthsAdapter, StrengthsHolder, CarInStoreDetailActivity), not from the
 * library's source.
 */
package com.igeek.hfrecyleviewlib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for one data row. The optional listeners hear clicks and long clicks on the whole row,
 * with the row's position among the data (head view not counted).
 */
public class BasicRecyViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public BasicRecyViewHolder(View itemView) {
        super(itemView);
    }

    public BasicRecyViewHolder(View itemView, OnItemClickListener clickListener,
                               OnItemLongClickListener longClickListener) {
        super(itemView);
        mClickListener = clickListener;
        mLongClickListener = longClickListener;
        if (mClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onItemClick(v, getDataPosition());
                }
            });
        }
        if (mLongClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mLongClickListener.onItemLongClick(v, getDataPosition());
                }
            });
        }
    }

    /**
     * The adapter position less the head view, if the adapter has one.
     */
    private int getDataPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return position;
        }
        RecyclerView parent = itemView.getParent() instanceof RecyclerView
                ? (RecyclerView) itemView.getParent() : null;
        if (parent != null && parent.getAdapter() instanceof HFSingleTypeRecyAdapter
                && ((HFSingleTypeRecyAdapter<?, ?>) parent.getAdapter()).hasHeadView()) {
            position--;
        }
        return position;
    }
}
