/*
 * Binds SetStatusActivity's radio group and its five status buttons by id, searching the
 * activity's decor view or a given root. unbind sets each bound field back to null and works once
 * per instance.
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

public class SetStatusActivity_ViewBinding implements Unbinder {
  private SetStatusActivity target;

  @UiThread
  public SetStatusActivity_ViewBinding(SetStatusActivity target) {
    // Uses the window's decor view as the search root, so any id in the inflated layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetStatusActivity_ViewBinding(SetStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
    // expected type. The group field keeps the rg_sex id from the shared layout naming.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMail = Utils.findRequiredViewAsType(source, R.id.rb_mail, "field 'rbMail'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbSuccess = Utils.findRequiredViewAsType(source, R.id.rb_success, "field 'rbSuccess'", RadioButton.class);
    target.rbFail = Utils.findRequiredViewAsType(source, R.id.rb_fail, "field 'rbFail'", RadioButton.class);
    target.rbNodata = Utils.findRequiredViewAsType(source, R.id.rb_nodata, "field 'rbNodata'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because the first one already set target to null, so the fields
    // below are cleared only once.
    this.target = null;

    target.rgSex = null;
    target.rbMail = null;
    target.rbWechat = null;
    target.rbSuccess = null;
    target.rbFail = null;
    target.rbNodata = null;
  }
}
