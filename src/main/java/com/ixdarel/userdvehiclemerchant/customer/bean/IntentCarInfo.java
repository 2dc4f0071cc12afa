/*
 * Holds five string fields with plain getters and setters; each setter stores its argument
 * unchanged, and every field starts as null. f_brand and f_carbrandid, like f_carset and
 * f_carsetid, are set separately, so nothing keeps either pair consistent.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

public class IntentCarInfo {

	private String f_brand;
	private String f_carbrandid;
	private String f_carset;
	private String f_carsetid;
	
	private String f_intentid;

	
	
	public String getF_brand() {
		return f_brand;
	}
	public String getF_intentid() {
		return f_intentid;
	}
	public void setF_intentid(String f_intentid) {
		this.f_intentid = f_intentid;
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

}
