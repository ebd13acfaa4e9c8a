/*
 * Network-error counterpart of ProductListCallback's failure branch: it makes the same two
 * refresh-list calls, hides the loading bar and shows the error and loading layouts, leaving
 * homeItems and pageIndex untouched.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

final class ProductListErrorCallback implements HttpHelper.ErrorCallback {
    final HomeFragment fragment;

    ProductListErrorCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        fragment.refreshListView.d();
        fragment.refreshListView.e();
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
    }
}
