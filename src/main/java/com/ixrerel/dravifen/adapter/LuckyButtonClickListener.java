/*
 * Forwards a click on a lottery row's button to the adapter's OnButtonClickListener, along with
 * the row view and position captured when the row was bound.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

class LuckyButtonClickListener implements View.OnClickListener {
	
	final LuckyAdapter adapter;
	private final View view;
	private final int position;
	
	LuckyButtonClickListener(LuckyAdapter adapter, View view, int position) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one registered after binding still gets clicks;
		// with none set, the click is dropped.
		if (adapter.listener != null) {
			adapter.listener.onButtonClick(v, view, position);
		}
	}
}
