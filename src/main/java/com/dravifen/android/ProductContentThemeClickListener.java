/*
 * Opens OtherActivity for the topic held in the given JSON object, passing its integer topicid as
 * a string extra named themeid.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ProductContentThemeClickListener implements View.OnClickListener {
    final ProductContent activity;
    private final JSONObject topicJson;

    ProductContentThemeClickListener(ProductContent activity, JSONObject topicJson) {
        this.activity = activity;
        this.topicJson = topicJson;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity, OtherActivity.class);
            // If topicid is missing or not an int, getInt throws before startActivity, so nothing
            // opens and only the stack trace is logged.
            intent.putExtra("themeid", String.valueOf(topicJson.getInt("topicid")));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
