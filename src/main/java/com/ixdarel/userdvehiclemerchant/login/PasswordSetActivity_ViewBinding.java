/*
 * Connects the activity's annotated view fields to the views in its layout. The constructor looks
 * up each id in the source view, checks the view's type and assigns the field; unbind then sets
 * every field back to null. The one-argument constructor uses the window's decor view as the
 * source, so it must run after setContentView, as initView does.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class PasswordSetActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; unbind checks it to reject a second call.
	 */
	private PasswordSetActivity target;

	@UiThread
	public PasswordSetActivity_ViewBinding(PasswordSetActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View source) {
		this.target = target;

		// Each lookup fails, naming the quoted field, if the id is missing or the view has another
		// type, so a layout mismatch shows up at bind time.
		target.rlTel = Utils.findRequiredViewAsType(source, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
		target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
		target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
		target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.tv_getVerify, "field 'tvGetVerify'", TextView.class);
		target.btnSetPass = Utils.findRequiredViewAsType(source, R.id.btn_set_pass, "field 'btnSetPass'", Button.class);
		target.etFirstPassword = Utils.findRequiredViewAsType(source, R.id.et_first_password, "field 'etFirstPassword'", EditText.class);
		target.etLastPassword = Utils.findRequiredViewAsType(source, R.id.et_last_password, "field 'etLastPassword'", EditText.class);
		target.ivDelTel = Utils.findRequiredViewAsType(source, R.id.iv_delete_tel, "field 'ivDelTel'", ImageView.class);
		target.ivDeleteLast = Utils.findRequiredViewAsType(source, R.id.iv_delete_last_pass, "field 'ivDeleteLast'", ImageView.class);
		target.ivDeleteFirst = Utils.findRequiredViewAsType(source, R.id.iv_delete_first_pass, "field 'ivDeleteFirst'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PasswordSetActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are nulled, so a repeated unbind throws instead of running
		// again.
		this.target = null;

		target.rlTel = null;
		target.etTel = null;
		target.rlCode = null;
		target.etCode = null;
		target.tvGetVerify = null;
		target.btnSetPass = null;
		target.etFirstPassword = null;
		target.etLastPassword = null;
		target.ivDelTel = null;
		target.ivDeleteLast = null;
		target.ivDeleteFirst = null;
	}
}
