/*
 * Plain holder with accessors. pos is text while selpos is an int, so comparing or swapping the
 * two needs a conversion.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model;

/**
 * 选中的整备项目：名称、项目位置、在整备列表里的行号
 */
public class SelItems {
    private String name;
    private String pos;
    private int selpos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getSelpos() {
        return selpos;
    }

    public void setSelpos(int selpos) {
        this.selpos = selpos;
    }
}
