/*
 * Plain holder for one home banner, with one setter and one getter per field and no aliases.
 * urlType is an int here, whereas AdInfo stores its url type as a String; param1 and param2 are
 * Strings whatever the type.
 */
package com.ixrerel.dravifen.model;

/**
 * One home banner (HomeFocusImage): its image and where a tap goes (url type and its two
 * parameters, as AppUtils.navigate takes them).
 */
public class FocusImage {
	//ImageSN, the image URL
	private String imageSN;
	private int urlType;
	private String param1;
	private String param2;
	public String getImageSN() {
		return imageSN;
	}
	public void setImageSN(String imageSN) {
		this.imageSN = imageSN;
	}
	public int getUrlType() {
		return urlType;
	}
	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}
	public String getParam1() {
		return param1;
	}
	public void setParam1(String param1) {
		this.param1 = param1;
	}
	public String getParam2() {
		return param2;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
}
