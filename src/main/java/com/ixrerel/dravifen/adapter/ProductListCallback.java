/*
 * Parses a product list response into ProductInfo objects stored in the adapter's promotions list.
 * For each entry in info.list, it copies price, limit, stock and shelf status from the cart item
 * whose shelvesId equals the entry's saleproductsn. It then adds the entry's option name and value
 * pairs and its stock object as a map. promotions is replaced with a new list before the entries
 * are read.
 */
package com.ixrerel.dravifen.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.model.ProductAttribute;
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.utils.HttpHelper;

class ProductListCallback implements HttpHelper.SuccessCallback {

    final CartListAdapter adapter;

    ProductListCallback(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONObject info = root.getJSONObject("info");
            JSONArray list = info.getJSONArray("list");
            // The old list is dropped here, so if a JSONException stops parsing, promotions holds
            // only the entries added before it.
            adapter.promotions = new ArrayList();
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                ProductInfo pi = new ProductInfo();
                // Every cart item in every group is scanned. If several match, the last one's
                // values win; with no match, pi keeps its defaults and gets no saleProductSn.
                for (int k = 0; k < adapter.cartGroups.size(); k++) {
                    for (int j = 0; j < adapter.cartGroups.get(k).getItems().size(); j++) {
                        if (entry.getString("saleproductsn").equals(
                                adapter.cartGroups.get(k).getItems().get(j)
                                        .getShelvesId())) {
                            pi.setPrice(adapter.cartGroups.get(k)
                                    .getItems().get(j).getPrice());
                            pi.setLimit(adapter.cartGroups.get(k)
                                    .getItems().get(j).getLimit());
                            pi.setStock(adapter.cartGroups.get(k)
                                    .getItems().get(j).getStock());
                            // Status 0 marks the product off shelf (offShelf 1); any other status
                            // gives offShelf 0.
                            if (adapter.cartGroups.get(k)
                                    .getItems().get(j).getStatus() == 0)
                                pi.setOffShelf(1);
                            else
                                pi.setOffShelf(0);
                            pi.setSaleProductSn(entry.getString("saleproductsn"));
                        }
                    }
                }
                List<ProductAttribute> attrList = new ArrayList();
                JSONArray options = entry.getJSONArray("SaleProductForOption");
                for (int n = 0; n < options.length(); n++) {
                    ProductAttribute productAttribute = new ProductAttribute();
                    JSONObject attrObject = options.getJSONObject(n);
                    productAttribute.setName(attrObject.getString("OptionName"));
                    productAttribute
                            .setValue(attrObject.getString("OptionValue"));
                    attrList.add(productAttribute);
                }
                pi.setOptions(attrList);
                JSONObject stocks = entry.getJSONObject("SaleProductForStock");
                Map<String, Object> stockMap = new HashMap<String, Object>();
                // Every key of SaleProductForStock is copied into the map with its value read by
                // getString.
                Iterator it = stocks.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    stockMap.put(key, stocks.getString(key));
                }
                pi.setStocks(stockMap);
                adapter.promotions.add(pi);

            }

        } catch (JSONException e) {
        }

    }
}
