/*
 * Forwards a click on the send-code control to FindPasswordActivity.requestCode; the listener
 * keeps no state of its own.
 */
package com.dravifen.android;

import android.view.View;

class FindPasswordSendCodeClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordSendCodeClickListener(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestCode();
	}
}
