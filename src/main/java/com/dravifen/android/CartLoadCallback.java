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
            arrayList = new ArrayList();
            for (int i = 0; i < j_arr_list.length(); i++) {
                JSONObject j_obj_item = j_arr_list.getJSONObject(i);
                CartGroup cartGroups = new CartGroup();
                cartGroups.setPromotionsType(j_obj_item.getString("PromotionsType"));
                cartGroups.setPromotions(j_obj_item.getString("Promotions"));
                cartGroups.setPromotionsTopicId(j_obj_item.getString("PromotionsTopicID"));
                cartGroups.setTotalPrice(0.0);
                JSONArray j_arr_product = j_obj_item.getJSONArray("list");
                List<CartItem> cartItems = new ArrayList<CartItem>();
                for (int x = 0; x < j_arr_product.length(); x++) {
                    JSONObject j_obj_product = j_arr_product.getJSONObject(x);
                    CartItem cartProducts = new CartItem();
                    cartProducts.setCardId(j_obj_product.getInt("cardid"));
                    cartProducts.setProductName(j_obj_product.getString("productname"));
                    cartProducts.setProductImg(j_obj_product.getString("productimg"));
                    cartProducts.setProductSn(j_obj_product.getString("productsn"));
                    cartProducts.setOptionStockId(j_obj_product.getString("optionstockid"));
                    cartProducts.setSaleProductId(j_obj_product.getString("saleproductid"));
                    cartProducts.setShoppingNum(j_obj_product.getInt("shoppingnum"));
                    cartProducts.setEbPrice(j_obj_product.getDouble("EBPrice"));
                    cartProducts.setPrice(j_obj_product.getDouble("Price"));
                    cartProducts.setShortPrice(j_obj_product.getString("ShortPrice"));
                    cartProducts.setAllowBuyCount(j_obj_product.getInt("allowbuycount"));
                    cartProducts.setStock(j_obj_product.getInt("stock"));
                    cartProducts.setState(j_obj_product.getInt("state"));
                    cartProducts.setVersion(j_obj_product.getString("version"));
                    cartProducts.setItemType(0);
                    cartProducts.setChecked(Boolean.valueOf(false));
                    cartItems.add(cartProducts);
                }
                cartGroups.setItems(cartItems);
                arrayList.add(cartGroups);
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
        activity.cartAdapter = new CartListAdapter(activity, activity.groups);
        activity.expandableListView.setAdapter(activity.cartAdapter);
        for (int p = 0; p < activity.groups.size(); p++)
            activity.expandableListView.expandGroup(p);

        activity.cartAdapter.setSelectListener(new CartGroupSelectListener(this));
        activity.cartAdapter.setPromotionListener(new CartChildSelectListener(this));
        activity.cartAdapter.setItemClickListener(new CartChildEditListener(this));
        activity.cartAdapter.setCountChangeListener(new CartCountChangeListener(this));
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
