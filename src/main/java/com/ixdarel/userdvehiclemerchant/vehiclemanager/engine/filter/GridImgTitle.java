/*
 * Holds a single image title string, null until set.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

public class GridImgTitle {

    private String imgTitle;

    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }
}
