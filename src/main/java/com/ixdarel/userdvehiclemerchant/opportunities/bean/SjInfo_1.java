/*
 * Mutable row for an in-progress opportunity, holding only buyer, creation time, phone and type.
 * Unlike SjInfo it is filled through setters, so unset strings stay null and f_createtime stays 0
 * until set.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.bean;

/**
 * 处理中商机的一行（saleAdapter 类型 4 用）。
 */
public class SjInfo_1 {
    private String f_buyman;
    private long f_createtime;
    private String f_phone;
    private String f_sjtype;

    public String getF_buyman() {
        return f_buyman;
    }

    public void setF_buyman(String f_buyman) {
        this.f_buyman = f_buyman;
    }

    public long getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(long f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_phone() {
        return f_phone;
    }

    public void setF_phone(String f_phone) {
        this.f_phone = f_phone;
    }

    public String getF_sjtype() {
        return f_sjtype;
    }

    public void setF_sjtype(String f_sjtype) {
        this.f_sjtype = f_sjtype;
    }
}
