/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves. Written
 * from this project's callers (wallet/WalletBank, wxapi/PaymentProvider, zenvafen/PayOrderActivity,
 * PayOrderActivity1, PaymentUtils), not from the library's source.
 */
package com.tencent.mm.sdk.openapi;

/**
 * The app's handle on WeChat.
 */
public interface IWXAPI {

    /**
     * Registers the app id with WeChat; false when it could not be registered.
     */
    boolean registerApp(String appId);
}
