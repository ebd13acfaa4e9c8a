/*
 * Applies an avatar upload reply: on state 1 it stores the returned image URL in the user info,
 * saves it through the login manager and refreshes the user; any other state shows a failure
 * toast.
 */
package com.dravifen.android;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

class AvatarUploadCallback implements HttpHelper.SuccessCallback {
	final UserCenterActivity activity;

	AvatarUploadCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject info = new JSONObject(response)
					.getJSONObject("info");
			int state = info.getInt("state");
			// imgurl is read before the state check, so a reply without it throws and ends with no
			// toast at all.
			String avatarUrl = info.getString("imgurl");
			if (state == 1) {
				this.activity.userInfo.setAvatarUrl(avatarUrl);
				this.activity.loginManager.updateUser(this.activity.userInfo);
				this.activity.loginManager.refreshUser();
				Toast.makeText(this.activity, "上传头像成功", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(this.activity, "上传头像失败", Toast.LENGTH_SHORT).show();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
