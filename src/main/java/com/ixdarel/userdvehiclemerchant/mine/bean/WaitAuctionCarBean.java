/*
 * Serializable record of one car waiting for auction: its id, name, image URL, the market it
 * belongs to, mileage, registration date, transmission, start price and start time. Every field
 * has a plain getter and setter with no checks or conversion, so values come back exactly as they
 * were set, and unset string fields read as null.
 */
package com.ixdarel.userdvehiclemerchant.mine.bean;

import java.io.Serializable;

/**
 * 待拍车辆
 */
public class WaitAuctionCarBean implements Serializable {
    private String car_id;
    private String car_name;
    private String img_url;
    private String market_id;
    private String market_name;
    /**
     * Mileage is a string, not a number, so any unit or formatting comes with the value itself.
     */
    private String mileage;
    /**
     * Registration date and start time stay as strings; nothing here parses or validates them.
     */
    private String registration_date;
    private String transmission;
    /**
     * This is the only numeric field, so an unset start price reads as 0.0 rather than null.
     */
    private double start_price;
    private String start_time;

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

    public double getStart_price() {
        return start_price;
    }

    public void setStart_price(double start_price) {
        this.start_price = start_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
