/*
 * A two-button dialog built on R.layout.dialog_pay_pass_no, with a message, a confirm button, a
 * cancel button and an optional days input. The setters store values in fields, and show() calls
 * super.show() to create the views, then copies the stored texts, listeners and visibility onto
 * them. View fields stay null until onCreate runs, so only setTvContentText touches a view
 * directly, and only while the dialog is showing.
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

public class PayNorDialog extends Dialog {


    /**
     * activity
     */
    private Activity activity;
    private TextView tvContent; //提示语句
    private RadioButton rbtnConfrim; //确定或返回
    private RadioButton rbtnCancle;
    private RadioGroup rgoup;
    /*
    点击事件
     */
    private View.OnClickListener mComfrimListener;
    private View.OnClickListener mCancleListener;
    /**
     * 是否显示按钮
     */
    private int mRadioGroup = View.VISIBLE;
    private String title;
    /**
     * titlebar_title_name
     */
    private String titlebar_title_name;
    /**
     * tv_title_receive_commit
     */
    private String tv_title_receive_commit;
    private String content;

    /**
     * 按钮文字
     */
    private String buttontitle = "您有内容未保存，确认离开？";
    /**
     * Default text for rbtnConfrim, replaced by setButtonText's buttonright argument.
     */
    private String buttonconfirm = "考虑一下";
    /**
     * Default text for rbtnCancle, replaced by setButtonText's buttonleft argument.
     */
    private String buttonback = "马上充值";
	
	/*	左边文字描述 buttonback
	 * 	右边文字描述 buttonconfirm*/

    private TextView tv_days_units;//底部单位
    private EditText edt_days;//底部位置所出现的输入输入框
    /**
     * Shared by the days input and its unit label in show(activity); it must be a View visibility
     * constant.
     */
    private int warnvisible = View.GONE;//底部位置所出现的输入输入框的状态

    public PayNorDialog(Context context) {
        super(context);
    }

    public PayNorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayNorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param context
     * @param themeResId
     * @return 获取实例
     */
    public static PayNorDialog getInstance(Context context, int themeResId) {
        // Each call makes a new dialog and keeps no static reference to it. The
        // title feature is requested before onCreate sets the content view.
        PayNorDialog dialog = new PayNorDialog(context, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setButtonText(String titleType, String title, String buttonleft, String buttonright) {
        // Each argument is applied only when non-null and non-empty. The second argument fills
        // content, the message text, so setButtonText(null, "msg", null, null) changes only the
        // message shown at the next show().
        if (titleType != null && !TextUtils.isEmpty(titleType)) {
            this.titlebar_title_name = titleType;
            if (isShowing()) {
            }
        }
        if (title != null && !TextUtils.isEmpty(title)) {
            this.content = title;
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

        // A null Boolean throws NullPointerException on unboxing.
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
        // While showing, the message view updates at once; otherwise the text is applied by the
        // next show().
        if (content != null && !TextUtils.isEmpty(content)) {
            this.content = content;
            if (isShowing()) {
                tvContent.setText(content);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This layout's title view is never looked up, so this dialog has no title setter.
        setContentView(R.layout.dialog_pay_pass_no);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rgoup = (RadioGroup) findViewById(R.id.rgoup_comfirmcancle);
        rbtnConfrim = (RadioButton) findViewById(R.id.rbtn_comfrim);
        rbtnCancle = (RadioButton) findViewById(R.id.rbtn_cancle);
        edt_days = (EditText) findViewById(R.id.edt_days);
        tv_days_units = (TextView) findViewById(R.id.tv_days_units);
    }

    /**
     * Null before the dialog has been created.
     */
    public EditText getEdt_days() {
        return edt_days;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first use, so the views exist before show(activity) writes
        // to them.
        super.show();
        show(activity);
    }

    public void setWarnVisible(int warnvisible) {
        this.warnvisible = warnvisible;
    }

    /**
     * @param activity 设置dialog
     */
    public void show(Activity activity) {
        // Listeners are rebound on every show, so one set between shows takes effect, and a null
        // listener leaves that button without a handler.
        rbtnConfrim.setOnClickListener(mComfrimListener);
        rbtnCancle.setOnClickListener(mCancleListener);
        tvContent.setText(content);
        rbtnConfrim.setText(buttonconfirm);
        rbtnCancle.setText(buttonback);
        rgoup.setVisibility(mRadioGroup);
        edt_days.setVisibility(warnvisible);
        tv_days_units.setVisibility(warnvisible);
    }
}
