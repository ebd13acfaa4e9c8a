/*
 * Error callback for an HTTP request made by the Alipay login activity; its empty body takes no
 * action on the error message.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class AlipayErrorCallback implements HttpHelper.ErrorCallback {
    final AlipayLoginActivity activity;

    AlipayErrorCallback(AlipayLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }
}
