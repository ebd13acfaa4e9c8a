package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ProductClassImageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProductClassImageActivity activity;

    ProductClassImageRefreshListener(ProductClassImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is not reset here, so full-screen views change only if page is already 0.
        activity.loadImages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
