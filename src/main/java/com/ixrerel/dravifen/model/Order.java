/*
 * Holds one flattened goods row, so an order with three goods gives three Order rows, and only the
 * first of them has showCreateTime 1. The showCreateTime and showState flags tell the list which
 * rows draw the order header and which draw the state line, and buttonState picks the action
 * button. Some getters rename fields: getHeaderFlag reads showCreateTime, getSaleState reads
 * orderState and getStateDesc reads userPayStateName.
 */
package com.ixrerel.dravifen.model;

/**
 * One goods row of the order list (GetOrderList flattened). The first row of an order carries its
 * header (showCreateTime 1) and the last row of a package its state (showState 1).
 */
public class Order {
	private String orderNum;
	private double orderPrice;
	private String createTime;
	//1: this row shows the order number and price
	private int showCreateTime;
	private int orderId;
	//0: none, 1: pay, 2: track
	private int buttonState;
	//3: ended
	private int orderState;
	private String stateName;
	private int userPayState;
	private String userPayStateName;
	//1: this row shows the state
	private int showState;
	private String goodsName;
	private String goodsPicUrl;
	private int optionStockId;
	private int saleProductId;
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public double getOrderPrice() {
		return orderPrice;
	}
	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getHeaderFlag() {
		return showCreateTime;
	}
	public void setShowCreateTime(int showCreateTime) {
		this.showCreateTime = showCreateTime;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public int getButtonState() {
		return buttonState;
	}
	/**
	 * getButtonState and getButtonType both return buttonState, so a row holding 2 shows the track
	 * button whichever name is used.
	 */
	public int getButtonType() {
		return buttonState;
	}
	public void setButtonState(int buttonState) {
		this.buttonState = buttonState;
	}
	/**
	 * Returns orderState, where 3 means ended; no other value is named in this class.
	 */
	public int getSaleState() {
		return orderState;
	}
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public void setUserPayState(int userPayState) {
		this.userPayState = userPayState;
	}
	/**
	 * Returns the pay state's name text, not stateName, which has its own getter.
	 */
	public String getStateDesc() {
		return userPayStateName;
	}
	public void setUserPayStateName(String userPayStateName) {
		this.userPayStateName = userPayStateName;
	}
	public int getShowState() {
		return showState;
	}
	public void setShowState(int showState) {
		this.showState = showState;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsPicUrl() {
		return goodsPicUrl;
	}
	public void setGoodsPicUrl(String goodsPicUrl) {
		this.goodsPicUrl = goodsPicUrl;
	}
	public void setOptionStockId(int optionStockId) {
		this.optionStockId = optionStockId;
	}
	public void setSaleProductId(int saleProductId) {
		this.saleProductId = saleProductId;
	}
}
