package com.dravifen.android;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Parse failures are only logged, and the screen does not change in either case.
 */
class LoginCartMergeCallback implements HttpHelper.SuccessCallback {
	final UserLoginActivity activity;

	LoginCartMergeCallback(UserLoginActivity paramUserLoginActivity) {
		this.activity = paramUserLoginActivity;
	}

	@Override
	public void onSuccess(String paramString) {
		try {
			new JSONObject(paramString).getJSONObject("info").getInt("state");
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
