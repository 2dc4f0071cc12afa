/*
 * Holds one record of seventeen String properties plus a list of Countbean entries, each behind a
 * plain getter and setter. The list field is public and also has accessors, so code can replace it
 * directly or through setCarData; both paths change the same field. It is not Serializable and
 * does no checking, so null, empty or malformed values pass through unchanged.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

import java.util.List;

public class FollowCount {
    /**
     * Starts as null until assigned, so iterating getCarData() without a null check fails on any
     * record that never had a list set.
     */
    public List<Countbean> carData;
    /**
     * Every String field starts as null because none has an initializer.
     */
    private String f_brand;
    private String f_createtime;
    private String f_editor;
    private String f_edittime;
    /**
     * f_followdate is a String, so sorting by it compares text unless the caller parses it first;
     * text order matches time order only for fixed-width formats such as yyyy-MM-dd.
     */
    private String f_followdate;
    private String f_followdesc;
    private String f_followid;
    private String f_followman;
    private String f_followstatu;
    private String f_followvehicleid;
    private String f_img_url;
    private String f_level;
    private String f_mcid;
    private String f_org_id;
    private String f_seid;
    private String f_vehicleid;
    /**
     * isreach is a String, not a boolean, so a check must compare its text rather than test it
     * directly.
     */
    private String isreach;

    public List<Countbean> getCarData() {
        return carData;
    }

    /**
     * Stores the given list reference without copying, so edits to the caller's list show up here
     * too.
     */
    public void setCarData(List<Countbean> carData) {
        this.carData = carData;
    }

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

    public String getF_followdate() {
        return f_followdate;
    }

    public void setF_followdate(String f_followdate) {
        this.f_followdate = f_followdate;
    }

    public String getF_followdesc() {
        return f_followdesc;
    }

    public void setF_followdesc(String f_followdesc) {
        this.f_followdesc = f_followdesc;
    }

    public String getF_followid() {
        return f_followid;
    }

    public void setF_followid(String f_followid) {
        this.f_followid = f_followid;
    }

    public String getF_followman() {
        return f_followman;
    }

    public void setF_followman(String f_followman) {
        this.f_followman = f_followman;
    }

    public String getF_followstatu() {
        return f_followstatu;
    }

    public void setF_followstatu(String f_followstatu) {
        this.f_followstatu = f_followstatu;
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

    public String getF_level() {
        return f_level;
    }

    public void setF_level(String f_level) {
        this.f_level = f_level;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_seid() {
        return f_seid;
    }

    public void setF_seid(String f_seid) {
        this.f_seid = f_seid;
    }

    public String getF_vehicleid() {
        return f_vehicleid;
    }

    public void setF_vehicleid(String f_vehicleid) {
        this.f_vehicleid = f_vehicleid;
    }

    public String getIsreach() {
        return isreach;
    }

    public void setIsreach(String isreach) {
        this.isreach = isreach;
    }
}
