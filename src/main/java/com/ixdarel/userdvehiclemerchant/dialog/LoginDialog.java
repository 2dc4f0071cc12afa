/*
 * A loading dialog that shows a prompt and an animated progress image sized as a fraction of the
 * screen. onCreate inflates the layout, sizes the views in initView and loads the animation in
 * setAnimation. show() then sets the prompt from mTip or a default text and starts the animation,
 * so setmTip must be called before show() to take effect. The back key dismisses it after showing
 * a toast.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;

public class LoginDialog extends Dialog {

    private Context mContext;
    private ImageView mProgress;
    private TextView mPrompt;
    private RelativeLayout mDialogLayout;
    private String mTip;
    private Animation mAnim;


    public LoginDialog(Context context) {
        this(context, R.style.dialog_trans);
    }

    public LoginDialog(Context context, int theme) {
        // The theme argument is not passed on; every instance uses R.style.dialog_trans.
        super(context, R.style.dialog_trans);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(-1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        initView();
        setAnimation();
    }

    private void initView() {
        mProgress = (ImageView) findViewById(R.id.iv_dialog_progress);
        mPrompt = (TextView) findViewById(R.id.tv_dialog_prompt);

        mDialogLayout = (RelativeLayout) findViewById(R.id.rl_dialog_layout);
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = mDialogLayout.getLayoutParams();
        // Integer division truncates. On a 1080x1920 screen the box is 360x384 and the progress
        // image below is 180x192.
        params.width = dm.widthPixels / 3;
        params.height = dm.heightPixels / 5;
        ViewGroup.LayoutParams progress = mProgress.getLayoutParams();
        progress.width = dm.widthPixels / 6;
        progress.height = dm.heightPixels / 10;
    }

    AnimationDrawable animationDrawable;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bkeycode = true;
        // A back key-down is always consumed, whether or not the dialog is showing; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowing()) {
                Toast.makeText(getContext(), "更新优化未完成，部分图片上传正在加载中。。。", Toast.LENGTH_LONG).show();
                dismiss();
            }
        } else {
            bkeycode = super.onKeyDown(keyCode, event);
        }
        return bkeycode;
    }

    protected void setAnimation() {
        mAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        LinearInterpolator lir = new LinearInterpolator();
        mAnim.setInterpolator(lir);
    }

    @Override
    public void show() {
        super.show();
        // A null or empty tip falls back to the default prompt text.
        if (mTip != null && !mTip.isEmpty()) {
            mPrompt.setText(mTip);
        } else {
            mPrompt.setText("登录中...");
        }
        // mAnim exists only after onCreate, so this call must follow super.show().
        mProgress.startAnimation(mAnim);
    }

    public void setmTip(String mTip) {
        this.mTip = mTip;
    }
}
