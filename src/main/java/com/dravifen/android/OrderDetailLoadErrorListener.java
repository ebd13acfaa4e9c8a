/*
 * Error callback for the order detail load. It ignores the error, so the views are never
 * refreshed.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class OrderDetailLoadErrorListener implements HttpHelper.ErrorCallback {
    final OrderDetailActivity activity;
    OrderDetailLoadErrorListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public void onError(String error) {}

}
