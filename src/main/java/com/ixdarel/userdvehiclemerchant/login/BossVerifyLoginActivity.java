/*
 * Runs the merchant sign-in screen, which takes a phone number, a merchant name and a verification
 * code requested for that phone. On start it registers with EventBus, binds the views and prefills
 * the phone from the intent. It then either asks for runtime permissions or starts an AMap
 * location fix. The province from that fix, held in the static address, must differ from the 未知省份
 * placeholder before login is allowed. Clicks send the code request or the login request through
 * mProvider, and the replies come back as EventBus events to two tagged handlers. A successful
 * login stores the returned entity and opens PasswordSetActivity.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyDateUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商户免密登录页面
 */
public class BossVerifyLoginActivity extends SubcriberActivity {

    @BindView(R.id.et_boss_phone)
    EditText etBossPhone;
    @BindView(R.id.et_boss_name)
    EditText etBossName;
    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R.id.et_boss_code)
    EditText etBossCode;
    @BindView(R.id.tv_getVerify)
    TextView tvGetVerify;
    @BindView(R.id.btn_login)
    Button btnLogin;
    Unbinder unbinder;
    /**
     * Seconds left in the resend countdown. MyTimerTask decrements it once per tick and resets it
     * to 60 when it reaches 0, and onDestroy also resets it.
     */
    private int recLen = 60;
    /**
     * A java.util.Timer cannot schedule anything after cancel, which is why the get-code click
     * cancels this one and replaces it with a fresh Timer before scheduling.
     */
    Timer timer = new Timer();
    MyTimerTask task;
    /**
     * The field is public and static, so the province outlives this activity and other classes can
     * write it. The value 未知省份 is the placeholder that blocks login.
     */
    public static String address = "未知省份";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_boss_verify_login);
        initView();
    }

    /**
     * The request code that onRequestPermissionsResult matches; checkPermissions passes the same
     * value as a literal 0.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    /**
     * 需要进行检测的权限数组
     */
    private String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored. Error code 0 stores the province and shows it in the
            // title bar. Any other code logs the error and restores the placeholder, so login is
            // blocked again.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    address = amapLocation.getProvince();
                    mLoginTitleBar.setTvCheckcityText(address);
                    toastMsg("定位成功");
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    toastMsg("定位失败");
                    address = "未知省份";
                    mLoginTitleBar.setTvCheckcityText(address);
                }
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        //设置单次定位取最新结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * EventBus registration comes before any request can be sent, and ButterKnife binding comes
     * before etBossPhone is filled. On Android 6.0+ devices with target SDK 23+, location starts
     * only from onRequestPermissionsResult once the requested permissions are granted; other
     * setups start it right away.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        initLoginTitle("商户注册", true, this);
        mLoginTitleBar.setTvCheckcityVisible(View.VISIBLE);
        mLoginTitleBar.setTvCheckcityListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city picker; onResume shows address again when this screen comes back.
                ActivitySkipUtil.skipActivity(BossVerifyLoginActivity.this, CheckCityActivity.class);
            }
        });
        // The phone extra is optional, and a null or empty value leaves the field blank.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !"".equals(phone)) {
            etBossPhone.setText(phone);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {// 表示在6.0以上的设备
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        } else {
            initLocation();
        }
    }

    @Override
    @OnClick({R.id.iv_delete_name, R.id.tv_getVerify, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_name:
                etBossName.setText("");
                break;
            case R.id.tv_getVerify:
                // An empty phone stops here. Otherwise the code is requested and the button is
                // disabled at once, before the server replies, and it stays disabled until the
                // countdown ends.
                String VeriPhone = etBossPhone.getText().toString().trim();
                if ("".equals(VeriPhone)) {
                    toastMsg("请输入手机号");
                } else {
                    sendCode(VeriPhone);
                    tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv_nor);
                    tvGetVerify.setEnabled(false);
                    task = new MyTimerTask();
                    // The first tick runs immediately (delay 0) and shows 59, and ticks follow
                    // every 1000 ms. The 60th tick, about 59 s later, brings recLen to 0 and
                    // re-enables the button.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(task, 0, 1000);//定时器开始
                }
                break;
            case R.id.btn_login:
                String phone = etBossPhone.getText().toString().trim();
                String username = etBossName.getText().toString().trim();
                String code = etBossCode.getText().toString().trim();
                // The checks run in this order and only the first failure is toasted. For example,
                // with the placeholder province and an empty phone, the user sees only the
                // province prompt.
                if ("未知省份".equals(address)) {
                    toastMsg("请选择省份");
                } else if ("".equals(phone)) {
                    toastMsg("请输入电话号码");
                } else if ("".equals(username)) {
                    toastMsg("请输入商户名称");
                } else if ("".equals(code)) {
                    toastMsg("请输入验证码");
                } else {
                    // type 为 1 表示商户
                    noUseBossLogin(phone, code, username, address);
                }
                break;
        }
    }

    //发送验证码
    private void sendCode(String phone) {
        // Builds the request map with reqCode sendCode and the phone. The reply arrives later on
        // the BossVerifyLoginActivity_send_code tag, whose handler calls loadFinish to balance
        // this loadStart.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "sendCode");
        map.put("phone", phone);
        mProvider.noUseBosssendCode(map);
    }

    /**
     * Handles the code-request reply. Two specific error codes get fixed toasts, 0 is success and
     * shows nothing, and any other or null code toasts the server message if there is one.
     */
    @Subscriber(tag = "BossVerifyLoginActivity_send_code")
    private void sendCode(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        // errCode is parsed as a decimal string, so this branch matches the text 4353 (0X1101) and
        // the next one matches 4369 (0X1111).
        if (errCode != null && Integer.valueOf(errCode) == 0X1101) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 0X1111) {
            toastMsg("服务器异常");
        } else if (errCode != null && "0".equals(errCode)) {

        } else if (message != null) {
            toastMsg(message);
        }
    }

    //免密登录
    private void noUseBossLogin(String phone, String verify, String username, String addr) {
        // Sends the account, the code as verify, the province as locationaddress, the username and
        // type 1. The reply comes back on the no_use_boss_verfy tag.
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("verify", verify);
        map.put("locationaddress", addr);
        map.put("account", phone);
        map.put("type", "1");
        map.put("username", username);
        mProvider.noUseBossLogin(map);
    }

    @Subscriber(tag = "no_use_boss_verfy")
    private void noUseBossLogin(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        if (errCode != null && Integer.valueOf(errCode) == 0X1101) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && Integer.valueOf(errCode) == 0X1111) {
            toastMsg("服务器异常");
        } else if (errCode != null && "0".equals(errCode)) {
            String tel = method.data().getJSONObject("entity").getString("mctel");
            String host_addr = method.data().getJSONObject("entity").getString("host_addr");
            String area_code = method.data().getJSONObject("entity").getString("area_code");
            //保存用户信息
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
     * Timer runs its tasks on its own background thread, so each tick moves to the UI thread
     * before touching recLen and the TextView. This also keeps recLen updates on the same thread
     * as the click handler.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {// UI thread
                @Override
                public void run() {
                    recLen--;
                    tvGetVerify.setText(recLen + "秒后重新获取");
                    if (recLen == 0) {
                        // Stops further ticks and restores the button's clickable look and label,
                        // with recLen back at 60 for the next request.
                        timer.cancel();// 关闭timer定时器
                        tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv);
                        tvGetVerify.setEnabled(true);
                        tvGetVerify.setText("获取验证码");
                        recLen = 60;
                    }
                }
            });
        }
    }

    @OnTextChanged(value = R.id.et_boss_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterBossNameChanged(Editable s) {
        // Shows the clear-name icon only while the trimmed name is non-empty, so a name made only
        // of spaces hides it.
        if (!"".equals(s.toString().trim())) {
            ivDeleteName.setVisibility(View.VISIBLE);
        } else {
            ivDeleteName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick runs after teardown. The button reset must come before
        // unbind, which nulls tvGetVerify. The location client is then released and EventBus
        // unregistered, so no callback or event reaches the destroyed activity.
        super.onDestroy();
        timer.cancel();// 关闭timer定时器
        tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv);
        tvGetVerify.setEnabled(true);
        tvGetVerify.setText("获取验证码");
        recLen = 60;
        unbinder.unbind();
        //释放定位客户端引用
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Reapplies the static address each time the screen becomes visible, so a value changed
        // while another screen was on top shows up here.
        super.onResume();
        mLoginTitleBar.setTvCheckcityText(address);
    }

    /**
     * 检测权限
     */

    private void checkPermissions(String... permissions) {
        // Calls requestPermissions by reflection with request code 0, and only for the permissions
        // findDeniedPermissions returned. Any Throwable is swallowed, in which case no request is
        // made. An empty list also means nothing is requested.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is collected if it is not granted or if
        // shouldShowRequestPermissionRationale returns true, with both methods looked up by
        // reflection on each pass. A failure partway stops the loop but keeps what was already
        // added. Below Android 6.0 or target SDK 23 the list stays empty.
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {

                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty array returns true, since no entry fails.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // Any refusal shows the settings dialog and clears isNeedCheck. A full grant, including an
        // empty result array, starts location.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else {
                initLocation();
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝，提示权限申请失败
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        toastMsg("权限申请失败");
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        startAppSettings();
                    }
                });

        // The dialog cannot be dismissed without a choice. Cancel only toasts, while settings
        // opens this app's system details page.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme with this app's package name opens the settings screen on this app's
        // own entry.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity directly and consumes the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
