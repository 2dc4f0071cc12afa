/*
 * Menu screen of three rows. The first and third rows open WebView_Ay on a shop.example page whose
 * URL is built from the logged-in user's org id and user id. The second row opens SelectCar_Ay
 * instead. Only the first row turns on the share button in the web view.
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
 * 顾客微店--营销工具
 */

public class YingXiaoGongJu_Ay extends SubcriberActivity implements View.OnClickListener {

    // 专题推车 选车多图分享 我的分享
    private LinearLayout one_LLayout, two_LLayout, three_LLayout;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.yingxiaogongju_ay);
        initTitle("营销工具", true, this);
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
        // Built up front as the web-view target; the second case throws it away for a SelectCar_Ay
        // intent.
        Intent intent = new Intent(YingXiaoGongJu_Ay.this, WebView_Ay.class);
        switch (v.getId()) {
            case R.id.one_LLayout://专题推车
                intent.putExtra("title", "专题推车");
                String url = "http://shop.example/topicPicture/"
                        + mUserInfo.getF_org_id() + "/"
                        + mUserInfo.getUserid() + "/topicIndex.action";
                intent.putExtra("url", url);
                // With share set, WebView_Ay shows its share button, and this same URL becomes the
                // base of the share link.
                intent.putExtra("share", true);
                break;
            case R.id.two_LLayout://选车多图分享
                intent = new Intent(YingXiaoGongJu_Ay.this, SelectCar_Ay.class);
                break;
            case R.id.three_LLayout://我的分享
                intent.putExtra("title", "我的分享");
                // Here the user id goes in the path and the org id in the query string, the
                // reverse of the topic URL above, which puts the org id first in the path.
                String url1 = "http://shop.example/shareLog/"
                        + mUserInfo.getUserid()
                        + "/shareIndex.action?f_org_id="
                        + mUserInfo.getF_org_id();
                intent.putExtra("url", url1);
                break;
        }
        startActivity(intent);
    }
}
