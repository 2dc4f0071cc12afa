package com.ixdarel.userdvehiclemerchant.customer.view;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.HttpUri;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

/**
 * 限迁查询（工作台“限迁查询”）：在 WebView 里打开 HttpUri.LIMIT_MOVE
 */
public class LimitMoveActivity extends SubcriberActivity {

    private WebView mWebView;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tool_web);
        initTitle("限迁查询", true, this);
        mWebView = (WebView) findViewById(R.id.tool_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 页面里的链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(HttpUri.LIMIT_MOVE);
    }

    @Override
    public void onBackPressed() {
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
