/*
 * Sends each HttpMethod as a form POST on OkHttp threads. Once the object's data is filled, the
 * same object is posted on the default EventBus under the caller's tag. Every outcome is posted. A
 * good JSON reply goes as it is. A network failure becomes errCode 4353. A bad URL, a non-2xx
 * status, or a body that does not parse becomes errCode 4369. Each failure also carries a flag and
 * a message. The client comes from initialize or is created on first use. resolveUrl can send
 * every request to the server named in the server system property.
 */
package com.ixdarel.android.frame.publisher;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求发布者：在后台线程以表单 POST 发出请求，应答解析成 JSON 后，
 * 以同一个 HttpMethod 通过 EventBus 按 tag 发布（主线程送达）。
 */
public class HttpPublisher {

    private static final String TAG = "HttpPublisher";

    /** 网络不通 */
    private static final String ERR_NET_CHECK = "4353";
    /** 后台异常或应答不是 JSON */
    private static final String ERR_CHECK = "4369";
    /**
     * Goes into the flag field of every failure object.
     */
    private static final String FLAG_FAIL = "0X1101";
    private static final String MSG_NET_CHECK = "请检查网络连接是否正常";
    private static final String MSG_CHECK = "后台异常，测试人员联系后台";

    /** 系统属性 server：设置后所有请求都发往该服务器，保留原地址的路径和参数 */
    private static final String PROPERTY_SERVER = "server";

    /**
     * Singleton created on first use. getInstance is synchronized, so threads cannot create two
     * instances.
     */
    private static HttpPublisher sInstance;

    private OkHttpClient mClient;

    private HttpPublisher() {
    }

    public static synchronized HttpPublisher getInstance() {
        if (sInstance == null) {
            sInstance = new HttpPublisher();
        }
        return sInstance;
    }

    /**
     * 设置（或替换）发请求用的 OkHttpClient
     */
    public synchronized void initialize(Context context, OkHttpClient client) {
        // A later call replaces the client for every request sent after it.
        this.mClient = client;
    }

    private synchronized OkHttpClient getClient() {
        // Falls back to a default client when initialize has not been called.
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }

    /**
     * 发送请求，结果（成功或失败）都以 tag 发布
     */
    public void sendRequest(final HttpMethod method, final String tag) {
        Request request;
        try {
            FormBody.Builder body = new FormBody.Builder();
            Map<String, ?> params = method.getParam();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // Entries with a null key or value are skipped. Every other value is sent as
                    // its String.valueOf text, so the integer 2 is sent as 2.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        body.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            // OkHttp's Request.Builder.url throws for a URL it cannot parse, and the catch below
            // turns that into a 4369 reply.
            request = new Request.Builder()
                    .url(resolveUrl(method.getUrl()))
                    .post(body.build())
                    .build();
        } catch (RuntimeException e) {
            // 地址无法解析：同样在后台发布，调用方总是在 sendRequest 返回后才收到应答
            Log.e(TAG, "bad url: " + method.getUrl(), e);
            // Runs on the client's executor, so the failure is posted from a background thread,
            // the same as a normal reply.
            getClient().dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    method.setData(failure(ERR_CHECK, MSG_CHECK));
                    EventBus.getDefault().post(method, tag);
                }
            });
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + method.getUrl(), e);
                // This is the same 4353 code that PaymentActivity checks before it passes on the
                // message.
                method.setData(failure(ERR_NET_CHECK, MSG_NET_CHECK));
                EventBus.getDefault().post(method, tag);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // parse closes the response in every case, so nothing here needs to.
                method.setData(parse(method, response));
                EventBus.getDefault().post(method, tag);
            }
        });
    }

    private JSONObject parse(HttpMethod method, Response response) {
        try {
            // Any status outside 200 to 299 is treated as a bad reply, and the body is not read.
            if (!response.isSuccessful()) {
                Log.e(TAG, "http " + response.code() + ": " + method.getUrl());
                return failure(ERR_CHECK, MSG_CHECK);
            }
            String body = response.body().string();
            // A null result maps to the same 4369 failure. A body that throws while parsing lands
            // in the catch below.
            JSONObject data = JSON.parseObject(body);
            if (data == null) {
                return failure(ERR_CHECK, MSG_CHECK);
            }
            return data;
        } catch (Exception e) {
            Log.e(TAG, "bad reply: " + method.getUrl(), e);
            return failure(ERR_CHECK, MSG_CHECK);
        } finally {
            // Closing here releases the connection even when reading or parsing failed.
            response.close();
        }
    }

    /**
     * Builds the reply for every failure, so subscribers can always read errCode, flag and
     * message.
     */
    private static JSONObject failure(String errCode, String message) {
        JSONObject data = new JSONObject();
        data.put("errCode", errCode);
        data.put("flag", FLAG_FAIL);
        data.put("message", message);
        return data;
    }

    /**
     * 设置了系统属性 server（如 http://127.0.0.1:8089）时，把地址的协议、主机和端口换成它，
     * 保留路径和参数；未设置时原样返回。
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(PROPERTY_SERVER);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        // A URL without :// is returned unchanged, even when the property is set.
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        // Skips the host and port up to the first slash, question mark or hash. If none is found,
        // pathStart reaches the end of the string and rest is empty.
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String rest = url.substring(pathStart);
        if (rest.length() == 0 || rest.charAt(0) != '/') {
            rest = "/" + rest;
        }
        return server + rest;
    }
}
