/*
 * Forgotten-payment-password screen. The confirm button reads the typed email, rejects an empty
 * field or one that fails isEmail, and otherwise sends a sendEmail request with the user's id. The
 * screen finishes only when the reply's errCode is "0"; any other code or a network failure shows
 * a toast and keeps it open.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient;
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback;
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/**
 * des : 忘记密码
 */
public class ForgetPwd_Aty extends SubcriberActivity implements View.OnClickListener{
    private EditText sendEmail_et ;
    private String mEmailAddress= "" ;
    private String EMAIL_VERIFY = "邮箱格式不正确，请重新输入" ;
    private OKClient mMyWalletVerify = new OKClient(new OkHttpClient()) ;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd);
        sendEmail_et = (EditText)findViewById(R.id.send_edt);
        initTitle("忘记密码",true,this);
        // Clicks on btn_confirm are handled by this activity's onClick.
        addClickListener(R.id.btn_confirm);
        initview();
    }

    private void initview() {

    }

    @Override
    public void onClick(View v) {
        // Read before the id switch, so each click uses the text present at that moment.
        String emailtext = sendEmail_et.getText().toString() ;
        int id = v.getId() ;
        switch (id)
        {
            case R.id.btn_confirm:
                if (emailtext.length() == 0 || emailtext == null)
                {
                    toastMsg("您输入的邮箱为空请重新输入");
                }else{
                    if (isEmail(emailtext))
                    {
                        sendToNet(emailtext);
                    }else{
                        toastMsg("您输入的邮箱非法。请重新输入");
                    }
                }
                break;
            default:
                break;
        }

    }

    private void sendToNet(String email) {
        loadStart("发送中...",0);
        RequestParam requestParam = new RequestParam() ;
        requestParam.add("user_id",mUserInfo.getF_id());
        requestParam.add("email",email);
        requestParam.add("reqCode","sendEmail");
        Log.i("===ForgetPwd","param="+requestParam.toString());
        mMyWalletVerify.get("http://merchant.example/service/encrypted.do",requestParam, new OKRequestCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("===ForgetPwd","onSuccess()="+result);
                JSONObject jb = (JSONObject) JSONObject.parse(result) ;
                String sendCode = jb.getString("errCode") ;
                // Progress is hidden before the errCode check, so it goes away on both outcomes.
                loadFinish();
                if (sendCode.equals("0"))
                {
                    toastMsg("发送成功");
                    finish();
                }else{
                    toastMsg("发送失败");

                }
            }

            @Override
            public void onFailure(int httpCode) {
                loadFinish();
                toastMsg("网络错误");
            }
        });

    }

    /**邮箱是否合法判断*/
    private boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strEmail))
        {
            return false;
        } else{
            // matches tests the whole string, so leading or trailing spaces fail.
            return Pattern.matches(strPattern, strEmail);
        }
    }
}
