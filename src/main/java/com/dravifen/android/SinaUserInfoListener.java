/*
 * Fills the nickname and avatar of a user who logged in through Sina from the platform's profile
 * map, then stores the result through UserSession.updateProfile.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class SinaUserInfoListener implements SocializeListeners.UMDataListener {
	final LoginResponseCallback loginCallback;
	private final UserInfo user;
	private final UserSession userInfoStore;

	SinaUserInfoListener(
			LoginResponseCallback loginResponseCallback,
			UserInfo user, UserSession userInfoStore) {
		this.loginCallback = loginResponseCallback;
		this.user = user;
		this.userInfoStore = userInfoStore;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Only a 200 status with a non-null map updates anything; otherwise the record saved at
		// login stays as it was.
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			for (String key : keys) {
				sb.append(key + "=" + info.get(key).toString() + "&");

				if (key.equals("screen_name")) {
					this.user.setNickname(info.get(key).toString());
				} else if (key.equals("profile_image_url")) {
					this.user.setAvatarUrl(info.get(key).toString());
				}

				// Both fields start as empty strings from LoginResponseCallback, so the loop ends
				// early only after screen_name and profile_image_url have both given non-empty
				// values.
				if (this.user.getNickname().equals("") == false
						&& this.user.getAvatarUrl().equals("") == false) {
					break;
				}
			}
			this.userInfoStore.updateProfile(this.user);

		}
	}

}
