/*
 * Drives a verification-code Button from a CountDownTimer. While the timer runs, the button cannot
 * be clicked and shows the remaining seconds on a gray background. When the timer finishes, the
 * button becomes clickable again with a retry label on a white background.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * 自定义类，实例化获取验证码的CountDownTimer
 */
public class TimeCountUtil extends CountDownTimer {
    private Activity mActivity;
    private Button btn;//按钮

    /**
     * 参数 millisInFuture:总的时间
     * countDownInterval:自动减的时间间隔
     * Button:点击的按钮
     */
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.btn = button;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        btn.setClickable(false);//防止重复点击
        // Integer division floors the seconds, so 59,500 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_gray_background));

        SpannableString span = new SpannableString(btn.getText().toString());//获取按钮的文字
        // Colors the first two characters red. With a two-digit count these are the digits; with a
        // one-digit count the span also covers the character after the digit.
        span.setSpan(new ForegroundColorSpan(0xffff0000), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(span);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {//计时完毕显示
        btn.setText("重新获取验证码");
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_white_background));
    }
}
