/*
 * Wraps an already-inflated title bar view and exposes setters for its text, visibility, click
 * listeners, colours and background. A constructor finds the bar's root by id, in an Activity or a
 * parent View, and initView caches each child in a field. Most setters dereference their field
 * without a null check, so they rely on initView having found that child. Only setTitle,
 * setNextTitle, showBackButton, showBottomLin and getHeight check for null first.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.android.frame.widget.CircleImageView;
import com.ixdarel.userdvehiclemerchant.R;

public class LoginTitleBar
{
  /**
   * Used only by the default back-button handler to finish the activity. It stays null when built
   * from a View.
   */
  Activity mContainer;

  /**
   * The root found by id. showTitbleBar, backgroundColor and setLayoutBackground use it without a
   * null check.
   */
  View titleBar;

  View mUserHeardLayout;

  ImageButton mShare;
  ImageButton mAdd;
  View mNextTv;
  TextView mSave;
  ImageView vehicleImg;
  CircleImageView mUserHeard;
  TextView mUserName;
  View mLinearBack;
  View mDotHint;
  View mLine;
  /**
   * Set to the same root as titleBar, but only when that root is non-null. getHeight checks it.
   */
  View mTitleBar;
  View mTitleName;
  View mBackButton;
  ImageButton mWhiteAdd;
  View mStatusView;
  TextView tvCheckcity;

  /**
   * findViewById returns null when a child is absent, so any field stays null if the layout lacks
   * that child. A null root leaves every child field null.
   */
  void initView(View titleBar)
  {
    if (titleBar != null)
    {
      mTitleBar = titleBar;
      // The same child is stored twice: as a View here for setTitle, setTitleNameVisible and
      // getTitleName, and as a TextView in title for setTitleColor.
      mTitleName = titleBar.findViewById(2131625582);
      title = (TextView) titleBar.findViewById(2131625582);
      mBackButton = titleBar.findViewById(2131625578);
      mNextTv = titleBar.findViewById(R.id.titlebar_next_button);
      mLine = titleBar.findViewById(R.id.titlebar_divider_line);
      vehicleImg = (ImageView) titleBar.findViewById(R.id.vehicle_img);
      mLinearBack = titleBar.findViewById(R.id.ll_title_back);
      mUserName = (TextView) titleBar.findViewById(R.id.tv_user_name);
      mUserHeard = (CircleImageView) titleBar.findViewById(R.id.civ_title_head);
      mDotHint = titleBar.findViewById(R.id.iv_dot_hint);
      mUserHeardLayout = titleBar.findViewById(R.id.fl_user_head);
      mShare = (ImageButton) titleBar.findViewById(R.id.ib_share);
      mAdd = (ImageButton) titleBar.findViewById(2131625591);
      mSave = (TextView) titleBar.findViewById(2131625588);
      mSave = (TextView) titleBar.findViewById(2131625588);
      mWhiteAdd = (ImageButton) titleBar.findViewById(R.id.ib_add_white);
      mStatusView = titleBar.findViewById(R.id.status_top_view);
      tvCheckcity = (TextView) titleBar.findViewById(R.id.tv_check_city);
    }
  }

  /**
   * 选择地区
   * 
   * @param text
   */
  public void setTvCheckcityText(String text)
  {
    tvCheckcity.setText(text);
  }

  /**
   * 是否显示
   * 
   * @param visibility
   */
public void setTvCheckcityVisible(int visibility)
  {
    tvCheckcity.setVisibility(visibility);
  }
  /**
   * 点击事件
   * @param click
   */
  public void setTvCheckcityListener(View.OnClickListener click)
  {
    tvCheckcity.setOnClickListener(click);
  }
  /**
   * 顶部占位的
   * 
   * @param visibility
   */
public void showStatusView(int visibility)
  {
    mStatusView.setVisibility(visibility);
  }

  /**
   * 隐藏用户名字
   * 
   * @param visibility
   */
public void setUserNameVisible(int visibility)
  {
    mUserName.setVisibility(visibility);
  }

  public void setTitleNameVisible(int visibility)
  {
    mTitleName.setVisibility(visibility);
  }

  public void setAddListener(View.OnClickListener click)
  {
    mAdd.setOnClickListener(click);
  }

public void setWhiteAddListener(View.OnClickListener click)
  {
    mWhiteAdd.setOnClickListener(click);
  }

public void setAddImageResource(int resid)
  {
    mAdd.setImageResource(resid);
  }

  public void setSaveListener(View.OnClickListener click)
  {
    mSave.setOnClickListener(click);
  }

public void setNextTvListener(View.OnClickListener click)
  {
    mNextTv.setOnClickListener(click);
  }

public void setShareListener(View.OnClickListener click)
  {
    mShare.setOnClickListener(click);
  }

public void setBackButtonListener(View.OnClickListener click)
  {
    mBackButton.setOnClickListener(click);
  }

public void setHeardLayoutClickListener(View.OnClickListener click)
  {
    mUserHeardLayout.setOnClickListener(click);
  }

public void setShareVisibility(int visibility)
  {
    mShare.setVisibility(visibility);
  }

public void setAddVisibility(int visibility)
  {
    mAdd.setVisibility(visibility);
  }

public void setNextTvVisibility(int visibility)
  {
    mNextTv.setVisibility(visibility);
  }

public void setHeadLayout(int visibility)
  {
    mUserHeardLayout.setVisibility(visibility);
  }

public void setmDotHintVisibale(int visibility)
  {
    mDotHint.setVisibility(visibility);
  }

public void setUserHeardVisibale(int visibility)
  {
    mUserHeard.setVisibility(visibility);
  }

public void setUserHeard(Bitmap bp)
  {
    mUserHeard.setImageBitmap(bp);
  }

public void setUserNameVisiable(int visibility)
  {
    mUserName.setVisibility(visibility);
  }

public void setUserName(String name)
  {
    mUserName.setText(name);
  }

public void setTitleBarAlpha(float alpha)
  {
	  mTitleBar.setAlpha(alpha);
  }

public void setLineBackVisibale(int visibility)
  {
    mLinearBack.setVisibility(visibility);

  }

public void setLineBackListener(View.OnClickListener click)
  {
    mLinearBack.setOnClickListener(click);
  }

/**
 * Looks up the bar under the default id in the activity's content.
 */
public LoginTitleBar(Activity container)
  {
    mContainer = container;

    if (container != null)
    {
      titleBar = container.findViewById(R.id.login_titlebar_default);

      initView(titleBar);
    }
  }

public View getShareView()
  {
    return mShare;
  }

/**
 * Same as the default constructor, but the caller picks the root's id.
 */
public LoginTitleBar(Activity container, int resiId)
  {
    mContainer = container;

    if (container != null)
    {
      titleBar = container.findViewById(resiId);

      initView(titleBar);
    }
  }

  /**
   * Uses a different default id. mContainer stays null, so the listener that showBackButton(true)
   * installs does nothing when clicked.
   */
  public LoginTitleBar(View container)
  {
	if(container != null)
	{
	  titleBar = container.findViewById(R.id.default_titlebar);
      initView(titleBar); 
	}
     
  }

  /**
   * The cast assumes the title child is a TextView. A missing child is skipped silently.
   */
  public void setTitle(String title)
  {
    if (mTitleName != null)
    {
      ((TextView) mTitleName).setText(title);
    }

  }

  public void setNextTitle(String title)
  {
    if (mNextTv != null)
    {
      ((TextView) mNextTv).setText(title);
    }

  }

public TextView getmNextTv()
  {
    return (TextView) mNextTv;
  }

/**
 * showBackButton(true) replaces any listener set earlier through setBackButtonListener. To keep a
 * custom listener, call setBackButtonListener afterwards.
 */
public void showBackButton(boolean show)
  {
    if (mBackButton != null)
    {
      if (show)
      {
        mBackButton.setVisibility(View.VISIBLE);

        mBackButton.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            if (mContainer != null) mContainer.finish();
          }
        });
      }
      else
      {
        mBackButton.setVisibility(View.GONE);
      }
    }
  }

public void showVeichleImg()
  {
    vehicleImg.setVisibility(View.VISIBLE);
  }

public void setVehicleListener(View.OnClickListener click)
  {
    vehicleImg.setOnClickListener(click);
  }

public void showBottomLin(boolean show)
  {
    if (mLine != null)
    {
      if (show)
      {
        mLine.setVisibility(View.VISIBLE);
      }
      else
      {
        mLine.setVisibility(View.GONE);
      }
    }
  }

/**
 * Despite the name, this toggles mAdd, not mNextTv.
 */
public void showNextButton(boolean show)
  {
    if (show)
    {
      mAdd.setVisibility(View.VISIBLE);
    }
    else
    {
      mAdd.setVisibility(View.GONE);
    }

  }

public void showSaveText(boolean show)
  {

    if (show)
    {
      mSave.setVisibility(View.VISIBLE);
    }
    else
    {
      mSave.setVisibility(View.GONE);
    }

  }

public void setSaveText(String save)
  {
    mSave.setText(save);
  }

  public void setSaveTextColor(int color)
  {
    mSave.setTextColor(color);

  }

  public void setNextImage(int nextImage)
  {
    mWhiteAdd.setImageResource(nextImage);
  }

  /**
   * View.getHeight reports 0 until the bar has been laid out, so 0 here can mean either "no bar"
   * or "not measured yet".
   */
  public int getHeight()
  {
    if (mTitleBar != null)
    {
      return mTitleBar.getHeight();
    }
    return 0;
  }

  public void showTitbleBar(boolean show)
  {
    if (show)
    {
      titleBar.setVisibility(View.VISIBLE);
    }
    else
    {
      titleBar.setVisibility(View.GONE);
    }
  }

  /**
   * Pads only the add button, not the bar itself.
   */
  public void setPadding(int left, int top, int right, int buttom)
  {
    mAdd.setPadding(left, top, right, buttom);
  }

  /**
   * 白色加好按钮切换
   * @param show
   */
public void showAddView(boolean show)
  {

    if (show)
    {
      mWhiteAdd.setVisibility(View.VISIBLE);
      mAdd.setVisibility(View.GONE);
    }
    else
    {
      mWhiteAdd.setVisibility(View.GONE);
      mAdd.setVisibility(View.VISIBLE);

    }
  }

  @SuppressLint("NewApi")
public void setTitleColor(int color)
  {

    title.setTextColor(color);
  }
  public View getTitleName(){
	  return mTitleName;
  }
/**
 * View.setBackground exists only from API level 16, hence the target annotation.
 */
@TargetApi(16)
@SuppressLint("NewApi")
public void backgroundColor(Drawable bgdrawable){
	titleBar.setBackground(bgdrawable);
}

/**
 * setBackgroundResource resolves the resource id to its drawable or color.
 */
public void setLayoutBackground(int resourceid){
	 // Accepts a drawable or colour resource id, and 0 removes the background.
	 titleBar.setBackgroundResource(resourceid);
}
TextView title;
public View getBackButton() {
	return mBackButton;
}
}
