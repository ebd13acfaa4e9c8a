/*
 * Keeps the UserCenterActivity it is given and calls finish on it from onClick, whichever view was
 * clicked.
 */
package com.dravifen.android;

import android.view.View;

/**
 * Closes the user center on click, like a back button.
 */
class UserCenterBackClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	UserCenterBackClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
