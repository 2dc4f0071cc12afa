/*
 * Sends GET or form POST requests through the given OkHttpClient and reports each result once on
 * the main thread. send resolves the URL, copies the parameters into either the query string or a
 * form body, then enqueues the call. Success delivers the body text. A bad URL, a network error or
 * an unreadable body delivers ERROR_NET, and a non-2xx reply delivers the HTTP status code.
 */
package com.ixdarel.userdvehiclemerchant.common.getrequest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixdarel.android.frame.publisher.HttpPublisher;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Get请求：参数拼在地址后面（post 时放在表单里），结果在主线程回调 OKRequestCallback。
 * 地址经 HttpPublisher.resolveUrl 改写（设置了 server 时发往该服务器）。
 */
public class OKClient {

    private static final String TAG = "OKClient";
    /**
     * 网络不通时回调的错误码
     */
    public static final int ERROR_NET = 0;

    private OkHttpClient mClient;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever OkHttp thread finishes
     * the call.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public OKClient(OkHttpClient client) {
        mClient = client;
    }

    public void get(String url, RequestParam params, final OKRequestCallback callback) {
        send(url, params, false, callback);
    }

    /**
     * Post请求：参数放在表单里（密码不进地址），结果同 get。
     */
    public void post(String url, RequestParam params, final OKRequestCallback callback) {
        send(url, params, true, callback);
    }

    private void send(String url, RequestParam params, boolean form, final OKRequestCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(HttpPublisher.resolveUrl(url));
        if (httpUrl == null) {
            Log.e(TAG, "bad url: " + url);
            // Even this immediate failure is posted, so the callback never runs inside the
            // caller's get or post call.
            postFailure(callback, ERROR_NET);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                // Entries with a null key or value are dropped instead of being sent.
                if (entry.getKey() != null && entry.getValue() != null) {
                    // For POST, query parameters already in the URL stay there; only the
                    // RequestParam entries go into the body, which is empty when there are none.
                    if (form) {
                        body.add(entry.getKey(), entry.getValue());
                    } else {
                        builder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        mClient.newCall(form ? request.post(body.build()).build() : request.get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + call.request().url(), e);
                postFailure(callback, ERROR_NET);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A status such as 404 is passed as errNo, which keeps it distinct from
                        // ERROR_NET, which is 0.
                        postFailure(callback, response.code());
                        return;
                    }
                    // The body is read here on the OkHttp thread, before the close in finally,
                    // because it cannot be read once the response is closed.
                    final String body = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "bad reply: " + call.request().url(), e);
                    postFailure(callback, ERROR_NET);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postFailure(final OKRequestCallback callback, final int errNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errNo);
            }
        });
    }
}
