/*
 * A camera screen that takes one photo for a slot chosen by the caller and hands its file path
 * back over the EventBus. onNewInit reads the slot index from the intent, sizes the preview image
 * once the camera view has been laid out, and arms the shutter button. Each shutter press goes to
 * CameraInterface, and its callback shows the shot and stores the path under that slot. Confirm
 * posts the slot-to-path map under TAG and closes the screen. Cancel asks whether to retake the
 * photo and either shows the shutter again or leaves.
 */
package com.ixdarel.userdvehiclemerchant.instore.photo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class TakePhotoActivity extends SubcriberActivity {
    public static final String TAG = "com.ixdarel.userdvehiclemerchant.instore.photo.TakePhotoActivity";
    private CameraSurfaceView mCamerasurfaceview;
    private CameraInterface mCameraInterface;
    private ImageButton mTakePhoto;
    private CheckBox mConfirmbtn;
    private CheckBox mCancle;
    private RelativeLayout mRlytAfterTakePhoto;
    private LinearLayout mLlButton;
    private ImageView mCurrentImg;
    /**
     * Maps the slot index to the photo file path. Only mCurrentPosition is ever used as a key, so
     * the map holds at most one entry.
     */
    private Map<Integer, String> mBitmapLoad = new HashMap<Integer, String>();
    /**
     * The slot index passed in by the caller. It is the key for every stored path.
     */
    private int mCurrentPosition;
    /**
     * The path of the most recent photo, replaced on every callback.
     */
    private String mImgUrl;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.view_take_photo);
        // This registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws. If the "PhotoPostion" key is missing, getInt returns 0.
        mCurrentPosition = getIntent().getExtras().getInt("PhotoPostion");
        mCameraInterface = CameraInterface.getInstance();
        mCamerasurfaceview = findViewById(R.id.camera_preview, CameraSurfaceView.class);
        mTakePhoto = (ImageButton) findViewById(R.id.imgbtn_recording_picture);
        mConfirmbtn = (CheckBox) findViewById(R.id.imgbtn_taking_photos_confirm);
        mCancle = (CheckBox) findViewById(R.id.imgbtn_taking_photos_cancel);
        mRlytAfterTakePhoto = (RelativeLayout) findViewById(R.id.rl_after_take_photo);
        mLlButton = (LinearLayout) findViewById(R.id.ll_button);
        ViewTreeObserver vto1 = mCamerasurfaceview.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the sizing runs only on the first layout
                // pass and not on every later one.
                mCamerasurfaceview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                @SuppressWarnings("static-access")
                int height = mCamerasurfaceview.getHeight();
                // The camera view has a real height only after layout. That is why the sizing
                // waits for this callback instead of running in onNewInit.
                setResultImg(height);
            }
        });
        mCurrentImg = (ImageView) findViewById(R.id.img_switcher);
        startTakePhotos();
    }

    private void setResultImg(int height) {
        // The result image gets the full display width and the preview's height, so it covers the
        // preview. It stays hidden until a photo arrives.
        mCurrentImg.setLayoutParams(new RelativeLayout.LayoutParams(mDisplay.getWidth(), height));
        mCurrentImg.setVisibility(View.GONE);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgbtn_taking_photos_confirm:
                // Subscribers tagged with TAG receive the whole map, for example {3:
                // "/path/img.jpg"} when the slot is 3.
                EventBus.getDefault().post(mBitmapLoad, TAG);
                finish();
                break;
            case R.id.imgbtn_taking_photos_cancel:
                Dialog1();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a centred retake prompt. Confirming hides the shot and shows the shutter again.
     * Cancelling closes the screen without posting anything.
     */
    private void Dialog1() {
        final ConfirmCancleDialog dialog = new ConfirmCancleDialog(this, R.style.dialog_entry);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setTvContentText("是否重拍？");
        dialog.setmComfrimListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored path is left in mBitmapLoad. The next shot replaces it because it
                // uses the same key.
                mCurrentImg.setVisibility(View.GONE);
                mRlytAfterTakePhoto.setVisibility(View.GONE);
                mTakePhoto.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.setmCancleListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startTakePhotos() {
        mTakePhoto.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The confirm and cancel buttons are hooked up only once the shutter is pressed,
                // and this happens again on every press.
                addClickListener(R.id.imgbtn_taking_photos_cancel);
                addClickListener(mConfirmbtn);
                takePhotos();
            }

        });
    }

    private void takePhotos() {
        try {
            mCameraInterface.doTakePicture(new CameraInterface.TakePhoteCallBack() {

                @Override
                public void Data(Bitmap bitmap, String path) {
                    mCurrentImg.setImageDrawable(new BitmapDrawable(bitmap));
                    // put already replaces the value for an existing key, so each slot keeps only
                    // its latest path.
                    if (mBitmapLoad.get(mCurrentPosition) != null) {
                        mBitmapLoad.remove(mCurrentPosition);
                    }
                    mBitmapLoad.put(mCurrentPosition, path);
                    mImgUrl = path;
                    // The confirm/cancel panel and the result image are shown and the shutter
                    // button is hidden. Dialog1's confirm action reverses these changes.
                    mRlytAfterTakePhoto.setVisibility(View.VISIBLE);
                    mTakePhoto.setVisibility(View.GONE);
                    mCurrentImg.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously by doTakePicture reach this block. Failures
            // inside the callback are not caught here.
            e.printStackTrace();
            Toast.makeText(TakePhotoActivity.this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super.onDestroy, which pairs it with the registration made
        // in onNewInit.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
