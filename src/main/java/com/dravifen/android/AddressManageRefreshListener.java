/*
 * Pull-down on the address list sets the activity's load mode to 1, reloads the addresses and
 * refreshes the last-updated label. Pull-up does nothing.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class AddressManageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AddressManage activity;
    AddressManageRefreshListener(AddressManage activity) { this.activity = activity; }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The mode is set before loadAddressList runs, so that call sees mode 1.
        activity.loadMode = 1;
        activity.loadAddressList();
        activity.refreshLastUpdated();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
}
