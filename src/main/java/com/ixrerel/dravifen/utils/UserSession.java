package com.ixrerel.dravifen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravifen.android.MyApplication;
import com.dravifen.android.UserLoginActivity;
import com.ixrerel.dravifen.model.UserInfo;

/**
 * 登录状态：已保存用户(userTable)即为已登录
 */
public class UserSession {
	private Context context;
	private UserDao userDao;

	public UserSession(Context context) {
		this.context = context;
		userDao = new UserDao(context);
	}

	public boolean isLoggedIn() {
		return userDao.getUser() != null;
	}

	/**
	 * 当前用户；未登录时为空用户（userId为0，文本为""）
	 */
	public UserInfo getUser() {
		UserInfo user = userDao.getUser();
		return user == null ? new UserInfo() : user;
	}

	/**
	 * 保存新登录的用户
	 */
	public void saveUser(UserInfo user) {
		userDao.saveUser(user);
		refresh();
	}

	/**
	 * 更新已登录用户的资料（昵称、头像、绑定手机等）
	 */
	public void updateUser(UserInfo user) {
		userDao.updateUser(user);
	}

	public void updateProfile(UserInfo user) {
		updateUser(user);
	}

	public void saveUserInfo(UserInfo user) {
		updateUser(user);
	}

	/**
	 * 把保存的用户重新读入MyApplication
	 */
	public void refresh() {
		Context app = context.getApplicationContext();
		if (app instanceof MyApplication) {
			((MyApplication) app).setCurrentUser(getUser());
		}
	}

	public void refreshUser() {
		refresh();
	}

	/**
	 * 本地退出登录：删除保存的用户（不请求服务器）
	 */
	public void logout() {
		userDao.deleteUser();
		refresh();
	}

	public void clearUser() {
		logout();
	}

	public void clearUserInfo() {
		logout();
	}

	public void clearLogin() {
		logout();
	}

	public void clearLoginState() {
		logout();
	}

	/**
	 * 打开登录页
	 */
	public void goToLogin() {
		Intent intent = new Intent(context, UserLoginActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void startLogin() {
		goToLogin();
	}

	public void requestLogin() {
		goToLogin();
	}
}
