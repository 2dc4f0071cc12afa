/*
 * Menu of three rows, each opening WebView_Ay with a fixed title and an outside mobile site. No
 * share flag is passed, so the web view keeps its share button hidden. Since none of these hosts
 * is shop.example, any call these pages make to the APP bridge is ignored.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.webView.WebView_Ay;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

/**
 * 顾客微店--友情链接
 */

public class YouQingLianJie_Ay extends SubcriberActivity implements View.OnClickListener {

    // 	汽车之家 易车 瓜子二手车
    private LinearLayout one_LLayout, two_LLayout, three_LLayout;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.youqinglianjie_ay);
        initTitle("友情链接", true, this);
        initView();
    }

    private void initView() {
        one_LLayout = (LinearLayout) findViewById(R.id.one_LLayout);
        one_LLayout.setOnClickListener(this);
        two_LLayout = (LinearLayout) findViewById(R.id.two_LLayout);
        two_LLayout.setOnClickListener(this);
        three_LLayout = (LinearLayout) findViewById(R.id.three_LLayout);
        three_LLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three rows are registered with this listener; any other view id would start
        // WebView_Ay without a url extra.
        Intent intent = new Intent(YouQingLianJie_Ay.this, WebView_Ay.class);
        switch (v.getId()) {
            case R.id.one_LLayout://汽车之家
                intent.putExtra("title", "汽车之家");
                intent.putExtra("url", "http://m.che168.com");
                break;
            case R.id.two_LLayout://易车
                intent.putExtra("title", "易车网");
                intent.putExtra("url", "http://m.yiche.com/");
                break;
            case R.id.three_LLayout://瓜子二手车
                intent.putExtra("title", "瓜子二手车");
                intent.putExtra("url", "https://m.guazi.com/");
                break;
        }
        startActivity(intent);
    }
}
