/*
 * Activity that shows a title bar over a WebView page. openPage builds the layout, configures the
 * WebView and loads the address, and the tool pages it serves share this one method. The back key
 * walks back through the page history before leaving the activity.
 */
package com.ixdarel.userdvehiclemerchant.vehicleassess;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.HttpUri;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

/**
 * 车辆估价（工作台“车商宝”）：在 WebView 里打开 HttpUri.VEHICLE_ASSESS
 */
public class VehicleAssessActivity extends SubcriberActivity {

    private WebView mWebView;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        openPage("车商宝", HttpUri.VEHICLE_ASSESS);
    }

    /**
     * 工作台的工具页（车商宝、限迁查询、车牌查询）都是一个标题加一个网页
     */
    protected void openPage(String title, String url) {
        setContentView(R.layout.activity_tool_web);
        initTitle(title, true, this);
        // mWebView is assigned only here, so openPage must run before back presses or onDestroy
        // reach this class.
        mWebView = (WebView) findViewById(R.id.tool_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 页面里的链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps link clicks inside
                // the WebView instead of opening them elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Each back press steps back one page until the history is empty, then closes the
        // activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
