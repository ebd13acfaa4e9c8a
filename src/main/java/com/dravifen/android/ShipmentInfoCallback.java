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
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str).getJSONObject("info");
            this.activity.freight = jSONObject.getDouble("shipment");
            this.activity.preferentialPrice = jSONObject.getDouble("discountprice");
            this.activity.refreshPriceViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
