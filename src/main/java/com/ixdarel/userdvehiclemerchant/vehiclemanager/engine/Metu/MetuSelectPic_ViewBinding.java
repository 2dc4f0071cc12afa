/*
 * Assigns MetuSelectPic's RecyclerView field from a view tree and clears it again when unbinding.
 * The one-argument constructor uses the window's decor view as the root to search.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class MetuSelectPic_ViewBinding implements Unbinder {
  private MetuSelectPic target;

  @UiThread
  public MetuSelectPic_ViewBinding(MetuSelectPic target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetuSelectPic_ViewBinding(MetuSelectPic target, View source) {
    this.target = target;

    target.selcetMetuPic = Utils.findRequiredViewAsType(source, R.id.selcet_metu_pic, "field 'selcetMetuPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetuSelectPic target = this.target;
    // target is nulled before the field is cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selcetMetuPic = null;
  }
}
