/*
 * Bitmap helpers that encode a string as a QR code with ZXing, draw one bitmap over a copy of
 * another, and download an image over HTTP. The two watermark entry points convert their dp
 * paddings to pixels, measured from the top-left or the bottom-right, and share one drawing
 * routine. The download resolves its address through HttpPublisher before connecting.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixdarel.android.frame.publisher.HttpPublisher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片小工具：二维码、水印、下载网络图片
 */
public class Image_Util {

    /**
     * 生成内容为 content 的二维码图片（黑码白底），失败时返回 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        if (content == null || content.length() == 0 || width < 1 || height < 1) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The UTF-8 hint lets non-ASCII text be encoded. A margin of 1 module keeps the blank
            // border around the code narrow.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The encoder is given the requested size, so the matrix is width by height. Each
            // array entry is one pixel, stored row by row.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and all others opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            Log.e("Image_Util", "createQRImage", e);
            return null;
        }
    }

    /**
     * 水印画在左上角，离左边 paddingLeft、离上边 paddingTop（dp）
     */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        return createWaterBitmap(src, watermark, dp2px(context, paddingLeft), dp2px(context, paddingTop));
    }

    /**
     * 水印画在右下角，离右边 paddingRight、离下边 paddingBottom（dp）
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        // Offsets are measured from the far edges. For a 1000-pixel-wide source, a 200-pixel-wide
        // watermark and 10dp at density 2, left is 1000 - 200 - 20 = 780.
        return createWaterBitmap(src, watermark,
                src.getWidth() - watermark.getWidth() - dp2px(context, paddingRight),
                src.getHeight() - watermark.getHeight() - dp2px(context, paddingBottom));
    }

    private static Bitmap createWaterBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        if (src == null) {
            return null;
        }
        // The output keeps the source's size, so any part of the watermark past the edges is
        // clipped.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, left, top, null);
        canvas.save();
        canvas.restore();
        return out;
    }

    private static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 1.5 gives 15, and 3dp at density 1.5 gives (int) 5.0 = 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 下载网络图片（不要在主线程调用），地址为空或下载失败时返回 null
     */
    public static Bitmap returnBitmap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            // This is blocking network I/O with 10-second connect and read timeouts. Any
            // exception, including a malformed address, is logged and yields null.
            conn = (HttpURLConnection) new URL(HttpPublisher.resolveUrl(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();
            // decodeStream itself returns null when the data cannot be decoded as an image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Image_Util", "returnBitmap " + url, e);
            return null;
        } finally {
            // The stream and the connection are released on every path, including a successful
            // return.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
