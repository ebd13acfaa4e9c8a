/*
 * On a failed prize-money request, stops the progress bar and shows errorLayout and loadingLayout,
 * which WalletLoadCallback hides again after a successful load.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadErrorCallback implements HttpHelper.ErrorCallback {
	final UseWalletActivity activity;

	WalletLoadErrorCallback(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		// Loading hides while error and retry show.
		this.activity.loadingBar.setVisibility(View.GONE);
		this.activity.errorLayout.setVisibility(View.VISIBLE);
		this.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
