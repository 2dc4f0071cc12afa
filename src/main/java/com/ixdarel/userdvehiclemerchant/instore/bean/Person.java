/*
 * Mutable bean for one row of the vehicle-info list, holding its text and an integer row-style
 * code; they are null and 0 until set.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

/**
 * 车辆信息列表的一行：显示的内容 name 和行的样式 type（0 单行文字、1 两行文字、2 九宫格/详情行）
 */
public class Person {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
