/*
 * Shows an image that a pinch scales between 1x and 3x and that a double tap resets to 1x. Every
 * touch event goes to both detectors. Their callbacks update the shared mScale, and applyScale
 * copies it to the view's X and Y scale, so the whole view is scaled rather than the image inside
 * it. While zoomed in or touched with more than one finger, the view asks its parent not to take
 * over the gesture.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 预览大图：双指缩放（1 到 3 倍），双击还原
 */
public class PictureView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private float mScale = MIN_SCALE;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale multiplies and is then clamped. At 2.5, a pinch factor of 1.4 gives
                // 3.5, held to 3. At 1.2, a factor of 0.5 gives 0.6, raised to 1.
                mScale = Math.max(MIN_SCALE, Math.min(mScale * detector.getScaleFactor(), MAX_SCALE));
                applyScale();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mScale = MIN_SCALE;
                applyScale();
                return true;
            }
        });
    }

    private void applyScale() {
        setScaleX(mScale);
        setScaleY(mScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a double tap can each be recognised from
        // the same stream.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大时自己处理触摸，原大小时交给外层（如 ViewPager 翻页）
        if (mScale > MIN_SCALE || event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the rest of the gesture coming to this view, which both
        // detectors need.
        return true;
    }
}
