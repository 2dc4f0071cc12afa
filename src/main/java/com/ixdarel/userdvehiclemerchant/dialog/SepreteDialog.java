/*
 * A confirm/cancel dialog on the same R.layout.dialog_confirmcancle layout, with a title, message,
 * two buttons and an optional days input. Setters store values in fields; show() calls
 * super.show(), which runs onCreate on first use to look up the views, and then show(activity)
 * copies every stored field onto them. View fields are null before creation. One warnvisible value
 * hides or shows the title, the days input and its unit label together.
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

public class SepreteDialog extends Dialog {


    /**
     * Its visibility comes from warnvisible, so a title set with setTvTitleText stays hidden under
     * the default GONE.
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
     * Passed as-is to setVisibility for three views, so only View.VISIBLE, INVISIBLE or GONE are
     * meaningful.
     */
    private int warnvisible = View.GONE;//底部位置所出现的输入输入框的状态

    public SepreteDialog(Context context) {
        super(context);
    }

    public SepreteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SepreteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param context
     * @param themeResId
     * @return 获取实例
     */
    public static SepreteDialog getInstance(Context context, int themeResId) {
        // Every call builds a new dialog and keeps no static reference. The title feature is
        // requested before onCreate sets the content view.
        SepreteDialog dialog = new SepreteDialog(context, themeResId);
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
        // Arguments that are null or empty are skipped and keep the old text. setButtonText(null,
        // null, "Back", null) changes only the cancel button, and the change appears at the next
        // show().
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

        // Unboxing a null Boolean here throws NullPointerException.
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
        // While showing, the view updates immediately; tvContent is non-null then because onCreate
        // has run. Otherwise the next show() applies the text.
        if (content != null && !TextUtils.isEmpty(content)) {
            this.content = content;
            if (isShowing()) {
                tvContent.setText(content);
            }
        }
    }

    /**
     * @param title 设置tv_title_dialog
     */
    public void setTvTitleText(String title) {
        // Same rule as the content setter: null or empty is ignored, and a live view updates only
        // while showing.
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
        // Must precede setContentView, since window features cannot be requested after content is
        // set.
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
     * Null until the dialog has been created.
     */
    public EditText getEdt_days() {
        return edt_days;
    }

    @Override
    public void show() {
        // Creation happens inside super.show(), so swapping these two calls would hit null view
        // fields on the first show.
        super.show();
        show(activity);

    }

    /**
     * Applied only on the next show() call.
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
        // Rebinding on every show lets listeners changed between shows take effect; a null
        // listener leaves the button inert.
        rbtnCancle.setOnClickListener(mCancleListener);
        /**
         * 刷新布局
         */
        tvContent.setText(content);
        // Confirm shows buttonconfirm (setButtonText's buttonright) and cancel shows buttonback
        // (buttonleft).
        rbtnConfrim.setText(buttonconfirm);
        rbtnCancle.setText(buttonback);
        tv_title_dialog.setText(title);
        rgoup.setVisibility(mRadioGroup);
        tv_title_dialog.setVisibility(warnvisible);
        edt_days.setVisibility(warnvisible);
        tv_days_units.setVisibility(warnvisible);
    }
}
