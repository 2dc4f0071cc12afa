/*
 * Holds the set of photos taken of one vehicle, as private String fields reached only through
 * plain getters and setters. Most photo slots come in pairs: the slot's value and a matching _name
 * String. Each is set on its own, so one can be present without the other. The plate slot has no
 * _name partner, and create_time and f_org_id are single values for the whole set. Nothing is
 * checked or defaulted, and an unset field reads back as null.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialized form is tied to the exact field list. Renaming
 * or adding a field makes older serialized copies unreadable.
 */
public class ImgCar implements Serializable {
    /**
     * 前脸正照
     */
    private String front;
    /**
     * Neither of front's two setters touches the other field. Callers replacing a photo must
     * update both values to keep them in step.
     */
    private String front_name;
    /**
     * 前左45度
     */
    private String leftfront;
    private String leftfront_name;
    /**
     * 后脸正照
     */
    private String rear;
    private String rear_name;
    /**
     * 后右45度
     */
    private String rightrear;
    private String rightrear_name;
    /**
     * 车牌照
     */
    private String plate;
    /**
     * 轮胎特写
     */
    private String tyre;
    private String tyre_name;
    /**
     * 车门板正照
     */
    private String doorplank;
    private String doorplank_name;
    /**
     * 大灯特写
     */
    private String headlamp;
    private String headlamp_name;
    /**
     * 车尾灯特写
     */
    private String taillamp;
    private String taillamp_name;
    /**
     * 车尾行李箱
     */
    private String trunk;
    private String trunk_name;
    /**
     * 车后排座位
     */
    private String reatseat;
    private String reatseat_name;
    /**
     * 车中控台
     */
    private String console;
    private String console_name;
    /**
     * 引擎室
     */
    private String engineroom;
    private String engineroom_name;
    /**
     * 上传时间
     */
    private String create_time;
    /**
     * 商家id
     */
    private String f_org_id;

    /**
     * Accessors are listed alphabetically, not in field order. Each getter returns the stored
     * reference as is, with no null substitution.
     */
    public String getConsole() {
        return console;
    }

    /**
     * Setters assign without checks. Passing null clears a slot, while passing "" leaves an empty,
     * non-null value that a plain null check will not catch.
     */
    public void setConsole(String console) {
        this.console = console;
    }

    public String getConsole_name() {
        return console_name;
    }

    public void setConsole_name(String console_name) {
        this.console_name = console_name;
    }

    /**
     * create_time holds whatever String the caller supplies. No format is imposed, so turning it
     * into a date is up to the reader.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDoorplank() {
        return doorplank;
    }

    public void setDoorplank(String doorplank) {
        this.doorplank = doorplank;
    }

    public String getDoorplank_name() {
        return doorplank_name;
    }

    public void setDoorplank_name(String doorplank_name) {
        this.doorplank_name = doorplank_name;
    }

    public String getEngineroom() {
        return engineroom;
    }

    public void setEngineroom(String engineroom) {
        this.engineroom = engineroom;
    }

    public String getEngineroom_name() {
        return engineroom_name;
    }

    public void setEngineroom_name(String engineroom_name) {
        this.engineroom_name = engineroom_name;
    }

    /**
     * Both this class and GuestMessage carry an f_org_id String, but neither refers to the other.
     * Any matching between the two is done by callers comparing the values with equals.
     */
    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getFront_name() {
        return front_name;
    }

    public void setFront_name(String front_name) {
        this.front_name = front_name;
    }

    public String getHeadlamp() {
        return headlamp;
    }

    public void setHeadlamp(String headlamp) {
        this.headlamp = headlamp;
    }

    public String getHeadlamp_name() {
        return headlamp_name;
    }

    public void setHeadlamp_name(String headlamp_name) {
        this.headlamp_name = headlamp_name;
    }

    public String getLeftfront() {
        return leftfront;
    }

    public void setLeftfront(String leftfront) {
        this.leftfront = leftfront;
    }

    public String getLeftfront_name() {
        return leftfront_name;
    }

    public void setLeftfront_name(String leftfront_name) {
        this.leftfront_name = leftfront_name;
    }

    /**
     * plate has no _name field beside it. Code that walks the slots expecting a name next to each
     * value must treat this slot separately.
     */
    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getRear() {
        return rear;
    }

    public void setRear(String rear) {
        this.rear = rear;
    }

    public String getRear_name() {
        return rear_name;
    }

    public void setRear_name(String rear_name) {
        this.rear_name = rear_name;
    }

    public String getReatseat() {
        return reatseat;
    }

    public void setReatseat(String reatseat) {
        this.reatseat = reatseat;
    }

    public String getReatseat_name() {
        return reatseat_name;
    }

    public void setReatseat_name(String reatseat_name) {
        this.reatseat_name = reatseat_name;
    }

    public String getRightrear() {
        return rightrear;
    }

    public void setRightrear(String rightrear) {
        this.rightrear = rightrear;
    }

    public String getRightrear_name() {
        return rightrear_name;
    }

    public void setRightrear_name(String rightrear_name) {
        this.rightrear_name = rightrear_name;
    }

    public String getTaillamp() {
        return taillamp;
    }

    public void setTaillamp(String taillamp) {
        this.taillamp = taillamp;
    }

    public String getTaillamp_name() {
        return taillamp_name;
    }

    public void setTaillamp_name(String taillamp_name) {
        this.taillamp_name = taillamp_name;
    }

    public String getTrunk() {
        return trunk;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    public String getTrunk_name() {
        return trunk_name;
    }

    public void setTrunk_name(String trunk_name) {
        this.trunk_name = trunk_name;
    }

    public String getTyre() {
        return tyre;
    }

    public void setTyre(String tyre) {
        this.tyre = tyre;
    }

    public String getTyre_name() {
        return tyre_name;
    }

    public void setTyre_name(String tyre_name) {
        this.tyre_name = tyre_name;
    }
}
