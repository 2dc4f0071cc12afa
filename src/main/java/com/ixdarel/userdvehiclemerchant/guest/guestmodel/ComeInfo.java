/*
 * Bean holding the display text of one customer-source filter option in model.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

/**
 * 客户来源筛选项（全部、测试、推送）
 */
public class ComeInfo {
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
