/*
 * Groups a name, fee, start and end dates, several f_-prefixed strings and a list of ListBean
 * rows, each row carrying an item, a cost, a description and a choose flag. In the outer class
 * every field starts null and its setter stores whatever it is given with no checks.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import java.util.List;

public class EditingReadyAddProjects {
    private String name;
    private String fee;
    private String f_startdate;
    private String f_carname;
    private String f_vmid;
    private String f_cartype;
    private String f_maintenancestat;
    private String f_enddate;
    private String f_dvid;
    private String f_carset;
    private String f_brand;
    /**
     * setList stores the given list without copying it, and getList returns null until setList has
     * been called.
     */
    private List<ListBean> list;
    private String discribe;
    private String info_desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The fee is text like every other value here, and the setter enforces no format on it.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDiscribe() {
        return discribe;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public String getF_startdate() {
        return f_startdate;
    }

    public void setF_startdate(String f_startdate) {
        this.f_startdate = f_startdate;
    }

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_vmid() {
        return f_vmid;
    }

    public void setF_vmid(String f_vmid) {
        this.f_vmid = f_vmid;
    }

    public String getF_cartype() {
        return f_cartype;
    }

    public void setF_cartype(String f_cartype) {
        this.f_cartype = f_cartype;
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

    public String getInfo_desc() {
        return info_desc;
    }

    public void setInfo_desc(String info_desc) {
        this.info_desc = info_desc;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being a static nested class, a row can be created without an outer instance; it carries its
     * own f_dvid, which nothing here keeps in step with the parent's.
     */
    public static class ListBean {
        private String f_item;
        private String detail_desc;
        private String f_vmdid;
        private String f_cost;
        private String f_dvid;
        /**
         * Starts as false rather than null, so getChoose on a new row can be unboxed to a boolean
         * without a NullPointerException; setChoose(null) would replace that default with null.
         */
        private Boolean isChoose=false;

        public Boolean getChoose() {
            return isChoose;
        }

        public void setChoose(Boolean choose) {
            isChoose = choose;
        }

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

        public String getF_vmdid() {
            return f_vmdid;
        }

        public void setF_vmdid(String f_vmdid) {
            this.f_vmdid = f_vmdid;
        }

        /**
         * Costs stay as strings, so any arithmetic on the chosen rows needs parsing by the caller.
         */
        public String getF_cost() {
            return f_cost;
        }

        public void setF_cost(String f_cost) {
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
