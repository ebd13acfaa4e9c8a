/*
 * Closes ContactActivity when its back control is clicked, returning to the previous screen.
 */
package com.dravifen.android;

import android.view.View;

class ContactBackClickListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactBackClickListener(ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
