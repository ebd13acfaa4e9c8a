/*
 * Finishes FindPasswordActivity when its back control is clicked, abandoning the reset flow.
 */
package com.dravifen.android;

import android.view.View;

class FindPasswordBackClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordBackClickListener(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
