/*
 * Bottom menu dialog with two text options, follow and write. Setters store the texts, listeners,
 * visibilities and an optional size in fields. show() lets the base class create the layout, then
 * show(Activity) copies every stored value onto the views. The text setters also update the view
 * at once if the dialog is already visible. Listener, visibility and size setters take effect only
 * at the next show.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class BottomDialog extends Dialog {
    private View.OnClickListener mFollowListener;
    private View.OnClickListener mWriteListener;
    /**
     * Newest dialog made by getInstance; each call replaces it.
     */
    private static BottomDialog mBottomDialog;
    /**
     * Visibilities start at 0, which is View.VISIBLE, so both options show unless a setter changes
     * them.
     */
    private int mWriteVisible;
    private int mNewWidth;
    private LinearLayout mDialogMian;
    private int mNewHeith;
    private TextView tvFollow;
    private TextView tvWrite;
    private String follow;
    private String write;
    private static Context mContext;
    private Activity activity;
    private int mFollowVisible;

    public BottomDialog(Context context) {
        super(context);
    }

    protected BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static BottomDialog getInstance(Context context, int theme) {
        mContext = context;
        mBottomDialog = new BottomDialog(context, theme);
        // The window feature is requested here, before onCreate calls setContentView, which is the
        // order Android requires.
        mBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mBottomDialog;
    }
    public BottomDialog(Context context, int theme) {
        super(context, theme);
    }
    public void setFollowVisible(int isVisible) {
        this.mFollowVisible=isVisible;
    }

    public void setWriteVisible(int isVisible) {
        this.mWriteVisible=isVisible;
    }

    public void setDialogwidth(int NewWidth) {
        this.mNewWidth=NewWidth;
    }
    public void setDialogHeight(int NewHeith) {
        this.mNewHeith=NewHeith;
    }

    /**
     * Returns the main layout's current height; it is 0 until the layout has been measured and
     * needs onCreate to have run.
     */
    public int setDialogMianHeight() {
        return mDialogMian.getHeight();
    }

    public void setTvFollowText(String followText){
        // Null or empty text is ignored, so the previous label stays.
        if (followText == null || TextUtils.isEmpty(followText)) {
            return;
        }
        this.follow=followText;
        // When the dialog is not showing, only the field changes and show(Activity) applies it
        // later, which avoids touching views that onCreate may not have created yet.
        if (isShowing()){
            tvFollow.setText(followText);
        }
    }
    public void setTvWriteText(String writeText){
        if (writeText == null || TextUtils.isEmpty(writeText)) {
            return;
        }
        this.write=writeText;
        if (isShowing()){
            tvWrite.setText(writeText);
        }
    }

    public void setFollowListener(View.OnClickListener onClickListener){
        mFollowListener=onClickListener;
    }

    public void setWriteListener(View.OnClickListener onClickListener){
        mWriteListener=onClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_item_bottom);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        tvWrite = (TextView) findViewById(R.id.tv_write);
        mDialogMian= (LinearLayout) findViewById(R.id.llyt);
    }


    @Override
    public void show() {
        // super.show() triggers onCreate on the first call, so the text views exist before
        // show(activity) writes to them.
        super.show();
        show(activity);
    }
    public void show(Activity activity) {
        tvFollow.setText(follow);
        tvWrite.setText(write);
        tvFollow.setOnClickListener(mFollowListener);
        tvWrite.setOnClickListener(mWriteListener);
        tvFollow.setVisibility(mFollowVisible);
        tvWrite.setVisibility(mWriteVisible);
        // A width or height of 0 keeps the layout's own size; any other value, including
        // MATCH_PARENT (-1), replaces it.
        if (mNewWidth != 0) {
            ViewGroup.LayoutParams params=mDialogMian.getLayoutParams();
            params.width=mNewWidth;
            mDialogMian.setLayoutParams(params);
        }
        if (mNewHeith != 0) {
            ViewGroup.LayoutParams params=mDialogMian.getLayoutParams();
            params.height=mNewHeith;
            mDialogMian.setLayoutParams(params);
        }
    }

}
