/*
 * Reads the four fields of the bind form. It calls bindPhone only when a phone number was entered
 * and isPasswordValid accepts the two passwords.
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Toast;

class BindTelSubmitListener implements View.OnClickListener {
	final BindTelPhone activity;

	BindTelSubmitListener(BindTelPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String tel = activity.telphoneEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		String confirmPassword = activity.confirmPasswordEdit.getText().toString();
		String referralCode = activity.referralCodeEdit.getText().toString();
		// Only the emptiness of the number is checked here. The referral code may be empty and is
		// passed on unchanged.
		if (tel.equals("")) {
			Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (activity.isPasswordValid(password, confirmPassword)) {
			activity.bindPhone(tel, password, referralCode);
		}
	}
}
