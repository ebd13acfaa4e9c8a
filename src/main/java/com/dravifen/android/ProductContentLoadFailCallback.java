/*
 * On a failed product-detail request, hides the loading bar and shows the error view, leaving
 * loadingLayout as it is.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductContentLoadFailCallback implements HttpHelper.ErrorCallback {
    final ProductContent activity;

    ProductContentLoadFailCallback(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
