/*
 * Closes the wallet screen. If a coupon was claimed, it first sets RESULT_OK with an empty intent
 * so the caller can tell the list changed; otherwise the default result stands.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class WalletBackClickListener implements View.OnClickListener {
	final GetWalletActivity activity;

	WalletBackClickListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasChanged) {
			Intent intent = new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}
}
