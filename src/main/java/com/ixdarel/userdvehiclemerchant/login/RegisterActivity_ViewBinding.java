/*
 * Binds RegisterActivity's view fields. The constructor looks up nine views by id and type inside
 * a source view and stores them on the activity. unbind() clears those same fields once and drops
 * the target. The one-argument constructor searches the window's decor view, so the activity's
 * layout must already be set when it runs.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

/**
 * Links each annotated field in RegisterActivity to its view from the layout, and unlinks them on
 * unbind. The clicks are wired in the activity itself, so no listener is set here.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind(); null afterwards marks the binding as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // This searches the whole window, so it finds nothing before the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted name appears in that error.
    target.etVerifyPhone = Utils.findRequiredViewAsType(source, R.id.et_verify_phone, "field 'etVerifyPhone'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerify'", EditText.class);
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.tv_getVerify, "field 'tvGetVerify'", TextView.class);
    target.layoutBoss = Utils.findRequiredViewAsType(source, R.id.layout_boss, "field 'layoutBoss'", LinearLayout.class);
    target.layoutStaff = Utils.findRequiredViewAsType(source, R.id.layout_staff, "field 'layoutStaff'", LinearLayout.class);
    target.mlayoutHaveUser = Utils.findRequiredViewAsType(source, R.id.layout_have_user, "field 'mlayoutHaveUser'", LinearLayout.class);
    target.mlayoutNoUser = Utils.findRequiredViewAsType(source, R.id.layout_no_user, "field 'mlayoutNoUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // This is read into a local so this.target can be cleared first, and a second call then fails
    // on the null check.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls exactly the nine fields set in the constructor; any field added there must also
    // be cleared here.
    target.etVerifyPhone = null;
    target.ivDelete = null;
    target.tvTip = null;
    target.etVerify = null;
    target.tvGetVerify = null;
    target.layoutBoss = null;
    target.layoutStaff = null;
    target.mlayoutHaveUser = null;
    target.mlayoutNoUser = null;
  }
}
