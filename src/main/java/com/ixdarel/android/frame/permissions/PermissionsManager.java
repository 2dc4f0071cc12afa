/*
 * Runs runtime permission requests through one shared instance. A request first finds the
 * permissions still missing. If none are missing, onGranted fires at once. Otherwise the missing
 * list and its callback are queued, and the system is asked. When the page forwards the system
 * result to notifyPermissionsChange, granted names are removed from each queued request. A request
 * is dropped with onDenied on its first refusal, or with onGranted once its list is empty. Both
 * entry points are synchronized on the instance.
 */
package com.ixdarel.android.frame.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授予则直接回调 onGranted，否则向系统申请，
 * 结果由基类页面的 onRequestPermissionsResult 经 notifyPermissionsChange 转回。
 */
public class PermissionsManager {

    /**
     * Every request uses this one code. Results are matched by permission name, not by this code.
     */
    private static final int REQUEST_CODE = 0x1100;

    private static PermissionsManager sInstance;

    /** 等待系统结果的申请 */
    private final List<PendingRequest> mPending = new ArrayList<PendingRequest>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        // Only permissions not yet granted are requested. For example, asking for camera and
        // storage when camera is already granted sends only storage.
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        mPending.add(new PendingRequest(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /**
     * 系统返回授权结果后调用：一个被拒即 onDenied，所需权限全部授予即 onGranted
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Walks backwards so that removing entry i does not shift the entries still to visit.
        for (int i = mPending.size() - 1; i >= 0; i--) {
            PendingRequest request = mPending.get(i);
            // Stops at the shorter of the two arrays, so a short result array is never read past
            // its end.
            for (int j = 0; j < permissions.length && j < results.length; j++) {
                if (!request.mWaiting.contains(permissions[j])) {
                    continue;
                }
                if (results[j] == PackageManager.PERMISSION_GRANTED) {
                    request.mWaiting.remove(permissions[j]);
                } else {
                    // The request is removed before its callback, so it gets onDenied once. The
                    // break skips the rest of its permissions.
                    mPending.remove(i);
                    request.mAction.onDenied(permissions[j]);
                    break;
                }
            }
            // onGranted fires only when every permission this request waited for has come back
            // granted. The same step removes the request from the queue.
            if (request.mWaiting.isEmpty() && mPending.remove(request)) {
                request.mAction.onGranted();
            }
        }
    }

    /**
     * Pairs the still-missing permission names with the callback waiting on them. The list shrinks
     * as grants arrive.
     */
    private static class PendingRequest {
        final List<String> mWaiting;
        final PermissionsResultAction mAction;

        PendingRequest(List<String> waiting, PermissionsResultAction action) {
            this.mWaiting = waiting;
            this.mAction = action;
        }
    }
}
