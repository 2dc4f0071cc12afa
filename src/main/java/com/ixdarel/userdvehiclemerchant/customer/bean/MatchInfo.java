/*
 * Holds two strings, set together by the two-argument constructor or one at a time after the
 * no-argument constructor leaves both null.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

public class MatchInfo {
	private String ourMarket;
	private String unicon;


	public MatchInfo(String ourMarket, String unicon) {
		super();
		this.ourMarket = ourMarket;
		this.unicon = unicon;
	}

	public MatchInfo() {
		super();
	}

	public String getOurMarket() {
		return ourMarket;
	}

	public void setOurMarket(String ourMarket) {
		this.ourMarket = ourMarket;
	}

	public String getUnicon() {
		return unicon;
	}

	public void setUnicon(String unicon) {
		this.unicon = unicon;
	}

}
