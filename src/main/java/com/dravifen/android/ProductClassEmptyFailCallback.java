/*
 * Error callback for ProductClassActivity requests that drops the failure message, so the screen
 * keeps whatever it showed.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

// 加载失败时不做任何操作
class ProductClassEmptyFailCallback implements HttpHelper.ErrorCallback {
    final ProductClassActivity activity;

    ProductClassEmptyFailCallback(ProductClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }
}
