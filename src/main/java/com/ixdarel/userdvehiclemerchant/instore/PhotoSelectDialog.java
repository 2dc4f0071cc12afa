/*
 * Shows a non-cancelable dialog with three buttons. Labels, click handlers and an optional panel
 * size are collected through setters and pushed into the views inside show(). onCreate only
 * inflates the layout and looks up the views, so the view fields stay null until the first show.
 * setButtonText also updates the buttons while the dialog is visible.
 */
package com.ixdarel.userdvehiclemerchant.instore;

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

public class PhotoSelectDialog extends Dialog {

	private static final String TAG = "com.ixdarel.android.excavator.dialog.DeleteDialog";
	private LinearLayout mDialogMian;
	private TextView mMessage;
	private String message = " ";
	private int mInputVisible;
	private TextView mText;
	private String text = " ";
	private Button cbtop;
	private Button cbcenter;
	private Button cbbottom;
	/**
	 * Default labels used when setButtonText is never called, or is given null or empty text for a
	 * slot.
	 */
	private String buttontop = "拍照";
	private String buttoncenter = "从相册中选择";
	private String buttonbottom = "取消";

	private View.OnClickListener mClickListerer;
	private View.OnClickListener mClickCenterListerer;
	private View.OnClickListener mCancleClickCenterListerer;
	private int color;
	/**
	 * Zero means keep the layout's own size; any other value, including a negative LayoutParams
	 * constant such as -1, is written into the panel's params in show().
	 */
	private int mNewWidth;
	private int mNewHeith;

	public PhotoSelectDialog(Context context) {
		super(context);
	};

	public PhotoSelectDialog(Context context, int theme) {
		super(context, theme);

	};

	public void setCbtopClickListener(View.OnClickListener mClickListener) {
		mClickListerer = mClickListener;
	}

	public void setCbcenterClickListener(View.OnClickListener mClickListener) {
		mClickCenterListerer = mClickListener;
	}

	public void setCancleClickCenterListerer(View.OnClickListener mClickListener) {
		mCancleClickCenterListerer = mClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Back presses do not close the dialog, so a supplied listener or the caller has to call
		// dismiss().
		setCancelable(false);
		setContentView(R.layout.dialog_item_photo_select);
		cbtop = (Button) findViewById(R.id.ck_take_photos);
		cbcenter = (Button) findViewById(R.id.ck_from_album);
		cbbottom = (Button) findViewById(R.id.ck_cancel_record);
		mDialogMian = (LinearLayout) findViewById(R.id.llyt);
	}

	public void setDialogwidth(int width) {
		mNewWidth = width;
	}

	public void setDialogHeight(int heigh) {
		mNewHeith = heigh;
	}

	/**
	 * Returns the panel's current height in pixels, which is 0 before a layout pass; it throws
	 * NullPointerException before the dialog is created, because mDialogMian is assigned in
	 * onCreate.
	 */
	public int setDialogMianHeight() {
		return mDialogMian.getHeight();
	}

	public void setButtonColor(int color) {
		this.color = color;
	}

	public void setButtonText(String topText, String centerText,
			String bottomText) {
		// A null or empty argument keeps that slot's label, e.g. setButtonText(null, "Album", "")
		// changes only the center button. Views are touched only while showing, since the buttons
		// are null before onCreate and show() reapplies the stored text.
		if (topText != null && !TextUtils.isEmpty(topText)) {
			this.buttontop = topText;
			if (isShowing()) {
				cbtop.setText(topText);
			}
		}
		if (centerText != null && !TextUtils.isEmpty(centerText)) {
			this.buttoncenter = centerText;
			if (isShowing()) {
				cbcenter.setText(centerText);
			}
		}
		if (bottomText != null && !TextUtils.isEmpty(bottomText)) {
			this.buttonbottom = bottomText;
			if (isShowing()) {
				cbbottom.setText(bottomText);
			}
		}
	}

	@Override
	public void show() {
		// super.show() runs onCreate on the first call, so it must come before the lines below
		// that use the button and panel fields.
		super.show();
		cbtop.setText(buttontop);
		// Listeners are attached only here, so setters called while the dialog is visible take
		// effect at the next show().
		cbtop.setOnClickListener(mClickListerer);
		cbcenter.setText(buttoncenter);
		cbcenter.setOnClickListener(mClickCenterListerer);
		cbbottom.setText(buttonbottom);
		cbbottom.setOnClickListener(mCancleClickCenterListerer);
		if (mNewWidth != 0) {
			ViewGroup.LayoutParams lp = mDialogMian.getLayoutParams();
			lp.width = mNewWidth;
			mDialogMian.setLayoutParams(lp);
		}
		if (mNewHeith != 0) {
			ViewGroup.LayoutParams lp1 = mDialogMian.getLayoutParams();
			lp1.height = mNewHeith;
			mDialogMian.setLayoutParams(lp1);
		}
	}
}
