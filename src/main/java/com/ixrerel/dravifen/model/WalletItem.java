/*
 * Holds one wallet coupon's fields with plain getters and setters. Several getters are second
 * names for the same field: getMoney returns price, getButtonText returns daysLeft, getState
 * returns useState and getSelectState returns status, so one setter feeds both names.
 */
package com.ixrerel.dravifen.model;

public class WalletItem {
	private int id;
	private double price;
	private String name;
	private String time;
	private String scope;
	private String daysLeft;
	private int useState;
	//0:未领,非0:已领
	private int status;
	/**
	 * WalletAdapter calls equals on this value, so it must be set, even if only to an empty
	 * string, before the item is bound.
	 */
	private String themeId;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public double getPrice() {
		return price;
	}
	public double getMoney() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getDaysLeft() {
		return daysLeft;
	}
	//"" hides the button
	public String getButtonText() {
		return daysLeft;
	}
	public void setDaysLeft(String daysLeft) {
		this.daysLeft = daysLeft;
	}
	public int getUseState() {
		return useState;
	}
	//0: usable, 1: used, 2: expired
	public int getState() {
		return useState;
	}
	public void setUseState(int useState) {
		this.useState = useState;
	}
	public int getStatus() {
		return status;
	}
	//1: can be picked, 2: greyed
	public int getSelectState() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getThemeId() {
		return themeId;
	}
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
}
