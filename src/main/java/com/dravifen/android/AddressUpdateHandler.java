/*
 * When a message with what 1 arrives, copies the activity's address fields into the address, name,
 * phone and zip code views, then requests shipment info for addressId. Callers must set those
 * fields before sending; other codes are ignored.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

class AddressUpdateHandler extends Handler {
    final CartConfirmActivity activity;

    AddressUpdateHandler(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.activity.addressView.setText(this.activity.addressPath);
            this.activity.personNameView.setText(this.activity.receiverName);
            this.activity.phoneView.setText(this.activity.receiverPhone);
            this.activity.zipCodeView.setText(this.activity.zipCode);
            this.activity.fetchShipmentInfo(this.activity.addressId);
        }
    }

}
