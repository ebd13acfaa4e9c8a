package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadErrorCallback implements HttpHelper.ErrorCallback {
	final UseWalletActivity activity;

	WalletLoadErrorCallback(UseWalletActivity paramUseWalletActivity) {
		this.activity = paramUseWalletActivity;
	}

	@Override
	public void onError(String paramString) {
		// Loading hides while error and retry show.
		this.activity.loadingBar.setVisibility(View.GONE);
		this.activity.errorLayout.setVisibility(View.VISIBLE);
		this.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
