/*
 * Opens MyCenterContentActivity to show one contact entry, passing the title and content fixed at
 * construction as extras.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ContactDetailClickListener implements View.OnClickListener {
	final ContactActivity activity;
	private final String title;
	private final String content;

	ContactDetailClickListener(ContactActivity activity, String title, String content) {
		this.activity = activity;
		this.title = title;
		this.content = content;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		// Each click starts a new screen while ContactActivity stays open beneath it.
		intent.setClass(activity, MyCenterContentActivity.class);
		activity.startActivity(intent);
	}
}
