package com.dravifen.android;

import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailLoadResponseListener implements HttpHelper.SuccessCallback {
    final OrderDetailActivity activity;
    OrderDetailLoadResponseListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response).getJSONObject("info");
            OrderDetailActivity.address = jsonObject.getString("orderaddr");
            OrderDetailActivity.personName = jsonObject.getString("name");
            OrderDetailActivity.phone = jsonObject.getString("telnum");
            OrderDetailActivity.orderNum = jsonObject.getString("ordernum");
            OrderDetailActivity.totalPrice = jsonObject.getDouble("orderprice");
            OrderDetailActivity.discountPrice = jsonObject.getDouble("discountprice");
            OrderDetailActivity.freightPrice = jsonObject.getDouble("shipment");
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                CartItem cartItem = new CartItem();
                if (i == 0) {
                    activity.status = jsonObject2.getInt("buttonstate");
                    OrderDetailActivity.orderId = new StringBuilder(String.valueOf(jsonObject2
                            .getInt("orderid"))).toString();
                }
                cartItem.setGoodsName(jsonObject2.getString("goodsname"));
                cartItem.setPicUrl(jsonObject2.getString("goodspicurl"));
                cartItem.setCount(jsonObject2.getInt("goodscount"));
                cartItem.setPrice(jsonObject2.getDouble("price"));
                cartItem.setVersion(jsonObject2.getString("version"));
                cartItem.setProductSn(jsonObject2.getString("productsn"));
                cartItem.setSaleProductId(jsonObject2.getString("saleproductid"));
                activity.orderItems.add(cartItem);
            }
            activity.sendRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
