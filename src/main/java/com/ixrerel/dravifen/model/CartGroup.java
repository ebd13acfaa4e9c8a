/*
 * Plain holder for one cart promotion group. Its lines live in items, and subtotal is stored as
 * given, never computed here from the lines. Four setters write subtotal (setSubtotal,
 * setGroupPrice, setAmount, setTotalPrice), so whichever of them is called last decides the value.
 */
package com.ixrerel.dravifen.model;

import java.util.List;

/**
 * One promotion group of the cart (GetCartList): its promotion type, text and topic, its lines
 * and the subtotal of its selected lines.
 */
public class CartGroup {
	//PromotionsType, shown as the header title; "" hides the header
	private String promotionsType = "";
	//Promotions, shown as the header text
	private String promotions = "";
	//PromotionsTopicID, opened as the themeid extra
	private String promotionsTopicId;
	/**
	 * Stored and returned by reference with no copy, so any change to the list is seen by every
	 * holder of this group.
	 */
	private List<CartItem> items;
	private double subtotal;
	public String getPromotionTitle() {
		return promotionsType;
	}
	public void setPromotionsType(String promotionsType) {
		this.promotionsType = promotionsType;
	}
	public String getPromotionContent() {
		return promotions;
	}
	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}
	public String getThemeId() {
		return promotionsTopicId;
	}
	public void setPromotionsTopicId(String promotionsTopicId) {
		this.promotionsTopicId = promotionsTopicId;
	}
	public List<CartItem> getItems() {
		return items;
	}
	public void setItems(List<CartItem> items) {
		this.items = items;
	}
	public double getSubtotal() {
		return subtotal;
	}
	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}
	public void setGroupPrice(double subtotal) {
		this.subtotal = subtotal;
	}
	public void setAmount(double subtotal) {
		this.subtotal = subtotal;
	}
	public void setTotalPrice(double subtotal) {
		this.subtotal = subtotal;
	}
}
