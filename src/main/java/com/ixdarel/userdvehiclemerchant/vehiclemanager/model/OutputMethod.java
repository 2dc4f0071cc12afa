/*
 * Pairs a display title with an int type. The two-argument constructor fills both, while the empty
 * one leaves the title null and the type 0 until the setters fill them.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

/**
 * 排序、筛选弹窗中的一项：标题和类型值
 */
public class OutputMethod {

    private String outputMethodTitle;
    private int type;

    public OutputMethod() {
    }

    public OutputMethod(String outputMethodTitle, int type) {
        this.outputMethodTitle = outputMethodTitle;
        this.type = type;
    }

    public String getOutputMethodTitle() {
        return outputMethodTitle;
    }

    public void setOutputMethodTitle(String outputMethodTitle) {
        this.outputMethodTitle = outputMethodTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
