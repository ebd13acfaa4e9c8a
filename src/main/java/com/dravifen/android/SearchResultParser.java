/*
 * Appends a further page of search results to activity.results and notifies the existing adapter.
 * Each entry of info.SaleProductForNameList becomes one ProductItem. The code relies on
 * resultAdapter already being set, which SearchResultLoadListener does for a non-empty first page.
 */
package com.dravifen.android;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;

class SearchResultParser implements HttpHelper.SuccessCallback {
	final SearchResultActivity activity;

	SearchResultParser(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONArray array = new JSONObject(response)
					.getJSONObject("info").getJSONArray("SaleProductForNameList");
			// Items are added one at a time. If a later entry lacks a field, the earlier entries
			// stay in results, but the adapter is not notified and d() and e() are not called.
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				ProductItem item = new ProductItem();
				item.setProductSn(object.getString("ProductSN"));
				item.setQhmSaleProductSn(object.getString("QHMSaleProductSN"));
				item.setTitle(object.getString("Title"));
				item.setImageSn(object.getString("ImageSN"));
				item.setPrice(object.getDouble("Price"));
				item.setEbbPrice(object.getDouble("EbbPrice"));
				item.setShortPrice(object.getDouble("ShortPrice"));
				item.setStock(object.getString("Stock"));
				item.setWebSiteLogo(object.getString("WebSiteLogo"));
				item.setLimitSaleNum(object.getString("LimitSaleNum"));
				activity.results.add(item);
			}
			activity.resultAdapter.notifyDataSetChanged();
			activity.refreshListView.d();
			activity.refreshListView.e();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
