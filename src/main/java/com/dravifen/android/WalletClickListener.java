/*
 * Opens the wallet screen when clicked and plays the slide transition right after startActivity,
 * the order the transition needs.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class WalletClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	WalletClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity, MyWalletActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.fade_right_in,R.anim.fade_left_out);
	}
}
