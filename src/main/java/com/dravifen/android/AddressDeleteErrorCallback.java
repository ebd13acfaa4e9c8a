/*
 * Reports a failed address deletion with a toast and closes the loading dialog that was passed in
 * with the handler.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

class AddressDeleteErrorCallback implements HttpHelper.ErrorCallback {
	final AddressManage.AddressActionHandler actionHandler;
	private final DialogLoading loadingDialog;

	AddressDeleteErrorCallback(AddressManage.AddressActionHandler actionHandler, DialogLoading loadingDialog) {
		this.actionHandler = actionHandler;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onError(String error) {
		// The toast needs a Context, so it borrows the AddressManage screen held by the action
		// handler.
		Toast.makeText(this.actionHandler.addressManage, "删除失败", Toast.LENGTH_SHORT).show();
		this.loadingDialog.dismiss();
	}
}
