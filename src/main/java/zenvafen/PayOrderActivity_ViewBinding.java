/*
 * Finds each view that PayOrderActivity marks with @BindView inside a root view, casts it to the
 * field's type and assigns it, then clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root. unbind may run once; a second
 * call throws IllegalStateException because target has already been nulled.
 */
package zenvafen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
    target.lyAlipay = Utils.findRequiredViewAsType(source, R.id.ly_alipay, "field 'lyAlipay'", LinearLayout.class);
    target.lyWechat = Utils.findRequiredViewAsType(source, R.id.ly_wechat, "field 'lyWechat'", LinearLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvagreement, "field 'tvAgreement'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be nulled before the views are cleared, which
    // makes any repeat call hit the check above.
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAlipay = null;
    target.rbWechat = null;
    target.rgPay = null;
    target.btnQuery = null;
    target.lyAlipay = null;
    target.lyWechat = null;
    target.tvAgreement = null;
    target.check = null;
    target.tvMoney = null;
  }
}
