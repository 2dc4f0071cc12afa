/*
 * Runs the phone-verification step before wallet password setup. It shows the account's phone
 * number read-only, asks the service to send an SMS code when the send toggle is tapped, and
 * submits the typed code when the next toggle is tapped. The send path runs onClick, then
 * requestWalletLogin with reqCode sendCode, and starts the countdown. The next path runs onClick,
 * then checkyam with reqCode checkCode; when the reply's errCode is "0" it opens WalletSetPwd and
 * finishes. Both requests share one OKClient and the loading indicator, and onNewInit must run
 * first because it sets the views and the timer.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.NetWorkUtils;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.TimeCountUtil;

import okhttp3.OkHttpClient;

public class WalletNoCount_Aty extends SubcriberActivity implements View.OnClickListener {
    private EditText etPhoneWallet;
    private EditText etSecretWallet;
    private CheckBox ckObtainVerify;
    /**
     * A CheckBox acting as the next button; its checked state is driven only by the code field's
     * text watcher.
     */
    private CheckBox btnNextWallet;
    private String mVerify;
    private String VERIFYINFO_WORRY = "短信验证码输入有误，请您输入正确的验证码";

    /**
     * The same client serves both the send request and the check request.
     */
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());


    private TimeCountUtil timeCouontUtil;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_no_count);
        etPhoneWallet = (EditText) findViewById(R.id.et_phoneWallet);
        etSecretWallet = (EditText) findViewById(R.id.et_secretWallet);
        ckObtainVerify = (CheckBox) findViewById(R.id.ck_obtainVerify);
        btnNextWallet = (CheckBox) findViewById(R.id.btn_nextWallet);

        initTitle("手机验证", true, this);
        initview();
        // Countdown of 60000 ms ticking every 1000 ms, so 60 ticks, tied to the send toggle and
        // started from onClick.
        timeCouontUtil = new TimeCountUtil(this, 60000L, 1000L, ckObtainVerify);
    }

    private void initview() {
        // The number comes from the logged-in user's info and focus is turned off, so the phone
        // that is sent is always the account's own.
        etPhoneWallet.setText(mUserInfo.getMctel());
        etPhoneWallet.setFocusable(false);


        addClickListener(R.id.ck_obtainVerify);

        addClickListener(R.id.btn_nextWallet);

        ckObtainVerify.setChecked(true);

        etSecretWallet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the next toggle only when both the code and the phone text are non-empty;
                // for example, typing "1" with the phone filled checks it, and clearing the code
                // unchecks it.
                if (s != null && !s.toString().equals("") && etPhoneWallet.getText().toString() != null && !etPhoneWallet.getText().toString().equals("")) {
                    btnNextWallet.setChecked(true);
                } else {
                    btnNextWallet.setChecked(false);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.ck_obtainVerify:
                // Both branches gate on checkPhoneWorry applied to the field text after
                // indentifyEmptyTextPoint, and nothing happens when that check fails.
                if (checkPhoneWorry(indentifyEmptyTextPoint(etPhoneWallet.getText().toString()))) {
                    // An APN type of 0 is taken as no network, so no request is sent; the loading
                    // indicator is started here and is closed by the callbacks in
                    // requestWalletLogin.
                    if (!(NetWorkUtils.getAPNType(this) == 0)) {
                        loadStart();
                        requestWalletLogin(etPhoneWallet.getText().toString());
                    }
                    // The countdown starts whenever the phone check passes, even when no request
                    // went out because the device is offline.
                    timeCouontUtil.start();
                }

                break;
            case R.id.btn_nextWallet:
                String phonenum = etPhoneWallet.getText().toString();
                String yzm = etSecretWallet.getText().toString();


                if (checkPhoneWorry(indentifyEmptyTextPoint(phonenum))) {
                    // An empty code is rejected with a toast before the network is checked.
                    if (yzm.length() == 0) {

                        toastMsg("请输入验证码");
                        return;
                    }
                    // When offline, the code is not submitted and no message is shown.
                    if (!(NetWorkUtils.getAPNType(this) == 0)) {
                        checkyam(phonenum,yzm);

                    }
                }
                break;
        }
    }

    /**
     * Sends phone, user id and the typed code with a GET; the loading indicator stays up until
     * either callback calls loadFinish.
     */
    private void checkyam(String phonenum,String yzm) {

        RequestParam param = new RequestParam();
        param.add("reqCode", "checkCode");
        param.add("phone", phonenum);
        param.add("user_id", mUserInfo.getF_id());
        param.add("verify", yzm);
        loadStart();
        mMyWalletVerify.get("http://merchant.example/service/encrypted.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String data) {
                loadFinish();

                JSONObject jb = (JSONObject) JSONObject.parse(data);
                // errCode "0" means the code was accepted; any other value shows a retry toast and
                // keeps this screen open.
                if (jb.getString("errCode").equals("0")) {
                    ActivitySkipUtil.skipActivity(WalletNoCount_Aty.this, WalletSetPwd.class);
                    // Finishing removes this screen, so going back from password setup does not
                    // return here.
                    finish();
                } else {
                    toastMsg("验证码验证失败,请重新获取");
                }


            }

            @Override
            public void onFailure(int httpCode) {
                loadFinish();
                toastMsg("网络错误");

            }


        });
    }

    /**
     * Requests a new SMS code; the caller has already called loadStart, which each callback
     * balances with loadFinish.
     */
    private void requestWalletLogin(String phonenum) {
        RequestParam param = new RequestParam();
        param.add("reqCode", "sendCode");
        // Here the phone passes through indentifyEmptyTextPoint, while checkyam sends the raw
        // field text.
        param.add("phone", indentifyEmptyTextPoint(phonenum));
        param.add("user_id", mUserInfo.getF_id());
        mMyWalletVerify.get("http://merchant.example/service/encrypted.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String data) {

                loadFinish();
                JSONObject jb = (JSONObject) JSONObject.parse(data);
                if (jb.getString("errCode").equals("0")) {
                    toastMsg("验证码已发送");
                } else {
                    toastMsg("发送错误,请重新获取");
                }


            }

            @Override
            public void onFailure(int httpCode) {
                loadFinish();
                toastMsg("发送错误请重新获取");

            }


        });
    }

}
