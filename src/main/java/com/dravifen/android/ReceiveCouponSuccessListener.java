/*
 * Applies the reply to a coupon claim for the wallet row at the position fixed at construction.
 * That position must still index wallets when the reply arrives.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveCouponSuccessListener implements HttpHelper.SuccessCallback {
	final GetWalletActivity activity;
	private final int position;

	ReceiveCouponSuccessListener(GetWalletActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject info = jsonObject.getJSONObject("info");
			// State 1 sets that row's status to 1, reassigns the adapter's items and refreshes it,
			// and sets hasChanged so the back button returns RESULT_OK. It also flags the user
			// center for a refresh.
			if (info.getInt("state") == 1) {
				activity.wallets.get(position).setStatus(1);
				activity.adapter.items = activity.wallets;
				activity.adapter.notifyDataSetChanged();
				activity.hasChanged = true;
				MyApplication.needRefreshUserCenter = true;
			} else if (info.getInt("state") == 0) {
				Toast.makeText(activity, "用户无效", Toast.LENGTH_SHORT).show();
			} else if (info.getInt("state") == 2) {
				Toast.makeText(activity, "不符合领劵条件", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
