/*
 * On success, parses the response through parseAboutUs and only then hides the spinner, error and
 * loading layouts to reveal the content behind them.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ContactLoadSuccessListener implements HttpHelper.SuccessCallback {
	final ContactActivity activity;

	ContactLoadSuccessListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		activity.parseAboutUs(result);
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
