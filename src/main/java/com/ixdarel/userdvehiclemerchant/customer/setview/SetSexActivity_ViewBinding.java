/*
 * Binds SetSexActivity's radio group and its two buttons by id, searching the activity's decor
 * view or a given root, and unbind clears those fields. unbind works once per instance.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class SetSexActivity_ViewBinding implements Unbinder {
  private SetSexActivity target;

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target) {
    // Uses the window's decor view as the root, so every id in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSexActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSex = null;
    target.rbMan = null;
    target.rbWoman = null;
  }
}
