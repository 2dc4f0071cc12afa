/*
 * Demo payment screen. onInit inflates the layout, passes the WeChat app id to initWXAPI and binds
 * the views; a tap on the pay button reaches onClick, which calls pay. pay reads the order number,
 * amount, trade name and description from the views into a PayInfo and hands it to setPayInfo from
 * PaymentActivity. checkPay, given a clicked radio view, sets pay_way, which decides the type code
 * pay sends.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.android.frame.payment.PayInfo;
import com.ixdarel.userdvehiclemerchant.R;

public class PayDemoActivity extends com.ixdarel.android.frame.payment.PaymentActivity {
    private Button btn_pay;
    /**
     * 0 makes pay use type 4 and any other value type 1; it starts at 0, and checkPay sets 0 for
     * rb_union_pay and 1 for rb_ali_pay.
     */
    private int pay_way = 0;
    // 订单号
    private EditText edt_pay_id;
    // 订单金额
    private EditText edt_pay_prices;
    // 商品名称
    private TextView tv_pay_TradeName;
    // 商品描述
    private TextView tv_pay_TradeInfo;

    @Override
    protected void paySuccess(PayInfo payInfo, int resultCode, String msg) {

    }

    @Override
    protected void payFail(PayInfo payInfo, int resultCode, String msg) {

    }

    @Override
    protected void payCancle(PayInfo payInfo, int resultCode, String msg) {

    }

    @Override
    protected void onInit() {
        setContentView(R.layout.activity_pay_demo);
        initWXAPI(MarkUtils.WECHAT_APP_ID);
        initViews();
    }

    public void initViews() {
        btn_pay = findViewById(R.id.btn_pay, Button.class);
        edt_pay_id = findViewById(R.id.edt_pay_id, EditText.class);
        edt_pay_prices = findViewById(R.id.edt_pay_prices, EditText.class);
        tv_pay_TradeName = findViewById(R.id.tv_pay_TradeName, TextView.class);
        tv_pay_TradeInfo = findViewById(R.id.tv_pay_TradeInfo, TextView.class);
        // Registers btn_pay with the inherited click handling, so its taps arrive in onClick
        // below.
        addClickListener(btn_pay);
    }

    /**
     * The amount is passed as the typed text with no parsing or check, so an empty field gives an
     * empty TxnAmt.
     */
    public void pay() {
        // 订单号
        String OrderId = edt_pay_id.getText().toString();
        // 金额
        String TxnAmt = edt_pay_prices.getText().toString();
        // 商品名称
        String TradeName = tv_pay_TradeName.getText().toString();
        // 商品描述
        String TradeInfo = tv_pay_TradeInfo.getText().toString();
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(OrderId);
        payInfo.setTxnAmt(TxnAmt);
        // PayBiz "01" is set whichever type is chosen below.
        payInfo.setPayBiz("01");
        payInfo.setTradeName(TradeName);
        payInfo.setTradeInfo(TradeInfo);
        if (pay_way == 0) {
            payInfo.setType(4);
        } else {
            payInfo.setType(1);
        }
        // Hands the filled PayInfo to the inherited PaymentActivity flow.
        setPayInfo(payInfo);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_pay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Views other than the two radio ids leave pay_way unchanged.
     */
    public void checkPay(View v) {
        if (v.getId() == R.id.rb_union_pay) {
            pay_way = 0;
        } else if (v.getId() == R.id.rb_ali_pay) {
            pay_way = 1;
        }

    }

}
