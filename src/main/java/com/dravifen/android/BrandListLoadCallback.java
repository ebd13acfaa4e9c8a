package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandListLoadCallback implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    @Override
    public void onSuccess(String json) {
        List arrayList;
        try {
            if (activity.sortMode == 0) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
            }
            JSONObject j_obj = new JSONObject(json);
            JSONObject j_obj_info = j_obj.getJSONObject("info");
            activity.loadedCount = j_obj_info.getInt("totalPage");
            activity.brandName = j_obj_info.getString("BrandName");
            activity.titleView.setText((new StringBuilder(String.valueOf(activity.brandName))).append("精选").toString());
            activity.brandTextView.setText(activity.brandName);
            JSONArray j_arr_list = j_obj_info.getJSONArray("list");
            arrayList = new ArrayList();
            int i = 0;
            for (; i < j_arr_list.length(); i++) {
                JSONObject j_obj_item = j_arr_list.getJSONObject(i);
                ProductItem products = new ProductItem();
                products.setProductSn(j_obj_item.getString("ProductSN"));
                products.setQhmSaleProductSn(j_obj_item.getString("QHMSaleProductSN"));
                products.setTitle(j_obj_item.getString("Title"));
                products.setImageSn(j_obj_item.getString("ImageSN"));
                products.setPrice(j_obj_item.getDouble("Price"));
                products.setEbbPrice(j_obj_item.getDouble("EbbPrice"));
                products.setShortPrice(j_obj_item.getDouble("ShortPrice"));
                products.setStock(j_obj_item.getString("Stock"));
                products.setWebSiteLogo(j_obj_item.getString("WebSiteLogo"));
                products.setLimitSaleNum(j_obj_item.getString("LimitSaleNum"));
                products.setTop(j_obj_item.getBoolean("IsTop"));
                products.setActivity(j_obj_item.getInt("IsActivity"));
                arrayList.add(products);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.refreshListView.d();
            activity.refreshListView.e();
            if (activity.sortMode == 0) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (activity.pageIndex <= 1)
            activity.brands = arrayList;
        else
            activity.brands.addAll(arrayList);
        if (activity.brands.size() > 0) {
            if (activity.brandAdapter != null) {
                activity.brandAdapter.items = activity.brands;
                activity.brandAdapter.notifyDataSetChanged();
            } else {
                activity.brandAdapter = new ProductAdapter(activity, activity.brands);
                activity.listView.setAdapter(activity.brandAdapter);
            }
        }
        activity.refreshListView.d();
        activity.refreshListView.e();
    }

    BrandListLoadCallback(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
