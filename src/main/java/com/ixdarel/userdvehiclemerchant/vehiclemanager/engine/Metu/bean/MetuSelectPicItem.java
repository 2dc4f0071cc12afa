/*
 * Holds one selectable vehicle picture as a drawable already loaded by Glide; the setter can
 * replace the drawable.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * 可选的一张车辆图片（Glide 加载好的图）
 */
public class MetuSelectPicItem {

    private GlideDrawable drawable;

    public MetuSelectPicItem(GlideDrawable drawable) {
        this.drawable = drawable;
    }

    public GlideDrawable getDrawable() {
        return drawable;
    }

    public void setDrawable(GlideDrawable drawable) {
        this.drawable = drawable;
    }
}
