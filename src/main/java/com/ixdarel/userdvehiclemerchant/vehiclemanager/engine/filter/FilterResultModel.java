/*
 * Holds the current value of each of seven filter conditions as one string per condition. Each
 * field starts as an empty string, so a condition that was never chosen reads as "" rather than
 * null and can be joined or compared without a null check. Passing null to a setter stores null,
 * so callers keep that default by passing "" for no choice. The model has no logic of its own, so
 * any format for the values, such as price or mileage ranges, is set by whoever fills it in.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

/**
 *         Explain:映射筛选条件的实体类,默认没有筛选的为""组成的数据流
 */
public class FilterResultModel {
    /*车辆状态*/
    private String f_vehicletype = "";
    /*颜色*/
    private String f_color = "";
    /*变速箱*/
    private String f_gear_mode = "";
    /*国别*/
    private String f_country = "";
    /*表显里程*/
    private String f_mileage = "";
    //价格区间
    private String f_price = "";
    /*上牌时间*/
    private String f_registercode = "";

    public String getF_vehicletype() {
        return f_vehicletype;
    }

    public void setF_vehicletype(String f_vehicletype) {
        this.f_vehicletype = f_vehicletype;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public String getF_country() {
        return f_country;
    }

    public void setF_country(String f_country) {
        this.f_country = f_country;
    }

    public String getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }

    public String getF_registercode() {
        return f_registercode;
    }

    public void setF_registercode(String f_registercode) {
        this.f_registercode = f_registercode;
    }

}
