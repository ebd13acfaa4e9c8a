package com.ixrerel.dravifen.view;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Add Address Error Callback
 */
class AddAddressErrorCallback implements HttpHelper.ErrorCallback
{
	private final DialogLoading dialogLoading;
	final AddressSubmitClickListener clickListener;
	
	AddAddressErrorCallback(AddressSubmitClickListener clickListener,
			DialogLoading dialogLoading)
	{
		this.clickListener = clickListener;
		this.dialogLoading = dialogLoading;
	}

	@Override
	public void onError(String errorMessage)
	{
		Toast.makeText(clickListener.addressView.context, "添加地址失败", Toast.LENGTH_SHORT).show();
		dialogLoading.dismiss();
		return;
	}
}
