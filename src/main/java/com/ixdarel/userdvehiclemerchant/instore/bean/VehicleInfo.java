/*
 * Holds descriptive text about one vehicle, namely highlights, repair type, transfer count, two
 * dates and the owner's note, all as strings passed through plain getters and setters. Unlike
 * InStoreVehicleListInfo and VehicleDeatilsInfo, it does not implement Serializable.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

public class VehicleInfo {
    private String f_highlightdesc;

    public String getF_highlightdesc() {
        return f_highlightdesc;
    }

    public void setF_highlightdesc(String f_highlightdesc) {
        this.f_highlightdesc = f_highlightdesc;
    }

    private  String f_repairtype;//维修类型
    /**
     * Kept as text, so a count such as "2" must be parsed before comparing or adding.
     */
    private String f_transfercount;//过户次数

    public String getF_repairtype() {
        return f_repairtype;
    }

    public void setF_repairtype(String f_repairtype) {
        this.f_repairtype = f_repairtype;
    }

    public String getF_transfercount() {
        return f_transfercount;
    }

    public void setF_transfercount(String f_transfercount) {
        this.f_transfercount = f_transfercount;
    }

    /**
     * Both dates here are strings with no format check.
     */
    private String f_insurancedate;//保险到期时间
    private String f_assurancedate;
    private String f_ownerdesc;//车主描述


    public String getF_insurancedate() {
        return f_insurancedate;
    }

    public void setF_insurancedate(String f_insurancedate) {
        this.f_insurancedate = f_insurancedate;
    }

    public String getF_assurancedate() {
        return f_assurancedate;
    }

    public void setF_assurancedate(String f_assurancedate) {
        this.f_assurancedate = f_assurancedate;
    }

    public String getF_ownerdesc() {
        return f_ownerdesc;
    }

    public void setF_ownerdesc(String f_ownerdesc) {
        this.f_ownerdesc = f_ownerdesc;
    }
}
