/*
 * Hides the soft keyboard: hiddenInputMethod asks InputMethodManager to hide it for the window
 * holding a given view, and hideBottomSoftInputMethod first sets the Activity window to keep it
 * hidden and then does the same.
 */
package com.ixdarel.android.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class InputMethodUtil {

    private InputMethodUtil() {
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hiddenInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏页面底部弹出的软键盘
     */
    public static void hideBottomSoftInputMethod(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Any view attached to the window supplies its token, so the decor view stands in when
            // nothing has focus.
            focus = activity.getWindow().getDecorView();
        }
        hiddenInputMethod(activity, focus);
    }
}
