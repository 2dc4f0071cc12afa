/*
 * Holds one vehicle's entry in a buy-status list as private fields with a getter and setter each.
 * No method checks, converts or derives a value: every setter stores what it is given and every
 * getter returns it unchanged.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

public class BuyStatusListModel {
    private String car_id;//车源id
    private int status;//车辆状态
    /**
     * Prices and counts are ints, so a field never set reads as 0 and cannot be told apart from a
     * real zero; none of them can carry a fraction.
     */
    private int auction_price;//拍卖价格
    private int bid_times;//出价次数
    private int start_price;//起拍价
    private int exchange_times;//流拍次数
    private String brand;//品牌
    private String car_type;//车辆类型
    /**
     * Kept as text, unlike Model's long start_time, so moving the value between the two classes
     * needs an explicit conversion.
     */
    private String start_time;//占位时间
    private String transmission;//变速箱类型
    private String registration_date;//上牌时间
    /**
     * A whole number here, while Model keeps mileage as a double; casting a value such as 3.7 into
     * this field gives 3.
     */
    private int mileage;//里程
    /**
     * A single String; this class never splits it into separate image addresses.
     */
    private String img_urls;//图片
    private String car_set;//车配
    /**
     * The only long field, so it can hold numeric time values beyond the int range.
     */
    private long auction_time;//拍卖时间
    private String car_attribution;//车源属地

    /**
     * Like every String getter here, it returns null when the matching setter was never called.
     */
    public String getCar_attribution() {
        return car_attribution;
    }

    public void setCar_attribution(String car_attribution) {
        this.car_attribution = car_attribution;
    }

    public int getAuction_price() {
        return auction_price;
    }

    public void setAuction_price(int auction_price) {
        this.auction_price = auction_price;
    }

    public int getBid_times() {
        return bid_times;
    }

    public void setBid_times(int bid_times) {
        this.bid_times = bid_times;
    }

    public int getStart_price() {
        return start_price;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public int getExchange_times() {
        return exchange_times;
    }

    public void setExchange_times(int exchange_times) {
        this.exchange_times = exchange_times;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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

    public String getCar_set() {
        return car_set;
    }

    public void setCar_set(String car_set) {
        this.car_set = car_set;
    }

    public String getImg_urls() {
        return img_urls;
    }

    public void setImg_urls(String img_urls) {
        this.img_urls = img_urls;
    }

    public long getAuction_time() {
        return auction_time;
    }

    public void setAuction_time(long auction_time) {
        this.auction_time = auction_time;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
