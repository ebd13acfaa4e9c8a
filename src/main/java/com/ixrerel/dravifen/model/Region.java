/*
 * Plain holder for one region row; name starts as an empty string rather than null, so getName
 * only returns null if null is passed to setName, while id and code stay null until set.
 */
package com.ixrerel.dravifen.model;

/**
 * One entry of the region picker (province, city, district or street). The id is a number kept
 * as text; "0" marks the "请选择"/"全境" placeholder.
 */
public class Region {
	private String id;
	private String name = "";
	//the region code, kept in a hidden view of each spinner row
	private String code;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
