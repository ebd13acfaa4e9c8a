/*
 * Closes the held sign-in activity whenever any view using this listener is clicked.
 */
package com.dravifen.android;

import android.view.View;

class SignInFinishListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInFinishListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
