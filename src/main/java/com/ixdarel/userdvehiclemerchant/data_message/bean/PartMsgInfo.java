/*
 * Holds one auction status message as String fields set through setters. MsgAdapter in type 3 puts
 * paimStatus ahead of a fixed suffix, parses createtime with Long.valueOf as epoch milliseconds,
 * so it must be numeric, and shows the unread icon only when isread is "0". The type field here is
 * not consulted by the adapter, which takes its mode from its own constructor argument.
 */
package com.ixdarel.userdvehiclemerchant.data_message.bean;

public class PartMsgInfo {

    private String isread;
    private String f_org_id;
    private String f_typerelateid;
    private String type;
    private String mesid;
    private String createtime;
    private String paimStatus;

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_typerelateid() {
        return f_typerelateid;
    }

    public void setF_typerelateid(String f_typerelateid) {
        this.f_typerelateid = f_typerelateid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMesid() {
        return mesid;
    }

    public void setMesid(String mesid) {
        this.mesid = mesid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaimStatus() {
        return paimStatus;
    }

    public void setPaimStatus(String paimStatus) {
        this.paimStatus = paimStatus;
    }
}
