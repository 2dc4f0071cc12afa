/*
 * Initialises the framework singletons at process start and keeps login details in SharedPublisher
 * storage. The order in onCreate matters: SharedPublisher is initialised before getInstance is
 * read, and HttpPublisher is set up before UserProvider receives it. Getters turn a missing value
 * into an empty string and setters store null as an empty string, so readers never see null.
 */
package com.ixdarel.userdvehiclemerchant;

import android.app.Application;

import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.CToast;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import okhttp3.OkHttpClient;

/**
 * 应用：初始化框架里要 Context 的单例，并保存登录后的手机号、车商地址、地区编码和登录时间
 * （存在共享数据里，重启应用后仍在）。
 */
public class UserdVehicleMerchantApplication extends Application {

    private static final String KEY_PHONE = "application phone";
    private static final String KEY_HOST_ADDR = "application host_addr";
    private static final String KEY_AREA_CODE = "application area_code";
    private static final String KEY_LOGIN_TIME = "application login time";

    private static UserdVehicleMerchantApplication sApplication;

    private SharedPublisher mShared;

    public static UserdVehicleMerchantApplication getApplication() {
        // Returns null until onCreate has run.
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other initialisers run, so getApplication already works inside them.
        sApplication = this;
        SharedPublisher.initialize(this);
        CToast.initialize(this);
        mShared = SharedPublisher.getInstance();
        HttpPublisher.getInstance().initialize(this, new OkHttpClient());
        UserProvider.initalize(mShared, HttpPublisher.getInstance());
        // 车辆列表、即时拍的图片用 ImageLoader 显示，使用前要先初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 登录的手机号，没有时为 ""
     */
    public String getPhone() {
        return read(KEY_PHONE);
    }

    public void setPhone(String phone) {
        write(KEY_PHONE, phone);
    }

    /**
     * 车商地址，没有时为 ""
     */
    public String getHostAddr() {
        return read(KEY_HOST_ADDR);
    }

    public void setHostAddr(String hostAddr) {
        write(KEY_HOST_ADDR, hostAddr);
    }

    /**
     * 地区编码，没有时为 ""
     */
    public String getAreaCode() {
        return read(KEY_AREA_CODE);
    }

    public void setAreaCode(String areaCode) {
        write(KEY_AREA_CODE, areaCode);
    }

    /**
     * Login time can be written and cleared here but has no getter.
     */
    public void setLoginTime(String loginTime) {
        write(KEY_LOGIN_TIME, loginTime);
    }

    /**
     * 退出登录：清掉这次登录留下的地址、地区编码和登录时间；手机号留着，登录页还要显示
     */
    public void logOut() {
        // Clearing writes empty strings instead of removing keys, which matches what the getters
        // return for missing values.
        write(KEY_HOST_ADDR, "");
        write(KEY_AREA_CODE, "");
        write(KEY_LOGIN_TIME, "");
    }

    private String read(String key) {
        String value = mShared.getString(key);
        return value == null ? "" : value;
    }

    private void write(String key, String value) {
        mShared.put(key, value == null ? "" : value);
    }
}
