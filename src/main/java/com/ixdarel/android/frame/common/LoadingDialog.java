/*
 * Shows a modal progress dialog whose layout is built entirely in code: a vertical, rounded,
 * translucent black panel with a spinner and one line of white text under it. The constructor
 * builds and installs the layout, and setTip changes the text. Callers show and dismiss the dialog
 * themselves.
 */
package com.ixdarel.android.frame.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字，布局由代码构建。
 */
public class LoadingDialog extends Dialog {

    /**
     * Created once in the constructor, so setTip can be called on any instance.
     */
    private TextView mTipView;

    public LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window feature requests once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB 0xCC000000 is black with alpha 0xCC, which is 204 of 255, or about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mTipView = new TextView(context);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setText("加载中...");
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(context, 10);
        layout.addView(mTipView, tipParams);

        setContentView(layout);
        // A transparent window background shows only the rounded panel and hides the default
        // dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 设置提示文字
     *
     * @param message 提示
     * @param type    图标类型（3 为默认的“加载中...”，0 为自定义文字），这里都显示转圈
     */
    public void setTip(String message, int type) {
        // The type argument is ignored. Each call only replaces the text, and the spinner stays on
        // screen.
        mTipView.setText(message);
    }

    /**
     * Converts dp to pixels at the screen density. For example, 20 dp at density 2.0 gives 40 px,
     * and the cast drops any fraction.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
