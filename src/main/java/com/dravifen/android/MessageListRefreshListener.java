/*
 * Pull-to-refresh handler for the message list. Pulling down reloads the messages and records
 * loadMode 1. Pulling up only records loadMode 2 and starts no request.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新列表
 */
class MessageListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageListActivity activity;

    MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages();
        activity.loadMode = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMode = 2;
    }
}
