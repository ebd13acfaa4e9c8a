package com.dravifen.android;

import android.view.View;

/**
 * Closes the user center on click, like a back button.
 */
class UserCenterBackClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	UserCenterBackClickListener(UserCenterActivity paramUserCenterActivity) {
		this.activity = paramUserCenterActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
