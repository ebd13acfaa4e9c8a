package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Grid request failures are ignored. The section keeps whatever it last showed.
 */
class ProductListGridFailureCallback implements HttpHelper.ErrorCallback {
    final ProductListActivity owner;

    ProductListGridFailureCallback(ProductListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
    }
}
