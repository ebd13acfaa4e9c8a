/*
 * Keeps the confirm activity's zipCodeLength equal to the current length of the zip code field
 * after every edit. The before-change and on-change callbacks do nothing.
 */
package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;

class CartConfirmZipCodeWatcher implements TextWatcher {
	final CartConfirmActivity activity;

	CartConfirmZipCodeWatcher(CartConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		activity.zipCodeLength = s.length();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
