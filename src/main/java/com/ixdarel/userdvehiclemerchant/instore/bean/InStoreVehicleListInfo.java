/*
 * Carries one row of the in-store vehicle list as a Serializable bean of ids, counts and display
 * strings, each field reached only through its own getter and setter. Nothing is computed, checked
 * or linked between fields, so a caller fills the object field by field and reads the same values
 * back.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

import java.io.Serializable;

/*
* 入库车源信息
* */
public class InStoreVehicleListInfo implements Serializable {

    /**
     * The int ids default to 0 when never set, so an unset id cannot be told apart from a real id
     * of 0.
     */
    private int  f_carbrandid;//车品牌ID
    private int  f_cartypeid;//车型id
    /**
     * Stored as a raw long; no unit or conversion is applied here.
     */
    private long f_createtime;  //创建时间

    /**
     * Kept as text, so no date format is checked.
     */
    private String f_registerdate;
    private String f_carname;  //车名
    private String img_url; //图片地址
    private String f_dvid;
    private int f_mileage;  //里程数
    private String f_plate_number;   //车牌号
    private String f_mcid;
    /**
     * Set directly by the caller rather than derived from f_createtime, so the two can disagree.
     */
    private int stockDays;   //库存天数
    private String f_org_id; //公司标识
    private int f_carsetid;//车系ID
    private String f_source;//车源


    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getF_carname() {
        return f_carname;
    }

    /**
     * Despite the parameter name car_name, this writes f_carname.
     */
    public void setF_carname(String car_name) {
        this.f_carname = car_name;
    }

    /**
     * Mileage is an int here but a double in VehicleDeatilsInfo, so copying from that bean needs a
     * cast that drops any fraction, e.g. 12345.6 becomes 12345.
     */
    public int getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(int f_mileage) {
        this.f_mileage = f_mileage;
    }

    public long getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(long f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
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

    public int getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(int f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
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

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public int getStockDays() {
        return stockDays;
    }

    public void setStockDays(int stockDays) {
        this.stockDays = stockDays;
    }

    public String getF_source() {
        return f_source;
    }

    public void setF_source(String f_source) {
        this.f_source = f_source;
    }

    public int getF_carsetid() {
        return f_carsetid;
    }

    public void setF_carsetid(int f_carsetid) {
        this.f_carsetid = f_carsetid;
    }
}
