/*
 * Holds one request's URL and form parameters and, once it is answered, the parsed JSON reply.
 * HttpPublisher fills in the reply and posts this same object back.
 */
package com.ixdarel.android.frame.publisher;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 请求与应答：请求地址、表单参数，应答后 data() 为解析出的 JSON。
 */
public class HttpMethod {

    private String mUrl;
    private Map<String, ?> mParam;
    /** 应答数据，失败时为 errCode/flag/message，永不为空 */
    private JSONObject mData = new JSONObject();

    public HttpMethod(String url, Map<String, ?> params) {
        this.mUrl = url;
        this.mParam = params;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 构造时传入的参数，订阅者据此判断应答属于哪一页、哪个筛选
     */
    public Map<String, ?> getParam() {
        return mParam;
    }

    public JSONObject data() {
        return mData;
    }

    void setData(JSONObject data) {
        // Package-private so that only the publisher sets the reply. A null reply becomes an empty
        // object, so data() never returns null.
        this.mData = data == null ? new JSONObject() : data;
    }
}
