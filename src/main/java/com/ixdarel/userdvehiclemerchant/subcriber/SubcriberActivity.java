/*
 * Shared base for the app's screens: it sets up the user, storage and event-bus plumbing, then
 * hands off to the subclass. onInit registers the activity on the event bus, loads the user and
 * screen metrics, and only then calls the subclass's onNewInit. The event bus also delivers pushed
 * notices to getJpush, which shows a dialog; onResume dismisses that dialog and onDestroy
 * unregisters. Around this sit helpers for title bars, text fallbacks, input checks, the loading
 * dialog, sharing through IWXAPI, phone calls and camera/storage permissions. Camera and storage
 * requests from hasCameraPermission come back through onRequestPermissionsResult, which can route
 * the user to the app settings screen.
 */
package com.ixdarel.userdvehiclemerchant.subcriber;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixdarel.android.frame.common.LoadingDialog;
import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.subscriber.BaseSubscriberActivity;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.user.UserInfo;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowNoDataImage;
import com.ixdarel.userdvehiclemerchant.widget.LoginTitleBar;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Subclasses supply their setup in onNewInit, which runs after every field set in onInit is ready.
 */
public abstract class SubcriberActivity extends BaseSubscriberActivity {

    /**
     * The M dialog.手机加载
     */
    private LoadingDialog mDialog = null;
    /**
     * Null until a subclass calls initTitle.
     */
    protected TitleBar mTitleBar;
    /**
     * Keeps the most recent builder created by showDialogTipUserGoToAppSettting.
     */
    protected AlertDialog.Builder dialogA;
    /**
     * The M display.获取手机分辨率
     */
    protected Display mDisplay;
    /**
     * The Window manager.获取手机分辨率
     */
    protected WindowManager windowManager;
    /**
     * Never assigned in this class; initLoginTitle and backOperation post whatever value it holds
     * as the event object under the tag "backtask".
     */
    protected String TAG_BACK;
    /**
     * The M shard.共享数据对象
     */
    protected SharedPublisher mShard;

    /**
     * Null until a subclass calls initLoginTitle.
     */
    protected LoginTitleBar mLoginTitleBar;
    /**
     * The M provider.要求数据对象
     */
    protected UserProvider mProvider;
    /**
     * The M user info.用户信息
     */
    protected UserInfo mUserInfo;
    /**
     * Dialog for pushed notices; getJpush replaces it on each notice and onResume dismisses it.
     */
    private UC_CancelConformDialog mUCDialog;
    /**
     * Phone-call confirmation dialog, rebuilt on every showDialog call.
     */
    private UC_CancelConformDialog mUCDialogCall;
    /**
     * Toast text shown by checkPhoneWorry when a number fails its pattern.
     */
    private static final String PHONE_ADDINFO_WORRY = "手机号码输入有误，请您输入正确的手机号码";


    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // Registration comes first so that the @Subscriber method getJpush can receive events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mProvider = UserProvider.getInstance();
        mShard = SharedPublisher.getInstance();
        // The user is read only after the provider is initialized with the shared and HTTP
        // publishers, so mUserInfo holds a snapshot taken at init time.
        UserProvider.initalize(mShard, HttpPublisher.getInstance());
        mDialog = new LoadingDialog(this);

        mUserInfo = mProvider.getUser();

        // 获取屏幕分辨率
        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

        // Called last, so the subclass can rely on mProvider, mShard, mDialog, mUserInfo and
        // mDisplay being set.
        onNewInit(savedInstanceState);
    }

    @SuppressLint("NewApi")
    protected void initTitle(String titles, Boolean show, final Activity a) {
        // The bar is built for the given activity, but its back action calls finish on this
        // activity.
        mTitleBar = new TitleBar(a);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setTitle(titles);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(show);
        mTitleBar.setLineBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // JELLY_BEAN_MR2 is API 18, so the status view appears only from API 19 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mTitleBar.showStatusView(View.VISIBLE);
        } else {
            mTitleBar.showStatusView(View.GONE);
        }

    }

    //初始化登陆的标题
    protected void initLoginTitle(String titles, Boolean show, final Activity a) {
        mLoginTitleBar = new LoginTitleBar(a);
        mLoginTitleBar.setAddVisibility(View.GONE);
        mLoginTitleBar.setShareVisibility(View.GONE);
        mLoginTitleBar.setTitle(titles);
        mLoginTitleBar.setHeadLayout(View.GONE);
        mLoginTitleBar.setUserName("");
        mLoginTitleBar.setLineBackVisibale(View.VISIBLE);
        mLoginTitleBar.showBackButton(show);
        mLoginTitleBar.setLineBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard before posting the back event and finishing, the same
                // sequence backOperation runs.
                InputMethodUtil.hiddenInputMethod(a, v);
                EventBus.getDefault().post(TAG_BACK, "backtask");
                a.finish();

            }
        });
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mLoginTitleBar.showStatusView(View.VISIBLE);
        } else {
            mLoginTitleBar.showStatusView(View.GONE);
        }

    }

    /**
     * Receives String events posted under this tag; the string is both the dialog's content and
     * the key for where the confirm button leads.
     */
    @Subscriber(tag = "JpushRecevice")
    private void getJpush(final String str) {
        // No dialog is shown while the top activity of the running task is one of these six
        // welcome, login, register or city-selection screens.
        if (!"com.ixdarel.userdvehiclemerchant.welcome.WelcomeActivity".equals(getRunningActivityName())
                && !"com.ixdarel.userdvehiclemerchant.login.LoginActivity".equals(getRunningActivityName())
                && !"com.ixdarel.userdvehiclemerchant.login.RegisterActivity".equals(getRunningActivityName())
                && !"com.ixdarel.userdvehiclemerchant.login.StaffVerifyLoginActivity".equals(getRunningActivityName())
                && !"com.ixdarel.userdvehiclemerchant.login.BossVerifyLoginActivity".equals(getRunningActivityName())
                && !"com.ixdarel.userdvehiclemerchant.login.CheckCityActivity".equals(getRunningActivityName())) {
            // Any notice still on screen is dismissed before the field is overwritten, so only the
            // latest notice stays visible.
            if (mUCDialog != null && mUCDialog.isShowing()) {
                mUCDialog.dismiss();
            }
            mUCDialog = new UC_CancelConformDialog(this, false);
            mUCDialog.setTitle("提示");
            mUCDialog.setContent(str);
            mUCDialog.setContentSize(15);
            mUCDialog.setConfirmTextColor(getResources().getColor(R.color.red_FF5A5F));
            mUCDialog.setConfirmButtonClickListener("前往查看", new View.OnClickListener() {
                public void onClick(View v) {
                    // Only these two exact texts open the order centre; any other text starts
                    // MainActivity with the extra "getMsg" set to "msg".
                    if ("报告已完成,可查看".equals(str) || "获得参数进行相应的处理".equals(str)) {
                        ActivitySkipUtil.skipActivity(SubcriberActivity.this, OrderCentreActivity.class);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("getMsg", "msg");
                        startActivity(intent);
                    }
                }
            });
            mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
                public void onClick(View v) {
                    mUCDialog.dismiss();
                }
            });
            mUCDialog.show();
        }
    }

    /**
     * Reads the class name of the top activity in the most recent task reported by
     * ActivityManager.
     */
    private String getRunningActivityName() {
        return ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1)
                .get(0).topActivity.getClassName();
    }

    protected abstract void onNewInit(Bundle savedInstanceState);

    // 设置添加屏幕的背景透明度
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Window alpha runs from 0.0 (transparent) to 1.0 (opaque) and applies to the whole
        // activity window.
        lp.alpha = bgAlpha; // 0.0--1.0
        this.getWindow().setAttributes(lp);
    }

    /**
     * Indentify empty text string.
     * 判断文本是否为空
     *
     * @param text the text
     * @return the string
     */
    protected String indentifyEmptyText(String text) {
        // Null becomes the placeholder "- -"; an empty string is returned unchanged.
        if (text == null) {
            return "- -";
        }
        return text;
    }

    protected String indentifyEmptyText1(String text) {
        // Only the literal four-character text "null" is turned into "- -"; any other value,
        // including an empty string, passes through.
        if (text.equals("null")) {
            return "- -";
        }
        return text;
    }

    /**
     * 判断文本是否有值，有值则加上单位
     *
     * @return the string
     */
    protected String indentifyEmptyText(String text, String string) {
        // The unit is appended only to a non-null value, for example "120" with "km" gives
        // "120km", while null yields "- -" with no unit.
        if (text != null) {
            text = text + string;
        } else {
            return "- -";
        }
        return text;
    }

    /**
     * Gives exactly the same result as the two-argument indentifyEmptyText.
     */
    protected String indentifyEmptyTextUnit(String text, String string) {
        if (text != null) {
            text = text + string;
        } else {
            return "- -";
        }
        return text;
    }

    protected String indentifyEmptyTextPoint(String text) {
        // Null becomes an empty string and other text is returned as is, which is the same result
        // as emptyText(String).
        if (text == null) {
            text = "";
        } else {
            return text;
        }
        return text;
    }

    protected String emptyText(String text) {
        if (text == null) {
            text = "";
        }
        return text;
    }

    protected String emptyText(String text, String unit) {
        // Like indentifyEmptyTextUnit, except that null yields an empty string instead of "- -".
        if (text != null) {
            text = text + unit;
        } else {
            text = "";
        }
        return text;
    }

    /**
     * 无数据弹窗结构
     */
    protected SpinnerPopWindowNoDataImage mSpinnerPopWindowNoDataImage;

    /**
     * The popup is created on the first call only; later calls ignore v and ivid and return that
     * first instance.
     */
    public SpinnerPopWindowNoDataImage noDataShowImage(View v, int ivid) {
        if (mSpinnerPopWindowNoDataImage == null) {
            mSpinnerPopWindowNoDataImage = new SpinnerPopWindowNoDataImage(this, v, ivid);
        }

        return mSpinnerPopWindowNoDataImage;
    }

    /**
     * 空格不显示
     */
    public static InputFilter getInputFilterForSpace() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Only an inserted source equal to a single space is dropped; returning null keeps
                // the input, so pasted text such as "a b" still passes.
                if (source.equals(" ")) return "";
                return null;
            }
        };
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 判断手机号码是否正确
     *
     * @param phoneNumber
     */
    public boolean checkPhoneWorry(String phoneNumber) {
        // The number must be exactly 11 digits starting with 1, such as "13800000000"; on a
        // mismatch the user also sees the toast.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(phoneNumber);
        if (!m.matches()) {
            toastMsg(PHONE_ADDINFO_WORRY);
        }
        return m.matches();
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops getJpush from firing on an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 判断小数点后两位
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fractional digits are counted from the first dot. For "12.345": length 6, dot at
                // 2, so 6-1-2=3 > 2 and the text is cut to "12.34". setText calls this listener
                // again, and since 5-1-2=2 there is no further cut.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        // Moves the cursor to the end of the shortened text.
                        editText.setSelection(s.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 解决listview跟scrollview冲突，不能完全显示的问题
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // listAdapter.getCount()返回数据项的数目
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getView来获取listview的item的view
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项view 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // Each row is measured with unspecified constraints and the row heights are summed. One
        // divider goes between each pair of rows, and Math.max keeps the count at zero when the
        // list is empty. For example, three 100px rows with 2px dividers give 300 + 2*2 = 304px.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置最终的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void loadStart(String msg, int arrowResource) {
        // The tip text and icon resource are set on the current dialog, which loadFinish replaces
        // after each dismissal.
        mDialog.setTip(msg, arrowResource);
        mDialog.show();
    }


    /**
     * check Engine number .
     * 正则表达式验证发动机后6位
     *
     * @param mEngineNumber the M engine.发动机后六位
     * @return the boolean if right
     */
    protected boolean checkEngineNumber(String mEngineNumber) {
        // Accepts exactly six digits: "123456" passes, while "12345" and "12345A" fail.
        Pattern p = Pattern.compile("^[0-9]{6}$");
        Matcher m = p.matcher(mEngineNumber);
        return m.matches();
    }

    /**
     * 正则表达式判断车牌号格式
     *
     * @param mVehicleNumber
     * @return
     */
    protected boolean checkVehicleNumber(String mVehicleNumber) {
        // Accepts exactly seven characters: a region character or letter, then a letter, then four
        // letters or digits, then one final letter, digit or special suffix character. Lowercase
        // letters are rejected.
        Pattern p = Pattern.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$");
        Matcher m = p.matcher(mVehicleNumber);
        return m.matches();
    }

    /**
     * 验证是否为数字，最多两位小数
     *
     * @param mNumber
     * @return
     */
    protected boolean checkNumberPointTwo(String mNumber) {
        // Allows 1 to 8 integer digits and an optional dot followed by up to two digits.
        // "12345678.99" and "12." pass; "123456789" and ".5" fail.
        Pattern p = Pattern.compile("^[0-9]{1,8}+(\\.[0-9]{0,2}){0,1}?$");
        Matcher m = p.matcher(mNumber);
        return m.matches();
    }

    /**
     * 验证手机号的正则表达式
     *
     * @param mobiles
     * @return
     */
    protected boolean isMobileNO(String mobiles) {
        // Requires 11 digits with 1 first and 3, 5 or 8 second; String.matches tests the whole
        // string, and TextUtils.isEmpty makes null or "" return false.
        String telRegex = "[1][358]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 关闭软件盘
     *
     * @param mEditText
     */
    protected void closeInputMethod(EditText mEditText) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports that it is active, and
        // it is hidden using the EditText's window token.
        boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            // 隐藏接受输入的视图所在窗口的软键盘
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void loadStart() {
        // Default tip text for callers that do not pass a message.
        mDialog.setTip("加载中...", 3);
        mDialog.show();
    }

    @Override
    protected void loadFinish() {
        // After dismissal a fresh LoadingDialog replaces the old one, so the next loadStart shows
        // a new instance.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = new LoadingDialog(this);
        }

    }

    /**
     * 缩略图在后台线程读取（读完关闭流），读不到就不带缩略图；再回到主线程发给微信并关闭加载框。
     * scene：0 微信好友，1 朋友圈，2 收藏
     */
    protected void sendToWeiXin(final IWXAPI wxApi, final WXMediaMessage msg, final int scene, final String thumbUrl) {
        // The thumbnail is downloaded off the main thread, because network access on the UI thread
        // is not allowed by the platform.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = new URL(thumbUrl).openStream();
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    // The full bitmap is scaled to 150x150 and then recycled, so only the small
                    // copy stays in memory; if download or decoding throws, the catch leaves the
                    // message without a thumbnail.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);// 统一图片的大小
                    bmp.recycle();
                    msg.setThumbImage(thumbBmp);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether or not decoding succeeded.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sending and loadFinish run back on the UI thread, closing any loading dialog the
                // caller opened with loadStart before sharing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction
                        // string.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene;
                        wxApi.sendReq(req);
                        loadFinish();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses a notice dialog that getJpush left up on this instance, so it is gone when the
        // user comes back to this screen.
        if (mUCDialog != null && mUCDialog.isShowing()) {
            mUCDialog.dismiss();
        }
    }

    /**
     * 拨打服务热线确认弹窗
     */

    public void showDialog(final String str) {
        // Confirming dials the number through call(), which first obtains CALL_PHONE permission;
        // cancelling only closes the dialog.
        mUCDialogCall = new UC_CancelConformDialog(this, false);
        mUCDialogCall.setTitle("提示");
        mUCDialogCall.setContent("您将要拨打服务热线:" + str);
        mUCDialogCall.setContentSize(15);
        mUCDialogCall.setConfirmButtonClickListener("确定", new View.OnClickListener() {
            public void onClick(View v) {
                call(str);
                mUCDialogCall.dismiss();
            }
        });
        mUCDialogCall.setCancleButtonClickListener("取消", new View.OnClickListener() {
            public void onClick(View v) {
                mUCDialogCall.dismiss();
            }
        });
        mUCDialogCall.show();
    }

    private void call(final String value) {
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(SubcriberActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent it = new Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:" + value));

                        // The permission is checked once more just before ACTION_CALL, which needs
                        // CALL_PHONE; if it is missing, nothing is started.
                        if (ActivityCompat.checkSelfPermission(SubcriberActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(it);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onDenied(String permission) {
                        Boolean isRationale = shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                        // If the system will not explain the permission again, the user is pointed
                        // to app settings; the failure toast appears in either case.
                        if (!isRationale) {
                            showDialogTipUserGoToAppSettting("电话");
                        }
                        toastMsg("不好意思，权限申请失败了");
                    }
                });
    }

    /**
     * 可以调用摄像头
     *
     * @return
     */
    public boolean hasCameraPermission() {
        boolean flag = false;
        // Below API 23 permissions are granted at install time, so true is returned without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissions_camera = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int permissions_external_read = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissions_external_write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only the first missing permission group is requested, and false is returned at once.
            // The answer arrives later in onRequestPermissionsResult, so the caller has to call
            // this method again afterwards.
            if (permissions_camera != PackageManager.PERMISSION_GRANTED) {
                //requestPermissions会调用onRequestPermissionsResult
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1003);
            } else if (permissions_external_read != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1004);
            } else if (permissions_external_write != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1004);
            } else {
                // With all three permissions granted, the camera is also opened as a test; if that
                // fails, the settings dialog is shown and false is returned.
                if (!isCameraCanUse()) {
                    showDialogTipUserGoToAppSettting("相机");
                } else {
                    flag = true;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 尝试打开相机,判断相机是否可用
     *
     * @return 是否能操作相机
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Opening the default camera and writing its parameters back shows whether the device
            // will really hand it over; any exception means it cannot be used.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            // The camera is released whenever it was opened, so this check does not keep it locked
            // for other code.
            mCamera.release();
        }
        return canUse;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant, or a denial the system can still explain later, needs no action; only a
            // denial with no rationale leads to the settings dialog.
            case 1003:
                //Manifest.permission.CAMERA 对应的 requestCode
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA))) {
                    //用户授权拍照
                } else {
                    //用户否定相机权限，并且用户不再询问
                    showDialogTipUserGoToAppSettting("相机");
                }
                break;
            // Only the first result, READ_EXTERNAL_STORAGE, is checked, although both storage
            // permissions were requested together.
            case 1004:
                // 读写存储权限对应的 requestCode
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    //用户同意读写
                } else {
                    //用户否定读写权限，并且用户不再询问
                    showDialogTipUserGoToAppSettting("读写内存");
                }
                break;
        }
    }

    protected void showDialogTipUserGoToAppSettting(String per) {

        // The dialog cannot be cancelled with back or an outside tap. "立即开启" opens app settings,
        // and "取消" only closes the dialog.
        dialogA = new AlertDialog.Builder(SubcriberActivity.this)
                .setTitle(per + "权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + per + "权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).setCancelable(false);
        dialogA.show();
    }

    protected void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI makes the details-settings screen open for this app specifically.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    /**
     * 返回操作
     *
     * @param aty      the aty
     * @param rootView the root view
     */
    public void backOperation(Activity aty, View rootView) {
        // The keyboard is hidden only when a root view is given; the back event is posted before
        // the activity finishes.
        if (rootView != null) {
            InputMethodUtil.hiddenInputMethod(aty, rootView);
        }
        EventBus.getDefault().post(TAG_BACK, "backtask");
        aty.finish();
    }
}
