/*
 * Plain holder filled through its setters; tid, name and focusImage are returned unchanged, with
 * tid 0 and both strings null until set.
 */
package com.ixrerel.dravifen.model;

/**
 * One second-level category of a topic page (twoclass): its id, name and icon.
 */
public class PromoItem {
	private int tid;
	private String name;
	private String focusImage;
	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFocusImage() {
		return focusImage;
	}
	public void setFocusImage(String focusImage) {
		this.focusImage = focusImage;
	}
}
