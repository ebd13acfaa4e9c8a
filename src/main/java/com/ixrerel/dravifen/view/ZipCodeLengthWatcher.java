/*
 * Copies the watched text's length into the given AddressView's zipCodeLength after each edit, so
 * that field follows the input; the before and during callbacks are left empty.
 */
package com.ixrerel.dravifen.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Monitor the length of an input field
 */
class ZipCodeLengthWatcher implements TextWatcher
{
	final AddressView addressView;
	
	ZipCodeLengthWatcher(AddressView addressView){
		this.addressView = addressView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after){}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count){}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Runs once the change is applied, so clearing the field stores 0.
		addressView.zipCodeLength = s.length();
	}
}
