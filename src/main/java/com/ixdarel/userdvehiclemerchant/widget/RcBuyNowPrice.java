/*
 * Extends RecyclerView so that, when a finger lifts, a header LinearLayout given through setHead
 * is animated to a target height, and a BGARefreshLayout is told whether pull-down refresh may
 * run. The isdown flag picks one of two modes. In one, the header settles at originHeight and a
 * refresh starts if it was pulled that far. In the other, it moves toward finalHeight with refresh
 * turned off. setHead must be called before any touch is released, because the handler uses both
 * references without checks.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixdarel.userdvehiclemerchant.R;

public class RcBuyNowPrice extends RecyclerView {

    private LinearLayout head;
    private BGARefreshLayout mRefreshLayout;

    private int originHeight;
    private int finalHeight;
    /**
     * Boxed flag that defaults to true; a null value would make the unboxing in onTouchEvent
     * throw.
     */
    private Boolean isdown = true;

    public RcBuyNowPrice(Context context) {
        super(context);
        init(context);
    }

    public RcBuyNowPrice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Boolean getIsdown() {
        return isdown;
    }

    public void setIsdown(Boolean isdown) {
        this.isdown = isdown;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public LinearLayout getHead() {
        return head;
    }

    public void setHead(LinearLayout head,BGARefreshLayout mRefreshLayout) {
        this.head = head;
        this.mRefreshLayout=mRefreshLayout;
    }

    /**
     * Reads both heights once as whole pixels from dimension resources, so they compare in the
     * same unit as head.getHeight().
     */
    void init(Context context) {
        originHeight = context.getResources().getDimensionPixelSize(R.dimen.init_head_height);
        finalHeight = context.getResources().getDimensionPixelSize(R.dimen.final_head_height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isdown) {
                    ValueAnimator valueAnimator;
                    // A header at or above originHeight counts as a full pull: the animator holds
                    // it at originHeight and refresh begins. Say originHeight is 200px and the
                    // header is at 150px: the else branch animates from 150 to 200 over 400 ms
                    // with refresh disabled.
                    if (head.getHeight() >= originHeight) {
                        valueAnimator = ValueAnimator.ofFloat(originHeight, originHeight);
                        mRefreshLayout.setPullDownRefreshEnable(true);
                        mRefreshLayout.beginRefreshing();
                    } else {
                        valueAnimator = ValueAnimator.ofFloat(head.getHeight(), originHeight);
                        mRefreshLayout.setPullDownRefreshEnable(false);
                    }

                    valueAnimator.setDuration(400);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame truncates the animated float to an int, writes it into
                            // the header's layout height and requests a layout so the new height
                            // is drawn.
                            float value = (Float) animation.getAnimatedValue();
                            head.getLayoutParams().height = (int) value;
                            head.requestLayout();
                        }
                    });
                    valueAnimator.start();
                } else {
                    ValueAnimator valueAnimator;
                    // A header taller than originHeight is set back to originHeight. Otherwise it
                    // animates from its current height to finalHeight. Refresh stays disabled in
                    // every branch.
                    if (head.getHeight() > originHeight) {
                        valueAnimator = ValueAnimator.ofFloat(originHeight, originHeight);
                        mRefreshLayout.setPullDownRefreshEnable(false);
                    } else if(head.getHeight()==originHeight){
                        valueAnimator = ValueAnimator.ofFloat(head.getHeight(), finalHeight);
                        mRefreshLayout.setPullDownRefreshEnable(false);
                    }else{
                        valueAnimator = ValueAnimator.ofFloat(head.getHeight(), finalHeight);
                        mRefreshLayout.setPullDownRefreshEnable(false);
                    }

                    valueAnimator.setDuration(400);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (Float) animation.getAnimatedValue();
                            head.getLayoutParams().height = (int) value;
                            head.requestLayout();
                        }
                    });
                    valueAnimator.start();
                }
                break;
        }

        // The event still goes to RecyclerView, so scrolling and flinging behave as usual while
        // the animation runs.
        return super.onTouchEvent(e);
    }
}
