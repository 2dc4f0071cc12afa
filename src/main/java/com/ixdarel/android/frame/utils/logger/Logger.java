/*
 * Sends debug and error messages to android.util.Log under one fixed tag; the throwable overload
 * takes the throwable first but passes it to Log after the message.
 */
package com.ixdarel.android.frame.utils.logger;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
