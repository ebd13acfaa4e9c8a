package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadErrorCallback implements HttpHelper.ErrorCallback {
	final UseWalletActivity activity;

	WalletLoadErrorCallback(UseWalletActivity paramUseWalletActivity) {
		this.activity = paramUseWalletActivity;
	}

	@Override
	public void onError(String paramString) {
		// 8 is View.GONE and 0 is View.VISIBLE, so loading hides while error and retry show.
		this.activity.loadingBar.setVisibility(8);
		this.activity.errorLayout.setVisibility(0);
		this.activity.loadingLayout.setVisibility(0);
	}
}
