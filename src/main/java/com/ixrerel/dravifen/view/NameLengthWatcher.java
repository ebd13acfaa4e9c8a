package com.ixrerel.dravifen.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Monitor the length of UserName EditText
 */
class NameLengthWatcher implements TextWatcher
{
	final AddressView addressView;
	
	NameLengthWatcher(AddressView addressView){
		this.addressView = addressView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after){}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count){
		if(s.length() > 6){
			Toast.makeText(addressView.context, "请正确填写您的姓名", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s){}
}
