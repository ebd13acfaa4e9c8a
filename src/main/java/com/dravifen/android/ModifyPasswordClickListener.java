/*
 * Opens ModifyPasswordActivity for a result under request code 1001, so the setup activity's
 * result handling can tell this request apart from others.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
	final SetupActivity activity;

	ModifyPasswordClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ModifyPasswordActivity.class);
		activity.startActivityForResult(intent, 1001);
	}
}
