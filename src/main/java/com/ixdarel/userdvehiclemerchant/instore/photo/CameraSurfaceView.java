/*
 * Ties the shared camera's lifetime to this view's surface. The camera opens when the surface is
 * created, the preview restarts on every size or format change, and the camera is released when
 * the surface is destroyed.
 */
package com.ixdarel.userdvehiclemerchant.instore.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览：界面出现时打开相机预览，消失时释放相机
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private CameraInterface mCameraInterface;

    public CameraSurfaceView(Context context) {
        super(context);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCameraInterface = CameraInterface.getInstance();
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCameraInterface.doOpenCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Runs after surfaceCreated has already opened the camera; if that open failed,
        // doStartPreview returns without doing anything.
        mCameraInterface.doStartPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraInterface.doStopCamera();
    }
}
