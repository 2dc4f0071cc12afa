/*
 * Data classes for one template category: a category name and its templates. Each template gives a
 * background image address, one rectangle for the vehicle picture and a list of text placements.
 * Text placements extend the rectangle class, so each has x, y, w and h plus its own tag, size and
 * color. Every field is plain data with a getter and setter, and the getters and setters perform
 * no checks.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean;

import java.util.List;

/**
 * 美图模板分类（读自 assets/metu.json）：分类名 temptype（推荐、车模、促销）和其下的模板
 */
public class MetuTempleItem {

    private String temptype;
    private List<DatasBean> datas;

    public String getTemptype() {
        return temptype;
    }

    public void setTemptype(String temptype) {
        this.temptype = temptype;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * 一个模板：底图 url，车图位置 carpoi，文字位置 datapoi
     */
    public static class DatasBean {
        /**
         * The address of the template's background image. carpoi and datapoi stay null until they
         * are set or passed to the three-argument constructor.
         */
        private String url;
        private CarpoiBean carpoi;
        private List<DatapoiBean> datapoi;

        public DatasBean() {
        }

        public DatasBean(String url, CarpoiBean carpoi, List<DatapoiBean> datapoi) {
            this.url = url;
            this.carpoi = carpoi;
            this.datapoi = datapoi;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public CarpoiBean getCarpoi() {
            return carpoi;
        }

        public void setCarpoi(CarpoiBean carpoi) {
            this.carpoi = carpoi;
        }

        public List<DatapoiBean> getDatapoi() {
            return datapoi;
        }

        public void setDatapoi(List<DatapoiBean> datapoi) {
            this.datapoi = datapoi;
        }
    }

    /**
     * 车图在模板上的位置和大小
     */
    public static class CarpoiBean {
        /**
         * Position and size of the rectangle as plain integers; each is 0 until it is set.
         */
        private int x;
        private int y;
        private int w;
        private int h;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * 模板上一项文字：取车辆的哪个字段 tag，位置、字号和颜色
     */
    public static class DatapoiBean extends CarpoiBean {
        /**
         * tag holds a field name, the same kind of key that JavaBean_util.javaBeantoMap produces
         * from a bean. size and color describe how the text is drawn, and color is stored as a
         * string.
         */
        private String tag;
        private int size;
        private String color;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
