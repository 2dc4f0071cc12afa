/*
 * Plain holder for one filter data entry with five string fields: a description, a vehicle name,
 * start and end times and a ready status. Times and status stay raw strings with no parsing or
 * checks, and every field is null until set.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

/**
 *         Explain:筛选功能的数据源实体
 */
public class Content {

	private String describe;
	private String vehicleName;
	private String endtime;
	private String starttime;
	private String readyStatus;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getVehicleName() {
		return vehicleName;
	}

	public void setVehicleName(String vehiclename) {
		vehicleName = vehiclename;
	}

	public String getReadyStatus() {
		return readyStatus;
	}

	public void setReadyStatus(String readyStatus) {
		this.readyStatus = readyStatus;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

}
