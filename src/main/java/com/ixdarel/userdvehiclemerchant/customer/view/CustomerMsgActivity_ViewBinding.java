/*
 * Binds each view field of CustomerMsgActivity to its widget in a view tree, and clears those
 * fields again when asked. The constructors look up every field by resource id and cast it to the
 * field's type, so the layout must already be inflated into the tree before a binding is created.
 * A view that is missing or of the wrong type makes the lookup fail, and the failure names the
 * field through the quoted description string. unbind reverses the assignments and drops the
 * activity reference, so it works only once per binding.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.widget.MyScrollView;

public class CustomerMsgActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind call is detected.
   */
  private CustomerMsgActivity target;

  /**
   * Binds against the activity's decor view, which holds the content set by setContentView; call
   * it only after the layout is set.
   */
  @UiThread
  public CustomerMsgActivity_ViewBinding(CustomerMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMsgActivity_ViewBinding(CustomerMsgActivity target, View source) {
    this.target = target;

    // Each lookup casts to the given class. The quoted text is used only in the error raised when
    // the id is absent or the type does not match, so it should keep naming the matching field.
    target.addBrand = Utils.findRequiredViewAsType(source, R.id.add_brand, "field 'addBrand'", ImageView.class);
    target.addFollowOrder = Utils.findRequiredViewAsType(source, R.id.add_follow_order, "field 'addFollowOrder'", ImageView.class);
    // The two list views, listviewFollow here and useCarListView further down, are bound like any
    // other view; their adapters are not set here.
    target.listviewFollow = Utils.findRequiredViewAsType(source, R.id.list_follow_order, "field 'listviewFollow'", ListView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titlebar_default, "field 'titleView'", LinearLayout.class);
    target.popAtLy = Utils.findRequiredViewAsType(source, R.id.pop_at_view, "field 'popAtLy'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'imgEdit'", ImageView.class);
    target.tvIdScan = Utils.findRequiredViewAsType(source, R.id.tv_id_scan, "field 'tvIdScan'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.cust_share_layout, "field 'shareLayout'", LinearLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // The five image and five text fields from ivOne to tvFive are bound one by one in numbered
    // order, and unbind clears them in the same order.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.currentText = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvCusNation = Utils.findRequiredViewAsType(source, R.id.tv_cus_nation, "field 'tvCusNation'", TextView.class);
    target.rlNation = Utils.findRequiredViewAsType(source, R.id.rl_nation, "field 'rlNation'", RelativeLayout.class);
    target.tvCusBir = Utils.findRequiredViewAsType(source, R.id.tv_cus_bir, "field 'tvCusBir'", TextView.class);
    target.rlBir = Utils.findRequiredViewAsType(source, R.id.rl_bir, "field 'rlBir'", RelativeLayout.class);
    target.tvCusLoc = Utils.findRequiredViewAsType(source, R.id.tv_cus_loc, "field 'tvCusLoc'", TextView.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.tvCusIdcard = Utils.findRequiredViewAsType(source, R.id.tv_cus_idcard, "field 'tvCusIdcard'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.rlSource = Utils.findRequiredViewAsType(source, R.id.rl_source, "field 'rlSource'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The minimum and maximum money inputs are EditText fields, so the activity can read and
    // change their text directly once bound.
    target.etMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_money_min, "field 'etMoneyMin'", EditText.class);
    target.etMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_money_max, "field 'etMoneyMax'", EditText.class);
    target.rlBudget = Utils.findRequiredViewAsType(source, R.id.rl_budget, "field 'rlBudget'", RelativeLayout.class);
    target.tvFollowType = Utils.findRequiredViewAsType(source, R.id.tv_follow_type, "field 'tvFollowType'", TextView.class);
    target.rlFollowType = Utils.findRequiredViewAsType(source, R.id.rl_follow_type, "field 'rlFollowType'", RelativeLayout.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    target.rlFollowStatus = Utils.findRequiredViewAsType(source, R.id.rl_follow_status, "field 'rlFollowStatus'", RelativeLayout.class);
    target.rlFollowTime = Utils.findRequiredViewAsType(source, R.id.rl_follow_time, "field 'rlFollowTime'", RelativeLayout.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.rlGuish = Utils.findRequiredViewAsType(source, R.id.rl_guish, "field 'rlGuish'", RelativeLayout.class);
    target.popDismissView = Utils.findRequiredViewAsType(source, R.id.pop_dismiss_view, "field 'popDismissView'", LinearLayout.class);
    target.useCarListView = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'useCarListView'", ListView.class);
    target.tvLoginUsername = Utils.findRequiredViewAsType(source, R.id.tv_loginusername, "field 'tvLoginUsername'", TextView.class);
    target.linearFollow = Utils.findRequiredViewAsType(source, R.id.linear_follow, "field 'linearFollow'", LinearLayout.class);
    target.followBottomLayout = Utils.findRequiredViewAsType(source, R.id.follow_bottom_layout, "field 'followBottomLayout'", LinearLayout.class);
    // Each top layout is bound right before its text view; the layouts and their texts are
    // separate fields, so the activity can handle them on their own.
    target.mTopOneLayout = Utils.findRequiredViewAsType(source, R.id.topone_layout, "field 'mTopOneLayout'", LinearLayout.class);
    target.topOneText = Utils.findRequiredViewAsType(source, R.id.topone_text, "field 'topOneText'", TextView.class);
    target.mTopTwoLayout = Utils.findRequiredViewAsType(source, R.id.toptwo_layout, "field 'mTopTwoLayout'", LinearLayout.class);
    target.topTwoText = Utils.findRequiredViewAsType(source, R.id.toptwo_text, "field 'topTwoText'", TextView.class);
    target.mTopThreeLayout = Utils.findRequiredViewAsType(source, R.id.topthree_layout, "field 'mTopThreeLayout'", LinearLayout.class);
    target.topThreeText = Utils.findRequiredViewAsType(source, R.id.topthree_text, "field 'topThreeText'", TextView.class);
    // MyScrollView is a widget from this app's own package, so the view behind this id must be of
    // that class and not a plain ScrollView.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myScrollView'", MyScrollView.class);
    target.mOneinterval = Utils.findRequiredViewAsType(source, R.id.ly_oneinterval, "field 'mOneinterval'", LinearLayout.class);
    target.mTwointerval = Utils.findRequiredViewAsType(source, R.id.ly_twointerval, "field 'mTwointerval'", LinearLayout.class);
    target.mThreeinterval = Utils.findRequiredViewAsType(source, R.id.ly_threeinterval, "field 'mThreeinterval'", LinearLayout.class);
    // These four views are bound with findRequiredView and no type, so any View subclass under
    // these ids is accepted.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewfour = Utils.findRequiredView(source, R.id.view_four, "field 'viewfour'");
    // This last field starts with a capital letter; the quoted name must spell it exactly that
    // way, or the error message would name a field that does not exist.
    target.TvCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'TvCarTitle'", TextView.class);
  }

  /**
   * Releases every view reference held by the activity, so the views can be freed while the
   * activity object itself stays alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be set to null before the views are
    // cleared and a repeat call fails at once.
    CustomerMsgActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here; a field added to the constructor
    // must also be added to this list, or the activity keeps a reference to its view.
    target.addBrand = null;
    target.addFollowOrder = null;
    target.listviewFollow = null;
    target.titleView = null;
    target.popAtLy = null;
    target.imgEdit = null;
    target.tvIdScan = null;
    target.shareLayout = null;
    target.etRemarks = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.currentText = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvCusNation = null;
    target.rlNation = null;
    target.tvCusBir = null;
    target.rlBir = null;
    target.tvCusLoc = null;
    target.rlAddr = null;
    target.tvCusIdcard = null;
    target.rlCard = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvSource = null;
    target.rlSource = null;
    target.tvMoney = null;
    target.etMoneyMin = null;
    target.etMoneyMax = null;
    target.rlBudget = null;
    target.tvFollowType = null;
    target.rlFollowType = null;
    target.tvFollowStatus = null;
    target.rlFollowStatus = null;
    target.rlFollowTime = null;
    target.tvFollowTime = null;
    target.rlGuish = null;
    target.popDismissView = null;
    target.useCarListView = null;
    target.tvLoginUsername = null;
    target.linearFollow = null;
    target.followBottomLayout = null;
    target.mTopOneLayout = null;
    target.topOneText = null;
    target.mTopTwoLayout = null;
    target.topTwoText = null;
    target.mTopThreeLayout = null;
    target.topThreeText = null;
    target.myScrollView = null;
    target.mOneinterval = null;
    target.mTwointerval = null;
    target.mThreeinterval = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewfour = null;
    // The last field cleared matches the last one bound, so the two lists stay the same length and
    // in the same order.
    target.TvCarTitle = null;
  }
}
