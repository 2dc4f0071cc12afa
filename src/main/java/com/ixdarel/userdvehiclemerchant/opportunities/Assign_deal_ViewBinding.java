/*
 * Sets and clears Assign_deal's container field. The one-argument constructor searches the
 * window's decor view and the two-argument one searches a given root, and findRequiredViewAsType
 * resolves sj_conttainer as a FrameLayout.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class Assign_deal_ViewBinding implements Unbinder {
  private Assign_deal target;

  @UiThread
  public Assign_deal_ViewBinding(Assign_deal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assign_deal_ViewBinding(Assign_deal target, View source) {
    this.target = target;

    target.sjConttainer = Utils.findRequiredViewAsType(source, R.id.sj_conttainer, "field 'sjConttainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assign_deal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its field is cleared, so any later unbind hits the exception
    // above.
    this.target = null;

    target.sjConttainer = null;
  }
}
