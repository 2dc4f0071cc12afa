/*
 * Plain data holder for one vehicle's preparation record: vehicle facts such as plate, gearbox,
 * mileage and dates, a total cost, a status text and a list of ListBean cost lines. Every field is
 * reached only through its getter and setter, with no checks or conversions, so unset ints read 0
 * and unset Strings and the list read null.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model;

import java.util.List;

public class ReadyDetailItems {


    private int f_vmid;//整备ID
    private String f_plate_number;//车牌号
    private String	f_gear_mode;//变速箱类型
    private String	f_registerdate;//首次上牌日期
    private String	f_color;//车体外观颜色
    /**
     * Kept as an int, so a missing mileage reads the same as 0.
     */
    private int	f_mileage;//行驶里程
    private String	f_env_standards;//排放标准
    private String	f_carname;//品牌系列车型
    private String	f_statusName;//车辆状态
    private String	f_dvid;//车辆编号id
    private String	f_startdate;//入库时间
    private String	f_enddate;//出库时间
    /**
     * Kept as an int, unlike the String fee in ReadyItems; a caller turning it into display text
     * has to convert it first, since TextView.setText(int) reads an int as a string resource id.
     */
    private int allcost;//整备费用
    /**
     * This list uses ReadyDetailItems.ListBean, not ReadyItems.ListBean. The adapter takes only
     * ReadyItems.ListBean, so these items cannot be passed to it directly.
     */
    private List<ListBean> list;

    /**
     * Status string kept apart from f_statusName; neither is interpreted here.
     */
    private String f_maintenancestat;//整备状态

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


    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is, null included.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One cost line; f_cost and f_vmdid are ints here, whereas ReadyItems.ListBean keeps the
     * same-named values as Strings.
     */
    public static class ListBean {

        /**
         * Remark text, named detail_desc here while ReadyItems.ListBean calls it f_desc.
         */
        private String detail_desc;
        /**
         * Defaults to 0 when unset, so a missing cost reads the same as a free item.
         */
        private int f_cost;//费用
        private int f_vmdid;//整备详情ID
        private String f_dvid;//车辆ID
        private String f_item;//整备项目

        public int getF_cost() {
            return f_cost;
        }

        public void setF_cost(int f_cost) {
            this.f_cost = f_cost;
        }

        public int getF_vmdid() {
            return f_vmdid;
        }

        public void setF_vmdid(int f_vmdid) {
            this.f_vmdid = f_vmdid;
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

        public String getF_dvid() {
            return f_dvid;
        }

        public void setF_dvid(String f_dvid) {
            this.f_dvid = f_dvid;
        }
    }
}
