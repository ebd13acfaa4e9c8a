/*
 * Reload button on the sign-in page; each click calls SignInActivity.loadSignInInfo again.
 */
package com.dravifen.android;

import android.view.View;

class SignInReloadListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInReloadListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadSignInInfo();
	}
}
