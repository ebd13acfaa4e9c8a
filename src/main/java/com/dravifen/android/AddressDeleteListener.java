/*
 * Handles the server reply to an address-delete request. It reads the "info" object: a state of 0
 * shows a failure toast, and any other state removes the address from the owning screen's list and
 * refreshes its adapter. The loading dialog is dismissed afterwards, whatever the outcome.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDeleteListener implements HttpHelper.SuccessCallback {
	private final DialogLoading loadingDialog;
	/**
	 * Index into owner.addressManage.addresses taken when the request was sent; it must still
	 * point at the deleted address when the reply arrives.
	 */
	private final int position;
	final AddressManage.AddressActionHandler owner;

	AddressDeleteListener(AddressManage.AddressActionHandler owner, int position,
			DialogLoading loadingDialog) {
		this.owner = owner;
		this.position = position;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject object = (new JSONObject(response))
					.getJSONObject("info");
			int state = object.getInt("state");
			if (state == 0) {
				Toast.makeText(owner.addressManage, "删除失败", Toast.LENGTH_SHORT)
						.show();
			} else {
				owner.addressManage.addresses.remove(position);
				owner.addressManage.adapter.notifyDataSetChanged();

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the dialog also closes when the reply is not valid JSON.
		loadingDialog.dismiss();
	}
}
