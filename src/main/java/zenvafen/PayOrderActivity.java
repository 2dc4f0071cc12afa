/*
 * Runs a checkout screen where the user picks WeChat or Alipay, must tick the agreement box, and
 * then starts a payment for the car given by the f_cid, f_uid and f_vin intent extras. onInit
 * inflates the layout, binds views with ButterKnife, registers the WeChat API and sets up
 * PaymentUtils before initView wires the title bar, click listeners and price text. onClick builds
 * a PayInfo whose type (0 WeChat, 1 Alipay) comes from the radio buttons and hands it to the
 * inherited setPayInfo. Each payment callback opens PayOrderResultActivity with the amount and
 * outcome, then finishes this screen. The static ZenvaFenActivity.TAG is read afresh at each step,
 * so a change while the screen is open would make the shown price and the reported one disagree.
 */
package zenvafen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.ordercentre.PayOrderResultActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * Checkout screen for a vehicle report. ZenvaFenActivity.TAG picks the variant: 0 shows 3.0
 * and sends only f_cid; any other value shows 8.0 and sends f_cid, f_vin and f_uid.
 */
public class PayOrderActivity extends PayActivity {
    /**
     * Built by initTitle rather than bound from the layout, so it is null until initView has run.
     */
    private TitleBar mTitleBar;
    private UserProvider mProvider;

    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.ly_alipay)
    LinearLayout lyAlipay;
    @BindView(R.id.ly_wechat)
    LinearLayout lyWechat;
    @BindView(R.id.tvagreement)
    TextView tvAgreement;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tv_money)
    TextView tvMoney;


    /**
     * Replaced with a new PayInfo on each payment attempt; only the latest one stays referenced
     * here.
     */
    private PayInfo info;
    /**
     * Read from the launching intent in initView; any missing extra stays null and is passed on as
     * null.
     */
    private String f_cid, f_uid, f_vin;
    private IWXAPI api;          //微信
    /**
     * 1 means Alipay and 0 means WeChat; it starts at Alipay and keeps its last value when neither
     * radio button is checked, because getPayWay only overwrites it for a checked button.
     */
    private int pay_way = 1;
    private PaymentUtils mPaymentUtils;

    @Override
    protected void onInit() {
        setContentView(R.layout.activity_pay_order);
        // Binding has to happen before initView, which reads the bound views.
        ButterKnife.bind(this);
        //微信
        initWXAPI("YOUR_WECHAT_APP_ID");
        mPaymentUtils = PaymentUtils.getInstance();
        // Only the HTTP publisher is kept by initialize; the context argument is not stored.
        mPaymentUtils.initialize(HttpPublisher.getInstance(), getApplicationContext());
        initView();

    }

    private void initView() {
        //微信
        initWXAPI("YOUR_WECHAT_APP_ID");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitle("支付获取报告", false, this);
        mTitleBar.setLayoutBackground(getResources().getColor(R.color.gray_f6f6f6));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black_000000));
        mTitleBar.showVeichleImg();//展示车辆按钮
        mTitleBar.setVehicleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//退出
            }
        });
        addClickListener(lyAlipay);
        addClickListener(lyWechat);
        addClickListener(rbAlipay);
        addClickListener(rbWechat);
        addClickListener(btnQuery);
        addClickListener(tvAgreement);

        if (ZenvaFenActivity.TAG == 0) {
            tvAgreement.setText("《查博士服务协议》");
            tvMoney.setText("¥3.0元");
        } else {
            tvAgreement.setText("《车鉴定服务协议》");
            tvMoney.setText("¥8.0元");
        }

        this.mProvider = UserProvider.getInstance();
        UserProvider mProvider = this.mProvider;
        UserProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());
        // The extras are read during onInit, so they are set before any click can reach onClick.
        f_cid = getIntent().getStringExtra("f_cid");
        f_uid = getIntent().getStringExtra("f_uid");
        f_vin = getIntent().getStringExtra("f_vin");
    }


    /**
     * Builds a fresh TitleBar for the given activity with the add, share and head areas hidden;
     * its back button hides the soft keyboard for the tapped view before finishing, so the
     * keyboard does not stay open after the screen closes.
     */
    protected void initTitle(String title, Boolean showBack, final Activity activity) {
        mTitleBar = new TitleBar(activity);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setTitle(title);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(showBack);
        mTitleBar.setBackButtonListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputMethodUtil.hiddenInputMethod(activity, view);
                activity.finish();
            }
        });
    }

    @Override
    protected void onClick(View view) {
        // Each pay option has both a row layout and a radio button sharing one case, so tapping
        // either selects that option; the other button is unchecked by hand so only one stays
        // checked.
        switch (view.getId()) {
            case R.id.rb_alipay:
            case R.id.ly_alipay:
                rbAlipay.setChecked(true);
                rbWechat.setChecked(false);
                break;
            case R.id.rb_wechat:
            case R.id.ly_wechat:
                rbWechat.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.tvagreement:
                ActivitySkipUtil.skipActivity(this, AgreementActivity.class);
                break;
            // Both branches read the radio buttons first, then refuse to pay until the agreement
            // box is ticked; e.g. with WeChat checked, the box ticked and TAG 0, pay_way becomes 0
            // and getChaWechatInfo runs.
            case R.id.btn_query:
                if (ZenvaFenActivity.TAG == 0) {
                    getPayWay();
                    if (!check.isChecked()) {
                        toastMsg("请先认真阅读服务协议");
                    } else {
                        if (pay_way == 1) {
                            getChaAlipayInfo();
                        } else {
                            getChaWechatInfo();
                        }
                    }
                } else {
                    getPayWay();
                    if (!check.isChecked()) {
                        toastMsg("请先认真阅读服务协议");
                    } else {
                        if (pay_way == 1) {
                            getAlipayInfo();
                        } else {
                            getWechatInfo();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Type 0 marks a WeChat payment and type 1 (next method) Alipay, the same codes that
     * PaymentUtils.payMent switches on.
     */
    private void getChaWechatInfo() {
        info = new PayInfo();
        info.setType(0);
        setPayInfo(info, f_cid);
    }

    private void getChaAlipayInfo() {
        info = new PayInfo();
        info.setType(1);
        setPayInfo(info, f_cid);
    }

    /**
     * 微信
     */
    @Override
    public void initWXAPI(String WECHAT_APP_ID) {
        // Creates the WeChat API handle on the application context and registers the app id with
        // it; the registration result is only printed, so a failed registration does not stop the
        // screen.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APP_ID, true);
        //将appId注册到微信
        Boolean reg = api.registerApp(WECHAT_APP_ID);
        if (reg) {
            System.out.println("WXAPI register success");
        } else {
            System.out.println("WXAPI register fail");
        }

    }

    private void getPayWay() {
        if (rbAlipay.isChecked()) {
            pay_way = 1;
        } else if (rbWechat.isChecked()) {
            pay_way = 0;
        }
    }

    /**
     * The three-id form of setPayInfo serves the non-zero TAG variant, carrying the VIN and user
     * id along with f_cid.
     */
    private void getWechatInfo() {
        info = new PayInfo();
        info.setType(0);
        setPayInfo(info, f_cid, f_vin, f_uid);
    }

    private void getAlipayInfo() {
        info = new PayInfo();
        info.setType(1);
        setPayInfo(info, f_cid, f_vin, f_uid);
    }


    @Override
    protected void paySuccess(PayInfo payInfo, int type, String name) {
        // Unlike the cancel and fail paths, no ids and no F_flag go into the success bundle.
        Bundle mBundle = new Bundle();

        // payMoney is stored as a double: 3 when TAG is 0, otherwise 8, matching the price text
        // set in initView.
        if (ZenvaFenActivity.TAG == 0) {
            mBundle.putDouble("payMoney", 3);
        } else {
            mBundle.putDouble("payMoney", 8);
        }
        mBundle.putString("chabrand", "yes");
        mBundle.putBoolean("isSuccess", true);
        ActivitySkipUtil.skipActivity(PayOrderActivity.this, PayOrderResultActivity.class, mBundle);
        // Finishing after starting the result screen means back does not return to this checkout.
        finish();
    }

    @Override
    protected void payCancle(PayInfo payInfo, int type, String name) {
        // Cancel and fail build the same bundle with isSuccess false, adding f_cid, f_uid, f_vin
        // and F_flag ("1" when TAG is 0, "- -" otherwise) so the result screen receives the ids of
        // this order.
        Bundle mBundle = new Bundle();
        if (ZenvaFenActivity.TAG == 0) {
            mBundle.putDouble("payMoney", 3);
        } else {
            mBundle.putDouble("payMoney", 8);
        }
        mBundle.putString("chabrand", "yes");
        mBundle.putBoolean("isSuccess", false);
        mBundle.putString("mordernumf_cid", f_cid);
        if (ZenvaFenActivity.TAG == 0) {
            mBundle.putString("F_flag", "1");
        } else {
            mBundle.putString("F_flag", "- -");
        }
        mBundle.putString("F_uid", f_uid);
        mBundle.putString("F_vin", f_vin);
        ActivitySkipUtil.skipActivity(PayOrderActivity.this, PayOrderResultActivity.class, mBundle);
        finish();
    }

    @Override
    protected void payFail(PayInfo payInfo, int type, String name) {
        // Same bundle as payCancle; the result screen gets no field that tells a failure from a
        // cancel.
        Bundle mBundle = new Bundle();
        if (ZenvaFenActivity.TAG == 0) {
            mBundle.putDouble("payMoney", 3);
        } else {
            mBundle.putDouble("payMoney", 8);
        }
        mBundle.putString("chabrand", "yes");
        mBundle.putBoolean("isSuccess", false);
        mBundle.putString("mordernumf_cid", f_cid);
        if (ZenvaFenActivity.TAG == 0) {
            mBundle.putString("F_flag", "1");
        } else {
            mBundle.putString("F_flag", "- -");
        }
        mBundle.putString("F_uid", f_uid);
        mBundle.putString("F_vin", f_vin);
        ActivitySkipUtil.skipActivity(PayOrderActivity.this, PayOrderResultActivity.class, mBundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from EventBus so the bus no longer holds the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
