/*
 * Sizes chart cells relative to the screen. Both methods change the view's existing LayoutParams
 * and write them back, so the view must already have params.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 柱状列表的尺寸：每列宽为屏幕宽的 1/8，柱高为屏幕高的 3/10
 */
public class ChartUtil {

    private int mScreenWidth;
    private int mScreenHeight;

    public ChartUtil(Context context) {
        // The screen size is read once here; the methods below always use these stored values.
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
    }

    /**
     * 横轴文字的宽
     */
    public void mLayoutParams_Btn(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For example, on a 1080 px wide screen, 1080 / 8 = 135 px per label.
        params.width = mScreenWidth / 8;
        view.setLayoutParams(params);
    }

    /**
     * 柱子的宽和高
     */
    public void mLayoutParams_View(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mScreenWidth / 8;
        // Multiplying before dividing keeps precision. For example, a 1920 px tall screen gives
        // 1920 * 3 / 10 = 576 px bars.
        params.height = mScreenHeight * 3 / 10;
        view.setLayoutParams(params);
    }
}
