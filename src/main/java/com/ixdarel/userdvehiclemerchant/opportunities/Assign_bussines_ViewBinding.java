/*
 * Fills and clears the activity's container field. The constructors look up the sj_conttainer
 * view, either in the window's decor view or in a given root, and unbind sets the field to null.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class Assign_bussines_ViewBinding implements Unbinder {
  private Assign_bussines target;

  @UiThread
  public Assign_bussines_ViewBinding(Assign_bussines target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assign_bussines_ViewBinding(Assign_bussines target, View source) {
    this.target = target;

    target.sjConttainer = Utils.findRequiredViewAsType(source, R.id.sj_conttainer, "field 'sjConttainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assign_bussines target = this.target;
    // A second unbind fails fast instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sjConttainer = null;
  }
}
