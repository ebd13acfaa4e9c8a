/*
 * Opens the password recovery screen from login; overridePendingTransition is called right after
 * startActivity so the slide animation applies to that launch.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	FindPasswordClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity, FindPasswordActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.fade_right_in,R.anim.fade_left_out);
	}
}
