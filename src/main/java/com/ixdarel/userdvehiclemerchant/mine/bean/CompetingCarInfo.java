/*
 * A Serializable bean for an auction car, used by the lists of cars won and auctions joined: ids,
 * display text, image url, market and auction outcome. Every field is a String except
 * auction_price, a float that CompanyAdapter prints with a 万 suffix.
 */
package com.ixdarel.userdvehiclemerchant.mine.bean;

import java.io.Serializable;

/**
 * 竞拍车辆（我竞得的车、我参与的竞拍）
 */
public class CompetingCarInfo implements Serializable {
    private String car_id;
    private String car_name;
    private String img_url;
    private String market_id;
    /**
     * CompanyAdapter shows 暂无 when this is null.
     */
    private String market_name;
    private String mileage;
    private String registration_date;
    private String transmission;
    /**
     * A primitive float, so a missing value reads as 0.0 and is displayed as "0.0万" rather than
     * left blank.
     */
    private float auction_price;
    /**
     * Displayed unchanged by CompanyAdapter, which replaces null with an empty string.
     */
    private String auction_date;
    private String times;
    private String status;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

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

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public float getAuction_price() {
        return auction_price;
    }

    public void setAuction_price(float auction_price) {
        this.auction_price = auction_price;
    }

    public String getAuction_date() {
        return auction_date;
    }

    public void setAuction_date(String auction_date) {
        this.auction_date = auction_date;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
