/*
 * Error callback that ignores the failure, so the product list screen changes nothing on error.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductListEmptyCallback implements HttpHelper.ErrorCallback {
    final ProductListActivity activity;

    ProductListEmptyCallback(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String result) {
    }
}
