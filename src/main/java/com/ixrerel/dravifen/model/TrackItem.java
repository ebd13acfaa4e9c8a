/*
 * Holds one track step; getTime and getDesc return datetime and remark unchanged, both null until
 * set.
 */
package com.ixrerel.dravifen.model;

/**
 * One step of an order's logistics track (GetOrderTrack).
 */
public class TrackItem {
	private String datetime;
	private String remark;
	public String getTime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getDesc() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
