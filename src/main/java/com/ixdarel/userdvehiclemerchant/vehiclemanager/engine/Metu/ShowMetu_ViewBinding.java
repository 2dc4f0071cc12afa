/*
 * Assigns ShowMetu's twelve @BindView fields from a view tree and sets them back to null on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument form looks up each id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if a view is missing or of another type, and the quoted
 * field name goes into that error message.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class ShowMetu_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; this field is how unbind detects a repeated
   * call.
   */
  private ShowMetu target;

  @UiThread
  public ShowMetu_ViewBinding(ShowMetu target) {
    // ShowMetu calls setContentView before binding, so the decor view already holds these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowMetu_ViewBinding(ShowMetu target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all twelve ids with these view types,
    // or construction fails on the first missing one.
    target.metuCancle = Utils.findRequiredViewAsType(source, R.id.metu_cancle, "field 'metuCancle'", TextView.class);
    target.metuSelectPic = Utils.findRequiredViewAsType(source, R.id.metu_select_pic, "field 'metuSelectPic'", ImageView.class);
    target.metuTog = Utils.findRequiredViewAsType(source, R.id.metu_tog, "field 'metuTog'", ToggleButton.class);
    target.metuSave = Utils.findRequiredViewAsType(source, R.id.metu_save, "field 'metuSave'", TextView.class);
    target.metuShowpic = Utils.findRequiredViewAsType(source, R.id.metu_showpic, "field 'metuShowpic'", ImageView.class);
    target.metuCarPic = Utils.findRequiredViewAsType(source, R.id.metu_car_pic, "field 'metuCarPic'", ImageView.class);
    target.metuEdit = Utils.findRequiredViewAsType(source, R.id.metu_edit, "field 'metuEdit'", EditText.class);
    target.metuRecy = Utils.findRequiredViewAsType(source, R.id.metu_recy, "field 'metuRecy'", RecyclerView.class);
    target.metuMore = Utils.findRequiredViewAsType(source, R.id.metu_more, "field 'metuMore'", TextView.class);
    target.metuSelectBtn = Utils.findRequiredViewAsType(source, R.id.metu_select_btn, "field 'metuSelectBtn'", RecyclerView.class);
    target.codepic = Utils.findRequiredViewAsType(source, R.id.ercode_pic, "field 'codepic'", ImageView.class);
    target.layoutBot = Utils.findRequiredViewAsType(source, R.id.layout_bot, "field 'layoutBot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMetu target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, which drops the activity's references to these
    // views.
    target.metuCancle = null;
    target.metuSelectPic = null;
    target.metuTog = null;
    target.metuSave = null;
    target.metuShowpic = null;
    target.metuCarPic = null;
    target.metuEdit = null;
    target.metuRecy = null;
    target.metuMore = null;
    target.metuSelectBtn = null;
    target.codepic = null;
    target.layoutBot = null;
  }
}
