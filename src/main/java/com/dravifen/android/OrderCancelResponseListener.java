/*
 * Stores the cancel reply's info.state in the detail activity's cancelState, reaching the activity
 * through the confirm and click listeners, and uses that value to hide or show cancelOrderText.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCancelResponseListener implements HttpHelper.SuccessCallback {
    final OrderCancelConfirmListener confirmer;
    OrderCancelResponseListener(OrderCancelConfirmListener confirmer) { this.confirmer = confirmer; }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response).getJSONObject("info");
            confirmer.canceller.activity.cancelState = jsonObject.getInt("state");
            // Only state 1 hides the cancel text. Any other value, for example 0, makes it visible
            // again.
            if (confirmer.canceller.activity.cancelState == 1) {
                System.out.println("----取消成功------->>");
                confirmer.canceller.activity.cancelOrderText.setVisibility(View.GONE);
            } else {
                System.out.println("----取消失败------->>");
                confirmer.canceller.activity.cancelOrderText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
