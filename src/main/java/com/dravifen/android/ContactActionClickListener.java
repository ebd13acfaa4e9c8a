package com.dravifen.android;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactActionClickListener(ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadAboutUs();
	}
}
