/*
 * Static file helpers: a share-image directory and saved PNGs under the app's folder on external
 * storage, recursive emptying of a directory, and reading a text or image asset. The read and save
 * methods log an IOException and return null instead of throwing, so callers must check for null.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件小工具：分享图片的目录、读 assets 里的 json 和图片、保存图片
 */
public class File_util {

    /** 外部存储下本应用的目录 */
    private static final String APP_DIR = "userdvehiclemerchant";

    /**
     * 多图分享生成的图片所在目录（不存在时建好）
     */
    public static String getCarImgFolderPath() {
        // The path is relative to the external storage root, and missing parent directories are
        // created as well.
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR + "/carImg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除目录里的所有文件（目录保留）
     */
    public static void delAllFile(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles is null when the path is missing, is not a directory or cannot be read, so
        // such paths are a no-op.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Nested directories are emptied before they are deleted, since File.delete
                // removes only empty ones; failed deletes are ignored.
                delAllFile(f.getAbsolutePath());
            }
            f.delete();
        }
    }

    /**
     * 读 assets 里的文本文件（json），读不到时返回 null
     */
    public static String readJsonFromAssrets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is collected as bytes before decoding.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoding once at the end means multi-byte UTF-8 characters split across two
            // 4096-byte reads still come out correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("File_util", "readJsonFromAssrets " + fileName, e);
            return null;
        }
    }

    /**
     * 读 assets 里的图片，读不到时返回 null
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            // decodeStream returns null for data it cannot decode, and that null becomes the
            // method's result.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            Log.e("File_util", "getImageFromAssetsFile " + fileName, e);
            return null;
        }
    }

    /**
     * 把图片存成 PNG 文件：外部存储/本应用目录/dirName/fileName，失败时返回 null
     */
    public static File savePicture(Bitmap bitmap, String dirName, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR + "/" + dirName);
        // Returns null only when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect, and the compress result
            // is not checked.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            Log.e("File_util", "savePicture " + file, e);
            return null;
        } finally {
            // The stream is closed on both success and failure; a close error is only printed, and
            // a file already returned still stands.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
