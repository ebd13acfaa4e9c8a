/*
 * Holds one product's values in plain fields, with no logic beyond get and set. Several setters
 * differ only in how their key is spelled (setProductSn and setProductSN, setImageSn and
 * setImageSN, setTop and setIsTop). Several getters return the same field under another name. A
 * value written under one spelling is therefore read back under every other: setPrice(9.9) makes
 * getPrice, getDiscountPrice and getSalePrice all return 9.9.
 */
package com.ixrerel.dravifen.model;

/**
 * One product row of the list screens, filled from the shop's product object (ProductSN,
 * QHMSaleProductSN, Title, ImageSN, Price, EbbPrice, ShortPrice, Stock, WebSiteLogo, LimitSaleNum,
 * IsTop, IsActivity). The parsers and adapters name the same key in several ways; each key has one
 * field here.
 */
public class ProductItem {
	//ProductSN, sent as the productId extra
	private String productSn;
	//QHMSaleProductSN, sent as the shelvesId extra
	private String saleProductSn;
	/**
	 * Title shown on the row; it is null until setTitle is called.
	 */
	private String title;
	//ImageSN, the image URL
	private String imageSn;
	//Price: the current price
	private double price;
	//EbbPrice: the struck-through original price
	private double ebbPrice;
	//ShortPrice: the saving shown in the discount tag
	private double shortPrice;
	/**
	 * Stock and the purchase limit are kept as text, not numbers, and no conversion happens here,
	 * so a caller that needs a count must parse it.
	 */
	private String stock;
	/**
	 * Site logo image address, read back through getSiteLogoUrl.
	 */
	private String webSiteLogo;
	private String limitSaleNum;
	/**
	 * IsTop flag, false until setTop or setIsTop writes it; both setters store to this one field.
	 */
	private boolean top;
	//IsActivity, 1: lucky-draw product
	private int activity;
	//1-based position within its plate
	private int index;
	public String getProductSn() {
		return productSn;
	}
	public String getProductId() {
		return productSn;
	}
	public void setProductSn(String productSn) {
		this.productSn = productSn;
	}
	public void setProductSN(String productSn) {
		this.productSn = productSn;
	}
	public String getShelvesId() {
		return saleProductSn;
	}
	public String getQhmSaleProductSn() {
		return saleProductSn;
	}
	public void setSaleProductSn(String saleProductSn) {
		this.saleProductSn = saleProductSn;
	}
	public void setSaleProductSN(String saleProductSn) {
		this.saleProductSn = saleProductSn;
	}
	public void setQhmSaleProductSn(String saleProductSn) {
		this.saleProductSn = saleProductSn;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageUrl() {
		return imageSn;
	}
	public String getIconUrl() {
		return imageSn;
	}
	public void setImageSn(String imageSn) {
		this.imageSn = imageSn;
	}
	public void setImageSN(String imageSn) {
		this.imageSn = imageSn;
	}
	public double getPrice() {
		return price;
	}
	public double getDiscountPrice() {
		return price;
	}
	public double getSalePrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getOriginalPrice() {
		return ebbPrice;
	}
	public void setEbbPrice(double ebbPrice) {
		this.ebbPrice = ebbPrice;
	}
	public double getDiscount() {
		return shortPrice;
	}
	public double getDiscountValue() {
		return shortPrice;
	}
	public void setShortPrice(double shortPrice) {
		this.shortPrice = shortPrice;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getSiteLogoUrl() {
		return webSiteLogo;
	}
	public void setWebSiteLogo(String webSiteLogo) {
		this.webSiteLogo = webSiteLogo;
	}
	public String getLimitCount() {
		return limitSaleNum;
	}
	public String getLimit() {
		return limitSaleNum;
	}
	public void setLimitSaleNum(String limitSaleNum) {
		this.limitSaleNum = limitSaleNum;
	}
	public boolean isTop() {
		return top;
	}
	public void setTop(boolean top) {
		this.top = top;
	}
	public void setIsTop(boolean top) {
		this.top = top;
	}
	/**
	 * getType returns the IsActivity value, so a type of 1 marks a lucky-draw product, and it is 0
	 * unless a setter wrote it.
	 */
	public int getType() {
		return activity;
	}
	public void setActivity(int activity) {
		this.activity = activity;
	}
	public void setIsActivity(int activity) {
		this.activity = activity;
	}
	/**
	 * getNumber returns the 1-based plate position, which stays 0 until setIndex is called.
	 */
	public int getNumber() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
