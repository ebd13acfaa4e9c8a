package com.ixrerel.dravifen.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Monitor the length of Detailed address EditText
 */
class DetailAddressLengthWatcher implements TextWatcher
{
	final AddressView addressView;
	
	DetailAddressLengthWatcher(AddressView addressView){
		this.addressView = addressView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after){}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count){
		if(s.length() > 50){
			Toast.makeText(addressView.context, "详细地址最多能添加50个汉字", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		addressView.addressLength = s.length();
	}
}
