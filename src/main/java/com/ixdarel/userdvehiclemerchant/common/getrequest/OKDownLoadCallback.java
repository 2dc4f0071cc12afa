/*
 * Callback contract for a file download: reports progress, delivers the finished file, or reports
 * one of the two error codes declared here.
 */
package com.ixdarel.userdvehiclemerchant.common.getrequest;

import java.io.File;

/**
 *  下载文件回调接口
 */
public interface OKDownLoadCallback {
    void onProgress(int progress);

    void onComplete(File file);

    void onError(int error_id);

    public static final int ERROR_SDCARD = 0x0001;
    public static final int ERROR_NET = 0x0002;
}
