/*
 * Splash screen that fades in, loads brand data, checks for an app update and then routes to the
 * guide, the ad screen or the login screen. onNewInit sets up the HTTP publisher, reads the
 * first-use flag and registers the Pgyer update check; only the no-update callback leads to
 * doNavgation, which waits and then picks the next screen. When an update exists, a dialog that
 * cannot be cancelled offers the download, which first needs storage permission; once permission
 * is granted the update check runs again. The fade's start fires the brand query, whose result the
 * subscriber method caches, and the fade's end sets CAN_START, which shortens the wait before
 * navigation.
 */
package com.ixdarel.userdvehiclemerchant.welcome;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.login.LoginActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.MyLog;
import com.ixdarel.userdvehiclemerchant.utils.StatuBarUtils;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.simple.eventbus.Subscriber;

public class WelcomeActivity extends SubcriberActivity {
    private static final String TAG = "====WelcomeActivity";

    /**
     * Static, so it keeps its value across instances in the same process; set when the fade ends
     * and read by doNavgation to choose a 50 ms rather than a 1000 ms delay.
     */
    public static Boolean CAN_START = false;

    /**
     * Both permissions are requested together when the user taps update and read access is not yet
     * granted.
     */
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };

    private static final int REQUEST_STORAGE = 1012;
    private static String APP_KEY = "1011";

    private ImageView mImageView;

    private Set<String> mTags;
    private SharedPublisher mPublisher;

    private SharedPublisher mSharePublisher;
    private int isFirstUser;
    private RelativeLayout rootView;

    /**
     * The result code gotResult treats as success; any other code is logged with its error text.
     */
    private int PUSH_SUCCESS = 0;
    private String errMsg;

    private String msg;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        StatuBarUtils.setFullScreen(this);
        setContentView(R.layout.activity_welcome);
        // When this extra equals "msg", doNavgation passes it on to Ad_aty.
        msg = getIntent().getStringExtra("getMsg");
        Log.i(TAG, "msg==" + msg);

        initViews();
        HttpPublisher mHttpPublisher = HttpPublisher.getInstance();
        mHttpPublisher.initialize(getApplicationContext(), new OkHttpClient());

        mSharePublisher = SharedPublisher.getInstance();

        // Read once here; doNavgation compares it with 0 to decide whether the guide is shown.
        isFirstUser = mSharePublisher.getInteger(GuidActivity.IS_FIRST_USE);
        Log.i(TAG, "isFirstUser=" + isFirstUser);

        // Navigation is started from the update check's callback, so this screen stays until the
        // check reports no update.
        getVersionUpdate();
    }

    private void initViews() {
        mPublisher = SharedPublisher.getInstance();

        // A push alias is set only for a logged-in user, using the user id and an empty tag set.
        if (mProvider.isLogin()) {
            mTags = new HashSet<>();
            setJpushAliasAndTags(mUserInfo.getUserid(), mTags);
        }

        rootView = (RelativeLayout) findViewById(R.id.ll_welcom_root);
        rootView.startAnimation(setAnimation());
    }

    /**
     * 设置JPush别名和标签
     */
    private void setJpushAliasAndTags(String alias,Set mTags) {
        JPushInterface.setAliasAndTags(WelcomeActivity.this, alias, mTags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String errors, Set<String> arg2) {
                if (code == PUSH_SUCCESS) {
                    Log.i(TAG, "推送设置成功");
                } else {
                    Log.e(TAG, errors);
                }
            }
        });
    }


    private AnimationSet setAnimation() {
        // Fades from fully transparent to opaque over 1000 ms; fill-after keeps the final opaque
        // state instead of snapping back.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        // The listener ties side effects to the fade: its start fires the brand query and its end
        // sets CAN_START.
        animationSet.setAnimationListener(new WelcomeAnimationListener());
        return animationSet;
    }

    class WelcomeAnimationListener implements Animation.AnimationListener {
        protected final long ANIMATION_DELAY = System.currentTimeMillis();


        @Override
        public void onAnimationStart(Animation animation) {
            getBrand();
        }


        @Override
        public void onAnimationEnd(Animation animation) {
            CAN_START = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private void doNavgation() {
        long delay;
        // Example: if the no-update reply arrives after the 1000 ms fade has ended, CAN_START is
        // true and the jump comes after 50 ms; if it arrives earlier, the 1000 ms wait lets the
        // fade finish first.
        if (CAN_START) {
            delay = 50;
        } else {
            delay = 1000;
        }
        // Posts to the looper of the thread that called doNavgation.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 0 counts as first use: the flag is set to 1 so the guide appears only once.
                // Otherwise logged-in users go to Ad_aty with the message marker forwarded, and
                // all others go to login.
                if (isFirstUser == 0) {
                    mSharePublisher.put(GuidActivity.IS_FIRST_USE, 1);
                    ActivitySkipUtil.skipActivity(WelcomeActivity.this, GuidActivity.class);

                } else {
                    if (mProvider.isLogin()) {

                        Intent intent = new Intent(WelcomeActivity.this, Ad_aty.class);
                        if ("msg".equals(msg)){
                            intent.putExtra("getMsg","msg");
                        }
                        startActivity(intent);
                    } else {
                        ActivitySkipUtil.skipActivity(WelcomeActivity.this, LoginActivity.class);
                    }
                }
                // Finishing in every branch removes the splash screen from the back stack.
                finish();
            }
        }, delay);
    }


    /**
     * 查询品牌
     */
    private void getBrand() {
        Map<String, String> map = new HashMap<>();

        // Sent with an empty parameter map; the result is handled by getBrand(HttpMethod) below.
        mProvider.lijiebrandInquire(map);
    }

    /**
     * 查询品牌结果，成功时缓存品牌数据
     *
     * @param method
     */

    @Subscriber(tag = "lijie brand inquire")
    private void getBrand(HttpMethod method) {
        String errCode = method.data().getString("errCode");
        String errMsg = method.data().getString("errMsg");
        // errCode "0" caches the whole response JSON under "brand"; "4369" shows a toast asking
        // the user to check the network; any other code shows the returned errMsg.
        if ("0".equals(errCode)) {
            mShard.put("brand", method.data().toJSONString());
            return;
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else toastMsg(errMsg);

    }

    /**
     * 检查更新
     */
    private void getVersionUpdate() {
        PgyUpdateManager.register(this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                // Parsed before the dialog is built so the click handler can read the download
                // URL.
                final AppBean appBean = getAppBeanFromString(result);
                /**
                 * 直接点击更新，不给取消按钮
                 */
                new AlertDialog.Builder(WelcomeActivity.this).setMessage("检测到新版本，我们建议您更新版本享受更好的服务！")
                        .setTitle("更新信息").setCancelable(false)
                        .setNegativeButton("立即更新", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If permission is missing, this call only requests it and starts
                                // nothing; on grant, onRequestPermissionsResult reruns the update
                                // check, the dialog appears again and a second tap starts the
                                // download.
                                if (hasStoragePermission())
                                    UpdateManagerListener.startDownloadTask(WelcomeActivity.this, appBean.getDownloadURL());
                            }
                        }).show();


            }

            @Override
            public void onNoUpdateAvailable() {
                MyLog.i(TAG, "没有新版本");
                doNavgation();
            }
        });

    }


    /**
     * 判断是否存在权限，没有则申请
     */
    private boolean hasStoragePermission() {
        // Below Android 6.0 the method returns true without checking; from 6.0 it checks read
        // access and, if that is missing, requests both STORAGE permissions and returns false.
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, STORAGE, REQUEST_STORAGE);
                flag = false;
            }
        }
        return flag;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE:
                // An empty grantResults array is handled as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getVersionUpdate();
                } else {
                    AskForPermission("读写内存");
                }
                break;
            default:
                break;

        }
    }


    public void AskForPermission(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Deny only closes the dialog; Settings opens this app's details page so the user can
        // grant storage access there.
        builder.setTitle("需要" + title + "权限，请前往“设置”授权");
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Empty override, so the back key cannot leave the splash screen before routing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush's resume and pause hooks are paired with the activity's own lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the update listener so its callbacks stop once the activity is destroyed.
        PgyUpdateManager.unregister();
    }
}
