/*
 * Parses the header focus-image reply for ProductClassActivity: a non-empty info array shows the
 * head layout, loads the first item's image and, only when that item has big images, makes the
 * image clickable; an empty array hides the layout.
 */
package com.dravifen.android;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductClassFocusLoadCallback implements HttpHelper.SuccessCallback {
    final ProductClassActivity activity;

    ProductClassFocusLoadCallback(ProductClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONArray info = new JSONObject(response).getJSONArray("info");
            if (info.length() > 0) {
                activity.headLayout.setVisibility(View.VISIBLE);
                // Only the first entry is used; any later entries in info are ignored.
                JSONObject item = info.getJSONObject(0);
                ImageLoader.getInstance().displayImage(item.getString("focusimageurl"), activity.headImage, activity.displayOptions);
                int focusImageId = item.getInt("focusimageid");
                JSONArray bigImages = item.getJSONArray("bigimages");

                // With zero big images no listener is set here, so a listener left by an earlier
                // load stays on headImage.
                if (bigImages.length() > 0) {
                    activity.headImage.setOnClickListener(new ProductClassFocusClickListener(this, focusImageId));
                }
            } else {
                activity.headLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
