/*
 * Connects BossVerifyLoginActivity to its layout. The constructor looks up each annotated view
 * under the source view (the window's decor view by default), casts it and stores it in the
 * activity's field. It also attaches listeners that forward events to the activity. unbind
 * reverses this by clearing the fields and detaching the listeners. It works once per binding, and
 * the activity calls it from onDestroy.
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

public class BossVerifyLoginActivity_ViewBinding implements Unbinder {
  private BossVerifyLoginActivity target;

  private View etBossNameView;
  private TextWatcher etBossNameTextWatcher;
  private View ivDeleteNameView;
  private View tvGetVerifyView;
  private View btnLoginView;

  @UiThread
  public BossVerifyLoginActivity_ViewBinding(BossVerifyLoginActivity target) {
    // The decor view holds the whole window's content, so ids from the activity's layout resolve
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossVerifyLoginActivity_ViewBinding(final BossVerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etBossPhone = Utils.findRequiredViewAsType(source, R.id.et_boss_phone, "field 'etBossPhone'", EditText.class);
    // Required lookups fail when the id is absent, using the quoted text that names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.et_boss_name, "field 'etBossName' and method 'afterBossNameChanged'");
    target.etBossName = Utils.castView(view, R.id.et_boss_name, "field 'etBossName'", EditText.class);
    etBossNameView = view;
    // Only afterTextChanged does work, passing the Editable to afterBossNameChanged; the other two
    // callbacks are empty.
    etBossNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etBossNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'ivDeleteName' and method 'onClick'");
    target.ivDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    ivDeleteNameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three bound views call the same
    // onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBossCode = Utils.findRequiredViewAsType(source, R.id.et_boss_code, "field 'etBossCode'", EditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BossVerifyLoginActivity target = this.target;
    // A second unbind throws because target is already null, and clearing it right after this
    // check is what makes that work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBossPhone = null;
    target.etBossName = null;
    target.ivDeleteName = null;
    target.etBossCode = null;
    target.tvGetVerify = null;
    target.btnLogin = null;

    ((TextView) etBossNameView).removeTextChangedListener(etBossNameTextWatcher);
    etBossNameTextWatcher = null;
    etBossNameView = null;
    ivDeleteNameView.setOnClickListener(null);
    ivDeleteNameView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
