/*
 * Looks up two RadioButtons and two plain views in a PartookAuctionActivity's view tree and
 * assigns them to its fields. unbind then nulls those fields and can be called once.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class PartookAuctionActivity_ViewBinding implements Unbinder {
  private PartookAuctionActivity target;

  @UiThread
  public PartookAuctionActivity_ViewBinding(PartookAuctionActivity target) {
    // With no explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartookAuctionActivity_ViewBinding(PartookAuctionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.mBtnPassIn = Utils.findRequiredViewAsType(source, R.id.btn_pass_in, "field 'mBtnPassIn'", RadioButton.class);
    target.mBtnTumover = Utils.findRequiredViewAsType(source, R.id.btn_tumover, "field 'mBtnTumover'", RadioButton.class);
    // These plain View lookups check only that the id is present, not the view's type.
    target.oneView = Utils.findRequiredView(source, R.id.one_view, "field 'oneView'");
    target.twoView = Utils.findRequiredView(source, R.id.two_view, "field 'twoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PartookAuctionActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPassIn = null;
    target.mBtnTumover = null;
    target.oneView = null;
    target.twoView = null;
  }
}
