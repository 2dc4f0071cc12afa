/*
 * Holds one car record as ten string fields, each with a getter and setter. No setter checks or
 * converts its argument, so empty strings, nulls and repeated values are stored exactly as given.
 * Every field stays null until its setter runs.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

public class CarInfo {
	private String editTime;
	private String createTime;
	private String editor;
	/**
	 * carbrandId and brand are stored independently; neither setter derives or updates the other.
	 */
	private String carbrandId;
	private String intentid;
	private String orgId;
	private String sendid;
	/**
	 * carset and carsetid are likewise independent, so setting one leaves the other unchanged.
	 */
	private String	carset;
	private String carsetid;
	private String brand;
	public String getEditTime() {
		return editTime;
	}
	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getCarbrandId() {
		return carbrandId;
	}
	public void setCarbrandId(String carbrandId) {
		this.carbrandId = carbrandId;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getSendid() {
		return sendid;
	}
	public void setSendid(String sendid) {
		this.sendid = sendid;
	}
	public String getIntentid() {
		return intentid;
	}
	public void setIntentid(String intentid) {
		this.intentid = intentid;
	}
	public String getCarset() {
		return carset;
	}
	public void setCarset(String carset) {
		this.carset = carset;
	}
	public String getCarsetid() {
		return carsetid;
	}
	public void setCarsetid(String carsetid) {
		this.carsetid = carsetid;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	

}
