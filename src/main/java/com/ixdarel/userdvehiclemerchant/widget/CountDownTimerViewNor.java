package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时（一口价区用），与 CountDownTimerView 相同
 */
public class CountDownTimerViewNor extends TextView {

    public interface OnTimeClickListener {
        void onTimeListClick(int which);
    }

    private int mDays;
    private long mSeconds;
    private boolean mRunning;
    private OnTimeClickListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mSeconds--;
            if (mSeconds <= 0) {
                mSeconds = 0;
                mRunning = false;
                show();
                if (mListener != null) {
                    mListener.onTimeListClick(0);
                }
                return;
            }
            show();
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownTimerViewNor(Context context) {
        super(context);
    }

    public CountDownTimerViewNor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerViewNor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 记下天数（与 setTime 一起组成剩余时间） */
    public int getDays(int days) {
        mDays = days;
        return mDays;
    }

    public void setTime(int hours, int mins, int secs) {
        mSeconds = mDays * 24L * 3600 + hours * 3600L + mins * 60L + secs;
        show();
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mHandler.postDelayed(mTick, 1000);
    }

    public void setOnTimeClickListener(OnTimeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private void show() {
        long days = mSeconds / (24 * 3600);
        long h = (mSeconds % (24 * 3600)) / 3600;
        long m = (mSeconds % 3600) / 60;
        long s = mSeconds % 60;
        String text = String.format("%02d:%02d:%02d", h, m, s);
        setText(days > 0 ? days + "天 " + text : text);
    }
}
