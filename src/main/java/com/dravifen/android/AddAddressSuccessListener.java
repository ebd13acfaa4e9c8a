/*
 * Handles the server reply after a new address is submitted from AddressAdd. It reads info.state
 * from the JSON body. State 0 shows a phone-number warning. State 1 with a nonzero addid returns
 * the saved address to the caller in a result intent and closes the screen. State 2 clears the
 * stored session and opens login. The loading dialog given at construction is dismissed after
 * every reply, even one that fails to parse.
 */
package com.dravifen.android;

import android.content.Intent;
import android.widget.Toast;

import com.ixrerel.dravifen.model.AddressInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

class AddAddressSuccessListener implements HttpHelper.SuccessCallback {
	final AddressAdd activity;
	private final AddressInfo address;
	private final DialogLoading loading;

	AddAddressSuccessListener(AddressAdd parent, AddressInfo address, DialogLoading loading) {
		this.activity = parent;
		this.address = address;
		this.loading = loading;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject info = jsonObject.getJSONObject("info");
			int state = info.getInt("state");
			// Any state other than 0, 1 or 2 matches no case, so no message is shown and the
			// screen stays open.
			switch (state) {
			case 0:
				Toast.makeText(activity, "请正确填写您的手机号码", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				int addid = info.getInt("addid");
				// A state of 1 with addid 0 shows nothing and keeps the screen open; only the
				// dialog below is dismissed.
				if (addid != 0) {
					Toast.makeText(activity, "添加地址成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("addid", info.getInt("addid"));
					intent.putExtra("isusually", info.getInt("isusually"));
					// The reply carries only addid and isusually, so every other extra is copied
					// from the AddressInfo the user submitted, not from the server.
					intent.putExtra("name", address.getName());
					intent.putExtra("phone", address.getPhone());
					intent.putExtra("zipcode", address.getZipcode());
					intent.putExtra("city1", address.getCity1());
					intent.putExtra("city2", address.getCity2());
					intent.putExtra("city3", address.getCity3());
					intent.putExtra("city4", address.getCity4());
					intent.putExtra("address", address.getAddress());
					activity.setResult(101, intent);
					activity.finish();
				}
				break;
			case 2:
				Toast.makeText(activity, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
				// The saved user is cleared before login is opened, and this screen is finished
				// last.
				activity.sessionManager.clearUserInfo();
				activity.sessionManager.goToLogin();
				activity.finish();
				break;
			}
		} catch (JSONException e) {
			// A malformed reply or a missing key only logs the trace; control still falls through
			// to the dismiss below.
			e.printStackTrace();
		}
		loading.dismiss();
	}
}
