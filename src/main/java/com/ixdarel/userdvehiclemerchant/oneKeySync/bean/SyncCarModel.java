/*
 * Holds one synced car record, with its fields and image list, for KeySynCarList_Adapter to read
 * when binding a row. The getters return stored values, except that getCreatetime trims its value,
 * and setImg_url ignores null.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync.bean;

import java.util.List;

public class SyncCarModel {

    private String f_carname; //名称
    private String f_registerdate; //年份
    private String f_mileage; //公里
    private String f_issuccess; //成功
    private String createtime; //创建时间
    /**
     * Stays null until a non-null list is set. The adapter checks for null and for an empty list
     * before reading the first entry.
     */
    private List<Img_url> img_url; //图片

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public String getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_issuccess() {
        return f_issuccess;
    }

    public void setF_issuccess(String f_issuccess) {
        this.f_issuccess = f_issuccess;
    }

    /**
     * For a value in yyyy-MM-dd HH:mm:ss form, this returns MM-dd HH:mm:ss. A null createtime
     * throws NullPointerException, and a string shorter than five characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getCreatetime() {
        return createtime.substring(5); //2017-11-21 23:09:38 只取后面的11-21 23:09:38
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<Img_url> getImg_url() {
        return img_url;
    }

    /**
     * A null argument is ignored, so the list set earlier (or null) stays.
     */
    public void setImg_url(List<Img_url> img_url) {
        if (null != img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * One picture entry; the adapter reads only the imgpath of the first entry.
     */
    public static class Img_url {
        private String imgpath; //图片路径
        private String position_name; // 位置名称

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

    }


}
