/*
 * Carries a single code string with a getter and setter and no other logic.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

/**
 * 整备状态字典项
 */
public class ReadyPullList {

    private String dbcode; // 状态编码

    public String getDbcode() {
        return dbcode;
    }

    public void setDbcode(String dbcode) {
        this.dbcode = dbcode;
    }
}
