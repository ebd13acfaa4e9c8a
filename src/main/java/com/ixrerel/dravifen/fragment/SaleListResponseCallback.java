/*
 * Turns a sale-list JSON reply into ProductItem objects and shows them: it hides the status
 * layouts, stores info.totalPage for paging, maps each TopicProductList entry field by field, then
 * replaces or extends the fragment's products depending on pageIndex. The adapter is created on
 * the first result and afterwards only pointed at the current list and notified. On a JSON error
 * it stops the refresh indicators and shows the error and empty layouts instead.
 */
package com.ixrerel.dravifen.fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;

class SaleListResponseCallback implements HttpHelper.SuccessCallback {
        final SaleListFragment saleListFragment;

        SaleListResponseCallback(SaleListFragment fragment) {
            saleListFragment = fragment;
        }

        @Override
        public void onSuccess(String response) {
            try {
				// 关闭进度条
            	saleListFragment.loadingLayout.setVisibility(View.GONE);
            	saleListFragment.errorLayout.setVisibility(View.GONE);
            	saleListFragment.emptyLayout.setVisibility(View.GONE);

                JSONObject obj = new JSONObject(response).getJSONObject("info");

                //总页数
                saleListFragment.totalPage = obj.getInt("totalPage");
                
                JSONArray saleProducts = obj.getJSONArray("TopicProductList");

                List<ProductItem> saleList = new ArrayList<ProductItem>();

                // Every key is required; one missing key or non-numeric price in any entry throws
                // and discards the whole page, including entries already parsed.
                for (int i = 0; i < saleProducts.length(); i++) {
                    JSONObject saleProduct = saleProducts.getJSONObject(i);
                    ProductItem productItem = new ProductItem();
                    productItem.setProductSn(saleProduct.getString("ProductSN"));
                    productItem.setSaleProductSn(saleProduct.getString("QHMSaleProductSN"));
                    productItem.setTitle(saleProduct.getString("Title"));
                    productItem.setImageSn(saleProduct.getString("ImageSN"));
                    productItem.setPrice(saleProduct.getDouble("Price"));
                    productItem.setEbbPrice(saleProduct.getDouble("EbbPrice"));
                    productItem.setShortPrice(saleProduct.getDouble("ShortPrice"));
                    productItem.setStock(saleProduct.getString("Stock"));
                    productItem.setWebSiteLogo(saleProduct.getString("WebSiteLogo"));
                    productItem.setLimitSaleNum(saleProduct.getString("LimitSaleNum"));
                    productItem.setTop(saleProduct.getBoolean("IsTop"));
                    productItem.setActivity(saleProduct.getInt("IsActivity"));
                    saleList.add(productItem);
                }
				// 刷新商品首次加载直接替换数据，否则执行追加
				// 如果是刷新更新，则重新显示所有商品数据(覆盖)
                if (saleListFragment.pageIndex  <= 1) {
                	saleListFragment.products = saleList;
                } else {
                	saleListFragment.products.addAll(saleList);
                }

				// 更新商品数据
                if (saleListFragment.products.size() > 0 || saleListFragment.pageIndex <= 1) {
                    // An empty later page leaves the adapter as it was; an empty page 1 empties it.
                    if (saleListFragment.productAdapter != null) {
                    	// Reassigning items keeps the adapter on the swapped list after a fresh
                    	// load; when a page is appended, the list is extended in place.
                    	saleListFragment.productAdapter.items = saleListFragment.products;
                        // 通知数据变化
                    	saleListFragment.productAdapter.notifyDataSetChanged();
                    } else {
                        // 将商品填充至UI
                    	saleListFragment.productAdapter = new ProductAdapter(saleListFragment.context,
                    			saleListFragment.products);
                    	// Created on the first result. It shares the fragment's list.
                    	saleListFragment.listView.setAdapter(saleListFragment.productAdapter);
                    }
                }

				// 停止刷新提示
                saleListFragment.refreshListView.d();
                // The same two refresh calls run in the catch block, so the indicators stop
                // whether parsing succeeds or fails.
                saleListFragment.refreshListView.e();

            } catch (JSONException e) {
                e.printStackTrace();
				// 停止刷新提示
                saleListFragment.refreshListView.d();
                saleListFragment.refreshListView.e();
				// 关闭进度条
                saleListFragment.loadingLayout.setVisibility(View.GONE);
                saleListFragment.errorLayout.setVisibility(View.VISIBLE);
                saleListFragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
