/*
 * Finishes GoToPayActivity when its back control is clicked, returning to the previous screen.
 */
package com.dravifen.android;

import android.view.View;

class GoToPayBackClickListener implements View.OnClickListener {
	final GoToPayActivity activity;

	GoToPayBackClickListener(GoToPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
