package com.dravifen.android;

import android.view.View;

/**
 * Closes the user center on click, like a back button.
 */
class FinishClickListener3 implements View.OnClickListener {
	final UserCenterActivity activity;

	FinishClickListener3(UserCenterActivity paramUserCenterActivity) {
		this.activity = paramUserCenterActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
