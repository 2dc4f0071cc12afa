/*
 * Holds one message as plain String fields with a getter and setter each, on top of whatever
 * ReadyList provides. No setter checks its value, so any field may be null. The adapter reads
 * different fields per choice type and passes whole instances to detail screens as sticky EventBus
 * events.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.bean;

import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ReadyList;

/**
 * 消息bean
 */

public class MineMessage extends ReadyList {

    private String f_org_id;
    private String f_seid;
    private String f_status;
    private String f_mcid;
    private String f_typerelateid;
    /**
     * Shown as the row state for choice types 1, 2 and 3.
     */
    private String f_carname;
    /**
     * Shown as the row detail for choice type 2.
     */
    private String f_maintenancestat;
    /**
     * Passed to the car-in-store detail screen as the "f_plate_number" extra.
     */
    private String f_plate_number;
    /**
     * Shown as the name for choice types 4 and 5; null or empty shows a placeholder.
     */
    private String f_orderman;
    /**
     * Shown as the row state for choice types 4 and 5.
     */
    private String f_orderstatu;

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
    }


    /**
     * Passed as the "f_dvid" extra for choice type 1.
     */
    private String f_dvid;
    /**
     * Stored as text; the adapter appends "" when passing it, so null arrives as "null".
     */
    private String f_messid;
    /**
     * Shown as the row detail for types 1 and 3, and passed as the "f_source" extra for type 1.
     */
    private String f_source;
    /**
     * Shown as the row detail for choice types 4 and 5.
     */
    private String f_getinfo;

    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status;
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

    public String getF_typerelateid() {
        return f_typerelateid;
    }

    public void setF_typerelateid(String f_typerelateid) {
        this.f_typerelateid = f_typerelateid;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public String getF_messid() {
        return f_messid;
    }

    public void setF_messid(String f_messid) {
        this.f_messid = f_messid;
    }

    public String getF_source() {
        return f_source;
    }

    public void setF_source(String f_source) {
        this.f_source = f_source;
    }

    public String getF_maintenancestat() {
        return f_maintenancestat;
    }

    public void setF_maintenancestat(String f_maintenancestat) {
        this.f_maintenancestat = f_maintenancestat;
    }

    public String getF_orderman() {
        return f_orderman;
    }

    public void setF_orderman(String f_orderman) {
        this.f_orderman = f_orderman;
    }

    public String getF_seid() {
        return f_seid;
    }

    public void setF_seid(String f_seid) {
        this.f_seid = f_seid;
    }

    public String getF_orderstatu() {
        return f_orderstatu;
    }

    public void setF_orderstatu(String f_orderstatu) {
        this.f_orderstatu = f_orderstatu;
    }

    public String getF_getinfo() {
        return f_getinfo;
    }

    public void setF_getinfo(String f_getinfo) {
        this.f_getinfo = f_getinfo;
    }
}
