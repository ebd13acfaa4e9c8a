/*
 * Reads freight from info.shipment and the discount from info.discountprice into the activity,
 * then refreshes the price views. If either key fails to parse, no refresh happens, although
 * freight may already have been updated.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ShipmentInfoCallback implements HttpHelper.SuccessCallback {
    final CartConfirmActivity activity;

    ShipmentInfoCallback(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject info = new JSONObject(result).getJSONObject("info");
            this.activity.freight = info.getDouble("shipment");
            this.activity.preferentialPrice = info.getDouble("discountprice");
            this.activity.refreshPriceViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
