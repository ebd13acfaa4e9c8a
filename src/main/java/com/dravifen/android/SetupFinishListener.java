/*
 * Closes the setup screen when its control is tapped, returning to the screen that started it
 * without setting a result.
 */
package com.dravifen.android;

import android.view.View;

class SetupFinishListener implements View.OnClickListener {
	final SetupActivity activity;

	SetupFinishListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
