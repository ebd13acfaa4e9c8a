/*
 * Plain holder for one lucky-draw entry whose screen-facing getters rename the server fields:
 * getIsDrawn reads activityState, getIsWin reads isGetProduct, getClaimStatus reads prizeState,
 * getLuckyNumber reads prizeNum and getName reads title. The three states are raw ints that
 * callers compare, not booleans.
 */
package com.ixrerel.dravifen.model;

/**
 * One lucky-draw entry of the user (GetMyActivity): the product, the lottery number and draw time,
 * whether it was drawn and won, and the consolation red packet of a lost entry.
 */
public class LuckyItem {
	private String imageUrl;
	private String title;
	private String prizeNum;
	private String prizeTime;
	//activitystate, 1: drawn
	private int activityState;
	//isgetproduct, 0: lost
	private int isGetProduct;
	//prizestate, 0: the red packet is not opened yet
	private int prizeState;
	private int prizeMoneyId;
	private double prizeMoney;
	public String getPictureUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getName() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLuckyNumber() {
		return prizeNum;
	}
	public void setPrizeNum(String prizeNum) {
		this.prizeNum = prizeNum;
	}
	/**
	 * prizeNum and prizeTime are kept as text, so a lottery number such as "007" keeps its leading
	 * zeros.
	 */
	public String getPrizeTime() {
		return prizeTime;
	}
	public void setPrizeTime(String prizeTime) {
		this.prizeTime = prizeTime;
	}
	public int getIsDrawn() {
		return activityState;
	}
	public void setActivityState(int activityState) {
		this.activityState = activityState;
	}
	public int getIsWin() {
		return isGetProduct;
	}
	public void setIsGetProduct(int isGetProduct) {
		this.isGetProduct = isGetProduct;
	}
	public int getClaimStatus() {
		return prizeState;
	}
	public void setPrizeState(int prizeState) {
		this.prizeState = prizeState;
	}
	/**
	 * setState writes prizeState, the red packet state, not activityState, so a loader mapping a
	 * plain "state" key fills the claim status.
	 */
	public void setState(int prizeState) {
		this.prizeState = prizeState;
	}
	public int getPrizeMoneyId() {
		return prizeMoneyId;
	}
	public void setPrizeMoneyId(int prizeMoneyId) {
		this.prizeMoneyId = prizeMoneyId;
	}
	public double getMoney() {
		return prizeMoney;
	}
	public void setPrizeMoney(double prizeMoney) {
		this.prizeMoney = prizeMoney;
	}
}
