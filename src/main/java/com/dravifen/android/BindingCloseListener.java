/*
 * Closes the binding activity when its close control is tapped; nothing is sent.
 */
package com.dravifen.android;

import android.view.View;

class BindingCloseListener implements View.OnClickListener {
	final BindingPhoneActivity activity;

	BindingCloseListener(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
