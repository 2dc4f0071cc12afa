/*
 * Binds an email address to the wallet as the step after the payment password is set. On confirm
 * it checks the typed address against a regex and, if it matches, sends reqCode bindEmail with the
 * user id; when errCode is "0" it opens Wallet_Aty and finishes.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import okhttp3.OkHttpClient;

public class WalletNoCount_SetEmail extends SubcriberActivity implements View.OnClickListener {
    private Button btnConfirm;
    private EditText edtEmailCheck;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());
    private String EMAIL_VERIFY = "邮箱格式不正确，请重新输入";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_no_count__set_email);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        edtEmailCheck = (EditText) findViewById(R.id.edt_emailCheck);

        initTitle("手机验证", true, this);
        addClickListener(R.id.btn_confirm);
        initview();
    }

    private void initview() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.btn_confirm:
                // A bad format shows the EMAIL_VERIFY toast and sends no request.
                if (!isEmail(edtEmailCheck.getText().toString())) {
                    toastMsg(EMAIL_VERIFY);
                } else {

                    sendEmail(edtEmailCheck.getText().toString());
                }
                break;
        }
    }

    private void sendEmail(String email) {

        RequestParam param = new RequestParam();
        param.add("reqCode", "bindEmail");
        param.add("user_id", mUserInfo.getF_id());
        param.add("email", email);


        // No loading indicator is started for this request, so the callbacks only show toasts.
        mMyWalletVerify.get("http://merchant.example/service/encrypted.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String data) {

                JSONObject jb = (JSONObject) JSONObject.parse(data);
                if (jb.getString("errCode").equals("0")) {


                    toastMsg("绑定成功");
                    // On success it returns to Wallet_Aty and closes this screen.
                    startActivity(new Intent(WalletNoCount_SetEmail.this, Wallet_Aty.class));
                    finish();
                } else {

                    toastMsg("绑定失败，请重新绑定");

                }


            }

            @Override
            public void onFailure(int httpCode) {
                toastMsg("网络错误");

            }


        });
    }

    private Boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        } else {
            // String.matches needs the whole address to match, not just a part of it.
            return strEmail.matches(strPattern);
        }
    }


}
