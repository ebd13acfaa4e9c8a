/*
 * Fills OrderDetailActivity from the detail reply. Header values (address, name, phone, order
 * number and the three prices) go into static fields. Each entry of "list" becomes a CartItem
 * appended to the activity's orderItems, and sendRefresh is called once after the loop. Because
 * the header fields are static, they are shared by every instance of the activity and are
 * overwritten by each load.
 */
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
            // An empty "list" adds no items and leaves status and orderId untouched, but
            // sendRefresh still runs.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                CartItem cartItem = new CartItem();
                // The button state and order id come from the first item only. For a three-item
                // list, index 0 supplies both values, and "buttonstate" and "orderid" on items 1
                // and 2 are never read.
                if (i == 0) {
                    activity.status = item.getInt("buttonstate");
                    OrderDetailActivity.orderId = String.valueOf(item.getInt("orderid"));
                }
                cartItem.setGoodsName(item.getString("goodsname"));
                cartItem.setPicUrl(item.getString("goodspicurl"));
                cartItem.setCount(item.getInt("goodscount"));
                cartItem.setPrice(item.getDouble("price"));
                cartItem.setVersion(item.getString("version"));
                cartItem.setProductSn(item.getString("productsn"));
                cartItem.setSaleProductId(item.getString("saleproductid"));
                activity.orderItems.add(cartItem);
            }
            activity.sendRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
