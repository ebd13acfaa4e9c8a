/*
 * On a login request error, shows a network-timeout toast and closes the loading dialog unless the
 * activity is already finishing.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class LoginNetworkTimeoutCallback implements HttpHelper.ErrorCallback {
	final UserLoginActivity activity;

	LoginNetworkTimeoutCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		Toast.makeText(this.activity, "网络超时", Toast.LENGTH_SHORT).show();
		if ((this.activity != null) && (!this.activity.isFinishing()))
			this.activity.loadingDialog.dismiss();
	}
}
