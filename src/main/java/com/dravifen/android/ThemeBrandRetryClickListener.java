/*
 * Retry button for the theme brand list: a click puts ThemeBrandListActivity back in load mode 0
 * and calls loadTopicProducts again.
 */
package com.dravifen.android;

import android.view.View;

class ThemeBrandRetryClickListener implements View.OnClickListener {
	final ThemeBrandListActivity activity;

	ThemeBrandRetryClickListener(ThemeBrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Zero lets the load callbacks switch the full-screen loading and error views.
		activity.loadMode = 0;
		activity.loadTopicProducts();
	}
}
