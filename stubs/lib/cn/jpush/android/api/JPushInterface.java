/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. Written from this
 * project's callers (WelcomeActivity, LoginActivity, PasswordSetActivity, MineFragment, jpush/JpushReceiver), not from
 * the library's source.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * There is no push service here: alias and tag calls succeed at once, and the stopped state is
 * kept in memory only.
 */
public class JPushInterface {

    /**
     * Whether push is stopped. Nothing stops it in this app, so it stays false unless resumed.
     */
    private static boolean mStopped = false;

    /** 广播：收到自定义消息（文字在 EXTRA_MESSAGE）、收到通知（文字在 EXTRA_ALERT），app 的接收者用 */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private JPushInterface() {
    }

    /**
     * Answers gotResult(0, alias, tags) on the main thread, after this call returns.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    /**
     * Nothing to report to a push service.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void resumePush(Context context) {
        mStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return mStopped;
    }
}
