/*
 * Carries one vehicle record as String properties plus a list of ImgCar images, each behind a
 * matching getter and setter that do no checking or conversion. Being Serializable, a whole Car
 * can be written and read through Java serialization, so every field it holds must itself be
 * serializable.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to load with
 * InvalidClassException.
 */
public class Car implements Serializable {
    /**
     * No field has an initializer, so each property reads as null until its setter runs, unlike
     * FwdGuest, whose strings start empty.
     */
    private String f_carname;
    private String f_carsetid;
    private String f_cartypeid;
    /**
     * f_color and f_colorvalue, like the other name and namevalue pairs below, are separate
     * fields; setting one never updates the other.
     */
    private String f_color;
    private String f_colorvalue;
    private String f_createtime;
    private String f_dvid;
    private String f_env_standards;
    private String f_env_standardsvalue;
    private String f_gear_mode;
    private String f_gear_modevalue;
    private String f_inspectiondate;
    private String f_mcid;
    /**
     * Mileage, price and the date fields are kept as text, so any arithmetic or date comparison
     * must parse them first and handle null or non-numeric values.
     */
    private String f_mileage;
    private String f_plate_color;
    private String f_plate_number;
    private String f_price;
    private String f_registercode;
    private String f_registerdate;
    private String f_useproperty;
    private String f_usepropertyvalue;
    private String f_vehicletype;
    private String f_vehicletypevalue;
    /**
     * img_url is a single string that is independent of the imgs list; nothing here keeps it in
     * step with any image in that list.
     */
    private String img_url;
    /**
     * Serializing a Car writes this list too, so both the list implementation and ImgCar must be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private List<ImgCar> imgs;
    /**
     * maxSpeed and stockDays are Strings like the rest, so even a day count is stored and returned
     * as text.
     */
    private String maxSpeed;
    private String stockDays;
    /**
     * f_cartype is stored apart from f_cartypeid, which is declared earlier; the two are set and
     * returned independently.
     */
    private String f_cartype;

    /**
     * Six more String properties declared together; they behave exactly like the fields above and
     * also start as null.
     */
    private String carlever, drivesystem, engine,f_brand,f_carset,f_carbrandid;


    /**
     * Accessor names repeat the field names with the underscore, such as getF_carname for
     * f_carname, so renaming a property means changing the field, getter and setter together.
     */
    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname;
    }

    public String getF_carsetid() {
        return f_carsetid;
    }

    public void setF_carsetid(String f_carsetid) {
        this.f_carsetid = f_carsetid;
    }

    public String getF_cartypeid() {
        return f_cartypeid;
    }

    public void setF_cartypeid(String f_cartypeid) {
        this.f_cartypeid = f_cartypeid;
    }

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color;
    }

    public String getF_colorvalue() {
        return f_colorvalue;
    }

    public void setF_colorvalue(String f_colorvalue) {
        this.f_colorvalue = f_colorvalue;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(String f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public String getF_env_standards() {
        return f_env_standards;
    }

    public void setF_env_standards(String f_env_standards) {
        this.f_env_standards = f_env_standards;
    }

    public String getF_env_standardsvalue() {
        return f_env_standardsvalue;
    }

    public void setF_env_standardsvalue(String f_env_standardsvalue) {
        this.f_env_standardsvalue = f_env_standardsvalue;
    }

    public String getF_gear_mode() {
        return f_gear_mode;
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode;
    }

    public String getF_gear_modevalue() {
        return f_gear_modevalue;
    }

    public void setF_gear_modevalue(String f_gear_modevalue) {
        this.f_gear_modevalue = f_gear_modevalue;
    }

    public String getF_inspectiondate() {
        return f_inspectiondate;
    }

    public void setF_inspectiondate(String f_inspectiondate) {
        this.f_inspectiondate = f_inspectiondate;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public String getF_mileage() {
        return f_mileage;
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage;
    }

    public String getF_plate_color() {
        return f_plate_color;
    }

    public void setF_plate_color(String f_plate_color) {
        this.f_plate_color = f_plate_color;
    }

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number;
    }

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }

    public String getF_registercode() {
        return f_registercode;
    }

    public void setF_registercode(String f_registercode) {
        this.f_registercode = f_registercode;
    }

    public String getF_registerdate() {
        return f_registerdate;
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate;
    }

    public String getF_useproperty() {
        return f_useproperty;
    }

    public void setF_useproperty(String f_useproperty) {
        this.f_useproperty = f_useproperty;
    }

    public String getF_usepropertyvalue() {
        return f_usepropertyvalue;
    }

    public void setF_usepropertyvalue(String f_usepropertyvalue) {
        this.f_usepropertyvalue = f_usepropertyvalue;
    }

    public String getF_vehicletype() {
        return f_vehicletype;
    }

    public void setF_vehicletype(String f_vehicletype) {
        this.f_vehicletype = f_vehicletype;
    }

    public String getF_vehicletypevalue() {
        return f_vehicletypevalue;
    }

    public void setF_vehicletypevalue(String f_vehicletypevalue) {
        this.f_vehicletypevalue = f_vehicletypevalue;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<ImgCar> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * getImgs and the other way round.
     */
    public void setImgs(List<ImgCar> imgs) {
        this.imgs = imgs;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getStockDays() {
        return stockDays;
    }

    public void setStockDays(String stockDays) {
        this.stockDays = stockDays;
    }

    public String getF_cartype() {
        return f_cartype;
    }

    public void setF_cartype(String f_cartype) {
        this.f_cartype = f_cartype;
    }

    /**
     * carlever, drivesystem and engine have accessors without the F_ part, matching their field
     * names.
     */
    public String getCarlever() {
        return carlever;
    }

    public void setCarlever(String carlever) {
        this.carlever = carlever;
    }

    public String getDrivesystem() {
        return drivesystem;
    }

    public void setDrivesystem(String drivesystem) {
        this.drivesystem = drivesystem;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_carset() {
        return f_carset;
    }

    public void setF_carset(String f_carset) {
        this.f_carset = f_carset;
    }

    public String getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(String f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
    }
}
