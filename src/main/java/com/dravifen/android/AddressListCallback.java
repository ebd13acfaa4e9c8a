/*
 * Processes the address list response for the checkout screen. It hides the loading views and
 * stores info.state on the activity. If the list has entries, it fills the receiver fields and
 * triggers the address handler. If the list is empty, it shows the new-address form and refreshes
 * the prices. A parse failure switches to the error layout, which RetryClickListener can hide to
 * reload.
 */
package com.dravifen.android;

import android.os.Message;
import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback implements HttpHelper.SuccessCallback {
    final CartConfirmActivity activity;

    AddressListCallback(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onSuccess(String str) {
        try {
            this.activity.loadingBar.setVisibility(View.GONE);
            this.activity.loadingLayout.setVisibility(View.GONE);
            JSONObject jSONObject = new JSONObject(str).getJSONObject("info");
            // The state is stored before the list is read, so it is kept even if the list key is
            // missing and parsing fails below.
            this.activity.addressListState = jSONObject.getInt("state");
            JSONArray jSONArray = jSONObject.getJSONArray("list");
            if (jSONArray.length() != 0) {
                this.activity.newAddressArea.setVisibility(View.GONE);
                this.activity.defaultAddressArea.setVisibility(View.VISIBLE);
                // Each iteration overwrites the same fields, so only the last entry survives; with
                // entries for addid 3 and then 7, addressId ends as 7.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject address = jSONArray.getJSONObject(i);
                    this.activity.addressPath = address.getString("city1");
                    this.activity.addressPath = this.activity.addressPath + address.getString("city2");
                    this.activity.addressPath = this.activity.addressPath + address.getString("city3");
                    this.activity.addressPath = this.activity.addressPath + address.getString("city4");
                    this.activity.addressPath = this.activity.addressPath + address.getString("address");
                    this.activity.receiverName = address.getString("name");
                    this.activity.receiverPhone = address.getString("telnum");
                    this.activity.zipCode = address.getString("zipcode");
                    this.activity.addressId = address.getString("addid");
                }
                Message message = Message.obtain();
                message.what = 1;
                // The early return skips refreshPriceViews; instead the handler calls
                // fetchShipmentInfo with the chosen addressId.
                this.activity.addressHandler.sendMessage(message);
                return;
            }
            this.activity.newAddressArea.setVisibility(View.VISIBLE);
            this.activity.defaultAddressArea.setVisibility(View.GONE);
            this.activity.refreshPriceViews();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.loadingBar.setVisibility(View.GONE);
            this.activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
