/*
 * Mutable holder for one set of detail values: a list of elements of unspecified type, an image
 * url string, several string fields, and three int fields. Every field is private and reached only
 * through its matching getter and setter pair, which read or write it directly without validation
 * or conversion. Unset string fields and the list read as null, and unset int fields read as 0, so
 * callers cannot tell an unset int from a real zero.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import java.util.List;

public class ReadyDetailEditModel {

    /**
     * Typed with a wildcard, so elements read through getList come back as Object and callers must
     * cast them to the type they expect.
     */
    private List<?> list;
    private String img_url;
    private String f_maintenancestat;
    /**
     * One of three int fields, along with f_vmid and f_mileage; each stays 0 until its setter is
     * called.
     */
    private int allcost;
    private String f_gear_mode;
    private int f_vmid;
    private String f_plate_number;
    private String f_registerdate;
    private String f_color;
    private int f_mileage;
    private String f_env_standards;
    private String f_carname;
    private String f_statusName;
    /**
     * Held as a String, unlike f_vmid, which is an int.
     */
    private String f_dvid;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getF_maintenancestat() {
        return f_maintenancestat;
    }

    public void setF_maintenancestat(String f_maintenancestat) {
        this.f_maintenancestat = f_maintenancestat;
    }

    public int getAllcost() {
        return allcost;
    }

    public void setAllcost(int allcost) {
        this.allcost = allcost;
    }

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public int getF_vmid() {
        return f_vmid;
    }

    public void setF_vmid(int f_vmid) {
        this.f_vmid = f_vmid;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
    }

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }

    public int getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(int f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_env_standards() {
        return f_env_standards;
    }

    public void setF_env_standards(String f_env_standards) {
        this.f_env_standards = f_env_standards;
    }

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_statusName() {
        return f_statusName;
    }

    public void setF_statusName(String f_statusName) {
        this.f_statusName = f_statusName;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public List<?> getList() {
        return list;
    }

    /**
     * Stores the given reference, so later changes to that list are visible through getList, and
     * null is accepted.
     */
    public void setList(List<?> list) {
        this.list = list;
    }
}
