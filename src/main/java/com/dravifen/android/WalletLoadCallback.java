package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadCallback implements HttpHelper.SuccessCallback {
	final UseWalletActivity activity;

	WalletLoadCallback(UseWalletActivity paramUseWalletActivity) {
		this.activity = paramUseWalletActivity;
	}

	@Override
	public void onSuccess(String paramString) {
		// 8 is View.GONE. All three status views hide before showPrizeMoney renders the reply.
		this.activity.loadingView.setVisibility(8);
		this.activity.errorView.setVisibility(8);
		this.activity.retryView.setVisibility(8);
		this.activity.showPrizeMoney(paramString);
	}
}
