/*
 * Stand-in for the Pgyer SDK (com.pgyersdk), which no registry serves. Written from this
 * project's callers (welcome/WelcomeActivity), not from the library's source.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pgyersdk.javabean.AppBean;

/**
 * Told the outcome of PgyUpdateManager.register, on the main thread.
 */
public abstract class UpdateManagerListener {

    /**
     * result is the JSON text describing the new release.
     */
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /**
     * Reads "downloadURL" from the release JSON, at the top level or inside "data". Text that is
     * not JSON gives a bean with no address.
     */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        if (TextUtils.isEmpty(result)) {
            return bean;
        }
        try {
            JSONObject json = JSON.parseObject(result);
            if (json == null) {
                return bean;
            }
            JSONObject data = json.getJSONObject("data");
            if (data != null && data.containsKey("downloadURL")) {
                json = data;
            }
            bean.setDownloadURL(json.getString("downloadURL"));
        } catch (RuntimeException e) {
            // 不是JSON，返回空的bean
        }
        return bean;
    }

    /**
     * Hands the download address to whatever app views it (a browser), as there is no SDK
     * downloader here.
     */
    public static void startDownloadTask(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可打开链接的应用
        }
    }
}
