/*
 * Opens the phone-binding screen from the login screen when clicked, with no result expected back.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class BindPhoneClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	BindPhoneClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity, BindTelPhone.class);
		this.activity.startActivity(intent);
	}
}
