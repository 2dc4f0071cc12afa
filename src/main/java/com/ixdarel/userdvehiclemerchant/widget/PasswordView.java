/*
 * Payment password panel built partly from a layout and partly in code. The layout supplies the
 * close and forgot-password views and two containers; the constructor fills one container with six
 * boxes and the other with a 4-by-3 keypad. Every key with text shares one listener that passes
 * the key's tag to onKey. onKey edits the buffer, redraws the boxes as dots and calls the finish
 * listener when the buffer is full. Nothing in this class clears the buffer, so after a full entry
 * only deletes change it.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * 支付密码输入面板：6 个密码格加数字键盘。输满 6 位时回调 OnPasswordInputFinish.inputFinish。
 * 关闭（img_cancel）和忘记密码（tv_forgetPwd）的点击交给 setOnClick 设置的监听。
 */
public class PasswordView extends LinearLayout {

    /** 密码位数 */
    private static final int PASSWORD_LENGTH = 6;
    /** 键盘按键，空串为占位，"删除" 删掉最后一位 */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    /**
     * initBoxes fills this array in index order, and onKey relies on all six entries being set.
     */
    private TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private StringBuilder mPassword = new StringBuilder();
    private OnPasswordInputFinish mOnFinishInput;
    private View mCancel;
    private View mForgetPwd;

    public PasswordView(Context context) {
        // Passing null attrs means a view created in code still inflates the layout and builds the
        // keypad.
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_password, this);
        mCancel = findViewById(R.id.img_cancel);
        mForgetPwd = findViewById(R.id.tv_forgetPwd);
        // Both containers must exist in view_password; the casts and the later addView calls
        // assume they are LinearLayouts.
        initBoxes(context, (LinearLayout) findViewById(R.id.pv_boxes));
        initKeyboard(context, (LinearLayout) findViewById(R.id.pv_keyboard));
    }

    private void initBoxes(Context context, LinearLayout container) {
        int size = dp(context, 42);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(context, 1), Color.parseColor("#B2B2B2"));
            box.setBackground(border);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(context, 3);
            params.rightMargin = dp(context, 3);
            container.addView(box, params);
            mBoxes[i] = box;
        }
    }

    private void initKeyboard(Context context, LinearLayout container) {
        OnClickListener keyListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey((String) v.getTag());
            }
        };
        int height = dp(context, 52);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at every third key, so the twelve KEYS give four rows of three.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
                // The raw 1-pixel top margin here and the left margin below leave thin gaps
                // between rows and between keys.
                rowParams.topMargin = 1;
                container.addView(row, rowParams);
            }
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setText(KEYS[i]);
            key.setTag(KEYS[i]);
            key.setTextColor(Color.parseColor("#333333"));
            // Single-character keys (the digits) get 22sp and the longer delete label gets 16sp;
            // the empty placeholder never shows text.
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEYS[i].length() == 1 ? 22 : 16);
            key.setBackgroundColor(KEYS[i].length() == 0 ? Color.parseColor("#E0E0E0") : Color.WHITE);
            // The placeholder gets no listener, so onKey only ever receives a digit or the delete
            // label.
            if (KEYS[i].length() > 0) {
                key.setOnClickListener(keyListener);
            }
            // Width 0 with weight 1 splits each row into three equal columns.
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % 3 != 0) {
                keyParams.leftMargin = 1;
            }
            row.addView(key, keyParams);
        }
    }

    /**
     * 按下一个键：数字追加一位，"删除" 删掉最后一位；满 6 位时回调
     */
    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (mPassword.length() < PASSWORD_LENGTH) {
            mPassword.append(key);
        } else {
            // A digit pressed when six are already entered is dropped without a redraw or a second
            // callback.
            return;
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
        // Fires on each key that leaves the buffer full, so a delete followed by a new sixth digit
        // fires it again.
        if (mPassword.length() == PASSWORD_LENGTH && mOnFinishInput != null) {
            String password = mPassword.toString();
            mOnFinishInput.inputFinish(password);
        }
    }

    /**
     * 已输入的密码
     */
    public String getStrPassword() {
        return mPassword.toString();
    }

    /**
     * 输满 6 位的回调
     */
    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.mOnFinishInput = onFinishInput;
    }

    /**
     * 关闭和忘记密码的点击监听
     */
    public void setOnClick(OnClickListener listener) {
        mCancel.setOnClickListener(listener);
        mForgetPwd.setOnClickListener(listener);
    }

    public interface OnPasswordInputFinish {
        void inputFinish(String psw);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
