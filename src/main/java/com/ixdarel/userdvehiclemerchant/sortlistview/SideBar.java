/*
 * Draws the 27 index labels in b from top to bottom in equal slices and turns vertical touch
 * positions into a label index. mChoose is shared by drawing and touch handling. onDraw colors the
 * chosen label. On each move into a new slice, dispatchTouchEvent updates mChoose, notifies the
 * listener and shows the optional dialog TextView. Up or cancel resets it to -1. The listener and
 * dialog may both be null.
 */
package com.ixdarel.userdvehiclemerchant.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引条，触摸到的字母交给监听并显示在中间的提示框上
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Public and mutable; both drawing and touch mapping divide by its length, so changing it
     * changes the slice size.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means no label is highlighted.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Integer slice height: a 550 px view gives 20 px per slice, and the 10 px left over stay
        // blank at the bottom.
        int singleHeight = height / b.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < b.length; i++) {
            mPaint.reset();
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF5A5F") : Color.parseColor("#666666"));
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            // Text size is 12 density-independent pixels, multiplied by density and not scaled by
            // the user's font setting.
            mPaint.setTextSize(12 * density);
            float xPos = width / 2 - mPaint.measureText(b[i]) / 2;
            // The baseline sits at the bottom of slice i, so label 0 is drawn at y = singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = mChoose;
        // Maps y over the full height: on a 540 px view, y = 100 gives (int)(100 / 540 * 27) = 5,
        // label "F". Truncation toward zero maps y just above the top to 0, and y at or past the
        // height gives 27 or more.
        final int c = getHeight() == 0 ? -1 : (int) (y / getHeight() * b.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing mChoose removes the highlight; the listener gets no call on release.
                mChoose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Fires only when the index changes and lies inside b, so dragging within one
                // slice or outside the view does not notify again.
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    mChoose = c;
                    invalidate();
                }
                break;
        }
        // Always returns true so the rest of the gesture keeps coming to this view.
        return true;
    }
}
