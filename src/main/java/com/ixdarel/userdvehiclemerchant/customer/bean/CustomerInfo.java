/*
 * Gathers one customer record: thirty string fields plus two lists, one of CarInfo and one of
 * FollowOrderInfo. Each field has a getter and setter that store and return the value unchanged.
 * toString joins every field into one line, and that line includes the toString of both lists and
 * their elements. No field is validated or converted, and no setter depends on another, so setters
 * can be called in any order.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

import java.util.List;

public class CustomerInfo {
	/**
	 * seId and f_orderid are separate fields; setting one never fills in the other.
	 */
	private String seId ; //清单编号
	private String sendMan ; //送单人
	private String orderStatus ; //客户状态
	private String city ;
	private String createTime ; //创建时间
	private String orgId ;
	private String phone ;
	private String orderman ; //客户名称
	/**
	 * lowerPrice and upperPrice are plain strings, so nothing here parses them or checks that the
	 * lower value is not above the upper one.
	 */
	private String lowerPrice ;
	private String upperPrice ;
	private String mcId ;
	private String province ; //省
	private String remark ; //备注
	private String source ;//送单来源 
	private String getInfo ;
	private String editor;
	/**
	 * The spelling adddress also appears in the getter and setter names and in the text toString
	 * prints, so renaming the field changes getAdddress, setAdddress and that output.
	 */
	private String adddress;
	private String sex;
	private String nation;
	private String born;
	private String idcard;
	/**
	 * cityName and provinceName are stored apart from city and province; none of these four
	 * setters touches another.
	 */
	private String cityName;
	private String  ordertime;
	private String  dvid;
	private String  sendtime;
	private String  edittime;
	private String  f_orderid;//清单编号
	private String  saleman;//销售人员
	private String  provinceName;
	private String  followdate;//跟进日期
	/**
	 * Both lists start as null and stay null until their setters run.
	 */
	private List<CarInfo> carList ;
	private List<FollowOrderInfo> followList ;
	/**
	 * Builds the text by concatenation, so a null string field prints as 'null' inside its quotes.
	 * For example, with only seId set to A1, the result starts CustomerInfo{seId='A1',
	 * sendMan='null'. The two lists are printed without quotes through their own toString, and an
	 * unset list shows as null. CarInfo and FollowOrderInfo do not override toString, so each list
	 * element appears as its class name and hash code.
	 */
	@Override
	public String toString() {
		return "CustomerInfo{seId='" + seId + "', sendMan='" + sendMan
				+ "', orderStatus='" + orderStatus + "', city='" + city
				+ "', createTime='" + createTime + "', orgId='" + orgId + "', phone='"
				+ phone + "', orderman='" + orderman + "', lowerPrice='"
				+ lowerPrice + "', upperPrice='" + upperPrice + "', mcId='" + mcId
				+ "', province='" + province + "', remark='" + remark + "', source='"
				+ source + "', getInfo='" + getInfo + "', editor='" + editor
				+ "', adddress='" + adddress + "', sex='" + sex + "', nation='"
				+ nation + "', born='" + born + "', idcard='" + idcard
				+ "', cityName='" + cityName + "', ordertime='" + ordertime
				+ "', dvid='" + dvid + "', sendtime='" + sendtime + "', edittime='"
				+ edittime + "', f_orderid='" + f_orderid + "', saleman='"
				+ saleman + "', provinceName='" + provinceName + "', followdate='"
				+ followdate + "', followList=" + followList + ", carList="
				+ carList + "}";
	}
	public String getAdddress() {
		return adddress;
	}
	public void setAdddress(String adddress) {
		this.adddress = adddress;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBorn() {
		return born;
	}
	public void setBorn(String born) {
		this.born = born;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getOrdertime() {
		return ordertime;
	}
	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}
	public String getDvid() {
		return dvid;
	}
	public void setDvid(String dvid) {
		this.dvid = dvid;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	public String getF_orderid() {
		return f_orderid;
	}
	public void setF_orderid(String f_orderid) {
		this.f_orderid = f_orderid;
	}
	public String getSendtime() {
		return sendtime;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public String getSaleman() {
		return saleman;
	}
	public void setSaleman(String saleman) {
		this.saleman = saleman;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getFollowdate() {
		return followdate;
	}
	public void setFollowdate(String followdate) {
		this.followdate = followdate;
	}
	
	/**
	 * Returns the stored list itself. The setter keeps the caller's reference, so later changes to
	 * that list show up here and in toString.
	 */
	public List<FollowOrderInfo> getFollowList() {
		return followList;
	}
	public void setFollowList(List<FollowOrderInfo> followList) {
		this.followList = followList;
	}
	public List<CarInfo> getCarList() {
		return carList;
	}
	public void setCarList(List<CarInfo> carList) {
		this.carList = carList;
	}
	public String getSeId() {
		return seId;
	}
	public void setSeId(String seId) {
		this.seId = seId;
	}
	public String getSendMan() {
		return sendMan;
	}
	public void setSendMan(String sendMan) {
		this.sendMan = sendMan;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * orderStatus is a free string; no set of allowed values is enforced here.
	 */
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getOrderman() {
		return orderman;
	}
	public void setOrderman(String orderman) {
		this.orderman = orderman;
	}
	public String getLowerPrice() {
		return lowerPrice;
	}
	public void setLowerPrice(String lowerPrice) {
		this.lowerPrice = lowerPrice;
	}
	public String getMcId() {
		return mcId;
	}
	public void setMcId(String mcId) {
		this.mcId = mcId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getGetInfo() {
		return getInfo;
	}
	public void setGetInfo(String getInfo) {
		this.getInfo = getInfo;
	}
	
     
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getUpperPrice() {
		return upperPrice;
	}
	public void setUpperPrice(String upperPrice) {
		this.upperPrice = upperPrice;
	}
	
	
	
	
}
