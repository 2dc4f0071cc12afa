/*
 * Declares two private String fields and no accessors.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

public class CardataBean {
    private String Brand;
    private String Type;
}
