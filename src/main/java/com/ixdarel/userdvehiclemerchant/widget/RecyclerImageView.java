/*
 * Image view subclass with no added behaviour: its three constructors only forward to ImageView,
 * so it measures and draws like a plain ImageView.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表里的车辆图片
 */
public class RecyclerImageView extends ImageView {

    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
