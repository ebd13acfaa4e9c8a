package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Every request error shows the same timeout toast, whatever message it carries.
 */
class CouponTimeoutCallback implements HttpHelper.ErrorCallback {
	final UseWalletPrivilegeListener listener;

	CouponTimeoutCallback(UseWalletPrivilegeListener paramUseWalletPrivilegeListener) {
		this.listener = paramUseWalletPrivilegeListener;
	}

	@Override
	public void onError(String paramString) {
		Toast.makeText(listener.activity, "优惠卷添加超时", Toast.LENGTH_SHORT).show();
	}
}
