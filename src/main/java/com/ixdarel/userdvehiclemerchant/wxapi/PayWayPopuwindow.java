/*
 * Payment-method picker for a car purchase. onInit registers for sticky events, inflates the
 * layout, reads the WeChat id from manifest meta-data and the amount from the intent. Tapping a
 * row sets pay_way and moves the check mark, and confirm calls pay, which fills a PayInfo with
 * orderNum, payMoney and a type code for that row and hands it to setPayInfo. orderNum is set only
 * by a "dr_wx_pay" event. A matching "pay success" event starts a five-second TimeCounter that
 * calls orderPaySuccess repeatedly and then returns to MainActivity.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.payment.PaymentActivity;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayWayPopuwindow extends PaymentActivity {
    private ImageView cancle;
    private ViewGroup wechatPay;
    private ImageView ivWechatPay;
    private ViewGroup alipay;
    private ImageView ivAlipay;
    private ViewGroup unionPay;
    private ImageView ivUnionPay;
    private TextView commitMoney;
    private ViewGroup confirm;

    private String orderNum;

    /**
     * -1 until initView sets 2 to match the preselected WeChat mark; pay acts only on 0, 1 and 2,
     * and any other value sends nothing.
     */
    private int pay_way = -1;
    private double payMoney;
    private String orderTitle = "汽车商品";
    private OrderProvider mOrderProvider;

    private boolean timeCounterFinish;

    //保存本地
    private ArrayList<String> saveinlocal;

    @Override
    protected void onInit() {
        // Sticky registration also delivers events posted with postSticky before this point, not
        // only later posts, to the @Subscriber methods below.
        EventBus.getDefault().registerSticky(this);
        setContentView(R.layout.pay_way_pop);
        mOrderProvider = OrderProvider.getInstance();
        initView();
    }

    @Override
    protected void paySuccess(PayInfo payInfo, int resultCode, String msg) {
    }

    @Override
    protected void payCancle(PayInfo payInfo, int resultCode, String msg) {
    }

    @Override
    protected void payFail(PayInfo payInfo, int resultCode, String msg) {
    }

    private UserProvider mProvider = UserProvider.getInstance();
    private String WECHAT_APP_ID;

    private void initView() {
        try {
            // Any failure here, including an app without meta-data, is swallowed and leaves
            // WECHAT_APP_ID null, which pay then passes on as the bus id.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            WECHAT_APP_ID = appInfo.metaData.getString("WECHAT_APPID");
        } catch (Exception e) {
        }
        cancle = findViewById(R.id.iv_cancle, ImageView.class);
        wechatPay = findViewById(R.id.vg_wechat_pay, ViewGroup.class);
        ivWechatPay = findViewById(R.id.iv_wechat_pay, ImageView.class);
        alipay = findViewById(R.id.vg_alipay, ViewGroup.class);
        ivAlipay = findViewById(R.id.iv_alipay, ImageView.class);
        unionPay = findViewById(R.id.vg_union_pay, ViewGroup.class);
        ivUnionPay = findViewById(R.id.iv_union_pay, ImageView.class);
        commitMoney = findViewById(R.id.tv_commit_money, TextView.class);
        confirm = findViewById(R.id.vg_confirm, ViewGroup.class);
        // The WeChat row is the default: its mark is selected and pay_way is set to 2 so the two
        // agree before any tap.
        ivWechatPay.setSelected(true);
        pay_way = 2;
        Intent intent = getIntent();
        try {
            saveinlocal = intent.getStringArrayListExtra("saveinlocal");
            // An intent without payMoney yields the 0.10 default, and a missing saveinlocal list
            // leaves the field null.
            payMoney = intent.getDoubleExtra("payMoney", 0.10);
        } catch (Exception e) {
            toastMsg("支付信息获取失败");
            confirm.setClickable(false);
        }
        // The display is rounded to one decimal before AddCommaToMoney runs, e.g. 12345.67 becomes
        // "12345.7", while pay still sends the unrounded payMoney as "12345.67".
        String moneyStr = String.format("%.1f", payMoney);
        commitMoney.setText(AddCommaToMoney.AddCommaToMoney(moneyStr) + "元");
        addClickListener(R.id.iv_cancle);
        addClickListener(R.id.vg_wechat_pay);
        addClickListener(R.id.vg_alipay);
        addClickListener(R.id.vg_union_pay);
        addClickListener(R.id.vg_confirm);
    }

    /**
     * Sends reqCode setWXPayInfo with a fixed f_cid through UserProvider.WxDrPay.
     */
    private void sendBackOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("reqCode", "setWXPayInfo");
        params.put("f_cid", "548072235768741888");
        mProvider.WxDrPay(params);
    }

    /**
     * Handles the dr_wx_pay event: it ends the loading state, maps the response's "data" object
     * onto WPayModel and keeps its order id as orderNum, the value both pay and the success check
     * rely on.
     */
    @Subscriber(tag = "dr_wx_pay")
    private void obtainReadyList(HttpMethod method) {
        loadFinish();
        JSONObject jsonobject = method.data().getJSONObject("data");
        WPayModel paymodel = JSON.parseObject(jsonobject.toJSONString(), WPayModel.class);
        orderNum = paymodel.getOrderId();

    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                // The cancel icon asks for confirmation instead of closing the screen directly.
                giveInfoToUser();
                break;
            case R.id.vg_wechat_pay:
                setSelected(R.id.vg_wechat_pay);
                pay_way = 2;
                break;
            case R.id.vg_alipay:
                setSelected(R.id.vg_alipay);
                pay_way = 1;
                break;
            case R.id.vg_union_pay:
                setSelected(R.id.vg_union_pay);
                pay_way = 0;
                break;
            case R.id.vg_confirm:
                pay();
                break;
        }
    }

    // 取消支付提示框
    private void giveInfoToUser() {
        // show comes before setContentView on the window because AlertDialog installs its own
        // layout when shown, which would replace custom content set earlier.
        final AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.custom_dialog);
        (myDialog.getWindow().findViewById(R.id.positive)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaving finishes this screen with a slide-down exit, posts 2 on "switch page"
                // and "0" on "loadData:2", then opens MainActivity; the success path posts "1" on
                // that same tag instead.
                finish();
                overridePendingTransition(0,
                        R.anim.push_bottom_out);
                Intent intent = new Intent(PayWayPopuwindow.this, MainActivity.class);
                EventBus.getDefault().post(2, "switch page");
                EventBus.getDefault().post("0", "loadData:2");
                startActivity(intent);
            }
        });
        myDialog.getWindow().findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * For each of the three row ids exactly one mark ends up selected; any other id changes
     * nothing.
     */
    private void setSelected(int viewId) {
        Log.d("----", viewId + "--vg_wechat_pay:" + R.id.vg_wechat_pay + "--vg_alipay:" + R.id.vg_alipay + "--vg_union_pay:" + R.id.vg_union_pay);
        if (viewId == R.id.vg_wechat_pay) {
            ivWechatPay.setSelected(true);
            ivAlipay.setSelected(false);
            ivUnionPay.setSelected(false);

        } else if (viewId == R.id.vg_alipay) {
            ivWechatPay.setSelected(false);
            ivAlipay.setSelected(true);
            ivUnionPay.setSelected(false);
        } else if (viewId == R.id.vg_union_pay) {
            ivWechatPay.setSelected(false);
            ivAlipay.setSelected(false);
            ivUnionPay.setSelected(true);
        }
    }

    /**
     * 系统按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same confirmation dialog as the cancel icon.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                giveInfoToUser();
                break;
        }
        return false;
    }

    /**
     * orderNum is null until a dr_wx_pay event has arrived; payMoney is sent as Java's double
     * text, e.g. the 0.10 default gives "0.1".
     */
    public void pay() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderNum);
        payInfo.setTxnAmt(String.valueOf(payMoney));
        payInfo.setBusId(WECHAT_APP_ID);
        // 0 sends type 4 with PayBiz "01"; 1 sends type 1 with a trade name and trade info; 2
        // sends type 0 with trade info only. Each case calls setPayInfo itself, so other values
        // send nothing.
        switch (pay_way) {
            case 0:
                payInfo.setType(4);
                payInfo.setPayBiz("01");
                setPayInfo(payInfo);
                break;
            case 1:
                payInfo.setType(1);
                payInfo.setTradeName("汽车商品" + " - 金额");
                payInfo.setTradeInfo(orderTitle);
                setPayInfo(payInfo);
                break;

            case 2:
                payInfo.setType(0);
                payInfo.setTradeInfo(orderTitle);
                setPayInfo(payInfo);
                break;
        }
    }

    // 支付成功后倒计时确认支付结果，结束后回到主界面
    @Subscriber(tag = "pay success")
    private void PaySuccess(PayInfo pay) {
        // Only a result for the current order starts confirmation; orderNum + "" turns a null
        // orderNum into "null", so the equals call needs only pay.getOrderId() to be non-null.
        Log.d("返回的数据:", pay.toString());
        if (pay.getOrderId().equals(orderNum + "")) {
            loadStart("支付结果确认中...", 0);
            timeCounterFinish = false;
            // 5000 ms in total with a 1000 ms interval, so onTick fires about once a second before
            // onFinish.
            timeCounter = new TimeCounter(5000, 1000);
            timeCounter.start();
        }
    }

    TimeCounter timeCounter;

    /**
     * Countdown that repeats orderPaySuccess on each tick and once more in onFinish, then
     * navigates away; it is an inner class, so it reads orderNum and mOrderProvider straight from
     * the enclosing screen.
     */
    class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Marks the countdown done, posts 2 on "switch page" and "1" on "loadData:2", opens
            // MainActivity and closes this screen with a slide-down exit.
            timeCounterFinish = true;
            mOrderProvider.orderPaySuccess(orderNum);
            Intent intent = new Intent(PayWayPopuwindow.this, MainActivity.class);
            EventBus.getDefault().post(2, "switch page");
            EventBus.getDefault().post("1", "loadData:2");
            startActivity(intent);
            finish();
            overridePendingTransition(0,
                    R.anim.push_bottom_out);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on every tick, so within the five seconds the same order id is reported several
            // times.
            mOrderProvider.orderPaySuccess(orderNum);
        }
    }
}
