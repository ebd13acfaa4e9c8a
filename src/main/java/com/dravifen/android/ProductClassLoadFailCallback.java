/*
 * Handles a failed class-info request for ProductClassActivity: in loadMode 0 it shows the
 * full-screen error view in place of the loading bar, and in every mode it calls d() and e() on
 * pullListView.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductClassLoadFailCallback implements HttpHelper.ErrorCallback {
    final ProductClassActivity activity;

    ProductClassLoadFailCallback(ProductClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        activity.pullListView.d();
        activity.pullListView.e();
    }
}
