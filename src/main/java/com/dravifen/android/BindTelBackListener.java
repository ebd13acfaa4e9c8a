/*
 * Closes the phone-binding screen when its back button is tapped, without submitting anything.
 */
package com.dravifen.android;

import android.view.View;

class BindTelBackListener implements View.OnClickListener {
	final BindTelPhone activity;

	BindTelBackListener(BindTelPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
