/*
 * This HttpHelper.ErrorCallback for ClassFragment has an empty onError, so a failure leaves the
 * fragment as it was.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.utils.HttpHelper;

class ClassListSilentErrorCallback implements HttpHelper.ErrorCallback {
	final ClassFragment fragment;
	ClassListSilentErrorCallback(ClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String error) {
	}
}
