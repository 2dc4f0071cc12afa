/*
 * Camera screen for capturing a plate photo and handing it to ARecognize for recognition. The
 * SurfaceHolder callbacks drive the camera lifecycle: surfaceCreated opens the camera and applies
 * the saved flash mode, surfaceChanged sets the preview size, and surfaceDestroyed closes it.
 * Shutter-style clicks disable the shutter and ask CameraManager to focus; CameraManager reports
 * back through mHandler, whose capture message stores the picture bytes and launches ARecognize
 * with request code 0x71. imagesName and plateData are shared between the handler, the click
 * listener and the lifecycle methods, and imagesName is emptied on every onResume.
 */
package com.ym.android.plate;

import android.content.Intent;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.xyz.step.R;
import com.ym.android.base.BaseActivity;
import com.ym.android.base.Config;
import com.ym.android.other.pn.CameraManager;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 系统相机activity <br>
 */

public class ACamera extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceView mSurfaceView;

    private SurfaceHolder mSurfaceHolder;

    /**
     * Built in onCreate with mHandler, so all its results come back as messages on that handler.
     */
    private CameraManager mCameraManager;

    private ImageButton mShutter;
    private ImageButton mFlash;
    private ImageButton mFlash_true;

    private Button camera_shutter_a;
    private Button camera_shutter_b;
    private Button camera_recog;

    /**
     * Current flash mode string. It is replaced in onCreate by the saved setting and may be
     * replaced again in surfaceCreated if the device does not support it.
     */
    private String flashModel = Parameters.FLASH_MODE_OFF;

    /**
     * 图像
     */
    private ArrayList<String> imagesName = new ArrayList<>();

    /**
     * Bytes of the last captured picture. It stays null until the first capture message arrives,
     * and the recognize button refuses to proceed while it is null.
     */
    private byte[] plateData = null;

    /**
     * Created as a field, so it is bound to the looper of the thread constructing the activity and
     * handleMessage runs on the UI thread, where touching the views is allowed.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            // A what of 1 means a capture: obj holds the image name and the bundle holds the JPEG
            // bytes under "picData". Any other what is treated as a cancelled capture.
            if (msg.what == 1) {
                imagesName.add((String) msg.obj);
                Bundle bundle = msg.getData();
                byte[] data = bundle.getByteArray("picData");
                plateData = data;
                Intent aRecognize = new Intent(ACamera.this, ARecognize.class);
                aRecognize.putExtra("imagesName", imagesName);
                aRecognize.putExtra("plateData", plateData);
                startActivityForResult(aRecognize, 0x71);
            } else {
                // 提已取消拍摄，刷新mCameraManager
                Toast.makeText(ACamera.this, R.string.draw_cancel, Toast.LENGTH_SHORT).show();
                // Restarts the preview so the user can shoot again after the cancelled capture.
                mCameraManager.initDisplay();
            }
            // "快门"按钮可用
            mShutter.setEnabled(true);
        }

    };

    /**
     * One listener serves every button, dispatching on the view id. The three shutter ids share
     * identical behaviour.
     */
    private View.OnClickListener mLsnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // The shutter is disabled before focusing so repeated taps cannot start a second
                // focus while one is pending. mHandler turns it back on.
                case R.string.abc_action_mode_done:
                    // "快门"按钮不可用
                    mShutter.setEnabled(false);
                    // 自动聚焦
                    mCameraManager.requestFocuse();
                    break;
                case R.string.abc_capital_off:
                    // "快门"按钮不可用
                    mShutter.setEnabled(false);
                    // 自动聚焦
                    mCameraManager.requestFocuse();
                    break;
                case R.string.abc_capital_on:
                    // "快门"按钮不可用
                    mShutter.setEnabled(false);
                    // 自动聚焦
                    mCameraManager.requestFocuse();
                    break;
                // Sends a fixed name to ARecognize without any picture bytes, so ARecognize
                // receives no "plateData" extra.
                case R.string.abc_activity_chooser_view_see_all: {
                    // 测试
                    imagesName.add("001.jpg");
                    Intent aRecognize = new Intent(ACamera.this, ARecognize.class);
                    aRecognize.putExtra("imagesName", imagesName);
                    startActivityForResult(aRecognize, 0x71);
                }
                break;
                case R.string.abc_activitychooserview_choose_application:
                    // 闪光模式
                    setFlashModel();
                    break;
                // Re-runs recognition on the last captured picture, reusing plateData and the
                // accumulated imagesName.
                case R.string.abc_search_hint:
                    if (plateData == null) {
                        Toast.makeText(ACamera.this, "请拍摄车牌", Toast.LENGTH_LONG).show();
                    } else {
                        System.out.println("-------------recognize-------------");
                        Intent aRecognize = new Intent(ACamera.this, ARecognize.class);
                        aRecognize.putExtra("imagesName", imagesName);
                        aRecognize.putExtra("plateData", plateData);
                        startActivityForResult(aRecognize, 0x71);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Builds CameraManager and loads the flash setting before initViews registers the surface
     * callback, so both exist when surfaceCreated fires.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(com.ixdarel.userdvehiclemerchant.R.mipmap.add_edt_ready);

        mCameraManager = new CameraManager(this, mHandler);

        // 读取闪光灯设置
        flashModel = Config.getFlashMode(this);

        initViews();

    }

    @Override
    protected void onResume() {
        // Clears the name list each time the screen becomes visible, including on return from
        // ARecognize, so names do not pile up across recognitions.
        imagesName.clear();
        super.onResume();
    }

    protected void onDestroy() {
        // 安全释放
        safeRelease();
        super.onDestroy();
    }

    /**
     * Restarts the preview whatever ARecognize returned, since the capture left it stopped or
     * frozen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCameraManager.initDisplay();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mShutter = (ImageButton) findViewById(R.string.abc_action_mode_done);
        mFlash = (ImageButton) findViewById(R.string.abc_activity_chooser_view_see_all);
        mFlash_true = (ImageButton) findViewById(R.string.abc_activitychooserview_choose_application);
        camera_shutter_a = (Button)findViewById(R.string.abc_capital_off);
        camera_shutter_b = (Button)findViewById(R.string.abc_capital_on);
        camera_recog = (Button)findViewById(R.string.abc_search_hint);
        mShutter.setOnClickListener(mLsnClick);
        mFlash.setOnClickListener(mLsnClick);
        mFlash_true.setOnClickListener(mLsnClick);
        camera_shutter_a.setOnClickListener(mLsnClick);
        camera_shutter_b.setOnClickListener(mLsnClick);
        camera_recog.setOnClickListener(mLsnClick);

        mSurfaceView = (SurfaceView) findViewById(R.string.abc_action_bar_home_description);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // Push buffers are the surface type the legacy Camera preview expects on older devices.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 切换闪光灯模式
     */
    private void setFlashModel() {

        Log.d("test", "-------->>" + flashModel);
        if (Parameters.FLASH_MODE_ON.equals(flashModel)) {

            if (mCameraManager.isSupportFlash(Parameters.FLASH_MODE_OFF)) {
                flashModel = Parameters.FLASH_MODE_OFF;
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_btn_check_to_on_mtrl_000);
            } else if (mCameraManager.isSupportFlash(Parameters.FLASH_MODE_AUTO)) {
                flashModel = Parameters.FLASH_MODE_AUTO;
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_action_bar_item_background_material);
            }

        } else if (Parameters.FLASH_MODE_OFF.equals(flashModel)) {

            if (mCameraManager.isSupportFlash(Parameters.FLASH_MODE_AUTO)) {
                flashModel = Parameters.FLASH_MODE_AUTO;
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_action_bar_item_background_material);
            } else if (mCameraManager.isSupportFlash(Parameters.FLASH_MODE_ON)) {
                flashModel = Parameters.FLASH_MODE_ON;
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_btn_default_mtrl_shape);
            }

        } else if (Parameters.FLASH_MODE_AUTO.equals(flashModel)) {

            if (mCameraManager.isSupportFlash(Parameters.FLASH_MODE_ON)) {

                flashModel = Parameters.FLASH_MODE_ON;
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_btn_default_mtrl_shape);

            } else if (mCameraManager.isSupportFlash(Parameters.FLASH_MODE_OFF)) {

                flashModel = Parameters.FLASH_MODE_OFF;
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_btn_check_to_on_mtrl_000);

            }

        }

        // Any exception from applying the mode is swallowed, so flashModel and the icon still show
        // the new mode.
        try {
            mCameraManager.setCameraFlashMode(flashModel);
        } catch (Exception e) {
        }

    }

	/* --------------SurfaceHolder Callback接口函数--------------- */

    /**
     * 创建时，打开相机
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera on the new surface, then validates the saved flash mode against the
        // device and falls back to CameraManager's default if it is missing or unsupported.
        try {
            mCameraManager.openCamera(holder);
            // 指定闪光模式，保留上次设置
            if (flashModel == null || !mCameraManager.isSupportFlash(flashModel))
                flashModel = mCameraManager.getDefaultFlashMode();

            // Only ON and OFF update the icon here, so AUTO keeps the icon set by the layout.
            if (Parameters.FLASH_MODE_ON.equals(flashModel)) {
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_btn_default_mtrl_shape);
            } else if (Parameters.FLASH_MODE_OFF.equals(flashModel)) {
                // 设置图标
                mFlash_true.setImageResource(R.drawable.abc_btn_check_to_on_mtrl_000);
            }

            mCameraManager.setCameraFlashMode(flashModel);

        } catch (RuntimeException e) {
            // 若打开相机失败，Toast提示
            Toast.makeText(ACamera.this, R.string.camera_fail,
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // 若调用IO相机失败，Toast提示
            Toast.makeText(ACamera.this, R.string.camera_fail,
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 尺寸改变时，更改相机preview尺寸
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

        // Passes the longer side first regardless of orientation. For example, a 1080×1920
        // portrait surface becomes setPreviewSize(1920, 1080).
        if (width > height) {
            mCameraManager.setPreviewSize(width, height);
        } else {
            mCameraManager.setPreviewSize(height, width);
        }

        // 初始化系统相机
        mCameraManager.initDisplay();
    }

    /**
     * 销毁时，关闭相机
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera whenever the surface goes away, such as when ARecognize covers this
        // screen. surfaceCreated reopens it on return.
        mCameraManager.closeCamera();
    }

    /*-------------- 安全释放--------------- */

    private void safeRelease() {

        // After this, imagesName is null. onDestroy calls this, so nothing should use the list
        // after the activity is destroyed.
        if (imagesName != null) {
            imagesName.clear();
            imagesName = null;
        }

    }

}
