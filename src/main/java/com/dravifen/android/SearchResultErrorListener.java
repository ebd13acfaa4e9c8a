/*
 * When a search request fails, this hides the loading bar, shows the empty layout, and calls d()
 * then e() on the refresh list, the same calls the success paths make.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class SearchResultErrorListener implements HttpHelper.ErrorCallback {
	final SearchResultActivity activity;

	SearchResultErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String response) {
		activity.loadingBar.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
		activity.refreshListView.d();
		activity.refreshListView.e();
	}
}
