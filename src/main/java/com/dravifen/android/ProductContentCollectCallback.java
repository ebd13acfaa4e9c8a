/*
 * Handles the reply to a like request on ProductContent: state 1 in the info object switches the
 * button to the collected icon and sets isCollected, and any other state shows a failure toast.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ProductContentCollectCallback implements HttpHelper.SuccessCallback {
    final ProductContent activity;

    ProductContentCollectCallback(ProductContent activity) {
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
            } else {
                Toast.makeText(activity, "添加我喜欢失败", Toast.LENGTH_SHORT).show();
            }
            // canToggleLike is restored after both the state-1 and the other-state branch, and
            // again in the catch, so any reply that reaches this callback unlocks the button.
            activity.canToggleLike = true;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.canToggleLike = true;
        }
    }
}
