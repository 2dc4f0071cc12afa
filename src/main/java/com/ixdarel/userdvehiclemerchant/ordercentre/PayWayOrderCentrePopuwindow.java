/*
 * Lets the user choose WeChat or Alipay for an existing order and starts the payment through the
 * inherited setPayInfo. onInit reads the order identifiers from the intent and initView reads the
 * amount; pay() combines them with the selected pay_way into a PayInfo. The overridden paySuccess,
 * payCancle and payFail callbacks each open PayOrderResultActivity with a double amount and a
 * success flag, then close this screen. A "pay success" EventBus event for the current orderNum
 * instead starts a five-second TimeCounter. That counter repeatedly reports the payment through
 * OrderProvider and then closes the screen.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.wxapi.OrderProvider;
import com.ixdarel.userdvehiclemerchant.wxapi.WPayModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayWayOrderCentrePopuwindow extends PaymentOrderActivity {

    private ViewGroup wechatPay;
    private RadioButton ivWechatPay;
    private ViewGroup alipay;
    private RadioButton ivAlipay;
    private Button confirm;
    /**
     * Read from the manifest meta-data "WECHAT_APPID"; if the lookup throws, it stays null. It is
     * sent as the PayInfo bus id.
     */
    private String WECHAT_APP_ID;

    private UserProvider mProvider;
    /**
     * Set only by obtainReadyList from a "dr_wx_pay" event. It is used as the PayInfo order id and
     * as the key for matching "pay success" events, separately from mordernumf_cid.
     */
    private String orderNum;
    /**
     * 0, 1 and 2 select the union, Alipay and WeChat cases in pay(); initView sets 2 to match the
     * preselected WeChat button.
     */
    private int pay_way = -1;
    private String F_flag, F_uid, F_vin;

    private String mordernumf_cid;
    private String orderTitle = "汽车商品";
    private TimeCounter timeCounter;
    private OrderProvider mOrderProvider;
    private boolean timeCounterFinish;
    /**
     * Parsed from the string "payMoney" extra; it stays 0.0 if parsing fails.
     */
    private double payMoney;
    private TextView tv_order_num;
    private TextView commitMoney;
    private ImageView cancle;
    private ArrayList<String> saveinlocal;

    public PayWayOrderCentrePopuwindow() {
        super();
        mProvider = UserProvider.getInstance();

    }

    @Override
    protected void onInit() {
        // Registered as sticky so that sticky events posted before this screen opened are
        // delivered on registration.
        EventBus.getDefault().registerSticky(this);
        setContentView(R.layout.pay_order_centre);

        // Each extra is copied only when present, so missing keys leave fields null. "ordernum" is
        // stored as mordernumf_cid, which is displayed and passed to setPayInfo.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("ordernum") != null)
            mordernumf_cid = getIntent().getExtras().getString("ordernum");
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("F_flag") != null)
            F_flag = getIntent().getExtras().getString("F_flag");
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("F_uid") != null)
            F_uid = getIntent().getExtras().getString("F_uid");
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("F_vin") != null)
            F_vin = getIntent().getExtras().getString("F_vin");


        mOrderProvider = OrderProvider.getInstance();

        initView();

    }

    @Override
    protected void paySuccess(PayInfo payInfo, int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payMoney", payMoney);
        bundle.putBoolean("isSuccess", true);
        ActivitySkipUtil.skipActivity(PayWayOrderCentrePopuwindow.this, PayOrderResultActivity.class, bundle);
        finish();
    }

    @Override
    protected void payCancle(PayInfo payInfo, int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payMoney", payMoney);
        bundle.putBoolean("isSuccess", false);
        bundle.putString("mordernumf_cid", mordernumf_cid);
        bundle.putString("F_flag", F_flag);
        bundle.putString("F_uid", F_uid);
        bundle.putString("F_vin", F_vin);
        ActivitySkipUtil.skipActivity(PayWayOrderCentrePopuwindow.this, PayOrderResultActivity.class, bundle);
        finish();
    }

    @Override
    protected void payFail(PayInfo payInfo, int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payMoney", payMoney);
        bundle.putBoolean("isSuccess", false);
        bundle.putString("mordernumf_cid", mordernumf_cid);
        bundle.putString("F_flag", F_flag);
        bundle.putString("F_uid", F_uid);
        bundle.putString("F_vin", F_vin);
        ActivitySkipUtil.skipActivity(PayWayOrderCentrePopuwindow.this, PayOrderResultActivity.class, bundle);
        finish();
    }

    private void initView() {
        try {
            // Any failure here, including absent meta-data, is swallowed and leaves WECHAT_APP_ID
            // null.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            WECHAT_APP_ID = applicationInfo.metaData.getString("WECHAT_APPID");
        } catch (Exception e) {
        }
        cancle = findViewById(R.id.iv_cancle, ImageView.class);
        tv_order_num = findViewById(R.id.tv_order_num, TextView.class);
        wechatPay = findViewById(R.id.vg_wechat_pay, ViewGroup.class);
        ivWechatPay = findViewById(R.id.rb_wechat, RadioButton.class);
        alipay = findViewById(R.id.vg_alipay, ViewGroup.class);
        ivAlipay = findViewById(R.id.rb_alipay, RadioButton.class);
        commitMoney = findViewById(R.id.tv_commit_money, TextView.class);
        confirm = findViewById(R.id.vg_confirm, Button.class);

        //设置初始选中
        ivWechatPay.setSelected(true);
        // Keeps pay_way in step with the WeChat button shown as selected.
        pay_way = 2;
        Intent intent = getIntent();

        try {
            saveinlocal = intent.getStringArrayListExtra("saveinlocal");
            // For "120.0" payMoney becomes 120.0 and the screen shows "120.0元". A missing extra
            // makes parseDouble(null) throw; the catch shows a toast, makes confirm unclickable
            // and leaves payMoney at 0.0, shown as "0.0元".
            payMoney = Double.parseDouble(intent.getExtras().getString("payMoney"));
        } catch (Exception e) {
            toastMsg("支付信息获取失败");
            confirm.setClickable(false);
        }
        tv_order_num.setText(mordernumf_cid);
        commitMoney.setText(payMoney + "元");

        addClickListener(R.id.iv_cancle);
        addClickListener(R.id.vg_wechat_pay);
        addClickListener(R.id.vg_alipay);
        addClickListener(R.id.vg_confirm);
    }

    private void sendBackOrderInfo() {
        Map<String, String> maps = new HashMap<>();
        maps.put("reqCode", "setWXPayInfo");
        maps.put("f_cid", "548072235768741888");
        mProvider.WxDrPay(maps);
    }

    @Subscriber(tag = "dr_wx_pay")
    private void obtainReadyList(HttpMethod httpMethod) {
        loadFinish();
        JSONObject resultJson = httpMethod.data().getJSONObject("data");
        WPayModel paymodel = JSON.parseObject(resultJson.toJSONString(), WPayModel.class);
        orderNum = paymodel.getOrderId();
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                giveInfoToUser();
                break;
            case R.id.vg_alipay:
                 setSelected(R.id.vg_alipay);
                 pay_way = 1;
                break;
            case R.id.vg_wechat_pay:
                setSelected(R.id.vg_wechat_pay);
                pay_way = 2;
                break;
            case R.id.vg_confirm:
                pay();
                break;
            case R.id.vg_union_pay:
                setSelected(R.id.vg_union_pay);
                pay_way = 0;
                break;
        }
    }

    /**
     * Asks before leaving. The dialog is shown before its window content is set, so the custom
     * layout replaces the standard alert layout. Confirming closes with a slide-out animation and
     * posts 2 to "switch page" and "0" to "loadData:2"; the timer's onFinish posts "1" instead.
     */
    private void giveInfoToUser() {
        final AlertDialog myDialog = new AlertDialog.Builder(PayWayOrderCentrePopuwindow.this).create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.custom_dialog);
        myDialog.getWindow().findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                EventBus.getDefault().post(Integer.valueOf(2), "switch page");
                EventBus.getDefault().post("0", "loadData:2");
            }
        });
        myDialog.getWindow().findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Keeps the two radio buttons mutually exclusive by hand; the union id unchecks both.
     */
    private void setSelected(int rBtId) {
        Log.d("----", rBtId + "--vg_wechat_pay:" + R.id.vg_wechat_pay + "--vg_alipay:" + R.id.vg_alipay + "--vg_union_pay:" + R.id.vg_union_pay);

        if (rBtId == R.id.vg_wechat_pay) {
            ivWechatPay.setChecked(true);
            ivAlipay.setChecked(false);
        } else if (rBtId == R.id.vg_alipay) {
            ivWechatPay.setChecked(false);
            ivAlipay.setChecked(true);

        } else if (rBtId == R.id.vg_union_pay) {
            ivWechatPay.setChecked(false);
            ivAlipay.setChecked(false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                giveInfoToUser();
                break;
        }
        return false;
    }


    /**
     * 发起支付
     */
    public void pay() {
        // The amount is sent as text, e.g. 120.0 becomes "120.0". The order id is orderNum, which
        // is null until a "dr_wx_pay" event arrives.
        PayInfo info = new PayInfo();
        info.setOrderId(orderNum);
        info.setTxnAmt(String.valueOf(payMoney));
        info.setBusId(WECHAT_APP_ID);

        // pay_way 1 becomes type 1 with a trade name and info, and 2 becomes type 0 with trade
        // info; both hand the PayInfo and order identifiers to setPayInfo. Case 0 only fills type
        // and payBiz, and -1 matches no case.
        switch (pay_way) {
            case 0:
                info.setType(4);
                info.setPayBiz("01");
                break;
            case 1:
                info.setType(1);
                info.setTradeName("汽车商品 - 金额");
                info.setTradeInfo("汽车商品");
                setPayInfo(info, F_flag, mordernumf_cid, F_uid, F_vin);
                break;
            case 2:
                info.setType(0);
                info.setTradeInfo("汽车商品");
                setPayInfo(info, F_flag, mordernumf_cid, F_uid, F_vin);
                break;
        }
    }

    /**
     * 监听支付成功   刷新列表页和关闭当前页
     */
    @Subscriber(tag = "pay success")
    private void PaySuccess(PayInfo pInfo) {
        Log.d("返回的数据:", pInfo.toString());
        // Concatenating with "" makes a null orderNum compare as "null". Only a matching event
        // shows the loading message and starts a 5000 ms timer ticking every 1000 ms; each match
        // creates a new timer.
        if (pInfo.getOrderId().equals("" + orderNum)) {
            loadStart("支付结果确认中...", 0);
            timeCounterFinish = false;
            timeCounter = new TimeCounter(5000, 1000);
            timeCounter.start();
        }

    }


    /**
     * A non-static inner class, so its callbacks reach orderNum, mOrderProvider and finish() of
     * the enclosing activity.
     */
    class TimeCounter extends CountDownTimer {


        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeCounterFinish = true;
            mOrderProvider.orderPaySuccess(orderNum);
            EventBus.getDefault().post(Integer.valueOf(2), "switch page");
            EventBus.getDefault().post("1", "loadData:2");
            finish();
            overridePendingTransition(0, R.anim.push_bottom_out);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs about once a second during the five-second countdown, so the same orderNum is
            // reported several times before onFinish.
            mOrderProvider.orderPaySuccess(orderNum);
        }
    }


}
