package com.ixdarel.android.frame.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.ixdarel.android.frame.subscriber.BaseSubscriberActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信分享回调页面基类：按微信返回的结果调用 shareSuccess / shareCancle / shareFail。
 * 分享内容由发起方持有，回调中的 ShareInfo 为 null；tag 为请求的 transaction。
 */
public abstract class WXShareEntryActivity extends BaseSubscriberActivity implements IWXAPIEventHandler {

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

    protected abstract void shareSuccess(ShareInfo info, int errorCode, String msg, String tag);

    protected abstract void shareCancle(ShareInfo info, int errorCode, String msg, String tag);

    protected abstract void shareFail(ShareInfo info, int errorCode, String msg, String tag);

    /**
     * 注册应用并处理微信带来的回调
     */
    public void initWXAPI(String wechatAppId) {
        mWXAPI = WXAPIFactory.createWXAPI(this, wechatAppId);
        if (!mWXAPI.handleIntent(getIntent(), this)) {
            // 不是微信的回调
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mWXAPI != null) {
            mWXAPI.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                shareSuccess(null, resp.errCode, resp.errStr, resp.transaction);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareCancle(null, resp.errCode, resp.errStr, resp.transaction);
                break;
            default:
                shareFail(null, resp.errCode, resp.errStr, resp.transaction);
                break;
        }
        finish();
    }

    /**
     * 吐司：提示加详情
     */
    protected void toastMsg(String msg, String detail) {
        Toast.makeText(this, msg + "\n" + detail, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
