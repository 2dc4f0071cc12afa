/*
 * Empty type with no fields; RcColorsAdapter uses it as the element type of its add list.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

public class Add {
}
