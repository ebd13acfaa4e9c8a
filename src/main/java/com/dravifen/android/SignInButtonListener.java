/*
 * Starts the sign-in flow through activity.startSignIn when the sign-in button is tapped.
 */
package com.dravifen.android;

import android.view.View;

class SignInButtonListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInButtonListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSignIn();
	}
}
