/*
 * Holds one vehicle record as a plain mutable bean. The top-level fields describe the vehicle and
 * its sale, mainlist holds a list of MainlistBean entries, and saleOrder holds a single
 * SaleOrderBean. Every accessor reads or writes one field directly, with no validation, conversion
 * or cross-field checks. Fields that are never set keep Java defaults: 0 for the int and long
 * fields, 0.0 for f_mileage, and null for the String, list and bean fields.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import java.util.List;

public class Model {

    /**
     * Numeric fields hold primitives, so an unset value reads back as 0 rather than null, and
     * callers cannot tell a missing value from a real zero.
     */
    private int stockDays;
    /**
     * Time fields such as this one and f_dealdate are raw long values that nothing here converts.
     * Date-like fields such as f_productiondate and f_registerdate are kept as unparsed Strings.
     */
    private long f_createtime;
    private String f_dvid;
    private String f_customername;
    private String f_brand;
    /**
     * Prices are int, so any fractional amount is lost before it reaches this bean. f_price and
     * f_dealprice are stored separately, and nothing keeps them consistent.
     */
    private int f_dealprice;
    private String f_status;
    private long f_dealdate;
    private String f_vehicletype;
    private int f_price;
    private String f_productiondate;
    private String f_customeraddress;
    private String f_carname;
    private String f_mcid;
    /**
     * Stored as a double, so the mileage may carry a fraction, unlike the price fields.
     */
    private double f_mileage;

    private String f_registerdate;
    private String f_iostatus;
    private String f_color;
    private String f_identify_number;//底盘号
    private String f_env_standards;
    private String f_useproperty;
    private String f_plate_number;
    private String f_idcard;
    private String f_gear_mode;


    /**
     * Kept as a plain String; nothing in this class checks it or loads it.
     */
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getF_env_standards() {
        return f_env_standards;
    }

    public void setF_env_standards(String f_env_standards) {
        this.f_env_standards = f_env_standards;
    }

    /**
     * The getter hands back this same list object, not a copy, so edits made through it change
     * this Model. It stays null until setMainlist is called.
     */
    private List<MainlistBean> mainlist;

    public List<MainlistBean> getMainlist() {
        return mainlist;
    }

    public void setMainlist(List<MainlistBean> mainlist) {
        this.mainlist = mainlist;
    }


    /**
     * Element type of mainlist; like the outer class, it only stores values. Its f_brand,
     * f_carname and f_dvid are separate from the outer fields of the same names.
     */
    public static class MainlistBean {

        private String f_carset;
        private String f_cartype;
        private String f_carname;
        /**
         * Unlike the String id fields, f_vmid is an int and reads 0 when unset.
         */
        private int f_vmid;
        private String f_brand;
        private String f_dvid;
        private String f_maintenancestat;
        /**
         * The wildcard type lets callers read elements only as Object and add nothing but null, so
         * whoever fills or reads it must already know the element type.
         */
        private List<?> detailsList;

        public String getF_maintenancestat() {
            return f_maintenancestat;
        }

        public void setF_maintenancestat(String f_maintenancestat) {
            this.f_maintenancestat = f_maintenancestat;
        }

        public String getF_carset() {
            return f_carset;
        }

        public void setF_carset(String f_carset) {
            this.f_carset = f_carset;
        }

        public String getF_cartype() {
            return f_cartype;
        }

        public void setF_cartype(String f_cartype) {
            this.f_cartype = f_cartype;
        }

        public String getF_carname() {
            return f_carname;
        }

        public void setF_carname(String f_carname) {
            this.f_carname = f_carname;
        }

        public int getF_vmid() {
            return f_vmid;
        }

        public void setF_vmid(int f_vmid) {
            this.f_vmid = f_vmid;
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


        /**
         * Returns the stored reference itself, which is null until setDetailsList is called.
         */
        public List<?> getDetailsList() {
            return detailsList;
        }

        public void setDetailsList(List<?> detailsList) {
            this.detailsList = detailsList;
        }

    }


    public int getStockDays() {
        return stockDays;
    }

    public void setStockDays(int stockDays) {
        this.stockDays = stockDays;
    }

    public int getF_price() {
        return f_price;
    }

    public void setF_price(int f_price) {
        this.f_price = f_price;
    }

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public long getF_dealdate() {
        return f_dealdate;
    }

    public void setF_dealdate(long f_dealdate) {
        this.f_dealdate = f_dealdate;
    }

    public String getF_vehicletype() {
        return f_vehicletype;
    }

    public void setF_vehicletype(String f_vehicletype) {
        this.f_vehicletype = f_vehicletype;
    }

    public String getF_productiondate() {
        return f_productiondate;
    }

    public void setF_productiondate(String f_productiondate) {
        this.f_productiondate = f_productiondate;
    }

    public String getF_customeraddress() {
        return f_customeraddress;
    }

    public void setF_customeraddress(String f_customeraddress) {
        this.f_customeraddress = f_customeraddress;
    }

    public String getF_customername() {
        return f_customername;
    }

    public void setF_customername(String f_customername) {
        this.f_customername = f_customername;
    }

    public long getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(long f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public double getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(double f_mileage) {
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

    public int getF_dealprice() {
        return f_dealprice;
    }

    public void setF_dealprice(int f_dealprice) {
        this.f_dealprice = f_dealprice;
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

    public void setF_status(String f_status) {
        this.f_status = f_status;
    }

    public SaleOrderBean getSaleOrder() {
        return saleOrder;
    }

    public void setSaleOrder(SaleOrderBean saleOrder) {
        this.saleOrder = saleOrder;
    }

    /**
     * Declared after its accessors, which Java allows. It is null until setSaleOrder runs, so
     * callers of getSaleOrder must handle null.
     */
    private SaleOrderBean saleOrder;


    /**
     * Sale record with its own customer, price and date fields. These are independent copies:
     * setting f_dealprice here does not change the outer Model's f_dealprice, and the reverse also
     * holds.
     */
    public static class SaleOrderBean {

        private String f_customeraddress;
        private String f_idcard;
        private String f_customername;
        private String f_carname;
        private int f_dealprice;
        private String f_dvid;
        /**
         * Same long type as the outer f_dealdate, reading 0 when unset.
         */
        private long f_dealdate;

        public String getF_idcard() {
            return f_idcard;
        }

        public void setF_idcard(String f_idcard) {
            this.f_idcard = f_idcard;
        }

        public String getF_customeraddress() {
            return f_customeraddress;
        }

        public void setF_customeraddress(String f_customeraddress) {
            this.f_customeraddress = f_customeraddress;
        }

        public String getF_customername() {
            return f_customername;
        }

        public void setF_customername(String f_customername) {
            this.f_customername = f_customername;
        }

        public long getF_dealdate() {
            return f_dealdate;
        }

        public void setF_dealdate(long f_dealdate) {
            this.f_dealdate = f_dealdate;
        }


        public String getF_carname() {
            return f_carname;
        }

        public void setF_carname(String f_carname) {
            this.f_carname = f_carname;
        }

        public int getF_dealprice() {
            return f_dealprice;
        }

        public void setF_dealprice(int f_dealprice) {
            this.f_dealprice = f_dealprice;
        }

        public String getF_dvid() {
            return f_dvid;
        }

        public void setF_dvid(String f_dvid) {
            this.f_dvid = f_dvid;
        }
    }

    public String getF_idcard() {
        return f_idcard;
    }

    public void setF_idcard(String f_idcard) {
        this.f_idcard = f_idcard;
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

    public String getF_identify_number() {
        return f_identify_number;
    }

    public void setF_identify_number(String f_identify_number) {
        this.f_identify_number = f_identify_number;
    }

    public String getF_useproperty() {
        return f_useproperty;
    }

    public void setF_useproperty(String f_useproperty) {
        this.f_useproperty = f_useproperty;
    }

    public String getF_iostatus() {
        return f_iostatus;
    }

    public void setF_iostatus(String f_iostatus) {
        this.f_iostatus = f_iostatus;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }
}
