/*
 * Watches the detail address field on CartConfirmActivity. After each edit it copies the current
 * length into the activity's addressLength, and it warns once the text passes 50 characters.
 */
package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CartConfirmAddressWatcher implements TextWatcher {
	final CartConfirmActivity activity;

	CartConfirmAddressWatcher(CartConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.addressLength = s.length();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The check runs on every change, so each edit past 50 characters shows another toast;
		// exactly 50 shows nothing.
		if (s.length() > 50) {
			Toast.makeText(activity, "详细地址最多能添加50个汉字", Toast.LENGTH_SHORT).show();
		}
	}

}
