/*
 * Binds HaveCarActivity's listHaveCar field to the list_have_car view, and clears that field on
 * unbind.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class HaveCarActivity_ViewBinding implements Unbinder {
  private HaveCarActivity target;

  @UiThread
  public HaveCarActivity_ViewBinding(HaveCarActivity target) {
    // Searches the activity's window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveCarActivity_ViewBinding(HaveCarActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the view is absent or is not a ListView.
    target.listHaveCar = Utils.findRequiredViewAsType(source, R.id.list_have_car, "field 'listHaveCar'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveCarActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHaveCar = null;
  }
}
