/*
 * Error callback for an HTTP request made by CartListAdapter; onError receives the error text but
 * does not touch the adapter.
 */
package com.ixrerel.dravifen.adapter;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Request errors are ignored, so promotions keeps its earlier contents.
 */
class CartStockErrorCallback implements HttpHelper.ErrorCallback {

    final CartListAdapter adapter;

    CartStockErrorCallback(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(String error) {

    }
}
