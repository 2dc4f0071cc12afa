/*
 * ButterKnife binder for PictrueSelActivity that finds each of its six @BindView fields by id in a
 * root view and assigns it. Unless a root is given, the root is the window's decor view. unbind
 * nulls the same six fields and may run only once.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class PictrueSelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private PictrueSelActivity target;

  @UiThread
  public PictrueSelActivity_ViewBinding(PictrueSelActivity target) {
    // Searches the whole window, so the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictrueSelActivity_ViewBinding(PictrueSelActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, naming the field from the description
    // string.
    target.viewCarImg = Utils.findRequiredView(source, R.id.view_carImg, "field 'viewCarImg'");
    target.viewLicense = Utils.findRequiredView(source, R.id.view_license, "field 'viewLicense'");
    // The AsType variant also casts the found view to the given class.
    target.rbCarImg = Utils.findRequiredViewAsType(source, R.id.rb_carImg, "field 'rbCarImg'", RadioButton.class);
    target.rbLicenseImg = Utils.findRequiredViewAsType(source, R.id.rb_licenseImg, "field 'rbLicenseImg'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLinearBack = Utils.findRequiredView(source, R.id.ll_title_back, "field 'mLinearBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PictrueSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails on the check above.
    this.target = null;

    target.viewCarImg = null;
    target.viewLicense = null;
    target.rbCarImg = null;
    target.rbLicenseImg = null;
    target.mViewPager = null;
    target.mLinearBack = null;
  }
}
