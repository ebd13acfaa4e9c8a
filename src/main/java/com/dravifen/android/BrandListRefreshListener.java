/*
 * Drives paging of the brand list. a() sets loadMode 1, resets to page 1, reloads and updates the
 * refresh time; b() sets loadMode 2 and loads the next page only while pageIndex is below
 * totalPages.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class BrandListRefreshListener implements PullToRefreshBase.a_2<ListView> {
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.loadMode = 1;
        activity.pageIndex = 1;
        activity.loadProducts();
        activity.updateRefreshTime();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadMode = 2;
        // With totalPages 3, pageIndex goes 1 to 2 to 3; on the next call it stays at 3, e() is
        // called and the list is marked as having no more data.
        if (activity.pageIndex < activity.totalPages) {
            activity.pageIndex = ((activity.pageIndex) + 1);
            activity.loadProducts();
        } else {
            activity.refreshListView.e();
            activity.refreshListView.setHasMoreData(false);
        }
    }

    BrandListRefreshListener(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
