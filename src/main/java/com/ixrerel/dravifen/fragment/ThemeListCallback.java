/*
 * Builds the theme grid on the class fragment from a server response. Each entry in info.list
 * becomes a text cell showing TopicName. Cells are grouped three to a row, and rows are appended
 * to the fragment's theme layout between grey dividers. Each cell opens its theme through a
 * ThemeClickListener; the fragment's rootView, context and activity must already be set.
 */
package com.ixrerel.dravifen.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThemeListCallback implements HttpHelper.SuccessCallback {
	final ClassFragment fragment;
	ThemeListCallback(ClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		// Appended to on every response without removing earlier children.
		fragment.themeLayout = (LinearLayout) fragment.rootView
				.findViewById(R.id.ll_search_theme);
		LinearLayout llTheme = new LinearLayout(fragment.context);
		// Cells are a third of the screen width by 35dp, so three fill a row.
		int length = AppUtils.getScreenWidth(fragment.activity) / 3;
		LinearLayout.LayoutParams themeParams = new LinearLayout.LayoutParams(
				length, AppUtils.dp2px(fragment.context, 35));
		llTheme.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppUtils.dp2px(fragment.context, (float) 0.5));
		try {
			JSONObject obj = new JSONObject(response);
			JSONObject info = obj.getJSONObject("info");
			JSONArray list = info.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject object = list.getJSONObject(i);
				View v = LayoutInflater.from(fragment.context).inflate(
						R.layout.brandlist_theme_item, null);
				TextView tvTheme = (TextView) v
						.findViewById(R.id.tv_brandtheme_text);
				tvTheme.setText(object.getString("TopicName"));
				llTheme.addView(v, themeParams);
				// Three themes per row, each row preceded by a divider line
				if ((i + 1) % 3 == 0 || i == (list.length() - 1)) {
					// Reached at every third cell or at the last one. For example, 4 themes give a
					// row of three at i = 2 and a row of one at i = 3.
					View line = new View(fragment.context);
					line.setBackgroundColor(Color.parseColor("#e0e0e0"));
					fragment.themeLayout.addView(line, params);
					fragment.themeLayout.addView(llTheme, linearParam);
					llTheme = new LinearLayout(fragment.context);
					llTheme.setOrientation(LinearLayout.HORIZONTAL);
				}
				// Closing divider under the last row; an empty list adds no rows and no dividers.
				if (i == (list.length() - 1)) {
					View line = new View(fragment.context);
					line.setBackgroundColor(Color.parseColor("#e0e0e0"));
					fragment.themeLayout.addView(line, params);
				}
				// Read after the cell is placed. A JSONException ends the loop and keeps the rows
				// already added, but this cell gets no listener.
				final int id = object.getInt("TopicID");
				final String title = object.getString("TopicName");
				v.setOnClickListener(new ThemeClickListener(this, id, title));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
