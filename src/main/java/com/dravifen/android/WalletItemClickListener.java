/*
 * Passes a click on a wallet row's button to submitPrivilege with the row position and parent
 * view; the button view itself is not forwarded.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.WalletAdapter;

class WalletItemClickListener implements WalletAdapter.OnButtonClickListener {
	final GetWalletActivity activity;

	WalletItemClickListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View button, View parent, int position) {
		activity.submitPrivilege(position, parent);
	}
}
