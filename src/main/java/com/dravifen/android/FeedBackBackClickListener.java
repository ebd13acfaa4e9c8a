/*
 * Finishes FeedBackActivity when its back control is clicked, returning to the previous screen.
 */
package com.dravifen.android;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
