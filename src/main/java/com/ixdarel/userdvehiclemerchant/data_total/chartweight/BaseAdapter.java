/*
 * Generic RecyclerView adapter that routes view-type lookup, holder creation and binding to three
 * abstract hooks, while the row count always comes from mDatas. Subclasses fill mDatas and bind
 * rows by position against it.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：创建、绑定和类型交给子类的 custom 方法
 */
public abstract class BaseAdapter<T, H extends BaseHolder> extends RecyclerView.Adapter<H> {

    /**
     * Kept for subclasses, which may use it to inflate or style rows.
     */
    protected Context context;
    /** 子类的数据，条目数按它计 */
    protected List<T> mDatas = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Whatever this returns for a position reaches createCustomViewHolder unchanged as
     * customViewType.
     */
    public abstract int getCustomViewType(int position);

    public abstract H createCustomViewHolder(ViewGroup parent, int customViewType);

    public abstract void bindCustomViewHolder(H holder, int position);

    @Override
    public int getItemViewType(int position) {
        return getCustomViewType(position);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        bindCustomViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty mDatas gives zero rows, so none of the bind hooks are called.
        return mDatas.size();
    }
}
