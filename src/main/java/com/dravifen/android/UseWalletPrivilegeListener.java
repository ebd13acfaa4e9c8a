/*
 * Submits the coupon code typed on the wallet screen. It hides the keyboard, rejects an empty code
 * with a toast, and otherwise sends the user id, token and code to the UsePrivilege endpoint
 * through HttpHelper, with CouponAddCallback and CouponTimeoutCallback receiving the reply.
 */
package com.dravifen.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;

class UseWalletPrivilegeListener implements View.OnClickListener {
	final UseWalletActivity activity;

	UseWalletPrivilegeListener(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Null-checked before use; without the service, the keyboard step is skipped and the
		// submission still goes ahead.
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.getWindow()
					.getDecorView().getWindowToken(), 0);
		}
		// Only an exactly empty string is rejected; a code made of spaces is sent as typed.
		if (activity.codeEditText.getText().toString().equals("")) {
			Toast.makeText(activity, "请填写优惠码", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("userid", String.valueOf(activity.userInfo.getUserId()));
			headers.put("token", activity.userInfo.getToken());
			headers.put("code", activity.codeEditText.getText().toString());
			HttpHelper.requestWithParams(activity, "https://www.store.example/V3/QHMProduct.asmx/UsePrivilege", headers,
					new CouponAddCallback(this), new CouponTimeoutCallback(
							this), VolleyManager.getInstance(activity).getRequestQueue());
		}
	}
}
