/*
 * Closes the phone-binding screen on cancel, behaving the same as the back listener.
 */
package com.dravifen.android;

import android.view.View;

class BindTelCancelListener implements View.OnClickListener {
	final BindTelPhone activity;

	BindTelCancelListener(BindTelPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
