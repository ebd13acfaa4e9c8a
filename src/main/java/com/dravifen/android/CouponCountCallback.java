package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponCountCallback implements HttpHelper.SuccessCallback {
    final CartConfirmActivity activity;

    CouponCountCallback(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONObject("info").getJSONArray("list");
            int i = 0;
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                if (jSONArray.getJSONObject(i2).getInt("state") == 1) {
                    i++;
                }
            }
            this.activity.availableCouponsView.setText(i + "张可用");
        } catch (JSONException e) {
        }
    }
}
