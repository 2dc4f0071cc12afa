/*
 * Shows a web page in a WebView, exposes this activity to page scripts as APP, and runs a WeChat
 * share flow around it. When the "share" extra is set, the title-bar share button calls the page's
 * fenxiang_android function. The page's getJsData call then supplies car ids, a title, a topic id
 * and an image URL, from which a share link is built and a popup with three WeChat targets is
 * shown. An EventBus event tagged "shareSuccess" makes saveFenxiangJuLu log the share from the
 * fields getJsData stored. Bridge calls count only while the current page's host is shop.example.
 */
package com.ixdarel.userdvehiclemerchant.customer.webView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WebView_Ay extends SubcriberActivity {

    private WebView mWebView;
    private String title, url, shareUrl, carIds, f_topid, shareId, shareTitle;
    private boolean share = false;
    /**
     * Written on the UI thread in onPageStarted and read from the JavaScript bridge thread in
     * isTrustedPage, hence volatile.
     */
    private volatile String mPageUrl;
    /**
     * Created with the activity on the main thread, so any work posted to it runs where the
     * WebView may be touched.
     */
    private Handler mHandler = new Handler();
    private IWXAPI wxApi;
    private PopupWindow pop_window;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wei_shop);
        // Registration lets the @Subscriber method saveFenxiangJuLu receive the shareSuccess
        // event.
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        share = getIntent().getBooleanExtra("share", false);
        //微信分享接口
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        wxApi.registerApp("WECHAT_APP_ID");
        initTitle(title, true, this);
        if (share) {//分享
            mTitleBar.setShareVisibility(View.VISIBLE);
            mTitleBar.setShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    androidToJS();
                }
            });
        }
        // One id per screen visit: every share link built here and every share log saved carries
        // this same millisecond timestamp.
        shareId = System.currentTimeMillis() + "";
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 缩放按钮
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        // 设置WebView的字体大小
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // A failure to set TEXT_AUTOSIZING is only logged; the normal text size set just above
            // still applies.
            try {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        mWebView.setWebViewClient(new StewartWebViewClient());
        Log.i("===WebView_Ay", "网页URL=" + url);
        mWebView.loadUrl(url);
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.APP; each
        // of them checks isTrustedPage before doing anything.
        mWebView.addJavascriptInterface(this, "APP");
        findViewById(R.id.com_base_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /*********************
     * js交互*
     ***********************/
    //JS呼叫电话app接口
    @JavascriptInterface
    public void jsToCallPhone(String phoneNum) {
        if (!isTrustedPage()) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call; fromParts escapes the number as the scheme-specific part.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNum, null));

        startActivity(dialIntent);
    }

    // 只有本应用的页面（专题推车、我的分享）可以调用 APP；页面开始加载前按打开的 url 算
    private boolean isTrustedPage() {
        // Before the first onPageStarted fires, mPageUrl is null, and the URL from the intent is
        // judged instead.
        String page = mPageUrl == null ? url : mPageUrl;
        return page != null && "shop.example".equalsIgnoreCase(Uri.parse(page).getHost());
    }

    //设置是否显示分享app端图标
    public void isShowFenXiang(int state) {
        //展示
        switch (state) {
            case 0:
                mTitleBar.setShareVisibility(View.GONE);
                break;
            case 1:
                mTitleBar.setShareVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**************************
     * 发送给Js数据调用JS方法*
     ****************************/
    private void androidToJS() {
        // Posted to the main handler because the WebView must be driven from the UI thread; the
        // javascript: URL runs fenxiang_android in the current page.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:fenxiang_android()");
            }
        });
    }

     /*
     * ids 选择分享车的id拼接
     * title 该套选车多图分享的标题
     * top_id该套选车多图分享的id
     *
     * */
    @JavascriptInterface
    public void getJsData(String ids, String title, String top_id, final String imgUlr) {
        if (!isTrustedPage()) {
            return;
        }
        Log.i("test1", "ids=" + ids + "--title=" + title + "--top_id=" + top_id + "--url=" + imgUlr);
        shareTitle = title;
        f_topid = top_id;
        carIds = ids;
        // Built from the intent URL rather than the current page, with the values appended
        // unencoded. For example, ids "3,4" and top_id "7" on .../topicIndex.action give
        // .../topicIndex.action?dvidarray=3,4&top_id=7&share_id=<shareId>&shareLog=1.
        shareUrl = url + "?dvidarray=" + carIds + "&top_id=" + top_id + "&share_id=" + shareId + "&shareLog=1";//分享
        //分享
        WebView_Ay.this.runOnUiThread(new Thread() {
            @Override
            public void run() {
                showWeiXinShare_Pop(shareUrl, shareTitle, imgUlr);
            }
        });
    }

    /********************************
     * 微信好友分享弹出框*
     ******************************/
    private void showWeiXinShare_Pop(final String shareUrl, final String title, final String imgUrl) {
        View popView = LayoutInflater.from(this).inflate(R.layout.share_weixin_ppw, null);
        ImageView icon_iv = (ImageView) popView.findViewById(R.id.icon_iv);
        // With no image URL, the icon keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.get()
                    .load(imgUrl)
                    .resize(260, 240)//采样大小
                    .placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不使用缓存，相同网址的图片会有更新
                    .config(Bitmap.Config.RGB_565)//解码模式，RGB_565比ARGB_8888质量低，但是不透明
                    .error(R.mipmap.ic_add_error)//加载失败或者项目为空时展示的默认图片
                    .into(icon_iv);

        }
        final EditText msg_et = (EditText) popView.findViewById(R.id.msg_et);
        // Prefilled with the share title; whatever text is in the field at tap time is sent as the
        // description, while the title stays unchanged.
        msg_et.setText(title);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat is checked on every tap; if it is missing, only a toast appears and the
                // popup stays open.
                if (!isWeixinAvilible(WebView_Ay.this)) {
                    toastMsg("请选安装微信");
                } else {
                    switch (view.getId()) {
                        case R.id.fsdpy_tv://发送到朋友
                            shareToWeiXin(0, shareUrl, title, msg_et.getText().toString(), imgUrl);
                            break;
                        case R.id.fxdpyq_tv://分享到朋友圈
                            shareToWeiXin(1, shareUrl, title, msg_et.getText().toString(), imgUrl);
                            break;
                        case R.id.shouCang_tv://收藏
                            shareToWeiXin(2, shareUrl, title, msg_et.getText().toString(), imgUrl);
                            break;
                    }
                    // Dismisses the popup held in the field, which each call to
                    // showWeiXinShare_Pop overwrites with its newest popup.
                    pop_window.dismiss();
                }
            }
        };

        //发送到朋友
        TextView fsdpy_tv = (TextView) popView.findViewById(R.id.fsdpy_tv);
        fsdpy_tv.setOnClickListener(onClick);
        //分享到朋友圈
        TextView fxdpyq_tv = (TextView) popView.findViewById(R.id.fxdpyq_tv);
        fxdpyq_tv.setOnClickListener(onClick);
        //收藏
        TextView shouCang_tv = (TextView) popView.findViewById(R.id.shouCang_tv);
        shouCang_tv.setOnClickListener(onClick);

        pop_window = new PopupWindow(this);
        pop_window.setContentView(popView);
        // Outside touches plus focus let the popup close on a tap outside it and let the EditText
        // take keyboard input.
        pop_window.setOutsideTouchable(true);
        pop_window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_window.setFocusable(true);

        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        pop_window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop_window.setAnimationStyle(R.style.TopFade);
        // Anchored to the window's decor view at the bottom edge, with no offset.
        pop_window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**********************************
     * //分享到微信朋友圈、微信好友、微信收藏，
     * type = 0时分享到微信好友
     * type = 1时分享到微信朋友圈
     * type = 2时添加到微信收藏
     *********************************/
    public void shareToWeiXin(int type, String shareUrl, String title, String description, String imgUrl) {
        // The message is a web-page link to shareUrl, and type is passed through unchanged to
        // sendToWeiXin.
        loadStart("请稍等...", 0);
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        //分享到微信朋友圈、微信好友、微信收藏，
        sendToWeiXin(wxApi, msg, type, imgUrl);
    }

    //检查是否存在微信App
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name com.tencent.mm; a null list
        // counts as not installed.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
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


    /**
     * Only logs the code; the share log is written by saveFenxiangJuLu instead.
     */
    public void shareSuccess(int errorCode) {
        Log.i("test1", errorCode + "");
    }


    /**
     * Delivered for events posted with the tag "shareSuccess", and errorCode is not used. The map
     * reuses shareId and the fields set by the last getJsData call, so without such a call carIds,
     * shareUrl, f_topid and shareTitle are sent as null. share_way is always "1".
     */
    @Subscriber(tag = "shareSuccess")
    private void saveFenxiangJuLu(int errorCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("share_id", shareId);//链接id
        map.put("reqCode", "saveShareLog");
        map.put("mc_id", mUserInfo.getUserid());//业务员id
        map.put("share_user", mUserInfo.getF_id());//业务员id
        map.put("dvidArray", carIds);//车辆id数组
        map.put("share_url", shareUrl);//分享链接
        map.put("f_topid", f_topid);//该套选车多图分享的id
        map.put("share_way", "1");//分享方式
        map.put("title", shareTitle);//分享标题
        mProvider.saveFenxiangJuLu(map);
    }

    /*********************
     * 其他事宜*
     ***********************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and history before detaching and destroying, then nulls the field so
            // nothing uses the dead WebView; the parent cast assumes the WebView is still
            // attached.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    private class StewartWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Log.i("===WebView_Ay", "shouldOverrideUrlLoading");
                view.loadUrl(url);
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Tracks the page being loaded, so isTrustedPage judges the current host rather than
            // the first one.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("===WebView_Ay", "onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                // Any main-load error gives the same toast; a failure to show it is ignored.
                toastMsg("网络访问错误!");
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();

        }
    }

}
