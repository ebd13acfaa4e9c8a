/*
 * Error callback for the product list request. It shows the full-screen error state only in load
 * mode 0, and in every mode it calls d and e on refreshListView.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductListLoadFailCallback implements HttpHelper.ErrorCallback {
    final ProductListActivity activity;

    ProductListLoadFailCallback(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String result) {
        // Mode 0 is what the retry listener sets before reloading; in other modes these three
        // views stay as they are.
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        activity.refreshListView.d();
        activity.refreshListView.e();
    }
}
