/*
 * Serializable holder for one stock-warning setting. It is passed between screens as an intent
 * extra and read through its getters, and every field is a String.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.setup.librarysave.bean;

import java.io.Serializable;

public class StockInfoBean implements Serializable {

    /**
     * Per the comment, "1" means enabled. The settings screen checks only for "1" and treats any
     * other value as off.
     */
    private String f_ison;// 0：没开启  1：开启
    private String f_waid;
    private String f_org_id;
    private String f_mcid;
    /**
     * Stored as text. The settings screen displays it and sends it back as f_days.
     */
    private String f_days;// 天数设置

    public StockInfoBean() {

    }

    public String getF_ison() {
        return f_ison;
    }

    public void setF_ison(String f_ison) {
        this.f_ison = f_ison;
    }

    public String getF_waid() {
        return f_waid;
    }

    public void setF_waid(String f_waid) {
        this.f_waid = f_waid;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public String getF_days() {
        return f_days;
    }

    public void setF_days(String f_days) {
        this.f_days = f_days;
    }


}
