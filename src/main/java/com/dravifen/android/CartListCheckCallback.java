/*
 * Handles the guest cart list that addToCart fetches by machine id when nobody is logged in, and
 * decides whether the item may be added. It walks every group's inner list for an entry with the
 * same sale product id. For each match it checks the quantity already in the cart plus the
 * requested num against that entry's limit. If no match goes over the limit, the add is posted
 * through ShoppingCartHelper.postAddCart. The loading dialog is dismissed at the end on every
 * path.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartListCheckCallback implements HttpHelper.SuccessCallback {
    final ShoppingCartHelper helper;
    private final CartItem product;
    private final DialogLoading loading;

    CartListCheckCallback(ShoppingCartHelper helper, CartItem product, DialogLoading loading) {
        this.helper = helper;
        this.product = product;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String t) {

        try {
            JSONArray jArr;
            JSONObject jsonObject = new JSONObject(t);
            JSONObject info = jsonObject.getJSONObject("info");
            JSONArray list = info.getJSONArray("list");
            int i;
            Boolean overLimit = false;
            // An empty outer list means there is no matching entry, so the item is added without
            // any limit check.
            if (list.length() > 0) {
                i = 0;
                while (i < list.length()) {
                    int j = 0;
                    jArr = list.getJSONObject(i).getJSONArray("list");
                    while (true) {
                        if (j < jArr.length()) {
                            JSONObject ele = jArr.getJSONObject(j);
                            // The server sends the id as an int and the product holds it as a
                            // String, so the id is turned into text before the comparison.
                            if (String.valueOf(ele.getInt("saleproductid")).equals(this.product.getSaleProductId())) {
                                int allowbuycount = ele.getInt("allowbuycount");
                                int shoppingnum = ele.getInt("shoppingnum");
                                // A limit of zero or less skips the check; e.g. shoppingnum 4, num
                                // 2, limit 5 gives 6 > 5, which sets overLimit.
                                if (allowbuycount <= 0 || shoppingnum + this.product.getNum() <= allowbuycount) {
                                    // Both breaks leave only the inner loop, so the outer loop
                                    // keeps scanning later groups, and a match in another group
                                    // can still set overLimit.
                                    break;
                                }
                                overLimit = true;
                                Toast.makeText(this.helper.context, "购物车已超出限购数量", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            j++;
                        } else {
                            break;
                        }
                    }
                    i++;
                }
            }
            if (!overLimit.booleanValue()) {
                this.helper.postAddCart(this.product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.helper.context, "添加购物车失败", Toast.LENGTH_SHORT).show();
        }

        this.loading.dismiss();
    }
}
