/*
 * Holds template-theme data as plain getters and setters. A theme has a name, a selection flag and
 * a list of Moban_model templates. Each template has a preview url, a car-image Position and a
 * list of Tag_model items; a Tag_model reuses Position for its box and adds a tag, a font size and
 * a color. The two Bitmap fields on a template are settable slots that nothing in this class
 * fills.
 */
package com.ixdarel.userdvehiclemerchant.meiTu.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 美图主题（读自 assets/metu1.json）：主题名、是否选中、该主题下的模板
 */
public class MoBanZhuTi_model {

    private String temptype;
    /**
     * UI selection state only; nothing in this class keeps just one theme selected.
     */
    private boolean selected;
    /**
     * Null until set; getDatas returns this list object itself, not a copy.
     */
    private List<Moban_model> datas;

    public String getTemptype() {
        return temptype;
    }

    public void setTemptype(String temptype) {
        this.temptype = temptype;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Moban_model> getDatas() {
        return datas;
    }

    public void setDatas(List<Moban_model> datas) {
        this.datas = datas;
    }

    /**
     * 一个模板：url 为 assets 里的预览图（把 "show" 换成 "use" 即底图），车图位置 carpoi，文字/logo 位置 datapoi
     */
    public static class Moban_model {
        private String url;
        private Position carpoi;
        private List<Tag_model> datapoi;
        private boolean selected;
        /**
         * Two independent image slots; holding Bitmaps here keeps them in memory for as long as
         * the model is referenced.
         */
        private Bitmap moban_Bitmap;
        private Bitmap mobanShow_Bitmap;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Position getCarpoi() {
            return carpoi;
        }

        public void setCarpoi(Position carpoi) {
            this.carpoi = carpoi;
        }

        public List<Tag_model> getDatapoi() {
            return datapoi;
        }

        public void setDatapoi(List<Tag_model> datapoi) {
            this.datapoi = datapoi;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Bitmap getMoban_Bitmap() {
            return moban_Bitmap;
        }

        public void setMoban_Bitmap(Bitmap moban_Bitmap) {
            this.moban_Bitmap = moban_Bitmap;
        }

        public Bitmap getMobanShow_Bitmap() {
            return mobanShow_Bitmap;
        }

        public void setMobanShow_Bitmap(Bitmap mobanShow_Bitmap) {
            this.mobanShow_Bitmap = mobanShow_Bitmap;
        }
    }

    /** 位置和大小（模板底图一半尺寸下的像素） */
    public static class Position {
        /**
         * All four are ints in the half-size space; for example, w = 150 spans 300 pixels on the
         * full base image.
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

    /** 模板上的一项：tag 为 "logo"、"f_price" 或车辆字段名；字号 size，颜色 color（#RRGGBB） */
    public static class Tag_model extends Position {
        /**
         * Because Tag_model extends Position, x, y, w and h give the item's box, and these fields
         * add what to draw in it.
         */
        private String tag;
        private int size;
        /**
         * Kept as text in #RRGGBB form; nothing here parses it into a color value.
         */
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
