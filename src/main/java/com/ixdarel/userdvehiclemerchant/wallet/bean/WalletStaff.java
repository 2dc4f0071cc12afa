/*
 * Plain holder for one staff row. The only constructor takes no arguments, so every field is
 * filled through setters.
 */
package com.ixdarel.userdvehiclemerchant.wallet.bean;

/**
 * 可分配的销售人员：id、姓名、已分配的报告次数；select 为列表里的选中状态（不来自后台）
 */
public class WalletStaff {

    private String user_id;
    private String username;
    /**
     * The count is kept as a string, so any arithmetic on it needs parsing first.
     */
    private String havedBg;
    /**
     * Starts false until setSelect is called.
     */
    private boolean select;

    public WalletStaff() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHavedBg() {
        return havedBg;
    }

    public void setHavedBg(String havedBg) {
        this.havedBg = havedBg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
