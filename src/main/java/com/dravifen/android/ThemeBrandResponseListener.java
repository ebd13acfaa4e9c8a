/*
 * Parses one page of a brand topic reply into ProductItems and merges them into activity.products:
 * page 1 replaces the list and later pages are appended. It also sets the screen title from the
 * brand and topic names and stores totalPages, which ThemeBrandRefreshListener checks before
 * loading another page.
 */
package com.dravifen.android;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;

class ThemeBrandResponseListener implements HttpHelper.SuccessCallback {
	final ThemeBrandListActivity activity;

	ThemeBrandResponseListener(ThemeBrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// Loading views are touched only on the initial load, loadMode 0; refreshes keep the
			// list visible.
			if (activity.loadMode == 0) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
			JSONObject object = new JSONObject(response);
			JSONObject info = object.getJSONObject("info");
			activity.brandTitle = info.getString("BrandName");
			activity.topicTitle = info.getString("TopicName");
			activity.titleText.setText(activity.brandTitle
					+ activity.topicTitle);
			activity.totalPages = info.getInt("totalPage");
			JSONArray products = info.getJSONArray("TopicProductList");
			// Built in a local list, so a missing field in any product throws before
			// activity.products changes.
			List<ProductItem> items = new ArrayList<ProductItem>();
			for (int i = 0; i < products.length(); i++) {
				JSONObject product = products.getJSONObject(i);
				ProductItem item = new ProductItem();
				item.setProductSn(product.getString("ProductSN"));
				item.setQhmSaleProductSn(product
						.getString("QHMSaleProductSN"));
				item.setTitle(product.getString("Title"));
				item.setImageSn(product.getString("ImageSN"));
				item.setPrice(product.getDouble("Price"));
				item.setEbbPrice(product.getDouble("EbbPrice"));
				item.setShortPrice(product.getDouble("ShortPrice"));
				item.setStock(product.getString("Stock"));
				item.setWebSiteLogo(product.getString("WebSiteLogo"));
				item.setLimitSaleNum(product.getString("LimitSaleNum"));
				item.setTop(product.getBoolean("IsTop"));
				item.setActivity(product.getInt("IsActivity"));
				items.add(item);
			}
			// A pull-down resets pageIndex to 1, so a refresh replaces the old items instead of
			// appending to them.
			if (activity.pageIndex <= 1) {
				activity.products = items;
			} else {
				activity.products.addAll(items);
			}
			// When the list is empty, the adapter is neither created nor notified.
			if (activity.products.size() > 0) {
				// An existing adapter is reused by pointing its items at the current list; the
				// first non-empty page creates the adapter and attaches it to the list view.
				if (activity.adapter != null) {
					activity.adapter.items = activity.products;
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.adapter = new ProductAdapter(activity,
							activity.products);
					activity.listView.setAdapter(activity.adapter);
				}
			}
			activity.refreshListView.d();
			activity.refreshListView.e();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.refreshListView.d();
			activity.refreshListView.e();
			if (activity.loadMode == 0) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
		}
	}
}
