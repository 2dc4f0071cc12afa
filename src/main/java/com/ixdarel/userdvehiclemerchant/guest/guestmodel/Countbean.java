/*
 * Holds one entry of nine String properties, each with a plain getter and setter and no
 * validation. FollowCount keeps a list of these entries in its carData field. Unlike Car and
 * FwdCar, this class is not Serializable, so it cannot travel through Java serialization.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

public class Countbean{
    /**
     * Every field starts as null. Several names, such as f_brand and f_img_url, also appear in
     * FollowCount, but the two classes share no code, so values are never copied between them.
     */
    private String f_brand;
    private String f_createtime;
    private String f_editor;
    private String f_edittime;
    private String f_followid;
    private String f_followvehicleid;
    private String f_img_url;
    private String f_org_id;
    private String f_vehicleid;

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(String f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_editor() {
        return f_editor;
    }

    public void setF_editor(String f_editor) {
        this.f_editor = f_editor;
    }

    public String getF_edittime() {
        return f_edittime;
    }

    public void setF_edittime(String f_edittime) {
        this.f_edittime = f_edittime;
    }

    public String getF_followid() {
        return f_followid;
    }

    public void setF_followid(String f_followid) {
        this.f_followid = f_followid;
    }

    public String getF_followvehicleid() {
        return f_followvehicleid;
    }

    public void setF_followvehicleid(String f_followvehicleid) {
        this.f_followvehicleid = f_followvehicleid;
    }

    public String getF_img_url() {
        return f_img_url;
    }

    public void setF_img_url(String f_img_url) {
        this.f_img_url = f_img_url;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_vehicleid() {
        return f_vehicleid;
    }

    public void setF_vehicleid(String f_vehicleid) {
        this.f_vehicleid = f_vehicleid;
    }
}
