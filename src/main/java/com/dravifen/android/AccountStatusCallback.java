/*
 * Reacts to an account-status reply: state 0 drops the stored user and login and closes the user
 * center, and state 1 goes on to load the user's details.
 */
package com.dravifen.android;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

class AccountStatusCallback implements HttpHelper.SuccessCallback {
	final UserCenterActivity activity;

	AccountStatusCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// Any other state, or a reply missing info or state, falls through and changes nothing
			// on screen.
			int state = new JSONObject(response).getJSONObject("info").getInt("state");
			if (state == 0) {
				Toast.makeText(this.activity, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
				this.activity.loginManager.clearUser();
				this.activity.loginManager.clearLogin();
				this.activity.finish();
				return;
			} else if (state == 1) {
				this.activity.loadUserInfo();
				return;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
