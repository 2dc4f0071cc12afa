/*
 * Holds the strings f_vmdid, f_item, f_cost and f_desc plus a choose flag, and implements
 * Serializable so instances can be put into an Intent or Bundle as serializable extras.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import java.io.Serializable;

public class NewAddProject implements Serializable{
    private String f_vmdid;

    public String getF_vmdid() {
        return f_vmdid;
    }

    public void setF_vmdid(String f_vmdid) {
        this.f_vmdid = f_vmdid;
    }

    public String getF_item() {
        return f_item;
    }

    public void setF_item(String f_item) {
        this.f_item = f_item;
    }

    public String getF_cost() {
        return f_cost;
    }

    public void setF_cost(String f_cost) {
        this.f_cost = f_cost;
    }

    public String getF_desc() {
        return f_desc;
    }

    public void setF_desc(String f_desc) {
        this.f_desc = f_desc;
    }

    private String f_item;
    private String f_cost;
    private String f_desc;
    /**
     * Unlike the isChoose of EditingReadyAddProjects.ListBean, this starts null, so getChoose
     * returns null until setChoose is called.
     */
    private Boolean isChoose;

    public Boolean getChoose() {
        return isChoose;
    }

    public void setChoose(Boolean choose) {
        isChoose = choose;
    }
}
