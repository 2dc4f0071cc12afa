/*
 * Shows toasts through an application context stored once by initialize, so callers need no
 * Context of their own; toastMessage throws IllegalStateException until initialize has run.
 */
package com.ixdarel.android.frame.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 不需 Context 的吐司，使用前由 Application 调用 initialize(Context)。
 */
public class CToast {

    private static Context sContext;

    private CToast() {
    }

    public static void initialize(Context context) {
        // Keeping the application context instead of the passed one means an Activity handed in
        // here is not retained.
        sContext = context.getApplicationContext();
    }

    public static void toastMessage(String msg, int duration) {
        if (sContext == null) {
            throw new IllegalStateException("CToast 未初始化：请先在 Application 中调用 CToast.initialize(context)");
        }
        Toast.makeText(sContext, msg, duration).show();
    }
}
