/*
 * Shows a toast saying coupon collection timed out whenever the claim request fails, whatever the
 * error. The wallet list and hasChanged are left untouched.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class ReceiveCouponErrorListener implements HttpHelper.ErrorCallback {
	final GetWalletActivity activity;

	ReceiveCouponErrorListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorInfo) {
		Toast.makeText(activity, "领取优惠卷超时", Toast.LENGTH_SHORT).show();
	}
}
