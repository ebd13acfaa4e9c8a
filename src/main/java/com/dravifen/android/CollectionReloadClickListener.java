/*
 * Retries the collection load from the error screen. It sets pageLoadState 0 so the callbacks
 * manage the full-screen layouts, and leaves pageIndex unchanged.
 */
package com.dravifen.android;

import android.view.View;

class CollectionReloadClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	CollectionReloadClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pageLoadState = 0;
		activity.loadList();
	}
}
