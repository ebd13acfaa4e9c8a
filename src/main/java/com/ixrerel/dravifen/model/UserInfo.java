/*
 * Holds the logged-in user's fields with no logic beyond get and set. Every text field starts as
 * an empty string, so its getter returns "" rather than null until set, while userId, bindPhone
 * and loginType start at 0. Some fields have several accessors: setAvatarUrl, setAvatar and
 * setImgUrl all write avatarUrl, which both getAvatarUrl and getPortraitUrl read.
 */
package com.ixrerel.dravifen.model;

/**
 * 登录用户（存于userTable）。文本字段默认为""
 */
public class UserInfo {
	private int userId;
	private String userName = "";
	private String token = "";
	/**
	 * password and phone can only be written through this class; no getter returns them.
	 */
	private String password = "";
	private String phone = "";
	private String nickname = "";
	// 头像地址(portrait)
	private String avatarUrl = "";
	// 是否绑定手机：1已绑定(isboundphone)
	private int bindPhone;
	// 推荐码
	private String code = "";
	// 登录方式：0手机，1新浪，2QQ，3微信，4支付宝
	private int loginType;

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public String getPortraitUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setAvatar(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setImgUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	/**
	 * getBindState returns the bindPhone value, so 1 means a bound phone.
	 */
	public int getBindState() {
		return bindPhone;
	}
	public void setBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}
	public void setIsBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}
	public String getCode() {
		return code;
	}
	public String getUserCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
}
