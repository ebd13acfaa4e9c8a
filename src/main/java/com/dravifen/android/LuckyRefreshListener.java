/*
 * Pull-to-refresh handler for the prize list; it sets MyLuckyActivity's page and loadMode before
 * asking it to load.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新列表
 */
class LuckyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyLuckyActivity activity;

    LuckyRefreshListener(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down always restarts from page 1.
        activity.page = 1;
        activity.loadMode = 1;
        activity.loadPrizes();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMode = 2;
        // Pulling up on the last page, e.g. page 3 of totalPages 3, loads nothing and marks the
        // list as having no more data.
        if (activity.page < activity.totalPages) {
            activity.page++;
            activity.loadPrizes();
        } else {
            activity.refreshListView.onPullUpRefreshComplete();
            activity.refreshListView.setHasMoreData(false);
        }
    }
}
