package com.dravifen.android;

import android.view.View;

class SignInSubmitListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInSubmitListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadSignInInfo();
	}
}
