/*
 * Forwards a click on the submit control to FindPasswordActivity.submitReset, with no state of its
 * own.
 */
package com.dravifen.android;

import android.view.View;

class FindPasswordSubmitClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordSubmitClickListener(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitReset();
	}
}
