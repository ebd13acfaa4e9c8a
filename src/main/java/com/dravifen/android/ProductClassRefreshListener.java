package com.dravifen.android;

import com.lee.pullrefresh.ui.PinnedHeaderListView;
import com.lee.pullrefresh.ui.PullToRefreshBase;

class ProductClassRefreshListener implements PullToRefreshBase.OnRefreshListener<PinnedHeaderListView> {
    final ProductClassActivity activity;

    ProductClassRefreshListener(ProductClassActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down reloads both the header image and the products; loadMode 1 keeps the full-screen
     * loading views untouched.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
        activity.loadMode = 1;
        activity.loadHeadImage();
        activity.loadProducts();
    }

    /**
     * Paging up loads nothing on this screen.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
    }
}
