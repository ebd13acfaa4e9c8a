/*
 * Forwards a click on a wallet row's claim button to the adapter's OnButtonClickListener, with the
 * row view and position fixed at bind time.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

class WalletClickListener implements View.OnClickListener {
	
	final WalletAdapter adapter;
	private final View view;
	private final int position;
	
	WalletClickListener(WalletAdapter adapter, View view, int position) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time; nothing happens if none is registered.
		if (adapter.listener != null) {
			adapter.listener.onButtonClick(v, view, position);
		}
	}
}
