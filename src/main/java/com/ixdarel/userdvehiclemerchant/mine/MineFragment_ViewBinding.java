/*
 * Connects MineFragment's annotated view fields to its inflated layout. ButterKnife.bind in
 * MineFragment.onNewInit constructs this binding, and onDestroyView calls unbind. The constructor
 * looks up each id in the source view and casts it to the field's type. If a view is missing or
 * has the wrong type, the lookup fails with a message naming the field. unbind sets every bound
 * field back to null and clears the stored target, so the binding can be released only once.
 */
package com.ixdarel.userdvehiclemerchant.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.android.frame.widget.CircleImageView;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the failure message that names the field whose view could
    // not be found or cast.
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rlTakepart = Utils.findRequiredViewAsType(source, R.id.rl_takepart, "field 'rlTakepart'", RelativeLayout.class);
    target.rlPartcar = Utils.findRequiredViewAsType(source, R.id.rl_partcar, "field 'rlPartcar'", RelativeLayout.class);
    target.rlPartake = Utils.findRequiredViewAsType(source, R.id.rl_partake, "field 'rlPartake'", RelativeLayout.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    target.btnMineExit = Utils.findRequiredViewAsType(source, R.id.btn_mine_exit, "field 'btnMineExit'", Button.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'mVehicle'", TextView.class);
    target.mContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'mContactWay'", TextView.class);
    target.mVehicleTrade = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_trade, "field 'mVehicleTrade'", TextView.class);
    target.mBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mBusinessAddress'", TextView.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSize'", TextView.class);
    target.titlerLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_titlerlayout, "field 'titlerLayout'", RelativeLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    // Binds the title TextView from R.id.mytitlebar_name. initTitle looks up that same id again
    // and gets the same view.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.mytitlebar_name, "field 'tv_title_name'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'myScrollView'", MyScrollView.class);
    target.sendInvitationcode = Utils.findRequiredViewAsType(source, R.id.send_invitationcode, "field 'sendInvitationcode'", RelativeLayout.class);
    target.JoinDept = Utils.findRequiredViewAsType(source, R.id.Join_dept, "field 'JoinDept'", RelativeLayout.class);
    target.bossLayout = Utils.findRequiredViewAsType(source, R.id.boss_layout, "field 'bossLayout'", LinearLayout.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.syncCar = Utils.findRequiredViewAsType(source, R.id.sync_car, "field 'syncCar'", RelativeLayout.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no views after its view is destroyed. A second
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the local copy is used for the null
    // assignments and any repeat call hits the check above.
    this.target = null;

    target.rlOrder = null;
    target.rlTakepart = null;
    target.rlPartcar = null;
    target.rlPartake = null;
    target.rlClear = null;
    target.btnMineExit = null;
    target.mUserName = null;
    target.mVehicle = null;
    target.mContactWay = null;
    target.mVehicleTrade = null;
    target.mBusinessAddress = null;
    target.mCacheSize = null;
    target.titlerLayout = null;
    target.ivUserHead = null;
    target.tv_title_name = null;
    target.myScrollView = null;
    target.sendInvitationcode = null;
    target.JoinDept = null;
    target.bossLayout = null;
    target.tvJoin = null;
    target.syncCar = null;
    target.version_tv = null;
  }
}
