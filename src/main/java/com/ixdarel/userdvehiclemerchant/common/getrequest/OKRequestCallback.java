package com.ixdarel.userdvehiclemerchant.common.getrequest;

/**
 *  Get请求 回调接口
 */
public interface OKRequestCallback {
    /**
     * 回调结果字符串
     */
    public void onSuccess(String data);

    /**
     * 回调错误码，可以根据错误码提示相应的错误信息
     */
    public void onFailure(int errNo);

}
