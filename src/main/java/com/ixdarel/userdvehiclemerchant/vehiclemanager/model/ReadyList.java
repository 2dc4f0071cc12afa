/*
 * Holds one record's scalar values plus a list of nested ListBean items, each item carrying an int
 * f_vmdid, an int f_cost and three Strings. The two Javadoc blocks show the keyed shapes that the
 * outer and item fields mirror. Every accessor only reads or writes its own field, so nothing here
 * derives allcost from the items' costs or ties an item's f_dvid to the outer f_dvid. Any
 * agreement between them comes from whoever fills the object.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import java.util.List;

public class ReadyList {


    /**
     * f_vmid : 1324
     * f_enddate : 20180723
     * list : [{"f_vmdid":3974,"f_dvid":"draw2018072601043","f_cost":21,"detail_desc":"293","f_item":"3"}]
     * f_startdate : 出售
     * allcost : 0
     * f_maintenancestat : 待保养
     */

    private int f_vmid;
    /**
     * f_enddate and f_startdate are plain Strings with no date parsing, so their format is
     * whatever the supplier sends.
     */
    private String f_enddate;
    private String f_startdate;
    /**
     * An int here, while SaleModel and ShareCarModel store allcost as a String. In the sample
     * above it is 0 beside an item whose f_cost is 21, and this class does nothing to reconcile
     * the two.
     */
    private int allcost;
    private String f_maintenancestat;
    private String  f_carname;
    private String  f_mileage;
    private String  f_gear_mode;
    private String  img_url;
    private String f_plate_number;
    private String f_env_standards;
    private String f_registerdate;
    private String f_color;
    private String f_dvid;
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

    /**
     * Declared among the accessors but still an ordinary field. It is null until setList runs, so
     * a record with no items set differs from one holding an empty list.
     */
    private List<ListBean> list;
    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_startdate() {
        return f_startdate;
    }

    public void setF_startdate(String f_startdate) {
        this.f_startdate = f_startdate;
    }

    public String getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage;
    }

    public int getF_vmid() {
        return f_vmid;
    }

    public void setF_vmid(int f_vmid) {
        this.f_vmid = f_vmid;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }


    public int getAllcost() {
        return allcost;
    }

    public void setAllcost(int allcost) {
        this.allcost = allcost;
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

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public String getF_maintenancestat() {
        return f_maintenancestat;
    }

    public void setF_maintenancestat(String f_maintenancestat) {
        this.f_maintenancestat = f_maintenancestat;
    }

    public String getF_enddate() {
        return f_enddate;
    }

    public void setF_enddate(String f_enddate) {
        this.f_enddate = f_enddate;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this record's items.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static, ListBean instances can be built on their own without an enclosing ReadyList,
     * and they only become part of one through setList.
     */
    public static class ListBean {
        /**
         * f_vmdid : 3974
         * f_dvid : draw2018072601043
         * f_cost : 21
         * detail_desc : 293
         * f_item : 3
         */

        private int f_vmdid;
        private String f_dvid;
        /**
         * An int cost per item, e.g. 21 in the sample; it defaults to 0 if never set.
         */
        private int f_cost;
        private String detail_desc;
        private String f_item;

        public String getF_item() {
            return f_item;
        }

        public void setF_item(String f_item) {
            this.f_item = f_item;
        }

        public String getDetail_desc() {
            return detail_desc;
        }

        public void setDetail_desc(String detail_desc) {
            this.detail_desc = detail_desc;
        }

        public int getF_vmdid() {
            return f_vmdid;
        }

        public void setF_vmdid(int f_vmdid) {
            this.f_vmdid = f_vmdid;
        }

        public int getF_cost() {
            return f_cost;
        }

        public void setF_cost(int f_cost) {
            this.f_cost = f_cost;
        }

        public String getF_dvid() {
            return f_dvid;
        }

        public void setF_dvid(String f_dvid) {
            this.f_dvid = f_dvid;
        }
    }
}
