/*
 * Password entry made of six display fields and one input field. Only pass7_et is watched. Each
 * non-empty text typed into it moves into the first empty field among pass1_et to pass6_et, and
 * pass7_et is cleared again. Filling the sixth field joins the six through getPassword, and once
 * all six are full, further input is dropped. The delete key clears the last filled field, so the
 * fields fill and empty like a stack.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * 描述：自定义密码输入
 */
public class InputPassword_ay extends AppCompatActivity {
    /**
     * pass1_et to pass6_et hold one entry each; pass7_et receives the typing.
     */
    private EditText pass1_et, pass2_et, pass3_et, pass4_et, pass5_et, pass6_et, pass7_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intput_passwrod_ay);
        initView();
    }

    private void initView() {
        pass1_et = (EditText) findViewById(R.id.pass1_et);
        pass2_et = (EditText) findViewById(R.id.pass2_et);
        pass3_et = (EditText) findViewById(R.id.pass3_et);
        pass4_et = (EditText) findViewById(R.id.pass4_et);
        pass5_et = (EditText) findViewById(R.id.pass5_et);
        pass6_et = (EditText) findViewById(R.id.pass6_et);
        pass7_et = (EditText) findViewById(R.id.pass7_et);
        pass7_et.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing pass7_et inside this callback fires it again with empty text, which this
            // check skips, so there is no loop.
            if (!s.toString().equals("")) {
                if (pass1_et.getText().toString().equals("")) {
                    // The whole trimmed text goes into one slot, so several characters entered at
                    // once fill a single field.
                    pass1_et.setText(s.toString().trim());
                    pass7_et.setText("");
                } else if (pass2_et.getText().toString().equals("")) {
                    pass2_et.setText(s.toString().trim());
                    pass7_et.setText("");
                } else if (pass3_et.getText().toString().equals("")) {
                    pass3_et.setText(s.toString().trim());
                    pass7_et.setText("");
                } else if (pass4_et.getText().toString().equals("")) {
                    pass4_et.setText(s.toString().trim());
                    pass7_et.setText("");
                } else if (pass5_et.getText().toString().equals("")) {
                    pass5_et.setText(s.toString().trim());
                    pass7_et.setText("");
                } else if (pass6_et.getText().toString().equals("")) {
                    pass6_et.setText(s.toString().trim());
                    pass7_et.setText("");
                    // Called only when the sixth slot gets filled, not on later input.
                    getPassword();
                } else {
                    // All slots are full, so the input is dropped.
                    pass7_et.setText("");
                }
            }

        }
    };

    /**
     * 获取密码
     */
    public void getPassword() {
        // Joins the slots in order. Only the length is logged, and the value is neither kept nor
        // returned.
        String pwd = pass1_et.getText().toString();
        pwd += pass2_et.getText().toString();
        pwd += pass3_et.getText().toString();
        pwd += pass4_et.getText().toString();
        pwd += pass5_et.getText().toString();
        pwd += pass6_et.getText().toString();
        Log.i("test1", "pwd length=" + pwd.length());
    }

    private void del() {
        // Clears from the last slot backwards, one per key press. With all slots empty nothing
        // happens.
        if (!pass6_et.getText().toString().equals("")) {
            pass6_et.setText("");
        } else if (!pass5_et.getText().toString().equals("")) {
            pass5_et.setText("");
        } else if (!pass4_et.getText().toString().equals("")) {
            pass4_et.setText("");
        } else if (!pass3_et.getText().toString().equals("")) {
            pass3_et.setText("");
        } else if (!pass2_et.getText().toString().equals("")) {
            pass2_et.setText("");
        } else if (!pass1_et.getText().toString().equals("")) {
            pass1_et.setText("");
        }
    }


    //删除键拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After del runs, the event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) { //监听删除键盘监听
            del();
        }
        return super.onKeyDown(keyCode, event);
    }
}
