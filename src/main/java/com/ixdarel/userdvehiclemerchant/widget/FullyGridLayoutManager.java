/*
 * Grid layout manager that turns on auto-measure in its only constructor, so the RecyclerView can
 * size itself to all of its rows.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 量出全部行的 GridLayoutManager（放在 ScrollView 里的 RecyclerView 用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
