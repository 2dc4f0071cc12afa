/*
 * Shows the user's micro-shop page in a WebView and exposes the activity to the page's JavaScript
 * under the name APP. Tapping the title-bar share button runs the page's fenxiang_android
 * function. The page answers through getJsData with an image and content, which opens a share
 * popup. Picking a target in the popup sends the start url to WeChat through shareToWeiXin. Both
 * back controls first step through the WebView history. The share button is only shown while the
 * start page is displayed.
 */
package com.ixdarel.userdvehiclemerchant.weishop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.timeselect.Utils.TextUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微店.
 */

public class WeiShopActivity extends SubcriberActivity {
    /**
     * Created with the activity on the main thread and used to post the JavaScript call onto that
     * thread.
     */
    private Handler mHandler = new Handler();
    private WebView mWebView;
    /**
     * Each call to showWeiXinShare_Pop replaces this field, and the click listener dismisses
     * whichever popup is stored here.
     */
    private PopupWindow pop_window;
    private IWXAPI wxApi;
    /**
     * The start page. It also serves as the shared link and as the reference for isShopPage and
     * onPageFinished.
     */
    public String url;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wei_shop);

        // The same id is used to create and register the API. Registration must happen before any
        // share reaches sendToWeiXin.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        url = "http://weishop.example/weishop/" + mProvider.getUserInfo().getF_org_id() + "/" + mProvider.getUserInfo().getUserid() + "/weishopIndex.action";

        initTitle("微店", true, this);
        mTitleBar.setShareVisibility(View.VISIBLE);
        mTitleBar.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("===WeiShopActivity", "分享");
                androidToJS();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Routes link clicks through StewartWebViewClient, so same-host pages stay inside this
        // view.
        mWebView.setWebViewClient(new StewartWebViewClient());
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes the page fetch from the network instead of serving cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        Log.i("===WeiShopActivity", "微店地址:" + url);
        mWebView.loadUrl(url);
        // Page scripts reach jsToCallPhone and getJsData as APP.jsToCallPhone and APP.getJsData.
        mWebView.addJavascriptInterface(this, "APP");

        findViewById(R.id.tv_d_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the hardware back handling in onKeyDown.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    WeiShopActivity.this.finish();
                }
            }
        });

    }

    //--js中的方法call方法方式开启是拨打电话
    @JavascriptInterface
    public void jsToCallPhone(String phoneNum) {
        // The page-supplied number goes straight into a tel: URI. ACTION_CALL dials without
        // confirmation, so it is only started when CALL_PHONE is already granted. Otherwise a
        // toast is shown and no permission request is made.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        if (ActivityCompat.checkSelfPermission(WeiShopActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            toastMsg("请给应用授权拔打电话权限!");
        } else {
            startActivity(intent);
        }
    }


    /**
     * App分享的按钮方式触发页面微信分享的标签
     */
    private void androidToJS() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // WebView calls must run on the UI thread, hence the post.
                mWebView.loadUrl("javascript:fenxiang_android()");
            }
        });
    }

    /**
     * 返回的分享图标跟内容
     * 图片路径(不能为空)   strIV
     * 内容                strContent
     */
    @JavascriptInterface
    public void getJsData(final String str1, final String str2) {
        Log.i("===WeiShopActivity", "str1=" + str1 + "--str2=" + str2);
        // Interface methods run on a WebView background thread, so the popup is built on the UI
        // thread. The Thread object is only used as a Runnable and is never started.
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                showWeiXinShare_Pop(str1, str2);
            }
        });
    }

    /**
     * 0次对话  1朋友圈 2收藏
     * <p>
     * R.id.fsdpy_tv:发送订单页
     * R.id.fxdpyq_tv:分享订单页
     * R.id.shouCang_tv:收藏项目
     */
    private void showWeiXinShare_Pop(final String strIV, final String strContent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_weixin_ppw, null);

        ImageView icon_iv = (ImageView) contentView.findViewById(R.id.icon_iv);
        // The image loads only for a non-empty path. Picasso scales it to 260x240 in RGB_565 and
        // bypasses its memory cache.
        if (!(strIV == null || TextUtil.isEmpty(strIV))) {
            Picasso.get().load(strIV).resize(260, 240).placeholder(R.mipmap.ic_add_error).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(icon_iv);
        }
        final EditText msg_et = (EditText) contentView.findViewById(R.id.msg_et);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If WeChat is missing, only a toast appears and the popup stays open, because
                // dismiss runs only in the else branch.
                if (!isWebchatAvaliable()) {
                    toastMsg("请先安装微信");
                } else {
                    // The scene number follows the popup's view: 0 for fsdpy_tv, 1 for fxdpyq_tv,
                    // 2 for shouCang_tv.
                    switch (v.getId()) {
                        case R.id.fsdpy_tv:
                            shareToWeiXin(0, strContent, msg_et.getText().toString(), strIV);
                            break;
                        case R.id.fxdpyq_tv:
                            shareToWeiXin(1, strContent, msg_et.getText().toString(), strIV);
                            break;
                        case R.id.shouCang_tv:
                            shareToWeiXin(2, strContent, msg_et.getText().toString(), strIV);
                            break;
                        default:
                            break;
                    }
                    pop_window.dismiss();
                }
            }
        };

        TextView fsdpy_tv = (TextView) contentView.findViewById(R.id.fsdpy_tv);
        fsdpy_tv.setOnClickListener(onClick);

        TextView fxdpyq_tv = (TextView) contentView.findViewById(R.id.fxdpyq_tv);
        fxdpyq_tv.setOnClickListener(onClick);

        TextView shouCang_tv = (TextView) contentView.findViewById(R.id.shouCang_tv);
        shouCang_tv.setOnClickListener(onClick);

        pop_window = new PopupWindow(this);
        pop_window.setContentView(contentView);
        pop_window.setOutsideTouchable(true);
        pop_window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_window.setFocusable(true);

        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        // A fully transparent background, so only the inflated layout is visible.
        pop_window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop_window.setAnimationStyle(R.style.TopFade);
        // Anchored to the decor view, so it shows full-width at the bottom of the screen.
        pop_window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void shareToWeiXin(int scene, String title, String dsce, String strIV) {
        // Shows a waiting message before the message is handed off.
        loadStart("请稍等...", 0);
        WXWebpageObject webpage = new WXWebpageObject();
        // The link is always the start url, even when another page is open. The title is the
        // page-supplied content and the description is the text typed in the popup.
        webpage.webpageUrl = this.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = dsce;
        sendToWeiXin(wxApi, msg, scene, strIV);
    }

    /**
     * 判断微信是否可用
     */
    private boolean isWebchatAvaliable() {
        // Scans every installed package for WeChat's package name and returns false when the list
        // is null or has no match.
        PackageManager packageManager = getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value;
        // Back steps through WebView history first. At the root it finishes the activity and still
        // passes the event to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            value = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.finish();
            }
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

    /**
     * 交互页面
     */
    private class StewartWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any exception, such as no app handling the link, is swallowed.
            try {
                if (isShopPage(url)) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
            // Always true, since the view loads allowed pages itself and the WebView should not
            // load anything on its own.
            return true;
        }

        private boolean isShopPage(String target) {
            Uri targetUri = Uri.parse(target);
            Uri shopUri = Uri.parse(WeiShopActivity.this.url);
            String scheme = targetUri.getScheme();
            return scheme != null
                    && scheme.equalsIgnoreCase(shopUri.getScheme())
                    && targetUri.getHost() != null
                    && targetUri.getHost().equalsIgnoreCase(shopUri.getHost())
                    && targetUri.getPort() == shopUri.getPort();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String urlnew) {
            // Exact string comparison, so the start page with any extra query or after a redirect
            // hides the share button.
            if (WeiShopActivity.this.url.equals(urlnew)) {
                mTitleBar.setShareVisibility(View.VISIBLE);
            } else {
                mTitleBar.setShareVisibility(View.GONE);
            }
        }
    }
}
