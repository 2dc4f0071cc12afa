/*
 * A Serializable bean for an auction market and this merchant's standing in it: id, name, phone,
 * bidding-right state and four count strings, plus a havaRight flag set by the UI. Being
 * Serializable, it can be put into an Intent or Bundle extra.
 */
package com.ixdarel.userdvehiclemerchant.mine.bean;

import java.io.Serializable;

/**
 * 拍卖市场及本商户在该市场的参拍权。state：0 申请中，1 已通过，2 未通过，空为未申请
 */
public class CompanyInfo implements Serializable {
    private String market_id;
    private String market_name;
    private String market_tel;
    /**
     * Kept as text, so checks compare strings such as "1" rather than numbers.
     */
    private String state;
    /**
     * The four counts arrive as strings and may be null, so callers must parse them before doing
     * any arithmetic.
     */
    private String clinchCount;
    private String showCount;
    private String waitCount;
    private String whileCount;

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getMarket_tel() {
        return market_tel;
    }

    public void setMarket_tel(String market_tel) {
        this.market_tel = market_tel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getClinchCount() {
        return clinchCount;
    }

    public void setClinchCount(String clinchCount) {
        this.clinchCount = clinchCount;
    }

    public String getShowCount() {
        return showCount;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public String getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }

    public String getWhileCount() {
        return whileCount;
    }

    public void setWhileCount(String whileCount) {
        this.whileCount = whileCount;
    }
    /** 是否已有参拍权（界面设置，不来自 JSON） */
    private boolean havaRight;

    /**
     * Defaults to false; because the field is not transient, it is serialized along with the
     * JSON-backed fields.
     */
    public boolean isHavaRight() {
        return havaRight;
    }

    public void setHavaRight(boolean havaRight) {
        this.havaRight = havaRight;
    }
}
