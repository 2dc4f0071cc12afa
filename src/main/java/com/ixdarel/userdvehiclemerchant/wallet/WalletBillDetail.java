/*
 * Shows one bill's details. initview reads the "tag" extra that WalletBill puts in the intent, and
 * setData sends it as charge_id in a queryZdDetail request to the account endpoint. On success,
 * the response's entity object is parsed into a WalletBillItem whose fields fill the five text
 * views, with the pay_type and busi_type codes turned into labels. The button only closes the
 * screen.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.wallet.bean.WalletBillItem;

import okhttp3.OkHttpClient;

public class WalletBillDetail extends SubcriberActivity {
    /**
     * tvCdm shows getCharge(). The other four show, in order, the pay channel label, the business
     * label, the charge date and the business description.
     */
    private TextView tvCdm, tvCd02, tvCd12, tvCd22, tvCd32;
    private Button btn;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_bill_detail);
        tvCdm = (TextView) findViewById(R.id.tv_cdm);
        tvCd02 = (TextView) findViewById(R.id.tv_cd_02);
        tvCd12 = (TextView) findViewById(R.id.tv_cd_12);
        tvCd22 = (TextView) findViewById(R.id.tv_cd_22);
        tvCd32 = (TextView) findViewById(R.id.tv_cd_32);
        btn = (Button) findViewById(R.id.btn);
        initTitle("账单详情", true, this);
        initview();
    }

    private void initview() {
        Intent intent = getIntent();
        if (intent != null) {
            String tag = intent.getStringExtra("tag");
            setData(tag);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only errCode "0" fills the views. Other codes show a toast and leave whatever text the
     * layout started with.
     */
    private void setData(String tag) {
        loadStart();
        RequestParam param = new RequestParam();
        param.add("reqCode", "queryZdDetail");
        param.add("charge_id", tag);
        mMyWalletVerify.get("http://api.example/app/account.do", param, new OKRequestCallback() {
            @Override
            public void onSuccess(String json) {
                loadFinish();
                JSONObject jsonObject = (JSONObject) JSONObject.parse(json);
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("0")) {
                    String entity = jsonObject.getString("entity");
                    Log.i("gg", entity + "===");
                    // The entity field is parsed on its own as a single WalletBillItem object,
                    // unlike the array parsed in the list screen.
                    WalletBillItem items = JSONObject.parseObject(jsonObject.getString("entity"), new TypeReference<WalletBillItem>() {
                    });
                    tvCdm.setText(items.getCharge());
                    // pay_type codes 1, 2 and 3 each map to a channel label. Any other code leaves
                    // the label as an empty string.
                    String pay_type = items.getPay_type();
                    String type = "";
                    if (pay_type.equals("1")) {
                        type = "微信";
                    } else if (pay_type.equals("2")) {
                        type = "支付宝";
                    } else if (pay_type.equals("3")) {
                        type = "钱包";
                    }
                    tvCd02.setText(type);
                    // busi_type codes 1, 2 and 3 map to the recharge, purchase and allocation
                    // labels. Any other code leaves tvCd12 unchanged.
                    String busi_type = items.getBusi_type();
                    if (busi_type.equals("1")) {
                        tvCd12.setText("充值");
                    } else if (busi_type.equals("2")) {
                        tvCd12.setText("购买（支付）");
                    } else if (busi_type.equals("3")) {
                        tvCd12.setText("分配");
                    }
                    tvCd22.setText(items.getCharge_date());
                    tvCd32.setText(items.getBusi_desc());
                } else {
                    toastMsg("查询失败");
                }
            }

            @Override
            public void onFailure(int code) {
                // The loading indicator is stopped here as well as on success, so a network
                // failure does not leave it running.
                loadFinish();
                toastMsg("网络错误");
            }
        });
    }
}
