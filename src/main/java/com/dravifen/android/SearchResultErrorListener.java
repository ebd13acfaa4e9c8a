package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class SearchResultErrorListener implements HttpHelper.ErrorCallback {
	final SearchResultActivity activity;

	SearchResultErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String response) {
	}
}
