/*
 * Restarts the brand product load in full-screen mode when the error view is tapped.
 */
package com.dravifen.android;

import android.view.View;

class BrandListRetryClickListener implements View.OnClickListener {
	final BrandListActivity activity;

	BrandListRetryClickListener(BrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Zero lets the load callbacks switch the full-screen loading and error views.
		activity.loadMode = 0;
		// The reload runs after loadMode is set, so its callbacks see the new mode.
		activity.loadProducts();
	}
}
