/*
 * Looks up each of AddCarActivity's view fields in a view tree and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one fills
 * every field with a required lookup by id. unbind may run only once per binding. After it, the
 * activity's view fields are null until a new binding is made.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. It is the only state, and its being null is how a repeated unbind is
   * detected.
   */
  private AddCarActivity target;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Searches the whole window tree, so the activity's content view must already be set when this
    // runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the tree or the view has another
    // class. The quoted field name only serves that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollView.class);
    target.vDefault = Utils.findRequiredView(source, R.id.layout_default, "field 'vDefault'");
    target.photoColumn_LLayout = Utils.findRequiredViewAsType(source, R.id.photoColumn_LLayout, "field 'photoColumn_LLayout'", LinearLayout.class);
    target.llImgVehicle = Utils.findRequiredViewAsType(source, R.id.ll_img_vehicle, "field 'llImgVehicle'", LinearLayout.class);
    // The field is bound as a MyRecyview, so the layout's view at addcarRecycerView must be of
    // that class or a subclass.
    target.addcarRecycerView = Utils.findRequiredViewAsType(source, R.id.addcarRecycerView, "field 'addcarRecycerView'", MyRecyview.class);
    target.rlCarImg = Utils.findRequiredViewAsType(source, R.id.rl_car_img, "field 'rlCarImg'", RelativeLayout.class);
    target.rlLicenseImg = Utils.findRequiredViewAsType(source, R.id.rl_license_img, "field 'rlLicenseImg'", RelativeLayout.class);
    target.ivLinImg = Utils.findRequiredViewAsType(source, R.id.iv_linImg, "field 'ivLinImg'", ImageView.class);
    target.tv_license_num = Utils.findRequiredViewAsType(source, R.id.tv_license_num, "field 'tv_license_num'", TextView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_carImg, "field 'ivCarImg'", ImageView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.popAtLy = Utils.findRequiredViewAsType(source, R.id.pop_at_view, "field 'popAtLy'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titlebar_default, "field 'titleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must pair exactly one unbind
    // with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step failed, the binding would
    // already count as used.
    this.target = null;

    target.mScrollView = null;
    target.vDefault = null;
    target.photoColumn_LLayout = null;
    target.llImgVehicle = null;
    target.addcarRecycerView = null;
    target.rlCarImg = null;
    target.rlLicenseImg = null;
    target.ivLinImg = null;
    target.tv_license_num = null;
    target.ivCarImg = null;
    target.tv_car_num = null;
    target.popAtLy = null;
    target.titleView = null;
  }
}
