/*
 * Immutable row for today's follow-up list: seven string fields are set once in the constructor
 * and exposed only through getters. There are no setters and no parsing, so times such as
 * f_warntime and f_edittime stay as the strings they were built with.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.bean;

/**
 * 今日待跟进列表的一行：客户、电话、跟进状态、提醒时间、更新时间和销售顾问。
 */
public class SinpleGjInfo {
    private String f_seid;
    private String f_orderman;
    private String f_phone;
    private String f_followstatu;
    private String f_warntime;
    private String f_edittime;
    private String f_saleman;

    /**
     * Arguments are stored in order with no null checks. Since all seven are Strings, a swapped
     * pair still compiles, so callers must keep this exact order.
     */
    public SinpleGjInfo(String f_seid, String f_orderman, String f_phone, String f_followstatu,
                        String f_warntime, String f_edittime, String f_saleman) {
        this.f_seid = f_seid;
        this.f_orderman = f_orderman;
        this.f_phone = f_phone;
        this.f_followstatu = f_followstatu;
        this.f_warntime = f_warntime;
        this.f_edittime = f_edittime;
        this.f_saleman = f_saleman;
    }

    public String getF_seid() {
        return f_seid;
    }

    public String getF_orderman() {
        return f_orderman;
    }

    public String getF_phone() {
        return f_phone;
    }

    public String getF_followstatu() {
        return f_followstatu;
    }

    public String getF_warntime() {
        return f_warntime;
    }

    public String getF_edittime() {
        return f_edittime;
    }

    public String getF_saleman() {
        return f_saleman;
    }
}
