/*
 * Reports the chosen popup menu entry's text to the adapter's callback, then dismisses the popup.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PopupItemClickListener implements OnClickListener {

	final PopupMenuAdapter adapter;
	private final int position;

	PopupItemClickListener(PopupMenuAdapter adapter, int position) {
		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The callback and popup are used without a check, so both must be non-null when the
		// adapter is built.
		adapter.listener.onResult(adapter.items[position].toString());
		adapter.popup.dismiss();

	}
}
