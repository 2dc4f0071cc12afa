/*
 * Binds MsgActivity's listMsg, mRefreshLayout and mBottomLine fields to their views by id, looking
 * them up in the activity's decor view unless another root is given. Utils.findRequiredViewAsType
 * names the field in its error when a view is missing or has another type. unbind nulls the three
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.ixdarel.userdvehiclemerchant.data_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixdarel.userdvehiclemerchant.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.listMsg = Utils.findRequiredViewAsType(source, R.id.list_msg, "field 'listMsg'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'mBottomLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMsg = null;
    target.mRefreshLayout = null;
    target.mBottomLine = null;
  }
}
