/*
 * Carries one flat record of 33 fields as a mutable bean. The class declares no constructor, so it
 * gets the implicit no-argument one, and each field has exactly one getter that returns it and one
 * setter that assigns it. No method reads another field, validates input or converts a value, so
 * instances can be filled in any order and hold whatever was last set. Five fields are ints:
 * stockDays, f_transfercost and the car set, car type and brand ids. The other 28, including
 * prices, mileage and every time value, are kept as Strings.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

public class OutputWareHouse {

    /**
     * location_a, location_c, location_d and location_p are four independent Strings. Nothing in
     * this class combines them, checks that they agree or orders them, and each stays null until
     * its own setter runs.
     */
    private String location_a;
    private String f_customername;
    /**
     * Kept as a String here, whereas SaleModel and ShareCarModel hold f_createtime as a long, so
     * moving this value between the models needs an explicit parse or format.
     */
    private String f_createtime;
    private String f_idcard;
    private String location_c;
    private String f_productiondate;
    private String f_mileage;
    /**
     * Prices are text, so any sum or comparison must parse them first. Compared as Strings they
     * sort by characters: "9000".compareTo("10000") is positive because '9' follows '1'.
     */
    private String f_dealprice;
    private String f_carname;
    private String f_gear_mode;
    /**
     * As an int it defaults to 0 when never set, so a record whose stockDays was never set reads
     * the same as one explicitly set to 0.
     */
    private int stockDays;// 库存天数
    private String location_d;
    private String f_mcid;
    private String f_price;
    private String f_color;
    private String f_outtime;
    private String img_url;
    private String f_customeraddress;
    private String f_status;
    private String f_plate_number; //车牌名称
    private String f_env_standards; //环保标准
    private String location_p;
    private String f_registerdate;//注册时间
    /**
     * A whole-number int, so a fractional amount cannot be stored here, and an unset value reads
     * as 0.
     */
    private int f_transfercost;
    private String f_dvid;
    private String f_registercode;//车架号
    private String f_carset;//车系名
    /**
     * f_carsetid and f_carset are separate fields with separate setters, so changing one leaves
     * the other untouched; the same holds for f_carbrandid and f_brand. Keeping an id and its name
     * in step is up to the code that fills the record.
     */
    private int f_carsetid;//车系id
    private String f_org_id;//商家code
    private String f_source;
    private int f_cartypeid;//车型id
    private int f_carbrandid;//品牌id
    private String f_brand;


    /**
     * Getters return the field as stored, with no null substitution or trimming, so a String that
     * was never set comes back as null.
     */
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

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_dealprice() {
        return f_dealprice;
    }

    public void setF_dealprice(String f_dealprice) {
        this.f_dealprice = f_dealprice;
    }

    public String getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_idcard() {
        return f_idcard;
    }

    public void setF_idcard(String f_idcard) {
        this.f_idcard = f_idcard;
    }

    public String getLocation_c() {
        return location_c;
    }

    public void setLocation_c(String location_c) {
        this.location_c = location_c;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(String f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getLocation_d() {
        return location_d;
    }

    public void setLocation_d(String location_d) {
        this.location_d = location_d;
    }

    public String getF_productiondate() {
        return f_productiondate;
    }

    public void setF_productiondate(String f_productiondate) {
        this.f_productiondate = f_productiondate;
    }

    public String getF_customername() {
        return f_customername;
    }

    public void setF_customername(String f_customername) {
        this.f_customername = f_customername;
    }

    public String getLocation_a() {
        return location_a;
    }

    public void setLocation_a(String location_a) {
        this.location_a = location_a;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }

    public String getF_customeraddress() {
        return f_customeraddress;
    }

    public void setF_customeraddress(String f_customeraddress) {
        this.f_customeraddress = f_customeraddress;
    }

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

    public String getF_registercode() {
        return f_registercode;
    }

    public void setF_registercode(String f_registercode) {
        this.f_registercode = f_registercode;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
    }

    public String getF_env_standards() {
        return f_env_standards;
    }

    public void setF_env_standards(String f_env_standards) {
        this.f_env_standards = f_env_standards;
    }

    public String getLocation_p() {
        return location_p;
    }

    public void setLocation_p(String location_p) {
        this.location_p = location_p;
    }

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public int getF_transfercost() {
        return f_transfercost;
    }

    public void setF_transfercost(int f_transfercost) {
        this.f_transfercost = f_transfercost;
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

    /**
     * Accepts any int, including negative values, without a range check.
     */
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

    public int getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(int f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
    }

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }
}
