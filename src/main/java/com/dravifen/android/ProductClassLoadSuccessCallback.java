package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductClassLoadSuccessCallback implements HttpHelper.SuccessCallback {
    final ProductClassActivity activity;

    ProductClassLoadSuccessCallback(ProductClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Only a first load or a retry clears the full-screen loading and error views, before
        // parsing, so that a reply that fails to parse shows the error view.
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.parseClassInfo(response);
        // d() and e() run on success and failure alike.
        activity.pullListView.d();
        activity.pullListView.e();
    }
}
