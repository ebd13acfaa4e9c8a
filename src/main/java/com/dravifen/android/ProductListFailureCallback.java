/*
 * Error callback paired with a ProductListActivity request; onError discards the error text and
 * changes no view or field.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductListFailureCallback implements HttpHelper.ErrorCallback {
    final ProductListActivity owner;

    ProductListFailureCallback(ProductListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
    }
}
