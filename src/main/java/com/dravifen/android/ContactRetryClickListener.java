/*
 * Retries loading the about-us content when the error view is tapped; it holds no state.
 */
package com.dravifen.android;

import android.view.View;

class ContactRetryClickListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactRetryClickListener(ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadAboutUs();
	}
}
