/*
 * Starts a page from an Activity or a Fragment. An optional Bundle is copied into the intent
 * extras. The forms without a Bundle pass null, which adds no extras.
 */
package com.ixdarel.android.frame.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 页面跳转工具
 */
public class ActivitySkipUtil {

    private ActivitySkipUtil() {
    }

    public static void skipActivity(Activity from, Class<?> target) {
        skipActivity(from, target, null);
    }

    /**
     * 跳转并把 bundle 放入 Intent 的 extras
     */
    public static void skipActivity(Activity from, Class<?> target, Bundle extras) {
        Intent intent = new Intent(from, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    public static void skipActivity(Fragment from, Class<?> target) {
        skipActivity(from, target, null);
    }

    public static void skipActivity(Fragment from, Class<?> target, Bundle extras) {
        // The intent is built from the host activity, which getActivity returns only while the
        // fragment is attached.
        Intent intent = new Intent(from.getActivity(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }
}
