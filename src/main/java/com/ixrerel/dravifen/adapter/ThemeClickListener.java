/*
 * Opens OtherActivity for the theme of the wallet entry at a fixed position, passing its theme id
 * under "themeid" and then applying the slide-in transition.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.OtherActivity;
import com.dravifen.android.R;

class ThemeClickListener implements View.OnClickListener {
	
	final WalletAdapter adapter;
	private final int position;
	
	ThemeClickListener(WalletAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OtherActivity.class);
		// The list is read when clicked, so the position must still be valid then.
		intent.putExtra("themeid", adapter.items.get(position).getThemeId());
		adapter.context.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}
}
