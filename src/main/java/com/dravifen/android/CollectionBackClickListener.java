/*
 * Closes CollectionActivity when its back control is clicked, returning to the screen below it in
 * the task.
 */
package com.dravifen.android;

import android.view.View;

class CollectionBackClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	CollectionBackClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
