/*
 * Mutable bean for one vehicle order: ids, car type and colour, licence place, expected time,
 * buyer name and phone, prices, status and timestamps, each with a plain getter and setter.
 * OrderProvider.createOrder copies a subset of these fields into a string map, and
 * OrderProvider.add posts a whole instance on the event bus under a tag the caller chooses.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

public class OrderInfo {
    /**
     * Fields have package access, so classes in this package can read them without the accessors.
     * The boxed ones (ids, guidePrice, timestamps) start as null while int fields start at 0, so
     * unboxing an unset boxed getter throws NullPointerException.
     */
    Long f_ofid;
    String f_mid;
    /**
     * createOrder sends this as decimal text, e.g. 12 becomes "12"; an unset value goes out as
     * "0", not absent.
     */
    int f_cartypeid;
    String f_cartype;
    String image;
    String title;
    Double guidePrice;
    String f_color;
    String f_car;
    String f_licenceaddress;
    /**
     * Kept as text; createOrder appends "" to it, so an unset value is stored in the map as the
     * four letters null rather than as a null value.
     */
    String f_expecttime;
    String f_desc;
    String f_name;
    String f_phone;
    /**
     * Like f_cartypeid, createOrder converts this int to its decimal text.
     */
    int f_type;
    String f_stid;
    /**
     * Held as text, unlike guidePrice which is a Double; nothing in this class parses it.
     */
    String f_bottomprice;
    int f_status;
    String f_anothercondition;
    /**
     * 0 means "not set": createOrder adds the f_acid key only when this is non-zero, so the
     * default leaves the key out of the map entirely.
     */
    int f_acid = 0;
    Long f_createtime;
    Long f_operatetime;
    Long f_remiantime;

    public Long getF_ofid() {
        return f_ofid;
    }

    public void setF_ofid(Long f_ofid) {
        this.f_ofid = f_ofid;
    }

    public String getF_mid() {
        return f_mid;
    }

    public void setF_mid(String f_mid) {
        this.f_mid = f_mid;
    }

    public int getF_cartypeid() {
        return f_cartypeid;
    }

    public void setF_cartypeid(int f_cartypeid) {
        this.f_cartypeid = f_cartypeid;
    }

    public String getF_cartype() {
        return f_cartype;
    }

    public void setF_cartype(String f_cartype) {
        this.f_cartype = f_cartype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }

    public String getF_licenceaddress() {
        return f_licenceaddress;
    }

    public void setF_licenceaddress(String f_licenceaddress) {
        this.f_licenceaddress = f_licenceaddress;
    }

    public String getF_expecttime() {
        return f_expecttime;
    }

    public void setF_expecttime(String f_expecttime) {
        this.f_expecttime = f_expecttime;
    }

    public Long getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(Long f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_desc() {
        return f_desc;
    }

    public void setF_desc(String f_desc) {
        this.f_desc = f_desc;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_phone() {
        return f_phone;
    }

    public void setF_phone(String f_phone) {
        this.f_phone = f_phone;
    }

    public int getF_type() {
        return f_type;
    }

    public void setF_type(int f_type) {
        this.f_type = f_type;
    }

    public String getF_stid() {
        return f_stid;
    }

    public void setF_stid(String f_stid) {
        this.f_stid = f_stid;
    }

    public int getF_status() {
        return f_status;
    }

    public void setF_status(int f_status) {
        this.f_status = f_status;
    }

    public String getF_bottomprice() {
        return f_bottomprice;
    }

    public void setF_bottomprice(String f_bottomprice) {
        this.f_bottomprice = f_bottomprice;
    }

    public String getF_car() {
        return f_car;
    }

    public void setF_car(String f_car) {
        this.f_car = f_car;
    }

    public Long getF_operatetime() {
        return f_operatetime;
    }

    public void setF_operatetime(Long f_operatetime) {
        this.f_operatetime = f_operatetime;
    }

    public Long getF_remiantime() {
        return f_remiantime;
    }

    public void setF_remiantime(Long f_remiantime) {
        this.f_remiantime = f_remiantime;
    }

    public int getF_acid() {
        return f_acid;
    }

    /**
     * Passing 0 makes createOrder drop f_acid from its parameters; any other value, e.g. 7, is
     * sent as "7".
     */
    public void setF_acid(int f_acid) {
        this.f_acid = f_acid;
    }

    public String getF_anothercondition() {
        return f_anothercondition;
    }

    public void setF_anothercondition(String f_anothercondition) {
        this.f_anothercondition = f_anothercondition;
    }
}
