/*
 * Holds one order row for the order centre: the vehicle's VIN and id, the paid amount, the report
 * status, URL and type, a deletion flag, a creation time and an int image value. Each field has a
 * plain getter and setter with no checks or conversion.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;

public class OrderModel {
	private String f_vin;// 车架号
	private String f_cid;//车id
	private String f_payamt;
	private String f_status;//报告状态
	private String f_flag;//车是否删除
	private String f_createtime;
	private String f_reporturl;//报告连接地址
	private String report_type;
	/**
	 * This is the only field that is not a String, so amounts and times stay as text exactly as
	 * they were set.
	 */
	private int orderimg;
	
	
	public String getReport_type() {
		return report_type;
	}
	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}
	public String getF_reporturl() {
		return f_reporturl;
	}
	public void setF_reporturl(String f_reporturl) {
		this.f_reporturl = f_reporturl;
	}
	public String getF_flag() {
		return f_flag;
	}
	public void setF_flag(String f_flag) {
		this.f_flag = f_flag;
	}
	public String getF_cid() {
		return f_cid;
	}
	public void setF_cid(String f_cid) {
		this.f_cid = f_cid;
	}
	public String getF_status() {
		return f_status;
	}
	public void setF_status(String f_status) {
		this.f_status = f_status;
	}

	public int getOrderimg() {
		return orderimg;
	}
	public void setOrderimg(int orderimg) {
		this.orderimg = orderimg;
	}
	public String getF_vin() {
		return f_vin;
	}
	public void setF_vin(String f_vin) {
		this.f_vin = f_vin;
	}
	public String getF_payamt() {
		return f_payamt;
	}
	public void setF_payamt(String f_payamt) {
		this.f_payamt = f_payamt;
	}
	public String getF_createtime() {
		return f_createtime;
	}
	public void setF_createtime(String f_createtime) {
		this.f_createtime = f_createtime;
	}

	
}
