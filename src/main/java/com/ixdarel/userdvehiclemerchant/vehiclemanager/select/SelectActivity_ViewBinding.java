/*
 * Connects SelectActivity's listview field to the view with id listview in the given source, and
 * clears the field again on unbind. Create it on the UI thread after the activity's content is
 * set.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * ButterKnife binder that assigns the annotated view fields of SelectActivity.
 */
public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    // For an activity, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target, View source) {
    this.target = target;

    // If the view is absent or is not a ListView, this throws an exception instead of leaving the
    // field null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
