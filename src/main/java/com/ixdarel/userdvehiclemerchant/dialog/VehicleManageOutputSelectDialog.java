/*
 * Builds a two-button, non-cancelable dialog on the same layout as the three-button dialog. The
 * texts and listeners for the top and centre buttons, plus an optional width and height, are
 * stored by setters and applied in show. show runs after super.show has triggered onCreate, which
 * looks the views up. setButtonText also writes the new text straight to the buttons while the
 * dialog is showing.
 */
package com.ixdarel.userdvehiclemerchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class VehicleManageOutputSelectDialog extends Dialog {
    private TextView mText;
    private Button cbtop, cbcenter;
    private String buttontop = "拍照", buttoncenter = "从相册中选择";
    private String buttonbottom = "取消";
    private View.OnClickListener mClickListerer, mClickCenterListerer,mCancleClickCenterListerer;
    private int color;
    private int mNewWidth,mNewHeith;
    private LinearLayout mDialogMian;

    public VehicleManageOutputSelectDialog(Context context) {
        super(context);
    }

    public VehicleManageOutputSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCbtopClickListener(View.OnClickListener clickListerer) {
        mClickListerer = clickListerer;
    }

    public void setCbcenterClickListener(View.OnClickListener clickcenterListerer) {
        mClickCenterListerer = clickcenterListerer;
    }

    public void setCancleClickCenterListerer(View.OnClickListener cancleclickcenterListerer) {
        mCancleClickCenterListerer = cancleclickcenterListerer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Back presses cannot cancel the dialog, so it closes only through code such as the
        // caller's button listeners.
        this.setCancelable(false);
        setContentView(R.layout.dialog_album_photos);
        cbtop = (Button) findViewById(R.id.btn_dialog_item_ready_vehicle_manage);
        cbcenter = (Button) findViewById(R.id.btn_dialog_item_output_vehicle_manage);
        // The views are found only here, so every method that touches cbtop, cbcenter or
        // mDialogMian needs the first show to have happened.
        mDialogMian = (LinearLayout)findViewById(R.id.llyt);

    }

    /**
     * Zero means keep the layout width; show applies only non-zero values.
     */
    public void setDialogwidth(int mNewWidth) {
        this.mNewWidth = mNewWidth;
    }

    public void setDialogHeight(int mNewHeigh) {
        this.mNewHeith = mNewHeigh;
    }

    /**
     * Returns the root container's current height, which is 0 until it has been laid out; it needs
     * onCreate to have run first.
     */
    public int setDialogMianHeight(){
        return mDialogMian.getHeight();
    }

    public void setButtonColor(int color) {
        this.color = color;
    }

    public void setButtonText(String top, String center, String buttonbottom) {

        // A null or empty argument leaves the stored text alone, so callers can change a single
        // label.
        if (top != null && !TextUtils.isEmpty(top)) {
            buttontop = top;
            // The views exist only while the dialog is created and showing; otherwise the text
            // waits for show.
            if (isShowing()) {
                cbtop.setText(top);
            }
        }
        if (center != null && !TextUtils.isEmpty(center)) {
            buttoncenter = center;
            if (isShowing()) {
                cbcenter.setText(center);
            }
        }
        if (buttonbottom != null && !TextUtils.isEmpty(buttonbottom)) {
            this.buttonbottom = buttonbottom;
            if (isShowing()) {
                cbcenter.setText(buttonbottom);
            }
        }
    }

    @Override
    public void show() {
        // Calling super.show first guarantees onCreate has run, so the fields below are non-null.
        super.show();
        cbtop.setText(buttontop);
        cbtop.setOnClickListener(mClickListerer);
        cbcenter.setText(buttoncenter);
        cbcenter.setOnClickListener(mClickCenterListerer);
        // For example setDialogwidth(600) results in params.width = 600 pixels; a width of 0 keeps
        // the XML value.
        if (mNewWidth != 0){
            ViewGroup.LayoutParams params = mDialogMian.getLayoutParams();
            params.width = mNewWidth;
            mDialogMian.setLayoutParams(params);
        }
        if (mNewHeith != 0) {
            ViewGroup.LayoutParams params = mDialogMian.getLayoutParams();
            params.height = mNewHeith;
            mDialogMian.setLayoutParams(params);
        }
    }
}
