/*
 * Carries three string fields behind plain getters and setters. f_dealdate is kept as a String, so
 * no date parsing or format check happens here.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

public class Car_Simpleinfo {
	private String f_dealdate;
	private String f_carset;
	private String f_brand;
	public String getF_dealdate() {
		return f_dealdate;
	}
	public void setF_dealdate(String f_dealdate) {
		this.f_dealdate = f_dealdate;
	}
	public String getF_carset() {
		return f_carset;
	}
	public void setF_carset(String f_carset) {
		this.f_carset = f_carset;
	}
	public String getF_brand() {
		return f_brand;
	}
	public void setF_brand(String f_brand) {
		this.f_brand = f_brand;
	}
	
}
