/*
 * Parses one page of brand products from the JSON reply, updates the screen's title, brand name
 * and page count, then replaces or extends the product list depending on pageIndex and refreshes
 * the adapter. For loadMode 0 the spinner, error panel and its container are hidden before
 * parsing. A parse failure hides those same views, calls d() and e(), and returns without touching
 * the product list or adapter.
 */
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
            if (activity.loadMode == 0) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
            }
            JSONObject j_obj = new JSONObject(json);
            JSONObject j_obj_info = j_obj.getJSONObject("info");
            // totalPages is read on every page; the refresh listener compares pageIndex with it
            // before asking for another page.
            activity.totalPages = j_obj_info.getInt("totalPage");
            activity.brandName = j_obj_info.getString("BrandName");
            // The title is the brand name followed by a fixed suffix; the brand name view gets the
            // plain name.
            activity.titleView.setText((new StringBuilder(String.valueOf(activity.brandName))).append("精选").toString());
            activity.brandTextView.setText(activity.brandName);
            JSONArray j_arr_list = j_obj_info.getJSONArray("list");
            // Items go into a fresh local list first, so a parse error partway through leaves
            // activity.products unchanged.
            arrayList = new ArrayList();
            int i = 0;
            for (; i < j_arr_list.length(); i++) {
                JSONObject j_obj_item = j_arr_list.getJSONObject(i);
                ProductItem product = new ProductItem();
                product.setProductSn(j_obj_item.getString("ProductSN"));
                product.setQhmSaleProductSn(j_obj_item.getString("QHMSaleProductSN"));
                product.setTitle(j_obj_item.getString("Title"));
                product.setImageSn(j_obj_item.getString("ImageSN"));
                product.setPrice(j_obj_item.getDouble("Price"));
                product.setEbbPrice(j_obj_item.getDouble("EbbPrice"));
                product.setShortPrice(j_obj_item.getDouble("ShortPrice"));
                product.setStock(j_obj_item.getString("Stock"));
                product.setWebSiteLogo(j_obj_item.getString("WebSiteLogo"));
                product.setLimitSaleNum(j_obj_item.getString("LimitSaleNum"));
                // IsTop is read as a boolean and IsActivity as an int; a field of another type or
                // a missing key throws JSONException and aborts the whole page.
                product.setTop(j_obj_item.getBoolean("IsTop"));
                product.setActivity(j_obj_item.getInt("IsActivity"));
                arrayList.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.refreshListView.d();
            activity.refreshListView.e();
            if (activity.loadMode == 0) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
            }
            return;
        }
        // Page 1 or below replaces the list and later pages append; with pageIndex 3, this page's
        // items go after those of pages 1 and 2.
        if (activity.pageIndex <= 1)
            activity.products = arrayList;
        else
            activity.products.addAll(arrayList);
        // With no products the adapter is neither created nor updated.
        if (activity.products.size() > 0) {
            // The adapter is created once and reused; later loads swap its items reference and
            // notify it.
            if (activity.productAdapter != null) {
                activity.productAdapter.items = activity.products;
                activity.productAdapter.notifyDataSetChanged();
            } else {
                activity.productAdapter = new ProductAdapter(activity, activity.products);
                activity.listView.setAdapter(activity.productAdapter);
            }
        }
        // d() and e() end both the success path and the parse-failure path.
        activity.refreshListView.d();
        activity.refreshListView.e();
    }

    BrandListLoadCallback(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
