/*
 * Handles the WeChat share callback. The response code picks one of three abstract hooks: success,
 * user cancel, or failure for every other code. Each hook gets the SDK's code, error text and
 * transaction, and then the page closes. toastMsg shows a short toast on two lines.
 */
package com.ixdarel.android.frame.share;

import android.widget.Toast;

import com.ixdarel.android.frame.subscriber.WXCallbackActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信分享回调页面基类：按微信返回的结果调用 shareSuccess / shareCancle / shareFail。
 * 分享内容由发起方持有，回调中的 ShareInfo 为 null；tag 为请求的 transaction。
 */
public abstract class WXShareEntryActivity extends WXCallbackActivity {

    protected abstract void shareSuccess(ShareInfo info, int errorCode, String msg, String tag);

    protected abstract void shareCancle(ShareInfo info, int errorCode, String msg, String tag);

    protected abstract void shareFail(ShareInfo info, int errorCode, String msg, String tag);

    @Override
    public void onResp(BaseResp resp) {
        // Every code other than OK and user cancel goes to shareFail.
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
        // Runs after whichever hook was called, so the callback page closes once the result has
        // been handed over.
        finish();
    }

    /**
     * 吐司：提示加详情
     */
    protected void toastMsg(String msg, String detail) {
        Toast.makeText(this, msg + "\n" + detail, Toast.LENGTH_SHORT).show();
    }
}
