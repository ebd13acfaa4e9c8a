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
		this.activity.loadingBar.setVisibility(8);
		this.activity.errorLayout.setVisibility(8);
		this.activity.loadingLayout.setVisibility(8);
		this.activity.showPrizeMoney(paramString);
	}
}
