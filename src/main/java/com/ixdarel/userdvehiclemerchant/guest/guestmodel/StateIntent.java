package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

/**
 * 字典项：编码 dbcode、名称 dbname
 */
public class StateIntent {
    private String dbcode;
    private String dbname;

    public String getDbcode() {
        return dbcode;
    }

    public void setDbcode(String dbcode) {
        this.dbcode = dbcode;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }
}
