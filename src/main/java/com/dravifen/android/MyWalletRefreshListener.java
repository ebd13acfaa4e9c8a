/*
 * Handles pull gestures on the wallet list.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新列表
 */
class MyWalletRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyWalletActivity activity;

    MyWalletRefreshListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets page and pageState to 1 before reloading, so the reload starts from the
        // first page.
        activity.page = 1;
        activity.pageState = 1;
        activity.loadWallet();
    }

    /**
     * Pull-up does nothing here, so loading further pages is not driven by this listener.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }


}
