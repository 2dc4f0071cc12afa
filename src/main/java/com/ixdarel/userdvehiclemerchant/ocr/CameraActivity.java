/*
 * Shows a camera preview and, when the recognize button is tapped, hands the next preview frame to
 * the VIN OCR engine, then returns the result to the caller. The SurfaceHolder callbacks own the
 * camera: surfaceCreated opens and starts it, while surfaceDestroyed and onDestroy release it.
 * recognizeFrame needs it open and otherwise asks the user to type the VIN. mRecognizing allows at
 * most one pending one-shot frame request. On success the activity finishes with RESULT_RECOGNIZED
 * and a VinResultInfo holding the VIN bytes cut at the first zero byte.
 */
package com.ixdarel.userdvehiclemerchant.ocr;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ym.cc.vin.engine.OcrEngine;
import com.ym.cc.vin.vo.ResultInfo;

import java.io.IOException;

/**
 * 车架号（VIN）扫描：相机预览，点"识别"把当前一帧交给 VIN 识别引擎，
 * 识别到时以结果码 200 返回，"resultInfo" 中是 GBK 编码的车架号；识别不到时提示，可返回后手动输入。
 */
public class CameraActivity extends SubcriberActivity implements SurfaceHolder.Callback {
    /** 调用方按此结果码读取识别结果 */
    public static final int RESULT_RECOGNIZED = 200;
    /**
     * Key under which the result Intent carries the VinResultInfo; getCharInfo on that extra
     * yields the VIN bytes.
     */
    public static final String EXTRA_RESULT_INFO = "resultInfo";

    private SurfaceView mSurfaceView;
    private Camera mCamera;
    private OcrEngine mOcrEngine;
    /**
     * True while a one-shot frame request is pending, so repeated taps do not queue more
     * callbacks.
     */
    private boolean mRecognizing = false;
    /**
     * Handler on the main looper, passed to the OCR engine constructor.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ocr_camera);
        initTitle("扫描车架号", true, this);
        mSurfaceView = findViewById(R.id.sv_ocr_camera_preview, SurfaceView.class);
        mSurfaceView.getHolder().addCallback(this);
        addClickListener(R.id.btn_ocr_camera_recognize);
        try {
            // If the native library cannot be linked, mOcrEngine stays null, and every later
            // recognition attempt reports no result instead of crashing.
            mOcrEngine = new OcrEngine(mHandler);
        } catch (LinkageError e) {
            // 设备上没有识别引擎的本地库
            mOcrEngine = null;
        }
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_ocr_camera_recognize:
                recognizeFrame();
                break;
        }
    }

    /**
     * 取预览的下一帧交给识别引擎
     */
    private void recognizeFrame() {
        // The camera is null when opening failed or the surface was already destroyed.
        if (mCamera == null) {
            toastMsg("无法打开相机，请手动输入车架号");
            return;
        }
        // Taps are ignored while a frame is still pending.
        if (mRecognizing) {
            return;
        }
        mRecognizing = true;
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Cleared first, so a failed attempt lets the user tap again.
                mRecognizing = false;
                // The engine gets the preview size as is; setDisplayOrientation rotates only the
                // on-screen preview, not the frame bytes.
                Camera.Size size = camera.getParameters().getPreviewSize();
                byte[] vin = recognize(data, size.width, size.height);
                if (vin == null) {
                    toastMsg("未识别到车架号，请对准后重试");
                    return;
                }
                Intent intent = new Intent();
                // The caller checks for result code 200 and reads EXTRA_RESULT_INFO.
                intent.putExtra(EXTRA_RESULT_INFO, new VinResultInfo(vin));
                setResult(RESULT_RECOGNIZED, intent);
                finish();
            }
        });
    }

    /**
     * 识别画面中间一条的车架号，识别不到时返回 null
     */
    private byte[] recognize(byte[] data, int width, int height) {
        if (mOcrEngine == null || data == null) {
            return null;
        }
        // Only the middle horizontal third is scanned: for a 640x480 preview the rect spans x 0 to
        // 640 and y 160 to 320.
        Rect rect = new Rect(0, height / 3, width, height * 2 / 3);
        try {
            // A return of zero or less from RecYuvImg is treated as no VIN found, so GetResult is
            // not called.
            if (mOcrEngine.RecYuvImg(data, width, height, rect) <= 0) {
                return null;
            }
            // The result is read into a fixed 64-byte buffer, and the loop counts bytes up to the
            // first zero; a buffer with no zero keeps all 64 bytes.
            byte[] info = new byte[64];
            mOcrEngine.GetResult(info);
            int length = 0;
            while (length < info.length && info[length] != 0) {
                length++;
            }
            // A leading zero byte means an empty result, which counts as failure.
            if (length == 0) {
                return null;
            }
            byte[] vin = new byte[length];
            System.arraycopy(info, 0, vin, 0, length);
            return vin;
        } catch (LinkageError e) {
            // A native method missing at run time is reported the same way as no result.
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open opens the first back-facing camera and may return null when there is
            // none, which leaves mCamera null.
            mCamera = Camera.open();
            if (mCamera != null) {
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            }
        } catch (RuntimeException e) {
            // Releases any half-opened camera, so recognizeFrame sees null and shows the
            // manual-input message.
            releaseCamera();
            toastMsg("无法打开相机，请手动输入车架号");
        } catch (IOException e) {
            releaseCamera();
            toastMsg("无法打开相机，请手动输入车架号");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Drops any pending one-shot callback before stopping and releasing the camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Reset even without a camera, so a newly created surface can accept a new request.
        mRecognizing = false;
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // closeOCR is only attempted when the engine was actually created.
        if (mOcrEngine != null) {
            try {
                mOcrEngine.closeOCR();
            } catch (LinkageError e) {
                // 本地库没有这个方法
            }
        }
        super.onDestroy();
    }

    /**
     * 带识别结果的 ResultInfo
     */
    private static class VinResultInfo extends ResultInfo {
        private static final long serialVersionUID = 1L;
        /**
         * The VIN bytes as recognized, stored without copying and returned unchanged by
         * getCharInfo.
         */
        private final byte[] mVin;

        VinResultInfo(byte[] vin) {
            mVin = vin;
        }

        @Override
        public byte[] getCharInfo() {
            return mVin;
        }
    }
}
