/*
 * Holds a mutable listing record that can be written with Java object serialization, since it
 * implements Serializable and all its fields are Strings, ints, a long or a boolean. Accessors
 * read or write their own field directly, with no conversion. In particular, getF_mileage returns
 * the stored text as is, unlike SaleModel's, which passes it through String_util.strConvert.
 * Besides the fields mirrored from the keyed sample in the Javadoc, a selected flag holds
 * per-instance state that starts false and changes only through setSelected.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import java.io.Serializable;

public class ShareCarModel implements Serializable {
    /**
     * f_mcname : test
     * f_alliance : -1
     * f_mileage : 100.0
     * f_brand : 别克
     * f_carname : test4
     * f_startdate : 1532592000000
     * f_enddate : 1544457600000
     * listCount : 2
     * allcost : 341.0
     */

    private String f_mcname;
    private String f_alliance;
    /**
     * Decimal text such as "100.0" in the sample stays a String, so nothing here rounds or parses
     * it.
     */
    private String f_mileage;
    private String f_brand;
    private String f_carname;
    /**
     * f_startdate and f_enddate hold numeric text as Strings, not as a long like f_createtime.
     * Compared as Strings, they only order correctly while both have the same number of digits:
     * "99" sorts after "100".
     */
    private String f_startdate;
    private String f_enddate;
    /**
     * listCount and allcost are Strings, e.g. "2" and "341.0" in the sample. allcost keeps its
     * decimal text here, whereas ReadyList stores allcost as an int.
     */
    private String listCount;
    private String allcost;

    private String f_dvid;
    /**
     * Int ids default to 0 when never set, so an unset id cannot be told apart from an explicitly
     * stored 0.
     */
    private int f_cartypeid;
    private String img_url;

    private int f_carsetid;//车系id
    private String f_org_id;//商家code
    private String f_carset;//车系
    private String f_eqname;
    private String f_cost;
    private String f_valname;
    private String f_maintenancestat;

    private String f_plate_number; //车牌名称

    private int f_carbrandid;
    private String f_outtime;
    private String f_statusName;
    private String f_maintenancestatname;
    private String f_servicestatusName;
    private String f_dealdate;
    private String f_mcid;

    private String f_registerdate;//注册时间
    private String f_dealprice;
    private int f_price;

    private String f_status;
    private String f_gear_mode;
    private int stockDays;
    private String f_source;
    /**
     * Not part of the keyed sample above. The explicit initializer gives each new instance false,
     * and as a non-transient field its current value is written along with the rest when the
     * object is serialized.
     */
    private boolean selected = false;

    /**
     * Simply overwrites the flag, with no toggle. Nothing here tracks other instances, so any
     * number of them can be selected at the same time.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getF_mcname() {
        return f_mcname;
    }

    public void setF_mcname(String f_mcname) {
        this.f_mcname = f_mcname;
    }

    public String getF_alliance() {
        return f_alliance;
    }

    public void setF_alliance(String f_alliance) {
        this.f_alliance = f_alliance;
    }

    public String getF_startdate() {
        return f_startdate;
    }

    public void setF_startdate(String f_startdate) {
        this.f_startdate = f_startdate;
    }

    public String getF_enddate() {
        return f_enddate;
    }

    public void setF_enddate(String f_enddate) {
        this.f_enddate = f_enddate;
    }

    public String getListCount() {
        return listCount;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public String getAllcost() {
        return allcost;
    }

    public void setAllcost(String allcost) {
        this.allcost = allcost;
    }

    public String getF_dealprice() {
        return f_dealprice;
    }

    public void setF_dealprice(String f_dealprice) {
        this.f_dealprice = f_dealprice;
    }

    public String getF_dealdate() {
        return f_dealdate;
    }

    public void setF_dealdate(String f_dealdate) {
        this.f_dealdate = f_dealdate;
    }

    public String getF_servicestatusName() {
        return f_servicestatusName;
    }

    public void setF_servicestatusName(String f_servicestatusName) {
        this.f_servicestatusName = f_servicestatusName;
    }

    public String getF_eqname() {
        return f_eqname;
    }

    public void setF_eqname(String f_eqname) {
        this.f_eqname = f_eqname;
    }

    public String getF_cost() {
        return f_cost;
    }

    public void setF_cost(String f_cost) {
        this.f_cost = f_cost;
    }

    public String getF_valname() {
        return f_valname;
    }

    public void setF_valname(String f_valname) {
        this.f_valname = f_valname;
    }

    public String getF_statusName() {
        return f_statusName;
    }

    public void setF_statusName(String f_statusName) {
        this.f_statusName = f_statusName;
    }

    public String getF_maintenancestatname() {
        return f_maintenancestatname;
    }

    public void setF_maintenancestatname(String f_maintenancestatname) {
        this.f_maintenancestatname = f_maintenancestatname;
    }

    public String getF_maintenancestat() {
        return f_maintenancestat;
    }

    public void setF_maintenancestat(String f_maintenancestat) {
        this.f_maintenancestat = f_maintenancestat;
    }

    public String getF_outtime() {
        return f_outtime;
    }

    public void setF_outtime(String f_outtime) {
        this.f_outtime = f_outtime;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getStockDays() {
        return stockDays;
    }

    public void setStockDays(int stockDays) {
        this.stockDays = stockDays;
    }

    public String getF_carset() {
        return f_carset;
    }

    public void setF_carset(String f_carset) {
        this.f_carset = f_carset;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public int getF_carsetid() {
        return f_carsetid;
    }

    public void setF_carsetid(int f_carsetid) {
        this.f_carsetid = f_carsetid;
    }

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
    }

    public String getF_source() {
        return f_source;
    }

    public void setF_source(String f_source) {
        this.f_source = f_source;
    }

    public int getF_cartypeid() {
        return f_cartypeid;
    }

    public void setF_cartypeid(int f_cartypeid) {
        this.f_cartypeid = f_cartypeid;
    }

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public int getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(int f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
    }

    public long getF_createtime() {
        return f_createtime;
    }

    /**
     * Takes a long, so a time held as text, as OutputWareHouse does, must be parsed first.
     */
    public void setF_createtime(long f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    /**
     * Declared below the accessors that use it, which is legal because a field's visibility within
     * a class does not depend on its position. As a long with no initializer it starts at 0,
     * unlike the String time fields, which start as null.
     */
    private long f_createtime;

    /**
     * Returns the stored text unchanged, so the same mileage input can read differently here than
     * through SaleModel.getF_mileage.
     */
    public String getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public String getF_status() {
        return f_status;
    }

    /**
     * Stores any text; f_statusName is a separate field and is not updated with it.
     */
    public void setF_status(String f_status) {
        this.f_status = f_status;
    }
}
