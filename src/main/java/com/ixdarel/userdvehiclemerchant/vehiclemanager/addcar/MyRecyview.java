/*
 * RecyclerView that measures itself tall enough to show every row, for use inside a scrolling
 * parent.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的列表：按全部内容的高度量，不自己滚动
 */
public class MyRecyview extends RecyclerView {

    public MyRecyview(Context context) {
        super(context);
    }

    public MyRecyview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
        // bits carry the mode. AT_MOST lets the rows decide the final height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
