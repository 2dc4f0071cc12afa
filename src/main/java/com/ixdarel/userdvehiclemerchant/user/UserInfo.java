/*
 * Holds one user's record as plain mutable state: a success flag and fourteen String fields, each
 * with one getter and one setter. Setters store exactly what they receive, null included, with no
 * validation or conversion, and nothing inside the class reads or derives values from the fields.
 */
package com.ixdarel.userdvehiclemerchant.user;

/**
 * 描述：用户信息实体
 */
public class UserInfo {

    /**
     * Defaults to false until setSuccess is called; its getter is isSuccess rather than
     * getSuccess.
     */
    private boolean success;
    /**
     * Each String field stays null until its setter runs, so callers that display them need a null
     * check or a placeholder.
     */
    private String position;
    private String username;
    private String f_org_id;
    private String userid;
    private String corporation;
    private String mctel;
    private String cjdamt;
    private String cbsamt;
    private String f_logoimg;
    private String f_id;
    private String usertype;
    private String deptid;
    private String mcname;
    private String deptname;

    public String getMcname() {
        return mcname;
    }

    public void setMcname(String mcname) {
        this.mcname = mcname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    /**
     * Accessor names keep the field's underscore, as in getF_id, getF_org_id and getF_logoimg,
     * rather than converting it to camel case.
     */
    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getMctel() {
        return mctel;
    }

    public void setMctel(String mctel) {
        this.mctel = mctel;
    }

    public String getCjdamt() {
        return cjdamt;
    }

    public void setCjdamt(String cjdamt) {
        this.cjdamt = cjdamt;
    }

    public String getCbsamt() {
        return cbsamt;
    }

    public void setCbsamt(String cbsamt) {
        this.cbsamt = cbsamt;
    }

    public String getF_logoimg() {
        return f_logoimg;
    }

    public void setF_logoimg(String f_logoimg) {
        this.f_logoimg = f_logoimg;
    }
}
