/*
 * Adds no behaviour to EditText. The three constructors pass straight through, so the view can be
 * created in code, inflated from XML, or given a default style attribute.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 整备项目行中的输入框
 */
public class AddProjectEditText extends EditText {

    public AddProjectEditText(Context context) {
        super(context);
    }

    public AddProjectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddProjectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
