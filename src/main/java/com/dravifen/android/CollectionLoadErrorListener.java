/*
 * Handles a failed request for a page of the collection list.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class CollectionLoadErrorListener implements HttpHelper.ErrorCallback {
	final CollectionActivity activity;

	CollectionLoadErrorListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(String errorInfo) {
		// pageLoadState 0 is set by the reload button, so only that full-screen load shows the
		// error layout; pull loads leave the layouts untouched.
		if (activity.pageLoadState == 0) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
		// previousPage is called on every failure, whatever the load mode.
		activity.previousPage();
		activity.pullListView.d();
		activity.pullListView.e();
	}
}
