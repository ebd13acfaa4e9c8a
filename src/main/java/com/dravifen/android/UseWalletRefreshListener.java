/*
 * Reloads the prize money on the wallet screen through loadPrizeMoney when the refresh control is
 * tapped.
 */
package com.dravifen.android;

import android.view.View;

class UseWalletRefreshListener implements View.OnClickListener {
	final UseWalletActivity activity;

	UseWalletRefreshListener(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadPrizeMoney();
	}
}
