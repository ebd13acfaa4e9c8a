/*
 * Handles pull gestures on ProductClassImageActivity's list: pull-down reloads the images in
 * loadMode 1, and pull-up has no action.
 */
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
        // Load mode 1 keeps the full-screen views untouched.
        activity.loadMode = 1;
        // loadMode is set before loadImages is called so the callbacks see 1 when the reply
        // arrives.
        activity.loadImages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
