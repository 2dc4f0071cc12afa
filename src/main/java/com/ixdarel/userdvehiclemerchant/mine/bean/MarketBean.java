/*
 * Holds one market a merchant can join: its id and name, plus an isChecked flag that exists only
 * in memory for list selection and starts false. The flag is read through getIsChecked rather than
 * isIsChecked.
 */
package com.ixdarel.userdvehiclemerchant.mine.bean;

/**
 * 可入驻的市场（queryDeptName 的一项），isChecked 为列表里的选中状态
 */
public class MarketBean {

    private String deptid;
    private String deptname;
    private boolean isChecked;

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
