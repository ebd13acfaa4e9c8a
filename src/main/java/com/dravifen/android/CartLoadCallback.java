/*
 * Turns the cart JSON reply into promotion groups of cart items, installs a new expandable list
 * adapter over them with every group expanded, and wires the adapter's listeners back to this
 * callback. The spinner, error panel and its container are hidden before parsing, and on success
 * the screen's empty state, selection and price are refreshed. On a parse error the error panel is
 * shown again and the old groups stay. The listeners reach the screen through this callback's
 * activity field.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.CartListAdapter;
import com.ixrerel.dravifen.model.CartGroup;
import com.ixrerel.dravifen.model.CartItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartLoadCallback implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    @Override
    public void onSuccess(String json) {
        List arrayList;
        try {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
            JSONObject j_obj = new JSONObject(json);
            JSONObject j_obj_info = j_obj.getJSONObject("info");
            JSONArray j_arr_list = j_obj_info.getJSONArray("list");
            // Groups are built in a local list, so a JSON error in any item leaves activity.groups
            // as it was.
            arrayList = new ArrayList();
            for (int i = 0; i < j_arr_list.length(); i++) {
                JSONObject j_obj_item = j_arr_list.getJSONObject(i);
                CartGroup cartGroup = new CartGroup();
                cartGroup.setPromotionsType(j_obj_item.getString("PromotionsType"));
                cartGroup.setPromotions(j_obj_item.getString("Promotions"));
                cartGroup.setPromotionsTopicId(j_obj_item.getString("PromotionsTopicID"));
                // Group total starts at 0.0 and is not read from the reply.
                cartGroup.setTotalPrice(0.0);
                JSONArray j_arr_product = j_obj_item.getJSONArray("list");
                List<CartItem> cartItems = new ArrayList<CartItem>();
                for (int x = 0; x < j_arr_product.length(); x++) {
                    JSONObject j_obj_product = j_arr_product.getJSONObject(x);
                    CartItem cartItem = new CartItem();
                    // Keys are matched case by case: cardid is lowercase while EBPrice, Price and
                    // ShortPrice are capitalised, and ShortPrice is read as a string while EBPrice
                    // and Price are doubles.
                    cartItem.setCardId(j_obj_product.getInt("cardid"));
                    cartItem.setProductName(j_obj_product.getString("productname"));
                    cartItem.setProductImg(j_obj_product.getString("productimg"));
                    cartItem.setProductSn(j_obj_product.getString("productsn"));
                    cartItem.setOptionStockId(j_obj_product.getString("optionstockid"));
                    cartItem.setSaleProductId(j_obj_product.getString("saleproductid"));
                    cartItem.setShoppingNum(j_obj_product.getInt("shoppingnum"));
                    cartItem.setEbPrice(j_obj_product.getDouble("EBPrice"));
                    cartItem.setPrice(j_obj_product.getDouble("Price"));
                    cartItem.setShortPrice(j_obj_product.getString("ShortPrice"));
                    cartItem.setAllowBuyCount(j_obj_product.getInt("allowbuycount"));
                    cartItem.setStock(j_obj_product.getInt("stock"));
                    cartItem.setState(j_obj_product.getInt("state"));
                    cartItem.setVersion(j_obj_product.getString("version"));
                    // Every item starts as type 0 and unchecked, so a fresh load has nothing
                    // selected.
                    cartItem.setItemType(0);
                    cartItem.setChecked(Boolean.valueOf(false));
                    cartItems.add(cartItem);
                }
                cartGroup.setItems(cartItems);
                arrayList.add(cartGroup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.refreshList.d();
            activity.refreshList.e();
            return;
        }
        activity.groups = arrayList;
        // A new adapter is made on every load, so all four listeners below must be set on it
        // again.
        activity.cartAdapter = new CartListAdapter(activity, activity.groups);
        activity.expandableListView.setAdapter(activity.cartAdapter);
        // Expanding needs the adapter already set; every group index from 0 to size minus one is
        // expanded.
        for (int p = 0; p < activity.groups.size(); p++)
            activity.expandableListView.expandGroup(p);

        activity.cartAdapter.setSelectListener(new CartGroupSelectListener(this));
        activity.cartAdapter.setPromotionListener(new CartChildSelectListener(this));
        activity.cartAdapter.setItemClickListener(new CartChildDeleteListener(this));
        activity.cartAdapter.setCountChangeListener(new CartCountChangeListener(this));
        // These run last because they read the new groups and adapter.
        activity.updateEmptyState();
        activity.isAllSelected();
        activity.recalculatePrice();
        activity.refreshList.d();
        activity.refreshList.e();
    }

    CartLoadCallback(CartActivity cartactivity) {
        this.activity = cartactivity;
    }

    final CartActivity activity;
}
