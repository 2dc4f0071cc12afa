/*
 * Dialog whose constructor inflates a layout, looks up the title, content, confirm, cancel and
 * divider views, and hides the cancel button and divider. The setters change the text, size,
 * colour and click listeners of those views. Only setCancleButtonClickListener makes the cancel
 * button and divider visible, so a dialog given no cancel listener shows the confirm button alone.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * 确认/取消对话框：标题、内容，左边取消、右边确定。
 * 按钮不会自己关闭对话框，由监听里 dismiss。
 */
public class UC_CancelConformDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancle;
    private View mDivider;

    public UC_CancelConformDialog(Context context, boolean cancelable) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_uc_cancel_conform);
        if (getWindow() != null) {
            // A fully transparent background lets the layout's own shape show without the default
            // window frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCancelable(cancelable);
        // One flag drives both the back key and outside touches, so a non-cancelable dialog closes
        // only through a button listener.
        setCanceledOnTouchOutside(cancelable);
        mTvTitle = (TextView) findViewById(R.id.uc_dialog_title);
        mTvContent = (TextView) findViewById(R.id.uc_dialog_content);
        mTvConfirm = (TextView) findViewById(R.id.uc_dialog_confirm);
        mTvCancle = (TextView) findViewById(R.id.uc_dialog_cancle);
        mDivider = findViewById(R.id.uc_dialog_divider);
        // 没有设置取消按钮时只显示确定
        mTvCancle.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * 内容字号（sp）
     */
    public void setContentSize(int size) {
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 确定按钮文字颜色（颜色值）
     */
    public void setConfirmTextColor(int color) {
        mTvConfirm.setTextColor(color);
    }

    public void setConfirmButtonClickListener(String text, View.OnClickListener listener) {
        mTvConfirm.setText(text);
        mTvConfirm.setOnClickListener(listener);
    }

    public void setCancleButtonClickListener(String text, View.OnClickListener listener) {
        mTvCancle.setText(text);
        mTvCancle.setOnClickListener(listener);
        mTvCancle.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
    }
}
