/*
 * Shows a popup with a refresh button, placed directly below an anchor view and as wide as the
 * screen, with the height passed to the constructor. The constructor inflates the layout and wires
 * the button. showSpinnerPopWindowNoDataImage later sizes and positions the window. Taps on the
 * button go to the RefreshClickListener set through setOnRefreshClickListener, which must be set
 * before the button can be tapped because the click is forwarded without a null check.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixdarel.userdvehiclemerchant.R;

public class SpinnerPopWindowNoDataImage extends PopupWindow {


    private Button mBtnrefresh;
    private Display mDisplay;
    private Context mContext;
    private ImageView mImgInStoreAdd;
    private FrameLayout mFl_background;
    private View mView;
    private int height;

    public interface AddClickListener {
        void onAddClick(View view);
    }

    public interface RefreshClickListener {
        void onRefreshClick(View view);
    }

    private RefreshClickListener mRefreshClickListener;

    public void setOnRefreshClickListener(RefreshClickListener listener) {
        this.mRefreshClickListener = listener;
    }

    private AddClickListener mAddClickListener;

    public void setOnAddClickListener(AddClickListener listener) {
        this.mAddClickListener = listener;
    }

    public static SpinnerPopWindowNoDataImage sSpinnerPopWindowNoDataImage;

    public SpinnerPopWindowNoDataImage(Context context, View view, int height) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.height = height;
        init();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * 初始化控件
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_nodata_image, null);
        setContentView(view);
        mBtnrefresh = (Button) view.findViewById(R.id.btn_refresh);
        mBtnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshClickListener.onRefreshClick(v);
            }
        });
    }

    public void showMask(final int visable, final float alpha) {
    }

    public void showAdd(int visibility) {
    }


    /**
     * 显示popupWindow
     */
    public void showSpinnerPopWindowNoDataImage() {
        // Width is the full display width in pixels, while height is the fixed value from the
        // constructor rather than a measured one.
        setWidth(mDisplay.getWidth());
        setHeight(height);
        setBackgroundDrawable(null);
        // Without focus the popup leaves key input with the window beneath it.
        setFocusable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);//设置popuwindow在软键盘弹出时的显示类型：popuwindow窗口遮挡软键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // From API 24 the popup is placed by absolute window coordinates over the decor view: an
        // anchor whose top is at y 200 with height 96 puts the popup's top at y 296. This path
        // casts the context to Activity, so the popup must be built with an Activity context.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] posistion = new int[2];
            mView.getLocationInWindow(posistion);
            View rootview = ((Activity) mContext).getWindow().getDecorView();
            showAtLocation(rootview, Gravity.NO_GRAVITY, 0, posistion[1] + mView.getHeight());
        } else {
            // Older versions use showAsDropDown, which puts the popup right under the anchor with
            // no offset.
            showAsDropDown(mView, 0, 0);
        }

    }

    /*
    * 设置刷新按钮的显示状态
    * */
    public void showRefresh(int visibility) {
        mBtnrefresh.setVisibility(visibility);
    }


}
