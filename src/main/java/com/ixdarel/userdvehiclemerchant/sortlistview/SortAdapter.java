/*
 * Backs a list of SortModel rows, showing each row's name and, on the first row of each letter
 * group, a header with its sort letters. Groups are found through the SectionIndexer methods,
 * using the char code of the first letter as the section. Rows must already be sorted (for example
 * with PinyinComparator) for each group to be contiguous. The list is held by reference.
 */
package com.ixdarel.userdvehiclemerchant.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.List;

/**
 * 按首字母分组的名称列表，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> mList;
    private Context mContext;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem and getView still index the list directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with attachToRoot false, so the adapter returns the view and ListView
            // attaches it.
            view = LayoutInflater.from(mContext).inflate(R.layout.sortlistview_item, parent, false);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_sort_catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_sort_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SortModel model = mList.get(position);
        // 该组第一行显示首字母
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            // GONE, not INVISIBLE, so recycled rows do not keep an empty header gap.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        return view;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 当前行的首字母（char 值）
     */
    @Override
    public int getSectionForPosition(int position) {
        // Only the first character matters, so "B" and "Bx" fall in the same section.
        String letters = mList.get(position).getSortLetters();
        if (letters == null || letters.length() == 0) {
            // Null or empty letters fall into the '#' section.
            return '#';
        }
        return letters.charAt(0);
    }

    /**
     * 首字母为 section 的第一行，没有时返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top on each call; getView calls it for every bound row, so the
        // cost grows with list length.
        for (int i = 0; i < getCount(); i++) {
            String letters = mList.get(i).getSortLetters();
            if (letters != null && letters.length() > 0
                    && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
