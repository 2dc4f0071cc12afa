/*
 * Assigns fpToPerson's RadioGroup and RecyclerView fields from a root view and clears both on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class fpToPerson_ViewBinding implements Unbinder {
  private fpToPerson target;

  @UiThread
  public fpToPerson_ViewBinding(fpToPerson target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public fpToPerson_ViewBinding(fpToPerson target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts the view to the given class; the
    // string names the field in its error message.
    target.fpTp = Utils.findRequiredViewAsType(source, R.id.fp_tp, "field 'fpTp'", RadioGroup.class);
    target.recyFptop = Utils.findRequiredViewAsType(source, R.id.recy_fptop, "field 'recyFptop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    fpToPerson target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fpTp = null;
    target.recyFptop = null;
  }
}
