/*
 * Runs a wallet top-up screen where the user picks one of two payment rows, types an amount and
 * presses the pay button. The button checks the amount and builds a PayInfo for the chosen
 * channel. That PayInfo goes to the inherited setPayInfo together with the user id read from the
 * launching intent. The outcome comes back through the paySuccess, payCancle and payFail
 * overrides, which open PayOrderResultActivity with the amount and a success flag. selPay carries
 * the chosen channel between clicks, and the EventBus registration made in onInit is undone in
 * onDestroy.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.ordercentre.PayOrderResultActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import zenvafen.PayActivity;
import zenvafen.PaymentUtils;

public class WalletBank extends PayActivity implements View.OnClickListener {
    private TitleBar mTitleBar;
    private ImageView img_pay_zfb, img_pay_wx;
    private EditText money_et;
    /**
     * Chosen channel: 0 until a row is tapped, 1 after the ll_wx row, 2 after the ll_zfb row. The
     * pay button refuses to go on while it is still 0.
     */
    private int selPay = 0;
    private PaymentUtils mPaymentUtils;
    private IWXAPI api;
    /**
     * Set only from a response with a true status in setRecharge.
     */
    private String orderId;
    /**
     * User id from the launching intent's "f_id" extra. While it is null, pressing pay builds a
     * PayInfo but hands nothing to setPayInfo.
     */
    private String f_id;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());
    private PayInfo info;

    /**
     * Binds the PaymentUtils singleton to the shared HttpPublisher and the application context.
     * onInit calls it last, after the views and click listeners are in place.
     */
    private void initview() {
        mPaymentUtils = PaymentUtils.getInstance();
        mPaymentUtils.initialize(HttpPublisher.getInstance(), getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                if (selPay == 0) {
                    toastMsg("请选择充值方式");
                    break;
                }
                String s = money_et.getText().toString();
                // Accepts a positive integer with no leading zero, or a decimal with one or two
                // fraction digits whose integer part is 0 or has no leading zero. For example "8",
                // "8.5" and "0.25" pass, while "0", "08", ".5" and "1.234" are rejected.
                if (!s.matches("^(([1-9][0-9]*)|(([0]\\.\\d{1,2}|[1-9][0-9]*\\.\\d{1,2})))$")) {
                    toastMsg("输入不符合要求，请重新输入");
                    break;
                }
                // The validated text itself is passed on as the amount, not a parsed number.
                if (selPay == 2) {
                    getAlipayInfo(s);
                } else if (selPay == 1) {
                    getWechatInfo(s);
                }
                break;
            case R.id.ll_zfb:
                // Swapping the two drawables keeps exactly one row drawn as selected, matching the
                // selPay value set just after.
                img_pay_zfb.setImageDrawable(getResources().getDrawable(R.drawable.check_wallet));
                img_pay_wx.setImageDrawable(getResources().getDrawable(R.drawable.bank_wallet));
                selPay = 2;
                break;
            case R.id.ll_wx:
                img_pay_zfb.setImageDrawable(getResources().getDrawable(R.drawable.bank_wallet));
                img_pay_wx.setImageDrawable(getResources().getDrawable(R.drawable.check_wallet));
                selPay = 1;
                break;
            default:
                break;
        }
    }


    /**
     * Builds a PayInfo of type 0 for selPay 1 and keeps it in info. It is passed to setPayInfo
     * only when f_id is present.
     */
    private void getWechatInfo(String s) {
        info = new PayInfo();
        info.setTxnAmt(s);
        info.setType(0);
        if (f_id != null) {
            setPayInfo(info, f_id, s);
        }
    }

    /**
     * Same as getWechatInfo but with type 1, used for selPay 2.
     */
    private void getAlipayInfo(String s) {
        info = new PayInfo();
        info.setTxnAmt(s);
        info.setType(1);
        if (f_id != null) {
            setPayInfo(info, f_id, s);
        }
    }

    /**
     * Asks the recharge endpoint for an order. The reqCode depends on selPay: 1 and 2 each send
     * their own code, and any other value sends none. A true status stores the returned orderId;
     * otherwise a toast asks the user to fetch again.
     */
    private void setRecharge(String f_id, String s, int selPay) {
        loadStart();
        RequestParam param = new RequestParam();
        if (selPay == 1) {
            param.add("reqCode", "setWXPayInfo");
        } else if (selPay == 2) {
            param.add("reqCode", "setAliPayInfo");
        }
        param.add("user_id", f_id);
        param.add("amt", s);
        mMyWalletVerify.get("http://api.example/app/recharge.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String json) {
                loadFinish();
                Log.i("gg", json + "===");
                JSONObject jsonObject = (JSONObject) JSONObject.parse(json);
                Boolean status = jsonObject.getBoolean("status");
                if (status) {
                    orderId = jsonObject.getString("orderId");
                } else {
                    toastMsg("获取支付信息失败，请重新获取");
                }
            }

            @Override
            public void onFailure(int code) {
                toastMsg("网络错误");
            }
        });
    }

    @Override
    protected void onInit() {
        setContentView(R.layout.activity_wallet_bank);
        Intent intent = getIntent();
        if (intent != null) {
            f_id = intent.getStringExtra("f_id");
        }
        // Registers with the WeChat SDK during setup, before any press of the pay button can need
        // it.
        initWXAPI("YOUR_WECHAT_APP_ID");
        money_et = (EditText) findViewById(R.id.price_et);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired if
        // either moves.
        EventBus.getDefault().register(this);
        initTitle("收银台", true, this);
        addClickListener(R.id.ll_zfb);
        addClickListener(R.id.ll_wx);
        addClickListener(R.id.ck_agreement);
        addClickListener(R.id.btn_pay);
        img_pay_zfb = (ImageView) findViewById(R.id.img_pay_zfb);
        img_pay_wx = (ImageView) findViewById(R.id.img_pay_wx);
        initview();
    }

    @Override
    protected void paySuccess(PayInfo payInfo, int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("paget", "paget");
        bundle.putString("payMoney", payInfo.getTxnAmt());
        bundle.putBoolean("isSuccess", true);
        ActivitySkipUtil.skipActivity(this, PayOrderResultActivity.class, bundle);
        EventBus.getDefault().post(true, "update_wallet_data");
        finish();
    }

    @Override
    protected void payCancle(PayInfo payInfo, int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("paget", "paget");
        bundle.putString("payMoney", payInfo.getTxnAmt());
        bundle.putBoolean("isSuccess", false);
        ActivitySkipUtil.skipActivity(this, PayOrderResultActivity.class, bundle);
    }

    @Override
    protected void payFail(PayInfo payInfo, int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("paget", "paget");
        bundle.putString("payMoney", payInfo.getTxnAmt());
        bundle.putBoolean("isSuccess", false);
        ActivitySkipUtil.skipActivity(this, PayOrderResultActivity.class, bundle);
        finish();
    }


    /**
     * Builds the title bar with the given title and the divider line visible, the add, share and
     * head parts hidden, and the back button shown only when isShowBack is true.
     */
    protected void initTitle(String titleString, Boolean isShowBack, Activity context) {
        mTitleBar = new TitleBar(context);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setTitle(titleString);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(isShowBack);
    }

    @Override
    public void initWXAPI(String WECHAT_APP_ID) {
        api = WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APP_ID, true);
        // 将该app注册到微信
        Boolean reg = api.registerApp(WECHAT_APP_ID);
        if (reg) {
            System.out.println("WXAPI register success");
        } else {
            System.out.println("WXAPI register fail");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
