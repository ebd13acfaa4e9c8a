/*
 * Plain holder for one message, with no logic. Each server field (msgType, msgInfo, msgParam1 to
 * 3, msgDateTime) is written under its server name and read under a screen name such as getType,
 * getInfo or getRelatedId.
 */
package com.ixrerel.dravifen.model;

/**
 * One message of the message list (GetMessageList). Its three parameters are what the message's
 * type opens: MsgParam1 is the related id, MsgParam2 the related value and MsgParam3 the related
 * number (for type 5 these are the url type and its two parameters).
 */
public class MessageItem {
	private int msgType;
	private String msgTypeName;
	private String msgInfo;
	private String msgParam1;
	private String msgParam2;
	private String msgParam3;
	/**
	 * Kept as the text received; no date parsing happens here.
	 */
	private String msgDateTime;
	/**
	 * msgType is kept as an int, while msgTypeName holds its text label separately.
	 */
	public int getType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public String getTypeName() {
		return msgTypeName;
	}
	public void setMsgTypeName(String msgTypeName) {
		this.msgTypeName = msgTypeName;
	}
	public String getInfo() {
		return msgInfo;
	}
	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}
	public String getRelatedId() {
		return msgParam1;
	}
	public void setMsgParam1(String msgParam1) {
		this.msgParam1 = msgParam1;
	}
	public String getRelatedValue() {
		return msgParam2;
	}
	public void setMsgParam2(String msgParam2) {
		this.msgParam2 = msgParam2;
	}
	public String getRelatedNum() {
		return msgParam3;
	}
	public void setMsgParam3(String msgParam3) {
		this.msgParam3 = msgParam3;
	}
	public String getDateTime() {
		return msgDateTime;
	}
	public void setMsgDateTime(String msgDateTime) {
		this.msgDateTime = msgDateTime;
	}
}
