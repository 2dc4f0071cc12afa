/*
 * Base class for subscriber fragments: onInit gets the UserProvider singleton, passes it the
 * shared and HTTP publishers, reads the current user, creates a LoadingDialog and captures the
 * window's display, and only then asks the subclass for its view through onNewInit. Fields set
 * there are null until onInit runs, so subclasses can rely on them from onNewInit onward.
 * loadStart and loadFinish show and dismiss one dialog, which is created lazily if onInit has not
 * built it. The other helpers format nullable strings, configure a TitleBar by type code, inflate
 * layouts and return one cached no-data popup.
 */
package com.ixdarel.userdvehiclemerchant.subcriber;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.android.frame.common.LoadingDialog;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.subscriber.BaseSubscriberFragment;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.user.UserInfo;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.SpinnerPopWindowNoDataImage;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

/**
 * 订阅者 Fragment 基类
 */
public abstract class SubcriberFragment extends BaseSubscriberFragment {
    protected UserProvider mProvider;
    protected UserInfo mUserInfo;
    protected Display mDisplay;
    private LoadingDialog mDialog = null;

    /**
     * Subclasses build and return the fragment's view here; onInit calls it last, after mProvider,
     * mUserInfo, mDialog and mDisplay are set.
     */
    protected abstract View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 初始化数据提供者（Provider）
        this.mProvider = UserProvider.getInstance();
        UserProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());

        // 获取用户信息
        mUserInfo = this.mProvider.getUser();
        mDialog = new LoadingDialog(getContext());
        mDisplay = this.getActivity().getWindowManager().getDefaultDisplay();
        return onNewInit(inflater, container, savedInstanceState);
    }

    /**
     * Created on the first noDataShowImage call and reused afterwards.
     */
    protected SpinnerPopWindowNoDataImage mSpinnerPopWindowNoDataImage;

    /**
     * 数据为空时 点击显示Fragment布局
     *
     * @param mView
     */
    public SpinnerPopWindowNoDataImage noDataShowImage(View mView, int position) {
        // Only the first call's view and position are used; later calls return the same popup
        // whatever arguments they pass.
        if (this.mSpinnerPopWindowNoDataImage == null) {
            this.mSpinnerPopWindowNoDataImage = new SpinnerPopWindowNoDataImage(getActivity(), mView, position);
        }
        return mSpinnerPopWindowNoDataImage;
    }

    @Override
    protected void loadStart(String tip, int type) {
        // Creates the dialog here if onInit has not run yet, so a load can start before the view
        // is built.
        if (this.mDialog == null) {
            this.mDialog = new LoadingDialog(this.getContext());
        }
        this.mDialog.setTip(tip, type);
        this.mDialog.show();
    }

    @Override
    protected void loadStart() {
        if (this.mDialog == null) {
            this.mDialog = new LoadingDialog(this.getContext());
        }
        this.mDialog.setTip("加载中...", 3);
        this.mDialog.show();
    }

    @Override
    protected void loadFinish() {
        // Does nothing if no dialog was ever created, so loadFinish may be called before
        // loadStart.
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    protected String TAG_BACK;

    /**
     * 判断空字符串的方法！
     */
    public String indentifyEmptyTextPoint(String str) {
        // Only null is replaced: null gives "- -", while an empty string is returned unchanged.
        if (str == null) {
            str = "- -";
        }
        return str;
    }

    /*
      * 此方法判断为空的情况下返回-- 否则返回 带有单位的字符串
      */
    public String indentifyEmptyTextUnit(String str, String unit) {
        // The unit is appended only to non-null values: "12" with "km" gives "12km", and null
        // gives "- -" with no unit.
        if (str == null) {
            str = "- -";
        } else {
            str = str + unit;
        }
        return str;
    }

    /*
    *
    * @param type
    * @param title
    *   type 对应的数字表示对应的标题的类型！
    * 1 只显示返回按钮和文字，不显示右圆点
    * 2 显示返回按钮和右圆点，不显示文字
    * 3 显示返回按钮和 文字，不显示右圆点
    * 4 显示返回按钮和右图标，不显示文字
    */
    protected void setUpTitle(final int type, final Fragment fragment, String title, String tv_rt, int rightImage, final Activity activity) {
        // Each call builds a new TitleBar from the given activity; type codes 0 to 4 configure it,
        // and any other value leaves it as constructed.
        TitleBar mTitleBar = new TitleBar(activity);
        if (type == 1) {//  显示返回和文字
            mTitleBar.setTitle(title);
            mTitleBar.showBackButton(true);
            mTitleBar.setAddVisibility(View.GONE);
            mTitleBar.showSaveText(false);
        } else if (type == 0) {
            mTitleBar.setTitle(title);
            mTitleBar.setAddVisibility(View.VISIBLE);
            mTitleBar.showBackButton(false);
            mTitleBar.setAddImageResource(rightImage);
            mTitleBar.setAddListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the right icon starts an activity of the same class as the activity
                    // argument, launched from the fragment's own activity.
                    ActivitySkipUtil.skipActivity(fragment.getActivity(), activity.getClass());

                }
            });
        } else if (type == 2) {
            mTitleBar.setTitle(title);
            mTitleBar.setAddVisibility(View.VISIBLE);
            mTitleBar.showSaveText(false);
            mTitleBar.showBackButton(true);
            mTitleBar.setAddImageResource(rightImage);
            mTitleBar.setAddListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivitySkipUtil.skipActivity(fragment.getActivity(), activity.getClass());

                }
            });
        } else if (type == 3) {
            // Type 3 is the only branch that uses tv_rt, showing it as the save text instead of an
            // icon.
            mTitleBar.setTitle(title);
            mTitleBar.setAddVisibility(View.GONE);
            mTitleBar.showSaveText(true);
            mTitleBar.showBackButton(true);
            mTitleBar.setSaveText(tv_rt);
        } else if (type == 4) {
            mTitleBar.setTitle(title);
            mTitleBar.setAddVisibility(View.VISIBLE);
            mTitleBar.showSaveText(false);
            mTitleBar.showBackButton(true);
            mTitleBar.setAddImageResource(rightImage);
            mTitleBar.setAddListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivitySkipUtil.skipActivity(fragment.getActivity(), activity.getClass());

                }
            });
        }


    }

    protected View getLayout(int resId) {
        // Inflated with a null parent, so the root's layout_ attributes have no parent to apply to
        // until the caller adds the view somewhere.
        return LayoutInflater.from(getActivity()).inflate(resId, null);
    }
}
