/*
 * Counts the coupons in info.list whose state is 1 and shows that count, followed by a fixed
 * suffix, in the activity's coupon view. An empty list shows 0. A JSON error leaves the view
 * unchanged.
 */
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
            int availableCount = 0;
            for (int i = 0; i < jSONArray.length(); i++) {
                if (jSONArray.getJSONObject(i).getInt("state") == 1) {
                    availableCount++;
                }
            }
            this.activity.availableCouponsView.setText(availableCount + "张可用");
        } catch (JSONException e) {
        }
    }
}
