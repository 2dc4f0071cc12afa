/*
 * Holds a brand's id and name as two strings with plain accessors; nothing here keeps the two
 * consistent.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

/**
 * 弹窗中选定的品牌（id 与名称）
 */
public class ObtainVehicleInfos {

    private String brandid;
    private String brandname;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }
}
