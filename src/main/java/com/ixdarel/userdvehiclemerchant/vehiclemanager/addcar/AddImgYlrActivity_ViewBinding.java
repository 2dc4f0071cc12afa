/*
 * Looks up AddImgYlrActivity's grid field by the id gv_img, searching the window's decor view by
 * default, and sets it back to null on unbind. The lookup throws if the view is missing or is not
 * a MyGridView. A second unbind throws IllegalStateException instead of doing nothing.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.MyGridView;

public class AddImgYlrActivity_ViewBinding implements Unbinder {
  private AddImgYlrActivity target;

  @UiThread
  public AddImgYlrActivity_ViewBinding(AddImgYlrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddImgYlrActivity_ViewBinding(AddImgYlrActivity target, View source) {
    this.target = target;

    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImgYlrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvImg = null;
  }
}
