/*
 * Holds one drop-down entry as five plain strings, each read and written only through its own
 * getter and setter; nothing is validated, defaulted or derived, so any field never set reads back
 * as null.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

public class DropDownInfo {

    private String dbcode;
    private String dbname; //下拉选条目对应的名称
    private String dbtype;//对应的下拉选的标题
    private String dbtypename;
    /**
     * Kept and returned unchanged; this class gives it no fixed meaning.
     */
    private String extra;

    public String getDbtype() {
        return dbtype;
    }

    public void setDbtype(String dbtype) {
        this.dbtype = dbtype;
    }

    public String getDbcode() {
        return dbcode;
    }

    public void setDbcode(String dbcode) {
        this.dbcode = dbcode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public String getDbtypename() {
        return dbtypename;
    }

    public void setDbtypename(String dbtypename) {
        this.dbtypename = dbtypename;
    }
}
