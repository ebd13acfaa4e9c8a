/*
 * When the sign-in info request succeeds, this fills the screen through showSignInInfo, then hides
 * the loading bar, the error layout and the loading layout so the content is visible.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class SignInResponseListener implements HttpHelper.SuccessCallback {
	final SignInActivity activity;

	SignInResponseListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.showSignInInfo(response);
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
