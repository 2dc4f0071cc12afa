/*
 * Backs a ListView with an in-memory list of items: getView inflates the row layout only when no
 * recycled view is offered, then hands the row, the item and the position to the subclass's
 * onPaint.
 */
package com.ixdarel.android.frame.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 ListView 适配器：每行填充 itemLayout，由 onPaint 绘制数据。
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mItemLayout;
    private final List<T> mItems = new ArrayList<T>();

    public ListAdapter(Context context, @LayoutRes int itemLayout) {
        this.mContext = context;
        this.mItemLayout = itemLayout;
    }

    /**
     * 把第 position 行的数据画到 view 上
     */
    protected abstract void onPaint(View view, T item, int position);

    /**
     * Neither add nor clear calls notifyDataSetChanged, so callers must call it after changing the
     * list, or the ListView keeps showing the old rows.
     */
    public void add(T item) {
        mItems.add(item);
    }

    public void clear() {
        mItems.clear();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayout, parent, false);
        }
        // A recycled row still shows the earlier item's content, so onPaint has to set every view
        // it uses.
        onPaint(convertView, getItem(position), position);
        return convertView;
    }
}
