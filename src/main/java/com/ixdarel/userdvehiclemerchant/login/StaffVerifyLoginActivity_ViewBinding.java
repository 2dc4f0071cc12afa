/*
 * Connects StaffVerifyLoginActivity's annotated fields and handlers to the views under a given
 * root. Each id is looked up, cast to the field's type and stored on the target. The name field,
 * the delete icon, the get-code text and the submit button also get listeners that forward to the
 * activity's methods. The views carrying listeners are kept in fields so unbind can detach them,
 * and unbind clears every target field and succeeds only once.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.widget.SecurityCodeView;

public class StaffVerifyLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private StaffVerifyLoginActivity target;

  private View etStaffNameView;
  private TextWatcher etStaffNameTextWatcher;
  private View ivDeleteNameView;
  private View tvGetVerifyView;
  private View btnLoginView;

  @UiThread
  public StaffVerifyLoginActivity_ViewBinding(StaffVerifyLoginActivity target) {
    // When no root is given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffVerifyLoginActivity_ViewBinding(final StaffVerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etStaffPhone = Utils.findRequiredViewAsType(source, R.id.et_staff_phone, "field 'etStaffPhone'", EditText.class);
    // The description strings are used only in the error raised when a required view is absent or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_staff_name, "field 'etStaffName' and method 'afterBossNameChanged'");
    target.etStaffName = Utils.castView(view, R.id.et_staff_name, "field 'etStaffName'", EditText.class);
    etStaffNameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    etStaffNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterBossNameChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etStaffNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'ivDeleteName' and method 'onClick'");
    target.ivDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    ivDeleteNameView = view;
    // A debouncing listener, so rapid repeated taps do not each reach onClick; all three clickable
    // views share the activity's single onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etStaffCode = Utils.findRequiredViewAsType(source, R.id.et_staff_code, "field 'etStaffCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_getVerify, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myCodeView = Utils.findRequiredViewAsType(source, R.id.my_codeview, "field 'myCodeView'", SecurityCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffVerifyLoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStaffPhone = null;
    target.etStaffName = null;
    target.ivDeleteName = null;
    target.etStaffCode = null;
    target.tvGetVerify = null;
    target.btnLogin = null;
    target.myCodeView = null;

    ((TextView) etStaffNameView).removeTextChangedListener(etStaffNameTextWatcher);
    etStaffNameTextWatcher = null;
    etStaffNameView = null;
    ivDeleteNameView.setOnClickListener(null);
    ivDeleteNameView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
