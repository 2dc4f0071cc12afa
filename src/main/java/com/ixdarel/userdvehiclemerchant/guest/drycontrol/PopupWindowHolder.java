/*
 * Wraps a PopupWindow and its ListView for one Activity; callers must assign popupWindow and
 * popupList themselves, since both start null and every method below uses them.
 */
package com.ixdarel.userdvehiclemerchant.guest.drycontrol;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixdarel.android.frame.utils.ListAdapter;

public class PopupWindowHolder {
	public Activity mActivity;
	/**
	 * Starts at -1, which is below every valid list position.
	 */
	public int choosedIndex = -1;
	public PopupWindow popupWindow;
	public ListView popupList;

	public PopupWindowHolder(Activity context) {
		mActivity = context;
	}

	public void setAdapter(ListAdapter adapter) {
		popupList.setAdapter(adapter);
	}

	/**
	 * Anchors the popup below the given view, dims the whole host window to alpha 0.7, then calls
	 * update() to refresh the shown popup.
	 */
	public void showAtLocation(View view) {
		// 设置背景透明度
		popupWindow.showAsDropDown(view);
		setBackgroundAlpha(0.7f);
		popupWindow.update();
	}

	public void dimiss() {
		popupWindow.dismiss();
	}

	private void setBackgroundAlpha(float alph) {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = alph;
		mActivity.getWindow().setAttributes(lp);
	}
}
