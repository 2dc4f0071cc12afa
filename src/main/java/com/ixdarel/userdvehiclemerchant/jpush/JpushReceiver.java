/*
 * Turns JPush broadcasts into EventBus events: a custom message's payload or a notification's
 * alert text is posted under the tag "JpushRecevice". Any other action, or empty text, posts
 * nothing.
 */
package com.ixdarel.userdvehiclemerchant.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.simple.eventbus.EventBus;

/**
 * 极光推送的接收者（在清单里登记）：收到的自定义消息或通知的文字以 "JpushRecevice" 发出，
 * SubcriberActivity 据此弹出提示框，MsgActivity 据此刷新列表。
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "===JpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Broadcasts without extras carry no text, so they are dropped before the action is
        // checked.
        if (bundle == null) {
            return;
        }
        String text = null;
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 自定义消息
            text = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 通知栏消息
            text = bundle.getString(JPushInterface.EXTRA_ALERT);
        }
        // Logged before the emptiness check, so unmatched actions still show up with a null text.
        Log.i(TAG, intent.getAction() + " : " + text);
        if (!TextUtils.isEmpty(text)) {
            // Subscribers must use exactly this tag string, spelling included.
            EventBus.getDefault().post(text, "JpushRecevice");
        }
    }
}
