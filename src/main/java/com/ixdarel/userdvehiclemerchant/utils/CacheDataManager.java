/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * the external cache directory as well. getTotalCacheSize adds the recursive sizes from
 * getFolderSize and formats the total with getFormatSize. clearAllCache walks the same two
 * directories with deleteDir, which empties them depth-first but keeps the top directories.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理：应用内部缓存目录和外部缓存目录的大小统计与清理（“我的”页面的清理缓存）
 */
public class CacheDataManager {

    /**
     * 缓存总大小，如 "0K"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir may return null; getFolderSize turns null into 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空内部和外部缓存目录里的内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        // Null, missing or non-directory inputs are a no-op, which covers a null external cache
        // dir.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                // Delete results are not checked, so entries that cannot be removed simply remain.
                deleteDir(child);
            }
            child.delete();
        }
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            // listFiles is null for a plain file, and also for an unreadable directory, which then
            // counts by File.length.
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小，不足 1K 记为 "0K"
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024: 512 bytes gives "0K", and 1536 bytes gives 1.5 KB, printed as
        // "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the decimal form, so BigDecimal rounds the printed value
            // half-up rather than its binary expansion.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
