/*
 * An error callback that ignores the failure entirely; it keeps a reference to the activity but
 * never uses it.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class CartConfirmNoopErrorCallback implements HttpHelper.ErrorCallback {
    final CartConfirmActivity activity;

    CartConfirmNoopErrorCallback(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onError(String str) {
    }

}
