/*
 * Closes the brand topic list screen when its control is tapped.
 */
package com.dravifen.android;

import android.view.View;

class ThemeBrandFinishListener implements View.OnClickListener {
	final ThemeBrandListActivity activity;

	ThemeBrandFinishListener(ThemeBrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
