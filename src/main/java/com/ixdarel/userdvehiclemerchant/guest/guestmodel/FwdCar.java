/*
 * Holds one car selection made of eight String properties and two Boolean flags, isTypeChoose and
 * isEditChoose, which start as false rather than null. It is Serializable, so it can sit in the
 * Lab list and be passed whole through Java serialization.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

import java.io.Serializable;

public class FwdCar implements Serializable {
    private String f_brand;

    private String f_carbrandid;

    private String f_carset;

    private String f_carsetid;

    /**
     * Boxed Boolean: the false initializer keeps getTypeChoose from returning null at first, but a
     * caller can still pass null to the setter, and unboxing that null later throws
     * NullPointerException.
     */
    private Boolean isTypeChoose = false;

    private Boolean isEditChoose = false;


    /**
     * Accessor names drop the is prefix of the fields, so getEditChoose reads isEditChoose.
     */
    public Boolean getEditChoose() {
        return isEditChoose;
    }

    public void setEditChoose(Boolean editChoose) {
        isEditChoose = editChoose;
    }

    public Boolean getTypeChoose() {
        return isTypeChoose;
    }

    public void setTypeChoose(Boolean typeChoose) {
        isTypeChoose = typeChoose;
    }

    /**
     * The remaining String fields have no initializer and start as null.
     */
    private String f_createtime;

    private String f_intentid;

    private String f_org_id;

    private String f_sendid;

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(String f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
    }

    public String getF_carset() {
        return f_carset;
    }

    public void setF_carset(String f_carset) {
        this.f_carset = f_carset;
    }

    public String getF_carsetid() {
        return f_carsetid;
    }

    public void setF_carsetid(String f_carsetid) {
        this.f_carsetid = f_carsetid;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(String f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_intentid() {
        return f_intentid;
    }

    public void setF_intentid(String f_intentid) {
        this.f_intentid = f_intentid;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_sendid() {
        return f_sendid;
    }

    public void setF_sendid(String f_sendid) {
        this.f_sendid = f_sendid;
    }
}
