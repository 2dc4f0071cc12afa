/*
 * Lets the user buy a number of uses of one of two report products. The intent's "tag" picks the
 * product (1 or 0) and its "price" gives the unit price. The quantity field is changed by typing
 * or by the minus and plus buttons, and its text watcher recomputes the total each time. Purchase
 * checks quantity, unit price and total, then passes num, total_price and a bg_tag code to
 * Inputpwd_Aty and finishes. The screen is registered with EventBus from onNewInit until
 * onDestroy.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.wallet.bean.WalletItem;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WalletPurchase extends SubcriberActivity implements View.OnClickListener {
    private TextView name_tv;//产品名
    private TextView price_tv;//单价
    private EditText num_et;//购买次数
    private Button sub_btn;//减号
    private Button plus_btn;//加号
    private TextView showprice_tv;//总价
    private Button purchase_btn;//确认购买
    private WalletItem modelMyWalletPurchase = new WalletItem(0, "", "");
    private int tag = 0;
    private double price = 0;//单价
    private double total_price = 0;//总价
    private JSONObject jsonObject;
    /**
     * Stays -1 when the intent has no "tag"; only 0 and 1 select a product.
     */
    private int receive_tag = -1;
    /**
     * The unit price as a string from the intent, parsed in initview.
     */
    private String price_c;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_purchase);
        EventBus.getDefault().register(this);

        initTitle("业务购买", true, this);
        Intent intent = getIntent();
        if (intent != null) {
            receive_tag = intent.getIntExtra("tag", -1);
            price_c = intent.getStringExtra("price");
        }
        name_tv = (TextView) findViewById(R.id.wallet_income_name);
        price_tv = (TextView) findViewById(R.id.wallet_income_price);
        num_et = (EditText) findViewById(R.id.wallet_purchase_num);
        purchase_btn = (Button) findViewById(R.id.btn_purchase);
        sub_btn = (Button) findViewById(R.id.sub_btn);
        plus_btn = (Button) findViewById(R.id.plus_btn);
        showprice_tv = (TextView) findViewById(R.id.wallet_all_price);


        initview();
    }


    private void initview() {

        // Any other tag leaves the name unset and price at 0, so a purchase attempt stops at the
        // unit-price check.
        if (receive_tag == 1) {
            name_tv.setText("车鉴定");
            if (price_c != null) {
                // For example, "15" parses to 15.0, which price_tv shows as "15.0".
                price = Double.parseDouble(price_c);
            }
        } else if (receive_tag == 0) {
            name_tv.setText("查博士");
            if (price_c != null) {
                price = Double.parseDouble(price_c);
            }
        }
        price_tv.setText(indentifyEmptyTextUnit(price + "", "元/次"));
        addClickListener(R.id.btn_purchase);
        addClickListener(R.id.sub_btn);
        addClickListener(R.id.plus_btn);

        num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is reset to "0"; that setText runs this watcher again, which sets
                // the total to 0.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    toastMsg("请输入次数大于0");
                    num_et.setText(new SpannableStringBuilder("0"));
                    return;
                }
                try {
                    // Total is quantity times unit price, for example 3 * 15.0 = 45.0, shown as
                    // "共计:45.0元". Text that does not parse as an int is reset to "0".
                    total_price = Integer.parseInt(num_et.getText().toString()) * price;
                } catch (NumberFormatException e) {
                    // Resetting runs the watcher again, which sets total_price to 0 before this
                    // return.
                    num_et.setText(new SpannableStringBuilder("0"));
                    return;
                }
                showprice_tv.setText("共计:" + total_price + "元");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_purchase:
                String num = num_et.getText().toString();
                // Blocks an empty quantity or a quantity of exactly "0".
                if (num.length() == 0 || TextUtils.isEmpty(num) || num.equals("0")) {
                    toastMsg("购买的次数不能为零");
                    return;
                }

                if (price == 0) {
                    toastMsg("未获取到单价");
                    return;
                }

                // Catches a total that is still 0 even though the quantity and price checks
                // passed.
                if (total_price == 0) {
                    toastMsg("总价不能为零");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("tag", "buy");
                bundle.putString("num", num);
                // Tag 0 maps to bg_tag "3" and tag 1 maps to "2"; because of the price check, only
                // these two tags get this far.
                if (!(receive_tag == -1)) {
                    if (receive_tag == 0) {
                        bundle.putString("bg_tag", "3");
                    } else if (receive_tag == 1) {
                        bundle.putString("bg_tag", "2");
                    }
                }
                // The total goes as a double while the quantity goes as the original string.
                bundle.putDouble("total_price", total_price);
                ActivitySkipUtil.skipActivity(this, Inputpwd_Aty.class, bundle);
                finish();
                break;
            case R.id.sub_btn:
                // Writing the decremented value runs the watcher, which recomputes the total; for
                // example, from "0" it writes "-1", and the check below then resets it to "0",
                // bringing the total back to 0.
                num_et.setText(new SpannableStringBuilder(Integer.parseInt(num_et.getText().toString()) - 1 + ""));
                if (Integer.parseInt(num_et.getText().toString()) < 0) {
                    toastMsg("请输入次数大于0");
                    num_et.setText(new SpannableStringBuilder("0"));
                    return;
                }
                break;

            case R.id.plus_btn:
                // Writing the incremented value, for example "2" to "3", runs the watcher and
                // updates the total.
                num_et.setText(new SpannableStringBuilder(Integer.parseInt(num_et.getText().toString()) + 1 + ""));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in onNewInit.
        EventBus.getDefault().unregister(this);
    }
}
