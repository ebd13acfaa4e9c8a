/*
 * Closes the login screen when clicked, returning to the screen beneath it.
 */
package com.dravifen.android;

import android.view.View;

class LoginFinishClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	LoginFinishClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
