/*
 * Runs a checkout screen that buys one vehicle report of kind 2 or kind 3 (the type extra). It can
 * pay with prepaid usage counts, with the account balance, or through the external WeChat or
 * Alipay channels provided by the PayActivity base. onInit reads the launch extras, builds and
 * fills the views, then sets the price, and queries account data when the launcher says it is
 * missing. Server replies arrive in EventBus subscriber methods that update fields shared with the
 * click handler: counts, balance, prices and the selected method. Count and balance payments run
 * popup, checkPassword, getcheckPassword, commint, then getRequest; external payments end in
 * paySuccess, payCancle or payFail, which read the static ZenvaFenActivity.TAG to know the report
 * kind.
 */
package zenvafen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.InputMethodUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.customer.webView.WebView_Ay;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.ordercentre.PayOrderResultActivity;
import com.ixdarel.userdvehiclemerchant.ordercentre.other.BackTrackingInfoActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.wallet.WalletNoCount_Aty;
import com.ixdarel.userdvehiclemerchant.wallet.Wallet_Aty;
import com.ixdarel.userdvehiclemerchant.wallet.bean.UserWalletAccount;
import com.ixdarel.userdvehiclemerchant.widget.PasswordView;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 车鉴定、查博士 收银台界面
 */
public class PayOrderActivity1 extends PayActivity {

    /**
     * Created in initTitle, so initTitle must run before any other use of the title bar in
     * initView.
     */
    private TitleBar mTitleBar;
    /**
     * Selects the report kind: 2 or 3 decides which rows, agreement text and payment requests are
     * used. It stays 0 when the extra is absent, and then no kind-specific branch runs. initView
     * may overwrite it from type1.
     */
    private int type;                //车鉴定、查博士 标识 2：车鉴定；3.查博士
    private int pay_way = 1;

    /**
     * Set twice: initView stores the UserProvider singleton, then onInit replaces it with
     * mPayProvider.getProvider(). The getPrice request sent from inside initView therefore goes
     * through the singleton.
     */
    private UserProvider mProvider;     //获取Provider
    /**
     * False means the launcher had no valid account data, so onInit queries it. A successful reply
     * in getUserAccountInfo sets it back to true.
     */
    private boolean accountInfo = true; //车鉴定、查博士 查询到的用户账户信息
    private PaymentUtils mPaymentUtils;

    /**
     * f_id is sent as user_id and f_uid as mc_id in account and password requests; f_cid and f_vin
     * identify the order and vehicle in every payment request.
     */
    private String type1, f_id, f_cid, f_vin, f_uid;
    private PayInfo info;

    /**
     * When true, the count and balance rows stay visible and the values in obj may replace the
     * counts and prices from the extras.
     */
    private boolean ishas;
    /**
     * Read by update: 1 re-posts the update event, and any other value opens the order centre.
     */
    private int preAct;
    /**
     * Stays 0 until the pay button is pressed with a kind-3 radio checked. It is then 1 for the
     * full report (rbWB) or 2 for the query report (rbCX), and the payment callbacks use it to
     * pick the amount.
     */
    private int report_type;    //查博士 报告类型 1：完备 2：查询
    private RelativeLayout rlCJD;
    private TextView price_tv;
    /**
     * A launch value of "1" or "2" locks the kind-3 radios in obtainPrice; null or any other value
     * leaves the choice to the user.
     */
    private String reportType;
    private RadioGroup rgCBS;                           //查博士布局
    private RadioButton rbWB, rbCX;                     //单选按钮
    private TextView tvWB, tvCX;                        //查博士价格
    private LinearLayout cjd_lLyt,                      //选择车鉴定
            cbs_lLyt,                       //选择查博士次数
            moneySum_lLyt,                  //选择余额支付
            zfb_lLyt,                       //使用支付宝
            weiXin_lLyt;                    //使用微信
    private TextView cjdSum_tv,                          //车鉴定剩余次数
            cbsSum_tv,                       //查博士剩余次数
            moneySum_tv;                     //余额
    private ImageView cjd_iv,                             //车鉴定按钮
            cbs_iv,                               //查博士按按钮
            moneySum_iv,                          //余额按钮
            zfb_iv,                               //支付宝按钮
            weiXin_iv;                            //微信按钮
    private CheckBox agreen_cb;                           //同意服务收费协议
    private TextView agreement_tv;                          //服务收费协议
    private Button ljzf_btn;                              //立即支付

    /**
     * Created and registered in initWXAPI, which onInit calls first.
     */
    private IWXAPI api;                                //微信
    /**
     * 1. 车鉴定   2. 查博士  3.余额  4.支付宝  5.微信
     */
    private int selected = 1;                          //支付方式选择标识
    private int cjdSum = 0,                            //车鉴定剩余次数
            cbsSum = 0;                            //查博士剩余次数
    /**
     * A float compared against the double price at pay time; the float is widened for the
     * comparison.
     */
    private float moneySum = (float) 0.00;                  //余额

    private float cjdamt, cbsamt;                      //车鉴定、查博士 价格
    /**
     * A separate HTTP client used only by pdIsHascount, outside the provider and EventBus path.
     */
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());
    private UserWalletAccount obj;
    /**
     * Decremented before each wrong-password alert, so starting from 3 the first failure reports 2
     * attempts left. It is never reset while the activity lives, and once the shown value drops
     * below 1 the retry button is disabled.
     */
    private int inputPasswordSum = 3;

    /**
     * priceWB and priceCX stay 0 until obtainPrice fills them. price is both the amount shown and
     * the amt sent by commint.
     */
    private double priceWB, priceCX, price;
    /**
     * "cbs" or "cjd" overrides the type-based price choice in initData.
     */
    private String orderFlag;

    @Override
    protected void onInit() {
        // The layout must be set before initView looks up views, and EventBus is registered before
        // initView, because initView already sends the kind-3 price request.
        setContentView(R.layout.activity_pay_order1);
        initWXAPI("WECHAT_APP_ID_PLACEHOLDER");                                 //初始化微信SDK
        EventBus.getDefault().register(this);                                   //注册EventBus
        mPaymentUtils = PaymentUtils.getInstance();                             //获取实例、初始化调用支付调用类
        mPaymentUtils.initialize(HttpPublisher.getInstance(), getApplicationContext());                    //初始化支付类
        // The order matters: getParam fills the fields that initView reads, and initData writes
        // price_tv, which exists only after initView.
        getParam();
        initView();
        initData();

        mProvider = mPayProvider.getProvider();                                 //获取Provider
        // Only when the launcher flagged missing account data; otherwise the counts and balance
        // come from the extras or obj.
        if (!accountInfo) {      //车鉴定、查博士 账户信息是否正确
            askUserAccountInfo();                                               //查询用户账户信息
        }
    }

    private void getParam() {
        // Missing int and float extras fall back to 0, and missing strings to null; later code
        // treats null strings as absent.
        type = getIntent().getIntExtra("type", 0);                              //查博士标识 type=3
        preAct = getIntent().getIntExtra("preAct", 0);
        // report_type is only read for kind 3 and stays null otherwise.
        if (type == 3) {
            reportType = getIntent().getStringExtra("report_type");
        }
        accountInfo = getIntent().getBooleanExtra("accountInfo", true);         //用户账户信息是否正确
        orderFlag = getIntent().getStringExtra("orderFlag");                    //车鉴定，查博士标识

//		车鉴定、查博士 数量和金额
        cjdSum = getIntent().getIntExtra("cjdSum", 0);                          //车鉴定剩余次数
        cbsSum = getIntent().getIntExtra("cbsSum", 0);                          //查博士剩余次数
        moneySum = getIntent().getFloatExtra("moneySum", (float) 0.00);         //余额
        cjdamt = getIntent().getFloatExtra("cjdamt", (float) 0.00);
        cbsamt = getIntent().getFloatExtra("cbsamt", (float) 0.00);

        ishas = getIntent().getBooleanExtra("ishas", false);
        // May be null. initView checks this before reading counts from it.
        obj = (UserWalletAccount) getIntent().getSerializableExtra("obj");
        f_id = getIntent().getStringExtra("f_id");
        type1 = getIntent().getStringExtra("type1");                            //车鉴定、查博士标识
        f_vin = getIntent().getStringExtra("f_vin");                            //VIN码
        f_uid = getIntent().getStringExtra("f_uid");
        f_cid = getIntent().getStringExtra("f_cid");
        Log.i("===PayOrderAct", "vin==" + f_vin);
    }

    private void initView() {
        // Must come before the mTitleBar calls below, because it creates the title bar.
        initTitle("收银台", false, this);
        mTitleBar.setLayoutBackground(getResources().getColor(R.color.gray_f6f6f6));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black_000000));
        mTitleBar.showVeichleImg();
        mTitleBar.setVehicleListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
//		充值
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveText("充值", 17, com.ixdarel.android.frame.R.color.red);
        // The recharge action checks the wallet account and then leaves this screen; see
        // pdIsHascount.
        mTitleBar.setSaveListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                pdIsHascount();
            }
        });


        rlCJD = (RelativeLayout) findViewById(R.id.rl_cjd);
        price_tv = (TextView) findViewById(R.id.price_tv);
        rgCBS = (RadioGroup) findViewById(R.id.rg_cbs);
        rbWB = (RadioButton) findViewById(R.id.rb_wb);
        tvWB = (TextView) findViewById(R.id.tv_wb);
        rbCX = (RadioButton) findViewById(R.id.rb_cx);
        tvCX = (TextView) findViewById(R.id.tv_cx);
        cjd_lLyt = (LinearLayout) findViewById(R.id.cjd_lLyt);
        cjdSum_tv = (TextView) findViewById(R.id.cjdSum_tv);
        cjd_iv = (ImageView) findViewById(R.id.cjd_iv);
        cbs_lLyt = (LinearLayout) findViewById(R.id.cbs_lLyt);
        cbsSum_tv = (TextView) findViewById(R.id.cbsSum_tv);
        cbs_iv = (ImageView) findViewById(R.id.cbs_iv);
        moneySum_lLyt = (LinearLayout) findViewById(R.id.moneySum_lLyt);
        moneySum_tv = (TextView) findViewById(R.id.moneySum_tv);
        moneySum_iv = (ImageView) findViewById(R.id.moneySum_iv);
        zfb_lLyt = (LinearLayout) findViewById(R.id.zfb_lLyt);
        zfb_iv = (ImageView) findViewById(R.id.zfb_iv);
        weiXin_lLyt = (LinearLayout) findViewById(R.id.weiXin_lLyt);
        weiXin_iv = (ImageView) findViewById(R.id.weiXin_iv);
        agreen_cb = (CheckBox) findViewById(R.id.agreen_cb);
        agreement_tv = (TextView) findViewById(R.id.agreement_tv);
        ljzf_btn = (Button) findViewById(R.id.ljzf_btn);

//		车鉴定、查博士次数、金额数据初始化
        if (ishas) {
            // A numeric type1 string replaces the int type extra. Integer.parseInt throws
            // NumberFormatException on a non-numeric value.
            if (type1 != null) {
                type = Integer.parseInt(type1);
            }
            // The wallet object wins over the extras for counts, balance and both prices. The
            // price strings must parse as floats, or Float.parseFloat throws.
            if (obj != null) {
                int cjd = obj.getCjd();
                int cbs = obj.getCbs();
                double ye = obj.getYe();
                cjdSum = cjd;
                cbsSum = cbs;
                moneySum = (float) ye;
                float cbs_price = Float.parseFloat(obj.getCbsamt());
                float cjd_price = Float.parseFloat(obj.getCjdamt());
                cjdamt = cjd_price;
                cbsamt = cbs_price;
            }
        } else {
            // Without an account, the count and balance rows are hidden and only the external
            // channels remain visible.
            cjd_lLyt.setVisibility(View.GONE);
            cbs_lLyt.setVisibility(View.GONE);
            moneySum_lLyt.setVisibility(View.GONE);
        }
//		控件监听
        addClickListener(rbWB);
        addClickListener(rbCX);
        addClickListener(cjd_lLyt);
        addClickListener(cbs_lLyt);
        addClickListener(moneySum_lLyt);
        addClickListener(zfb_lLyt);
        addClickListener(weiXin_lLyt);
        addClickListener(agreement_tv);
        addClickListener(ljzf_btn);

        // This UserProvider set-up happens after the earlier provider assignment in onInit is
        // overwritten, as described at the field.
        mProvider = UserProvider.getInstance();
        UserProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());
        // Kind 2 shows the single-price block and the count row for kind 2, and keeps the default
        // selection 1.
        if (type == 2) {
            agreement_tv.setText("《车鉴定服务协议》");
            rlCJD.setVisibility(View.VISIBLE);
            rgCBS.setVisibility(View.GONE);
            cjd_lLyt.setVisibility(View.VISIBLE);
            cbs_lLyt.setVisibility(View.GONE);

        } else if (type == 3) {
            // Kind 3 preselects count payment 2 and shows the report radios. It then requests the
            // two report prices, and the radios are filled when the reply arrives.
            selected = 2;
            cbs_iv.setImageResource(R.drawable.checkbox_a1);
            rgCBS.setVisibility(View.VISIBLE);
            rlCJD.setVisibility(View.GONE);
            cbs_lLyt.setVisibility(View.VISIBLE);
            agreement_tv.setText("《查博士服务协议》");
            cjd_lLyt.setVisibility(View.GONE);
//            获取查博士底部价格
            getPrice();
        }
        // These texts are written again by initData, which also runs after an account reply.
        cjdSum_tv.setText(cjdSum + "");
        cbsSum_tv.setText(cbsSum + "");
        moneySum_tv.setText(moneySum + "");

    }

//    初始化价格
    private void initData() {
        // The type gives the first choice, and orderFlag, when it is "cbs" or "cjd", overrides it.
        // For example, type 3 with orderFlag "cjd" and cjdamt 8.0 shows "8.0元/次". For kind 3 the
        // pay button later replaces price with priceWB or priceCX.
        if (type == 2) {
            price = cjdamt;
        } else if (type == 3) {    //查博士别处进的价格，订单列表进的根据按钮价格为准
            price = cbsamt;
        }
        if (orderFlag != null && "cbs".equals(orderFlag)) {
            price = cbsamt;
        } else if (orderFlag != null && "cjd".equals(orderFlag)) {
            price = cjdamt;
        }
        price_tv.setText(price + "元/次");
        cjdSum_tv.setText(cjdSum + "");
        cbsSum_tv.setText(cbsSum + "");
        moneySum_tv.setText(moneySum + "");
    }

    /**
     * Builds a TitleBar bound to the given activity, with no add, share or head views. state
     * controls whether the back button is shown; the back button hides the keyboard before
     * finishing.
     */
    protected void initTitle(String title, Boolean state, Activity activity) {
        mTitleBar = new TitleBar(activity);
        mTitleBar.setAddVisibility(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setTitle(title);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setUserName("");
        mTitleBar.setLineBackVisibale(View.VISIBLE);
        mTitleBar.showBackButton(state);
        mTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodUtil.hiddenInputMethod(activity, view);
                activity.finish();
            }
        });
    }

    @Override
    protected void onClick(View view) {
        // Radio and row taps only change the selection. Agreement opens a bundled HTML page, and
        // pay validates and then dispatches.
        switch (view.getId()) {
            case R.id.rb_wb:
                // The full report keeps the count row, so choosing it reselects count payment 2.
                cbs_lLyt.setVisibility(View.VISIBLE);
                switchRadio(2);
                break;
            case R.id.rb_cx:
                // The query report hides the count row and falls back to balance (3) if that row
                // is shown, otherwise to option 4 (Alipay).
                cbs_lLyt.setVisibility(View.GONE);
                if ((moneySum_lLyt.getVisibility()) == View.VISIBLE) {
                    switchRadio(3);
                } else {
                    switchRadio(4);
                }
                break;
            case R.id.cjd_lLyt:
                switchRadio(1);
                break;
            case R.id.cbs_lLyt:
                switchRadio(2);
                break;
            case R.id.moneySum_lLyt:
                switchRadio(3);
                break;
            case R.id.zfb_lLyt:
                switchRadio(4);
                break;
            case R.id.weiXin_lLyt:
                switchRadio(5);
                break;
            case R.id.agreement_tv:
                Intent intent = new Intent(this, WebView_Ay.class);
                if (type == 2) {
                    intent.putExtra("title", "车鉴定服务协议");
                    intent.putExtra("url", "file:///android_asset/service_agreement.html");
                } else if (type == 3) {
                    intent.putExtra("title", "查博士服务协议");
                    intent.putExtra("url", "file:///android_asset/service_agreement_chabs.html");
                }

                startActivity(intent);
                break;
            case R.id.ljzf_btn:
                // The agreement box must be checked before anything else is validated.
                if (!agreen_cb.isChecked()) {
                    toastMsg("请先阅读并同意服务收费协议！");
                    return;
                }

                // For kind 3, the checked radio fixes report_type and replaces price with that
                // report's price. If neither radio is checked, the payment stops.
                if (type == 3) {
                    if (rbWB.isChecked()) {
                        report_type = 1;
                        price = priceWB;
                    } else if (rbCX.isChecked()) {
                        report_type = 2;
                        price = priceCX;
                    } else {
                        toastMsg("请选择价格套餐!");
                        return;
                    }
                }
                // Options 1 to 3 need enough counts or balance before the password popup. For
                // example, a balance of 20.0 with a price of 25.0 stops with the recharge message.
                if (selected == 1) {
                    if (cjdSum < 1) {
                        toastMsg("车鉴定剩余次数不足!");
                        return;
                    }
                    showInputPassword();
                } else if (selected == 2) {
                    if (cbsSum < 1) {
                        toastMsg("查博士剩余次数不足!");
                        return;
                    }
                    showInputPassword();
                } else if (selected == 3) {
                    if (moneySum < price) {
                        toastMsg("余额不足请充值!");
                        return;
                    }
                    showInputPassword();
                } else if (type == 2 && selected == 4) {
                    getAlipayInfo();//支付宝支付
                } else if (type == 2 && selected == 5) {
                    getWechatInfo();//微信支付
                } else if (type == 3 && selected == 4) {
                    getChaAlipayInfo();//支付宝支付
                } else if (type == 3 && selected == 5) {
                    getChaWechatInfo();//微信支付
                }
                break;
        }
    }

    /**
     * Stores the choice and shows the checked image on exactly one of the five rows. A value
     * outside 1 to 5 is stored but changes no image.
     */
    private void switchRadio(int i) {
        selected = i;
        switch (i) {
            case 1:
                cjd_iv.setImageResource(R.drawable.checkbox_a1);
                cbs_iv.setImageResource(R.drawable.checkbox_a0);
                moneySum_iv.setImageResource(R.drawable.checkbox_a0);
                zfb_iv.setImageResource(R.drawable.checkbox_a0);
                weiXin_iv.setImageResource(R.drawable.checkbox_a0);
                break;
            case 2:
                cjd_iv.setImageResource(R.drawable.checkbox_a0);
                cbs_iv.setImageResource(R.drawable.checkbox_a1);
                moneySum_iv.setImageResource(R.drawable.checkbox_a0);
                zfb_iv.setImageResource(R.drawable.checkbox_a0);
                weiXin_iv.setImageResource(R.drawable.checkbox_a0);
                break;
            case 3:
                cjd_iv.setImageResource(R.drawable.checkbox_a0);
                cbs_iv.setImageResource(R.drawable.checkbox_a0);
                moneySum_iv.setImageResource(R.drawable.checkbox_a1);
                zfb_iv.setImageResource(R.drawable.checkbox_a0);
                weiXin_iv.setImageResource(R.drawable.checkbox_a0);
                break;
            case 4:
                cjd_iv.setImageResource(R.drawable.checkbox_a0);
                cbs_iv.setImageResource(R.drawable.checkbox_a0);
                moneySum_iv.setImageResource(R.drawable.checkbox_a0);
                zfb_iv.setImageResource(R.drawable.checkbox_a1);
                weiXin_iv.setImageResource(R.drawable.checkbox_a0);
                break;
            case 5:
                cjd_iv.setImageResource(R.drawable.checkbox_a0);
                cbs_iv.setImageResource(R.drawable.checkbox_a0);
                moneySum_iv.setImageResource(R.drawable.checkbox_a0);
                zfb_iv.setImageResource(R.drawable.checkbox_a0);
                weiXin_iv.setImageResource(R.drawable.checkbox_a1);
                break;
        }
    }

    private void showInputPassword() {
        // A new popup is built on every call, including retries from the alert.
        final PopupWindow password_ppw = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.password_dialog, null);
        PasswordView password_PV = (PasswordView) view.findViewById(R.id.password_PV);
        password_PV.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_cancel:
                        password_ppw.dismiss();
                        break;
                    case R.id.tv_forgetPwd:
                        ActivitySkipUtil.skipActivity(PayOrderActivity1.this, RetrievePasswrod_Ay.class);
                        break;
                }
            }
        });
        // Finishing the input sends the password check and closes the popup at once; the result
        // arrives later through getcheckPassword.
        password_PV.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String psw) {
                checkPassword(psw);
                password_ppw.dismiss();
            }
        });

        password_ppw.setContentView(view);
        password_ppw.setOutsideTouchable(true);
        password_ppw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        password_ppw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        password_ppw.setFocusable(true);
        // A background drawable is set so that touches outside can dismiss the popup.
        password_ppw.setBackgroundDrawable(new ColorDrawable(0));
        password_ppw.setAnimationStyle(R.style.TopFade);
        password_ppw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 显示密码错误提示框
     *
     * @param inputSum 密码验证剩余输入次数
     */
    private void showPasswordAlert(int inputSum) {
        // Retry reopens the password popup, the other button opens password recovery, and either
        // button closes the dialog.
        final Dialog alert_dg = new Dialog(this);

        View.OnClickListener dialogOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.zsyc_btn:
                        showInputPassword();
                        break;
                    case R.id.zhmm_btn:
                        ActivitySkipUtil.skipActivity(PayOrderActivity1.this, RetrievePasswrod_Ay.class);
                        break;
                }
                alert_dg.dismiss();
            }
        };

        alert_dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.pwd_alert_dialog, null);
        TextView inputPasswordSum_tv = (TextView) view.findViewById(R.id.inputPasswordSum_tv);
        inputPasswordSum_tv.setText("验证失败, 您还能输入" + inputSum + "次");
        Button zsyc_btn = (Button) view.findViewById(R.id.zsyc_btn);

        // For example, after the third failure inputSum is 0 and retry is disabled, leaving only
        // password recovery.
        if (inputSum < 1) {
            zsyc_btn.setEnabled(false);
        }
        zsyc_btn.setOnClickListener(dialogOnClick);
        Button zhmm_btn = (Button) view.findViewById(R.id.zhmm_btn);
        zhmm_btn.setOnClickListener(dialogOnClick);

        alert_dg.setContentView(view);
        alert_dg.show();

    }

    /**
     * 获取查博士价格
     */
    private void getPrice() {
        // Only reqCode is sent. obtainPrice, subscribed on cbs_price_list, reads the price fields
        // of a reply.
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "getPrice");
        mProvider.queryCBSprice(map);
    }

    /**
     * 订阅获取查博士价格
     *
     * @param method
     */
    @Subscriber(tag = "cbs_price_list")
    private void obtainPrice(HttpMethod method) {
        // This reply uses the key code, while the other replies use errCode. Double.valueOf throws
        // if price_1 or price_2 is missing or not numeric.
        Log.i("===obtainPrice", method.data().toJSONString());
        String errCode = method.data().getString("code");
        if (errCode != null && errCode.equals("0")) {
            priceWB = Double.valueOf(method.data().getString("price_1"));
            priceCX = Double.valueOf(method.data().getString("price_2"));
            tvWB.setText(priceWB + "元/次");
            tvCX.setText(priceCX + "元/次");
            // A fixed report type from the launcher checks its radio and makes both radios
            // unclickable. "1" keeps count payment, and "2" hides the count row and picks balance
            // or option 4. For null or any other value, the radios stay unchecked.
            switch (reportType == null ? "" : reportType) {
                case "1":
                    rbWB.setChecked(true);
                    rbCX.setClickable(false);
                    rbWB.setClickable(false);
                    cbs_lLyt.setVisibility(View.VISIBLE);
                    switchRadio(2);
                    break;
                case "2":
                    rbCX.setChecked(true);
                    rbWB.setClickable(false);
                    rbCX.setClickable(false);
                    cbs_lLyt.setVisibility(View.GONE);
                    if (moneySum_lLyt.getVisibility() == View.VISIBLE) {
                        switchRadio(3);
                    } else {
                        switchRadio(4);
                    }
                    break;
            }
        }
    }

    /**
     * 查询车鉴定用户账户信息
     */
    private void askUserAccountInfo() {
        // The loading indicator started here is closed in getUserAccountInfo.
        loadStart("正在查询...", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "accountIsOpen");
        map.put("user_id", f_id);
        map.put("mc_id", f_uid);

        mProvider.queryUserAccountInfo(map);
    }

    /**
     * 查询用户账户信息返回
     *
     * @param method
     */
    @Subscriber(tag = "user_account_info")
    private void getUserAccountInfo(HttpMethod method) {
        // On code "0" the entity fields replace counts, balance and prices. A missing cjd or cbs
        // value would fail when unboxed into an int. The balance row is then shown and initData
        // refreshes the price and texts. For any code other than "0", "1" or null, only the
        // loading indicator is closed.
        Log.i("===PayAct", "getUserAccountInfo=" + method.data().toJSONString());
        loadFinish();
        String errCode = method.data().getString("errCode");
        if (errCode != null && errCode.equals("0")) {
            JSONObject jsonObject = method.data().getJSONObject("entity");
            cjdSum = jsonObject.getInteger("cjd");
            cbsSum = jsonObject.getInteger("cbs");
            moneySum = jsonObject.getFloat("ye");
            cjdamt = jsonObject.getFloat("cjdamt");
            cbsamt = jsonObject.getFloat("cbsamt");
            moneySum_lLyt.setVisibility(View.VISIBLE);
            initData();
            ljzf_btn.setEnabled(true);
            accountInfo = true;
        } else if (errCode != null && errCode.equals("1")) {
            toastMsg("资金帐户未开通！");
        } else if (errCode == null) {
            toastMsg("查询失败!");
        }
    }

    /**
     * 验证用户密码
     */
    private void checkPassword(String psw) {
        // The password is sent together with f_id as user_id; the loading indicator is closed in
        // getcheckPassword.
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "checkPassword");
        map.put("user_id", f_id);
        map.put("password", psw);
        loadStart("正在验证...", 0);
        mProvider.checkPassword(map);
    }

    /**
     * 订阅密码验证结果
     *
     * @param method
     */
    @Subscriber(tag = "checkPassword")
    public void getcheckPassword(HttpMethod method) {
        // A missing errCode is reported as a network problem. "0" goes on to payment, "1" is a
        // wrong password that uses up one attempt, and any other code shows the server message.
        Log.i("===PayOrderAct", "getcheckPassword=" + method.data().toJSONString());
        loadFinish();
        String errCode = method.data().getString("errCode");
        String msg = method.data().getString("message");
        if (errCode == null) {
            toastMsg("验证密码失败，请检查网络！");
            return;
        }

        if (errCode.equals("0")) {
            commint();      //密码验证成功
        } else if (errCode.equals("1")) {
            showPasswordAlert(--inputPasswordSum);
        } else {
            toastMsg(msg);
        }
    }

    /**
     * 车鉴定、查博士次数、余额支付
     */
    private void commint() {
        // Only reached after a successful password check, so selected is 1, 2 or 3 here.
        Log.i("===PayOrderAct", "seleted="+selected);
        // The map is raw because amt holds the double price, not a string.
        HashMap map = new HashMap<>();
        map.put("user_id", f_id);
        map.put("account_type", type + "");
        map.put("f_cid", f_cid);
        map.put("f_vin", f_vin);
        map.put("amt", price);
//        1.车鉴定   2.查博士  3.余额
        if (selected == 1 || selected == 2) {
            // Count options share one request code. The balance option uses another and, for kind
            // 3, also sends which report was chosen.
            map.put("reqCode", "consumeBytimes");
        } else if (selected == 3) {
            map.put("reqCode", "consumeByZj");
            if (type == 3) {
                map.put("report_type", report_type + "");
            }
        }

        loadStart("正在支付...", 0);
        mProvider.buyReport(map);
    }

    /**
     * 订阅车鉴定、查博士次数、余额支付结果
     *
     * @param httpMethod
     */
    @Subscriber(tag = "buyReport")
    public void getRequest(HttpMethod httpMethod) {
        // Success is checked with "0".equals, so a null errCode falls through to the f_status
        // check.
        Log.i("===PayOrderAct", "getRequest=" + httpMethod.data().toJSONString());
        loadFinish();
        String errCode = httpMethod.data().getString("errCode");
        String message = httpMethod.data().getString("message");
        String status = httpMethod.data().getString("f_status");
        if ("0".equals(errCode)) {
            toastMsg("支付成功！");
            getEventBus().post(true, "update");
            finish();
        } else if ("7".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putString("f_cid", f_cid);
            bundle.putString("f_vin", f_vin);
            if (type == 2) {
                bundle.putString("f_flag", "- -");
            } else if (type == 3) {
                bundle.putString("f_flag", "1");
            }
            ActivitySkipUtil.skipActivity(this, BackTrackingInfoActivity.class, bundle);
        } else {
            toastMsg(message);
        }
    }

    /**
     * PayInfo type 0 is the WeChat path and type 1 the Alipay one, as the four channel methods
     * pair them. TAG 0 tells the shared callbacks this is a kind-3 payment.
     */
    private void getChaWechatInfo() {
        info = new PayInfo();
        info.setType(0);
        ZenvaFenActivity.TAG = 0;
        setPayInfo(info, f_cid, report_type);
    }

    private void getChaAlipayInfo() {
        info = new PayInfo();
        info.setType(1);
        ZenvaFenActivity.TAG = 0;
        setPayInfo(info, f_cid, report_type);
    }

    @Override
    public void initWXAPI(String WECHAT_APP_ID) {
//		微信
        api = WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APP_ID, true);
        // The registration result is only printed; nothing here depends on it.
        Boolean reg = api.registerApp(WECHAT_APP_ID);
        if (reg) {
            System.out.println("WXAPI register success");
        } else {
            System.out.println("WXAPI register fail");
        }
    }

    /**
     * TAG 1 marks a kind-2 payment, so the callbacks report the fixed kind-2 amount.
     */
    private void getWechatInfo() {
        info = new PayInfo();
        info.setType(0);
        ZenvaFenActivity.TAG = 1;
        setPayInfo(info, f_cid, f_vin, f_uid);
    }

    private void getAlipayInfo() {
        info = new PayInfo();
        info.setType(1);
        ZenvaFenActivity.TAG = 1;
        setPayInfo(info, f_cid, f_vin, f_uid);
    }

    @Override
    protected void paySuccess(PayInfo payInfo, int errCode, String errMsg) {
        // With TAG 0, the amount is priceWB for report_type 1 and priceCX otherwise; for example,
        // report_type 2 and priceCX 30.0 give 30.0 with chabrand "yes". Any other TAG sends a
        // fixed 8 with "no".
        Bundle bundle = new Bundle();
        if (ZenvaFenActivity.TAG == 0) {
            if (report_type == 1) {
                bundle.putDouble("payMoney", priceWB);
            }else {
                bundle.putDouble("payMoney", priceCX);
            }
            bundle.putString("chabrand", "yes");
        } else {
            bundle.putDouble("payMoney", 8);
            bundle.putString("chabrand", "no");
        }
        bundle.putBoolean("isSuccess", true);
        ActivitySkipUtil.skipActivity(PayOrderActivity1.this,
                PayOrderResultActivity.class, bundle);
        getEventBus().post(true, "update");
        finish();
    }

    @Override
    protected void payCancle(PayInfo payInfo, int errCode, String errMsg) {
        // Unlike paySuccess and payFail, this does not finish the activity, so the cashier stays
        // under the result screen.
        Bundle bundle = new Bundle();
//			车鉴定支付金额8元，查博士为报告金额
        if (ZenvaFenActivity.TAG == 0) { //查博士支付
            bundle.putString("chabrand", "yes");
            if (report_type == 1) {
                bundle.putDouble("payMoney", priceWB);
            }else {
                bundle.putDouble("payMoney", priceCX);
            }
        } else {  //车鉴定支付
            bundle.putDouble("payMoney", 8);
            bundle.putString("chabrand", "no");
        }
        bundle.putBoolean("isSuccess", false);
        bundle.putString("mordernumf_cid", f_cid);
        // The flag follows the same convention as getRequest: "1" for kind 3 and "- -" for kind 2.
        if (ZenvaFenActivity.TAG == 0) {
            bundle.putString("F_flag", "1");
        } else {
            bundle.putString("F_flag", "- -");
        }
        bundle.putString("F_uid", f_uid);
        bundle.putString("F_vin", f_vin);
        ActivitySkipUtil.skipActivity(PayOrderActivity1.this, PayOrderResultActivity.class, bundle);
        getEventBus().post(true, "update");
    }

    @Override
    protected void payFail(PayInfo payInfo, int errCode, String errMsg) {
        // Builds the same failure bundle as payCancle, then finishes.
        Bundle bundle = new Bundle();
//			车鉴定支付金额8元，查博士为报告金额
        if (ZenvaFenActivity.TAG == 0) { //查博士支付
            if (report_type == 1) {
                bundle.putDouble("payMoney", priceWB);
            }else {
                bundle.putDouble("payMoney", priceCX);
            }
            bundle.putString("chabrand", "yes");
        } else {  //车鉴定支付
            bundle.putDouble("payMoney", 8);
            bundle.putString("chabrand", "no");
        }
        bundle.putBoolean("isSuccess", false);
        bundle.putString("mordernumf_cid", f_cid);
        if (ZenvaFenActivity.TAG == 0) {
            bundle.putString("F_flag", "1");
        } else {
            bundle.putString("F_flag", "- -");
        }
        bundle.putString("F_uid", f_uid);
        bundle.putString("F_vin", f_vin);
        ActivitySkipUtil.skipActivity(PayOrderActivity1.this, PayOrderResultActivity.class, bundle);
        getEventBus().post(true, "update");
        finish();
    }

    /**
     * 判断是否开通资金账户
     */
    private void pdIsHascount() {
        // Asks whether the wallet account is open, using the separate OKClient with a callback
        // instead of the provider and EventBus.
        RequestParam param = new RequestParam(); // 请求参数
        param.add("reqCode", "accountIsOpen");
        param.add("user_id", f_id);
        param.add("mc_id", f_uid);

        mMyWalletVerify.get("https://wallet.example/app/account.do", param,
                new OKRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // errCode "0" opens the wallet with the parsed entity, and any other value
                        // opens the no-account screen; this screen finishes in both cases.
                        JSONObject json = (JSONObject) JSONObject.parse(s);
                        String errCode = json.getString("errCode");
                        if (errCode.equals("0"))// 已开通资金账户，然后跳转到钱包主界面
                        {
                            UserWalletAccount entity = JSON.parseObject(json.getString("entity"),
                                    new TypeReference<UserWalletAccount>() {
                                    });
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("obj", entity);
                            ActivitySkipUtil.skipActivity(PayOrderActivity1.this, Wallet_Aty.class, bundle);
                        } else//未开通资金账户，然后跳转到结果提示界面
                        {
                            ActivitySkipUtil.skipActivity(PayOrderActivity1.this, WalletNoCount_Aty.class);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int httpCode) {
                        // On an HTTP failure, only a message is shown and the screen stays open.
                        toastMsg("查询失败");
                    }
                });
    }

    /**
     * The dis_cashier event closes this screen. With preAct 1, it re-posts update to the previous
     * screen; otherwise it opens the order centre on the "cbs" tab.
     */
    @Subscriber(tag = "dis_cashier")
    public void update(boolean flag) {
        if (preAct == 1) {
            getEventBus().post(true, "update");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderFlag", "cbs");
            ActivitySkipUtil.skipActivity(this, OrderCentreActivity.class, bundle);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus deliveries to this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
        // TAG is static and shared, so it is reset here and the next payment screen starts from 0.
        ZenvaFenActivity.TAG = 0;
    }
}
