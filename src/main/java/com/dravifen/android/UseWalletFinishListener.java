/*
 * Closes the wallet screen when its control is tapped.
 */
package com.dravifen.android;

import android.view.View;

class UseWalletFinishListener implements View.OnClickListener {
	final UseWalletActivity activity;

	UseWalletFinishListener(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
