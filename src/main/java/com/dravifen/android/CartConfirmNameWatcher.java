/*
 * Warns with a toast when the name field on CartConfirmActivity grows past 6 characters; it only
 * warns and never trims or blocks input.
 */
package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CartConfirmNameWatcher implements TextWatcher {
	final CartConfirmActivity activity;

	CartConfirmNameWatcher(CartConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A length of 6 passes, while 7 or more triggers the toast again on each further edit.
		if (s.length() > 6) {
			Toast.makeText(activity, "请正确填写您的姓名", Toast.LENGTH_SHORT).show();
		}
	}

}
