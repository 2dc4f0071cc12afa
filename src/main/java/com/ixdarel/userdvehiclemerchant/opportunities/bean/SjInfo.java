/*
 * One business opportunity record, built in a single constructor call from twenty-two values given
 * in the list item's field order. f_fenpidto is the only mutable field; it starts null and is
 * filled in later through its setter. Creation time is held as a long, while price, vehicle-age
 * and mileage bounds stay strings, so any comparison or formatting happens in the caller.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.bean;

/**
 * 一条商机（买车或卖车），字段名同接口 queryBusinessChances 的 list 项。
 */
public class SjInfo {
    private String f_brandid;
    /**
     * Unlike every other field this is a long; its unit is whatever the source supplies, since
     * nothing here converts it.
     */
    private long f_createtime;
    private String f_org_id;
    private String f_phone;
    private String f_sjid;
    private String f_carsetid;
    private String f_vehicleagefrom;
    private String f_sjtype;
    private String f_priceto;
    private String f_fenpnameto;
    private String f_cartype;
    private String f_pricefrom;
    private String f_buyman;
    private String f_fenpidfrom;
    private String f_sjstatus;
    private String f_carset;
    private String f_vehicleageto;
    private String f_brand;
    private String f_mileage;
    private String f_sptime;
    /**
     * Kept apart from f_sjtype; the constructor takes both and does not check that they agree.
     */
    private String sjtype;
    private String f_fenpnamefrom;
    /**
     * Not a constructor parameter, so it stays null until setF_fenpidto is called.
     */
    private String f_fenpidto;

    /**
     * Positional parameters, almost all Strings: a swapped pair of arguments still compiles, so
     * callers must match this order exactly, including f_createtime as the second argument.
     */
    public SjInfo(String f_brandid, long f_createtime, String f_org_id, String f_phone, String f_sjid,
                  String f_carsetid, String f_vehicleagefrom, String f_sjtype, String f_priceto,
                  String f_fenpnameto, String f_cartype, String f_pricefrom, String f_buyman,
                  String f_fenpidfrom, String f_sjstatus, String f_carset, String f_vehicleageto,
                  String f_brand, String f_mileage, String f_sptime, String sjtype, String f_fenpnamefrom) {
        this.f_brandid = f_brandid;
        this.f_createtime = f_createtime;
        this.f_org_id = f_org_id;
        this.f_phone = f_phone;
        this.f_sjid = f_sjid;
        this.f_carsetid = f_carsetid;
        this.f_vehicleagefrom = f_vehicleagefrom;
        this.f_sjtype = f_sjtype;
        this.f_priceto = f_priceto;
        this.f_fenpnameto = f_fenpnameto;
        this.f_cartype = f_cartype;
        this.f_pricefrom = f_pricefrom;
        this.f_buyman = f_buyman;
        this.f_fenpidfrom = f_fenpidfrom;
        this.f_sjstatus = f_sjstatus;
        this.f_carset = f_carset;
        this.f_vehicleageto = f_vehicleageto;
        this.f_brand = f_brand;
        this.f_mileage = f_mileage;
        this.f_sptime = f_sptime;
        this.sjtype = sjtype;
        this.f_fenpnamefrom = f_fenpnamefrom;
    }

    public long getF_createtime() {
        return f_createtime;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public String getF_phone() {
        return f_phone;
    }

    public String getF_sjid() {
        return f_sjid;
    }

    public String getF_sjtype() {
        return f_sjtype;
    }

    public String getF_fenpnameto() {
        return f_fenpnameto;
    }

    public String getF_buyman() {
        return f_buyman;
    }

    public String getF_carset() {
        return f_carset;
    }

    public String getF_fenpnamefrom() {
        return f_fenpnamefrom;
    }

    /** 分配给的员工 id；列表接口不带它，构造后为 null */
    public String getF_fenpidto() {
        return f_fenpidto;
    }

    /**
     * The only setter in the class; it assigns the colleague id after construction.
     */
    public void setF_fenpidto(String f_fenpidto) {
        this.f_fenpidto = f_fenpidto;
    }
}
