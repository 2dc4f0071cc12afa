/*
 * Keeps one shared list of open pages. BaseSubscriberActivity adds a page when it is created and
 * removes it when it is destroyed, and finishAllActivity closes them all. List changes happen
 * under the instance lock.
 */
package com.ixdarel.android.frame.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动栈管理：基类页面创建时入栈、销毁时出栈，可一次关闭全部页面。
 */
public class ActivityStackManager {

    private static ActivityStackManager sInstance;

    /**
     * Holds strong references, so a page stays referenced until removeActivity or
     * finishAllActivity runs.
     */
    private final List<Activity> mActivities = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    /**
     * 取得唯一的栈管理对象
     */
    public static synchronized ActivityStackManager create() {
        if (sInstance == null) {
            sInstance = new ActivityStackManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding the same page twice keeps two entries, and remove drops only the first.
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭栈中所有页面
     */
    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            // Copies and clears the list under the lock, then finishes pages outside it. The
            // removeActivity calls from onDestroy that follow cannot change the list being walked.
            activities = new ArrayList<Activity>(mActivities);
            mActivities.clear();
        }
        for (Activity activity : activities) {
            // Pages that are already finishing are skipped, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
