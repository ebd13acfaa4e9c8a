/*
 * Finishes EncourageActivity when its back control is clicked, returning to the previous screen.
 */
package com.dravifen.android;

import android.view.View;

class EncourageBackClickListener implements View.OnClickListener {
	final EncourageActivity activity;

	EncourageBackClickListener(EncourageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
