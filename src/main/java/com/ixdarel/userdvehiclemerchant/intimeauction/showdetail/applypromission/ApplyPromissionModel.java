/*
 * Holds two lists, haved and nohave, whose entries share one shape: a market_id and market_name
 * plus four int counters (showCount, whileCount, clinchCount, waitCount). The outer class only
 * stores and returns the two lists, and HavedBean and NohaveBean are plain getter/setter beans
 * filled by whatever code populates the model. Nothing is computed or checked here, so every count
 * and name reads back exactly as it was set.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission;

import java.util.List;

public class ApplyPromissionModel {

    /**
     * Both lists stay null until their setters run, and the getters return the stored list itself,
     * so callers must handle null and any change made to a returned list is seen through the
     * model.
     */
    private List<HavedBean> haved;
    private List<NohaveBean> nohave;

    public List<HavedBean> getHaved() {
        return haved;
    }

    public void setHaved(List<HavedBean> haved) {
        this.haved = haved;
    }

    public List<NohaveBean> getNohave() {
        return nohave;
    }

    public void setNohave(List<NohaveBean> nohave) {
        this.nohave = nohave;
    }

    /**
     * NohaveBean has the same six fields as HavedBean but is a separate type, so an entry from one
     * list cannot be put into the other without copying its values.
     */
    public static class NohaveBean {

        /**
         * The counters are ints and read as 0 when never set, while market_id and market_name read
         * as null.
         */
        private int showCount;
        private int whileCount;
        private int clinchCount;
        private String market_id;
        private int waitCount;
        private String market_name;

        public int getShowCount() {
            return showCount;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public int getWhileCount() {
            return whileCount;
        }

        public void setWhileCount(int whileCount) {
            this.whileCount = whileCount;
        }

        public int getClinchCount() {
            return clinchCount;
        }

        public void setClinchCount(int clinchCount) {
            this.clinchCount = clinchCount;
        }

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public int getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(int waitCount) {
            this.waitCount = waitCount;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }
    }

    public static class HavedBean {

        private int showCount;
        private int whileCount;
        private int clinchCount;
        private String market_id;
        private int waitCount;
        private String market_name;

        public int getShowCount() {
            return showCount;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public int getWhileCount() {
            return whileCount;
        }

        public void setWhileCount(int whileCount) {
            this.whileCount = whileCount;
        }

        public int getClinchCount() {
            return clinchCount;
        }

        public void setClinchCount(int clinchCount) {
            this.clinchCount = clinchCount;
        }

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public int getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(int waitCount) {
            this.waitCount = waitCount;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }
    }
}
