/*
 * Assigns SendInvitationcodeActivity's etCode, recyclerPhone, ivDelete and layoutSend fields from
 * a view tree, and nulls them again on unbind.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class SendInvitationcodeActivity_ViewBinding implements Unbinder {
  private SendInvitationcodeActivity target;

  @UiThread
  public SendInvitationcodeActivity_ViewBinding(SendInvitationcodeActivity target) {
    // With no explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendInvitationcodeActivity_ViewBinding(SendInvitationcodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message, so the activity never sees a null binding after construction.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'etCode'", EditText.class);
    target.recyclerPhone = Utils.findRequiredViewAsType(source, R.id.recycler_phone, "field 'recyclerPhone'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_name, "field 'ivDelete'", ImageView.class);
    target.layoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'layoutSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInvitationcodeActivity target = this.target;
    // Guards against a second unbind after target has been cleared; the activity calls unbind
    // once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.recyclerPhone = null;
    target.ivDelete = null;
    target.layoutSend = null;
  }
}
