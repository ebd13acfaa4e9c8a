/*
 * Handles the server reply to an address save. It parses the JSON envelope and reads info.state.
 * Depending on that state it shows an error toast, returns the saved address to the caller through
 * a result Intent, or logs the user out when no address id comes back. The loading dialog passed
 * in is dismissed at the end whichever branch ran.
 */
package com.dravifen.android;

import android.content.Intent;
import android.widget.Toast;

import com.ixrerel.dravifen.model.AddressInfo;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存地址请求成功回调
 */
class AddressSaveCallback implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    /**
     * Serves as the Context for toasts and is the screen that receives setResult and finish; its
     * sessionManager is used on the logout path.
     */
    final AddressAdd activity;
    private final AddressInfo addressInfo;
    private final DialogLoading loading;

    AddressSaveCallback(AddressAdd activity,
                                 AddressInfo addressInfo,
                                 DialogLoading loading) {
        this.activity = activity;
        this.addressInfo = addressInfo;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject info = object.getJSONObject("info");
            // Only states 0 and 1 are handled; any other value shows nothing, but the dialog is
            // still dismissed below.
            switch (info.getInt("state")) {
                case 0:
                    Toast.makeText(activity, "请正确填写您的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Under state 1, an addid of 0 is treated as an expired session rather than a
                    // saved address.
                    if (info.getInt("addid") != 0) {
                        Toast.makeText(activity, "修改地址成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The id and isusually come from the server reply, while the remaining
                        // extras are echoed from the AddressInfo that was submitted, so the caller
                        // sees the values as entered.
                        intent.putExtra("addid", info.getInt("addid"));
                        intent.putExtra("isusually", info.getInt("isusually"));
                        intent.putExtra("name", addressInfo.getName());
                        intent.putExtra("phone", addressInfo.getPhone());
                        intent.putExtra("zipcode", addressInfo.getZipcode());
                        intent.putExtra("city1", addressInfo.getCity1());
                        intent.putExtra("city2", addressInfo.getCity2());
                        intent.putExtra("city3", addressInfo.getCity3());
                        intent.putExtra("city4", addressInfo.getCity4());
                        intent.putExtra("address", addressInfo.getAddress());

                        // The starting activity receives result code 102 together with this
                        // Intent.
                        activity.setResult(102, intent);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                        // Logout runs before clearUserInfo, and then the screen closes without
                        // setting a result.
                        activity.sessionManager.logout();
                        activity.sessionManager.clearUserInfo();
                        activity.finish();
                    }

                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed outside the try so the dialog also closes after a JSONException.
        loading.dismiss();
    }
}
