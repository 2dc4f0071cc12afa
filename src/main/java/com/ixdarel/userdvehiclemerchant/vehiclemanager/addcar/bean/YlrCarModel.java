/*
 * Carries the details of one vehicle as plain mutable properties, each stored exactly as given
 * with no checks, so nulls and any text pass straight through. Almost every field is a String,
 * including prices, mileage and dates, so callers parse them themselves. The one exception is the
 * creation time, kept as a long and turned into a calendar date string only when read.
 * Implementing Serializable lets whole instances be written and read through Java serialization.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize.
 */
public class YlrCarModel implements Serializable{
	/**
	 * The identifier and status fields are Strings too; nothing here checks their format or
	 * whether they were ever set.
	 */
	private String f_mcid;
	private String f_dvid;
	private String f_status;

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	private String images;
	public String getF_othercartype() {
		return f_othercartype;
	}

	public void setF_othercartype(String f_othercartype) {
		this.f_othercartype = f_othercartype;
	}

	private String f_othercartype;


	/**
	 * Turns the stored epoch milliseconds into a yyyy-MM-dd string in the JVM default time zone,
	 * so the same value can read as different days in different zones.
	 */
	public String getF_createtime() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe;
		// sharing one instance would need synchronization.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// If the setter was never called the field is 0, which formats as 1970-01-01 under UTC and
		// as 1969-12-31 in zones west of it.
		Date d=new Date(f_createtime);
		return sdf.format(d);
	}

	/**
	 * Takes a long while the getter returns a String, so copying properties getter-to-setter by
	 * name will not match types for this field.
	 */
	public void setF_createtime(long f_createtime) {
		this.f_createtime = f_createtime;
	}

	private long f_createtime;
	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	private String img_url;
	private String f_carname;
	private String f_brand;
	private String f_carset;
	private String f_cartype;



	private String f_identify_number;
	
	private String f_plate_number;


	
	private String f_plate_color;
	
	/**
	 * Dates such as these are held as text, unlike f_createtime, so their format is whatever the
	 * caller supplied.
	 */
	private String f_productiondate;
	
	private String f_registerdate;
	
	private String f_inspectiondate;
	
	private String f_useproperty;
	
	private String f_vehicletype;
	
	private String f_color;
	
	private String f_emission;
	
	private String f_gear_mode;
	
	/**
	 * Numeric values like mileage and prices are Strings; comparing them directly is
	 * lexicographic, so "9" sorts after "10".
	 */
	private String f_mileage;
	
	private String f_env_standards;
	
	private String f_isnewcar;
	
	private String f_signValue;
	
	private String f_platformValue;
	
	private String f_salesFloor;
	
	private String f_price;
	
	private String f_newprice;
	
	private String f_source;
	
	/**
	 * Also a String and, unlike its neighbours, without the f_ prefix, so any mapping by property
	 * name must use it as spelled.
	 */
	private String stockDays;


	public String getF_carname() {
		return f_carname;
	}

	public void setF_carname(String f_carname) {
		this.f_carname = f_carname;
	}

	public String getF_brand() {
		return f_brand;
	}

	public void setF_brand(String f_brand) {
		this.f_brand = f_brand;
	}

	public String getF_carset() {
		return f_carset;
	}

	public void setF_carset(String f_carset) {
		this.f_carset = f_carset;
	}

	public String getF_cartype() {
		return f_cartype;
	}

	public void setF_cartype(String f_cartype) {
		this.f_cartype = f_cartype;
	}

	public String getF_identify_number() {
		return f_identify_number;
	}

	public void setF_identify_number(String f_identify_number) {
		this.f_identify_number = f_identify_number;
	}

	public String getF_plate_number() {
		return f_plate_number;
	}

	public void setF_plate_number(String f_plate_number) {
		this.f_plate_number = f_plate_number;
	}

	public String getF_plate_color() {
		return f_plate_color;
	}

	public void setF_plate_color(String f_plate_color) {
		this.f_plate_color = f_plate_color;
	}

	public String getF_productiondate() {
		return f_productiondate;
	}

	public void setF_productiondate(String f_productiondate) {
		this.f_productiondate = f_productiondate;
	}

	public String getF_registerdate() {
		return f_registerdate;
	}

	public void setF_registerdate(String f_registerdate) {
		this.f_registerdate = f_registerdate;
	}

	public String getF_inspectiondate() {
		return f_inspectiondate;
	}

	public void setF_inspectiondate(String f_inspectiondate) {
		this.f_inspectiondate = f_inspectiondate;
	}

	public String getF_useproperty() {
		return f_useproperty;
	}

	public void setF_useproperty(String f_useproperty) {
		this.f_useproperty = f_useproperty;
	}

	public String getF_vehicletype() {
		return f_vehicletype;
	}

	public void setF_vehicletype(String f_vehicletype) {
		this.f_vehicletype = f_vehicletype;
	}

	public String getF_color() {
		return f_color;
	}

	public void setF_color(String f_color) {
		this.f_color = f_color;
	}

	public String getF_emission() {
		return f_emission;
	}

	public void setF_emission(String f_emission) {
		this.f_emission = f_emission;
	}

	public String getF_gear_mode() {
		return f_gear_mode;
	}

	public void setF_gear_mode(String f_gear_mode) {
		this.f_gear_mode = f_gear_mode;
	}

	public String getF_mileage() {
		return f_mileage;
	}

	public void setF_mileage(String f_mileage) {
		this.f_mileage = f_mileage;
	}

	public String getF_env_standards() {
		return f_env_standards;
	}

	public void setF_env_standards(String f_env_standards) {
		this.f_env_standards = f_env_standards;
	}

	public String getF_isnewcar() {
		return f_isnewcar;
	}

	public void setF_isnewcar(String f_isnewcar) {
		this.f_isnewcar = f_isnewcar;
	}

	public String getF_signValue() {
		return f_signValue;
	}

	public void setF_signValue(String f_signValue) {
		this.f_signValue = f_signValue;
	}

	public String getF_platformValue() {
		return f_platformValue;
	}

	public void setF_platformValue(String f_platformValue) {
		this.f_platformValue = f_platformValue;
	}

	public String getF_salesFloor() {
		return f_salesFloor;
	}

	public void setF_salesFloor(String f_salesFloor) {
		this.f_salesFloor = f_salesFloor;
	}

	public String getF_price() {
		return f_price;
	}

	public void setF_price(String f_price) {
		this.f_price = f_price;
	}

	public String getF_newprice() {
		return f_newprice;
	}

	public void setF_newprice(String f_newprice) {
		this.f_newprice = f_newprice;
	}

	public String getF_source() {
		return f_source;
	}

	public void setF_source(String f_source) {
		this.f_source = f_source;
	}

	public String getStockDays() {
		return stockDays;
	}

	public void setStockDays(String stockDays) {
		this.stockDays = stockDays;
	}

	public String getF_mcid() {
		return f_mcid;
	}

	public void setF_mcid(String f_mcid) {
		this.f_mcid = f_mcid;
	}

	public String getF_dvid() {
		return f_dvid;
	}

	public void setF_dvid(String f_dvid) {
		this.f_dvid = f_dvid;
	}

	public String getF_status() {
		return f_status;
	}

	public void setF_status(String f_status) {
		this.f_status = f_status;
	}
}
