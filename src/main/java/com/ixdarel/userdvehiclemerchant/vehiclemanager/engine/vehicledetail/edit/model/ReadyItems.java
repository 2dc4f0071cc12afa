/*
 * Holds the result of the preparation-item query: vehicle facts, editor and staff fields, stock
 * days, cost totals and a list of ListBean lines. VehicleReadyDetailItemsAdapter reads each
 * ListBean's f_item, f_cost and f_desc as the title, fee and remark of a content row. The class
 * only stores and returns values through getters and setters and parses nothing, so
 * numeric-looking data such as f_cost stays text.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model;

import java.util.List;

/**
 * 类型介绍:#详细整备信息类型，用于存储查询整备项目接口的数据[items]
 */
public class ReadyItems {


    /**
     * 整备项
     */


    private String f_servicestatusName;//整备状态
    private int stockDays;//在库天数
    /**
     * Both an int allcost and a String fee exist here; the adapter's refresh takes a fee String
     * for its header, while its footer total arrives separately through TotalFee as a Double.
     */
    private int allcost;//整备费用
    private String fee;//整备费用
    private String name;//整备项目
    private String remark;//备注
    /**
     * Same element type that the adapter's refresh accepts, so this list can be passed to it
     * unchanged; each element becomes one content row.
     */
    private List<ListBean> list;//整备列表

    /**
     * Stored as long, so unset create and edit times read 0.
     */
    private long f_edittime;//编辑时间
    private String f_editor;//编辑者
    private long f_createtime;//新建时间
    /**
     * f_vmid is a String here but an int in ReadyDetailItems, so values do not carry across
     * between the two models unchanged.
     */
    private String f_mcid;//车辆监管Id

    /**
     * Top-level remark; the per-line remark shown by the adapter is ListBean.f_desc instead.
     */
    private String f_desc;//备注
    private String f_valname;
    private String f_valid;




    public String getF_eqname() {
        return f_eqname;
    }

    public void setF_eqname(String f_eqname) {
        this.f_eqname = f_eqname;
    }

    /**
     * Declared after its accessors; Java fields are visible class-wide, so the order has no
     * effect.
     */
    private String f_eqname;//员工名字

    public String getF_maintenancestat() {
        return f_maintenancestat;
    }

    public void setF_maintenancestat(String f_maintenancestat) {
        this.f_maintenancestat = f_maintenancestat;
    }

    /**
     * Status text separate from f_servicestatusName and f_statusName; this class compares none of
     * them.
     */
    private String f_maintenancestat;//整备状态
    /**
     * Image address kept as a plain String; nothing here checks its form.
     */
    private String img_url;//图片
    private String f_plate_number;//车牌号
    private String	f_gear_mode;//变速箱类型
    private String	f_registerdate;//首次上牌日期
    private String	f_color;//车体外观颜色
    private int	f_mileage;//行驶里程
    private String	f_env_standards;//排放标准
    private String	f_carname;//品牌系列车型
    private String	f_statusName;//车辆状态
    private String	f_dvid;//车辆编号id
    private String	f_startdate;//入库时间
    private String	f_enddate;//出库时间

    private String f_vmid;
    private String f_org_id;//部门ID
    /**
     * f_eqid, f_eqname and f_eqtel are independent strings; nothing here ties them together or
     * keeps them consistent.
     */
    private String f_eqid;
    private String f_eqtel;//员工电话


    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_eqid() {
        return f_eqid;
    }

    public void setF_eqid(String f_eqid) {
        this.f_eqid = f_eqid;
    }

    public String getF_eqtel() {
        return f_eqtel;
    }

    public void setF_eqtel(String f_eqtel) {
        this.f_eqtel = f_eqtel;
    }

    public String getF_valname() {
        return f_valname;
    }

    public void setF_valname(String f_valname) {
        this.f_valname = f_valname;
    }

    public String getF_valid() {
        return f_valid;
    }

    public void setF_valid(String f_valid) {
        this.f_valid = f_valid;
    }

    public String getF_desc() {
        return f_desc;
    }

    public void setF_desc(String f_desc) {
        this.f_desc = f_desc;
    }

    public long getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(long f_createtime) {
        this.f_createtime = f_createtime;
    }

    public long getF_edittime() {
        return f_edittime;
    }

    public void setF_edittime(long f_edittime) {
        this.f_edittime = f_edittime;
    }

    public String getF_editor() {
        return f_editor;
    }

    public void setF_editor(String f_editor) {
        this.f_editor = f_editor;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public String getF_vmid() {
        return f_vmid;
    }

    public void setF_vmid(String f_vmid) {
        this.f_vmid = f_vmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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




    public String getF_statusName() {
        return f_statusName;
    }

    public void setF_statusName(String f_statusName) {
        this.f_statusName = f_statusName;
    }

    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }


    public String getF_env_standards() {
        return f_env_standards;
    }

    public void setF_env_standards(String f_env_standards) {
        this.f_env_standards = f_env_standards;
    }

    public int getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(int f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
    }

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public int getAllcost() {
        return allcost;
    }

    public void setAllcost(int allcost) {
        this.allcost = allcost;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }


    /**
     * Returns the stored list itself; changes made through it, such as setChoose on an element,
     * show up in this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One preparation line, kept as Strings throughout. The adapter treats a null f_item, f_cost
     * or f_desc as an empty string, so any of them may be absent.
     */
    public static class ListBean {

        private String f_item;//整备项目
        /**
         * Text, not a number: the adapter writes it into the fee TextView unchanged, so the row
         * shows exactly this text with no unit or rounding added.
         */
        private String f_cost;//费用
        private String f_desc;//备注
        private String f_vmdid;//整备详情ID
        private String del_vmdid;//删除ID
        private String f_dvid;//车辆ID
        /**
         * Boxed Boolean starting at false; setChoose(null) is accepted, after which getChoose
         * returns null and unboxing it would throw.
         */
        private Boolean isChoose = false;

        public String getF_item() {
            return f_item;
        }


        public String getF_dvid() {
            return f_dvid;
        }

        public void setF_dvid(String f_dvid) {
            this.f_dvid = f_dvid;
        }

        public Boolean getChoose() {
            return isChoose;
        }

        public void setChoose(Boolean choose) {
            isChoose = choose;
        }

        public void setF_item(String f_item) {
            this.f_item = f_item;
        }

        public String getF_desc() {
            return f_desc;
        }

        public void setF_desc(String f_desc) {
            this.f_desc = f_desc;
        }

        public String getF_vmdid() {
            return f_vmdid;
        }

        public void setF_vmdid(String f_vmdid) {
            this.f_vmdid = f_vmdid;
        }

        public String getF_cost() {
            return f_cost;
        }

        public void setF_cost(String f_cost) {
            this.f_cost = f_cost;
        }

        public String getDel_vmdid() {
            return del_vmdid;
        }

        public void setDel_vmdid(String del_vmdid) {
            this.del_vmdid = del_vmdid;
        }

    }

    public String getF_servicestatusName() {
        return f_servicestatusName;
    }

    public void setF_servicestatusName(String f_servicestatusName) {
        this.f_servicestatusName = f_servicestatusName;
    }

    /**
     * Stored as an int, so an unset stock-day count reads 0.
     */
    public int getStockDays() {
        return stockDays;
    }

    public void setStockDays(int stockDays) {
        this.stockDays = stockDays;
    }


}
