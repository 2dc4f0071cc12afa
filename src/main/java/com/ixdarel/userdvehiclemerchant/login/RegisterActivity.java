/*
 * Drives the registration screen: the user types a phone number, and once it reaches 11 characters
 * the screen asks the server whether that number is registered. Depending on the answer, it either
 * suggests a direct login or lights up the boss and staff role buttons, which open their own
 * sign-up screens. A separate path sends an SMS code, locks the get-code button behind a 60-second
 * countdown, and submits the number and code as an existing-user login that ends on
 * PasswordSetActivity. Each request goes through mProvider, and its reply arrives in the
 * @Subscriber method with the matching tag, which hides the loading indicator and turns errCode
 * into a toast or a UI change. The isExist flag and the recLen counter are the state these
 * callbacks share.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class RegisterActivity extends SubcriberActivity implements TextWatcher {

    /**
     * Replaced by a new Timer on each get-code click, because a cancelled Timer cannot schedule
     * again; MyTimerTask and onPause cancel whichever instance is current.
     */
    Timer timer = new Timer();
    MyTimerTask task;
    /**
     * Seconds left on the countdown; it is reset to 60 both when a countdown ends and in onPause,
     * so the next click always counts down from 60.
     */
    private int recLen = 60;
    private SharedPublisher mPublisher;
    Unbinder unbinder;
    @BindView(R.id.et_verify_phone)
    EditText etVerifyPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_verify_code)
    EditText etVerify;
    @BindView(R.id.tv_getVerify)
    TextView tvGetVerify;
    public static final String PHONE = "phone";
    private int PUSH_SUCCESS = 0;
    public static final String JPUSH_IS_CLOSE = "jpushIsClose";
    @BindView(R.id.layout_boss)
    LinearLayout layoutBoss;
    @BindView(R.id.layout_staff)
    LinearLayout layoutStaff;
    /**
     * Becomes true only when the server answers code 8 for the typed number, and it gates the boss
     * and staff buttons; a code 9 reply, or any edit that leaves the field at some length other
     * than 11, sets it back to false.
     */
    private boolean isExist = false;
    @BindView(R.id.layout_have_user)
    LinearLayout mlayoutHaveUser;
    @BindView(R.id.layout_no_user)
    LinearLayout mlayoutNoUser;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_code);
        initView();
        // Both role buttons start with the neutral background; checkIsPhone swaps in the
        // role-specific drawables only after a code 8 reply.
        layoutBoss.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register_normal_layout));
        layoutStaff.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register_normal_layout));
        // The activity itself is the watcher, so every edit of the phone field runs
        // afterTextChanged.
        etVerifyPhone.addTextChangedListener(this);
        addClickListener(ivDelete);
        addClickListener(R.id.tv_getVerify);
        addClickListener(R.id.btn_login);
        addClickListener(R.id.layout_boss);
        addClickListener(R.id.layout_staff);

    }

    private void initView() {
        // Binding must happen before any bound field is touched; the Unbinder is kept so onDestroy
        // can release the views.
        unbinder = ButterKnife.bind(this);
        initLoginTitle("注册", true, this);
        mPublisher = SharedPublisher.getInstance();
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete:
                //清空登录框中的手机号
                etVerifyPhone.setText("");
                break;
            case R.id.tv_getVerify:
                //获取验证码
                String VeriPhone = etVerifyPhone.getText().toString().trim();
                // The number is trimmed first, so a field holding only spaces counts as empty and
                // no request is sent.
                if ("".equals(VeriPhone)) {
                    toastMsg("请输入手机号");
                } else {
                    sendCode(VeriPhone);
                    tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv_nor);
                    tvGetVerify.setEnabled(false);
                    // The previous Timer is cancelled and replaced because a cancelled Timer
                    // rejects new tasks; the new task runs at once and then every 1000 ms.
                    task = new MyTimerTask();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(task, 0, 1000);

                }
                break;
            case R.id.btn_login:
                //登录

                String code = etVerify.getText().toString();
                String phone = etVerifyPhone.getText().toString();
                // Unlike the get-code path, these values are not trimmed, so a field of spaces
                // passes the length check and is sent as typed.
                if (phone.length() == 0) {
                    toastMsg("电话不能为空");

                } else if (code.length() == 0) {
                    toastMsg("请输入验证码");

                } else {
                    haveUseLogin(phone, code);
                }
                break;
            case R.id.layout_boss:
                // Taps do nothing until a code 8 reply has set isExist; the trimmed phone is
                // passed under PHONE, whose value "phone" is the key StaffVerifyLoginActivity
                // reads back.
                if (isExist) {
                    Bundle bossBundle = new Bundle();
                    bossBundle.putString(PHONE, etVerifyPhone.getText().toString().trim());
                    ActivitySkipUtil.skipActivity(this, BossVerifyLoginActivity.class, bossBundle);
                }
                break;
            case R.id.layout_staff:
                if (isExist) {
                    Bundle staffBundle = new Bundle();
                    staffBundle.putString(PHONE, etVerifyPhone.getText().toString().trim());
                    ActivitySkipUtil.skipActivity(this, StaffVerifyLoginActivity.class, staffBundle);
                }
                break;

        }
    }


    /**
     * 老用户登陆
     *
     * @param phone 手机号
     * @param verify 验证码
     */
    private void haveUseLogin(String phone, String verify) {
        // loadFinish in the handler tagged "register_have_use_verify" closes this indicator.
        loadStart();
        Map<String, String> map = new HashMap<String, String>();
        map.put("verify", verify);
        map.put("account", phone);
        mProvider.registerHaveUseLogin(map);
    }


    /**
     * Reply to haveUseLogin(String, String). Only errCode "0" counts as success: it saves the
     * entity object through mProvider and then opens PasswordSetActivity. The two numeric codes
     * checked first get fixed toasts, and any other code falls back to the server's message if one
     * is present.
     */
    @Subscriber(tag = "register_have_use_verify")
    private void haveUseLogin(HttpMethod method) {

        loadFinish();
        Log.i("===VerifyCodeAct", "haveUseLogin=" + method.data().toJSONString());
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");

        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369) {
            toastMsg("服务器异常");
        } else if (errCode != null && "0".equals(errCode)) {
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
        map.put(PHONE, phone);
        mProvider.sendCode(map);
    }

    /**
     * The "0" branch is empty, so a successful send changes nothing on screen beyond the countdown
     * that began at the click; when sending fails, the button still stays locked until the
     * countdown ends.
     */
    @Subscriber(tag = "VerifyCodeActivity_send_code")
    private void sendCode(HttpMethod method) {
        Log.i("===VerifyCodeAct", "sendCode=" + method.data().toJSONString());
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

    /**
     * 检测是否为已注册电话
     *
     * @param phone 手机号
     */
    private void checkIsPhone(String phone) {
        // Shows a loading indicator with its own text; checkIsPhone(HttpMethod) hides it when the
        // reply tagged check_is_phone_regist arrives.
        loadStart("查询中...", 5);
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "checkIsPhone");
        map.put(PHONE, phone);
        mProvider.checkIsPhoneRegist(map);
    }

    // errCode 9: 账号已存在; 8: 账号不存在, 可选择身份注册
    @Subscriber(tag = "check_is_phone_regist")
    private void checkIsPhone(HttpMethod method) {
        Log.i("===VerifyCodeAct", "checkIsPhone=" + method.data().toJSONString());
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode).intValue() == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode).intValue() == 4369) {
            toastMsg("服务器异常");
        } else if (errCode != null && "9".equals(errCode)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("账号已存在，可直接登录");
            layoutBoss.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register_normal_layout));
            layoutStaff.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register_normal_layout));
            isExist = false;
        } else if (errCode != null && ("8".equals(errCode))) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("账号不存在？请选择身份，一步拥有您的专属定制服务");
            layoutBoss.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_boss_layout));
            layoutStaff.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_staff_layout));
            isExist = true;
        } else if (message != null) {
            toastMsg(message);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //显示或隐藏清除按钮
        String phone = etVerifyPhone.getText().toString();
        if (!"".equals(phone)) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        // Exactly 11 characters triggers one server check and clears any earlier code. For
        // example, typing the 11th digit runs the check, typing a 12th hides the tip and resets
        // the role buttons, and deleting back to 11 runs the check again.
        if (phone.length() == 11) {
            etVerify.setText("");
            checkIsPhone(phone);
        } else {
            tvTip.setVisibility(View.INVISIBLE);
            layoutBoss.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register_normal_layout));
            layoutStaff.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_register_normal_layout));
            isExist = false;

        }
    }

    /**
     * Runs on the Timer's background thread, so the counter and view updates are posted to the UI
     * thread. Each tick decrements first: the immediate first tick shows 59, and the 60th tick
     * reaches 0, cancels the timer and restores the button.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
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

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
        tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv);
        tvGetVerify.setEnabled(true);
        tvGetVerify.setText("获取验证码");
        recLen = 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that ButterKnife bound in initView.
        unbinder.unbind();
    }
}
