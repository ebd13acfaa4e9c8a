/*
 * Error callback for the login screen that ignores the error and changes nothing.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class LoginEmptyCallback implements HttpHelper.ErrorCallback {
	final UserLoginActivity activity;

	LoginEmptyCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
	}
}
