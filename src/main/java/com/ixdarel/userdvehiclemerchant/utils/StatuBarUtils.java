/*
 * Hides an activity's status bar by setting the full-screen window flag. The flag stays set until
 * it is cleared elsewhere.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatuBarUtils {

    /**
     * 设置全屏（隐藏状态栏），在 setContentView 之前调用
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
