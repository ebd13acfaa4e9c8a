/*
 * Plain holder for one section of a second-level category page. getName returns pname, and
 * products is stored and returned as the same list instance, with no copying.
 */
package com.ixrerel.dravifen.model;

import java.util.List;

/**
 * One section of a second-level category page (plates): its name, subtitle and products.
 */
public class Plate {
	private int pid;
	private String pname;
	private String subtitle;
	private List<ProductItem> products;
	public void setPid(int pid) {
		this.pid = pid;
	}
	public String getName() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public List<ProductItem> getProducts() {
		return products;
	}
	public void setProducts(List<ProductItem> products) {
		this.products = products;
	}
}
