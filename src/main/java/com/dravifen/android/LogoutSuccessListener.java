/*
 * Completes the logout after the server replies: it flags the cart for refresh, logs out locally,
 * and closes the setup screen with RESULT_OK so the screen that started it can react.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

class LogoutSuccessListener implements HttpHelper.SuccessCallback {
	final LogoutConfirmListener owner;

	LogoutSuccessListener(LogoutConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response) {
		try {
			MyApplication.needRefreshCart = true;
			// The reply is parsed only as a check. If it has no "info" object, the exception skips
			// the local logout and the finish, although the cart flag has already been set.
			new JSONObject(response).getJSONObject("info");
			owner.owner.activity.loginManager.logout();
			Intent intent = new Intent();
			owner.owner.activity.setResult(Activity.RESULT_OK, intent);
			owner.owner.activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
