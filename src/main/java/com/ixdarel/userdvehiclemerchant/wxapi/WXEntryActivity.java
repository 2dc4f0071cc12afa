package com.ixdarel.userdvehiclemerchant.wxapi;

import android.util.Log;

import com.ixdarel.android.frame.share.ShareInfo;
import com.ixdarel.android.frame.share.WXShareEntryActivity;

import org.simple.eventbus.EventBus;

/**
 * 微信分享回调通知
 *
 */

public class WXEntryActivity extends WXShareEntryActivity {
    /** 避免微信分享回调2次 */
    private String oldTag = "";

    @Override
    protected void onInit() {
        // 这里传入自己的Appid(微信开放平台)
        initWXAPI("YOUR_WX_APP_ID");
    }


    /**
     * 微信分享成功
     * @param info 分享信息
     * @param errorCode 错误码
     * @param msg 消息
     * @param tag 分享标记
     */
    @Override
    protected void shareSuccess(ShareInfo info, int errorCode, String msg, String tag) {
        toastMsg("微信分享成功！");
        Log.i("test1","info="+info+"--errorCode="+errorCode+"--msg="+msg+"--tag="+tag);
        if(!oldTag.equals(tag)){
            oldTag = tag;
            EventBus.getDefault().post(errorCode, "shareSuccess");
        }
        Log.i("test1","微信分享成功");
    }

    /**
     * 微信分享取消
     * @param info 分享信息
     * @param errorCode 错误码
     * @param msg 消息
     * @param tag 分享标记
     */
    @Override
    protected void shareCancle(ShareInfo info, int errorCode, String msg, String tag) {
        toastMsg("微信分享取消！");
    }

    /**
     * 微信分享失败
     * @param info 分享信息
     * @param errorCode 错误码
     * @param msg 消息
     * @param tag 分享标记
     */
    @Override
    protected void shareFail(ShareInfo info, int errorCode, String msg, String tag) {
        toastMsg("微信分享失败！", errorCode+":"+msg);
        Log.i("test1","info="+info+"--errorCode="+errorCode+"--msg="+msg+"--tag="+tag);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
