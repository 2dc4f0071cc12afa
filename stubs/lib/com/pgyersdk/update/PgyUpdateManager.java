/*
 * Stand-in for the Pgyer SDK (com.pgyersdk), which no registry serves. Written from this
 * project's callers (welcome/WelcomeActivity), not from the library's source.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Update check. There is no update server here, so every check finds no new version: the
 * listener hears onNoUpdateAvailable on the main thread, after register has returned.
 */
public class PgyUpdateManager {

    /**
     * The answer still waiting to be delivered and its handler, so unregister can drop it.
     */
    private static Handler mHandler;
    private static Runnable mPending;

    private PgyUpdateManager() {
    }

    public static void register(Activity activity, final UpdateManagerListener listener) {
        unregister();
        if (listener == null) {
            return;
        }
        mPending = new Runnable() {
            @Override
            public void run() {
                mPending = null;
                listener.onNoUpdateAvailable();
            }
        };
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(mPending);
    }

    /**
     * Drops an answer not yet delivered.
     */
    public static void unregister() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
        }
        mPending = null;
        mHandler = null;
    }
}
