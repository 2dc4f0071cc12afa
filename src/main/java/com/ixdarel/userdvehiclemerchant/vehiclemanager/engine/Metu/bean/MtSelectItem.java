/*
 * Holds one selectable button label and its checked flag, which starts false unless the
 * two-argument constructor sets it; MetuSelectBtnAdapter reads the flag for the text color and
 * rewrites it on taps.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean;

public class MtSelectItem {

    private String btn;
    private boolean ischeck = false;

    public MtSelectItem(String btn) {
        this.btn = btn;
    }

    public MtSelectItem(String btn, boolean ischeck) {
        this.btn = btn;
        this.ischeck = ischeck;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
