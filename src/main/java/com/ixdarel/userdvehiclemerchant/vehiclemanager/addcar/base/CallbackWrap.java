/*
 * ItemTouchHelper callback that forwards drag moves, swipes and the end of a drag to a DragMethod.
 * Drags start only when something asks the helper to start one, and swipe gestures are turned off
 * through zero swipe flags.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 照片格拖动排序的回调：拖动交给适配器移动数据，不支持滑动删除，“添加”格不动
 */
public class CallbackWrap extends ItemTouchHelper.Callback {

    private DragMethod mAdapter;

    public CallbackWrap(DragMethod adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grid layouts may drag in all four directions; other layouts drag only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags of 0 mean swipe gestures never reach onSwiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The helper treats every move as accepted, while the DragMethod alone decides whether the
        // data actually changes.
        mAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 长按由 OnTouchListener 处理
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the dragged view is released, so the DragMethod can rebind its rows.
        mAdapter.onUp();
    }
}
