/*
 * Handles a failed address list request by hiding the progress bar and showing the error layout,
 * from which RetryClickListener restarts loading.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class AddressListErrorCallback implements HttpHelper.ErrorCallback {
    final CartConfirmActivity activity;

    AddressListErrorCallback(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onError(String str) {
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
