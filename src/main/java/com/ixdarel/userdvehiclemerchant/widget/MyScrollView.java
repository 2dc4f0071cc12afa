/*
 * ScrollView that passes the new vertical offset to one optional listener after the superclass has
 * handled each scroll change; the horizontal values are not forwarded.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 会报告滚动高度的 ScrollView：每次滚动都把当前的 scrollY 交给监听者。
 */
public class MyScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onChanged(t);
        }
    }

    /**
     * Receives the top scroll offset in pixels, which is the t value of onScrollChanged; 0 means
     * the view is scrolled to the top.
     */
    public interface ScrollViewListener {
        void onChanged(int scrollHeight);
    }
}
