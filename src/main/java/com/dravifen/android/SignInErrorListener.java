/*
 * When the sign-in info request fails, this hides the loading bar and shows both the error layout
 * and the loading layout; SignInResponseListener hides all of them on success.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class SignInErrorListener implements HttpHelper.ErrorCallback {
	final SignInActivity activity;

	SignInErrorListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String response) {
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
