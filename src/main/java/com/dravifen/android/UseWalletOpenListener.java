/*
 * Opens GetWalletActivity for a result with a slide-in transition. It stores the intent and
 * request code 200 on the activity, so the activity's result handling can match the reply to this
 * request.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class UseWalletOpenListener implements View.OnClickListener {
	final UseWalletActivity activity;

	UseWalletOpenListener(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.intent = new Intent();
		activity.intent.setClass(activity,
				GetWalletActivity.class);
		activity.walletRequestCode = 200;
		activity.intent.putExtra("tid", "");
		activity.startActivityForResult(activity.intent, activity.walletRequestCode);
		activity.overridePendingTransition(R.anim.fade_right_in,
				R.anim.fade_left_out);
	}
}
