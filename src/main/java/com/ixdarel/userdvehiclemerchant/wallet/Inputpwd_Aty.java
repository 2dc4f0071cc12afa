/*
 * Collects a six-digit payment password and checks it with a checkPassword POST. After a correct
 * password, the tag extra decides the next step: "fp" posts "paysuccessful" on EventBus and
 * finishes, while "buy" sends a getBgTimes purchase built from the num, bg_tag and total_price
 * extras. A wrong password shows a failure dialog while retries remain, and both of its buttons
 * use one up. With none left, or on the dialog's cancel, the user is sent to ForgetPwd_Aty. A
 * purchase reply of "1" shows a dialog that leads to WalletBank with the user's f_id.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.dialog.PayNorDialog;
import com.ixdarel.userdvehiclemerchant.dialog.PayNorFailDialog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.SecurityCodeView;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

/**
 * des : 输入支付密码
 */
public class Inputpwd_Aty extends SubcriberActivity{

    private SecurityCodeView codeView ;
    private TextView forgetPwd ;
    private String mPassWord ;
    /**
     * Retries left, shown in the failure dialog. Starting from 4, the dialogs read 4, 3, 2 and 1
     * as each is dismissed, and the fifth wrong password goes straight to ForgetPwd_Aty.
     */
    private int num = 4 ;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient()) ;

    private String tag ;    //进入时标识
    private String buy_num ;   //购买次数
    private String bg_tag ;    //购买时的tag
    /**
     * A value of 0.0, also used when the extra is absent, stops the purchase from being sent.
     */
    private double total_price = 0.0 ;  //购买的总价
    private PayNorDialog instance_dialog ;
    private PayNorFailDialog instance ;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inputpwd__aty);

        EventBus.getDefault().register(this);

        Intent intent = getIntent() ;
        // Extras are read only when "tag" is present; otherwise tag stays null and a correct
        // password does nothing further.
        if (intent != null && intent.getStringExtra("tag") != null)
        {
            tag = intent.getStringExtra("tag");
            buy_num = intent.getStringExtra("num");
            bg_tag = intent.getStringExtra("bg_tag");
            total_price = intent.getDoubleExtra("total_price",0);
        }

        codeView = (SecurityCodeView)findViewById(R.id.scv_inputpwd);
        forgetPwd = (TextView)findViewById(R.id.forget_tv);
        initTitle("输入支付密码",true,this);

        initview();
    }

    private void initview() {
        codeView.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                mPassWord = codeView.getEditContent() ;
                // The check runs only once six characters are entered.
                if (mPassWord.length() == 6)
                {
                    // Progress is hidden by loadFinish in both callbacks of yzPwd.
                    loadStart("支付密码校验中...",5);
                    yzPwd(mPassWord);
                }
            }

            @Override
            public void deleteContent(boolean deleted) {
                mPassWord = codeView.getEditContent() ;
            }
        });
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySkipUtil.skipActivity(Inputpwd_Aty.this,ForgetPwd_Aty.class);
                finish();
            }
        });
    }

    private void yzPwd(String pwd) {
        RequestParam requestParam = new RequestParam() ;
        requestParam.add("reqCode","checkPassword");
        requestParam.add("user_id",mUserInfo.getF_id());
        requestParam.add("password",pwd);
        // Sent as a POST, unlike the GET requests in sendbuy and the other screens.
        mMyWalletVerify.post("http://merchant.example/service/encrypted.do",requestParam, new OKRequestCallback() {
            @Override
            public void onSuccess(String result) {

                loadFinish();
                JSONObject jb = (JSONObject)JSONObject.parse(result) ;
                if (jb.getString("errCode").equals("0"))
                {
                    if (tag != null)
                    {
                        if (tag.equals("fp"))
                        {
                            // DistrCbs_Aty's getresult subscribes to this tag and sends the
                            // allocation.
                            EventBus.getDefault().post(true,"paysuccessful");
                            finish();
                        }else if(tag.equals("buy")){
                            // With any of the purchase extras missing or the price at 0.0, nothing
                            // follows the correct password and the screen stays open.
                            if (buy_num != null && bg_tag != null && total_price != 0.0)
                            sendbuy(buy_num,bg_tag,total_price);
                        }
                    }

                }else{
                    // num is checked here but decremented only by the failure dialog's buttons.
                    if (num>0)
                    {
                        FailCommitDialog();
                    }else{
                        ActivitySkipUtil.skipActivity(Inputpwd_Aty.this,ForgetPwd_Aty.class);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int httpCode) {
                loadFinish();
                toastMsg("网络错误");
            }
        });
    }

    //请求买次数
    private void sendbuy(String s1,String s2,double d) {
        RequestParam requestParam = new RequestParam() ;
        requestParam.add("reqCode","getBgTimes");
        requestParam.add("mc_id",mUserInfo.getUserid());
        requestParam.add("user_id",mUserInfo.getF_id());
        requestParam.add("charge",s1);
        requestParam.add("account_type",s2);
        // The price is sent as Java's double text, for example 12.5 becomes "12.5".
        requestParam.add("amt",d+"");
        mMyWalletVerify.get("http://merchant.example/service/consume.do",requestParam, new OKRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jb = (JSONObject)JSONObject.parse(result) ;
                String buy_s = jb.getString("errCode") ;
                // "0" posts the wallet refresh and finishes, "1" opens the low-balance dialog, and
                // any other code leaves the screen as it is.
                if (buy_s.equals("0"))
                {
                    toastMsg("购买成功");
                    EventBus.getDefault().post(true,"update_wallet_data");
                    finish();
                }else if (buy_s.equals("1"))
                {
                    ReceiveCommitDialog();
                }
            }

            @Override
            public void onFailure(int httpCode) {
                toastMsg("网络错误");
            }
        });
    }

    //余额不足，弹框指向充值页面
    public void ReceiveCommitDialog() {
        // Built through getInstance with 0 as its second argument, like the failure dialog.
        instance_dialog = PayNorDialog.getInstance(Inputpwd_Aty.this, 0);
        instance_dialog.setTvContentText("您的账号余额不足，需要充值");
        instance_dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only closes the dialog and keeps this screen open.
                instance_dialog.dismiss();
            }
        });
        instance_dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("f_id", mUserInfo.getF_id());
                ActivitySkipUtil.skipActivity(Inputpwd_Aty.this, WalletBank.class, b);
                instance_dialog.dismiss();
                finish();
            }
        });
        instance_dialog.setCancelable(false);
        instance_dialog.show();
    }

    /** 密码验证失败 */
    public void FailCommitDialog() {
        instance = PayNorFailDialog.getInstance(Inputpwd_Aty.this, 0);
        instance.setTvTitleText("密码验证失败您还能输入"+num+"次");
        instance.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the entry and uses up one retry, so the next wrong password shows the
                // count one lower.
                codeView.clearEditText();
                instance.dismiss();
                num-- ;
            }
        });
        instance.setCancelable(false);
        instance.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.dismiss();
                codeView.clearEditText();
                // Cancel also uses up a retry before leaving for ForgetPwd_Aty.
                num-- ;
                ActivitySkipUtil.skipActivity(Inputpwd_Aty.this,ForgetPwd_Aty.class);
                finish();
            }
        });
        instance.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onNewInit.
        EventBus.getDefault().unregister(this);
    }
}
