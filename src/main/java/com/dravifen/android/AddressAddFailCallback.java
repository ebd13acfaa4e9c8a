/*
 * Handles a failed address-add request: it shows a short failure toast on the AddressAdd screen,
 * then dismisses the loading dialog passed in at construction.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

// 地址添加失败
class AddressAddFailCallback implements HttpHelper.ErrorCallback
{
	final AddressAdd addressAdd;
	private final DialogLoading loading;
	
	AddressAddFailCallback(final AddressAdd dlg, final DialogLoading loading)
	{
		this.addressAdd = dlg;
		this.loading = loading;
	}
	
	@Override
	public void onError(String error)
	{
		Toast.makeText(addressAdd, "添加地址失败", Toast.LENGTH_SHORT).show();
		loading.dismiss();
	}
	
}
