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
            // Loading and error views are hidden before parsing. The catch block shows them again
            // if parsing fails.
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.GONE);
            JSONObject jsonObj = new JSONObject(response).getJSONObject("info");
            // HomeRefreshListener compares pageIndex against totalPage to decide whether more
            // pages exist.
            fragment.totalPage = jsonObj.getInt("totalPage");
            JSONArray array = jsonObj.getJSONArray("TopicProductList");
            List<ProductItem> parsedItems = new ArrayList<>();
            // Any missing key throws and aborts the whole page. Items are merged only after the
            // loop, so nothing partial is added.
            for (int index = 0; index < array.length(); index++) {
                JSONObject jobj = array.getJSONObject(index);
                ProductItem item = new ProductItem();
                item.setProductSn(jobj.getString("ProductSN"));
                item.setSaleProductSn(jobj.getString("QHMSaleProductSN"));
                item.setTitle(jobj.getString("Title"));
                item.setImageSn(jobj.getString("ImageSN"));
                item.setPrice(jobj.getDouble("Price"));
                item.setEbbPrice(jobj.getDouble("EbbPrice"));
                item.setShortPrice(jobj.getDouble("ShortPrice"));
                item.setStock(jobj.getString("Stock"));
                item.setWebSiteLogo(jobj.getString("WebSiteLogo"));
                item.setLimitSaleNum(jobj.getString("LimitSaleNum"));
                item.setIsTop(jobj.getBoolean("IsTop"));
                item.setIsActivity(jobj.getInt("IsActivity"));
                parsedItems.add(item);
            }
            // Page 1 or lower replaces the list, and later pages append. A pull-down refresh
            // resets pageIndex to 1.
            if (fragment.pageIndex <= 1) {
                fragment.homeItems = parsedItems;
            } else {
                fragment.homeItems.addAll(parsedItems);
            }
            // An empty later page leaves the adapter as it was; an empty page 1 empties it.
            if (fragment.homeItems.size() > 0 || fragment.pageIndex <= 1) {
                if (fragment.allBuyAdapter != null) {
                    // The existing adapter is reused after the first load, so the list keeps its
                    // adapter across pages.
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
            // Runs only after a page parses successfully.
            fragment.handleLaunchExtras();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.refreshListView.d();
            fragment.refreshListView.e();
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
