/*
 * Serializable holder of one auction market's id and name, with plain getters and setters and no
 * checks, so it can travel through Java serialization.
 */
package com.ixdarel.userdvehiclemerchant.mine.bean;

import java.io.Serializable;

/**
 * 拍卖市场（名称列表）
 */
public class MarketNameListInfo implements Serializable {
    private String market_id;
    private String market_name;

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
}
