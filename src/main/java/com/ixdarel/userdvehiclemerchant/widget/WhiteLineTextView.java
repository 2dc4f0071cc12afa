/*
 * Text view that underlines its text in the same way as LineTextView: each constructor calls init,
 * which adds the underline flag to the paint while keeping its other flags.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带下划线的文字（"申请参拍"）
 */
public class WhiteLineTextView extends TextView {

    public WhiteLineTextView(Context context) {
        super(context);
        init();
    }

    public WhiteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhiteLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
