/*
 * Stand-in for the header/footer RecyclerView library (com.igeek.hfrecyleviewlib), which no
 * registry serves. Written from this project's callers (common/InstoreCarAdapter, InstoreCarHolder,
 * instore/modify/StrengthsAdapter, StrengthsHolder, CarInStoreDetailActivity), not from the
 * library's source.
 */
package com.igeek.hfrecyleviewlib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with one row layout, an optional head view before the rows and an
 * optional foot view after them. Subclasses make the holder and fill it.
 */
public abstract class HFSingleTypeRecyAdapter<T, VH extends BasicRecyViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_FOOT = 2;

    private int mLayoutId;
    private View mHeadView;
    private View mFootView;
    private List<T> mDatas = new ArrayList<>();

    /**
     * layoutId is the row layout, inflated for every data row.
     */
    public HFSingleTypeRecyAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public abstract VH buildViewHolder(View itemView);

    /**
     * position is the row's index in the data, size the number of data rows.
     */
    public abstract void bindDataToHolder(VH holder, T data, int position, int size);

    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyDataSetChanged();
    }

    public void setFootView(View footView) {
        mFootView = footView;
        notifyDataSetChanged();
    }

    /**
     * Adds the rows after those already shown.
     */
    public void appendDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    boolean hasHeadView() {
        return mHeadView != null;
    }

    /**
     * Whether the adapter position holds the head or the foot view.
     */
    boolean isHeadOrFoot(int position) {
        int type = getItemViewType(position);
        return type == TYPE_HEAD || type == TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        int count = mDatas.size();
        if (mHeadView != null) {
            count++;
        }
        if (mFootView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return TYPE_HEAD;
        }
        if (mFootView != null && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HFViewHolder(detach(mHeadView));
        }
        if (viewType == TYPE_FOOT) {
            return new HFViewHolder(detach(mFootView));
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return buildViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        int dataPosition = mHeadView != null ? position - 1 : position;
        bindDataToHolder((VH) holder, mDatas.get(dataPosition), dataPosition, mDatas.size());
    }

    /**
     * A head or foot view can have only one parent, so it leaves any old one first.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Holder for the head and foot views, which are shown as given.
     */
    private static class HFViewHolder extends RecyclerView.ViewHolder {
        HFViewHolder(View itemView) {
            super(itemView);
        }
    }
}
