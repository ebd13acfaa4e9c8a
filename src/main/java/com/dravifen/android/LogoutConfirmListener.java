/*
 * Sends the logout request once the user confirms. It builds a GET URL carrying the user id and
 * token from the setup activity's userInfo, then hands it to HttpHelper with success and failure
 * listeners that reach the activity again through this object.
 */
package com.dravifen.android;

import android.content.DialogInterface;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener owner;

	LogoutConfirmListener(LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String param = "userid=" + owner.activity.userInfo.getUserId();
		String url = "https://www.store.example/V3/QHMProduct.asmx/Logout?"
				+ param
				+ "&token="
				+ owner.activity.userInfo.getToken();
		HttpHelper.request(owner.activity, url, new LogoutSuccessListener(this),
				new LogoutFailureListener(this),
				VolleyManager.getInstance(owner.activity).getRequestQueue());
	}

}
