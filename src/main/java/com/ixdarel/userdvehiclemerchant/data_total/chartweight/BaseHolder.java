/*
 * ViewHolder that inflates its item layout into the parent without attaching it, and caches child
 * views by id so repeated lookups skip the tree search.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自己填充布局的 ViewHolder，getView 按 id 找子控件并缓存
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public BaseHolder(ViewGroup parent, @LayoutRes int resId) {
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The tree is searched only on the first lookup of an id. An id that is not found
            // caches null, so every later call for that id searches again.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
