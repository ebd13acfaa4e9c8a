package com.ixrerel.dravifen.model;

/**
 * One image of a product's picture pager (ImageList).
 */
public class ProductImage {
	//ImageSN, the image URL
	private String imageSn;
	public String getImageSn() {
		return imageSn;
	}
	public void setImageSn(String imageSn) {
		this.imageSn = imageSn;
	}
}
