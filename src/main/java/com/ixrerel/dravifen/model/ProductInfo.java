/*
 * Plain Serializable holder for one product's detail data, with no logic beyond alias accessors.
 * Several names map to one field: getSaleProductId reads what setShelvesId or setSaleProductSn
 * wrote, getProductId and getProductSn both read productSn, and getSkuMap and getAttributeMap
 * return the same stocks map. Since it travels as a Serializable extra, everything it holds must
 * be serializable, including the options list, the stocks map and that map's values.
 */
package com.ixrerel.dravifen.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One product as its detail pages and option popups see it (SaleProductForOne with its options
 * and its stock map). The loaders and readers name the same value in several ways; each value has
 * one field here. Passed to LuckyConfirmActivity as a Serializable extra.
 */
public class ProductInfo implements Serializable {
	//QHMSaleProductSN, the shelvesId the page was opened with
	private String saleProductSn;
	private String productSn;
	private String title;
	private double price;
	//EbbPrice: the struck-through original price
	private double ebbPrice;
	/**
	 * Stored as a double, unlike CartItem, which keeps its shortPrice as text.
	 */
	private double shortPrice;
	private int stock;
	/**
	 * Held as raw HTML text; nothing here renders it.
	 */
	private String productHtml;
	private String websiteName;
	private String websiteLogo;
	//LimitSaleNum, -1: no limit
	private int limitSaleNum;
	//SmallImageSN, the image URL
	private String smallImageSn;
	//IsSale, 0: off, 1: on sale, 2: soon
	private int isSale;
	private int offShelf;
	//SaleProductForOption
	private List<ProductAttribute> options;
	//SaleProductForStock: "v1_v2" -> "optionStockId,stock[,price]"
	private Map<String, Object> stocks;
	private int priceRemind;
	private int robRemind;
	private String tid;
	private String officialUrl;
	private String addressId;
	private String shopId;
	private int productType;
	public String getSaleProductId() {
		return saleProductSn;
	}
	public void setShelvesId(String saleProductSn) {
		this.saleProductSn = saleProductSn;
	}
	public void setSaleProductSn(String saleProductSn) {
		this.saleProductSn = saleProductSn;
	}
	public String getProductSn() {
		return productSn;
	}
	public String getProductId() {
		return productSn;
	}
	public void setProductSn(String productSn) {
		this.productSn = productSn;
	}
	public String getTitle() {
		return title;
	}
	public String getProductName() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public double getPrice() {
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
	public void setShortPrice(double shortPrice) {
		this.shortPrice = shortPrice;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public String getProductHtml() {
		return productHtml;
	}
	public void setProductHtml(String productHtml) {
		this.productHtml = productHtml;
	}
	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}
	public void setWebsiteLogo(String websiteLogo) {
		this.websiteLogo = websiteLogo;
	}
	/**
	 * Written by setLimitSaleNum or setLimit. A quantity check must handle -1 before comparing:
	 * with a limit of 2, quantities 1 and 2 pass and 3 does not.
	 */
	public int getLimitCount() {
		return limitSaleNum;
	}
	public void setLimitSaleNum(int limitSaleNum) {
		this.limitSaleNum = limitSaleNum;
	}
	public void setLimit(int limitSaleNum) {
		this.limitSaleNum = limitSaleNum;
	}
	/**
	 * Returns smallImageSn, the small image, not one of the pager images.
	 */
	public String getImageUrl() {
		return smallImageSn;
	}
	public void setSmallImageSn(String smallImageSn) {
		this.smallImageSn = smallImageSn;
	}
	public int getSaleStatus() {
		return isSale;
	}
	public void setIsSale(int isSale) {
		this.isSale = isSale;
	}
	public void setOffShelf(int offShelf) {
		this.offShelf = offShelf;
	}
	public List<ProductAttribute> getAttributes() {
		return options;
	}
	/**
	 * getAttributes and getSpecList return the same options list instance, so edits through one
	 * show in the other.
	 */
	public List<ProductAttribute> getSpecList() {
		return options;
	}
	public void setOptions(List<ProductAttribute> options) {
		this.options = options;
	}
	/**
	 * With option values red and M, the key is "red_M" and the value text looks like "1024,5" or
	 * "1024,5,99.0", giving optionStockId 1024, stock 5 and, when present, price 99.0.
	 */
	public Map<String, Object> getSkuMap() {
		return stocks;
	}
	public Map<String, Object> getAttributeMap() {
		return stocks;
	}
	public void setStockMap(Map<String, Object> stocks) {
		this.stocks = stocks;
	}
	public void setStocks(Map<String, Object> stocks) {
		this.stocks = stocks;
	}
	public int getPriceRemind() {
		return priceRemind;
	}
	public void setPriceRemind(int priceRemind) {
		this.priceRemind = priceRemind;
	}
	public int getRobRemind() {
		return robRemind;
	}
	public void setRobRemind(int robRemind) {
		this.robRemind = robRemind;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getOfficialUrl() {
		return officialUrl;
	}
	public void setOfficialUrl(String officialUrl) {
		this.officialUrl = officialUrl;
	}
	public String getAddressId() {
		return addressId;
	}
	public String getShopId() {
		return shopId;
	}
	public int getProductType() {
		return productType;
	}
}
