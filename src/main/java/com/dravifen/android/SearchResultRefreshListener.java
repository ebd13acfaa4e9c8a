/*
 * Pull-to-refresh handler for SearchResultActivity. A pull down sets firstPage to true, a pull up
 * sets it to false, and both then call loadResults.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchResultActivity owner;

    SearchResultRefreshListener(SearchResultActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // firstPage is set before loadResults because both directions share that one method.
        owner.firstPage = true;
        owner.loadResults();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.firstPage = false;
        owner.loadResults();
    }
}
