/*
 * Sets the wallet payment password after SMS verification. Two code views collect the password and
 * its confirmation, and their listeners copy each view's current content into firstCode and
 * secondCode on every completion or deletion. The next button checks that both are six characters
 * and equal, then posts reqCode savePassword. When errCode is "0" it opens WalletNoCount_SetEmail
 * and finishes.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.SecurityCodeView;

import okhttp3.OkHttpClient;

public class WalletSetPwd extends SubcriberActivity implements View.OnClickListener {

    private Button btnNextSetP;
    private SecurityCodeView secEdtA;
    private SecurityCodeView secEdtB;
    /**
     * Null until the first listener event; it is refreshed on both completion and deletion, so it
     * tracks the view's current content.
     */
    private String firstCode;
    private String secondCode;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_set_pwd__aty);

        btnNextSetP = (Button) findViewById(R.id.btn_next_setP);
        secEdtA = (SecurityCodeView) findViewById(R.id.sec_edt_A);
        secEdtB = (SecurityCodeView) findViewById(R.id.sec_edt_B);

        initTitle("设置支付密码", true, this);

        initview();

        addClickListener(R.id.btn_next_setP);

        // The click handler reads only these two copied strings, not the views.
        secEdtA.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                firstCode = secEdtA.getEditContent();
            }

            @Override
            public void deleteContent(boolean isDelete) {
                firstCode = secEdtA.getEditContent();
            }
        });
        secEdtB.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                secondCode = secEdtB.getEditContent();


            }

            @Override
            public void deleteContent(boolean isDelete) {
                secondCode = secEdtB.getEditContent();

            }

        });

    }

    private void initview() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_setP:

                // The first code must be exactly six characters; for example, "12345" shows the
                // enter-password toast.
                if (firstCode == null || firstCode.length() != 6) {
                    toastMsg("请输入支付密码");
                } else if (secondCode == null || secondCode.length() != 6 || !firstCode.equals(secondCode)) {
                    toastMsg("确认支付密码不一致，请重新输入");
                } else {
                    setpwd();
                }
                break;
        }
    }

    private void setpwd() {
        // The loading indicator stays up until either callback calls loadFinish.
        loadStart();
        RequestParam param = new RequestParam();
        param.add("reqCode", "savePassword");
        param.add("user_id", mUserInfo.getF_id());
        param.add("password", firstCode);
        // Sent as a POST carrying the user id and the first code.
        mMyWalletVerify.post("http://merchant.example/service/encrypted.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String data) {
                loadFinish();
                JSONObject jb = (JSONObject) JSONObject.parse(data);
                if (jb.getString("errCode").equals("0")) {
                    // When errCode is "0" the chain moves on to email binding; any other value
                    // leaves the user here to try again.
                    ActivitySkipUtil.skipActivity(WalletSetPwd.this, WalletNoCount_SetEmail.class);
                    finish();
                } else {
                    toastMsg("密码设置失败");
                }


            }

            @Override
            public void onFailure(int httpCode) {
                loadFinish();
                toastMsg("网络错误");

            }


        });
    }
}
