/*
 * Validates the login form: if the phone or password field is empty it shows a toast, otherwise it
 * hands off to activity.login().
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Toast;

class LoginSubmitClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	LoginSubmitClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		String tel = this.activity.telEdit.getText().toString();
		String pwd = this.activity.pwdEdit.getText().toString();
		// Whitespace-only input counts as filled, since only the empty string is rejected.
		if ((tel == null) || ("".equals(tel)) || (pwd == null)
				|| ("".equals(pwd)))
			Toast.makeText(this.activity, "手机号或密码不能为空", Toast.LENGTH_SHORT).show();

		else {
			this.activity.login();
		}
	}
}
