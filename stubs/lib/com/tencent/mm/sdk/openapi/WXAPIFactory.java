/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves. Written
 * from this project's callers (wallet/WalletBank, zenvafen/PayOrderActivity, PayOrderActivity1),
 * not from the library's source.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Makes IWXAPI handles. There is no WeChat app on the device here, so registering fails.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // 没有安装微信
                return false;
            }
        };
    }
}
