/*
 * Builds a grid of topic buttons in the header's brand theme layout from the JSON reply, three to
 * a row, each row preceded by a thin grey divider and one more divider closing the grid. Each
 * button opens that topic's brand list through BrandThemeClickListener. The theme and title
 * layouts are shown only when the list holds at least one topic. A parse error prints a stack
 * trace and keeps whatever rows were already added.
 */
package com.dravifen.android;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandThemeLoadCallback implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    @Override
    public void onSuccess(String json) {
        activity.themeLayout = (LinearLayout) activity.headerView.findViewById(R.id.ll_brand_theme);
        LinearLayout rowLayout = new LinearLayout(activity);
        // Each button is a third of the screen width and 35dp tall, so three fill a row.
        int width = AppUtils.getScreenWidth((activity)) / 3;
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(width, AppUtils.dp2px(activity, 35.0F));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View lineView = null;
        // Divider height is 0.5dp converted to pixels.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(activity, Float.parseFloat("0.5")));
        try {
            JSONObject j_obj = new JSONObject(json);
            JSONObject j_obj_info = j_obj.getJSONObject("info");
            JSONArray j_arr_list = j_obj_info.getJSONArray("list");
            // Visibility is set before the loop, so an empty list hides both layouts and adds no
            // rows or dividers.
            if (j_arr_list.length() > 0) {
                activity.themeLayout.setVisibility(View.VISIBLE);
                activity.titleLayout.setVisibility(View.VISIBLE);
            } else {
                activity.themeLayout.setVisibility(View.GONE);
                activity.titleLayout.setVisibility(View.GONE);
            }
            // With 5 topics, k=2 completes and adds the first row; at k=4 the second row holds two
            // items and is added as the last row, then the closing divider follows, giving
            // divider, row, divider, row, divider.
            for (int k = 0; k < j_arr_list.length(); k++) {
                JSONObject j_obj_item = j_arr_list.getJSONObject(k);
                View v = LayoutInflater.from(activity).inflate(R.layout.brandlist_theme_item, null);
                TextView tv = (TextView) v.findViewById(R.id.tv_brandtheme_text);
                tv.setText(j_obj_item.getString("TopicName"));
                rowLayout.addView(v, ll_params);
                // three topics per row, each row preceded by a divider line
                if ((k + 1) % 3 == 0) {
                    lineView = new View(activity);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    activity.themeLayout.addView(lineView, lineParams);
                    activity.themeLayout.addView(rowLayout, rowParams);
                    // A new row is started once a full row is attached, so the next item never
                    // lands in a row that is already in the layout.
                    rowLayout = new LinearLayout(activity);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                if (k == j_arr_list.length() - 1) {
                    // the last row is not full, so it has not been added yet
                    if ((k + 1) % 3 != 0) {
                        lineView = new View(activity);
                        lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                        activity.themeLayout.addView(lineView, lineParams);
                        activity.themeLayout.addView(rowLayout, rowParams);
                    }
                    // The closing divider is added after the last row in every case, including a
                    // count that is an exact multiple of three.
                    lineView = new View(activity);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    activity.themeLayout.addView(lineView, lineParams);
                }
                final int themeId = j_obj_item.getInt("TopicID");
                v.setOnClickListener(new BrandThemeClickListener(this, themeId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    BrandThemeLoadCallback(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
