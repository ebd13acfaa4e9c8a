/*
 * Completes a login from the server reply. On state 1 it flags home and cart for refresh, builds
 * and saves a UserInfo, asks the chosen social platform for nickname and avatar, merges the
 * temporary cart, then leaves the login screen. States 2 and 3 toast the reason. After parsing,
 * success or not, the loading dialog closes unless the activity is finishing.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements HttpHelper.SuccessCallback {
	final UserLoginActivity activity;
	/**
	 * Compared as a string: "1", "2" and "3" select the Sina, QQ and WeChat paths, and any other
	 * value skips both switches.
	 */
	private final String loginType;

	LoginResponseCallback(UserLoginActivity activity,
			String loginType) {
		this.activity = activity;
		this.loginType = loginType;
	}

	@Override
	public void onSuccess(String response) {
		try {

			JSONObject info = new JSONObject(response)
					.getJSONObject("info");
			if (info.getInt("state") == 1) {
				MyApplication.needRefreshHome = true;
				MyApplication.needRefreshCart = true;
				UserInfo user = new UserInfo();
				user.setUserId(info.getInt("userid"));
				// Nickname, phone and avatar start as empty strings; the platform listeners later
				// fill nickname and avatar.
				user.setNickname("");
				user.setToken(info.getString("token"));
				user.setPhone("");
				user.setAvatarUrl("");
				user.setBindPhone(info.getInt("isBindPhone"));
				user.setCode(info.getString("code"));

				
				switch (this.loginType) {
				default:
					break;
				case "1":

					user.setLoginType(1);
					break;
				case "2":
					user.setLoginType(2);
					break;
				case "3":

					user.setLoginType(3);
					break;
				}
				
				// The user is saved before the platform lookup, so the session holds a record even
				// if no profile arrives; each listener later calls updateProfile on this same
				// session.
				final UserSession session = new UserSession(
						this.activity);
				session.saveUser(user);
				switch (this.loginType) {
				default:
					break;
				case "1":
					activity.socialService.getPlatformInfo(activity,
							SHARE_MEDIA.SINA, new SinaUserInfoListener(this,
									user, session));
					break;
				case "2":
					
					activity.socialService.getPlatformInfo(activity,
							SHARE_MEDIA.QQ, new QqUserInfoListener(this,
									user, session));
					break;
				case "3":
					activity.socialService.getPlatformInfo(activity,
							SHARE_MEDIA.WEIXIN, new WeixinUserInfoListener(this,
									user, session));
					break;

				}

				
				activity.addCartFromTemp(user);
				// type 1 opens the user center, type 2 opens the cart with CLEAR_TOP and NEW_TASK,
				// and any other value returns RESULT_OK to the caller; the login screen finishes
				// in all three cases.
				Intent intent = new Intent(this.activity,
						UserCenterActivity.class);
				if (this.activity.type == 1) {
					this.activity.startActivity(intent);
				} else if (this.activity.type == 2) {
					intent = new Intent(this.activity, CartActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							+ Intent.FLAG_ACTIVITY_NEW_TASK);
					this.activity.startActivity(intent);
				} else {
					intent = new Intent();
					this.activity.setResult(Activity.RESULT_OK, intent);
				}
				this.activity.finish();

			} else if (info.getInt("state") == 2) {
				Toast.makeText(this.activity, "用户名不存在 ", Toast.LENGTH_SHORT).show();

			} else if (info.getInt("state") == 3) {
				Toast.makeText(this.activity, "密码错误 ", Toast.LENGTH_SHORT).show();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ((this.activity != null) && (!this.activity.isFinishing()))
			this.activity.loadingDialog.dismiss();

	}
}
