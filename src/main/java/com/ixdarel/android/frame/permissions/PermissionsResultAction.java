/*
 * Callback a caller passes to PermissionsManager. At most one of its two methods is called for
 * each request.
 */
package com.ixdarel.android.frame.permissions;

/**
 * 权限申请结果回调
 */
public abstract class PermissionsResultAction {

    public PermissionsResultAction() {
    }

    /**
     * 所有权限都已授予
     */
    public abstract void onGranted();

    /**
     * 有权限被拒绝
     *
     * @param permission 被拒绝的权限
     */
    public abstract void onDenied(String permission);
}
