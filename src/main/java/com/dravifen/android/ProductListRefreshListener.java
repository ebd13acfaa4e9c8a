/*
 * Drives paging of the product list: pulling down reloads from page 1, and pulling up loads the
 * next page until totalPages is reached.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProductListActivity activity;

    ProductListRefreshListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMode = 1;
        // Resets to the first page before loading.
        activity.pageIndex = 1;
        activity.loadProducts();
        activity.updateRefreshTime();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMode = 2;
        // On page 3 of 3 nothing is loaded. The list instead calls e() and is told it has no more
        // data.
        if (activity.pageIndex < activity.totalPages) {
            activity.pageIndex += 1;
            activity.loadProducts();
        } else {
            activity.refreshListView.e();
            activity.refreshListView.setHasMoreData(false);
        }
    }
}
