/*
 * On a successful product-detail request, hides the loading bar and layout, then passes the same
 * raw reply first to bindProductData and then to initGuidePages.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductContentLoadSuccessCallback implements HttpHelper.SuccessCallback {
    final ProductContent activity;

    ProductContentLoadSuccessCallback(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.bindProductData(response);
        activity.initGuidePages(response);
    }
}
