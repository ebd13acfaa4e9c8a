/*
 * Forwards a tap on the submit button to submitVerifyCode, leaving the checking of the entered
 * code to the activity.
 */
package com.dravifen.android;

import android.view.View;

class BindingSubmitListener implements View.OnClickListener {
	final BindingPhoneActivity activity;

	BindingSubmitListener(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitVerifyCode();
	}
}
