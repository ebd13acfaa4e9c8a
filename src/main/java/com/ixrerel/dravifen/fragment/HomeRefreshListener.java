/*
 * Pull-to-refresh handler for the fragment's product list. a restarts from page 1, loads products
 * and updates the refresh time, while b loads the next page until pageIndex reaches totalPage.
 */
package com.ixrerel.dravifen.fragment;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

final class HomeRefreshListener implements
        PullToRefreshBase.a_2<ListView> {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.loadProducts();
        fragment.updateRefreshTime();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // With totalPage 3, later calls load pages 2 and 3; once page 3 is reached no request is
        // made and the list is told it has no more data.
        if (fragment.pageIndex < fragment.totalPage) {
            fragment.pageIndex = fragment.pageIndex + 1;
            fragment.loadProducts();
        } else {
            fragment.refreshListView.e();
            fragment.refreshListView.setHasMoreData(false);
        }
    }
}
