/*
 * Stand-in for the licence-plate OCR SDK (com.ym.android.*), which no registry serves. Written
 * from this project's callers (com/ym/android/plate/ACamera, ARecognize), not from the
 * library's source.
 */
package com.ym.android.other.pn;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Runs the device camera for the plate screen: preview on a surface, then focus and shoot. A shot
 * is reported to the handler as what 1, obj a file name and "picData" the JPEG bytes; a failed or
 * impossible shot as what 0.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private Handler mHandler;
    private Camera mCamera;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public CameraManager(Context context, Handler handler) {
        mHandler = handler;
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no camera");
            }
        }
        mCamera.setPreviewDisplay(holder);
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * The wanted preview size, longer side first; initDisplay picks the nearest the camera has.
     */
    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    /**
     * (Re)starts the preview.
     */
    public void initDisplay() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        Camera.Parameters params = mCamera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null && mPreviewWidth > 0 && mPreviewHeight > 0) {
            for (Camera.Size size : sizes) {
                if (best == null || distance(size) < distance(best)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            mCamera.setParameters(params);
        }
        mCamera.startPreview();
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - mPreviewWidth) + Math.abs(size.height - mPreviewHeight);
    }

    /**
     * Focuses, then takes the picture.
     */
    public void requestFocuse() {
        if (mCamera == null) {
            mHandler.sendEmptyMessage(0);
            return;
        }
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        if (data == null) {
                            mHandler.sendEmptyMessage(0);
                            return;
                        }
                        // 只报文件名和图片数据，不写文件
                        Message msg = mHandler.obtainMessage(1, System.currentTimeMillis() + ".jpg");
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("picData", data);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                });
            }
        });
    }

    public boolean isSupportFlash(String flashMode) {
        if (mCamera == null || flashMode == null) {
            return false;
        }
        List<String> modes = mCamera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(flashMode);
    }

    /**
     * Off when the camera has it, else the first mode it offers, else null.
     */
    public String getDefaultFlashMode() {
        if (mCamera == null) {
            return null;
        }
        List<String> modes = mCamera.getParameters().getSupportedFlashModes();
        if (modes == null || modes.isEmpty()) {
            return null;
        }
        if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            return Camera.Parameters.FLASH_MODE_OFF;
        }
        return modes.get(0);
    }

    public void setCameraFlashMode(String flashMode) {
        if (mCamera == null || !isSupportFlash(flashMode)) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setFlashMode(flashMode);
        mCamera.setParameters(params);
    }
}
