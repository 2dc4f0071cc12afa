/*
 * Colleague entry used when assigning opportunities: username, station, id, account and phone are
 * fixed by the constructor and have only getters, while ck is the one mutable field.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.bean;

/**
 * 可分配商机的同事；ck 为列表里勾选的状态。
 */
public class fp_tp_userInfo {
    private String username;
    private String station;
    private String userid;
    private String account;
    private String telphone;
    /**
     * Starts false because the constructor leaves it unset; setCk marks or clears the selection
     * for this colleague.
     */
    private boolean ck;

    public fp_tp_userInfo(String username, String station, String userid, String account, String telphone) {
        this.username = username;
        this.station = station;
        this.userid = userid;
        this.account = account;
        this.telphone = telphone;
    }

    public String getUsername() {
        return username;
    }

    public String getStation() {
        return station;
    }

    public String getUserid() {
        return userid;
    }

    public String getAccount() {
        return account;
    }

    public String getTelphone() {
        return telphone;
    }

    public boolean isCk() {
        return ck;
    }

    public void setCk(boolean ck) {
        this.ck = ck;
    }
}
