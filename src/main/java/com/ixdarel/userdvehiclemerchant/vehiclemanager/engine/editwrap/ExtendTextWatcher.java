/*
 * TextWatcher that keeps an EditText's text to at most maxLength characters. After each change it
 * cuts off the excess and moves the cursor to the end.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.editwrap;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度的 TextWatcher：超出 maxLength 的部分被截掉，光标留在末尾
 */
public class ExtendTextWatcher implements TextWatcher {

    private int mMaxLength;
    private EditText mEditText;

    public ExtendTextWatcher(int maxLength, EditText editText) {
        this.mMaxLength = maxLength;
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxLength) {
            // Deleting inside afterTextChanged calls this watcher again; that second call finds
            // the length within the limit and does nothing.
            s.delete(mMaxLength, s.length());
            Editable editable = mEditText.getText();
            // The cursor is set on the EditText's own text, which is expected to be the Editable
            // just shortened.
            Selection.setSelection(editable, editable.length());
        }
    }
}
