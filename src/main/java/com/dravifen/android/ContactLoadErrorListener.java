/*
 * On a failed contact page request, hides the spinner and shows the error layout inside the
 * loading container. There is no mode check, so this runs on every failure.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ContactLoadErrorListener implements HttpHelper.ErrorCallback {
	final ContactActivity activity;

	ContactLoadErrorListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorInfo) {
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
