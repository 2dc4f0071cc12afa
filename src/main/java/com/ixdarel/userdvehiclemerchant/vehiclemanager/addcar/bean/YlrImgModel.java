/*
 * Pairs a named picked image with a key name and an integer status, as a serializable value
 * object.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;

public class YlrImgModel implements Serializable{
    private String name;
    /**
     * Java serialization of this object also serializes this ImageItem, so that type must be
     * serializable for writing to succeed.
     */
    private ImageItem imageItem;
    private int status;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String keyName;


    /**
     * This form leaves status at 0; use the four-argument form for any other starting value.
     */
    public YlrImgModel(String name, ImageItem imageItem, String keyName) {
        this.name = name;
        this.imageItem = imageItem;
        this.keyName = keyName;
        status=0 ;
    }


    public YlrImgModel(String name, ImageItem imageItem, String keyName, int status) {
        this.name = name;
        this.imageItem = imageItem;
        this.keyName = keyName;
        this.status=status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
