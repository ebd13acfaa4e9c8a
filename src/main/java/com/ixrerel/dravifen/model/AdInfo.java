/*
 * Plain holder for the start-page advert, with no logic. Several getters are aliases over one
 * field: getState reads isHave, getUrl reads param1, getTitle reads param2 and getType reads
 * urlType. So setting param1 also changes what getUrl returns. image holds a Bitmap, while imageSn
 * is kept beside it as a String.
 */
package com.ixrerel.dravifen.model;

import android.graphics.Bitmap;

/**
 * 启动页广告（存于startImgTable）。isHave为1时有广告；UrlType为点击后的跳转类型，Param1/Param2为其参数
 */
public class AdInfo {
	private int isHave;
	private String imageSn;
	private Bitmap image;
	private String param1;
	private String param2;
	private String urlType;
	private int flag;

	public int getIsHave() {
		return isHave;
	}
	public int getState() {
		return isHave;
	}
	public void setIsHave(int isHave) {
		this.isHave = isHave;
	}
	public String getImageSn() {
		return imageSn;
	}
	public void setImageSn(String imageSn) {
		this.imageSn = imageSn;
	}
	public Bitmap getImage() {
		return image;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public String getParam1() {
		return param1;
	}
	public String getUrl() {
		return param1;
	}
	public void setParam1(String param1) {
		this.param1 = param1;
	}
	public String getParam2() {
		return param2;
	}
	public String getTitle() {
		return param2;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
	public String getUrlType() {
		return urlType;
	}
	public String getType() {
		return urlType;
	}
	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}
	public int getFlag() {
		return flag;
	}
}
