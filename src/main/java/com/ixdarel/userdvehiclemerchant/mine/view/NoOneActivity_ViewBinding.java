/*
 * Fills NoOneActivity's listCar and listCompany fields from a view tree and nulls them again on
 * unbind, which may be called only once.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class NoOneActivity_ViewBinding implements Unbinder {
  private NoOneActivity target;

  @UiThread
  public NoOneActivity_ViewBinding(NoOneActivity target) {
    // With no explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoOneActivity_ViewBinding(NoOneActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ListView, and names the field in the
    // message.
    target.listCar = Utils.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", ListView.class);
    target.listCompany = Utils.findRequiredViewAsType(source, R.id.list_company, "field 'listCompany'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoOneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCar = null;
    target.listCompany = null;
  }
}
