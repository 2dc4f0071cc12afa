/*
 * Empty class with no fields, methods or state.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

public class APayModel {

}
