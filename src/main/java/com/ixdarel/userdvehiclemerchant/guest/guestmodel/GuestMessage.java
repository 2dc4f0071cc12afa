/*
 * Holds one guest order as a flat set of public String fields, each also reachable through a plain
 * getter and setter. Nothing here parses or checks values, so prices, times, ids and flags all
 * stay as text and any number or date handling happens in callers. The only logic is in
 * getF_source, which supplies a default when the source is unset. Implementing Serializable lets a
 * whole instance be written and read through Java serialization.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and bytes serialized before the change then fail to
 * deserialize.
 */
public class GuestMessage implements Serializable {
    /**
     * f_orderman 下定人
     * f_sendman 派发人
     * f_sendid 派发人里的wid
     * f_brand 品牌
     * f_carset 车系名称
     * f_lowerprice 最低价
     * f_upperprice 最高价
     * f_ordertime 时间
     * f_carsetid 车系id
     * f_carbrandid 品牌id
     * f_phone 手机号
     * f_org_id 经销商编号
     * f_seid 经销商名称
     * f_city 城市列表，用逗号分开的
     * f_province 省代码
     * f_createtime  创建时间
     * f_editor 创建人
     * f_remark 备注
     * f_sendtime 派发时间
     * f_orderid 订单号
     * f_orderstatu 订单状态
     * f_getinfo 是否查看订单客户信息 1,是 0 否
     * carData 车龄
     * f_edittime  上一次编辑时间
     * f_source
     * 1:家装意向单数据来源于手机APP
     * 2:家装意向单数据来源于PC管理平台
     */
    public String f_orderman;
    public String f_sendman;
    public String f_sendid;
    public String f_brand;
    public String f_carset;
    /**
     * f_lowerprice and f_upperprice are text, so comparing them as strings puts "100" before "20".
     * Parse them to numbers before any range check.
     */
    public String f_lowerprice;
    public String f_upperprice;
    public String f_ordertime;
    public String f_carsetid;
    public String f_carbrandid;
    public String f_phone;
    public String f_org_id;
    public String f_seid;
    /**
     * The comma-joined city list is kept as one String. Nothing here splits or trims it, so
     * callers must handle any spaces after the commas.
     */
    public String f_city;
    public String f_province;
    /**
     * f_dvid, f_mcid and f_intentid are not in the field list above. Like the rest, they have no
     * default and stay null until set.
     */
    public String f_dvid;
    public String f_mcid;
    public String f_createtime;
    public String f_editor;
    public String f_remark;
    public String f_sendtime;
    public String f_orderid;
    public String f_orderstatu;
    /**
     * Because the flag is a String, compare it with "1".equals(f_getinfo) rather than
     * Integer.parseInt. parseInt throws on a null value.
     */
    public String f_getinfo;
    public String carData;
    public String f_edittime;
    public String f_intentid;
    /**
     * The fields are public, so reading f_source directly skips the default that getF_source
     * applies. Code that needs a non-empty source should use the getter.
     */
    public String f_source;
    public String getCarData() {
        return carData;
    }

    public void setCarData(String carData) {
        this.carData = carData;
    }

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

    public String getF_city() {
        return f_city;
    }

    public void setF_city(String f_city) {
        this.f_city = f_city;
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

    public String getF_province() {
        return f_province;
    }

    public void setF_province(String f_province) {
        this.f_province = f_province;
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
        // TextUtils.isEmpty is true for both null and "", so both yield "2". Any other value is
        // returned unchanged, including whitespace such as " ".
        if(TextUtils.isEmpty(f_source)){
            return "2";
        }
        return f_source;
    }

    /**
     * The value is stored as given. Setting null or "" still makes getF_source report "2"
     * afterwards.
     */
    public void setF_source(String f_source) {
        this.f_source = f_source;
    }

    public String getF_upperprice() {
        return f_upperprice;
    }

    public void setF_upperprice(String f_upperprice) {
        this.f_upperprice = f_upperprice;
    }
}
