/*
 * Carries the full detail record of one vehicle as a Serializable bean of plain fields, each read
 * and written through its own getter and setter, with no field derived from another. Several facts
 * appear twice, as a plain string and a matching "value" string (gear mode, use property,
 * environmental standard, vehicle type, color, plate color), and a caller must set both sides
 * itself because neither setter touches the other.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

import java.io.Serializable;

/**
 * 车辆信息bean类
 */
public class VehicleDeatilsInfo implements Serializable{

	/**
	 * VIN kept as free text; its length and characters are not checked.
	 */
	private String  f_identify_number;//VIN码
	public String getF_identify_number() {
		return f_identify_number;
	}

	public void setF_identify_number(String f_identify_number) {
		this.f_identify_number = f_identify_number;
	}
	private int	f_carbrandid;//车品牌ID
	private int f_carsetid;//车系id
	private String img_url;//图片地址


	/**
	 * 新增车辆
	 * 免检标志
	 */
	private String carlever;

	public String getCarlever() {
		return carlever;
	}

	public void setCarlever(String carlever) {
		this.carlever = carlever;
	}
	/**
	 * 变速箱
	 */
	private String f_gear_mode;
	/**
	 * The companion f_gear_modevalue is a separate string; changing one leaves the other as it
	 * was.
	 */
	public String getF_gear_mode() {
		return f_gear_mode;
	}

	public void setF_gear_mode(String f_gear_mode) {
		this.f_gear_mode = f_gear_mode;
	}

	/**
	 * 里程数
	 */
	private double f_mileage;

	/**
	 * A double here but an int in InStoreVehicleListInfo, so moving a value into the list bean
	 * needs a cast that drops the fraction, e.g. 8.9 becomes 8.
	 */
	public double getF_mileage() {
		return f_mileage;
	}

	public void setF_mileage(double f_mileage) {
		this.f_mileage = f_mileage;
	}
	/**
	 * 创建时间
	 */
	private long f_createtime;

	/**
	 * Raw long with no unit or conversion applied; it reads 0 until set.
	 */
	public long getF_createtime() {
		return f_createtime;
	}

	public void setF_createtime(long f_createtime) {
		this.f_createtime = f_createtime;
	}

	/**
	 * 公司标识
	 */
	private String f_org_id;

	public String getF_org_id() {
		return f_org_id;
	}

	public void setF_org_id(String f_org_id) {
		this.f_org_id = f_org_id;
	}
	/**
	 * 车辆型号
	 */
	private int f_cartypeid;

	public int getF_cartypeid() {
		return f_cartypeid;
	}

	public void setF_cartypeid(int f_cartypeid) {
		this.f_cartypeid = f_cartypeid;
	}
	/**
	 * 车辆颜色
	 */
	private String f_color;

	public String getF_color() {
		return f_color;
	}

	public void setF_color(String f_color) {
		this.f_color = f_color;
	}
	/**
	 * 使用性质
	 */
	private String f_usepropertyvalue;

	/**
	 * Pairs with f_useproperty below; the two are stored independently.
	 */
	public String getF_usepropertyvalue() {
		return f_usepropertyvalue;
	}

	public void setF_usepropertyvalue(String f_usepropertyvalue) {
		this.f_usepropertyvalue = f_usepropertyvalue;
	}
	private String f_useproperty;

	public String getF_useproperty() {
		return f_useproperty;
	}

	public void setF_useproperty(String f_useproperty) {
		this.f_useproperty = f_useproperty;
	}
	/**
	 * 	变速箱
	 */
	private String f_gear_modevalue;

	public String getF_gear_modevalue() {
		return f_gear_modevalue;
	}

	public void setF_gear_modevalue(String f_gear_modevalue) {
		this.f_gear_modevalue = f_gear_modevalue;
	}
	private String f_mcid;

	public String getF_mcid() {
		return f_mcid;
	}

	public void setF_mcid(String f_mcid) {
		this.f_mcid = f_mcid;
	}
	/**
	 * 	登记证书编号
	 */
	private String f_registercode;

	public String getF_registercode() {
		return f_registercode;
	}

	public void setF_registercode(String f_registercode) {
		this.f_registercode = f_registercode;
	}
	/**
	 * 环保标准
	 */
	private String f_env_standards;

	/**
	 * Three strings touch this topic, f_env_standards, f_env_standardsvalue and f_emission, and
	 * none is filled from another.
	 */
	public String getF_env_standards() {
		return f_env_standards;
	}

	public void setF_env_standards(String f_env_standards) {
		this.f_env_standards = f_env_standards;
	}
	/**
	 * 车辆类型
	 */
	private String f_vehicletype;

	/**
	 * Its companion is f_vehicletypevalue; set both when either changes.
	 */
	public String getF_vehicletype() {
		return f_vehicletype;
	}

	public void setF_vehicletype(String f_vehicletype) {
		this.f_vehicletype = f_vehicletype;
	}
	/**
	 * 环保标准
	 */
	private String f_env_standardsvalue;

	public String getF_env_standardsvalue() {
		return f_env_standardsvalue;
	}

	public void setF_env_standardsvalue(String f_env_standardsvalue) {
		this.f_env_standardsvalue = f_env_standardsvalue;
	}
	/**
	 * 车系
	 */
	private String f_carset;

	public String getF_carset() {
		return f_carset;
	}

	public void setF_carset(String f_carset) {
		this.f_carset = f_carset;
	}
	/**
	 * 车辆类型
	 */
	private String f_vehicletypevalue;

	public String getF_vehicletypevalue() {
		return f_vehicletypevalue;
	}

	public void setF_vehicletypevalue(String f_vehicletypevalue) {
		this.f_vehicletypevalue = f_vehicletypevalue;
	}

	/**
	 * 上次年检日期
	 */
	private String f_inspectiondate;
	/**
	 * Dates in this bean, like this one and f_registerdate, are strings, so no format or order is
	 * checked.
	 */
	public String getF_inspectiondate() {
		return f_inspectiondate;
	}

	public void setF_inspectiondate(String f_inspectiondate) {
		this.f_inspectiondate = f_inspectiondate;
	}
	/**
	 * 车辆排量
	 */
	private String engine;

	/**
	 * Displacement is held as text, so callers must parse it before any arithmetic.
	 */
	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}
	//排放标准
	private String f_emission;

	public String getF_emission() {
		return f_emission;
	}
	public void setF_emission(String f_emission) {
		this.f_emission = f_emission;
	}
	//原厂指导价
		private double f_price;


	/**
	 * A double defaulting to 0.0, so an unset price reads the same as a price of zero.
	 */
	public double getF_price() {
		return f_price;
	}

	public void setF_price(double f_price) {
		this.f_price = f_price;
	}

	//最高车速
	private String maxSpeed;

	/**
	 * Kept as text rather than a number; no unit is attached here.
	 */
	public String getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	//车型
	private String f_cartype;

	public String getF_cartype() {
		return f_cartype;
	}

	public void setF_cartype(String f_cartype) {
		this.f_cartype = f_cartype;
	}
	//车牌号码
	private String f_plate_number;

	public String getF_plate_number() {
		return f_plate_number;
	}

	public void setF_plate_number(String f_plate_number) {
		this.f_plate_number = f_plate_number;
	}

	//车牌颜色值
	private String f_plate_colorvalue;

	/**
	 * Per the field comments, f_plate_color holds the code and this the value; both are set
	 * separately.
	 */
	public String getF_plate_colorvalue() {
		return f_plate_colorvalue;
	}

	public void setF_plate_colorvalue(String f_plate_colorvalue) {
		this.f_plate_colorvalue = f_plate_colorvalue;
	}
	//颜色值
	private String f_colorvalue;

	/**
	 * Companion of f_color above; neither setter updates the other.
	 */
	public String getF_colorvalue() {
		return f_colorvalue;
	}

	public void setF_colorvalue(String f_colorvalue) {
		this.f_colorvalue = f_colorvalue;
	}
	//初登日期
	private String f_registerdate;

	public String getF_registerdate() {
		return f_registerdate;
	}

	public void setF_registerdate(String f_registerdate) {
		this.f_registerdate = f_registerdate;
	}
	//驱动类型
	private String drivesystem;


	public String getDrivesystem() {
		return drivesystem;
	}

	public void setDrivesystem(String drivesystem) {
		this.drivesystem = drivesystem;
	}
	//车辆id
	private String f_dvid;


	public String getF_dvid() {
		return f_dvid;
	}

	/**
	 * The vehicle id is a String here and in the list bean, so it can pass between them unchanged.
	 */
	public void setF_dvid(String f_dvid) {
		this.f_dvid = f_dvid;
	}
	//车牌颜色代码
	private String f_plate_color;

	public String getF_plate_color() {
		return f_plate_color;
	}

	public void setF_plate_color(String f_plate_color) {
		this.f_plate_color = f_plate_color;
	}
	//品牌
	private String f_brand;

	public String getF_brand() {
		return f_brand;
	}

	public void setF_brand(String f_brand) {
		this.f_brand = f_brand;
	}

	/**
	 * Returns the stored image address as set, with no check that it is well formed.
	 */
	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

}
