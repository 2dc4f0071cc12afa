/*
 * Wallet screen showing the balance and two counts, with buttons that open recharge, purchase and
 * distribution screens. The account comes either from the intent extra "obj" or from refrashData's
 * network query. Both paths fill the same fields, extra, cbsamt and cjdamt, which onClick later
 * reads to build the bundles for the next screens. The activity registers on EventBus in onNewInit
 * and unregisters in onDestroy. Between those calls, an "update_wallet_data" event carrying true
 * triggers a fresh query.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.wallet.bean.UserWalletAccount;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 钱包
 *
 */
public class Wallet_Aty extends SubcriberActivity implements View.OnClickListener {
    /**
     * Each instance of this screen builds its own OKClient on a new OkHttpClient.
     */
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient());
    /**
     * Stays null until the intent or a successful query supplies the account. While it is null,
     * both distribution buttons do nothing.
     */
    private UserWalletAccount extra;
    private TextView balance;
    /**
     * Unit prices passed to the purchase screen; they stay null until the account is loaded.
     */
    private String cbsamt;
    private String cjdamt;

    private TextView cbj_num, cjd_num;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet);
        // Must be paired with the unregister in onDestroy so the event bus stops calling getdata
        // on a finished activity.
        EventBus.getDefault().register(this);
        balance = (TextView) findViewById(R.id.tv_balance);
        cbj_num = (TextView) findViewById(R.id.tv_cb);
        cjd_num = (TextView) findViewById(R.id.tv_cj);
        addClickListener(R.id.tv_pay);
        addClickListener(R.id.tv_buy01);
        addClickListener(R.id.tv_buy02);
        addClickListener(R.id.tv_sep01);
        addClickListener(R.id.tv_sep02);
        // Runs after the findViewById calls because it writes into balance, cbj_num and cjd_num.
        initview();
    }

    /**
     * 初始化界面
     */
    private void initview() {
        initTitle("钱包", true, this);
        Intent intent = getIntent();
        // An account passed in the intent is shown as is, and no network query is made.
        if (intent != null && intent.getSerializableExtra("obj") != null) {
            extra = (UserWalletAccount) intent.getSerializableExtra("obj");
            balance.setText(extra.getYe() + "");
            cbj_num.setText(extra.getCbs() + "");
            cjd_num.setText(extra.getCjd() + "");
            cbsamt = extra.getCbsamt();
            cjdamt = extra.getCjdamt();
        } else {
            refrashData();
        }
        // The title bar's right-hand text opens the bill list.
        mTitleBar.setNextTitle("账单");
        mTitleBar.setNextTvVisibility(View.VISIBLE);
        mTitleBar.setNextTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //账单
                ActivitySkipUtil.skipActivity(Wallet_Aty.this, WalletBill.class);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is built on every click, so no values carry over between buttons.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.tv_pay: //储蓄卡充值
                b.putString("f_id", mUserInfo.getF_id());
                ActivitySkipUtil.skipActivity(this, WalletBank.class, b);
                break;
            case R.id.tv_sep01://储币分配
                b.putInt("tag", 0);
                // The tag is set before this check, but when no account is loaded the method exits
                // without opening anything.
                if (extra == null) {
                    break;
                }
                b.putInt("num", extra.getCbs());
                ActivitySkipUtil.skipActivity(this, DistrCbs_Aty.class, b);
                break;
            case R.id.tv_buy01://购币
                b.putInt("tag", 0);
                // The purchase screen opens even when no price is known; the "price" key is then
                // simply absent.
                if (cbsamt != null) {
                    b.putString("price", cbsamt);
                }
                ActivitySkipUtil.skipActivity(this, WalletPurchase.class, b);
                break;
            case R.id.tv_sep02://减单分配
                // Tag 1 marks the cjd count, while tag 0 marks cbs for the same distribution
                // screen.
                b.putInt("tag", 1);
                if (extra == null) {
                    break;
                }
                b.putInt("num", extra.getCjd());
                ActivitySkipUtil.skipActivity(this, DistrCbs_Aty.class, b);
                break;
            case R.id.tv_buy02://购买减单
                b.putInt("tag", 1);
                if (cjdamt != null) {
                    b.putString("price", cjdamt);
                }
                ActivitySkipUtil.skipActivity(this, WalletPurchase.class, b);
                break;
        }
    }

    /**
     * Queries the wallet account. errCode "0" keeps the account and its prices and refreshes the
     * three counters, and any other code opens WalletNoCount_Aty.
     */
    public void refrashData() {
        RequestParam params = new RequestParam();
        params.add("reqCode", "accountIsOpen");
        params.add("mc_id", mUserInfo.getUserid());
        params.add("user_id", indentifyEmptyTextPoint(mUserInfo.getF_id()));
        // The activity's fields and views are written only from onSuccess.
        mMyWalletVerify.get("https://wallet.example/app/account.do", params, new OKRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // If errCode is absent from the response, getString returns null and the equals
                // call below throws.
                JSONObject object = (JSONObject) JSONObject.parse(response);
                String errCode = object.getString("errCode");
                UserProvider provider = mProvider;
                if (errCode.equals("0")) {
                    // The entity field is read as a string and parsed again into
                    // UserWalletAccount.
                    UserWalletAccount entity = JSON.parseObject(object.getString("entity"), new TypeReference<UserWalletAccount>() {
                    });
                    extra = entity;
                    cbsamt = entity.getCbsamt();
                    cjdamt = entity.getCjdamt();
                    balance.setText(entity.getYe() + ""); //余额
                    cjd_num.setText(entity.getCjd() + "");
                    cbj_num.setText(entity.getCbs() + "");
                } else {
                    ActivitySkipUtil.skipActivity(Wallet_Aty.this, WalletNoCount_Aty.class);
                }
            }

            @Override
            public void onFailure(int errCode) {
                toastMsg("查询失败");
            }
        });
    }

    /**
     * A false payload is ignored; only true re-queries the account.
     */
    @Subscriber(tag = "update_wallet_data")
    public void getdata(boolean isupdate) {
        if (isupdate) {
            refrashData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the event subscription started in onNewInit.
        EventBus.getDefault().unregister(this);
    }
}
