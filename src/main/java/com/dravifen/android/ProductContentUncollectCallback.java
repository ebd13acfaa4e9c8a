/*
 * Handles the reply to an unlike request on ProductContent in the same shape as the like callback,
 * reading the state from the info object.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ProductContentUncollectCallback implements HttpHelper.SuccessCallback {
    final ProductContent activity;

    ProductContentUncollectCallback(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject info = new JSONObject(response).getJSONObject("info");
            int state = info.getInt("state");
            // Only state 1 restores the uncollected icon and clears isCollected; other states keep
            // both and show a toast.
            if (state == 1) {
                activity.collectionButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.productcontent_collection));
                activity.isCollected = false;
            } else {
                Toast.makeText(activity, "取消我喜欢失败", Toast.LENGTH_SHORT).show();
            }
            // canToggleLike is restored after either outcome of the state check, and again in the
            // catch when the reply lacks info or state, so every path through onSuccess unlocks
            // the button.
            activity.canToggleLike = true;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.canToggleLike = true;
        }
    }
}
