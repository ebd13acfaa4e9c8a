/*
 * Fills ProductListActivity's subtitle and its new-products list from a JSON response. It sets
 * subtitleView from info.title, shows newSection only when info.list has entries, and builds
 * ProductItem rows from that list. The rows are bound through a fresh HomeProductAdapter, stored
 * as newAdapter on the owner, so each response replaces the previous rows instead of adding to
 * them.
 */
package com.dravifen.android;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.ixrerel.dravifen.adapter.HomeProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

class ProductListTitleCallback implements HttpHelper.SuccessCallback {
    final ProductListActivity owner;

    ProductListTitleCallback(ProductListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("info");
            owner.subtitleView.setText(jsonObject.getString("title"));
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            List<ProductItem> list = new ArrayList<ProductItem>();
            // Visibility is chosen from the raw array length before any item is parsed. A later
            // JSONException can therefore leave the section shown with the old rows.
            if(jsonArray.length()>0){
                owner.newSection.setVisibility(View.VISIBLE);
            } else {
                owner.newSection.setVisibility(View.GONE);
            }
            // Each entry needs all twelve keys with the right types. The first bad entry throws
            // and drops every item of this response, including the ones already parsed.
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                ProductItem item = new ProductItem();
                item.setProductSN(jsonObject.getString("ProductSN"));
                item.setSaleProductSN(jsonObject.getString("QHMSaleProductSN"));
                item.setTitle(jsonObject.getString("Title"));
                item.setImageSN(jsonObject.getString("ImageSN"));
                item.setPrice(jsonObject.getDouble("Price"));
                item.setEbbPrice(jsonObject.getDouble("EbbPrice"));
                item.setShortPrice(jsonObject.getDouble("ShortPrice"));
                item.setStock(jsonObject.getString("Stock"));
                item.setWebSiteLogo(jsonObject.getString("WebSiteLogo"));
                item.setLimitSaleNum(jsonObject.getString("LimitSaleNum"));
                item.setIsTop(jsonObject.getBoolean("IsTop"));
                item.setIsActivity(jsonObject.getInt("IsActivity"));
                list.add(item);
            }
            // An empty list leaves newListView's earlier adapter in place.
            if(list.size()>0){
                owner.newAdapter = new HomeProductAdapter(owner, list);
                owner.newListView.setAdapter(owner.newAdapter);
                AppUtils.setListViewHeight(owner.newListView);
            }
        } catch (JSONException e){
            // Only logged. The subtitle may already show the new title while the list is
            // unchanged.
            e.printStackTrace();
        }
    }
}
