/*
 * Runs the staff sign-up form, which collects a phone number (prefilled from the caller's extra),
 * a user name, an SMS code and a 6-character invite code typed into a SecurityCodeView. The
 * get-code button sends a request and locks itself behind a 60-second countdown, while the submit
 * button checks every field and posts them through mProvider. Replies come back to @Subscriber
 * methods by tag. A successful registration copies the returned phone, host address and area code,
 * plus today's date, into the application object, then saves the entity and opens
 * PasswordSetActivity. Views, clicks and name-field edits are connected through ButterKnife
 * annotations.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;
import com.ixdarel.userdvehiclemerchant.widget.SecurityCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class StaffVerifyLoginActivity extends SubcriberActivity implements SecurityCodeView.InputCompleteListener {

    /**
     * Mirrors the SecurityCodeView content and is refreshed on each complete or delete callback;
     * submitting requires it to be exactly 6 characters long.
     */
    private String inviteCode = "";
    @BindView(R.id.et_staff_phone)
    EditText etStaffPhone;
    @BindView(R.id.et_staff_name)
    EditText etStaffName;
    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R.id.et_staff_code)
    EditText etStaffCode;
    @BindView(R.id.tv_getVerify)
    TextView tvGetVerify;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.my_codeview)
    SecurityCodeView myCodeView;
    /**
     * Countdown seconds; it is reset to 60 only when it reaches 0 inside the timer task.
     */
    private int recLen = 60;
    /**
     * Swapped for a new Timer on each get-code click, since a cancelled Timer cannot accept new
     * tasks.
     */
    Timer timer = new Timer();
    MyTimerTask task;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_staff_verify_login);
        // Must run before initView, which writes into the bound etStaffPhone.
        ButterKnife.bind(this);
        initView();
        myCodeView.setInputCompleteListener(this);
    }

    private void initView() {
        initLoginTitle("员工注册", true, this);
        // Read under the literal key "phone", the same value as RegisterActivity.PHONE; a missing
        // or empty value leaves the field blank.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !"".equals(phone)){
            etStaffPhone.setText(phone);
        }
    }

    /**
     * The binding class forwards taps on these three ids to this method, which then switches on
     * the view id.
     */
    @OnClick({R.id.iv_delete_name,R.id.tv_getVerify,R.id.btn_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete_name:
                etStaffName.setText("");
                break;
            case R.id.tv_getVerify:
//获取验证码
                String VeriPhone = etStaffPhone.getText().toString().trim();
                if ("".equals(VeriPhone)) {
                    toastMsg("请输入手机号");
                } else {
                    sendCode(VeriPhone);
                    tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv_nor);
                    tvGetVerify.setEnabled(false);
                    // The old Timer is cancelled and replaced; the new task fires immediately and
                    // then every 1000 ms.
                    task = new MyTimerTask();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(task, 0, 1000);

                }
                break;
            case R.id.btn_login:
//员工注册
                String phone = etStaffPhone.getText().toString().trim();
                String username = etStaffName.getText().toString().trim();
                String code = etStaffCode.getText().toString().trim();
                // The checks run in this order, so a bad invite code is reported before an empty
                // phone, name or code. An invite code of 5 or 7 characters gets the same toast as
                // an empty one.
                if (inviteCode.length() !=6 ) {
                    toastMsg("请输入邀请码");
                }else if ("".equals(phone)) {
                    toastMsg("请输入电话号码");

                } else if ("".equals(username)) {
                    toastMsg("请输入用户名");

                } else if ("".equals(code)) {
                    toastMsg("请输入验证码");

                } else {
                    noUseStaffLogin(phone, code, username, inviteCode);
                }
                break;

        }

    }


    /**
     * 新员工注册
     *
     * @param phoneNumber  电话号码
     * @param verifyCode   短信验证码
     * @param userName     用户名
     * @param invitionCode 邀请码
     */
    private void noUseStaffLogin(String phoneNumber, String verifyCode, String userName, String invitionCode) {
        loadStart();
        Map<String, String> map = new HashMap<String, String>();
        map.put("verify", verifyCode);
        map.put("invitationcode", invitionCode);
        map.put("account", phoneNumber);
        map.put("type", "2");
        map.put("username", userName);
        // The reply arrives in noUseStaffLogin(HttpMethod) under the tag no_use_staff_verfy, and
        // that handler hides the indicator started here.
        mProvider.noUseStaffLogin(map);
    }

    /**
     * 监听注册
     */
    @Subscriber(tag = "no_use_staff_verfy")
    private void noUseStaffLogin(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353) {
            toastMsg("网络异常，请检查您的网络设置");

        } else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369) {
            toastMsg("服务器异常");

        } else if (errCode != null && "0".equals(errCode)) {

            //跳转到输入密码界面
            String tel = method.data().getJSONObject("entity").getString("mctel");
            String host_addr = method.data().getJSONObject("entity").getString("host_addr");
            String area_code = method.data().getJSONObject("entity").getString("area_code");

            UserdVehicleMerchantApplication.getApplication().setPhone(tel);
            UserdVehicleMerchantApplication.getApplication().setHostAddr(host_addr);
            UserdVehicleMerchantApplication.getApplication().setAreaCode(area_code);
            UserdVehicleMerchantApplication.getApplication().setLoginTime(MyDateUtils.getCurrentYMD());
            mProvider.saveUserInfo(method.data().getJSONObject("entity"));
            ActivitySkipUtil.skipActivity(this, PasswordSetActivity.class);
        } else if (message != null) {
            toastMsg(message);
        }

    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    private void sendCode(String phone) {
        loadStart();
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "sendCode");
        map.put("phone", phone);
        mProvider.noUsesStaffendCode(map);
    }

    /**
     * The success branch is empty; failures produce a toast, and the countdown keeps running
     * either way.
     */
    @Subscriber(tag = "StaffVerifyLoginActivity_send_code")
    private void sendCode(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353) {
            toastMsg("网络异常，请检查您的网络设置");

        } else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369) {
            toastMsg("服务器异常");

        } else if (errCode != null && ("0".equals(errCode))) {

        } else if (message != null) {
            toastMsg(message);
        }
    }

    @Override
    public void inputComplete() {
        // Keeps inviteCode in step with the widget whenever the widget reports that every cell is
        // filled.
        inviteCode = myCodeView.getEditContent();
    }

    @Override
    public void deleteContent(boolean isDelete) {
        // Re-reads the content after a deletion, so inviteCode gets shorter and a later submit
        // fails the length check until the code is filled again.
        inviteCode = myCodeView.getEditContent();
    }

    /**
     * Tied to the name field's after-change callback; the clear icon appears only when the trimmed
     * name is non-empty, so a name made of spaces hides it.
     */
    @OnTextChanged(value = R.id.et_staff_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterBossNameChanged(Editable textName) {
        if (textName.toString().trim().length() != 0) {
            ivDeleteName.setVisibility(View.VISIBLE);
        } else {
            ivDeleteName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks once the screen is being destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Within this class, reaching 0 or destroying the screen cancels this countdown. Pausing the
     * screen does not stop it.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Ticks arrive on the Timer thread, but recLen and the views change only on the UI
            // thread. The immediate first tick shows 59, and the 60th tick reaches 0 and restores
            // the button.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;//倒计时(自减)
                    tvGetVerify.setText(recLen + "秒后重新获取");
                    if (recLen == 0) {//倒计时完成
                        timer.cancel();
                        tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv);
                        tvGetVerify.setEnabled(true);
                        tvGetVerify.setText("获取验证码");
                        recLen = 60;
                    }
                }
            });
        }

    }


}
