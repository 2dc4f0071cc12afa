/*
 * Item decoration that gives every item the same left, right and bottom gap, and a top gap only at
 * adapter position 0. The first item is thus spaced from the list top, and neighbouring items are
 * separated by a single gap.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：每项左右下留 space，第一项上方也留 space
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
