/*
 * Item touch listener that feeds a RecyclerView's touch events to a gesture detector and reports
 * long presses on a row to the abstract onLongClick. It never claims events, so scrolling and row
 * clicks keep working as usual.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表行的长按：长按到的行交给 onLongClick（拖动排序由它开始）
 */
public abstract class OnTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView mRecyclerView;

    public OnTouchListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // The press position is mapped to the row under it; presses that land
                        // between rows are ignored.
                        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            onLongClick(mRecyclerView.getChildViewHolder(child));
                        }
                    }
                });
    }

    public abstract void onLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture to the RecyclerView while the detector only observes
        // it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Called only after an intercept returns true, which this class itself never does.
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
