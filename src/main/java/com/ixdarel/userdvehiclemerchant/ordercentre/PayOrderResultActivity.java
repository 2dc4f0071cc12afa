/*
 * Shows the outcome of a payment and routes the user on from it. onNewInit reads the intent extras
 * and fills the icon, title, amount and two radio buttons in one of four layouts: order success,
 * order failure, wallet success or wallet failure. The button labels it writes are later compared
 * in onCheckedChanged to decide where each button leads. Order results arrive from
 * PayWayOrderCentrePopuwindow with a double "payMoney"; wallet results carry a string "payMoney"
 * plus "paget". The EventBus registration made in onNewInit is undone in onDestroy.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.ActivityStackManager;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.wallet.WalletBill;

import org.simple.eventbus.EventBus;

public class PayOrderResultActivity extends SubcriberActivity implements RadioGroup.OnCheckedChangeListener {
    private ImageView mImg_sel_pay;
    private TextView mTv_pay_title;
    private TextView mT_pay_money;
    private TextView mTv_pay_des;
    private RadioGroup mRrg_pay;
    private RadioButton mRb_pay_orders;
    private RadioButton mRb_back;
    /**
     * Boxed so that null means neither order branch ran; onCheckedChanged and onKeyDown use that
     * null to tell wallet or unset results apart from order results.
     */
    private Boolean isSuccess;
    private Double payMoney;
    /**
     * Order identifiers are filled only on the order-failure branch, so that "重新支付" can send them
     * back to PayWayOrderCentrePopuwindow.
     */
    private String mordernumf_cid, F_flag, F_uid, F_vin;
    private String chaBrand, paget;
    /**
     * Wallet amount kept as the raw string extra and shown as is, without numeric parsing.
     */
    private String wallet_payMoney;
    private boolean wallet_isSuccess;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_result_orders);
        initTitle("支付结果", true, this);
        initView();
        initTitleNext();
        EventBus.getDefault().register(this);
        try {
            // "chabrand" is only ever tested for null, in the retry handling of onCheckedChanged.
            chaBrand = getIntent().getStringExtra("chabrand");
            paget = getIntent().getStringExtra("paget");
            // The same "payMoney" key is read as a string here and as a double below. A Bundle
            // returns null or 0.0 when the stored type differs, so an order result (double) leaves
            // wallet_payMoney null and a wallet result (string) makes getDouble yield 0.0, keeping
            // the two sets of branches apart.
            wallet_payMoney = getIntent().getStringExtra("payMoney");
            wallet_isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both order branches require a non-zero amount, so a 0.0 payment shows neither order
        // layout and the layout defaults remain.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getDouble("payMoney") != 0.0 && getIntent().getExtras().getBoolean("isSuccess")) {
            mTitleBar.setNextTvVisibility(View.GONE);
            payMoney = getIntent().getExtras().getDouble("payMoney");
            isSuccess = getIntent().getExtras().getBoolean("isSuccess");
            mImg_sel_pay.setImageDrawable(getResources().getDrawable(R.drawable.pay_success));
            mTv_pay_title.setText("订单支付成功");
            // "支付金额：" is five characters, so the red span starts at index 5: for 120.0 the text is
            // "支付金额：120.0元" and the span covers "120.0元".
            String str = "支付金额：" + payMoney + "元";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                    5,
                    str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mT_pay_money.setText(spannableStringBuilder);
            mTv_pay_des.setText("鉴定报告约10分钟后出来！请关注回执消息！");
            mRb_pay_orders.setText("查看订单");
            mRb_back.setText("返回首页");
            TAG_BACK = "refreshOrders";
        } else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getDouble("payMoney") != 0.0 && !getIntent().getExtras().getBoolean("isSuccess")) {
            mTitleBar.setNextTvVisibility(View.VISIBLE);
            payMoney = getIntent().getExtras().getDouble("payMoney");
            isSuccess = getIntent().getExtras().getBoolean("isSuccess");
            mordernumf_cid = getIntent().getExtras().getString("mordernumf_cid");
            F_flag = getIntent().getExtras().getString("F_flag");
            F_uid = getIntent().getExtras().getString("F_uid");
            F_vin = getIntent().getExtras().getString("F_vin");

            mImg_sel_pay.setImageDrawable(getResources().getDrawable(R.drawable.pay_fail));
            mTv_pay_title.setText("订单支付失败");
            String str = "支付金额：" + payMoney + "元";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                    5,
                    str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mT_pay_money.setText(spannableStringBuilder);
            mTv_pay_des.setText("支付失败，请重新支付！");
            mRb_pay_orders.setText("查看订单");
            mRb_back.setText("重新支付");
            TAG_BACK = "";
        }

        // These run after the order branches; since one key cannot hold both a double and a
        // string, at most one of the four layouts is applied.
        if (paget != null
                && wallet_payMoney != null
                && wallet_isSuccess) {
            mTitleBar.setNextTvVisibility(View.GONE);
            mImg_sel_pay.setImageDrawable(getResources().getDrawable(R.drawable.pay_success));
            mTv_pay_title.setText("订单支付成功");
            String str = "支付金额：" + wallet_payMoney + "元";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                    5,
                    str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mT_pay_money.setText(spannableStringBuilder);
            mRb_pay_orders.setText("查看订单");
            mRb_back.setText("返回首页");
            TAG_BACK = "refreshOrders";
        } else if (paget != null
                && wallet_payMoney != null
                && !wallet_isSuccess) {
            mTitleBar.setNextTvVisibility(View.VISIBLE);
            mImg_sel_pay.setImageDrawable(getResources().getDrawable(R.drawable.pay_fail));
            mTv_pay_title.setText("订单支付失败");
            String str = "支付金额：" + wallet_payMoney + "元";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                    5,
                    str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mT_pay_money.setText(spannableStringBuilder);
            mTv_pay_des.setText("支付失败，请重新支付！");
            mRb_pay_orders.setText("查看订单");
            mRb_back.setText("重新支付");
            TAG_BACK = "";
        }

    }

    /**
     * The title-bar shortcut clears the whole activity stack before starting MainActivity, so
     * MainActivity is left as the only screen; onNewInit shows it only for failures.
     */
    private void initTitleNext() {
        mTitleBar.setNextTitle("返回首页");
        mTitleBar.getmNextTv().setTextColor(getResources().getColor(R.color.white));
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.create().finishAllActivity();
                ActivitySkipUtil.skipActivity(PayOrderResultActivity.this, MainActivity.class);

            }
        });
    }

    /**
     * Binds the views and registers this activity as the radio group's listener, so checking a
     * button goes to onCheckedChanged.
     */
    private void initView() {
        mImg_sel_pay = findViewById(R.id.img_sel_pay, ImageView.class);
        mTv_pay_title = findViewById(R.id.tv_pay_title, TextView.class);
        mT_pay_money = findViewById(R.id.tv_pay_money, TextView.class);
        mTv_pay_des = findViewById(R.id.tv_pay_des, TextView.class);
        mRrg_pay = findViewById(R.id.rg_pay, RadioGroup.class);
        mRb_pay_orders = findViewById(R.id.rb_pay_orders, RadioButton.class);
        mRb_back = findViewById(R.id.rb_back, RadioButton.class);
        mRrg_pay.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_pay_orders:
                if (mRb_pay_orders.getText().toString().equals("查看订单")) {
                    // isSuccess is non-null only after an order branch, so only order results post
                    // the "refreshOrders" event tagged "backtask" and open the order centre;
                    // wallet results (paget set) open the bill list instead. Either way this
                    // screen then finishes.
                    if (isSuccess != null) {
                        EventBus.getDefault().post("refreshOrders", "backtask");
                        ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class);

                    }
                    if (paget != null) {
                        ActivitySkipUtil.skipActivity(this, WalletBill.class);

                    }
                    finish();
                }
                break;
            case R.id.rb_back:
                if (mRb_back.getText().toString().equals("返回首页")) {
                    ActivityStackManager.create().finishAllActivity();
                    ActivitySkipUtil.skipActivity(this, MainActivity.class);
                } else if (mRb_back.getText().toString().equals("重新支付")) {
                    // When chabrand was given, or the result came from the wallet path (isSuccess
                    // null), a retry just closes this screen; only an order failure rebuilds the
                    // payment request.
                    if (chaBrand != null) {
                        finish();
                    } else if (chaBrand == null && isSuccess == null) {
                        finish();
                    } else {
                        // Keys match what PayWayOrderCentrePopuwindow reads: "ordernum" becomes
                        // its mordernumf_cid, and the amount is sent as a string because its
                        // initView parses it with Double.parseDouble, e.g. 120.0 becomes "120.0".
                        Bundle bundle = new Bundle();
                        bundle.putString("ordernum", mordernumf_cid);
                        bundle.putString("F_flag", F_flag);
                        bundle.putString("F_uid", F_uid);
                        bundle.putString("F_vin", F_vin);
                        bundle.putString("payMoney", String.valueOf(payMoney));
                        ActivitySkipUtil.skipActivity(this, PayWayOrderCentrePopuwindow.class, bundle);
                        finish();
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onNewInit so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://Back键
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    if (isSuccess != null && isSuccess) {
                        EventBus.getDefault().post("refreshOrders", "backtask");
                    }
                    flag = true;
                }
        }

        if (!flag) {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
