/*
 * Error callback for the logout request. It only shows a short failure toast, leaving the login
 * state and the setup screen as they were.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class LogoutFailureListener implements HttpHelper.ErrorCallback {
	final LogoutConfirmListener owner;

	LogoutFailureListener(LogoutConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String response) {
		Toast.makeText(owner.owner.activity, "注销失败", Toast.LENGTH_SHORT)
				.show();
	}
}
