/*
 * Adds only getMemberPrice, which returns ProductItem's getDiscount unchanged, so both names give
 * one value.
 */
package com.ixrerel.dravifen.model;

/**
 * One row of my collection list: a ProductItem, whose saving (ShortPrice) the collection adapter
 * reads as the member price (0 hides it).
 */
public class CollectionItem extends ProductItem {
	public double getMemberPrice() {
		return getDiscount();
	}
}
