/*
 * Builds the brand grid on the class fragment from a server response. It parses info.list and
 * inflates one image cell per brand. Cells are packed into horizontal rows of three, and each row
 * is appended to the fragment's brand layout with thin grey dividers. Each cell gets a
 * BrandListClickListener holding this callback, the brand id and the brand name. It reads
 * rootView, context, activity and imageOptions from the fragment, so it must run after the
 * fragment's view exists.
 */
package com.ixrerel.dravifen.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravifen.android.R;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandListCallback implements HttpHelper.SuccessCallback {
	final ClassFragment fragment;
	BrandListCallback(ClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		// Looked up again on every response and only appended to, so views already in the layout
		// are kept.
		fragment.brandLayout = (LinearLayout) fragment.rootView
				.findViewById(R.id.ll_search_brand);
		// Row being filled; it is replaced with a fresh horizontal LinearLayout each time a
		// finished row is appended.
		LinearLayout llBrand = new LinearLayout(fragment.context);
		// Each cell is a third of the screen width and 35dp tall, so three cells fill a row.
		int length = AppUtils.getScreenWidth(fragment.activity) / 3;
		LinearLayout.LayoutParams brandParams = new LinearLayout.LayoutParams(
				length, AppUtils.dp2px(fragment.context, 35));
		llBrand.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Divider params: full width and 0.5dp high.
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
						R.layout.home_brand_item, null);
				ImageView ivBrand = (ImageView) v
						.findViewById(R.id.iv_branditem);
				ImageLoader.getInstance().displayImage(
						object.getString("BrandImageAndroid"), ivBrand,
						fragment.imageOptions);
				llBrand.addView(v, brandParams);
				// Three brands per row, each row preceded by a divider line
				if ((i + 1) % 3 == 0 || i == (list.length() - 1)) {
					// Reached after every third cell or at the last one. With 7 brands, rows close
					// at i = 2, 5 and 6, and the last row holds one cell.
					View line = new View(fragment.context);
					line.setBackgroundColor(Color.parseColor("#e0e0e0"));
					fragment.brandLayout.addView(line, params);
					fragment.brandLayout.addView(llBrand, linearParam);
					llBrand = new LinearLayout(fragment.context);
					llBrand.setOrientation(LinearLayout.HORIZONTAL);
				}
				// A closing divider goes under the last row, so n rows get n + 1 dividers; an
				// empty list adds no rows and no dividers.
				if (i == (list.length() - 1)) {
					View line = new View(fragment.context);
					line.setBackgroundColor(Color.parseColor("#e0e0e0"));
					fragment.brandLayout.addView(line, params);
				}
				// Id and name are read after the cell is already placed. A JSONException here or
				// anywhere else in the loop ends parsing: earlier rows stay in place and this cell
				// gets no click listener.
				int id = object.getInt("BrandId");
				String title = object.getString("BrandName");
				v.setOnClickListener(new BrandListClickListener(this, id, title));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
