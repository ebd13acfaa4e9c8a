/*
 * Turns a JSON response into the product rows of ProductListActivity's top3ListView. It reads
 * info.list as an array of groups, shows or hides allBuySection depending on whether any group
 * exists, and builds ProductItem rows from the first group's own "list" only. The rows go into a
 * new ProductListAdapter, which is stored on the owner as topAdapter and replaces any earlier
 * adapter.
 */
package com.dravifen.android;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.ixrerel.dravifen.adapter.ProductListAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

class ProductListGridCallback implements HttpHelper.SuccessCallback {
    final ProductListActivity owner;

    ProductListGridCallback(ProductListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("info");
            JSONArray top3JsonArray = jsonObject.getJSONArray("list");
            // Groups after index 0 are never read. An empty group array hides the section and
            // leaves the old adapter bound.
            if(top3JsonArray.length()>0){
                owner.allBuySection.setVisibility(View.VISIBLE);
                JSONArray jsonArray = top3JsonArray.getJSONObject(0).getJSONArray("list");
                List<ProductItem> listData = new ArrayList<ProductItem>();
                // Every one of the twelve keys is required. One missing key or a non-numeric price
                // throws JSONException and abandons the loop, so no partial list reaches the
                // adapter, although allBuySection has already been made visible.
                for(int i =0;i<jsonArray.length();i++){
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
                    listData.add(item);
                }
                // If the first group's list is empty, the section stays visible and the previous
                // adapter is kept.
                if(listData.size()>0){
                    owner.topAdapter = new ProductListAdapter(owner, listData);
                    owner.top3ListView.setAdapter(owner.topAdapter);
                    // Called after setAdapter, so the height helper works with the new adapter
                    // rather than the old one.
                    AppUtils.setListViewHeight(owner.top3ListView);
                }
            } else {
                owner.allBuySection.setVisibility(View.GONE);
            }
        } catch (JSONException e){
            // Parse errors are only logged. The views keep whatever state they reached before the
            // failing key.
            e.printStackTrace();
        }
    }
}
