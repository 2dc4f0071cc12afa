/*
 * Carries nineteen String fields with plain getters and setters and no logic beyond null handling.
 * Eleven getters, among them the price, commission, deal date and customer name ones, turn a null
 * field into an empty string. The other eight, such as the brand, dvid, carset and cost ones,
 * return the field as stored, which may be null. Callers that concatenate or compare values need a
 * null check only for that second group.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

public class EditingOutInfo {
    private String f_carset;
    private String f_dvid;
    private String f_brand;
    private String f_cartype;
    private String f_transfercost;
    private String location_a;
    private String location_c;
    private String location_d;
    private String location_p;
    private String f_desc;
    /**
     * Amounts such as price, commission and the costs are held as strings, so nothing here parses
     * or rounds them; a missing price reads back as an empty string, not zero.
     */
    private String f_price;
    private String f_commission;
    private String f_customername;
    private String f_customeraddress;
    private String f_othercost;
    private String f_vsid;
    private String f_dealprice;
    private String f_dealdate;
    private String f_idcard;

    /**
     * An unset deal date reads as an empty string rather than null.
     */
    public String getF_dealdate() {
        return f_dealdate!=null?f_dealdate:"";
    }

    /**
     * Setters store any value unchanged, null included; the mapping to an empty string happens
     * only on read, and only in the eleven getters that have it.
     */
    public void setF_dealdate(String f_dealdate) {
        this.f_dealdate = f_dealdate;
    }

    public String getF_dealprice() {
        return f_dealprice!=null?f_dealprice:"";
    }

    public void setF_dealprice(String f_dealprice) {
        this.f_dealprice = f_dealprice;
    }

    public String getF_idcard() {
        return f_idcard!=null?f_idcard:"";
    }

    public void setF_idcard(String f_idcard) {
        this.f_idcard = f_idcard;
    }

    public String getLocation_c() {
        return location_c!=null?location_c:"";
    }

    public void setLocation_c(String location_c) {
        this.location_c = location_c;
    }

    public String getLocation_d() {
        return location_d!=null?location_d:"";
    }

    public void setLocation_d(String location_d) {
        this.location_d = location_d;
    }

    public String getF_vsid() {
        return f_vsid!=null?f_vsid:"";
    }

    public void setF_vsid(String f_vsid) {
        this.f_vsid = f_vsid;
    }

    public String getF_customername() {
        return f_customername!=null?f_customername:"";
    }

    public void setF_customername(String f_customername) {
        this.f_customername = f_customername;
    }

    public String getLocation_a() {
        return location_a!=null?location_a:"";
    }

    public void setLocation_a(String location_a) {
        this.location_a = location_a;
    }

    public String getF_desc() {
        return f_desc!=null?f_desc:"";
    }

    public void setF_desc(String f_desc) {
        this.f_desc = f_desc;
    }

    public String getF_price() {
        return f_price!=null?f_price:"";
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }


    public String getF_commission() {
        return f_commission!=null?f_commission:"";
    }

    public void setF_commission(String f_commission) {
        this.f_commission = f_commission;
    }

    /**
     * From here on the getters return the field as is, so a never-set customer address comes back
     * as null, not an empty string.
     */
    public String getF_customeraddress() {
        return f_customeraddress;
    }

    public void setF_customeraddress(String f_customeraddress) {
        this.f_customeraddress = f_customeraddress;
    }

    public String getF_cartype() {
        return f_cartype;
    }

    public void setF_cartype(String f_cartype) {
        this.f_cartype = f_cartype;
    }

    public String getF_othercost() {
        return f_othercost;
    }

    public void setF_othercost(String f_othercost) {
        this.f_othercost = f_othercost;
    }

    public String getLocation_p() {
        return location_p;
    }

    public void setLocation_p(String location_p) {
        this.location_p = location_p;
    }

    public String getF_transfercost() {
        return f_transfercost;
    }

    public void setF_transfercost(String f_transfercost) {
        this.f_transfercost = f_transfercost;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public String getF_carset() {
        return f_carset;
    }

    public void setF_carset(String f_carset) {
        this.f_carset = f_carset;
    }

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }
}
