/*
 * Holds one follow-up record as fifteen string fields, each with a getter and setter that store
 * and return the value unchanged. This class does not override toString, so it prints as its class
 * name and hash code. Some fields share a name with CustomerInfo fields but differ in case, such
 * as mcid and mcId or seid and seId, so accessors in the two classes do not match by name.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

public class FollowOrderInfo {
	private String followtype;//跟进类型
	private String followdesc;//跟进说明
	/**
	 * followdate, edittime and createtime are unparsed strings, and no order between them is
	 * checked.
	 */
	private String followdate;//跟进日期
	private String edittime;
	/**
	 * isreach is a String rather than a boolean, so any text is accepted and no true or false
	 * check happens here.
	 */
	private String isreach;
	private String followid;
	private String orgid;
	/**
	 * level and followstatu are likewise free strings with no enforced range.
	 */
	private String level;
	private String followstatu;
	private String createtime;
	private String editor;
	private String mcid;
	private String seid;
	private String followman;//跟进人
	private String loginName;
	
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getFollowtype() {
		return followtype;
	}
	public void setFollowtype(String followtype) {
		this.followtype = followtype;
	}
	public String getFollowid() {
		return followid;
	}
	public void setFollowid(String followid) {
		this.followid = followid;
	}
	public String getFollowdesc() {
		return followdesc;
	}
	public void setFollowdesc(String followdesc) {
		this.followdesc = followdesc;
	}
	public String getFollowdate() {
		return followdate;
	}
	public void setFollowdate(String followdate) {
		this.followdate = followdate;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	public String getIsreach() {
		return isreach;
	}
	public void setIsreach(String isreach) {
		this.isreach = isreach;
	}
	public String getOrgid() {
		return orgid;
	}
	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getFollowstatu() {
		return followstatu;
	}
	public void setFollowstatu(String followstatu) {
		this.followstatu = followstatu;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getMcid() {
		return mcid;
	}
	public void setMcid(String mcid) {
		this.mcid = mcid;
	}
	public String getSeid() {
		return seid;
	}
	public void setSeid(String seid) {
		this.seid = seid;
	}
	public String getFollowman() {
		return followman;
	}
	public void setFollowman(String followman) {
		this.followman = followman;
	}
	
}
