/*
 * Handles a failed wallet list request and finishes the pull view in every mode.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadErrorListener implements HttpHelper.ErrorCallback {
	final GetWalletActivity activity;

	WalletLoadErrorListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorInfo) {
		// loadMode 0 is set by the reload button, and only then is the full-screen error shown. A
		// pull refresh (mode 1) leaves the layouts alone.
		if (activity.loadMode == 0) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
		activity.pullListView.d();
		activity.pullListView.e();
	}
}
