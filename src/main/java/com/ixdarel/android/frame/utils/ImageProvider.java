/*
 * Wraps Picasso's global instance behind a lazily created singleton and loads a URL into an
 * ImageView, optionally with one drawable shown both while loading and on failure; blank URLs
 * become null before they reach Picasso.
 */
package com.ixdarel.android.frame.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 图片加载（Picasso）
 */
public class ImageProvider {

    private static ImageProvider sInstance;

    private ImageProvider() {
    }

    public static synchronized ImageProvider getInstance() {
        if (sInstance == null) {
            sInstance = new ImageProvider();
        }
        return sInstance;
    }

    public void loadImage(ImageView view, String url) {
        Picasso.get().load(emptyToNull(url)).into(view);
    }

    /**
     * 加载中和加载失败时显示 placeholder
     */
    public void loadImage(ImageView view, String url, @DrawableRes int placeholder) {
        Picasso.get().load(emptyToNull(url)).placeholder(placeholder).error(placeholder).into(view);
    }

    // Picasso 不接受空字符串，按没有图片处理
    private static String emptyToNull(String url) {
        // For example "  " trims to length 0 and becomes null, while a null input stays null.
        return url == null || url.trim().length() == 0 ? null : url;
    }
}
