/*
 * Error callback for a user-center request that ignores the error, leaving the screen as it was.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class UserCenterEmptyCallback implements HttpHelper.ErrorCallback {
	final UserCenterActivity activity;

	UserCenterEmptyCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
	}
}
