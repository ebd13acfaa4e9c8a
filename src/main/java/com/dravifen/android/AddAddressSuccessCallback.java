/*
 * Parses the AddAddress response and updates the checkout screen according to info.state. State 0
 * shows a phone-number toast; state 1 with a nonzero addid adopts the new address; state 2 clears
 * the session and closes the activity. The loading dialog is dismissed at the end in every case,
 * including unknown states and JSON errors.
 */
package com.dravifen.android;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

class AddAddressSuccessCallback implements HttpHelper.SuccessCallback {

    private final DialogLoading loadingDialog;
    final AddAddressClickListener listener;

    AddAddressSuccessCallback(AddAddressClickListener addAddressClickListener, DialogLoading dialogLoading) {
        this.listener = addAddressClickListener;
        this.loadingDialog = dialogLoading;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str).getJSONObject("info");
            switch (jSONObject.getInt("state")) {
                case 0:
                    Toast.makeText(this.listener.activity, "请正确填写您的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // A state of 1 with an addid of 0 changes nothing and shows no toast.
                    if (jSONObject.getInt("addid") != 0) {
                        this.listener.activity.newAddressArea.setVisibility(View.GONE);
                        this.listener.activity.defaultAddressArea.setVisibility(View.VISIBLE);
                        Toast.makeText(this.listener.activity, "添加地址成功", Toast.LENGTH_SHORT).show();
                        // The display path is a plain concatenation of province, city, district,
                        // street and detail with no separators, matching how the list callback
                        // joins city1 to city4 and address.
                        this.listener.activity.addressPath = String.valueOf(this.listener.activity.selectedProvince) + this.listener.activity.selectedCity + this.listener.activity.selectedDistrict + this.listener.activity.selectedStreet + this.listener.activity.addressDetail;
                        this.listener.activity.receiverName = this.listener.activity.receiverInput;
                        this.listener.activity.receiverPhone = this.listener.activity.phoneInput;
                        this.listener.activity.zipCode = this.listener.activity.zipCodeInput;
                        this.listener.activity.addressId = new StringBuilder(String.valueOf(jSONObject.getInt("addid"))).toString();
                        Message message = Message.obtain();
                        message.what = 1;
                        // Message what 1 makes the activity's address handler copy these fields
                        // into the views and request shipment info for addressId.
                        this.listener.activity.addressHandler.sendMessage(message);
                        break;
                    }
                    break;
                case 2:
                    Toast.makeText(this.listener.activity, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                    this.listener.activity.userSession.clearUserInfo();
                    this.listener.activity.userSession.clearLoginState();
                    this.listener.activity.finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits after the try/catch, so a malformed response still closes the dialog.
        this.loadingDialog.dismiss();
    }
}
