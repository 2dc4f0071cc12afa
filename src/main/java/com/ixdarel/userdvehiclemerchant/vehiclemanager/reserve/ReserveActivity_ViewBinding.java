/*
 * Fills ReserveActivity's seven bound view fields by looking each one up by id under a root view,
 * and sets them back to null on unbind. Utils.findRequiredViewAsType fails with the quoted field
 * description when a view is missing or has the wrong type.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.MyRecyview;

public class ReserveActivity_ViewBinding implements Unbinder {
  private ReserveActivity target;

  @UiThread
  public ReserveActivity_ViewBinding(ReserveActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveActivity_ViewBinding(ReserveActivity target, View source) {
    this.target = target;

    target.reserveMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.reserveMsg_recyclerView, "field 'reserveMsgRecyclerView'", MyRecyview.class);
    target.carTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_output_item_content_vehicle_manage, "field 'carTitle'", TextView.class);
    target.imgVehicleManage = Utils.findRequiredViewAsType(source, R.id.img_show_item_vehicle_manage, "field 'imgVehicleManage'", ImageView.class);
    target.mTvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'mTvSalesman'", TextView.class);
    target.mTextViewMil = Utils.findRequiredViewAsType(source, R.id.tv_show_output_item_mil_vehicle_manage, "field 'mTextViewMil'", TextView.class);
    target.mTextViewNum = Utils.findRequiredViewAsType(source, R.id.tv_show_output_item_number_vehicle_manage, "field 'mTextViewNum'", TextView.class);
    target.mTextViewYear = Utils.findRequiredViewAsType(source, R.id.tv_show_output_item_year_vehicle_manage, "field 'mTextViewYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reserveMsgRecyclerView = null;
    target.carTitle = null;
    target.imgVehicleManage = null;
    target.mTvSalesman = null;
    target.mTextViewMil = null;
    target.mTextViewNum = null;
    target.mTextViewYear = null;
  }
}
