/*
 * Binds an account on the platform chosen by the plattype extra (1 or 2) by sending the entered
 * account and password through mProvider. commitData runs when the submit button is clicked, and
 * it sends only when both trimmed fields are non-empty. The answer arrives on the event bus at
 * getBindingAccountResult. On success, that handler posts the response under the tag
 * SynPlatfrom_Ay, which the platform list screen subscribes to in order to reload, and then closes
 * this screen.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * @function 绑定二手车之家界面跳转( 此界面同步二手车之家或者易车二手车传值区别)
 */
public class SyncPlatfrom_pdzh_Ay extends SubcriberActivity implements View.OnClickListener {

    private String title;
    private EditText accounts_et;
    private EditText password_et;
    private Button commint_bnt;
    private int plattype;//同步平台类型
    private String account;
    private String password;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.syncplatfrom_bdzh_ay);
        // Defaults to 0 when the extra is missing. Only 1 and 2 set a title; any other value
        // leaves it null.
        plattype = getIntent().getIntExtra("plattype", 0);
        if (plattype == 1) {
            title = "绑定二手车之家";
        } else if (plattype == 2) {
            title = "绑定易车二手车";
        }
        initTitle(title, true, this);
        initView();
    }

    private void initView() {
        accounts_et = findViewById(R.id.accounts_et);
        password_et = findViewById(R.id.password_et);
        commint_bnt = findViewById(R.id.commint_bnt);
        commint_bnt.setOnClickListener(this);
    }

    /**
     * 提交 绑定
     */
    private void commitData() {
        account = accounts_et.getText().toString().trim();
        password = password_et.getText().toString().trim();
        // Because both values are trimmed first, input of only spaces counts as empty and shows
        // the error toast instead of sending.
        if (account != null && !"".equals(account) && password != null && !"".equals(password)) {
            loadStart("正在绑定...", 0);
            Map<String, String> map = new HashMap<String, String>();
            map.put("reqCode", "queryAccountForBand");
            map.put("f_plattype", "" + plattype);
            map.put("f_org_id", mUserInfo.getF_org_id());
            // Unlike the query screens, f_mcid here is the user's id, not a fixed value.
            map.put("f_mcid", mUserInfo.getUserid());
            map.put("account", account);
            map.put("password", password);
            mProvider.syncPlatfromBindingAccounts(map);
        } else {
            toastMsg("帐号或密码不能为空！");
        }
    }

    /**
     * 绑定账号接口回调
     */
    @Subscriber(tag = "syncPlatFrom_bindingAccounts")
    public void getBindingAccountResult(HttpMethod method) {
        loadFinish();
        String msg = method.data().getString("message");
        String errCode = method.data().getString("errCode");
        Log.i("test1", "errCode=" + errCode + "---msg=" + msg);
        String queryParams = (String) method.getParam().get("queryParams");
        String sort = (String) method.getParam().get("sort");
        String f_status = (String) method.getParam().get("f_status");
        if (errCode != null && "4369".equals(errCode)) {
            toastMsg("无法连接到服务器!");
        } else if ("0".equals(errCode)) {//绑定成功
            toastMsg("绑定成功！");
            // Posted before finish, so the list screen reloads its accounts as this screen closes.
            getEventBus().post(method, "SynPlatfrom_Ay");//发布事件,用于刷新同步平台列表
            finish();
        } else if (errCode.equals("1")) {
            toastMsg("绑定失败！");
        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    @Override
    public void onClick(View v) {
        commitData();
    }
}
