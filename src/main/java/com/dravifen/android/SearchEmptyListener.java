/*
 * Error callback for a search request that does nothing, leaving every view of the search screen
 * unchanged.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class SearchEmptyListener implements HttpHelper.ErrorCallback {
	final SearchResultActivity activity;

	SearchEmptyListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String response) {
	}
}
