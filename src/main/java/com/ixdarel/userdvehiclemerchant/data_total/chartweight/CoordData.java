/*
 * Immutable label/value pair for one chart point; both fields are set only in the constructor.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

/**
 * 柱状图的一个点：横轴文字和数值
 */
public class CoordData {
    private String desc;
    private int value;

    public CoordData(String desc, int value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
