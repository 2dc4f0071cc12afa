/*
 * Wraps an existing title-bar view instead of inflating one. Each constructor finds a root view,
 * and initView caches its children by ID. The public methods then set text, visibility, images and
 * click listeners on those cached views. A null container or a root that is not found leaves every
 * field null; only setTitle, setNextTitle, showBackButton, showBottomLin and getHeight guard
 * against that. Showing the save text hides the add button and showing the add button hides the
 * save text, while showAddView switches between the white and regular add buttons.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdarel.android.frame.widget.CircleImageView;
import com.ixdarel.userdvehiclemerchant.R;

public class TitleBar {

    /**
     * Child views cached by initView; each stays null if its ID is not in the root's hierarchy.
     */
    View mBackButton, mNextTv, mTitleName;
    ImageButton mShare, mAdd, mWhiteAdd;
    TextView mSave,tvCheckcity;
    View mLine, mLinearBack;
    View mTitleBar;
    TextView mUserName;
    CircleImageView mUserHeard;
    View mUserHeardLayout, mDotHint,mStatusView;
    /**
     * Same view as mTitleName, kept already cast to TextView so setTitleColor can call
     * setTextColor on it.
     */
    TextView title;
    private RadioGroup group;
    private RadioButton sj_btn_1, sj_btn_2;
    private LinearLayout lx;
    private TextView phone;
    private TextView msg;
    private TextView wetchat;
    /**
     * Root view found by the constructor; after initView it is the same view as mTitleBar.
     */
    View titleBar;
    /**
     * Set only by the Activity constructors; the listener from showBackButton uses it to finish
     * the screen.
     */
    Activity mContainer;
    ImageView vehicleImg;
    public void setTvCheckcityText(String address){
        tvCheckcity.setText(address);
    }

    public void setTvCheckcityVisible(int visible){
        tvCheckcity.setVisibility(visible);
    }
    public void setTvCheckcityListener(View.OnClickListener listener){
       tvCheckcity.setOnClickListener(listener);
    }
    public void showStatusView(int visibe){
        mStatusView.setVisibility(visibe);
    }
    public void setUserNameVisible(int visible) {
        mUserName.setVisibility(visible);
    }
    public void setLxVisible(int visibe)
    {
        lx.setVisibility(visibe);
    }
    public void setTitleNameVisible(int visibe)
    {
        mTitleName.setVisibility(visibe);
    }

    public void setAddListener(View.OnClickListener listener) {
        mAdd.setOnClickListener(listener);
    }
    public void setPhoneListener(View.OnClickListener listener) {
        phone.setOnClickListener(listener);
    }
    public void setMsgListener(View.OnClickListener listener) {
        msg.setOnClickListener(listener);
    }
    public void setWechatListener(View.OnClickListener listener) {
        wetchat.setOnClickListener(listener);
    }
    public void setWhiteAddListener(View.OnClickListener listener) {
        mWhiteAdd.setOnClickListener(listener);
    }

    public void setGroupVisible(int visibe) {
        group.setVisibility(visibe);
    }
    /**
     * Labels the first and second radio buttons of the selector group, in that order.
     */
    public void setgrouptext(String s1,String s2) {
        sj_btn_1.setText(s1);
        sj_btn_2.setText(s2);
    }

    /**
     * The listener receives the ID of the checked radio button, such as R.id.sel_sj_btn_1 or
     * R.id.sel_sj_btn_2.
     */
    public void addGroupLisetenter(RadioGroup.OnCheckedChangeListener lisetenter) {
        group.setOnCheckedChangeListener(lisetenter);
    }

    public void setAddImageResource(int resId) {

        mAdd.setImageResource(resId);
    }

    public void setSaveListener(View.OnClickListener listener) {

        mSave.setOnClickListener(listener);
    }

    public void setNextTvListener(View.OnClickListener listener) {

        mNextTv.setOnClickListener(listener);
    }

    public void setShareListener(View.OnClickListener listener) {
        mShare.setOnClickListener(listener);
    }

    public void setBackButtonListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setHeardLayoutClickListener(View.OnClickListener listener) {
        mUserHeardLayout.setOnClickListener(listener);
    }

    public void setShareVisibility(int visibility) {

        mShare.setVisibility(visibility);
    }

    public void setShareImg(int resId){
        mShare.setImageResource(resId);
    }

    public void setAddVisibility(int visibility) {

        mAdd.setVisibility(visibility);
    }

    public void setNextTvVisibility(int visibility) {

        mNextTv.setVisibility(visibility);
    }

    public void setHeadLayout(int ssd) {
        mUserHeardLayout.setVisibility(ssd);
    }

    public void setmDotHintVisibale(int ssd) {
        mDotHint.setVisibility(ssd);
    }

    public void setUserHeardVisibale(int ssd) {
        mUserHeard.setVisibility(ssd);
    }

    public void setUserHeard(Bitmap bp) {
        mUserHeard.setImageBitmap(bp);
    }

    public void setUserNameVisiable(int flag) {
        mUserName.setVisibility(flag);
    }

    public void setUserName(String userName) {
        mUserName.setText(userName);
    }

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole bar, children
     * included.
     */
    public void setTitleBarAlpha(float color) {
        mTitleBar.setAlpha(color);
    }

    public void setLineBackVisibale(int flag) {
        mLinearBack.setVisibility(flag);
    }

    public void setLineBackListener(View.OnClickListener click) {
        mLinearBack.setOnClickListener(click);
    }

    /**
     * Looks up R.id.titlebar_default in the activity's content; a null activity skips the lookup
     * and leaves all fields null.
     */
    public TitleBar(Activity container) {
        this.mContainer = container;

        if (mContainer != null) {

            titleBar = container.findViewById(R.id.titlebar_default);

            initView(titleBar);
        }
    }

    /**
     * Returns early for a null root so a missing bar does not fail here; single lookups can still
     * give null when an ID is not in this layout.
     */
    void initView(View view) {
        if (view == null) {
            return;
        }

        mTitleBar = view;

        mTitleName = view.findViewById(R.id.titlebar_title_text);
        // Uses the same ID as mTitleName, so both fields point at one view.
        title=(TextView)view.findViewById(R.id.titlebar_title_text);
        mBackButton = view.findViewById(R.id.titlebar_return_button);

        mNextTv = view.findViewById(R.id.titlebar_next_button);

        mLine = view.findViewById(R.id.titlebar_divider_line);

        vehicleImg = (ImageView) view.findViewById(R.id.vehicle_img);
        mLinearBack = view.findViewById(R.id.ll_title_back);

        mUserName = (TextView) view.findViewById(R.id.tv_user_name);

        group = (RadioGroup) view.findViewById(R.id.select_sj);
        sj_btn_1 = (RadioButton) view.findViewById(R.id.sel_sj_btn_1);
        sj_btn_2 = (RadioButton) view.findViewById(R.id.sel_sj_btn_2);
        mUserHeard = (CircleImageView) view.findViewById(R.id.civ_title_head);

        mDotHint = view.findViewById(R.id.iv_dot_hint);

        mUserHeardLayout = view.findViewById(R.id.fl_user_head);

        mShare = (ImageButton) view.findViewById(R.id.ib_share);

        mAdd = (ImageButton) view.findViewById(R.id.titlebar_add_button);

        mSave=(TextView)view.findViewById(R.id.titlebar_save_button);

        mWhiteAdd = (ImageButton) view.findViewById(R.id.ib_add_white);

        lx = (LinearLayout) view.findViewById(R.id.title_lx);

        phone = (TextView) view.findViewById(R.id.title_phone);
        msg = (TextView) view.findViewById(R.id.title_msg);
        wetchat = (TextView) view.findViewById(R.id.title_wecheat);

        mStatusView=view.findViewById(R.id.status_top_view);

        tvCheckcity=(TextView)view.findViewById(R.id.tv_check_city);
    }

    public View getShareView() {
        return mShare;
    }

    /**
     * 注意： layout中的控件ID必须和标题栏控件ID一致，否则初始化会摔跟头
     */
    public TitleBar(Activity container, int layout) {
        this.mContainer = container;

        if (mContainer != null) {
            titleBar = container.findViewById(layout);

            initView(titleBar);
        }
    }

    /**
     * Searches a View's hierarchy for R.id.default_titlebar, a different ID from the one the first
     * Activity constructor uses. mContainer stays null here, so the back-button listener from
     * showBackButton does nothing when clicked.
     */
    public TitleBar(View container) {
        if (container != null) {

            titleBar = container.findViewById(R.id.default_titlebar);

            initView(titleBar);
        }
    }

    /**
     * The cast holds because initView reads the same ID as a TextView.
     */
    public void setTitle(String title) {
        if (mTitleName != null) {
            ((TextView) mTitleName).setText(title);
        }
    }

    public void setNextTitle(String title) {
        if (mNextTv != null) {
            ((TextView) mNextTv).setText(title);

        }
    }

    public TextView getmNextTv() {
        return (TextView) mNextTv;

    }

    /**
     * Enabling shows the button and replaces any listener from setBackButtonListener with one that
     * finishes the Activity. Disabling only hides the button and keeps whatever listener is set.
     */
    public void showBackButton(boolean enable) {
        if (mBackButton == null) {
            return;
        }

        if (enable) {
            mBackButton.setVisibility(View.VISIBLE);

            mBackButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mContainer != null) {
                        mContainer.finish();
                    }
                }
            });
        } else {

            mBackButton.setVisibility(View.GONE);
        }
    }
    /**
     * Makes the vehicle image visible; setVehicleListener attaches its click handler.
     */
    public void showVeichleImg(){
        vehicleImg.setVisibility(View.VISIBLE);
    }

    public void setVehicleListener(View.OnClickListener listener){
        vehicleImg.setOnClickListener(listener);
    }
    public void showBottomLin(boolean enable) {
        if (mLine == null) {
            return;
        }

        if (enable) {
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the add button also hides the save text; hiding it leaves the save text as it is.
     */
    public void showNextButton(boolean bool) {
        if (bool) {
            mAdd.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.GONE);
        } else {
            mAdd.setVisibility(View.GONE);
        }

    }
    /**
     * Mirrors showNextButton: showing the save text hides the add button, and hiding it leaves the
     * add button as it is.
     */
    public void showSaveText(boolean bool){

        if(bool){
            mSave.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.GONE);
        }else {
            mSave.setVisibility(View.GONE);
        }
    }
    public void setSaveText(String text){
        mSave.setText(text);
    }
    /**
     * TextView.setTextSize(float) reads the size in scaled pixels (sp).
     */
    public void setSaveText(String text,float TextSize,int TextColor){
        mSave.setText(text);
        mSave.setTextSize(TextSize);
        mSave.setTextColor(TextColor);
    }
    public void setSaveTextColor(int colorId) {
        mSave.setTextColor(colorId);
    }

    public void setNextImage(int resId) {
        mWhiteAdd.setImageResource(resId);
    }

    /**
     * Returns 0 when there is no bar, and also before the bar is laid out, since View.getHeight is
     * 0 until layout.
     */
    public int getHeight() {
        return mTitleBar != null ? mTitleBar.getHeight() : 0;
    }

    public void showTitbleBar(boolean bool) {
        if (bool) {
            titleBar.setVisibility(View.VISIBLE);

        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Pads only the add button, not the bar itself.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        mAdd.setPadding(left, top, right, bottom);
    }

    /**
     * Switches which add button shows: true shows the white one and hides the regular one, and
     * false does the reverse.
     */
    public void showAddView(boolean b) {
        if (b) {

            mWhiteAdd.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.GONE);
        } else {
            mWhiteAdd.setVisibility(View.GONE);
            mAdd.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleColor(int i) {
        title.setTextColor(i);
    }

    public View getTitleName() {
        return mTitleName;
    }

    public View getBackButton() {
        return mBackButton;
    }

    /**
     * Replaces the bar's background with a drawable; setLayoutBackground sets a plain color
     * instead.
     */
    public void backgroundColor(Drawable backgrop) {
        titleBar.setBackground(backgrop);
    }

    public void setLayoutBackground(int i) {
        titleBar.setBackgroundColor(i);

    }
}
