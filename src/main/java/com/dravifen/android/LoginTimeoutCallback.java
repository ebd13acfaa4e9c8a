/*
 * Login error handler: shows a network-timeout toast, then closes the loading dialog if the
 * activity is not finishing.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class LoginTimeoutCallback implements HttpHelper.ErrorCallback {
	final UserLoginActivity activity;

	LoginTimeoutCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		Toast.makeText(this.activity, "网络超时", Toast.LENGTH_SHORT).show();
		if ((this.activity != null) && (!this.activity.isFinishing()))
			this.activity.loadingDialog.dismiss();
	}
}
