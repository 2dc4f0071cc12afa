/*
 * Binds the six view fields of a CheckCityActivity to views looked up by id, and clears them again
 * on unbind. Construction fills the fields, and unbind may then be called only once, since a
 * second call throws.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.widget.CitySideBar;

public class CheckCityActivity_ViewBinding implements Unbinder {
  private CheckCityActivity target;

  /**
   * Uses the window's decor view as the lookup root, so all six ids are searched across the whole
   * activity layout.
   */
  @UiThread
  public CheckCityActivity_ViewBinding(CheckCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCityActivity_ViewBinding(CheckCityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mProvinceList = Utils.findRequiredViewAsType(source, R.id.ProvinceList, "field 'mProvinceList'", ListView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.sidebar_car, "field 'mBar'", CitySideBar.class);
    target.tvPriven = Utils.findRequiredViewAsType(source, R.id.tv_priven, "field 'tvPriven'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.etShareCity = Utils.findRequiredViewAsType(source, R.id.auto_share, "field 'etShareCity'", AutoCompleteTextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCityActivity target = this.target;
    // The stored target is nulled before the fields are cleared, so any later unbind reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceList = null;
    target.mBar = null;
    target.tvPriven = null;
    target.tvLoc = null;
    target.etShareCity = null;
    target.ivDelete = null;
  }
}
