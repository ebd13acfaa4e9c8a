/*
 * Shows a timeout toast on the coupon screen when the add-coupon request fails, and changes no
 * other state.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class CouponTimeoutCallback implements HttpHelper.ErrorCallback {
	final UseWalletPrivilegeListener listener;

	CouponTimeoutCallback(UseWalletPrivilegeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(String error) {
		Toast.makeText(listener.activity, "优惠卷添加超时", Toast.LENGTH_SHORT).show();
	}
}
