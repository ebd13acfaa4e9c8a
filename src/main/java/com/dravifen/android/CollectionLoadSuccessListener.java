/*
 * Handles a successful collection page request. On the first full-screen load it hides the loading
 * and error layouts, then hands the raw response to parseList.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class CollectionLoadSuccessListener implements HttpHelper.SuccessCallback {
	final CollectionActivity activity;

	CollectionLoadSuccessListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result) {
		// Modes 1 and 2, set by the pull gestures, leave these layouts untouched.
		if (activity.pageLoadState == 0) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
		}
		// The list data is parsed before the pull view calls that follow.
		activity.parseList(result);
		activity.pullListView.d();
		activity.pullListView.e();
	}
}
