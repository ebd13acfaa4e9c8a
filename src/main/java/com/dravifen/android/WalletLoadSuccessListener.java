/*
 * Handles a successful wallet list request. On the full-screen load it hides the loading and error
 * layouts, then parses the response through parsePrivileges.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class WalletLoadSuccessListener implements HttpHelper.SuccessCallback {
	final GetWalletActivity activity;

	WalletLoadSuccessListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// Mode 1 from a pull refresh skips the layout changes and goes straight to parsing.
		if (activity.loadMode == 0) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
		}
		activity.parsePrivileges(result);
		activity.pullListView.d();
		activity.pullListView.e();
	}
}
