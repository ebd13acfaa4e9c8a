/*
 * Receives a failed cancel request. onError is empty, so cancelState and the cancel text stay as
 * they were.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class OrderCancelErrorListener implements HttpHelper.ErrorCallback {
    final OrderCancelConfirmListener confirmer;
    OrderCancelErrorListener(OrderCancelConfirmListener confirmer) { this.confirmer = confirmer; }

    @Override
    public void onError(String error) {}

}
