package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductClassImageLoadSuccessCallback implements HttpHelper.SuccessCallback {
    final ProductClassImageActivity activity;

    ProductClassImageLoadSuccessCallback(ProductClassImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Load mode 0 marks a first load or a retry, and only then are the full-screen views hidden,
        // before parsing, so that a reply that fails to parse shows the error view.
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.parseImages(response);
        // d() and e() also run in the failure callback.
        activity.refreshListView.d();
        activity.refreshListView.e();
    }
}
