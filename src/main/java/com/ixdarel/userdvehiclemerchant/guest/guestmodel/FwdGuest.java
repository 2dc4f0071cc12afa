/*
 * Holds one record of twenty-eight String properties plus a list of FwdCar entries, each behind a
 * plain getter and setter with no checks. Every string except f_followdate starts as the empty
 * string rather than null, while f_followdate and carData start as null. Because it is
 * Serializable, each FwdCar in carData is written and read along with it.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

import java.io.Serializable;
import java.util.List;

public class FwdGuest implements Serializable {
    /**
     * Starts as the empty string, so a null check alone cannot tell whether it was ever set, and a
     * setter can still store null.
     */
    private String cityName = "";

    private String provinceName = "";

    private String f_sendman="";


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Unlike the strings around it, carData has no initializer and reads as null until setCarData
     * runs.
     */
    private List<FwdCar> carData ;

    private String f_orderstatu = "";

    /**
     * f_phone is plain text with no format check; any digits, spaces or other characters pass
     * through as given.
     */
    private String f_phone = "";

    private String f_ordertime = "";

    /**
     * The time fields f_ordertime, f_createtime, f_sendtime and f_edittime are text too, so
     * sorting or comparing them depends on the string format the data arrives in.
     */
    private String f_createtime = "";

    private String f_org_id = "";

    private String f_carbrandid = "";

    private String f_intentid = "";

    private String f_sendid = "";

    private String f_carset = "";

    private String f_carsetid = "";

    private String f_brand = "";

    private String f_sendtime = "";

    /**
     * f_lowerprice and f_upperprice are text, so comparing them as numbers means parsing both, and
     * that parsing must handle the empty default and non-numeric values.
     */
    private String f_lowerprice = "";

    private String f_orderman = "";

    private String f_upperprice = "";

    private String f_edittime = "";

    private String f_seid = "";

    private String f_mcid = "";

    private String f_editor = "";

    private String f_orderid = "";

    private String f_remark = "";

    private String f_dvid = "";

    private String f_source = "";

    private String f_getinfo = "";

    /**
     * f_followdate is the only string without an initializer, so it starts as null while every
     * other string starts empty.
     */
    private String f_followdate;

    public List<FwdCar> getCarData() {
        return carData;
    }

    /**
     * Stores the caller's list as is; serializing this object then requires that list and each
     * element in it to be serializable, which FwdCar is.
     */
    public void setCarData(List<FwdCar> carData) {
        this.carData = carData;
    }

    /**
     * Setters store whatever they receive, including null, replacing the empty-string default.
     */
    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(String f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
    }

    public String getF_carset() {
        return f_carset;
    }

    public void setF_carset(String f_carset) {
        this.f_carset = f_carset;
    }

    public String getF_carsetid() {
        return f_carsetid;
    }

    public void setF_carsetid(String f_carsetid) {
        this.f_carsetid = f_carsetid;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(String f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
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

    public String getF_getinfo() {
        return f_getinfo;
    }

    public void setF_getinfo(String f_getinfo) {
        this.f_getinfo = f_getinfo;
    }

    public String getF_intentid() {
        return f_intentid;
    }

    public void setF_intentid(String f_intentid) {
        this.f_intentid = f_intentid;
    }

    public String getF_lowerprice() {
        return f_lowerprice;
    }

    public void setF_lowerprice(String f_lowerprice) {
        this.f_lowerprice = f_lowerprice;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public String getF_orderid() {
        return f_orderid;
    }

    public void setF_orderid(String f_orderid) {
        this.f_orderid = f_orderid;
    }

    public String getF_orderman() {
        return f_orderman;
    }

    public void setF_orderman(String f_orderman) {
        this.f_orderman = f_orderman;
    }

    public String getF_orderstatu() {
        return f_orderstatu;
    }

    public void setF_orderstatu(String f_orderstatu) {
        this.f_orderstatu = f_orderstatu;
    }

    public String getF_ordertime() {
        return f_ordertime;
    }

    public void setF_ordertime(String f_ordertime) {
        this.f_ordertime = f_ordertime;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_phone() {
        return f_phone;
    }

    public void setF_phone(String f_phone) {
        this.f_phone = f_phone;
    }

    public String getF_remark() {
        return f_remark;
    }

    public void setF_remark(String f_remark) {
        this.f_remark = f_remark;
    }

    public String getF_seid() {
        return f_seid;
    }

    public void setF_seid(String f_seid) {
        this.f_seid = f_seid;
    }

    public String getF_sendid() {
        return f_sendid;
    }

    public void setF_sendid(String f_sendid) {
        this.f_sendid = f_sendid;
    }

    public String getF_sendman() {
        return f_sendman;
    }

    public void setF_sendman(String f_sendman) {
        this.f_sendman = f_sendman;
    }

    public String getF_sendtime() {
        return f_sendtime;
    }

    public void setF_sendtime(String f_sendtime) {
        this.f_sendtime = f_sendtime;
    }

    public String getF_source() {
        return f_source;
    }

    public void setF_source(String f_source) {
        this.f_source = f_source;
    }

    public String getF_upperprice() {
        return f_upperprice;
    }

    public void setF_upperprice(String f_upperprice) {
        this.f_upperprice = f_upperprice;
    }

    /**
     * Returns null, not the empty string, when setF_followdate was never called.
     */
    public String getF_followdate() {
        return f_followdate;
    }

    public void setF_followdate(String f_followdate) {
        this.f_followdate = f_followdate;
    }
}
