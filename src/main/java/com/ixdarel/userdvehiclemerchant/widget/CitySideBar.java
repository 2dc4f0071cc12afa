/*
 * Alphabet index bar for the province picker; it only forwards each of the three standard view
 * constructors to SideBar, so all of its behaviour comes from that class.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar;

/**
 * 选择省份页右侧的 A-Z 字母索引条
 */
public class CitySideBar extends SideBar {

    public CitySideBar(Context context) {
        super(context);
    }

    public CitySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitySideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
