/*
 * Handles the reply to adding a coupon code. State 1 confirms, clears the code field and reloads
 * the prize money. States 0 and 2 each show a reason, and a parse failure shows a generic failure
 * toast.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CouponAddCallback implements HttpHelper.SuccessCallback {
	final UseWalletPrivilegeListener listener;

	CouponAddCallback(UseWalletPrivilegeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// Any state other than 0, 1 or 2 ends the method with no toast.
			int state = new JSONObject(response).getJSONObject("info").getInt("state");
			if (state == 1) {
				Toast.makeText(listener.activity, "优惠卷添加成功", Toast.LENGTH_SHORT).show();
				listener.activity.codeEditText.setText("");
				listener.activity.loadPrizeMoney();
				return;
			} else if (state == 0) {
				Toast.makeText(listener.activity, "用户无效", Toast.LENGTH_SHORT).show();
				return;
			} else if (state == 2) {
				Toast.makeText(listener.activity, "优惠码无效或已使用", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			// A reply missing the info or state key also lands here, not only malformed JSON.
			Toast.makeText(listener.activity, "优惠卷添加失败", Toast.LENGTH_SHORT).show();
		}
	}
}
