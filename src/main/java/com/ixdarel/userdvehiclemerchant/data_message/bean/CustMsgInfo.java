/*
 * Holds one customer message as String fields set through setters; MsgAdapter in type 2 joins
 * getinfo, orderman and orderstatu into the status text without null checks, parses createtime
 * with Long.valueOf as epoch milliseconds, and shows the unread icon only when isread is "0".
 */
package com.ixdarel.userdvehiclemerchant.data_message.bean;

public class CustMsgInfo {

    private String messid;
    private String isread;
    private String seid;
    private String createtime;
    private String orderman;
    private String orderstatu;
    private String getinfo;

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getMessid() {
        return messid;
    }

    public void setMessid(String messid) {
        this.messid = messid;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrderman() {
        return orderman;
    }

    public void setOrderman(String orderman) {
        this.orderman = orderman;
    }

    public String getOrderstatu() {
        return orderstatu;
    }

    public void setOrderstatu(String orderstatu) {
        this.orderstatu = orderstatu;
    }

    public String getGetinfo() {
        return getinfo;
    }

    public void setGetinfo(String getinfo) {
        this.getinfo = getinfo;
    }
}
