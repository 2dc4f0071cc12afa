/*
 * Pairs a template thumbnail bitmap with a selected flag that defaults to false. The two-argument
 * constructor sets the flag directly.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean;

import android.graphics.Bitmap;

/**
 * 模板缩略图：图片和是否选中
 */
public class SmallMtpic {

    private Bitmap bitmap;
    /**
     * Read through ischeck() rather than a get-style getter.
     */
    private boolean ischeck = false;

    public SmallMtpic(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public SmallMtpic(Bitmap bitmap, boolean ischeck) {
        this.bitmap = bitmap;
        this.ischeck = ischeck;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
