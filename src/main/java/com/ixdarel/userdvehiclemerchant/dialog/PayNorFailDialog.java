/*
 * A payment-failure dialog built on R.layout.dialog_pay_fail, with a title line, two buttons and
 * an optional days input. Setters store texts, listeners and visibility in fields, and show()
 * creates the views through super.show() before show(activity) copies the fields across. The title
 * view is always made visible. show(activity) does not write content, so the message view changes
 * only through setTvContentText while the dialog is showing. View fields are null until onCreate
 * runs.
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

public class PayNorFailDialog extends Dialog {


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

    /**
     * 第一行文字title
     */
    private String title;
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
     * Default confirm-button text, overridden by setButtonText's buttonright argument.
     */
    private String buttonconfirm = "再试一次";
    /**
     * Default cancel-button text, overridden by setButtonText's buttonleft argument.
     */
    private String buttonback = "找回密码";
	
	/*	左边文字描述 buttonback
	 * 	右边文字描述 buttonconfirm*/

    private TextView tv_days_units;//底部单位
    private EditText edt_days;//底部位置所出现的输入输入框
    private int warnvisible = View.GONE;//底部位置所出现的输入输入框的状态
    /**
     * Made visible on every show regardless of warnvisible, so it shows empty text if no title was
     * set.
     */
    private TextView tv_title_dialog;//第一行文字

    public PayNorFailDialog(Context context) {
        super(context);
    }

    public PayNorFailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayNorFailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param context
     * @param themeResId
     * @return 获取实例
     */
    public static PayNorFailDialog getInstance(Context context, int themeResId) {
        // Builds a fresh dialog on every call and keeps no static reference. The title feature
        // is requested before setContentView runs in onCreate.
        PayNorFailDialog dialog = new PayNorFailDialog(context, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setButtonText(String titleType, String title, String buttonleft, String buttonright) {
        // Only non-null, non-empty arguments replace stored values. The second argument goes to
        // content, which show(activity) does not push to a view.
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

        // Passing null here throws NullPointerException when the Boolean is unboxed.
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
        // Null or empty input is ignored. The view changes only if the dialog is already showing,
        // because show(activity) never sets this text.
        if (content != null && !TextUtils.isEmpty(content)) {
            this.content = content;
            if (isShowing()) {
                tvContent.setText(content);
            }
        }
    }

    /**
     * @param title 设置tv_title_dialog 第一行文字描述
     *              建议写title
     */
    public void setTvTitleText(String title) {
        // The title updates at once while showing; otherwise show(activity) applies it later.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features are requested above because they must precede setContentView.
        setContentView(R.layout.dialog_pay_fail);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rgoup = (RadioGroup) findViewById(R.id.rgoup_comfirmcancle);
        rbtnConfrim = (RadioButton) findViewById(R.id.rbtn_comfrim);
        rbtnCancle = (RadioButton) findViewById(R.id.rbtn_cancle);
        tv_title_dialog = (TextView) findViewById(R.id.tv_title_dialogs);
        edt_days = (EditText) findViewById(R.id.edt_days);
        tv_days_units = (TextView) findViewById(R.id.tv_days_units);
    }

    /**
     * Returns null until onCreate has run.
     */
    public EditText getEdt_days() {
        return edt_days;
    }

    @Override
    public void show() {
        // This order lets onCreate create the views before show(activity) dereferences them.
        super.show();
        show(activity);
    }

    /**
     * Takes effect at the next show(); it affects only the days input and its unit label, not the
     * title.
     */
    public void setWarnVisible(int warnvisible) {
        this.warnvisible = warnvisible;
    }

    /**
     * @param activity 设置dialog
     */
    public void show(Activity activity) {
        // Listeners are rebound on each show, and a null listener leaves that button without a
        // click handler.
        rbtnConfrim.setOnClickListener(mComfrimListener);
        rbtnCancle.setOnClickListener(mCancleListener);
        rbtnConfrim.setText(buttonconfirm);
        rbtnCancle.setText(buttonback);
        // Until setTvTitleText stores a value, title is null and the view shows no text.
        tv_title_dialog.setText(title);
        rgoup.setVisibility(mRadioGroup);
        tv_title_dialog.setVisibility(View.VISIBLE);
        edt_days.setVisibility(warnvisible);
        tv_days_units.setVisibility(warnvisible);
    }
}
