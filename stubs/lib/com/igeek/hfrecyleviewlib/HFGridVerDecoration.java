/*
 * Stand-in for the header/footer RecyclerView library (com.igeek.hfrecyleviewlib), which no
 * registry serves. Written from this project's callers (common/InstoreCarAdapter, InstoreCarHolder,
 * instore/modify/StrengthsAdapter, StrengthsHolder, CarInStoreDetailActivity), not from the
 * library's source.
 */
package com.igeek.hfrecyleviewlib;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the data rows of a vertical grid; the head and foot views get none.
 */
public class HFGridVerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Half the gap between two rows, in dp.
     */
    private static final int HALF_SPACE_DP = 2;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || (adapter instanceof HFSingleTypeRecyAdapter
                && ((HFSingleTypeRecyAdapter<?, ?>) adapter).isHeadOrFoot(position))) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int half = (int) (HALF_SPACE_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        outRect.set(half, half, half, half);
    }
}
