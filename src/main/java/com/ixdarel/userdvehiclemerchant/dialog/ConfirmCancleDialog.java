/*
 * A two-button confirm/cancel dialog. The setters only store texts, listeners and visibility in
 * fields, and show() copies all of that state onto the views. onCreate inflates
 * R.layout.dialog_confirmcancle and looks up the views, so every view field is null until the
 * dialog is created. show() calls super.show() first, which creates the dialog, and then applies
 * the stored state. One warnvisible value controls the title, the days input and its unit label
 * together.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class ConfirmCancleDialog extends Dialog {


    /**
     * This view's visibility follows warnvisible, not whether a title was set. With the default
     * GONE, a title passed to setTvTitleText stays hidden until setWarnVisible(View.VISIBLE) is
     * called before show().
     */
    private TextView tv_title_dialog;//显示的标题

    /**
     * activity
     */
    private Activity activity;
    private TextView tvContent; //提示语句
    private RadioButton rbtnConfrim; //确定或返回
    private RadioButton rbtnCancle;
    private RadioGroup rgoup;
    /**
     * 点击事件
     */
    private View.OnClickListener mComfrimListener;
    private View.OnClickListener mCancleListener;
    /**
     * 是否显示按钮
     */
    private int mRadioGroup = View.VISIBLE;

    /**
     * tv_title_dialog 上方显示的标题
     */
    private String title;
    private String titlebar_title_name;
    /**
     * tv_content
     */
    private String tv_title_receive_commit;
    private String content;

    /**
     * 按钮文字
     */
    private String buttontitle = "您有内容未保存，确认离开？";
    private String buttonconfirm = "确定";
    private String buttonback = "取消";
    
    private TextView tv_days_units;//底部单位
    private EditText edt_days;//底部位置所出现的输入输入框
    /**
     * Passed unchanged to setVisibility for three views in show(activity), so it must be
     * View.VISIBLE, INVISIBLE or GONE.
     */
    private int warnvisible = View.GONE;//底部位置所出现的输入输入框的状态

    public ConfirmCancleDialog(Context context) {
        super(context);
    }

    public ConfirmCancleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmCancleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param context
     * @param themeResId
     * @return 获取实例
     */
    public static ConfirmCancleDialog getInstance(Context context, int themeResId) {
        // Each call builds a new dialog and keeps no static reference to it. The no-title feature is
        // requested before onCreate calls setContentView, which Android requires.
        ConfirmCancleDialog dialog = new ConfirmCancleDialog(context, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * @param title       titlebar上文字
     * @param content     提示内容
     * @param buttonleft  左边文字描述
     * @param buttonright 右边文字描述
     *                    改变按钮文字描述
     */
    public void setButtonText(String title, String content, String buttonleft, String buttonright) {
        // Each argument is applied only when it is non-null and non-empty, so null or "" keeps the
        // previous or default text. For example, setButtonText(null, "msg", null, "OK") changes
        // only content and the confirm text. The new values reach the views the next time show()
        // runs.
        if (title != null && !TextUtils.isEmpty(title)) {
            this.titlebar_title_name = title;
            if (isShowing()) {
            }
        }
        if (content != null && !TextUtils.isEmpty(content)) {
            this.content = content;
            if (isShowing()) {
            }
        }
        if (buttonleft != null && !TextUtils.isEmpty(buttonleft)) {
            this.buttonback = buttonleft;
            if (isShowing()) {
            }
        }
        if (buttonright != null && !TextUtils.isEmpty(buttonright)) {
            this.buttonconfirm = buttonright;
            if (isShowing()) {
            }
        }

    }

    /**
     * @param mComfrimListener 设置rbtnConfrim的点击监听事件
     */
    public void setmComfrimListener(View.OnClickListener mComfrimListener) {
        this.mComfrimListener = mComfrimListener;
    }

    /**
     * @param mCancleListener 设置rbtnCancle的点击监听事件
     */
    public void setmCancleListener(View.OnClickListener mCancleListener) {
        this.mCancleListener = mCancleListener;
    }

    /**
     * @param isVisible 设置rgoup是否显示
     */
    public void setRadioGroup(Boolean isVisible) {

        // isVisible is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed here.
        if (isVisible) {
            this.mRadioGroup = View.VISIBLE;
        } else {
            this.mRadioGroup = View.GONE;
        }
    }

    /**
     * @param content 设置tvContent
     */
    public void setTvContentText(String content) {
        // Null or empty text is ignored. While the dialog is showing, the view is updated at once;
        // otherwise the value waits for show().
        if (content != null && !TextUtils.isEmpty(content)) {
            this.content = content;
            if (isShowing()) {
                // tvContent is non-null here because isShowing() can only be true after onCreate
                // has run.
                tvContent.setText(content);
            }
        }
    }

    /**
     * @param title 设置tv_title_dialog
     */
    public void setTvTitleText(String title) {
        if (title != null && !TextUtils.isEmpty(title)) {
            this.title = title;
            if (isShowing()) {
                tv_title_dialog.setText(title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirmcancle);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rgoup = (RadioGroup) findViewById(R.id.rgoup_comfirmcancle);
        rbtnConfrim = (RadioButton) findViewById(R.id.rbtn_comfrim);
        rbtnCancle = (RadioButton) findViewById(R.id.rbtn_cancle);
        tv_title_dialog = (TextView) findViewById(R.id.tv_title_dialogs);
        edt_days = (EditText) findViewById(R.id.edt_days);
        tv_days_units = (TextView) findViewById(R.id.tv_days_units);
    }

    /**
     * Returns null until onCreate has run, so read the typed value only after the dialog has been
     * shown.
     */
    public EditText getEdt_days() {
        return edt_days;
    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use and runs onCreate, so the view lookups
        // exist before show(activity) touches them; reversing the two calls would dereference null
        // views.
        super.show();
        show(activity);
        
    }

    /**
     * The value takes effect only at the next show(), because nothing pushes it to a view that is
     * already showing.
     */
    public void setWarnVisible(int warnvisible) {
        this.warnvisible = warnvisible;
    }

    /**
     * @param activity 设置dialog
     */
    public void show(Activity activity) {
        /**
         * 添加点击监听事件
         */
        rbtnConfrim.setOnClickListener(mComfrimListener);
        // Listeners are reassigned on every show, so a listener changed between shows takes
        // effect. A null listener leaves that button with no click handler.
        rbtnCancle.setOnClickListener(mCancleListener);
        /**
         * 刷新布局
         */
        tvContent.setText(content);
        // buttonright from setButtonText lands on the confirm button and buttonleft on the cancel
        // button.
        rbtnConfrim.setText(buttonconfirm);
        rbtnCancle.setText(buttonback);
        tv_title_dialog.setText(title);
        rgoup.setVisibility(mRadioGroup);
        tv_title_dialog.setVisibility(warnvisible);
        edt_days.setVisibility(warnvisible);
        tv_days_units.setVisibility(warnvisible);
    }
}
