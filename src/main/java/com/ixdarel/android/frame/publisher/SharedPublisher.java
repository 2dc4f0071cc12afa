/*
 * Stores and reads string, int and boolean values in one private preferences file through a shared
 * instance. initialize keeps the application context in a static field. Every read or write opens
 * the preferences through that context and throws IllegalStateException if initialize has not run.
 * Writes use apply, so they return before the value reaches disk, but later reads in the same
 * process already see the new value.
 */
package com.ixdarel.android.frame.publisher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享数据发布者：SharedPreferences 的封装。
 * 使用前由 Application 调用 initialize(Context)。
 */
public class SharedPublisher {

    private static final String PREFS_NAME = "shared_publisher";

    private static SharedPublisher sInstance;
    private static Context sContext;

    private SharedPublisher() {
    }

    /**
     * 交给共享数据一个 Context（取其 Application Context）
     */
    public static synchronized void initialize(Context context) {
        // Keeps the application context instead of the one passed in, so no Activity is held.
        // Calling again replaces it.
        sContext = context.getApplicationContext();
    }

    public static synchronized SharedPublisher getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPublisher();
        }
        return sInstance;
    }

    // 每次读写时取（系统自有缓存），未初始化则明确报错
    private static synchronized SharedPreferences preferences() {
        if (sContext == null) {
            throw new IllegalStateException(
                    "SharedPublisher 未初始化：请先在 Application 中调用 SharedPublisher.initialize(context)");
        }
        // MODE_PRIVATE limits access to the file to this app. The system caches the returned
        // object, so fetching it on every call is cheap.
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * 没有时返回 null
     */
    public String getString(String key) {
        // Reading a key that was stored with a different type, such as an int read as a String,
        // makes SharedPreferences throw ClassCastException.
        return preferences().getString(key, null);
    }

    /**
     * 没有时返回 0
     */
    public int getInteger(String key) {
        return preferences().getInt(key, 0);
    }

    /**
     * 没有时返回 false
     */
    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }
}
