/*
 * Uploads images one at a time on a single background thread as multipart form posts with one
 * field named file. Each call captures the current upload URL, increments a pending counter and
 * queues a task. The task uploads the image and adds the caller's id to the parsed JSON reply or
 * to a failure object. It then decrements the counter and posts that object on EventBus under the
 * caller's tag.
 */
package com.ixdarel.android.frame.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpPublisher;

import org.simple.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：按队列逐张以 multipart POST 上传，应答 JSON 中放入调用方的 id，
 * 以 eventTag 通过 EventBus 发布。失败时 errCode 为 4369、errName 为原因。
 */
public class UploadImageProvider {

    private static final String TAG = "UploadImageProvider";
    private static final int ERR_CHECK = 4369;
    private static final MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");

    private static UploadImageProvider sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    /** 上传队列，一次一张 */
    private final ExecutorService mQueue = Executors.newSingleThreadExecutor();
    /** 未完成的上传数 */
    private final AtomicInteger mQueueSize = new AtomicInteger();
    /**
     * volatile, so a URL set on one thread is seen when another thread queues an upload.
     */
    private volatile String mHttpUrl;

    private UploadImageProvider() {
    }

    public static synchronized UploadImageProvider getInstance() {
        if (sInstance == null) {
            sInstance = new UploadImageProvider();
        }
        return sInstance;
    }

    /**
     * 设置上传地址（之后加入队列的图片都传到这里）
     */
    public void setHttpUrl(String url) {
        this.mHttpUrl = url;
    }

    /**
     * 还没完成的上传数
     */
    public int getQueueSize() {
        return mQueueSize.get();
    }

    public void uploadImage(Bitmap bitmap, String eventTag, String id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compression runs on the calling thread at full JPEG quality, and the whole encoded image
        // stays in memory until its upload finishes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        enqueue(RequestBody.create(IMAGE_JPEG, out.toByteArray()), "image.jpg", eventTag, id);
    }

    public void uploadImage(String filePath, String eventTag, String id) {
        File file = new File(filePath);
        enqueue(RequestBody.create(IMAGE_JPEG, file), file.getName(), eventTag, id);
    }

    private void enqueue(final RequestBody image, final String fileName, final String eventTag, final String id) {
        // Read once here, so calling setHttpUrl later does not redirect uploads already in the
        // queue.
        final String url = mHttpUrl;
        // Incremented before the task is submitted, so getQueueSize counts this upload as soon as
        // uploadImage returns.
        mQueueSize.incrementAndGet();
        mQueue.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = upload(url, image, fileName);
                // The id is added to failure objects too, so a subscriber can match every reply to
                // its image.
                result.put("id", id);
                // 先出队再发布，订阅者看到的是剩余数
                mQueueSize.decrementAndGet();
                EventBus.getDefault().post(result, eventTag);
            }
        });
    }

    private JSONObject upload(String url, RequestBody image, String fileName) {
        try {
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, image)
                    .build();
            Request request = new Request.Builder()
                    .url(HttpPublisher.resolveUrl(url))
                    .post(body)
                    .build();
            Response response = mClient.newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    return failure("上传失败：HTTP " + response.code());
                }
                JSONObject result = JSON.parseObject(response.body().string());
                // A null parse result is turned into a failure object, so subscribers always
                // receive a JSONObject.
                return result == null ? failure("上传失败：应答为空") : result;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + url, e);
            return failure("上传失败：" + e.getMessage());
        }
    }

    private static JSONObject failure(String errName) {
        JSONObject result = new JSONObject();
        result.put("errCode", ERR_CHECK);
        result.put("errName", errName);
        return result;
    }
}
