/*
 * Fills the fragment's sections from a successful detail response: the focus title is saved, three
 * section names come from info, and the raw response goes to the theme, brand and icon parsers.
 */
package com.ixrerel.dravifen.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

final class TopicDetailCallback implements HttpHelper.SuccessCallback {
    final HomeFragment fragment;

    TopicDetailCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response).getJSONObject("info");
            // A missing name key throws before the parsers run, so none of the three sections
            // below is filled, and the error is only printed.
            fragment.saveFocusTitle(response);
            fragment.themeNameView.setText(obj.getString("TopicName"));
            fragment.brandNameView.setText(obj.getString("BrandName"));
            fragment.allBuyNameView.setText(obj.getString("AllBuyName"));
            fragment.parseThemes(response);
            fragment.parseBrands(response);
            fragment.parseAdvIcon(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
