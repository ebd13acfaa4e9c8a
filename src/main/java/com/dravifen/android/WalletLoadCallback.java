/*
 * Success handler for the prize-money load: it hides the progress bar and both status layouts,
 * then hands the raw reply to showPrizeMoney.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadCallback implements HttpHelper.SuccessCallback {
	final UseWalletActivity activity;

	WalletLoadCallback(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// All three status views hide before showPrizeMoney renders the reply.
		this.activity.loadingBar.setVisibility(View.GONE);
		this.activity.errorLayout.setVisibility(View.GONE);
		this.activity.loadingLayout.setVisibility(View.GONE);
		this.activity.showPrizeMoney(result);
	}
}
