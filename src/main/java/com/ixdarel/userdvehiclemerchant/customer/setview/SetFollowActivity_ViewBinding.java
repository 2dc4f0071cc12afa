/*
 * Binds the radio group and the five radio buttons of SetFollowActivity to their layout views by
 * id, and releases those references on unbind.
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

public class SetFollowActivity_ViewBinding implements Unbinder {
  private SetFollowActivity target;

  @UiThread
  public SetFollowActivity_ViewBinding(SetFollowActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFollowActivity_ViewBinding(SetFollowActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type, so the layout must provide the
    // group and all five buttons.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.rbFace = Utils.findRequiredViewAsType(source, R.id.rb_face, "field 'rbFace'", RadioButton.class);
    target.rbMail = Utils.findRequiredViewAsType(source, R.id.rb_mail, "field 'rbMail'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFollowActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are set to null so the activity no longer holds the views after unbinding.
    target.rgSex = null;
    target.rbPhone = null;
    target.rbFace = null;
    target.rbMail = null;
    target.rbWechat = null;
    target.rbOther = null;
  }
}
