/*
 * Six-digit code entry drawn as a row of boxes under an EditText of the same height whose text and
 * background are transparent, so the boxes show what the EditText holds. Every text change runs
 * afterTextChanged. It copies each character into its box, compares the new length with
 * mLastLength to tell deleting from typing, then notifies the listener. A click on the layout
 * focuses the EditText and asks for the soft keyboard.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码（支付密码）输入框：一排 6 个数字格，输入由盖在上面的透明 EditText 接收。
 * 输满 6 位时回调 inputComplete，删除一位时回调 deleteContent(true)。
 */
public class SecurityCodeView extends RelativeLayout {

    /** 位数 */
    private static final int CODE_LENGTH = 6;

    private EditText mEditText;
    private TextView[] mTextViews = new TextView[CODE_LENGTH];
    private InputCompleteListener mInputCompleteListener;
    /** 上一次的内容长度，用来判断是输入还是删除 */
    private int mLastLength = 0;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        int boxSize = dp(context, 44);
        int margin = dp(context, 4);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(context, 1), Color.parseColor("#B2B2B2"));
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize, boxSize);
            params.leftMargin = margin;
            params.rightMargin = margin;
            boxes.addView(box, params);
            mTextViews[i] = box;
        }
        // Added before the EditText, so the EditText is drawn above the boxes over the same area.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter also applies to setText, so the content, mLastLength and the
        // completion check never go past CODE_LENGTH.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text, a hidden cursor and no long-press menu keep the real EditText out of
        // sight, leaving only the boxes.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, boxSize);
        addView(mEditText, editParams);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                showContent(content);
                int length = content.length();
                // Deleting is judged against the previous length. For example, going from 6 to 5
                // characters calls deleteContent(true) and skips the completion check.
                boolean deleted = length < mLastLength;
                // Updated before the listener check, so the comparison stays right even while no
                // listener is set.
                mLastLength = length;
                if (mInputCompleteListener == null) {
                    return;
                }
                if (deleted) {
                    mInputCompleteListener.deleteContent(true);
                } else if (length == CODE_LENGTH) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });

        // 点击任何一格都把焦点交给输入框并弹出键盘
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    private void showContent(String content) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Empty strings blank the boxes past the current length, which is how deleted digits
            // leave the display.
            mTextViews[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
    }

    private void showKeyboard() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard request is skipped rather than
        // failing.
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 已输入的内容
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }

    /**
     * 清空已输入的内容
     */
    public void clearEditText() {
        // Runs through the text watcher, so the boxes are blanked and, if text was present, the
        // listener hears deleteContent(true).
        mEditText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.mInputCompleteListener = listener;
    }

    /**
     * 输入完成 / 删除内容的回调
     */
    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
