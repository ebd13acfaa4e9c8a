/*
 * Drives OtherActivity's paging from pull gestures: pull-down resets to page 1 in loadMode 1,
 * while pull-up in loadMode 2 either loads the next page or, once totalPage is reached, calls e()
 * and marks the list as having no more data.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.SwipeListView;
import com.lee.pullrefresh.ui.PullToRefreshBase;

class OtherRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipeListView> {
    final OtherActivity activity;

    OtherRefreshListener(OtherActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down restarts from page 1, and loadMode 1 keeps the full-screen loading views
     * untouched.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        activity.pageIndex = 1;
        activity.loadMode = 1;
        activity.loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        // loadMode is set even when no page is left, so the load callbacks skip the full-screen
        // views for this gesture.
        activity.loadMode = 2;

        // With pageIndex 3 and totalPage 3 no request is sent; with pageIndex 2 it is raised to 3
        // before loadProducts is called.
        if (activity.pageIndex < activity.totalPage) {
            activity.pageIndex++;
            activity.loadProducts();
        } else {
            activity.swipeList.e();
            activity.swipeList.setHasMoreData(false);
        }
    }
}
