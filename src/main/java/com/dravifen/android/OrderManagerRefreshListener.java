/*
 * Pages the order list. Pull-down sets isFirstLoad and resets to page 1, while pull-up clears
 * isFirstLoad and advances the page. Both then call loadOrders, so the fields must be set before
 * that call.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class OrderManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderManagerActivity activity;
    OrderManagerRefreshListener(OrderManagerActivity activity) { this.activity = activity; }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isFirstLoad = true;
        activity.page = 1;
        activity.loadOrders();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isFirstLoad = false;
        // For example, after pages 1 and 2 have loaded, the next pull-up requests page 3.
        activity.page++;
        activity.loadOrders();
    }
}
