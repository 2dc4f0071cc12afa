/*
 * Base adapter for a drop-down list that holds the item list and a clamped selected index;
 * subclasses supply getView, and refreshData replaces the list and asks attached views to redraw.
 */
package com.ixdarel.userdvehiclemerchant.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉弹窗列表的适配器基类，保存数据和当前选中项，行视图由子类给出
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * 弹窗列表的选中回调
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    protected Context mContext;
    protected List<T> mObjects = new ArrayList<T>();
    protected int mSelectItem = 0;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 换上新数据并记下选中项
     */
    public void refreshData(List<T> objects, int selIndex) {
        // The list is kept by reference, so later changes the caller makes to it affect this
        // adapter.
        mObjects = objects;
        if (selIndex < 0) {
            selIndex = 0;
        }
        if (selIndex >= mObjects.size()) {
            // Out-of-range indexes are clamped: with three items, 5 becomes 2 and -1 becomes 0; an
            // empty list leaves the selection at -1.
            selIndex = mObjects.size() - 1;
        }
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }
}
