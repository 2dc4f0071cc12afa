/*
 * Text watcher that cuts an EditText back to maxLen characters and keeps the cursor where it was,
 * if that position still exists.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度：超过 maxLen 个字符时截掉多出的部分
 */
public class MaxLengthWatcher implements TextWatcher {

    private int maxLen;
    private EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's own text rather than s, so it must be added to the same EditText
        // passed to the constructor.
        Editable editable = editText.getText();
        if (editable.length() > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String newStr = editable.toString().substring(0, maxLen);
            editText.setText(newStr);
            editable = editText.getText();
            // The cursor may sit past the cut. For example, with maxLen 5, a 7-character text with
            // the cursor at 7 ends with the cursor at 5.
            if (selEndIndex > editable.length()) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
