package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class LoginNetworkTimeoutCallback implements HttpHelper.ErrorCallback {
	final UserLoginActivity activity;

	LoginNetworkTimeoutCallback(UserLoginActivity paramUserLoginActivity) {
		this.activity = paramUserLoginActivity;
	}

	@Override
	public void onError(String paramString) {
		// Any error shows a timeout. The loading dialog is dismissed only while the activity is
		// not finishing.
		Toast.makeText(this.activity, "网络超时", Toast.LENGTH_SHORT).show();
		if ((this.activity != null) && (!this.activity.isFinishing()))
			this.activity.loadingDialog.dismiss();
	}
}
