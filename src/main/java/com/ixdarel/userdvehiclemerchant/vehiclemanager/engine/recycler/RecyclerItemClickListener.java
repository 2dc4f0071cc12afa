/*
 * Touch listener that turns single taps and long presses on a RecyclerView into row callbacks
 * carrying the touched view and its adapter position. It keeps the RecyclerView last seen in
 * onInterceptTouchEvent, which the gesture callbacks need to find the row. It never intercepts
 * events.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的行点击、长按监听：按手势找到触摸的行，交给 OnItemClickListener，
 * 不拦截事件，行里的控件照常收到点击
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int posotion);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    /**
     * Null until the first intercepted event; findChild returns null until then, so no callbacks
     * fire.
     */
    private RecyclerView mRecyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChild(e);
                if (child != null && mListener != null) {
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row
                    // whose data is pending, and that value is passed on unchanged.
                    mListener.onItemClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChild(e);
                if (child != null && mListener != null) {
                    mListener.onLongClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    private View findChild(MotionEvent e) {
        if (mRecyclerView == null) {
            return null;
        }
        return mRecyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Recorded before the detector runs, so the gesture callbacks can find the touched row.
        mRecyclerView = view;
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves events with the RecyclerView, so onTouchEvent below is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
