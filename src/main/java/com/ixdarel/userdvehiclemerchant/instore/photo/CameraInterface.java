/*
 * Wraps one shared android.hardware.Camera for a portrait preview-and-capture flow. Callers open
 * the camera, bind its preview to a SurfaceHolder, take a picture and finally stop and release it.
 * The camera and the isPreviewing flag live in a single process-wide instance, so every caller
 * sees the same state. A captured JPEG is decoded to a Bitmap, written under external DCIM, and
 * handed with its path to a TakePhoteCallBack.
 */
package com.ixdarel.userdvehiclemerchant.instore.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机单例：CameraSurfaceView 打开预览，拍照后把照片存成文件并回调
 */
public class CameraInterface {
    private static CameraInterface mCameraInterface;
    private Camera mCamera;
    private boolean isPreviewing = false;

    private CameraInterface() {
    }

    /**
     * Synchronized so that two threads asking at once cannot each create an instance and end up
     * holding different cameras.
     */
    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    /**
     * 打开后置相机
     */
    public void doOpenCamera() {
        if (mCamera == null) {
            try {
                // If open throws, for example because the camera is in use, mCamera stays null and
                // every later method returns early.
                mCamera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
                mCamera = null;
            }
        }
    }

    /**
     * 在 holder 上开始预览
     */
    public void doStartPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        // A second call, such as on a surface size change, stops the running preview before it is
        // rebound to the new holder.
        if (isPreviewing) {
            mCamera.stopPreview();
        }
        try {
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void doStopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Cleared even when no camera was open, so doTakePicture refuses to run until the preview
        // has been started again.
        isPreviewing = false;
    }

    /**
     * 拍照：照片存到 SD 卡 DCIM 下，回调位图和文件路径
     */
    public void doTakePicture(final TakePhoteCallBack callBack) {
        // Capturing is allowed only while a preview is running.
        if (mCamera == null || !isPreviewing) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The preview has stopped after the capture, so a second doTakePicture call
                // returns early until doStartPreview runs again.
                isPreviewing = false;
                if (data == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
                dir.mkdirs();
                // The name is the current time in milliseconds, so two captures in the same
                // millisecond would write to the same file.
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    out.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a failed write the partial file is removed and the callback is skipped,
                    // so the caller is never told about this capture.
                    file.delete();
                    return;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callBack != null) {
                    callBack.Data(bitmap, file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * 拍照结果回调
     */
    public interface TakePhoteCallBack {
        void Data(Bitmap bitmap, String path);
    }
}
