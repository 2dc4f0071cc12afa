/*
 * Shows a business opportunity's customer name, phone and car details passed in the intent, and
 * lets the user submit its handling with an optional follow-up note. The title-bar button closes
 * the screen without submitting. The page's button sends a chulBusinessChance request, and the
 * handler on the "deal_buy_w_sj" tag shows the outcome and closes the screen on success. The
 * instance stays on the default EventBus from onNewInit until onDestroy.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class opportiesDeal extends SubcriberActivity {

    TextView dealCustomeName, dealCustomePhone, dealCustomeXq;
    EditText dealCustomeGj;
    Button sjDealBtn;
    /**
     * f_cartype is filled from the f_carset extra and shown as the detail text.
     */
    private String username, userid, f_sjtype, f_sjid, f_buyman, f_phone,f_cartype;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_opporties_deal);
        initTitle("商机处理", true,this);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setSaveText("暂不处理");
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without sending anything.
                finish();
            }
        });
        mTitleBar.showSaveText(true);
        userid = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");
        f_sjtype = getIntent().getStringExtra("f_sjtype");
        f_sjid = getIntent().getStringExtra("f_sjid");
        f_buyman=getIntent().getStringExtra("f_buyman");
        f_phone=getIntent().getStringExtra("f_phone");
        f_cartype=getIntent().getStringExtra("f_carset");
        // Registered after the extras are read and before the views are set up; replies to Commit
        // reach getbuyw_sj through this registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        dealCustomeName = (TextView) findViewById(R.id.deal_custome_name);
        dealCustomePhone = (TextView) findViewById(R.id.deal_custome_phone);
        dealCustomeXq = (TextView) findViewById(R.id.deal_custome_xq);
        dealCustomeGj = (EditText) findViewById(R.id.deal_custome_gj);
        // These views are looked up by id here rather than bound.
        sjDealBtn = (Button) findViewById(R.id.sj_deal_btn);

        // An extra may be null, in which case setText shows empty text.
        dealCustomeName.setText(f_buyman);
        dealCustomePhone.setText(f_phone);
        dealCustomeXq.setText(f_cartype);

        sjDealBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //    商机处理
    private void Commit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("reqCode", "chulBusinessChance");
        map.put("userid", mUserInfo.getUserid());
        map.put("username", mUserInfo.getUsername());
        map.put("f_sjtype", f_sjtype);
        map.put("f_sjid",f_sjid);
        // A blank or whitespace-only note is left out of the request entirely rather than sent as
        // an empty f_follow.
        if(!"".equals(dealCustomeGj.getText().toString().trim())){
            map.put("f_follow",dealCustomeGj.getText().toString().trim());
        }
        mProvider.DealbuySjPerson(map);
    }

    //  商机处理结果
    @Subscriber(tag = "deal_buy_w_sj")
    public void getbuyw_sj(HttpMethod method) {
        String errCode = method.data().getString("errCode");
        String err_msg = method.data().getString("message");
        if ("0".equals(errCode)) {
            toastMsg("处理成功");
            // Closes once the reply is in, so the result is shown before the screen goes.
            finish();
        } else if (errCode.equals("4369")) {
            // Code 4369 is shown as a handling failure; any other non-zero code is only logged and
            // the screen stays open.
            toastMsg("处理失败");
        } else {
            Log.i("===opportiesDeal","服务器错误");
        }
    }

}
