/*
 * Plain Serializable holder for one cart line, with no logic beyond alias accessors. Each field is
 * reachable under several names; for example, getCount, getQuantity, getNum and getBuyCount all
 * return count. A change through one setter therefore shows through every alias. Because lists of
 * lines travel between screens, every field must stay serializable; all of them are primitives or
 * Strings.
 */
package com.ixrerel.dravifen.model;

import java.io.Serializable;

/**
 * One cart line (GetCartList), also used for a line being added to the cart and for an order
 * detail line. The loaders, adapters and popups name the same value in several ways; each value
 * has one field here. Passed between screens as a Serializable list.
 */
public class CartItem implements Serializable {
	//cardid: the cart line id
	private int id;
	/**
	 * Written by both setProductName and setGoodsName, and read in this class only through
	 * getTitle.
	 */
	private String productName;
	private String productImg;
	/**
	 * Read through getProductSn and getProductId and written by setProductSn and setProductId, so
	 * product id and product SN are one value here.
	 */
	private String productSn;
	private String optionStockId;
	/**
	 * Starts as an empty string rather than null, so getShelvesId can be read without a null
	 * check.
	 */
	private String saleProductId = "";
	//shoppingnum: the quantity
	private int count;
	//EBPrice: the market price
	private double ebPrice;
	private double price;
	//ShortPrice: how much the price fell since the line was added, "0" for none
	private String shortPrice = "";
	//allowbuycount, -1: no limit
	private int allowBuyCount;
	private int stock;
	//0: on sale
	private int state;
	//"Name:value,Name:value"
	private String version = "";
	/**
	 * Set from a boolean by setChecked or setSelected, or from an int by setCheckedState.
	 */
	private boolean checked;
	private int freight;
	private double amount;
	private int itemType;
	private int mark;
	private String addressId;
	private String shopId;
	private String qrCode;
	private int productType;
	public int getId() {
		return id;
	}
	/**
	 * getId, getCardId and getCartId all return the same id; setCardId is its only setter.
	 */
	public int getCardId() {
		return id;
	}
	public int getCartId() {
		return id;
	}
	public void setCardId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setGoodsName(String productName) {
		this.productName = productName;
	}
	public String getImageUrl() {
		return productImg;
	}
	public void setImageUrl(String productImg) {
		this.productImg = productImg;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public void setPicUrl(String productImg) {
		this.productImg = productImg;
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
	public void setProductId(String productSn) {
		this.productSn = productSn;
	}
	public String getOptionStockId() {
		return optionStockId;
	}
	public void setOptionStockId(String optionStockId) {
		this.optionStockId = optionStockId;
	}
	public void setSpecId(String optionStockId) {
		this.optionStockId = optionStockId;
	}
	public String getSaleProductId() {
		return saleProductId;
	}
	public String getShelvesId() {
		return saleProductId;
	}
	public void setSaleProductId(String saleProductId) {
		this.saleProductId = saleProductId;
	}
	public int getCount() {
		return count;
	}
	public int getQuantity() {
		return count;
	}
	public int getNum() {
		return count;
	}
	public int getBuyCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setShoppingNum(int count) {
		this.count = count;
	}
	public void setBuyCount(int count) {
		this.count = count;
	}
	public double getMarketPrice() {
		return ebPrice;
	}
	public double getOriginalPrice() {
		return ebPrice;
	}
	public void setEbPrice(double ebPrice) {
		this.ebPrice = ebPrice;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getPriceDrop() {
		return shortPrice;
	}
	public void setShortPrice(String shortPrice) {
		this.shortPrice = shortPrice;
	}
	public int getLimit() {
		return allowBuyCount;
	}
	public int getBuyLimit() {
		return allowBuyCount;
	}
	public int getLimitNumber() {
		return allowBuyCount;
	}
	public void setAllowBuyCount(int allowBuyCount) {
		this.allowBuyCount = allowBuyCount;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public int getState() {
		return state;
	}
	public int getStatus() {
		return state;
	}
	public int getShelvesStatus() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getSpec() {
		return version;
	}
	public String getSpecifications() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public boolean isChecked() {
		return checked;
	}
	public boolean isSelected() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setSelected(boolean checked) {
		this.checked = checked;
	}
	//0: not selected
	public void setCheckedState(int checkedState) {
		// Any nonzero value counts as checked: 1 and 2 both give true, and only 0 gives false.
		this.checked = checkedState != 0;
	}
	public int getFreight() {
		return freight;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
}
