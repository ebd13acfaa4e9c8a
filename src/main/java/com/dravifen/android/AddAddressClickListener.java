/*
 * Submits a new delivery address from the checkout screen. On click, the activity first reads its
 * input fields. Only if validateAddress passes does the click show a loading dialog and post the
 * user credentials and the address parts to the AddAddress endpoint. The same dialog is handed to
 * both result callbacks, and each of them dismisses it.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.HashMap;

class AddAddressClickListener implements View.OnClickListener {
    final CartConfirmActivity activity;

    AddAddressClickListener(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        // This must run before validation and before the map is built, because every value put
        // into the map is read from activity fields that this call refreshes.
        this.activity.readInputFields();
        if (this.activity.validateAddress()) {
            DialogLoading dialogLoading = new DialogLoading(this.activity);
            dialogLoading.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userid", String.valueOf(this.activity.user.getUserId()));
            hashMap.put("token", this.activity.user.getToken());
            hashMap.put("telnum", this.activity.phoneInput);
            hashMap.put("name", this.activity.receiverInput);
            hashMap.put("city1", this.activity.selectedProvince);
            hashMap.put("city2", this.activity.selectedCity);
            hashMap.put("city3", this.activity.selectedDistrict);
            hashMap.put("city4", this.activity.selectedStreet);
            hashMap.put("address", this.activity.addressDetail);
            hashMap.put("zipcode", this.activity.zipCodeInput);
            HttpHelper.post(this.activity, "https://www.shop.example/V3/QHMProduct.asmx/AddAddress", hashMap, new AddAddressSuccessCallback(this, dialogLoading), new AddAddressErrorCallback(this, dialogLoading), VolleyManager.getInstance(this.activity).getRequestQueue());
        }
    }

}
