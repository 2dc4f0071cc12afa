/*
 * Plain mutable bean for one region row, with a getter and setter per column and no logic. Numeric
 * fields default to 0 and text fields to null until they are set.
 */
package com.ixdarel.userdvehiclemerchant.database;

/**
 * 省市区（City 表的一行）：parentid 为 0 的是省份
 */
public class City {

    private int id;
    private String name;
    private String zipcode;
    private String areacode;
    /**
     * Holds the id of the enclosing row, so walking parentid upward reaches a top-level entry.
     */
    private int parentid;
    private int depth;
    /**
     * Stores the parent's name next to parentid, so a row can show it without a second lookup.
     */
    private String parentname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }
}
