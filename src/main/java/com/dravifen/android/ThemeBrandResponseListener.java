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
			if (activity.pageSize == 0) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
			JSONObject object = new JSONObject(response);
			JSONObject info = object.getJSONObject("info");
			activity.topicTitle = info.getString("BrandName");
			activity.brandTitle = info.getString("TopicName");
			activity.titleText.setText(activity.topicTitle
					+ activity.brandTitle);
			activity.totalCount = info.getInt("totalPage");
			JSONArray products = info.getJSONArray("TopicProductList");
			List<ProductItem> items = new ArrayList<ProductItem>();
			for (int i = 0; i < products.length(); i++) {
				JSONObject brand = products.getJSONObject(i);
				ProductItem item = new ProductItem();
				item.setProductSn(brand.getString("ProductSN"));
				item.setQhmSaleProductSn(brand
						.getString("QHMSaleProductSN"));
				item.setTitle(brand.getString("Title"));
				item.setImageSn(brand.getString("ImageSN"));
				item.setPrice(brand.getDouble("Price"));
				item.setEbbPrice(brand.getDouble("EbbPrice"));
				item.setShortPrice(brand.getDouble("ShortPrice"));
				item.setStock(brand.getString("Stock"));
				item.setWebSiteLogo(brand.getString("WebSiteLogo"));
				item.setLimitSaleNum(brand.getString("LimitSaleNum"));
				item.setTop(brand.getBoolean("IsTop"));
				item.setActivity(brand.getInt("IsActivity"));
				items.add(item);
			}
			if (activity.pageIndex <= 1) {
				activity.brands = items;
			} else {
				activity.brands.addAll(items);
			}
			if (activity.brands.size() > 0) {
				if (activity.adapter != null) {
					activity.adapter.items = activity.brands;
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.adapter = new ProductAdapter(activity,
							activity.brands);
					activity.listView.setAdapter(activity.adapter);
				}
			}
			activity.refreshListView.d();
			activity.refreshListView.e();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.refreshListView.d();
			activity.refreshListView.e();
			if (activity.pageSize == 0) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
		}
	}
}
