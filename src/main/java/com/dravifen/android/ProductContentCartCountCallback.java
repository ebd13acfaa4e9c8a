/*
 * Counts the items in the cart from a server reply and shows the total as a badge on the bottom
 * cart area. The badge is hidden when the cart is empty.
 */
package com.dravifen.android;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductContentCartCountCallback implements HttpHelper.SuccessCallback {
    final ProductContent productContent;

    ProductContentCartCountCallback(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject info = json.getJSONObject("info");
            // The reply nests items in groups: info.list holds groups, and each group has its own
            // list.
            JSONArray brands = info.getJSONArray("list");
            int count = 0;
            // Sums the group sizes, so groups of 2 and 3 items give a count of 5.
            for (int i = 0; i < brands.length(); i++) {
                JSONObject brand = brands.getJSONObject(i);
                JSONArray list = brand.getJSONArray("list");
                count += list.length();
            }
            // A parse failure above skips this assignment, leaving cartCount and the badge as they
            // were.
            productContent.cartCount = count;
            if (productContent.cartCount > 0) {
                productContent.cartBadge.setTargetView(productContent.bottomCartLayout);
                productContent.cartBadge.setBadgeCount(productContent.cartCount);
                productContent.cartBadge.setBackgroundResource(R.drawable.product_content_cart);
                productContent.cartBadge.setBadgeMargin(0, 8, 10, 0);
                productContent.cartBadge.setVisibility(View.VISIBLE);
            } else {
                productContent.cartBadge.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
