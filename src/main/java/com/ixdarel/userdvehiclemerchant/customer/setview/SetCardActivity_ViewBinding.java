/*
 * Fills SetCardActivity's etName and icDelete from the et_name and ic_delete views, found either
 * under the window's decor view or under a given root, and guards unbind so it can run only once
 * per binding.
 */
package com.ixdarel.userdvehiclemerchant.customer.setview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * Binds the views of SetCardActivity into its @BindView fields and clears them again in unbind.
 */
public class SetCardActivity_ViewBinding implements Unbinder {
  private SetCardActivity target;

  @UiThread
  public SetCardActivity_ViewBinding(SetCardActivity target) {
    // The one-argument form searches from the decor view, so the activity's content view must be
    // set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCardActivity_ViewBinding(SetCardActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here with an exception that names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.icDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'icDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCardActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.icDelete = null;
  }
}
