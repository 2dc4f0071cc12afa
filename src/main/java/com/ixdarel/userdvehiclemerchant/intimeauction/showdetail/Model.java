/*
 * Carries the details of one auctioned vehicle as private fields with one getter and setter each:
 * flags, market, timing, prices, bid count and the car's description. No method checks, converts
 * or combines values; each setter stores its argument and each getter returns the field as it
 * stands.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

public class Model {
    /**
     * The yes/no flags here and in is_group and reserve_flag are Strings, not booleans, so callers
     * must compare their text. A flag that was never set is null rather than false.
     */
    private String report_flag;//是否已经出价
    private String is_group;//是否为集团车
    /**
     * This bid count is spelled bit_times here, while BuyStatusListModel spells it bid_times.
     * Copying between the two classes must map the names by hand.
     */
    private int bit_times;//出价次数
    private String car_type;//车辆类型
    private int status;//车辆状态
    /**
     * start_time and auction_date are longs, while BuyStatusListModel keeps start_time as a
     * String, so moving a value between them needs a conversion.
     */
    private long start_time;//开始时间
    private String market_id;//拍卖市场ID
    private long auction_date;//拍卖时间
    private String reserve_flag;//是否提交保价信息
    /**
     * auction_price, one_price, start_price, markup_price and commission are all ints. Each reads
     * 0 until set, and none can hold a fraction.
     */
    private int auction_price;//实际拍卖价格
    private String market_name;//拍卖市场名称
    private int one_price;//一口价

    private String brand;//品牌
    private String registration_date;//上牌时间
    private String transmission;//变速箱类型
    private String plate_number;//车牌号
    private String img_urls;//图片URL
    private String car_set;//车辆资料
    /**
     * The only double field, so mileage can carry a fraction; the int mileage of
     * BuyStatusListModel would truncate a cast value, turning 3.7 into 3.
     */
    private double mileage;//行驶里程
    /**
     * Displacement is kept as text, so any unit or formatting stays as it was set.
     */
    private String displacement;//排量
    private int start_price;//起拍价格
    private int markup_price;//加价幅度
    private int commission;//佣金

    public int getBit_times() {
        return bit_times;
    }

    public void setBit_times(int bit_times) {
        this.bit_times = bit_times;
    }

    public int getAuction_price() {
        return auction_price;
    }

    public void setAuction_price(int auction_price) {
        this.auction_price = auction_price;
    }

    public long getAuction_date() {
        return auction_date;
    }

    public void setAuction_date(long auction_date) {
        this.auction_date = auction_date;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public int getStart_price() {
        return start_price;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public int getMarkup_price() {
        return markup_price;
    }

    public void setMarkup_price(int markup_price) {
        this.markup_price = markup_price;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public int getOne_price() {
        return one_price;
    }

    public void setOne_price(int one_price) {
        this.one_price = one_price;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getIs_group() {
        return is_group;
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    public String getReport_flag() {
        return report_flag;
    }

    public void setReport_flag(String report_flag) {
        this.report_flag = report_flag;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getReserve_flag() {
        return reserve_flag;
    }

    public void setReserve_flag(String reserve_flag) {
        this.reserve_flag = reserve_flag;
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

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0.0 when setMileage was never called, because the field is a primitive double.
     */
    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }
}
