/*
 * Wraps a single list of ListBean entries, each describing one car offered in a market: name,
 * image, registration date, transmission, displacement, mileage, start price, start time, status
 * and the market it belongs to. The class only stores values and never parses or validates them.
 * Date and time values stay as whatever strings were set, except currentTime, which is a long.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission;

import java.util.List;

public class NorPromissioinItems {


    /**
     * The list is null until setList is called, and getList returns this same list rather than a
     * copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * currentTime is the only time held as a number; start_time and registration_date are
         * strings, so comparing them with it needs the string parsed first.
         */
        private long currentTime;
        private String car_name;
        private String start_time;
        private String registration_date;
        private String transmission;
        private String img_url;
        private String displacement;
        private String car_id;
        private String market_id;
        private String market_name;
        /**
         * start_price is an int and mileage a double, and both read as 0 when never set. A missing
         * value therefore cannot be told apart from a real zero.
         */
        private int start_price;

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

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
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

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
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

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        /**
         * status and mileage are declared after the accessors but are ordinary instance fields
         * like the others, so their position has no effect.
         */
        private int status;
        private double mileage;
    }
}
