/*
 * Holds the text, title, image and link for one share in fields that only have setters. toString
 * reports only whether an image is set and does not print the Bitmap.
 */
package com.ixdarel.android.frame.share;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareInfo {

    private String text;
    private String title;
    private Bitmap imageBitmap;
    private String url;

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareInfo{title='" + title + "', text='" + text + "', url='" + url
                + "', image=" + (imageBitmap != null) + "}";
    }
}
