/*
 * Base for pages that WeChat opens with a result. Init registers the page on the default EventBus
 * and calls the subclass onInit, which must call initWXAPI. initWXAPI hands the launching intent
 * to the SDK, which calls back onResp. If the intent is not a WeChat callback, the page closes. A
 * later intent to the same page is handled the same way, and incoming requests are ignored.
 */
package com.ixdarel.android.frame.subscriber;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信回调页面基类（支付、分享共用）：注册应用，把微信带来的 Intent 交给 onResp。
 */
public abstract class WXCallbackActivity extends BaseSubscriberActivity implements IWXAPIEventHandler {

    protected IWXAPI mWXAPI;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        onInit();
    }

    /**
     * 页面初始化，子类在此 initWXAPI
     */
    protected abstract void onInit();

    /**
     * 注册应用并处理微信带来的回调
     */
    public void initWXAPI(String wechatAppId) {
        // Uses the page itself as the context, through the two-argument factory.
        mWXAPI = WXAPIFactory.createWXAPI(this, wechatAppId);
        if (!mWXAPI.handleIntent(getIntent(), this)) {
            // 不是微信的回调
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent in step with the newest callback.
        setIntent(intent);
        // Until initWXAPI has run there is no API object, so a new intent is not handled.
        if (mWXAPI != null) {
            mWXAPI.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
