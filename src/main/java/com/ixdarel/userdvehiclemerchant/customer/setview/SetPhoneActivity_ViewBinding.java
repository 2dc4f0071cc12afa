/*
 * Fills SetPhoneActivity's etName, icDelete and importPhone_btn from their views, found under the
 * window's decor view or a given root, and lets unbind clear all three exactly once.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * Binds the views of SetPhoneActivity into its @BindView fields and clears them again in unbind.
 */
public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  @UiThread
  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    // Searching from the decor view needs the content view to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhoneActivity_ViewBinding(SetPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its view is absent or not of the expected type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.icDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'icDelete'", ImageView.class);
    target.importPhone_btn = Utils.findRequiredViewAsType(source, R.id.importPhone_btn, "field 'importPhone_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the three fields makes any repeated unbind throw.
    this.target = null;

    target.etName = null;
    target.icDelete = null;
    target.importPhone_btn = null;
  }
}
