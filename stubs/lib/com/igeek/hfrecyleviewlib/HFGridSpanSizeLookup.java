/*
 * Stand-in for the header/footer RecyclerView library (com.igeek.hfrecyleviewlib), which no
 * registry serves. Written from this project's callers (common/InstoreCarAdapter, InstoreCarHolder,
 * instore/modify/StrengthsAdapter, StrengthsHolder, CarInStoreDetailActivity), not from the
 * library's source.
 */
package com.igeek.hfrecyleviewlib;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives the head and foot views of an HFSingleTypeRecyAdapter the whole row of a grid, and every
 * data row one span.
 */
public class HFGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private HFSingleTypeRecyAdapter<?, ?> mAdapter;
    private GridLayoutManager mLayoutManager;

    public void setAdapter(HFSingleTypeRecyAdapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (mAdapter != null && mLayoutManager != null && mAdapter.isHeadOrFoot(position)) {
            return mLayoutManager.getSpanCount();
        }
        return 1;
    }
}
