/*
 * Reads the starting like state for ProductContent: state 1 shows the collected icon and sets
 * isCollected, while other states leave the icon and flag unchanged and show no toast.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ProductContentCollectionStateCallback implements HttpHelper.SuccessCallback {
    final ProductContent activity;

    ProductContentCollectionStateCallback(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject info = new JSONObject(response).getJSONObject("info");
            int state = info.getInt("state");
            if (state == 1) {
                activity.collectionButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.productcontent_collection2));
                activity.isCollected = true;
            }
            // canToggleLike is set in both the normal and the catch path, so even a malformed
            // reply unlocks the like button.
            activity.canToggleLike = true;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.canToggleLike = true;
        }
    }
}
