/*
 * Plain holder for one product option. setName and setOptionName both write name, and setValue and
 * setOptionValue both write values, so either server key fills the same field.
 */
package com.ixrerel.dravifen.model;

import java.io.Serializable;

/**
 * One option of a product (SaleProductForOption): its name and its values as a comma list, e.g.
 * "颜色" and "红,蓝". Serializable because ProductInfo carries a list of them.
 */
public class ProductAttribute implements Serializable {
	//OptionName
	private String name;
	//OptionValue
	private String values = "";
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOptionName(String name) {
		this.name = name;
	}
	/**
	 * Returns the whole comma list as stored, e.g. "S,M,L"; splitting it is left to the caller.
	 */
	public String getValues() {
		return values;
	}
	public void setValue(String values) {
		this.values = values;
	}
	public void setOptionValue(String values) {
		this.values = values;
	}
}
