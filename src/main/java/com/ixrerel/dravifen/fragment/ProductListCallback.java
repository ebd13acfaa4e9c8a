/*
 * Parses one page of products from a successful response, storing totalPage and then replacing or
 * extending the fragment's homeItems depending on pageIndex. The list is then pushed to the
 * fragment's adapter, which is reused when it exists, before launch extras are handled. A
 * malformed response shows the error layout, and both paths make the same two refresh-list calls.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;

final class ProductListCallback implements HttpHelper.SuccessCallback {
    final HomeFragment fragment;

    ProductListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.GONE);
            // Every field is required; a missing key or wrong type throws JSONException and sends
            // control to the error branch.
            JSONObject jsonObj = new JSONObject(response).getJSONObject("info");
            // HomeRefreshListener compares pageIndex against totalPage to decide whether more
            // pages exist.
            fragment.totalPage = jsonObj.getInt("totalPage");
            JSONArray array = jsonObj.getJSONArray("TopicProductList");
            List<ProductItem> parsedItems = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                JSONObject productObject = array.getJSONObject(index);
                ProductItem item = new ProductItem();
                item.setProductSn(productObject.getString("ProductSN"));
                item.setSaleProductSn(productObject.getString("QHMSaleProductSN"));
                item.setTitle(productObject.getString("Title"));
                item.setImageSn(productObject.getString("ImageSN"));
                item.setPrice(productObject.getDouble("Price"));
                item.setEbbPrice(productObject.getDouble("EbbPrice"));
                item.setShortPrice(productObject.getDouble("ShortPrice"));
                item.setStock(productObject.getString("Stock"));
                item.setWebSiteLogo(productObject.getString("WebSiteLogo"));
                item.setLimitSaleNum(productObject.getString("LimitSaleNum"));
                item.setIsTop(productObject.getBoolean("IsTop"));
                item.setIsActivity(productObject.getInt("IsActivity"));
                parsedItems.add(item);
            }
            // Page 1 or below replaces the list, and later pages append to it: with 20 items held,
            // a page of 10 gives 30.
            if (fragment.pageIndex <= 1) {
                fragment.homeItems = parsedItems;
            } else {
                fragment.homeItems.addAll(parsedItems);
            }
            // An empty later page leaves the adapter as it was; an empty page 1 empties it.
            if (fragment.homeItems.size() > 0 || fragment.pageIndex <= 1) {
                if (fragment.allBuyAdapter != null) {
                    // The adapter is given homeItems itself, so later appends change the same list
                    // it shows before notifyDataSetChanged redraws it.
                    fragment.allBuyAdapter.items = fragment.homeItems;
                    fragment.allBuyAdapter.notifyDataSetChanged();
                } else {
                    fragment.allBuyAdapter = new ProductAdapter(
                            fragment.context, fragment.homeItems);
                    fragment.listView.setAdapter(fragment.allBuyAdapter);
                }
            }
            fragment.refreshListView.d();
            fragment.refreshListView.e();
            // handleLaunchExtras runs only after a page parses without error, never from the
            // failure branch.
            fragment.handleLaunchExtras();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.refreshListView.d();
            fragment.refreshListView.e();
            // If parsing failed after totalPage was read, totalPage already holds the new value
            // here.
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
