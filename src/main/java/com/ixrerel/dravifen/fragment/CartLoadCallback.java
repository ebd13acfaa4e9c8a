/*
 * Turns a successful cart response into the cart screen's data and wiring. The JSON under
 * info.list is read as groups, each with promotion fields and its own list of cart items. The
 * result replaces the fragment's cartGroups and feeds a new CartListAdapter on the expandable
 * list, which then gets four listeners that are each built with this callback. The fragment's
 * empty view, select-all state and price are refreshed afterwards, and a malformed response shows
 * the error layout instead.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.adapter.CartListAdapter;
import com.ixrerel.dravifen.model.CartGroup;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.utils.HttpHelper;

final class CartLoadCallback implements HttpHelper.SuccessCallback {
    final CartFragment fragment;

    CartLoadCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.GONE);
            // Any missing key or wrong type here or in the loops throws JSONException and aborts
            // the whole load; nothing partial reaches the fragment, because cartGroups is only
            // assigned after both loops finish.
            JSONArray rootArray = new JSONObject(response).getJSONObject(
                    "info").getJSONArray("list");
            List<CartGroup> parsedGroups = new ArrayList<CartGroup>();
            for (int groupIndex = 0; groupIndex < rootArray.length(); groupIndex++) {
                JSONObject groupJson = rootArray.getJSONObject(groupIndex);
                CartGroup group = new CartGroup();
                group.setPromotionsType(groupJson.getString("PromotionsType"));
                group.setPromotions(groupJson.getString("Promotions"));
                group.setPromotionsTopicId(groupJson.getString("PromotionsTopicID"));
                group.setAmount(0.0);
                JSONArray groupChildren = groupJson.getJSONArray("list");
                List<CartItem> cartItems = new ArrayList<CartItem>();
                for (int childIndex = 0; childIndex < groupChildren.length(); childIndex++) {
                    JSONObject childJson = groupChildren.getJSONObject(childIndex);
                    CartItem cartItem = new CartItem();
                    cartItem.setCardId(childJson.getInt("cardid"));
                    cartItem.setProductName(childJson.getString("productname"));
                    cartItem.setProductImg(childJson.getString("productimg"));
                    cartItem.setProductSn(childJson.getString("productsn"));
                    cartItem.setOptionStockId(childJson.getString("optionstockid"));
                    cartItem.setSaleProductId(childJson.getString("saleproductid"));
                    cartItem.setShoppingNum(childJson.getInt("shoppingnum"));
                    cartItem.setEbPrice(childJson.getDouble("EBPrice"));
                    cartItem.setPrice(childJson.getDouble("Price"));
                    cartItem.setShortPrice(childJson.getString("ShortPrice"));
                    cartItem.setAllowBuyCount(childJson.getInt("allowbuycount"));
                    cartItem.setStock(childJson.getInt("stock"));
                    cartItem.setState(childJson.getInt("state"));
                    cartItem.setVersion(childJson.getString("version"));
                    // Each item starts unmarked and unchecked, so a reload drops any selection
                    // made before it.
                    cartItem.setMark(0);
                    cartItem.setChecked(false);
                    cartItems.add(cartItem);
                }
                group.setItems(cartItems);
                parsedGroups.add(group);
            }
            fragment.cartGroups = parsedGroups;
            fragment.cartAdapter = new CartListAdapter(fragment.context, fragment.cartGroups);
            fragment.expandableList.setAdapter(fragment.cartAdapter);
            // Every group is expanded so its items show without a tap; this has to follow
            // setAdapter, since the list has no groups until an adapter is attached.
            for (int index = 0; index < fragment.cartGroups.size(); index++) {
                fragment.expandableList.expandGroup(index);
            }
            fragment.cartAdapter.setSelectListener(new CartItemsChangeListener(this));
            fragment.cartAdapter.setPromotionListener(new CartItemActionListener(this));
            fragment.cartAdapter.setItemClickListener(new CartItemClickListener(this));
            fragment.cartAdapter.setCountChangeListener(new CartQuantityChangeListener(this));
            // These run only after cartGroups and cartAdapter have been replaced, so whatever
            // state they read belongs to the new cart.
            fragment.updateEmptyView();
            fragment.updateSelectAllState();
            fragment.recalculatePrice();
        } catch (JSONException e) {
            e.printStackTrace();
            // The loading bar and both layouts were hidden at the top of the try; on failure the
            // error and loading layouts are switched back on.
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.VISIBLE);
        }
        // These two calls run on both the success and the failure path.
        fragment.pullRefreshList.d();
        fragment.pullRefreshList.e();
    }
}
