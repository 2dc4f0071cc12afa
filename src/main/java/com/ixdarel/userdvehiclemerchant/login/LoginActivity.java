/*
 * Drives the merchant login screen with two modes, password and SMS code, switched by tabs that
 * swap which input row is visible. Taps validate the input, call loadStart and send a request map
 * through mProvider; each request method has a same-named or tagged @Subscriber handler on the
 * default EventBus that calls loadFinish and maps errCode to a toast or a next step. On login
 * success the handlers store the returned entity's fields in the application object, register a
 * JPush alias and open MainActivity. Getting a code first checks the phone, then starts a
 * 60-second countdown on a Timer that onPause resets.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements TextWatcher only to show or hide the clear icon as the phone field changes.
 */
public class LoginActivity extends SubcriberActivity implements TextWatcher {
    private String TAG = "===LoginActivity===";
    private TextView tvRegister;

    private String                mPhone;
    private String                mPwd;
    private String                mCode;
    private SharedPublisher       mPublisher;
    /**
     * Key of a boolean read from SharedPublisher in setJpushAliasAndTags; when it is true, a
     * second alias call follows the real one.
     */
    public static final String    JPUSH_IS_CLOSE = "jpushIsClose";
    public static final boolean   isShowJoin = true;
    /**
     * Replaced rather than reused whenever a countdown starts, because a cancelled Timer rejects
     * new tasks; MyTimerTask reads this field on each tick, so it cancels whichever Timer is
     * current.
     */
    Timer timer = new Timer();
    private ConfirmCancleDialog mConfirmCancleDialog;
    /**
     * Decremented once per tick on the UI thread and put back to 60 when it reaches 0 or the
     * activity pauses.
     */
    private int recLen = 60;    //计时器倒计时时间
    private EditText              mUserNameView, mUserPwdView, mUserCodeView;
    private TextView              mLoginAccount, mLoginCode, mGetCode;
    private View                  mAccountView, mCodeView;
    private RelativeLayout        rlPwd, rlCode;
    private CheckBox              mShowPwd;
    private ImageView            mCancel;
    MyTimerTask task;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // Registers before initView so the @Subscriber handlers below can receive events;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * Result code that the alias callback treats as success.
     */
    private int PUSH_SUCCESS = 0;

    private void initView() {
        // Prefills the phone field with the number held by the application object, which the login
        // handlers set from the returned entity.
        mPhone = UserdVehicleMerchantApplication.getApplication().getPhone();
        mPublisher = SharedPublisher.getInstance();
        mUserNameView = findViewById(R.id.et_user_name, EditText.class);
        mUserNameView.setText(mPhone);
        mUserPwdView  = findViewById(R.id.et_user_pwd, EditText.class);
        mUserCodeView = findViewById(R.id.et_user_code, EditText.class);
        mLoginAccount = findViewById(R.id.tv_account, TextView.class);
        mLoginCode    = findViewById(R.id.tv_code, TextView.class);
        mAccountView  = findViewById(R.id.v_account, View.class);
        mCodeView     = findViewById(R.id.v_code, View.class);
        mGetCode      = findViewById(R.id.tv_get_code, TextView.class);
        rlPwd         = findViewById(R.id.rl_password, RelativeLayout.class);
        rlCode        = findViewById(R.id.rl_code, RelativeLayout.class);
        mShowPwd      = findViewById(R.id.cb_show_pwd, CheckBox.class);
        tvRegister    = (TextView) findViewById(R.id.tv_register);
        mCancel       = findViewById(R.id.iv_clear_edittext, ImageView.class);
        mUserNameView.addTextChangedListener(this); //用户输入改变文本框的状态
        // Each of these ids has a matching case in onClick.
        addClickListener(R.id.ll_login_account);
        addClickListener(R.id.ll_login_code);
        addClickListener(R.id.iv_clear_edittext);
        addClickListener(R.id.cb_show_pwd);
        addClickListener(R.id.tv_get_code);
        addClickListener(R.id.btn_login);
        addClickListener(R.id.tv_forget_password);
        addClickListener(R.id.tv_register);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_login:
                checkLoginInfo();
                break;
            case R.id.ll_login_account:
                // The visible row is the mode state: checkLoginInfo picks password or code login
                // by whether rlPwd is visible, while the colours only mark the active tab.
                rlCode.setVisibility(View.GONE);
                rlPwd.setVisibility(View.VISIBLE);
                mLoginAccount.setTextColor(getResources().getColor(R.color.red_FF5A5F));
                mAccountView.setBackgroundColor(getResources().getColor(R.color.red_FF5A5F));
                mLoginCode.setTextColor(getResources().getColor(R.color.gray_333333));
                mCodeView.setBackgroundColor(getResources().getColor(R.color.gray_e6e6e6));
                break;
            case R.id.ll_login_code:
                rlPwd.setVisibility(View.GONE);
                rlCode.setVisibility(View.VISIBLE);
                mLoginCode.setTextColor(getResources().getColor(R.color.red_FF5A5F));
                mCodeView.setBackgroundColor(getResources().getColor(R.color.red_FF5A5F));
                mLoginAccount.setTextColor(getResources().getColor(R.color.gray_333333));
                mAccountView.setBackgroundColor(getResources().getColor(R.color.gray_e6e6e6));
                break;
            // Clears all three fields; clearing the phone field triggers onTextChanged with length
            // 0, which hides this clear icon.
            case R.id.iv_clear_edittext:
                //清除用户输入的内容
                mUserNameView.setText("");
                mUserPwdView.setText("");
                mUserCodeView.setText("");
                break;
            case R.id.cb_show_pwd:
                //明文显示密码
                if(mShowPwd.isChecked()) {
                    mUserPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mUserPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //将光标一直设置在最后
                int index = mUserPwdView.getText().length();
                mUserPwdView.setSelection(index);
                break;
            case R.id.tv_get_code:
                // Reads and trims the phone again, so mPhone is whatever is typed at tap time, and
                // the code is later sent to this value.
                mPhone = mUserNameView.getText().toString().trim();
                if ("".equals(mPhone)) {
                    toastMsg("请输入手机号码");
                } else {
                    checkIsPhone(mPhone);
                }
                break;
            case R.id.tv_register:
                ActivitySkipUtil.skipActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isforget",true);
                ActivitySkipUtil.skipActivity(this, PasswordSetActivity.class,bundle);
                break;
            default:
                break;
        }

    }

    /**
     * Only checks the phone; the code itself is sent later by the handler when the check replies
     * with errCode 9.
     */
    private void checkIsPhone(String phone) {
        loadStart("查询中...", 5);
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "checkIsPhone");
        map.put("phone", phone);
        mProvider.checkIsPhoneLogin(map);
    }

    /**
     * 查询是否存在该账号
     */
    @Subscriber(tag = "check_is_phone_login")
    private void checkIsPhone(HttpMethod method) {
        // Branches on errCode: 4353 and 4369 give the network and server toasts, 9 sends the code
        // and starts the countdown, 8 asks the user to register, and anything else shows message
        // if present. A null errCode skips every numbered branch and falls to the last one.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode) == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 4369) {
            toastMsg("服务器异常");
        } else if (errCode != null && "9".equals(errCode)) {
            sendCode(mPhone);
            // Disables the button before the first tick, so it cannot be tapped again until the
            // countdown ends.
            mGetCode.setEnabled(false);
            task = new MyTimerTask();
            // Cancels any running countdown and builds a new Timer, since a cancelled one cannot
            // schedule; delay 0 with period 1000 ms makes the first tick immediate.
            timer.cancel();
            timer = new Timer();
            timer.schedule(task, 0, 1000);
        } else if (errCode != null && "8".equals(errCode)) {
            toastMsg("账号不存在，请先注册");
        } else {
            if (message != null) {
                toastMsg(message);
            }
        }
    }

    /**
     * One tick per second; the body is posted to the UI thread because it touches mGetCode and the
     * shared recLen. Example: from 60 the first tick shows 59 seconds, and the sixtieth tick
     * reaches 0, cancels the timer, re-enables the button, restores its label and resets recLen to
     * 60.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    mGetCode.setText(recLen+"秒后重新获取");
                    if(recLen==0){
                        timer.cancel();
                        mGetCode.setEnabled(true);
                        mGetCode.setText("获取验证码");
                        recLen = 60;
                    }
                }
            });
        }
    }

    /**
     * Only called from the phone-check handler, after errCode 9.
     */
    private void sendCode(String phone) {
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "sendCode");
        map.put("phone", phone);
        mProvider.sendCode(map);
    }

    @Subscriber(tag = "VerifyCodeActivity_send_code")
    private void sendCode(HttpMethod method) {
        // Unlike the other handlers, errCode 0 is silent here; only the two numbered errors and
        // other codes carrying a message produce a toast.
        loadFinish();
        Log.i(TAG, "sendCode="+method.data().toString());
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode) == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 4369) {
            toastMsg("服务器异常");
        } else if (errCode != null && "0".equals(errCode)) {
            // 发送成功时不提示
        } else {
            if (message != null) {
                toastMsg(message);
            }
        }
    }

    /**
     * 校验用户信息
     */
    private void checkLoginInfo() {
        // Validation order is phone, then the visible mode decides between password and code; each
        // failure shows a toast and returns without sending a request.
        mPhone = mUserNameView.getText().toString().trim();
        if ("".equals(mPhone)) {
            toastMsg("请输入手机号码");
        } else {
            if (rlPwd.getVisibility() == View.VISIBLE) {
                mPwd = mUserPwdView.getText().toString().trim();
                if ("".equals(mPwd)) {
                    toastMsg("请输入密码");
                } else {
                    // Checks the length of the trimmed text, inclusive at both ends: 6 to 8
                    // characters pass, so "12345" (5) and "123456789" (9) are rejected before any
                    // request.
                    if (mPwd.length() >= 6 && mPwd.length() <= 8) {
                        login();
                    } else {
                        toastMsg("密码长度为6-8位");
                    }
                }
            } else {
                // Code mode only checks that the input is non-empty before sending.
                mCode = mUserCodeView.getText().toString().trim();
                if ("".equals(mCode)) {
                    toastMsg("请输入验证码");
                } else {
                    haveUseLogin();
                }
            }
        }
    }

    /**
     * 验证码登录
     */
    private void haveUseLogin() {
        // Sends mPhone and mCode as set by checkLoginInfo just before, so it must run after that
        // method.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("verify", mCode);
        map.put("account", mPhone);
        mProvider.haveUseLogin(map);
    }

    /**
     * 验证码登录返回结果
     */
    @Subscriber(tag = "have_use_verify")
    private void haveUseLogin(HttpMethod method) {
        // Uses the same errCode mapping as the password handler. On 0 it reads entity, saves
        // phone, host address, area code and today's date in the application object, and passes
        // the entity to saveUserInfo. Only when userid is non-null does it register the push
        // alias, open MainActivity and finish this screen.
        loadFinish();
        Log.i(TAG, "haveUseLogin="+method.data().toString());
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode) == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 4369) {
            toastMsg("服务器异常");
        } else if (errCode != null && "0".equals(errCode)) {
            JSONObject object = method.data().getJSONObject("entity");
            String alias     = object.getString("userid");
            String tel       = object.getString("mctel");
            String host_addr = object.getString("host_addr");
            String area_code = object.getString("area_code");
            String f_org_id  = object.getString("f_org_id");
            UserdVehicleMerchantApplication.getApplication().setPhone(tel);
            UserdVehicleMerchantApplication.getApplication().setHostAddr(host_addr);
            UserdVehicleMerchantApplication.getApplication().setAreaCode(area_code);
            UserdVehicleMerchantApplication.getApplication().setLoginTime(MyDateUtils.getCurrentYMD());
            // The tag set handed to JPush is always empty.
            Set mTags = new HashSet();
            mProvider.saveUserInfo(object);
            if (alias != null) {
                setJpushAliasAndTags(alias, mTags);
                ActivitySkipUtil.skipActivity(this, MainActivity.class);
                finish();
                toastMsg("登录成功");
            }
        } else {
            if (message != null) {
                toastMsg(message);
            }
        }
    }

    /**
     * 帐号密码登录
     */
    private void login() {
        // Sends mPhone and mPwd as set by checkLoginInfo, which has already checked the password
        // length.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("account", mPhone);
        map.put("password", mPwd);
        mProvider.login(map);
    }

    /**
     * 用户登录返回数据
     *
     * @param method
     */
    @Subscriber(tag = "login")
    private void userLogin(HttpMethod method) {
        loadFinish();
        Log.i(TAG, method.getUrl());
        Log.i(TAG, "userLogin="+method.data().toString());
//        errCode: 4353   网络异常
//        errCode: 4369   服务器异常
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode) == 4353) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 4369) {
            toastMsg("服务器异常");
        } else if ((errCode != null && "0".equals(errCode))) {
            // Same success path as haveUseLogin: the application fields are written and
            // saveUserInfo is called before the alias check decides whether to leave this screen.
            JSONObject object = method.data().getJSONObject("entity");
            String alias     = object.getString("userid");
            String tel       = object.getString("mctel");
            String host_addr = object.getString("host_addr");
            String area_code = object.getString("area_code");
            String f_org_id  = object.getString("f_org_id");
            UserdVehicleMerchantApplication.getApplication().setPhone(tel);
            UserdVehicleMerchantApplication.getApplication().setHostAddr(host_addr);
            UserdVehicleMerchantApplication.getApplication().setAreaCode(area_code);
            UserdVehicleMerchantApplication.getApplication().setLoginTime(MyDateUtils.getCurrentYMD());
            Log.i("=====haveUseLogin=====", "host_addr="+ UserdVehicleMerchantApplication.getApplication().getHostAddr());
            System.out.println("设置的别名:" + alias);
            mProvider.saveUserInfo(object);
            Set mTags = new HashSet();
            if (alias != null) {
                setJpushAliasAndTags(alias, mTags);
                ActivitySkipUtil.skipActivity(this, MainActivity.class);
                toastMsg("登录成功");
                finish();
            }
        } else {
            if (message != null) {
                toastMsg(message);
            }
        }
    }

    /**
     * 设置极光推送别名和标签
     */
    private void setJpushAliasAndTags(String alias, Set mTags) {
        // Registers the user id as alias with the given tag set; the callback only logs when the
        // result code equals PUSH_SUCCESS.
        JPushInterface.setAliasAndTags(this, alias, mTags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == PUSH_SUCCESS) {
                    System.out.println("推送设置成功");
                }
            }
        });
        // The stored flag is read after the first call, so the alias call is made in every case;
        // if the flag is true a second call with an empty alias follows, otherwise push is resumed
        // if it had been stopped.
        if (mPublisher.getBoolean(JPUSH_IS_CLOSE)) {
            JPushInterface.setAliasAndTags(this, "", mTags, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
        } else if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //如果用户有输入,则显示清除图标,反之则隐藏
        if (s.length() > 0) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume fills an empty phone field from the application, keeping whatever was typed,
        // and syncs the clear icon.
        if (mUserNameView.getText().length() == 0) {
            mUserNameView.setText(UserdVehicleMerchantApplication.getApplication().getPhone());
        }
        if (mUserNameView.getText().length() > 0) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown and restores the button so a return to this screen starts afresh;
        // the next code request builds a new Timer because this one can no longer schedule.
        timer.cancel();
        mGetCode.setEnabled(true);
        mGetCode.setText("获取验证码");
        recLen = 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onNewInit, so the handlers stop receiving events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
