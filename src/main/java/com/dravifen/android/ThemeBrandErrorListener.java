/*
 * When a brand topic request fails, this calls d() and e() on the refresh list. Only when loadMode
 * is 0, neither of the refresh modes set by ThemeBrandRefreshListener, does it swap the loading
 * bar for the error layout.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ThemeBrandErrorListener implements HttpHelper.ErrorCallback {
	final ThemeBrandListActivity activity;

	ThemeBrandErrorListener(ThemeBrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String response) {
		activity.refreshListView.d();
		activity.refreshListView.e();
		if (activity.loadMode == 0) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
