package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Error callback that does nothing, so a failed request leaves the screen unchanged.
 */
class LoginEmptyCallback implements HttpHelper.ErrorCallback {
	final UserLoginActivity activity;

	LoginEmptyCallback(UserLoginActivity paramUserLoginActivity) {
		this.activity = paramUserLoginActivity;
	}

	@Override
	public void onError(String paramString) {
	}
}
