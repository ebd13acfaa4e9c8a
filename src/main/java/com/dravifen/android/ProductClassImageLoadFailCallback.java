package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductClassImageLoadFailCallback implements HttpHelper.ErrorCallback {
    final ProductClassImageActivity activity;

    ProductClassImageLoadFailCallback(ProductClassImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // Only at load mode 0 does the full-screen error appear; other modes go straight to d()
        // and e().
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        activity.refreshListView.d();
        activity.refreshListView.e();
    }
}
