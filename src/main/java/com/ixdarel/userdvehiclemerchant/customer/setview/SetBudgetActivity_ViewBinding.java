/*
 * Connects the two price EditText fields of SetBudgetActivity to their layout views and clears
 * them again on unbind.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class SetBudgetActivity_ViewBinding implements Unbinder {
  private SetBudgetActivity target;

  @UiThread
  public SetBudgetActivity_ViewBinding(SetBudgetActivity target) {
    // Uses the activity window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBudgetActivity_ViewBinding(SetBudgetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the layout
    // must hold both ids as EditText.
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBudgetActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMin = null;
    target.etMax = null;
  }
}
