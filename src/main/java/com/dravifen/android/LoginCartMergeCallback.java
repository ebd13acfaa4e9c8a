/*
 * Handles the reply to the cart merge sent after a normal login.
 */
package com.dravifen.android;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Parse failures are only logged, and the screen does not change in either case.
 */
class LoginCartMergeCallback implements HttpHelper.SuccessCallback {
	final UserLoginActivity activity;

	LoginCartMergeCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// getInt throws JSONException if info or state is missing, which is the only way the
			// log path is reached. The value itself is dropped.
			new JSONObject(response).getJSONObject("info").getInt("state");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
