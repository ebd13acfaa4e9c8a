/*
 * Retries the wallet load from the error screen, setting loadMode 0 so the callbacks manage the
 * full-screen loading and error layouts.
 */
package com.dravifen.android;

import android.view.View;

class WalletReloadClickListener implements View.OnClickListener {
	final GetWalletActivity activity;

	WalletReloadClickListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMode = 0;
		activity.loadPrivileges();
	}
}
