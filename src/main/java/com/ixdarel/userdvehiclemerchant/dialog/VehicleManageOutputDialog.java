/*
 * Builds a non-cancelable three-button dialog whose texts, click listeners, section visibility and
 * optional size are kept in fields by the setters and pushed onto the views only in show. The
 * views are looked up in onCreate, which Dialog runs during the first show, so show calls
 * super.show before touching them. setButtonText also updates a button at once when the dialog is
 * already showing. Section visibility starts as GONE and can be changed by the three-argument
 * constructor, by setVisible, or by the subscriber method getVisible(int) for the tag VISIBLE.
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

import org.simple.eventbus.Subscriber;

public class VehicleManageOutputDialog extends Dialog {
    private TextView mText;
    private Button cbtop, cbcenter, mOutStore;
    private String buttontop = "拍照", buttoncenter = "从相册中选择";
    private String buttonbottom = "取消";
    private View.OnClickListener mOutStoreClickListener, mClickListerer, mClickCenterListerer,mCancleClickCenterListerer;
    private int color;
    private int mNewWidth,mNewHeith;
    private LinearLayout mDialogMian,mLlBottomBtn,mLlMiddleBtn;
    private int midvisible,botvisible;

    {
        midvisible=8;
        botvisible=8;
    }

    public VehicleManageOutputDialog(Context context) {
        super(context);
    }

    public VehicleManageOutputDialog(Context context, int theme) {
        super(context, theme);
    }
    public VehicleManageOutputDialog(Context context, int theme,int visible) {
        super(context, theme);
        // Any value other than View.VISIBLE, including View.INVISIBLE, sets both sections to
        // View.GONE.
        if (visible == View.VISIBLE) {
            midvisible=View.VISIBLE;
            botvisible=View.VISIBLE;
        }else {
            midvisible=View.GONE;
            botvisible=View.GONE;
        }
    }
    /**
     * Changes only midvisible, which show applies to the bottom button row, and only on the next
     * show call.
     */
    public void setVisible(int visible){
        midvisible = visible;
    }
    private int getVisible(){
        return midvisible;
    }

    /**
     * Listeners are only stored here and attached in show, so one set while the dialog is open
     * takes effect on the next show.
     */
    public void setCbtopClickListener(View.OnClickListener clickListerer) {
        mClickListerer = clickListerer;
    }

    public void setCbcenterClickListener(View.OnClickListener clickcenterListerer) {
        mClickCenterListerer = clickcenterListerer;
    }

    public void setCancleClickCenterListerer(View.OnClickListener cancleclickcenterListerer) {
        mCancleClickCenterListerer = cancleclickcenterListerer;
    }

    /**
     * This listener goes to the bottom button, mOutStore, when show runs.
     */
    public void setOutStoreClickListener(View.OnClickListener cancleclickcenterListerer) {
        mOutStoreClickListener = cancleclickcenterListerer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Back presses cannot cancel this dialog, so the caller's button listeners are what must
        // dismiss it.
        this.setCancelable(false);
        setContentView(R.layout.dialog_album_photos);
        cbtop = (Button) findViewById(R.id.btn_dialog_item_ready_vehicle_manage);
        cbcenter = (Button) findViewById(R.id.btn_dialog_item_output_vehicle_manage);
        mOutStore = (Button) findViewById(R.id.btn_bottom_item);
        mLlBottomBtn = (LinearLayout)findViewById(R.id.ll_bottom_btn);
        mLlMiddleBtn = (LinearLayout)findViewById(R.id.ll_middle_btn);
        mDialogMian = (LinearLayout)findViewById(R.id.llyt);
    }

    /**
     * Zero means keep the layout's own width, because show skips the override when the value is 0.
     */
    public void setDialogwidth(int mNewWidth) {
        this.mNewWidth = mNewWidth;
    }

    public void setDialogHeight(int mNewHeigh) {
        this.mNewHeith = mNewHeigh;
    }

    /**
     * Returns the measured height of the root container. mDialogMian is assigned only in onCreate,
     * so call this after the first show; before a layout pass it reports 0.
     */
    public int setDialogMianHeight(){
        return mDialogMian.getHeight();
    }

    public void setButtonColor(int color) {
        this.color = color;
    }

    public void setButtonText(String top, String center, String buttonbottom) {

        // A null or empty argument leaves that button's text unchanged; for example
        // setButtonText(null, "B", "") replaces only the centre text.
        if (top != null && !TextUtils.isEmpty(top)) {
            buttontop = top;
            // Before the dialog is showing, the text is only stored and show applies it later.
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
                mOutStore.setText(buttonbottom);
            }
        }
    }
    /**
     * Updates the same field as setVisible when a VISIBLE-tagged event is delivered, so it affects
     * the next show.
     */
    @Subscriber(tag = "VISIBLE")
    public void getVisible(int visible ){
        this.midvisible = visible;
    }
    @Override
    public void show() {
        // super.show must come first: it triggers onCreate on the first call, and that is what
        // assigns the button and layout fields used below.
        super.show();
        cbtop.setText(buttontop);
        cbtop.setOnClickListener(mClickListerer);
        cbcenter.setText(buttoncenter);
        cbcenter.setOnClickListener(mClickCenterListerer);
        mOutStore.setText(buttonbottom);
        mOutStore.setOnClickListener(mOutStoreClickListener);
        // The stored visibilities are applied on every show, so changes made between shows are
        // picked up.
        mLlBottomBtn.setVisibility(midvisible);
        mLlMiddleBtn.setVisibility(botvisible);
        // For example setDialogwidth(600) sets the root's layout width to 600 pixels; the default
        // of 0 keeps the width from the XML.
        if (mNewWidth != 0){
            ViewGroup.LayoutParams params = mDialogMian.getLayoutParams();
            params.width = mNewWidth;
            mDialogMian.setLayoutParams(params);
        }
        if (mNewHeith != 0) {
            // The height is applied separately, so a width can be overridden without the height
            // and the other way round.
            ViewGroup.LayoutParams params = mDialogMian.getLayoutParams();
            params.height = mNewHeith;
            mDialogMian.setLayoutParams(params);
        }
    }
}
