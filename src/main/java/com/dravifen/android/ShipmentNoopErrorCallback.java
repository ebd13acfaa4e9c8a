/*
 * Ignores failures of the shipment info request, so the price views keep whatever freight and
 * discount were last set.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class ShipmentNoopErrorCallback implements HttpHelper.ErrorCallback {
    final CartConfirmActivity activity;

    ShipmentNoopErrorCallback(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onError(String error) {
    }

}
