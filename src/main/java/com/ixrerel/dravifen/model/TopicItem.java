/*
 * Holds one topic tab as plain fields; getType and getTitle expose topicId and topicName under the
 * tab's own terms, and flag is read back unchanged, 0 by default.
 */
package com.ixrerel.dravifen.model;

/**
 * One home topic tab (GetAllBuyList?topicID=-1): the topic id, which the tab passes on as its
 * "type", and the topic name, which is its title.
 */
public class TopicItem {
	private int topicId;
	private String topicName;
	//1: the tab to open first
	private int flag;
	public int getType() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public String getTitle() {
		return topicName;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public int getFlag() {
		return flag;
	}
}
