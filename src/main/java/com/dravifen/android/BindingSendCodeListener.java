/*
 * Forwards a tap on the send-code button to the activity's sendVerifyCode and keeps no state of
 * its own.
 */
package com.dravifen.android;

import android.view.View;

class BindingSendCodeListener implements View.OnClickListener {
	final BindingPhoneActivity activity;

	BindingSendCodeListener(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendVerifyCode();
	}
}
